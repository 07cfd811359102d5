/*
 * Hub screen for the user's health record: it checks a stored role string, shows a guide panel
 * until the user dismisses it, and routes taps on three rows to BaseHealthMessageActivity,
 * PhysicalhealthActivity and the sleep screens. Values kept through SharedPrefsUtil drive each
 * choice. The role string decides whether a non-cancelable dialog offering a support call appears.
 * YDHEALTH picks the guide or the normal layout, and JKXIEYI picks between NewSleepHealthActivity
 * and an agreement screen. The call path goes through a CALL_PHONE permission check, and
 * onRequestPermissionsResult places the call once the permission is granted; getSnCode is a static
 * helper that fetches a code and opens VitalSignsActivity with it.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.health;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.healthrecord.NewSleepHealthActivity;
import com.obnenix.wy.bulaoguanjia.entity.health.GetSnBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 我的健康档案
 */
public class MyHealthActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView title_leftIco;
    private TextView title_text;
    private RelativeLayout rl_basemessage, rl_sleep, rl_sleephealth, rl_tizhihealth;
    private LinearLayout ll_healthzhengchang;
    /**
     * Guide value read from YDHEALTH/ISYDHEALTH; the empty string means the guide panel has not
     * been dismissed yet.
     */
    private String ishealth;
    /**
     * Role string read from ContactRole; the only check on it is whether it contains
     * HealthRecords.
     */
    private String strcontactrole;
    private String strtoken;
    private ImageView iv_sleepknow;
    /**
     * Kept in a field so the dialog's own button listener can dismiss it; showQuanxian assigns it
     * before show(), so it is set by the time any button is tapped.
     */
    private AlertDialog dialog1;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_health);
        // initView runs before the title is built and may already open the blocking dialog.
        initView();
        StatusBarUtils.setImage(this);


        // The activity itself is passed to TitleBuilder as the left-icon listener, which is why
        // onClick has a title_leftIco case.
        new TitleBuilder(this).setLeftIco(R.drawable.ic_back).setLeftIcoListening(this)
                .setTitleText("我的健康档案");
    }

    //隐藏状态栏底部虚拟按键
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            // Levels 12 to 18 get only HIDE_NAVIGATION, which the system clears on the next touch;
            // level 11 and below match neither branch, so nothing changes.
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // From level 19, IMMERSIVE_STICKY keeps the bar hidden and shows it only briefly after
            // a swipe; this is applied again in onResume and when the dialog's second button is
            // tapped.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    private void initView() {
        // Each of the three preference reads here falls back to an empty string, so a missing key
        // behaves the same as a stored empty value.
        ishealth = SharedPrefsUtil.getValue(this, "YDHEALTH", "ISYDHEALTH", "");
        strcontactrole = SharedPrefsUtil.getValue(this, "ContactRole", "ISContactRole", "");

        // A role string without HealthRecords, the empty fallback included, opens the blocking
        // dialog; the views below are still bound underneath it.
        if (strcontactrole.indexOf("HealthRecords") == -1) {
            showQuanxian();
        }
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        title_leftIco = (ImageView) findViewById(R.id.title_leftIco);
        title_text = (TextView) findViewById(R.id.title_text);
        //基本健康信息
        rl_basemessage = (RelativeLayout) findViewById(R.id.rl_basemessage);
        rl_basemessage.setOnClickListener(this);
        //体质健康信息
        rl_tizhihealth = (RelativeLayout) findViewById(R.id.rl_tizhihealth);
        rl_tizhihealth.setOnClickListener(this);
        //睡眠健康信息
        rl_sleephealth = (RelativeLayout) findViewById(R.id.rl_sleephealth);
        rl_sleephealth.setOnClickListener(this);
        //健康档案出现的布局
        ll_healthzhengchang = (LinearLayout) findViewById(R.id.ll_healthzhengchang);
        //第一次进入的引导图点击的图标
        iv_sleepknow = (ImageView) findViewById(R.id.iv_sleepknow);
        iv_sleepknow.setOnClickListener(this);

        //第一次进入页面显示的布局
        rl_sleep = (RelativeLayout) findViewById(R.id.rl_sleep);
        // Any non-empty YDHEALTH value counts as guide seen, and only the empty fallback shows
        // rl_sleep. The two panels are always switched as a pair.
        if ("".equals(ishealth)) {
            rl_sleep.setVisibility(View.VISIBLE);
            ll_healthzhengchang.setVisibility(View.GONE);
        } else {
            rl_sleep.setVisibility(View.GONE);
            ll_healthzhengchang.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View view) {
        // Each case reacts to one clickable view by id; ids not listed fall through and do
        // nothing.
        switch (view.getId()) {
            case R.id.title_leftIco:
                finish();
                break;
            case R.id.rl_basemessage:
                Intent it_base = new Intent(this, BaseHealthMessageActivity.class);
                startActivity(it_base);
                break;
            case R.id.rl_tizhihealth:
                Intent it = new Intent(this, PhysicalhealthActivity.class);
                startActivity(it);
                break;
            case R.id.rl_sleephealth:
                // 99 is only the fallback for an unset key; any value other than 1, unset
                // included, opens HealthAgreementActivity instead of the sleep screen.
                int jkxieyi1 = SharedPrefsUtil.getValue(this, "JKXIEYI", "ISJKXIEYI", 99);
                if (jkxieyi1 == 1) {
                    Intent it1 = new Intent(this, NewSleepHealthActivity.class);
                    startActivity(it1);
                } else {
                    Intent it2 = new Intent(this, HealthAgreementActivity.class);
                    startActivity(it2);
                }
                break;
            case R.id.iv_sleepknow:
                // Dismissing the guide swaps the panels at once and stores 11. initView only tests
                // for non-empty, so the value 11 itself is never read back; any non-empty value
                // would skip the guide on the next visit.
                rl_sleep.setVisibility(View.GONE);
                ll_healthzhengchang.setVisibility(View.VISIBLE);
                SharedPrefsUtil.putValue(this, "YDHEALTH", "ISYDHEALTH", "11");
                break;
        }
    }

    /**
     * Builds a dialog from alerdialog1, relabels its title and two buttons at 20sp, and makes it
     * non-cancelable, so back presses and outside taps cannot close it and only its buttons act.
     */
    public void showQuanxian() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View viewAl = LayoutInflater.from(this).inflate(R.layout.alerdialog1, null);
        LinearLayout ll_aldqueren = (LinearLayout) viewAl.findViewById(R.id.ll_aldqueren);
        LinearLayout ll_aldqvxiao = (LinearLayout) viewAl.findViewById(R.id.ll_aldqvxiao);
        TextView al_agree = (TextView) viewAl.findViewById(R.id.al_agree);
        TextView al_disagree = (TextView) viewAl.findViewById(R.id.al_disagree);
        TextView tv_altitle = (TextView) viewAl.findViewById(R.id.tv_altitle);

        al_agree.setText("联系客服");
        al_disagree.setText("好的");
        tv_altitle.setText("您尚未开通该功能，如需开通请联系客服");
        tv_altitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        al_agree.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        al_disagree.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        ll_aldqueren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Three outcomes: if the permission is already held, the call is placed at once;
                // if the rationale check is true, a toast is shown and this app's settings page
                // opens; otherwise the system prompt is raised and its answer arrives in
                // onRequestPermissionsResult under request code 1.
                if (ContextCompat.checkSelfPermission(MyHealthActivity.this,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                    if (ActivityCompat.shouldShowRequestPermissionRationale(MyHealthActivity.this,
                            Manifest.permission.CALL_PHONE)) {
                        // 用户曾拒绝过权限，引导到应用设置页
                        Toast.makeText(MyHealthActivity.this, "请授权！", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    } else {
                        // 权限还没有授予，申请权限
                        ActivityCompat.requestPermissions(MyHealthActivity.this, new String[]{Manifest.permission.CALL_PHONE},
                                MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    }
                } else {
                    // 权限已经被授予，直接拨打电话
                    CallPhone("4000000000");
                }

            }
        });
        // Finishing the activity, not just dismissing the dialog, means declining here also leaves
        // this page.
        ll_aldqvxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hideBottomUIMenu();
                finish();
                dialog1.dismiss();
            }
        });

        builder.setView(viewAl);
        dialog1 = builder.setCancelable(false).create();
        dialog1.show();
    }

    //请求码
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked because the request asks for CALL_PHONE alone; a
        // denial or an empty result array does nothing, and the dialog stays open.
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            CallPhone("4000000000");
        }
    }

    //得到权限以后就是调用系统的打电话
    private void CallPhone(String phone) {
        // ACTION_CALL dials straight away without a confirmation screen, which is why this is
        // reached only after CALL_PHONE is confirmed granted.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();
        // The stored size level picks the title size: 0 gives 18sp, 1 gives 21sp and 2 gives 24sp;
        // the fallback 88 or any other value matches no branch, so the title keeps its layout
        // size.
        int textsize = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 88);
        if (textsize == 0) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (textsize == 1) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
        } else if (textsize == 2) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        }
    }

    /**
     * Static, so it needs only the calling activity, which it uses to read the token, show toasts
     * and start the next screen.
     */
    public static void getSnCode(final Activity activity) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("Authorization", SharedPrefsUtil.getValue(activity, "TOKEN", "ISTOKEN", ""));


        OkHttp3Utils.doPost("https://api.example:81/api/health/gethealthsigncoding", params, new Callback() {
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure only a toast is shown and nothing is launched.
                ToastUtil.showToast(activity, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here because string() consumes the response stream; only the
                // stored text is handed to the main looper, where the views and intents are used.
                responseBody = response.body().string();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A reply that fails to parse (null) is dropped silently. Result 1 opens
                        // VitalSignsActivity with the value as the sn extra, 0 shows a no-device
                        // toast, and 3 or any other code does nothing.
                        GetSnBean snbean = OkHttp3Utils.fromJson(responseBody, GetSnBean.class);
                        if (snbean == null) {
                            return;
                        }
                        if (snbean.getResultCode() == 1) {
                            String resultValue = snbean.getResultValue();
                            Intent it = new Intent(activity, VitalSignsActivity.class);
                            it.putExtra("sn", resultValue);
                            activity.startActivity(it);

                        } else if (snbean.getResultCode() == 0) {
                            Toast.makeText(activity, "无可用健康体征设备数据", Toast.LENGTH_SHORT).show();


                        } else if (snbean.getResultCode() == 3) {


                        }
                    }
                }, 0);
            }
        });
    }

}
