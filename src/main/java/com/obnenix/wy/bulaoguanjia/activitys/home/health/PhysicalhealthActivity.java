/*
 * Shows the physical-health records screen as three tabs that swap fragments in one frame, opening
 * on the routine tab. On startup it checks a stored role string, and if the feature is not enabled
 * it shows a modal dialog. From that dialog the user can call the support line, which goes through
 * the runtime CALL_PHONE permission flow, or leave the screen. A shared FragmentManager and
 * FragmentTransaction are set in onCreate and set again on every click. onResume hides the
 * navigation bar and applies one of three stored font-size levels to the title and tab labels.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.health;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.fragments.healthrecord.ChangGuiFragment;
import com.obnenix.wy.bulaoguanjia.fragments.healthrecord.JiBingiFragment;
import com.obnenix.wy.bulaoguanjia.fragments.healthrecord.TiaoLiFragment;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;

/**
 * 文件说明：我的体质健康
 */
public class PhysicalhealthActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView title_leftIco;
    /**
     * Comma-free role list read from preferences; only checked for the substring "PhysicalHealth".
     */
    private String strcontactrole;
    private TextView title_text, tv_changgui, iv_jibing, tv_tiaoli;
    private LinearLayout ll_changgui, ll_jibing, ll_tiaoli;
    private FrameLayout tizhiframelayout;
    private ChangGuiFragment changGuiFragment;
    private JiBingiFragment jiBingiFragment;
    private TiaoLiFragment tiaoLiFragment;
    private FragmentManager fragmentManager;
    /**
     * Holds the transaction currently being built; initView commits the first one, and onClick
     * replaces it with a fresh one per tap because a committed transaction cannot be reused.
     */
    private FragmentTransaction transaction;
    /**
     * Kept as a field so the dialog's own button listener can dismiss it after it has been
     * created.
     */
    private AlertDialog dialog1;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physicalhealth);
        //注意这一条，这是设置全局变量
        fragmentManager = getSupportFragmentManager();
        //fm.beginTransaction()方法开始一个事务，调用transaction的add()和remove()方法。最后只要调用commit()方法提交事务
        transaction = fragmentManager.beginTransaction();
        // Runs after the transaction exists and before the title bar is built.
        initView();
        StatusBarUtils.setImage(this);//设置导航栏背景
        new TitleBuilder(this)
                .setTitleText("我的体质健康")
                .setLeftIco(R.drawable.ic_back)
                .setLeftIcoListening(this);
    }

    private void initView() {
        // Defaults to an empty string, so a missing preference also fails the role check below and
        // shows the dialog.
        strcontactrole = SharedPrefsUtil.getValue(PhysicalhealthActivity.this, "ContactRole", "ISContactRole", "");
        // indexOf returns -1 only when the substring is absent; the dialog does not stop the rest
        // of initView, so the views are still bound and the first tab still loads underneath it.
        if (strcontactrole.indexOf("PhysicalHealth") == -1) {
            showQuanxian();
        }
        title_leftIco = findViewById(R.id.title_leftIco);
        title_leftIco.setOnClickListener(this);
        title_text = findViewById(R.id.title_text);
        tv_changgui = findViewById(R.id.tv_changgui);
        ll_changgui = findViewById(R.id.ll_changgui);

        iv_jibing = findViewById(R.id.iv_jibing);
        ll_jibing = findViewById(R.id.ll_jibing);

        tv_tiaoli = findViewById(R.id.tv_tiaoli);
        ll_tiaoli = findViewById(R.id.ll_tiaoli);

        //第一页显示的Fragment
        tizhiframelayout = findViewById(R.id.tizhiframelayout);
        // The routine tab is shown first; the other two fragment fields stay null until their tabs
        // are tapped.
        changGuiFragment = new ChangGuiFragment();
        transaction.replace(R.id.tizhiframelayout, changGuiFragment);
        // Commits the transaction begun in onCreate, so this method must run exactly once per
        // transaction.
        transaction.commit();

        ll_tiaoli.setOnClickListener(this);
        ll_jibing.setOnClickListener(this);
        ll_changgui.setOnClickListener(this);
    }

    /**
     * Builds a non-cancelable dialog from a custom layout, so the user can only leave it through
     * one of its two buttons.
     */
    public void showQuanxian() {
        AlertDialog.Builder builder = new AlertDialog.Builder(PhysicalhealthActivity.this);
        View dialog_view = LayoutInflater.from(PhysicalhealthActivity.this).inflate(R.layout.alerdialog1, null);
        LinearLayout ll_aldqueren = dialog_view.findViewById(R.id.ll_aldqueren);
        LinearLayout ll_aldqvxiao = dialog_view.findViewById(R.id.ll_aldqvxiao);
        TextView al_agree = dialog_view.findViewById(R.id.al_agree);
        TextView al_disagree = dialog_view.findViewById(R.id.al_disagree);
        TextView tv_altitle = dialog_view.findViewById(R.id.tv_altitle);

        al_agree.setText("联系客服");
        al_disagree.setText("好的");
        tv_altitle.setText("您尚未开通该功能，如需开通请联系客服");

        tv_altitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        al_agree.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        al_disagree.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        //点击事件（联系客服）
        ll_aldqueren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permission is checked on each tap, because it can be revoked in settings while
                // the dialog is open.
                if (ContextCompat.checkSelfPermission(PhysicalhealthActivity.this,
                        Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {//若该权限未被允许
                    // True when the user has denied before, so instead of asking again the app
                    // opens its own settings page with a toast.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(PhysicalhealthActivity.this,
                            Manifest.permission.CALL_PHONE)) {//再次申请该权限
                        Toast.makeText(PhysicalhealthActivity.this, "请授权！", Toast.LENGTH_LONG).show();
                        //跳转到当前应用的设置界面
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri content_url = Uri.fromParts("package", PhysicalhealthActivity.this.getPackageName(), null);
                        intent.setData(content_url);
                        startActivity(intent);
                    } else {//申请该权限
                        // The answer arrives in onRequestPermissionsResult, which places the call
                        // if the permission is granted.
                        ActivityCompat.requestPermissions(PhysicalhealthActivity.this,
                                new String[]{Manifest.permission.CALL_PHONE},
                                MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    }
                } else {//已有此权限，则直接拨号
                    CallPhone("4000000000");
                }
            }
        });
        //点击事件（确定）
        ll_aldqvxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes the activity as well as closing the dialog, so declining means leaving
                // this screen.
                finish();
                dialog1.dismiss();
            }
        });

        builder.setView(dialog_view);
        // setCancelable(false) blocks back-press and outside-touch dismissal.
        dialog1 = builder.setCancelable(false).create();
        dialog1.show();
    }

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

    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();//隐藏虚拟按键(导航栏)
        // Level 0, 1 or 2 picks a size set, for example level 1 gives a 22sp title and 18sp tab
        // labels; the default 99 or any other value keeps the layout's sizes.
        int whitesize = SharedPrefsUtil.getValue(PhysicalhealthActivity.this, "STARTPAGE", "WHISESIZE", 99);
        if (whitesize == 0) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_changgui.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            iv_jibing.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_tiaoli.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else if (whitesize == 1) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv_changgui.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            iv_jibing.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_tiaoli.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (whitesize == 2) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            tv_changgui.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            iv_jibing.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_tiaoli.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        }
    }

    @Override
    public void onClick(View view) {
        //注意这一条，这是设置全局变量
        fragmentManager = getSupportFragmentManager();
        //fm.beginTransaction()方法开始一个事务，调用transaction的add()和remove()方法。最后只要调用commit()方法提交事务
        transaction = fragmentManager.beginTransaction();
        switch (view.getId()) {
            case R.id.title_leftIco:
                finish();
                break;
            case R.id.ll_changgui:
                // Each tab case gives the selected tab its "sel" background and white text and
                // resets the other two to "nor" backgrounds and green text.
                ll_changgui.setBackgroundResource(R.mipmap.file_changgui_sel);
                ll_jibing.setBackgroundResource(R.mipmap.file_jibing_nor);
                ll_tiaoli.setBackgroundResource(R.mipmap.file_tiaoli_nor);
                tv_changgui.setTextColor(getResources().getColor(R.color.white));
                iv_jibing.setTextColor(getResources().getColor(R.color.colorGreen));
                tv_tiaoli.setTextColor(getResources().getColor(R.color.colorGreen));
                // Removes every fragment created so far before replacing, then builds a new
                // instance, so a tab's previous state is not kept across switches.
                hideFragment(transaction);
                changGuiFragment = new ChangGuiFragment();
                transaction.replace(R.id.tizhiframelayout, changGuiFragment);
                break;
            case R.id.ll_jibing:
                ll_changgui.setBackgroundResource(R.mipmap.file_changgui_nor);
                ll_jibing.setBackgroundResource(R.mipmap.file_jibing_sel);
                ll_tiaoli.setBackgroundResource(R.mipmap.file_tiaoli_nor);
                tv_changgui.setTextColor(getResources().getColor(R.color.colorGreen));
                iv_jibing.setTextColor(getResources().getColor(R.color.white));
                tv_tiaoli.setTextColor(getResources().getColor(R.color.colorGreen));
                hideFragment(transaction);
                jiBingiFragment = new JiBingiFragment();
                transaction.replace(R.id.tizhiframelayout, jiBingiFragment);
                break;
            case R.id.ll_tiaoli:
                ll_changgui.setBackgroundResource(R.mipmap.file_changgui_nor);
                ll_jibing.setBackgroundResource(R.mipmap.file_jibing_nor);
                ll_tiaoli.setBackgroundResource(R.mipmap.file_tiaoli_sel);
                tv_changgui.setTextColor(getResources().getColor(R.color.colorGreen));
                iv_jibing.setTextColor(getResources().getColor(R.color.colorGreen));
                tv_tiaoli.setTextColor(getResources().getColor(R.color.white));
                hideFragment(transaction);
                tiaoLiFragment = new TiaoLiFragment();
                transaction.replace(R.id.tizhiframelayout, tiaoLiFragment);
                break;
        }
        // Commits whatever the matched case queued; for the back icon the transaction is empty.
        transaction.commit();
    }

    //隐藏所有的Fragment
    private void hideFragment(FragmentTransaction transaction) {
        // Removes, not hides, each fragment that has ever been created; null checks skip tabs
        // never opened.
        if (changGuiFragment != null)
            transaction.remove(changGuiFragment);
        if (jiBingiFragment != null)
            transaction.remove(jiBingiFragment);
        if (tiaoLiFragment != null)
            transaction.remove(tiaoLiFragment);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The length check covers an interrupted request, which returns an empty result array; a
        // denial does nothing.
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            CallPhone("4000000000");
        }
    }

    /**
     * 拨打电话（直接拨打）
     */
    private void CallPhone(String phoneNum) {
        Intent intentPhone = new Intent();
        // ACTION_CALL starts the call directly instead of opening the dialer, so it needs the
        // CALL_PHONE permission that both callers check or obtain first.
        intentPhone.setAction(Intent.ACTION_CALL);
        intentPhone.setData(Uri.parse("tel:" + phoneNum));
        startActivity(intentPhone);
    }
}
