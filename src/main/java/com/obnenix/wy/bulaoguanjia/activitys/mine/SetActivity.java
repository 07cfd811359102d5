/*
 * Settings screen that sends taps on its rows to other activities, shows and clears the cache
 * size, and logs the user out. onCreate sets the layout and title bar, then binds the views in
 * initView. onResume hides the navigation bar again and resizes the texts from the stored size
 * index, which SetTextSizeActivity writes under the same keys, so a new choice shows as soon as
 * the user comes back. The cache row and the logout button each build a confirm dialog from one
 * shared layout and keep it in the dialog or dialog2 field, which that dialog's buttons dismiss.
 */
package com.obnenix.wy.bulaoguanjia.activitys.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.startup.LoginActivity;
import com.obnenix.wy.bulaoguanjia.utils.DataCleanManager;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;

/**
 * 设置
 */

public class SetActivity extends AppCompatActivity implements View.OnClickListener {


    //标题
    private TextView title_text,title_right_text;
    //标题栏父布局
    private LinearLayout title_bar;
    //字体大小的布局
    private LinearLayout ll_textsize;
    //字体大小
    private TextView tv_textsize;
    //重置密码的布局
    private LinearLayout ll_congzhi;
    //重置密码
    private TextView tv_congzhi;
    //消息提醒设置的布局
    private LinearLayout ll_tixing;
    //消息提醒
    private TextView tv_tixing;
    //检测版本的布局
    private LinearLayout ll_banbengcode;
    //检测版本code
    private TextView tv_banbengcode;
    //清除缓存的布局
    private LinearLayout ll_clearhuancun;
    //清除缓存文字
    private TextView tv_clear_huancun;
    //当前的版本文字
    private TextView tv_nowbanbeng;
    //当前的缓存
    private TextView tv_nowhuancun;
    //退出登录按钮
    private Button btn_tuichulogin;
    //退出登录提示框
    private AlertDialog dialog2;
    //关于我们文字
    private TextView tv_aboutus;
    //关于我们布局
    private LinearLayout ll_aboutus;
    //提示框
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before TitleBuilder and initView run, because both look up views
        // in it.
        setContentView(R.layout.activity_set);
        /**
         * 设置沉浸式状态栏
         */
        StatusBarUtils.setImage(this);

        // The back icon in the title bar only finishes this activity.
        new TitleBuilder(this).setTitleText("设置").setLeftIco(R.drawable.ic_back)
                .setLeftIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        initView();


    }
    /**
     *  隐藏虚拟按键
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            // API 12 to 18 set only the hide-navigation flag; API 19 and up add IMMERSIVE_STICKY,
            // so the bar hides again after a swipe briefly reveals it. API 11 and below match
            // neither branch, and nothing changes.
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }


    /**
     * 初始化控件
     */
    private void initView() {
        //设置字体大小的布局
        ll_textsize =(LinearLayout)findViewById(R.id.ll_textsize);
        // Every clickable row and the logout button use this activity as their listener, and
        // onClick tells them apart by view id.
        ll_textsize.setOnClickListener(this);
        //设置字体大小文字
        tv_textsize = (TextView)findViewById(R.id.tv_textsize);
        //标题
        title_text = (TextView)findViewById(R.id.title_text);
        //重置密码父布局
        ll_congzhi = (LinearLayout)findViewById(R.id.ll_congzhi);
        ll_congzhi.setOnClickListener(this);
        //重置密码文字
        tv_congzhi = (TextView)findViewById(R.id.tv_congzhi);
        //消息提醒父布局
        ll_tixing = (LinearLayout)findViewById(R.id.ll_tixing);
        ll_tixing.setOnClickListener(this);
        //消息提醒文字
        tv_tixing = (TextView)findViewById(R.id.tv_tixing);
        //检测版本的父布局
        ll_banbengcode = (LinearLayout)findViewById(R.id.ll_banbengcode);
        ll_banbengcode.setOnClickListener(this);
        //检测版本文字
        tv_banbengcode = (TextView)findViewById(R.id.tv_banbengcode);
        //清除缓存父布局
        ll_clearhuancun = (LinearLayout)findViewById(R.id.ll_clearhuancun);
        ll_clearhuancun.setOnClickListener(this);
        //清除缓存文字
        tv_clear_huancun = (TextView)findViewById(R.id.tv_clear_huancun);
        //当前版本
        tv_nowbanbeng = (TextView)findViewById(R.id.tv_nowbanbeng);
        //当前缓存
        tv_nowhuancun = (TextView)findViewById(R.id.tv_nowhuancun);
        //退出登录
        btn_tuichulogin = (Button)findViewById(R.id.btn_tuichulogin);
        btn_tuichulogin.setOnClickListener(this);
        //关于我们文字
        tv_aboutus = (TextView)findViewById(R.id.tv_aboutus);
        //关于我们的布局
        ll_aboutus = (LinearLayout)findViewById(R.id.ll_aboutus);
        ll_aboutus.setOnClickListener(this);

        //显示缓存
        try {
            // The cache size text comes from DataCleanManager; if that call throws, the stack
            // trace is printed and the view keeps its layout text.
            String totalCacheSize = DataCleanManager.getTotalCacheSize(this);
            tv_nowhuancun.setText(totalCacheSize);

        }catch (Exception e){
            e.printStackTrace();
        }




    }

    @Override
    protected void onResume() {
        // Hiding the navigation bar here reapplies it each time the screen returns to the front,
        // not only when it is first created.
        super.onResume();

        //隐藏虚拟按键
        hideBottomUIMenu();
        //读取保存的字体大小设置
       int whisewhere =  SharedPrefsUtil.getValue(SetActivity.this,"STARTPAGE","WHISESIZE",88);
        // SetTextSizeActivity stores the index as 0, 1 or 2; the default 88 matches no branch, so
        // until a size is chosen every view keeps its layout size. Reading the index in onResume
        // rather than onCreate picks up a choice made on the size screen as soon as that screen
        // closes.
        if(whisewhere==0){
            // Index 0 sets the title and logout button to 18sp and the row texts to 17sp; index 1
            // raises them to 21 and 20; index 2 sets all of them to 24.
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,18F);
            tv_congzhi.setTextSize(TypedValue.COMPLEX_UNIT_SP,17F);
            tv_tixing.setTextSize(TypedValue.COMPLEX_UNIT_SP,17F);
            tv_textsize.setTextSize(TypedValue.COMPLEX_UNIT_SP,17F);
            tv_banbengcode.setTextSize(TypedValue.COMPLEX_UNIT_SP,17F);
            tv_clear_huancun.setTextSize(TypedValue.COMPLEX_UNIT_SP,17F);
            tv_nowbanbeng.setTextSize(TypedValue.COMPLEX_UNIT_SP,17F);
            tv_aboutus.setTextSize(TypedValue.COMPLEX_UNIT_SP,17F);
            tv_nowhuancun.setTextSize(TypedValue.COMPLEX_UNIT_SP,17F);
            btn_tuichulogin.setTextSize(TypedValue.COMPLEX_UNIT_SP,18F);

        }else if(whisewhere==1){
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,21F);
            btn_tuichulogin.setTextSize(TypedValue.COMPLEX_UNIT_SP,21F);
            tv_congzhi.setTextSize(TypedValue.COMPLEX_UNIT_SP,20F);
            tv_tixing.setTextSize(TypedValue.COMPLEX_UNIT_SP,20F);
            tv_textsize.setTextSize(TypedValue.COMPLEX_UNIT_SP,20F);
            tv_banbengcode.setTextSize(TypedValue.COMPLEX_UNIT_SP,20F);
            tv_clear_huancun.setTextSize(TypedValue.COMPLEX_UNIT_SP,20F);
            tv_nowbanbeng.setTextSize(TypedValue.COMPLEX_UNIT_SP,20F);
            tv_aboutus.setTextSize(TypedValue.COMPLEX_UNIT_SP,20F);
            tv_nowhuancun.setTextSize(TypedValue.COMPLEX_UNIT_SP,20F);

        }else if(whisewhere==2){
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,24F);
            btn_tuichulogin.setTextSize(TypedValue.COMPLEX_UNIT_SP,24F);
            tv_congzhi.setTextSize(TypedValue.COMPLEX_UNIT_SP,24F);
            tv_tixing.setTextSize(TypedValue.COMPLEX_UNIT_SP,24F);
            tv_textsize.setTextSize(TypedValue.COMPLEX_UNIT_SP,24F);
            tv_banbengcode.setTextSize(TypedValue.COMPLEX_UNIT_SP,24F);
            tv_clear_huancun.setTextSize(TypedValue.COMPLEX_UNIT_SP,24F);
            tv_nowbanbeng.setTextSize(TypedValue.COMPLEX_UNIT_SP,24F);
            tv_nowhuancun.setTextSize(TypedValue.COMPLEX_UNIT_SP,24F);
            tv_aboutus.setTextSize(TypedValue.COMPLEX_UNIT_SP,24F);
        }



    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_textsize:
                //字体大小设置
                startActivity(new Intent(SetActivity.this,SetTextSizeActivity.class));

                break;
            case R.id.ll_congzhi:
                //启动重置密码的activity
                startActivity(new Intent(SetActivity.this,ResetPasswordActivity.class));

                break;
            case R.id.ll_tixing:
                //消息提醒
                startActivity(new Intent(SetActivity.this,MessageRemindingActivity.class));
                break;
            case R.id.ll_banbengcode:

                break;
            case R.id.ll_clearhuancun:
                //弹框提示是否清空缓存
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Both confirm dialogs inflate alerdialog1 and differ only in the title text set
                // on tv_altitle.
                View dialogvview = LayoutInflater.from(this).inflate(R.layout.alerdialog1, null);
                LinearLayout ll_aldqueren = (LinearLayout)dialogvview.findViewById(R.id.ll_aldqueren);
                LinearLayout ll_aldqxiao =(LinearLayout)dialogvview.findViewById(R.id.ll_aldqvxiao);
                TextView tv_altile = (TextView)dialogvview.findViewById(R.id.tv_altitle);
                tv_altile.setText("您确定清理緩存?");
                // Confirming clears the cache and then writes "0K" straight into the size text,
                // without reading the size again.
                ll_aldqueren.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //清除所有缓存
                        DataCleanManager.clearAllCache(SetActivity.this);
                        //显示
                        tv_nowhuancun.setText("0K");
                        //将弹框隐藏
                        dialog.dismiss();
                    }
                });

                ll_aldqxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //将弹框隐藏
                        dialog.dismiss();
                    }
                });

                builder.setView(dialogvview);

                // The field is assigned before show, and the button listeners above can only run
                // once the dialog is visible, so they always dismiss this instance. Each tap on
                // the row builds a new dialog and replaces the field.
                dialog = builder.setCancelable(true).create();
                dialog.show();
                // Any dismissal reapplies the navigation hiding, whether it comes from either
                // button, Back or a touch outside (setCancelable(true) allows the last two).
                // Closing a dialog does not call onResume, so this listener is the only place that
                // happens.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        //隐藏虚拟按键
                        hideBottomUIMenu();
                    }
                });


                break;
            case R.id.ll_aboutus:
                //关于我们界面
                startActivity(new Intent(SetActivity.this,AboutUsActivity.class));

                break;
            case R.id.btn_tuichulogin:
                //弹框确认是否退出登录
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                View dialogvview2 = LayoutInflater.from(this).inflate(R.layout.alerdialog1, null);
                LinearLayout ll_aldqueren2 =(LinearLayout) dialogvview2.findViewById(R.id.ll_aldqueren);
                LinearLayout ll_aldqxiao2 =(LinearLayout) dialogvview2.findViewById(R.id.ll_aldqvxiao);
                TextView tv_altitle = (TextView)dialogvview2.findViewById(R.id.tv_altitle);
                tv_altitle.setText("您是否确定退出登录？");
                // Confirming logout writes null to the stored user name and password, writes 99
                // under ISJKXIEYI, stops JPush delivery, and then opens the login screen.
                ll_aldqueren2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //清空sharedPreference的值
                        SharedPrefsUtil.putValue(SetActivity.this,"USERNAME","ISUSERNAME",null);
                        SharedPrefsUtil.putValue(SetActivity.this,"USERPASSWORD","ISUSERPASSWORD",null);
                        SharedPrefsUtil.putValue(SetActivity.this,"JKXIEYI","ISJKXIEYI",99);
                        //关闭推送
                        JPushInterface.stopPush(getApplicationContext());
                        //启动登录的activity并且清除其他界面
                        Intent intent = new Intent(SetActivity.this,LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // NEW_TASK together with CLEAR_TASK removes the task's existing
                        // activities, so Back from the login screen cannot return to settings.
                        startActivity(intent);
                        dialog2.dismiss();

                    }
                });
                ll_aldqxiao2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog2.dismiss();

                    }
                });
                builder2.setView(dialogvview2);

                // This follows the cache dialog: dialog2 is set before show, so both buttons
                // dismiss the dialog that is currently visible.
                dialog2 = builder2.setCancelable(true).create();
                dialog2.show();
                dialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        //隐藏虚拟按键
                        hideBottomUIMenu();
                    }
                });



                break;
        }


    }



}
