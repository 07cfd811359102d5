/*
 * Loads the signed-in user's stored health profile from a remote endpoint and fills a read-only
 * form with it: name, age and sex, disease flags, the diabetes treatment choice, allergies,
 * current medication, surgery and other notes. initView binds the views and reads the saved token
 * and contact-role string, then showBaseMessageData posts the token and hands the parsed reply to
 * the main thread through the shared Handler. If the role string lacks "EssentialInformation", a
 * non-cancelable dialog offers a support phone call or closing the screen. The call is gated by
 * the CALL_PHONE runtime permission, and onRequestPermissionsResult places it once the user grants
 * that permission.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.health;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.config.CatLoadingView;
import com.obnenix.wy.bulaoguanjia.entity.health.BaseMessageBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;
import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 基础信息页面
 */
public class BaseHealthMessageActivity extends AppCompatActivity implements View.OnClickListener {


    private ImageView title_leftIco;
    private TextView title_text;
    private CatLoadingView catLoadingView;
    /**
     * Created on the main thread when the activity is constructed, so Runnables posted from
     * OkHttp's background callbacks run on the UI thread, where views may be touched.
     */
    private Handler handler = new Handler();
    private TextView basename;
    private TextView basesex;
    private TextView baseage;
    //心脑血管
    private TextView basexueshuan;
    private TextView basenaogeng;
    private TextView basezhongfen;
    private TextView basenaochuxue;
    //心脏病
    private TextView basexueya;
    private TextView basexingeng;
    private TextView basezhijia;

    private TextView baseqibo;
    private TextView baseguanxin;
    private TextView basexinjiaotong;
    private TextView basexinlv;
    private TextView baseqita;
    //糖尿病
    private TextView basetangxiao;
    //控制方式
    private ImageView iv_basekoufu;
    /**
     * Works as a pair with iv_basekoufu: the diabetes treatment code picks which of the two, if
     * either, shows the selected drawable.
     */
    private ImageView iv_basezhushe;
    //过敏信息
    private TextView baseshiwu;
    private TextView baseyaopin;
    private TextView basegmqita;
    //正在用药
    private TextView baseylcontext;
    //手术创伤
    private TextView basebscontext;
    //其他
    private TextView baseqtcontext;
    /**
     * Session token from shared preferences, defaulting to an empty string; it is sent as the
     * Authorization form parameter.
     */
    private String strtoken;
    /**
     * nowyear and nowonth are filled in initView; Calendar.MONTH is zero-based, hence the +1
     * (January 0 becomes 1).
     */
    private int nowyear;
    private int nowonth;
    /**
     * Kept as a field so the cancel button's listener, created before the dialog exists, can
     * dismiss it once it has been assigned.
     */
    private AlertDialog dialog1;
    private String strcontactrole;
    /**
     * Matched against the request code in onRequestPermissionsResult to recognise the reply to the
     * phone permission request.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;//拨打电话权限请求码

    /**
     * initView must run before showBaseMessageData, because the request reads strtoken and the
     * callback uses the views and loading view created there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_health_message);
        initView();
        StatusBarUtils.setImage(this);
        new TitleBuilder(this).setTitleText("基本信息").setLeftIco(R.drawable.ic_back).setLeftIcoListening(this);
        showBaseMessageData();

    }

    /**
     * The title bar's back icon is registered through TitleBuilder and closes the screen; any
     * other id falls through to default and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_leftIco:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Runs on every resume, so the navigation bar is hidden again after returning from the
     * settings screen, a call or the dialog.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //初始为沉浸式状态
        hideBottomUIMenu();
    }

    /**
     * Flags depend on API level: 12 to 18 get HIDE_NAVIGATION alone, 19 and up add
     * IMMERSIVE_STICKY so a swipe shows the bar briefly and it hides again, and 11 or lower is
     * left unchanged.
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

    private void initView() {
        catLoadingView = new CatLoadingView();
        Calendar date = Calendar.getInstance();
        nowyear = date.get(Calendar.YEAR);
        nowonth = date.get(Calendar.MONTH) + 1;

        // With no stored token the lookup yields "", so the request is still sent with an empty
        // Authorization value.
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        title_leftIco = (ImageView) findViewById(R.id.title_leftIco);
        title_text = (TextView) findViewById(R.id.title_text);

        basename = (TextView) findViewById(R.id.basename);
        basesex = (TextView) findViewById(R.id.basesex);
        baseage = (TextView) findViewById(R.id.baseage);
        basexueshuan = (TextView) findViewById(R.id.basexueshuan);
        basenaogeng = (TextView) findViewById(R.id.basenaogeng);
        basezhongfen = (TextView) findViewById(R.id.basezhongfen);
        basenaochuxue = (TextView) findViewById(R.id.basenaochuxue);
        basexueya = (TextView) findViewById(R.id.basexueya);
        basexingeng = (TextView) findViewById(R.id.basexingeng);
        basezhijia = (TextView) findViewById(R.id.basezhijia);
        baseqibo = (TextView) findViewById(R.id.baseqibo);
        baseguanxin = (TextView) findViewById(R.id.baseguanxin);
        basexinjiaotong = (TextView) findViewById(R.id.basexinjiaotong);
        basexinlv = (TextView) findViewById(R.id.basexinlv);
        baseqita = (TextView) findViewById(R.id.baseqita);
        basetangxiao = (TextView) findViewById(R.id.basetangxiao);

        iv_basekoufu = (ImageView) findViewById(R.id.iv_basekoufu);
        iv_basezhushe = (ImageView) findViewById(R.id.iv_basezhushe);

        baseshiwu = (TextView) findViewById(R.id.baseshiwu);
        baseyaopin = (TextView) findViewById(R.id.baseyaopin);
        basegmqita = (TextView) findViewById(R.id.basegmqita);
        baseylcontext = (TextView) findViewById(R.id.baseylcontext);
        basebscontext = (TextView) findViewById(R.id.basebscontext);
        baseqtcontext = (TextView) findViewById(R.id.baseqtcontext);
        strcontactrole = SharedPrefsUtil.getValue(this, "ContactRole", "ISContactRole", "");
        // indexOf returns -1 only when the substring is absent anywhere in the role string, so a
        // role such as "X,EssentialInformation" passes and an empty role shows the dialog.
        if (strcontactrole.indexOf("EssentialInformation") == -1) {
            showQuanxian();
        }
    }

    //展示权限提示框
    public void showQuanxian() {
        // Builds the prompt from the custom alerdialog1 layout and relabels its confirm and cancel
        // texts; the click listeners sit on the enclosing LinearLayouts, not on the TextViews.
        AlertDialog.Builder quanxian = new AlertDialog.Builder(this);
        View ll_quanxian = LayoutInflater.from(this).inflate(R.layout.alerdialog1, null);
        LinearLayout ll_aldqueren = (LinearLayout) ll_quanxian.findViewById(R.id.ll_aldqueren);
        LinearLayout ll_aldqvxiao = (LinearLayout) ll_quanxian.findViewById(R.id.ll_aldqvxiao);
        TextView tv_queren = (TextView) ll_quanxian.findViewById(R.id.al_agree);
        TextView tv_quxiao = (TextView) ll_quanxian.findViewById(R.id.al_disagree);
        TextView tv_context = (TextView) ll_quanxian.findViewById(R.id.tv_altitle);
        tv_queren.setText("联系客服");
        tv_quxiao.setText("好的");
        tv_context.setText("您尚未开通该功能，如需开通请联系客服");
        tv_context.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv_queren.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv_quxiao.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        // Three outcomes: permission already granted places the call at once; a prior denial with
        // rationale shows a toast and opens this app's system settings page; otherwise the system
        // prompt is shown and its answer arrives in onRequestPermissionsResult.
        ll_aldqueren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(BaseHealthMessageActivity.this,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    //权限还没有授予，需要申请权限
                    if (ActivityCompat.shouldShowRequestPermissionRationale(BaseHealthMessageActivity.this,
                            Manifest.permission.CALL_PHONE)) {
                        Toast.makeText(BaseHealthMessageActivity.this, "请授权！", Toast.LENGTH_LONG).show();
                        //打开设置页面
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package-scheme URI tells the settings screen which app's details
                        // page to open.
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    } else {
                        //第一次请求权限时，用户如果拒绝，下一次请求shouldShowRequestPermissionRationale()返回true
                        ActivityCompat.requestPermissions(BaseHealthMessageActivity.this,
                                new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    }
                } else {
                    CallPhone("4000000000");
                }
            }
        });
        // Finishing the activity and dismissing the dialog together means leaving the prompt also
        // leaves the screen.
        ll_aldqvxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseHealthMessageActivity.this.finish();
                dialog1.dismiss();
            }
        });
        quanxian.setView(ll_quanxian);
        // setCancelable(false) ignores back presses and outside taps, so the dialog closes only
        // through the cancel button's listener.
        dialog1 = quanxian.setCancelable(false).create();
        dialog1.show();
    }

    /**
     * The loading view is dismissed on network failure, on a null bean, after the activity is
     * destroyed, and on result codes 1, 0 and 3.
     */
    public void showBaseMessageData() {
        catLoadingView.show(getSupportFragmentManager(), "");
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        OkHttp3Utils.doPost("https://www.health-app.example:81/api/health/getuserhealthcheckinassessment", params, new Callback() {

            // Lives on the anonymous callback so the Runnable posted to the main thread can read
            // the body that onResponse captured.
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        catLoadingView.dismiss();
                        ToastUtil.showToast(BaseHealthMessageActivity.this, "网络错误");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it; doing this on the callback thread
                // keeps network I/O off the main thread.
                responseBody = response.body().string();
                // A zero delay makes this behave like post: the Runnable is queued to run on the
                // main thread after messages already waiting.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BaseMessageBean baseMessageBean = OkHttp3Utils.fromJson(responseBody, BaseMessageBean.class);
                        // The activity can be destroyed while the request is in flight; the guard
                        // stops the Runnable from writing into views of a finished screen.
                        if (baseMessageBean == null || isDestroyed()) {
                            catLoadingView.dismiss();
                            return;
                        }
                        // Code 1 is the success branch, and every profile field is copied straight
                        // from getResultValue into its view.
                        if (baseMessageBean.getResultCode() == 1) {
                            basename.setText(baseMessageBean.getResultValue().getCustomerName());
                            baseage.setText(baseMessageBean.getResultValue().getCustomerAge());
                            basesex.setText(baseMessageBean.getResultValue().getCustomerGender());
                            //心脑血管病
                            basexueshuan.setText("(" + baseMessageBean.getResultValue().getCerebralThrombosis() + ")");
                            basenaogeng.setText("(" + baseMessageBean.getResultValue().getCerebralInfarction() + ")");
                            basezhongfen.setText("(" + baseMessageBean.getResultValue().getCerebralApoplexy() + ")");
                            basenaochuxue.setText("(" + baseMessageBean.getResultValue().getCerebralHemorrhage() + ")");
                            //心血管病
                            basexueya.setText("(" + baseMessageBean.getResultValue().getHypertension() + ")");
                            basexingeng.setText("(" + baseMessageBean.getResultValue().getMyocardialInfarction() + ")");
                            basezhijia.setText("(" + baseMessageBean.getResultValue().getCardiacStenting() + ")");
                            baseqibo.setText("(" + baseMessageBean.getResultValue().getPacemaker() + ")");
                            baseguanxin.setText("(" + baseMessageBean.getResultValue().getCoronaryHeart() + ")");
                            basexinlv.setText("(" + baseMessageBean.getResultValue().getArrhythmia() + ")");
                            basexinjiaotong.setText("(" + baseMessageBean.getResultValue().getAnginaPectoris() + ")");
                            baseqita.setText("(" + baseMessageBean.getResultValue().getOtherHeartDiease() + ")");
                            //糖尿病
                            basetangxiao.setText("(" + baseMessageBean.getResultValue().getDiabetes() + ")");
                            //控制方法
                            int diabetesTreatment = Integer.parseInt(baseMessageBean.getResultValue().getDiabetesTreatment());
                            if (diabetesTreatment == 0) {//未选
                                // Glide loads the mipmap resource asynchronously into the target
                                // ImageView, tied to this activity's lifecycle.
                                Glide.with(BaseHealthMessageActivity.this).load(R.mipmap.basic_btn_nor).into(iv_basekoufu);
                                Glide.with(BaseHealthMessageActivity.this).load(R.mipmap.basic_btn_nor).into(iv_basezhushe);
                            } else if (diabetesTreatment == 1) {
                                Glide.with(BaseHealthMessageActivity.this).load(R.mipmap.basic_btn_sel).into(iv_basekoufu);
                                Glide.with(BaseHealthMessageActivity.this).load(R.mipmap.basic_btn_nor).into(iv_basezhushe);
                            } else if (diabetesTreatment == 2) {
                                Glide.with(BaseHealthMessageActivity.this).load(R.mipmap.basic_btn_nor).into(iv_basekoufu);
                                Glide.with(BaseHealthMessageActivity.this).load(R.mipmap.basic_btn_sel).into(iv_basezhushe);
                            }
                            //过敏信息
                            baseshiwu.setText(baseMessageBean.getResultValue().getAllergyFood());
                            baseyaopin.setText(baseMessageBean.getResultValue().getAllergyDrug());
                            basegmqita.setText(baseMessageBean.getResultValue().getAllergyOther());
                            //正在用药
                            baseylcontext.setText(baseMessageBean.getResultValue().getTakeMedicine());
                            //手术创伤
                            basebscontext.setText(baseMessageBean.getResultValue().getOperationTrauma());
                            //其他
                            baseqtcontext.setText(baseMessageBean.getResultValue().getOthers());
                            catLoadingView.dismiss();
                        } else if (baseMessageBean.getResultCode() == 0) {
                            catLoadingView.dismiss();
                        } else if (baseMessageBean.getResultCode() == 3) {
                            catLoadingView.dismiss();
                        }
                    }
                }, 0);
            }
        });
    }

    /**
     * grantResults can be empty when the request is interrupted, so the length check comes before
     * reading index 0; a grant places the call straight away.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            CallPhone("4000000000");
        }
    }

    /**
     * ACTION_CALL dials immediately without a confirmation screen and needs the CALL_PHONE
     * permission; the number gets a "tel:" prefix to form the URI.
     */
    private void CallPhone(String Phone) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        String PhoneNumber = "tel:" + Phone;
        Uri data = Uri.parse(PhoneNumber);
        intent.setData(data);
        startActivity(intent);
    }
}
