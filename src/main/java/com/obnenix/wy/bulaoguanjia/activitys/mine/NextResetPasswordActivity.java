/*
 * Shows the password-reset form, with old, new and confirm fields, a hint line and a confirm
 * button, and scales their text to the stored size setting. onCreate binds the views in initView
 * and sets the title bar. onResume hides the navigation bar and applies one of three size sets,
 * and tapping confirm goes through onClick to submit.
 */
package com.obnenix.wy.bulaoguanjia.activitys.mine;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;

import java.util.HashMap;

public class NextResetPasswordActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView title_text;
    private TextView tv_jiupassword;//旧密码
    private EditText et_jiupassword;
    private TextView tv_newpassward;//新密码
    private EditText et_newpassword;
    private TextView tv_aginpassword;//确认密码
    private EditText et_aginpassword;
    private TextView tv_xianshipassword;//提示密码的门槛
    private Button btn_confirm;//确认修改密码的按钮
    private HashMap<String, String> map;//参数的结合
    private String strtoken;//请求头
    private String str_username;//账号名

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_next_reset_password);
        // Must run before onResume, which sets sizes on every view bound here; onCreate comes
        // first in the lifecycle, so the fields are set by then.
        initView();
        StatusBarUtils.setImage(NextResetPasswordActivity.this);
        // The title bar has only a back icon, which closes this screen.
        new TitleBuilder(NextResetPasswordActivity.this)
                .setTitleText("重置密码")
                .setLeftIco(R.drawable.ic_back)
                .setLeftIcoListening(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        NextResetPasswordActivity.this.finish();
                    }
                });
    }

    //隐藏虚拟按键的方法
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Runs on every return to the screen, so a size setting changed elsewhere applies when the
     * user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //隐藏虚拟按键
        hideBottomUIMenu();
        //判断需要使用的尺寸
        int value = SharedPrefsUtil.getValue(NextResetPasswordActivity.this, "STARTPAGE", "WHISESIZE",88);
        // Each size set keeps the title and button one sp above the labels, inputs and hint: 0
        // gives 18 and 17, 1 gives 21 and 20, and 2 gives 26 and 25. Any other value, including
        // the default 88 used when nothing is saved, leaves the layout sizes.
        if (value == 0){
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_jiupassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            et_jiupassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            tv_newpassward.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            et_newpassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            tv_aginpassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            et_aginpassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            et_aginpassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            tv_xianshipassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            btn_confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        }else if (value == 1){
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);
            tv_jiupassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            et_jiupassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            tv_newpassward.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            et_newpassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            tv_aginpassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            et_aginpassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            et_aginpassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            tv_xianshipassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            btn_confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);
        }else if (value == 2){
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,26);
            tv_jiupassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
            et_jiupassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
            tv_newpassward.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
            et_newpassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
            tv_aginpassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
            et_aginpassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
            et_aginpassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
            tv_xianshipassword.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
            btn_confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP,26);
        }
    }

    private void initView(){
        title_text = (TextView) findViewById(R.id.title_text);
        tv_jiupassword = (TextView) findViewById(R.id.tv_jiupassword);//旧密码
        et_jiupassword = (EditText) findViewById(R.id.et_jiupassword);
        tv_newpassward = (TextView) findViewById(R.id.tv_newpassward);//新密码
        et_newpassword = (EditText) findViewById(R.id.et_newpassword);
        tv_aginpassword = (TextView) findViewById(R.id.tv_aginpassword);//确认密码
        et_aginpassword = (EditText) findViewById(R.id.et_aginpassword);
        tv_xianshipassword = (TextView) findViewById(R.id.tv_xianshipassword);//提示密码的门槛
        btn_confirm = (Button) findViewById(R.id.btn_confirm);//确认修改密码的按钮
        // The activity itself is the listener, and onClick tells views apart by id.
        btn_confirm.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // The confirm button is the only view registered with this listener, so it is the only
        // case handled.
        switch (view.getId()){
            case R.id.btn_confirm:
                submit();//确认提交修改密码信息
                break;
        }
    }

    private String jiupassword;
    private String newpassword;
    private String aginpassword;
    private void submit() {
    }

}
