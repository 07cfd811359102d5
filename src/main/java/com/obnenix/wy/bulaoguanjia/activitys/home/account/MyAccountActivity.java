/*
 * Shows the signed-in user's card account summary: card number, cash and meal balances, and counts
 * for four sub-sections that can each open their own screen. onCreate binds the views and fetches
 * the summary once over HTTP using a stored token. The response is posted back to the main thread,
 * which fills the views and stores the four counts in fields that the click handler later checks.
 * onResume reapplies a stored font-size level and hides the navigation bar each time the screen
 * returns. When the stored role string lacks the account right, a blocking dialog offers either to
 * phone support, through the runtime CALL_PHONE permission flow, or to leave the screen.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.account;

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
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.config.CatLoadingView;
import com.obnenix.wy.bulaoguanjia.entity.account.MyAccountBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Serves as the single click listener for every tappable view and dispatches on the view id in
 * onClick.
 */
public class MyAccountActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult places the call only
     * when the returned code equals it.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    private LinearLayout ll_zh_zhanghu, ll_zhgufen, ll_zhgoumai, ll_zhbulaodou;
    private ImageView iv_textback2;
    private TextView tv_textcontent2, tv_textright2, tv_kacode, tv_textkayve,
            tv_valuekayve, tv_textcanyve, tv_valuecanyve, tv_zhanghutext, tv_zhmoretext,
            tv_zhvalue, tv_gufentext, tv_gfmoretext, tv_gftext, tv_goumaitext, tv_goumaimore, tv_goumaivalue,
            tv_bulaodoutext, tv_bldmoretext, tv_bldvalue;
    /**
     * Both are read from shared preferences in initView with an empty-string default, so a missing
     * role string always triggers the dialog.
     */
    private String strtoken, strcontactrole;
    /**
     * Counts from the last handled response, kept as strings; they are null until then, so taps on
     * the four rows do nothing before the data arrives.
     */
    private String num, shareNum, productNum, blpoints;
    private CatLoadingView catLoadingView;
    /**
     * Set by showQuanxian and dismissed by its leave button.
     */
    private AlertDialog dialog1;
    /**
     * Created during construction on the main thread, so runnables posted to it from the HTTP
     * callback run where views may be touched.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myaccount);
        // initView must run before showData, which reads strtoken and dismisses the loading view
        // created in initView.
        initView();
        showData();
        StatusBarUtils.setImage(this);
    }

    /**
     * Reads role and token from preferences, shows the loader and binds every view. This activity
     * becomes the click listener for the back arrow, the bill link, the meal-record label and the
     * four rows.
     */
    private void initView() {
        strcontactrole = SharedPrefsUtil.getValue(MyAccountActivity.this, "ContactRole", "ISContactRole", "");
        // Any role string not containing "Account", the empty default included, opens the dialog.
        // Loading still continues below, so the request runs behind the dialog.
        if (strcontactrole.indexOf("Account") == -1) {
            showQuanxian();
        }
        catLoadingView = new CatLoadingView();
        // The loader stays up until the failure branch or one of the response branches dismisses
        // it.
        catLoadingView.show(getSupportFragmentManager(), "");
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        iv_textback2 = (ImageView) findViewById(R.id.iv_textback2);
        iv_textback2.setOnClickListener(this);
        tv_textcontent2 = (TextView) findViewById(R.id.tv_textcontent2);
        tv_textright2 = (TextView) findViewById(R.id.tv_textright2);
        tv_textright2.setOnClickListener(this);
        ll_zh_zhanghu = (LinearLayout) findViewById(R.id.ll_zh_zhanghu);
        ll_zh_zhanghu.setOnClickListener(this);
        ll_zhgufen = (LinearLayout) findViewById(R.id.ll_zhgufen);
        ll_zhgufen.setOnClickListener(this);
        ll_zhgoumai = (LinearLayout) findViewById(R.id.ll_zhgoumai);
        ll_zhgoumai.setOnClickListener(this);
        ll_zhbulaodou = (LinearLayout) findViewById(R.id.ll_zhbulaodou);
        ll_zhbulaodou.setOnClickListener(this);
        tv_kacode = (TextView) findViewById(R.id.tv_kacode);
        tv_textkayve = (TextView) findViewById(R.id.tv_textkayve);
        tv_valuekayve = (TextView) findViewById(R.id.tv_valuekayve);
        tv_textcanyve = (TextView) findViewById(R.id.tv_textcanyve);
        tv_textcanyve.setOnClickListener(this);
        tv_valuecanyve = (TextView) findViewById(R.id.tv_valuecanyve);
        tv_zhanghutext = (TextView) findViewById(R.id.tv_zhanghutext);
        tv_zhmoretext = (TextView) findViewById(R.id.tv_zhmoretext);
        tv_zhvalue = (TextView) findViewById(R.id.tv_zhvalue);
        tv_gufentext = (TextView) findViewById(R.id.tv_gufentext);
        tv_gfmoretext = (TextView) findViewById(R.id.tv_gfmoretext);
        tv_gftext = (TextView) findViewById(R.id.tv_gftextvalue);
        tv_goumaitext = (TextView) findViewById(R.id.tv_goumaitext);
        tv_goumaimore = (TextView) findViewById(R.id.tv_goumaimore);
        tv_goumaivalue = (TextView) findViewById(R.id.tv_goumaivalue);
        tv_bulaodoutext = (TextView) findViewById(R.id.tv_bulaodoutext);
        tv_bldmoretext = (TextView) findViewById(R.id.tv_bldmoretext);
        tv_bldvalue = (TextView) findViewById(R.id.tv_bldvalue);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_textback2://后退
                finish();
                break;
            case R.id.ll_zh_zhanghu://零售账户
                // Guarded by the count: a null count before load, or zero, leaves the tap ignored;
                // for example num "3" opens the screen and "0" does not.
                if (num != null && Integer.parseInt(num) > 0) {
                    Intent intent = new Intent(MyAccountActivity.this, AccountActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_zhgufen://我的股份
                if (shareNum != null && Integer.parseInt(shareNum) > 0) {
                    Intent intent1 = new Intent(MyAccountActivity.this, MysharesActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.ll_zhgoumai://购买赠送
                if (productNum != null && Integer.parseInt(productNum) > 0) {
                    Intent intent2 = new Intent(MyAccountActivity.this, PurchaseGiveActivity.class);
                    startActivity(intent2);
                }
                break;
            case R.id.ll_zhbulaodou://不老斗
                if (blpoints != null && Integer.parseInt(blpoints) > 0) {
                    Intent intent3 = new Intent(MyAccountActivity.this, MyoldbeanActivity.class);
                    // The points string is handed to the next screen as an extra under the key
                    // blpoints.
                    intent3.putExtra("blpoints", blpoints);
                    startActivity(intent3);
                }
                break;
            case R.id.tv_textright2://账单
                // The bill and meal-record links open without any count check, so they work even
                // before data loads.
                startActivity(new Intent(MyAccountActivity.this, BillActivity.class));
                break;
            case R.id.tv_textcanyve://餐费记录
                startActivity(new Intent(MyAccountActivity.this, FoodRecordsActivity.class));
                break;
        }
    }

    //隐藏虚拟按键
    protected void hideBottomUIMenu() {
        // API 12 to 18 only hides the navigation bar. API 19 and up adds immersive sticky, so the
        // bar hides again after a swipe reveals it. API 11 and below is left unchanged.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;//实现全屏沉浸式
            View v = MyAccountActivity.this.getWindow().getDecorView();
            v.setSystemUiVisibility(flags);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeated on every resume rather than once in onCreate, so the bar is hidden again after
        // returning from any screen opened here.
        hideBottomUIMenu();
        // Level 0, 1 or 2 picks one of three size sets. The default 88, or any other value,
        // matches none and leaves the layout's sizes. The literals 00, 01 and 02 are octal and
        // equal 0, 1 and 2.
        int whisesize = SharedPrefsUtil.getValue(MyAccountActivity.this, "STARTPAGE", "WHISESIZE", 88);
        if (whisesize == 00) {
            // Smallest set: title 18sp, right link 17sp, card code 12sp, all else 17sp. The next
            // two sets step up to 21/19/14/19 and 23/21/15/20.
            tv_textcontent2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_textright2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_kacode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv_textkayve.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_valuekayve.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_textcanyve.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_valuecanyve.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_zhanghutext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_zhmoretext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_zhvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_gufentext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_gfmoretext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_gftext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_goumaitext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_goumaimore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_goumaivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_bulaodoutext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_bldmoretext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_bldvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else if (whisesize == 01) {
            tv_textcontent2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_textright2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_kacode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv_textkayve.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_valuekayve.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_textcanyve.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_valuecanyve.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_zhanghutext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_zhmoretext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_zhvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_gufentext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_gfmoretext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_gftext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_goumaitext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_goumaimore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_goumaivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_bulaodoutext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_bldmoretext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_bldvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        } else if (whisesize == 02) {
            tv_textcontent2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            tv_textright2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_kacode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv_textkayve.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_valuekayve.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_textcanyve.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_valuecanyve.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_zhanghutext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_zhmoretext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_zhvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_gufentext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_gfmoretext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_gftext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_goumaitext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_goumaimore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_goumaivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_bulaodoutext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_bldmoretext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_bldvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
    }

    /**
     * 初始化
     */
    public void showData() {
        // The token goes into the parameter map under the key Authorization; how doPost places it
        // in the request is up to OkHttp3Utils.
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("Authorization", strtoken);
        OkHttp3Utils.doPost("https://www.account-service.example:81/api/account/getcardaccount", requestParams, new Callback() {
            // Holds the body read in onResponse so the posted runnable can parse it afterwards.
            String responseBody;
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    public void run() {
                        catLoadingView.dismiss();
                        ToastUtil.showToast(MyAccountActivity.this, "网络请求失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the callback thread, before posting, because an OkHttp
                // response body can be consumed only once and reading it does I/O.
                responseBody = response.body().string();
                // Logs the full response body at error level under the tag straccount.
                Log.e("straccount", responseBody);
                // A delay of 0 still queues the runnable on the main looper instead of running it
                // inline on the callback thread.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        MyAccountBean myAccountBean = OkHttp3Utils.fromJson(responseBody, MyAccountBean.class);
                        // A null result from fromJson is treated as a load failure: the loader
                        // closes and a toast is shown.
                        if (myAccountBean == null) {
                            catLoadingView.dismiss();
                            ToastUtil.showToast(MyAccountActivity.this, "数据加载失败");
                            return;
                        }
                        // Code 1 fills every value from resultValue and stores the four counts
                        // used by onClick; for example, a share count of "5" shows "5股" and lets
                        // the shares row open.
                        if (myAccountBean.getResultCode() == 1) {
                            catLoadingView.dismiss();
                            tv_kacode.setText(myAccountBean.getResultValue().getCardNo());
                            tv_valuekayve.setText(myAccountBean.getResultValue().getCashBalance());
                            tv_valuecanyve.setText(myAccountBean.getResultValue().getCateBalance());
                            num = myAccountBean.getResultValue().getAccountAllNum();
                            shareNum = myAccountBean.getResultValue().getShareNum();
                            productNum = myAccountBean.getResultValue().getProductNum();
                            blpoints = myAccountBean.getResultValue().getPoints();
                            tv_zhvalue.setText(myAccountBean.getResultValue().getAccountAllNum() + "个");
                            tv_gftext.setText(myAccountBean.getResultValue().getShareNum() + "股");
                            tv_goumaivalue.setText(myAccountBean.getResultValue().getProductNum() + "项");
                            tv_bldvalue.setText(myAccountBean.getResultValue().getPoints() + "分");
                        } else if (myAccountBean.getResultCode() == 0) {
                            tv_valuekayve.setText("0.00");
                            num = "0";
                            shareNum = "0";
                            productNum = "0";
                            blpoints = "0";
                            tv_zhvalue.setText("0个");
                            tv_gftext.setText("0股");
                            tv_goumaivalue.setText("0项");
                            tv_bldvalue.setText("0分");
                            catLoadingView.dismiss();
                        } else {
                            // Any other code shows the server's message and leaves the counts as
                            // they were.
                            catLoadingView.dismiss();
                            ToastUtil.showToast(MyAccountActivity.this, myAccountBean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }

    //AlertDialog显示权限
    public void showQuanxian() {
        // Builds a custom dialog from alerdialog1 with relabelled buttons. It is made
        // non-cancelable below, so back or outside taps cannot close it and the user must call or
        // leave.
        AlertDialog.Builder builder = new AlertDialog.Builder(MyAccountActivity.this);
        View view = LayoutInflater.from(MyAccountActivity.this).inflate(R.layout.alerdialog1, null);
        LinearLayout relagress = (LinearLayout) view.findViewById(R.id.ll_aldqueren);
        LinearLayout relanoagre = (LinearLayout) view.findViewById(R.id.ll_aldqvxiao);
        TextView al_agree = (TextView) view.findViewById(R.id.al_agree);
        TextView al_disagree = (TextView) view.findViewById(R.id.al_disagree);
        TextView tv_altitle = (TextView) view.findViewById(R.id.tv_altitle);
        al_agree.setText("联系客服");
        al_disagree.setText("好的");
        tv_altitle.setText("您尚未开通该功能，如需开通请联系客服");
        tv_altitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        al_agree.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        al_disagree.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        relagress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If CALL_PHONE is already granted, the call is placed at once. If the system says
                // a rationale is due after an earlier denial, the user is sent to this app's
                // settings page. Otherwise the permission is requested, and
                // onRequestPermissionsResult places the call if it is granted.
                if (ContextCompat.checkSelfPermission(MyAccountActivity.this,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    //判断是否需要 向用户解释，为什么要申请该权限
                    if (ActivityCompat.shouldShowRequestPermissionRationale(MyAccountActivity.this,
                            Manifest.permission.CALL_PHONE)) {
                        Toast.makeText(MyAccountActivity.this, "请授权！", Toast.LENGTH_LONG).show();
                        // Opens the system details page for this package, where the user can grant
                        // the permission by hand.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    } else {
                        ActivityCompat.requestPermissions(MyAccountActivity.this,
                                new String[]{Manifest.permission.CALL_PHONE},
                                MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    }
                } else {    //有权限直接拨打电话
                    CallPhone("4000000000");
                }
            }
        });

        relanoagre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving finishes the activity and then dismisses the dialog.
                hideBottomUIMenu();
                finish();
                dialog1.dismiss();
            }
        });

        builder.setView(view);
        // Assigned before show so the leave button's listener can reach it through the field.
        dialog1 = builder.setCancelable(false).create();
        dialog1.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because one permission was requested; an empty array or
        // a denial does nothing.
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            CallPhone("4000000000");
        }
    }

    //拨打电话方法
    private void CallPhone(String PhoneNum) {
        //Intent.ACTION_CALL：直接拨打电话
        //Intent.ACTION_DIAL：进入拨号页面

        Intent intent = new Intent();
        // ACTION_CALL dials immediately without showing the dialer and needs CALL_PHONE granted,
        // which both callers check first.
        intent.setAction(Intent.ACTION_CALL);
        // Builds a tel: URI from the number string as given.
        Uri data = Uri.parse("tel:" + PhoneNum);
        intent.setData(data);
        startActivity(intent);
    }
}
