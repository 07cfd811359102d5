/*
 * Shows the details of one record handed over by the caller as Intent string extras, under a title
 * bar whose back arrow closes the screen. initView reads the extras, binds the views, fills the
 * value views and picks the label wording from the "type" extra. onResume then hides the
 * navigation bar and resizes every text view to the stored font-size level. onResume reuses the
 * view fields that initView sets, so initView has to run in onCreate before the first onResume.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.account;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;

public class BldDetilsActivity extends AppCompatActivity {
    private TextView title_text;
    /**
     * Each d_ label view is paired with the matching value view: the labels change wording with
     * the type, and the values come straight from the extras.
     */
    private TextView d_num;
    private TextView d_numvalue;
    private TextView d_bili;
    private TextView d_bilivalue;
    private TextView d_riqi;
    private TextView d_riqivalue;
    private TextView d_huiguan;
    private TextView d_huiguanvalue;
    /**
     * This view has no label partner and shows the "beizhu" extra.
     */
    private TextView d_ed;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView, because findViewById searches the inflated
        // content.
        setContentView(R.layout.activity_bld_detils);
        initView();
        StatusBarUtils.setImage(this);
        new TitleBuilder(this).setLeftIco(R.drawable.ic_back).setLeftIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).setTitleText("不老豆详情");

    }

    private void initView() {
        // Reads six string extras; any extra the caller did not put arrives as null.
        Intent intent=getIntent();
        String dnum=intent.getStringExtra("dnum");
        String bili=intent.getStringExtra("bili");
        String riqi=intent.getStringExtra("riqi");
        String higuan=intent.getStringExtra("higuan");
        String type=intent.getStringExtra("type");
        String beizhu=intent.getStringExtra("beizhu");

        title_text= (TextView) findViewById(R.id.title_text);
        d_num= (TextView) findViewById(R.id.d_num);
        d_numvalue= (TextView) findViewById(R.id.d_numvalue);
        d_bili= (TextView) findViewById(R.id.d_bili);
        d_bilivalue= (TextView) findViewById(R.id.d_bilivalue);
        d_riqi= (TextView) findViewById(R.id.d_riqi);
        d_riqivalue= (TextView) findViewById(R.id.d_riqivalue);
        d_huiguan= (TextView) findViewById(R.id.d_huiguan);
        d_huiguanvalue= (TextView) findViewById(R.id.d_huiguanvalue);
        d_ed= (TextView) findViewById(R.id.d_ed);


        d_numvalue.setText(dnum);
        d_bilivalue.setText(bili);
        d_riqivalue.setText(riqi);
        d_huiguanvalue.setText(higuan);
        d_ed.setText(beizhu);

        // Calling equals on the literal means a missing "type" does not throw. A missing type,
        // like any value other than "1", falls through to the consumption wording.
        if ("1".equals(type)){
            d_num.setText("获得数量");
            d_bili.setText("获得比例");
            d_riqi.setText("获得日期");
            d_huiguan.setText("可用会馆");
        }else {
            d_num.setText("消费数量");
            d_bili.setText("消费比例");
            d_riqi.setText("消费日期");
            d_huiguan.setText("消费会馆");
        }

    }

    /**
     * From API 12 to 18 only the navigation bar is hidden. From API 19, IMMERSIVE_STICKY also lets
     * a swipe show the bar briefly before it hides again. At API 11 and below the window is left
     * unchanged.
     */
    protected void hideBottomUIMenu() {
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the flags are set again each time the screen comes back to the
        // front.
        hideBottomUIMenu();
        // Levels 0, 1 and 2 pick growing sp sizes. The default of 88 matches no branch, so when no
        // level is stored the sizes set in the layout stay.
        int sizetext = SharedPrefsUtil.getValue(this, "STARTPAGE",
                "WHISESIZE", 88);

        if (sizetext == 0) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            d_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            // At each level the number value is larger than the other rows, for example 24 against
            // 17 at level 0.
            d_numvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            d_bili.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            d_bilivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            d_riqi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            d_riqivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            d_huiguan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            d_huiguanvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            d_ed.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

        } else if (sizetext == 1) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            d_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            d_numvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            d_bili.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            d_bilivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            d_riqi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            d_riqivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            d_huiguan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            d_huiguanvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            d_ed.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        } else if (sizetext == 2) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            d_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            d_numvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
            d_bili.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            d_bilivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            d_riqi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            d_riqivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            d_huiguan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            d_huiguanvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            d_ed.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }
    }
}
