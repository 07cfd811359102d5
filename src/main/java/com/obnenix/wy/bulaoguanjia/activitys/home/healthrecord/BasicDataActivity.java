/*
 * Shows a fixed form of personal record fields as label/value TextView pairs under a title bar.
 * onCreate inflates the layout and binds every view in initView. TitleBuilder then sets the title
 * text and a back icon that closes the screen. None of the code here writes into the value views,
 * so they show whatever the layout gives them. onResume hides the system bars and then applies one
 * of three font-size presets read from shared preferences, resizing each label together with its
 * value.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.healthrecord;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;

public class BasicDataActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Title bar views bound in initView. Only title_text is resized by the presets.
     */
    private ImageView title_leftIco;
    private TextView title_text;

    /**
     * A single line resized on its own: 15 sp in the small preset and 17 sp in both medium and
     * large.
     */
    private TextView tv_shengchengtime;

    /**
     * Each field below is paired with a "value" twin. In every preset both members of a pair get
     * the same size.
     */
    private TextView tv_name;
    private TextView tv_namevalue;

    private TextView tv_xingge;
    private TextView tv_xinggevalue;

    private TextView tv_piqi;
    private TextView tv_piqivalue;

    private TextView tv_zicont;
    private TextView tv_zicontvalue;

    private TextView tv_nvcont;
    private TextView tv_nvcontvalue;

    /**
     * Pairs from here to the worktime pair share the main size of each preset: 17, 20 or 23 sp.
     */
    private TextView tv_cometime;
    private TextView tv_cometimevalue;

    private TextView tv_wenhua;
    private TextView tv_wenhuavalue;

    private TextView tv_huifangtype;
    private TextView tv_huifangtypevalue;

    private TextView tv_danwei;
    private TextView tv_danweivalue;

    private TextView tv_zhiye;
    private TextView tv_zhiyevalue;

    private TextView tv_zhiwu;
    private TextView tv_zhiwuvalue;

    private TextView tv_dangan;
    private TextView tv_danganvalue;

    private TextView tv_youxiang;
    private TextView tv_youxiangvalue;

    private TextView tv_tuixiutime;
    private TextView tv_tuixiutimevalue;

    private TextView tv_worktime;
    private TextView tv_worktimevalue;

    /**
     * The last four pairs (aihao, teshu, qita, beizhu) are one step smaller than the pairs above
     * them in every preset: 16, 18 or 20 sp.
     */
    private TextView tv_aihao;
    private TextView tv_aihaovalue;

    private TextView tv_teshu;
    private TextView tv_teshuvalue;

    private TextView tv_qita;
    private TextView tv_qitavalue;

    private TextView tv_beizhu;
    private TextView tv_beizhuvalue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView, because findViewById searches it.
        setContentView(R.layout.activity_basic_data);
        // initView runs before onResume, which dereferences every bound field when a preset is
        // saved.
        initView();
        StatusBarUtils.setImage(this);
        /*设置标题*/
        new TitleBuilder(BasicDataActivity.this).setTitleText("基本信息")
                .setLeftIco(R.drawable.ic_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The back icon finishes the activity without setting a result.
                        finish();
                    }
                });
    }

    @Override
    public void onClick(View v) {

        // The switch has no cases, so a click passed to this listener has no effect.
        switch (v.getId()) {

        }

    }

    private void initView() {

        // Each view is looked up once here and kept in a field for onResume. An id absent from the
        // layout would leave a null field that onResume would then dereference.
        title_leftIco = findViewById(R.id.title_leftIco);
        title_text = findViewById(R.id.title_text);

        tv_shengchengtime = findViewById(R.id.tv_shengchengtime);

        tv_name = findViewById(R.id.tv_name);//姓名
        tv_namevalue = findViewById(R.id.tv_namevalue);

        tv_xingge = findViewById(R.id.tv_xingge);//性格
        tv_xinggevalue = findViewById(R.id.tv_xinggevalue);

        tv_piqi = findViewById(R.id.tv_piqi);//脾气
        tv_piqivalue = findViewById(R.id.tv_piqivalue);

        tv_zicont = findViewById(R.id.tv_zicont);//子女
        tv_zicontvalue = findViewById(R.id.tv_zicontvalue);

        tv_nvcont = findViewById(R.id.tv_nvcont);//孙儿曾孙
        tv_nvcontvalue = findViewById(R.id.tv_nvcontvalue);

        tv_cometime = findViewById(R.id.tv_cometime);//到访时间
        tv_cometimevalue = findViewById(R.id.tv_cometimevalue);

        tv_wenhua = findViewById(R.id.tv_wenhua);//文化程度
        tv_wenhuavalue = findViewById(R.id.tv_wenhuavalue);

        tv_huifangtype = findViewById(R.id.tv_huifangtype);//回访业务类型
        tv_huifangtypevalue = findViewById(R.id.tv_huifangtypevalue);

        tv_danwei = findViewById(R.id.tv_danwei);//单位
        tv_danweivalue = findViewById(R.id.tv_danweivalue);

        tv_zhiye = findViewById(R.id.tv_zhiye);//职业
        tv_zhiyevalue = findViewById(R.id.tv_zhiyevalue);

        tv_zhiwu = findViewById(R.id.tv_zhiwu);//职务
        tv_zhiwuvalue = findViewById(R.id.tv_zhiwuvalue);

        tv_dangan = findViewById(R.id.tv_dangan);//单位档案地址
        tv_danganvalue = findViewById(R.id.tv_danganvalue);

        tv_youxiang = findViewById(R.id.tv_youxiang);//邮箱
        tv_youxiangvalue = findViewById(R.id.tv_youxiangvalue);

        tv_tuixiutime = findViewById(R.id.tv_tuixiutime);//退休时间
        tv_tuixiutimevalue = findViewById(R.id.tv_tuixiutimevalue);

        tv_worktime = findViewById(R.id.tv_worktime);//工作年限
        tv_worktimevalue = findViewById(R.id.tv_worktimevalue);

        tv_aihao = findViewById(R.id.tv_aihao);//爱好
        tv_aihaovalue = findViewById(R.id.tv_aihaovalue);

        tv_teshu = findViewById(R.id.tv_teshu);//特殊
        tv_teshuvalue = findViewById(R.id.tv_teshuvalue);

        tv_qita = findViewById(R.id.tv_qita);//其他
        tv_qitavalue = findViewById(R.id.tv_qitavalue);

        tv_beizhu = findViewById(R.id.tv_beizhu);//备注信息
        tv_beizhuvalue = findViewById(R.id.tv_beizhuvalue);

    }

    protected void hideBottomUIMenu() {
        // API 12 to 18 only hides the navigation bar. From 19 the sticky immersive flag lets a
        // swipe show the bars briefly before they hide again. Below 12 nothing changes.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Runs on every return to the foreground, so a preset chosen on another screen applies when
     * the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();
        //设置三档字体
        int wihsesize = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 88);
        if (wihsesize == 0) {//小号字体
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,18.0f);
            tv_shengchengtime.setTextSize(TypedValue.COMPLEX_UNIT_SP,15.0f);

            // Label and value get equal sizes, here 17 sp each, so the two halves of a row match.
            tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);//姓名
            tv_namevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);

            tv_xingge.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_xinggevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);

            tv_piqi.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_piqivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);

            tv_zicont.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_zicontvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);

            tv_nvcont.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_nvcontvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);

            tv_cometime.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_cometimevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);

            tv_wenhua.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_wenhuavalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);

            tv_huifangtype.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_huifangtypevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);

            tv_danwei.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_danweivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);

            tv_zhiye.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_zhiyevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);

            tv_zhiwu.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_zhiwuvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);

            tv_dangan.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_danganvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);

            tv_youxiang.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_youxiangvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);

            tv_tuixiutime.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_tuixiutimevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);

            tv_worktime.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);
            tv_worktimevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);

            // The four trailing pairs drop to 16 sp, 1 sp below the pairs above.
            tv_aihao.setTextSize(TypedValue.COMPLEX_UNIT_SP,16.0f);
            tv_aihaovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,16.0f);

            tv_teshu.setTextSize(TypedValue.COMPLEX_UNIT_SP,16.0f);
            tv_teshuvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,16.0f);

            tv_qita.setTextSize(TypedValue.COMPLEX_UNIT_SP,16.0f);
            tv_qitavalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,16.0f);

            tv_beizhu.setTextSize(TypedValue.COMPLEX_UNIT_SP,16.0f);
            tv_beizhuvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,16.0f);

        } else if (wihsesize == 1) {//中
            // Medium preset: title 21 sp, tv_shengchengtime 17 sp, fifteen pairs at 20 sp and the
            // last four at 18 sp.
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,21.0f);
            tv_shengchengtime.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);

            // Every main pair moves from 17 to 20 sp, a 3 sp step up from the small preset.
            tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_namevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);

            tv_xingge.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_xinggevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);

            tv_piqi.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_piqivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);

            tv_zicont.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_zicontvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);

            tv_nvcont.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_nvcontvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);

            tv_cometime.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_cometimevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);

            tv_wenhua.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_wenhuavalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);

            tv_huifangtype.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_huifangtypevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);

            tv_danwei.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_danweivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);

            tv_zhiye.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_zhiyevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);

            tv_zhiwu.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_zhiwuvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);

            tv_dangan.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_danganvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);

            tv_youxiang.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_youxiangvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);

            tv_tuixiutime.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_tuixiutimevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);

            tv_worktime.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_worktimevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);

            // The four trailing pairs take 18 sp, 2 sp below the main pairs.
            tv_aihao.setTextSize(TypedValue.COMPLEX_UNIT_SP,18.0f);
            tv_aihaovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,18.0f);

            tv_teshu.setTextSize(TypedValue.COMPLEX_UNIT_SP,18.0f);
            tv_teshuvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,18.0f);

            tv_qita.setTextSize(TypedValue.COMPLEX_UNIT_SP,18.0f);
            tv_qitavalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,18.0f);

            tv_beizhu.setTextSize(TypedValue.COMPLEX_UNIT_SP,18.0f);
            tv_beizhuvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,18.0f);

        } else if (wihsesize == 2) {//大
            // Large preset: title 25 sp, fifteen pairs at 23 sp and the last four at 20 sp.
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,25.0f);
            // tv_shengchengtime keeps 17 sp, the same as in the medium preset. Only this line does
            // not grow from medium to large.
            tv_shengchengtime.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.0f);

            // Main pairs take 23 sp, another 3 sp step up from medium.
            tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_namevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);

            tv_xingge.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_xinggevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);

            tv_piqi.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_piqivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);

            tv_zicont.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_zicontvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);

            tv_nvcont.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_nvcontvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);

            tv_cometime.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_cometimevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);

            tv_wenhua.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_wenhuavalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);

            tv_huifangtype.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_huifangtypevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);

            tv_danwei.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_danweivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);

            tv_zhiye.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_zhiyevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);

            tv_zhiwu.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_zhiwuvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);

            tv_dangan.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_danganvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);

            tv_youxiang.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_youxiangvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);

            tv_tuixiutime.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_tuixiutimevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);

            tv_worktime.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);
            tv_worktimevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,23.0f);

            // The four trailing pairs take 20 sp, 3 sp below the main pairs, so the gap is wider
            // here than in the other presets.
            tv_aihao.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_aihaovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);

            tv_teshu.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_teshuvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);

            tv_qita.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_qitavalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);

            tv_beizhu.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);
            tv_beizhuvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20.0f);

        }
    }
}
