/*
 * Shows a swipeable guide of three inflated pages in a ViewPager. The button on the last page ends
 * the guide: it writes false under STARTPAGE/ISSTART in shared preferences, opens LoginActivity
 * and finishes this activity. The navigation and status bars are hidden again on every resume.
 */
package com.obnenix.wy.bulaoguanjia.activitys.startup;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.adapters.GideAdapter;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;

import java.util.ArrayList;

public class GideActivity extends AppCompatActivity {

    private ViewPager viewpager;
    private ArrayList<View> arraylist;
    private Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gide);
        StatusBarUtils.setImage(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();
    }

    /**
     * On API levels 12 to 18 this only hides the navigation and status bars, so the first touch
     * brings them back. From API 19 the sticky immersive flag keeps them hidden, and a swipe shows
     * them only briefly. On API 11 and lower nothing is changed.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
    private void initView() {
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        arraylist=new ArrayList<>();
        View view1 = LayoutInflater.from(this).inflate(R.layout.gideviewone,null);
        View view2 = LayoutInflater.from(this).inflate(R.layout.gideviewtwo,null);
        View view4 = LayoutInflater.from(this).inflate(R.layout.gideviewfour,null);
        // The button is looked up inside the inflated last page because that page is not yet
        // attached to the activity's view tree, so the activity's findViewById would not reach it.
        button = (Button) view4.findViewById(R.id.btn_tiyan);
        arraylist.add(view1);
        arraylist.add(view2);
        // The adapter shows the views in list order, so the page holding the button is the third
        // and last page.
        arraylist.add(view4);
        //点击跳转
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPrefsUtil.putValue(GideActivity.this,"STARTPAGE","ISSTART",false);
                Intent intent=new Intent(GideActivity.this,LoginActivity.class);
                startActivity(intent);
                // Finishing removes the guide from the back stack, so pressing back on the login
                // screen does not return here.
                finish();
            }
        });

        GideAdapter  adapter=new GideAdapter(arraylist, GideActivity.this);
        viewpager.setAdapter(adapter);
    }
}
