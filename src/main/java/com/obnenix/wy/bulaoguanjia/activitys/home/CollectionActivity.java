/*
 * Favorites hub that opens one of three lists: clubs, sojourns or schools. For sojourns and
 * schools it first writes a marker, "lj" or "dx", to prefs file "SHOUCANG" under key
 * "WHICHSHOUCANG", then starts the next screen. Club favorites open ClubCollectActivity with no
 * marker. onResume hides the navigation bar and applies the saved font-size preference to the
 * title and the three entries.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.sojour.SojourCollectionActivity;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;

//我的收藏主页面
public class CollectionActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout ll_scshetuan, ll_sclvju, ll_scdaxue;
    private TextView tv_scshetuan, tv_sclvju, tv_scdaxue;
    private TextView title_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        initView();
        StatusBarUtils.setImage(this);
        // Built after initView; the title bar's back icon finishes this screen.
        new TitleBuilder(CollectionActivity.this).setTitleText("我的收藏")
                .setLeftIco(R.drawable.ic_back).setLeftIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollectionActivity.this.finish();
            }
        });
    }

    private void initView() {
        tv_scshetuan = (TextView) findViewById(R.id.tv_scshetuan);
        ll_scshetuan = (LinearLayout) findViewById(R.id.ll_scshetuan);
        ll_scshetuan.setOnClickListener(this);

        tv_sclvju = (TextView) findViewById(R.id.tv_sclvju);
        ll_sclvju = (LinearLayout) findViewById(R.id.ll_sclvju);
        ll_sclvju.setOnClickListener(this);

        tv_scdaxue = (TextView) findViewById(R.id.tv_scdaxue);
        ll_scdaxue = (LinearLayout) findViewById(R.id.ll_scdaxue);
        ll_scdaxue.setOnClickListener(this);

        title_text = (TextView) findViewById(R.id.title_text);
        title_text.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Club favorites open their own screen directly, with no marker written.
            case R.id.ll_scshetuan:
                startActivity(new Intent(CollectionActivity.this, ClubCollectActivity.class));

                break;
            case R.id.ll_sclvju:
                // The marker is written before startActivity so it is already stored when the
                // sojourn favorites screen starts.
                SharedPrefsUtil.putValue(CollectionActivity.this, "SHOUCANG",
                        "WHICHSHOUCANG", "lj");
                startActivity(new Intent(CollectionActivity.this, SojourCollectionActivity.class));

                break;
            case R.id.ll_scdaxue:
                //学校
                SharedPrefsUtil.putValue(CollectionActivity.this, "SHOUCANG",
                        "WHICHSHOUCANG", "dx");
                // School favorites store "dx" first and open CollectionDetailsActivity rather than
                // the sojourn screen.
                startActivity(new Intent(CollectionActivity.this, CollectionDetailsActivity.class));
                break;

        }
    }

    /**
     * Same two-level API check as the club screen: navigation hidden only below 19, sticky
     * immersive from 19 on.
     */
    protected void hideBottomUIMenu() {
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();


        //1 中 2大
        int where = SharedPrefsUtil.getValue(CollectionActivity.this, "STARTPAGE", "WHISESIZE", 88);
        // Default 88 keeps the layout sizes; 0, 1 and 2 set the title to 18, 21 and 26 sp and the
        // three entries to 17, 20 and 25 sp.
        if (where == 0) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_scshetuan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_sclvju.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_scdaxue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);


        } else if (where == 1) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_scshetuan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_sclvju.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_scdaxue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);


        } else if (where == 2) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            tv_scshetuan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            tv_sclvju.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            tv_scdaxue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);


        }

    }

}
