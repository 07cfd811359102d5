/*
 * Screen where the user picks one of three text sizes on a slider, and the sample chat texts and
 * the title resize at once. Each slider callback applies the sizes and saves the index 0, 1 or 2
 * under STARTPAGE/WHISESIZE, the same keys SetActivity reads in its onResume. On resume the stored
 * index is read back, passed to the slider with setWeiZhi, and the same sizes are applied again.
 * If nothing is stored, the default 88 leaves the layout sizes unchanged.
 */
package com.obnenix.wy.bulaoguanjia.activitys.mine;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.custom.SetTextSizeView;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;

/**
 *  字体大小的界面
 */

public class SetTextSizeActivity extends AppCompatActivity {


    private TextView title_text;
    //第一句话
    private TextView tv_chat1;
    //对话头像
    private ImageView iv_chatheader1,iv_chatheader2;
    //对话第二句话
    private TextView tv_chat2;
    //对话头像第三个
    private ImageView iv_chatheader3;
    //对话第三句话
    private TextView tv_chat3;

    /**
     * Size slider; its callback is the only place on this screen where the choice is saved.
     */
    private SetTextSizeView settextsize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_text_size);
        /**
         * 设置沉浸式
         */
        StatusBarUtils.setImage(this);

        // initView runs after setContentView because it looks up views in that layout and
        // registers the slider callback there.
        initView();
        new TitleBuilder(this).setTitleText("字体大小").setLeftIco(R.drawable.ic_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();

                    }
                });
    }

    /**
     *  隐藏虚拟按键
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            // Same version split as in SetActivity: API 12 to 18 only hide navigation, and 19 and
            // up also keep it hidden with IMMERSIVE_STICKY.
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    private void initView() {
        //标题
        title_text = (TextView)findViewById(R.id.title_text);
        tv_chat1 = (TextView)findViewById(R.id.tv_chat1);
        iv_chatheader1 =(ImageView)findViewById(R.id.iv_chatheader1);
        iv_chatheader2 = (ImageView)findViewById(R.id.iv_chatheader2);
        tv_chat2 = (TextView)findViewById(R.id.tv_chat2);
        iv_chatheader3 = (ImageView)findViewById(R.id.iv_chatheader3);
        tv_chat3 = (TextView)findViewById(R.id.tv_chat3);
        //大小调节bar
        settextsize = (SetTextSizeView)findViewById(R.id.settextsize);
        // Positions 0, 1 and 2 set the chat texts to 17, 20 and 25sp, with the title 1sp larger
        // each time. Any other position changes nothing and saves nothing.
        settextsize.setOnPointResultListener(new SetTextSizeView.OnPointResultListener() {
            @Override
            public void onPointResult(int postion) {
                switch (postion){
                    case 0:
                        tv_chat1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17F);
                        tv_chat2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17F);
                        tv_chat3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17F);
                        title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F);
                        //将value保存在配置文件中保存
                        SharedPrefsUtil.putValue(SetTextSizeActivity.this,"STARTPAGE","WHISESIZE",0);
                        break;
                    case 1:
                        tv_chat1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F);
                        tv_chat2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F);
                        tv_chat3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F);
                        title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21F);
                        SharedPrefsUtil.putValue(SetTextSizeActivity.this,"STARTPAGE","WHISESIZE",1);

                        break;
                    case 2:
                        tv_chat1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25F);
                        tv_chat2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25F);
                        tv_chat3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25F);
                        title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26F);
                        SharedPrefsUtil.putValue(SetTextSizeActivity.this,"STARTPAGE","WHISESIZE",2);

                        break;
                }

            }
        });



    }

    @Override
    protected void onResume() {
        super.onResume();

        //隐藏虚拟按键
        hideBottomUIMenu();
        //读取保存的字体大小设置
        int whisewhere =  SharedPrefsUtil.getValue(SetTextSizeActivity.this,"STARTPAGE","WHISESIZE",88);


        // setWeiZhi gets the stored index so the slider matches the sizes applied below, which
        // repeat the callback's sizes for that index; for example, a stored 1 gives 20sp chats and
        // a 21sp title.
        if(whisewhere==0){
            settextsize.setWeiZhi(0);
            tv_chat1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17F);
            tv_chat2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17F);
            tv_chat3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17F);
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F);

        }else if(whisewhere==1){
            settextsize.setWeiZhi(1);
            tv_chat1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F);
            tv_chat2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F);
            tv_chat3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F);
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21F);


        }else if(whisewhere==2){
            settextsize.setWeiZhi(2);
            tv_chat1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25F);
            tv_chat2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25F);
            tv_chat3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25F);
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26F);
        }


    }
}
