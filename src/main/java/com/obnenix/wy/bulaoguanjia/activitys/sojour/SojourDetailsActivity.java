/*
 * Shows the details of one sojourn item and lets the user collect it, uncollect it or phone to
 * sign up. initView reads the item id from the "id" intent extra and the saved token, and shows a
 * loading view. showSojourDetails then posts both to the server and handles the reply on the main
 * thread: it sets the collect icon and label, loads the item's content page into the WebView, and
 * stores collectionID and relationid. A tap on the collect area reads collectionID to choose
 * between AddCollection and Cancel, and each reloads the details on success so the button shows
 * the new state. The sign-up area opens a confirm dialog that places a call once CALL_PHONE is
 * granted.
 */
package com.obnenix.wy.bulaoguanjia.activitys.sojour;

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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.config.CatLoadingView;
import com.obnenix.wy.bulaoguanjia.entity.club.ClubApplyforBean;
import com.obnenix.wy.bulaoguanjia.entity.sojour.SojourDeatilsBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;
import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SojourDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code passed to requestPermissions and checked again in onRequestPermissionsResult to
     * tell the call-permission result apart.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    private WebView webv_sojour;
    private ImageView title_leftIco;
    /**
     * Set in onClick before show(); the dialog's button listeners read this field when tapped, so
     * each tap dismisses the dialog that was built most recently.
     */
    private AlertDialog dialog;
    private ImageView iv_sojourcollcet;
    private TextView title_text;
    private CatLoadingView catLoadingView;
    private LinearLayout ll_sojourcollect;
    private LinearLayout ll_sojourbaoming;
    private String id;
    private String strstoken;
    /**
     * Created on the main thread when the activity is built, so the runnables that the OkHttp
     * callbacks post to it run on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Null until details load; "" means the item is not collected; any other value is the
     * collection record id passed to Cancel.
     */
    private String collectionID;
    private TextView tv_sojourcollcet;
    /**
     * The item's own ID from the details reply, sent by AddCollection as relationid.
     */
    private String relationid;
    private String straddcollect;
    private String strcancel;

    //////////////////////////////////////// 界面展示 /////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sojour_details);
        StatusBarUtils.setImage(SojourDetailsActivity.this);
        new TitleBuilder(this).setTitleText("旅居详情").setLeftIco(R.drawable.ic_back).setLeftIcoListening(this);
        // Must run before showSojourDetails, which needs strstoken, id, catLoadingView and the
        // views that initView sets.
        initView();
        showSojourDetails();
    }

    protected void hideBottomUIMenu() {
        // API 12–18 only hides the navigation bar; 19 and up add IMMERSIVE_STICKY so a swipe shows
        // the bar briefly and it hides again; 11 and below are left unchanged.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION  | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the navigation bar is hidden again when the user comes back to
        // this screen.
        hideBottomUIMenu();
        // The default of 99 matches no branch, so the title keeps its layout size when no
        // preference is stored; 0, 1 and 2 map to 18, 21 and 24 sp.
        int sizetype = SharedPrefsUtil.getValue(SojourDetailsActivity.this,"STARTPAGE","WHISESIZE",99);
        if (sizetype == 0){
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        } else if (sizetype == 1){
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);
        } else if (sizetype == 2){
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
        }
    }

    private void initView() {
        catLoadingView = new CatLoadingView();
        // Shown here and dismissed by the details callback when the request fails, when the reply
        // can't be parsed, or after any result code.
        catLoadingView.show(getSupportFragmentManager(), "");

        id = getIntent().getStringExtra("id");
        // Read only to be logged.
        String jiguanguser = SharedPrefsUtil.getValue(SojourDetailsActivity.this, "JIGUANGUSERNAME", "ISJIGUANGUSERNAME", "");
        Log.e("username", jiguanguser);
        strstoken = SharedPrefsUtil.getValue(SojourDetailsActivity.this, "TOKEN", "ISTOKEN", "");
        webv_sojour = (WebView) findViewById(R.id.webv_sojour);
        iv_sojourcollcet = (ImageView) findViewById(R.id.iv_sojourcollcet);
        ll_sojourcollect = (LinearLayout) findViewById(R.id.ll_sojourcollect);
        ll_sojourcollect.setOnClickListener(this);
        ll_sojourbaoming = (LinearLayout) findViewById(R.id.ll_sojourbaoming);
        ll_sojourbaoming.setOnClickListener(this);
        title_leftIco = (ImageView) findViewById(R.id.title_leftIco);
        title_text = (TextView) findViewById(R.id.title_text);
        WebSettings settings = webv_sojour.getSettings();
        // The collect text view is looked up and given its click listener only inside this block,
        // so both depend on the settings not being null.
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
            // 开启 DOM storage API 功能
            settings.setDomStorageEnabled(true);
            //开启 database storage API 功能
            settings.setDatabaseEnabled(true);
            //开启 Application Caches 功能
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            settings.setAppCacheEnabled(true);
            // 8 * 1024 * 1024 = 8,388,608 bytes, an 8 MB cap for the application cache stored
            // under the app's cache directory.
            settings.setAppCacheMaxSize(8 * 1024 * 1024);
            settings.setAppCachePath(getCacheDir().getAbsolutePath());
            tv_sojourcollcet = (TextView) findViewById(R.id.tv_sojourcollcet);
            tv_sojourcollcet.setOnClickListener(this);
        }
    }

    ///////////////////////////////// 旅居详情 ////////////////////////////////////////////

    public void showSojourDetails() {
        Map<String, String> infos = new HashMap<>();
        infos.put("Authorization", strstoken);
        infos.put("tourismid", id);
        // The form carries the token as Authorization and the item id as tourismid.
        OkHttp3Utils.doPost("https://api.server.example:81/api/tourism/gettourism", infos, new okhttp3.Callback() {

            // Body text read on the OkHttp thread and then parsed by the runnable posted to the
            // main thread.
            private String b;

            @Override
            public void onFailure(Call call, IOException e) {
                // The failure callback runs on an OkHttp thread, so dismissing the loading view is
                // moved onto the UI thread.
                SojourDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        catLoadingView.dismiss();
                    }
                });
                ToastUtil.showToast(SojourDetailsActivity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read here on the background thread; string() consumes it, so it can
                // be read only once.
                b = response.body().string();

                // A delay of 0 still queues the runnable on the main thread, where the view
                // changes below are allowed.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may have closed while the request was in flight; returning
                        // here keeps the code from touching views that are gone.
                        if (isDestroyed()) {
                            return;
                        }
                        SojourDeatilsBean sojourDeatilsBean = OkHttp3Utils.fromJson(b, SojourDeatilsBean.class);
                        // A reply that can't be parsed gives null; the loading view is closed and
                        // the screen keeps its current state.
                        if (sojourDeatilsBean == null) {
                            catLoadingView.dismiss();
                            return;
                        }

                        if (sojourDeatilsBean.getResultCode() == 1) {
                            // Only the first entry of ReturnTourns is used. For example, "" gives
                            // the unselected icon and "收藏", while any id gives the selected icon
                            // and "取消收藏".
                            collectionID = sojourDeatilsBean.getResultValue().getReturnTourns().get(0).getCollectionID();
                            if ("".equals(sojourDeatilsBean.getResultValue().getReturnTourns().get(0).getCollectionID())) {
                                Glide.with(SojourDetailsActivity.this).load(R.mipmap.lvju_icon_nor).into(iv_sojourcollcet);
                                tv_sojourcollcet.setText("收藏");
                            } else {
                                Glide.with(SojourDetailsActivity.this).load(R.mipmap.lvju_icon_sel).into(iv_sojourcollcet);
                                tv_sojourcollcet.setText("取消收藏");
                            }
                            String contentPath = sojourDeatilsBean.getResultValue().getReturnTourns().get(0).getContentPath();
                            webv_sojour.loadUrl(contentPath);
                            // Returning true after loading the URL in the same view keeps links
                            // the page opens inside this WebView instead of passing them to
                            // another app.
                            webv_sojour.setWebViewClient(new WebViewClient(){
                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    view.loadUrl(url);
                                    return true;
                                }
                            });
                            relationid = sojourDeatilsBean.getResultValue().getReturnTourns().get(0).getID();
                            catLoadingView.dismiss();
                        } else if (sojourDeatilsBean.getResultCode() == 0) {
                            catLoadingView.dismiss();
                            ToastUtil.showToast(SojourDetailsActivity.this, sojourDeatilsBean.getMessage());
                        } else {
                            catLoadingView.dismiss();
                            ToastUtil.showToast(SojourDetailsActivity.this, sojourDeatilsBean.getMessage());
                        }

                    }
                }, 0);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_sojourbaoming:
                AlertDialog.Builder builder = new AlertDialog.Builder(SojourDetailsActivity.this);
                // The custom layout provides the title plus confirm and cancel buttons that the
                // listeners below are attached to.
                final View view = LayoutInflater.from(SojourDetailsActivity.this).inflate(R.layout.alerdialog1, null);
                LinearLayout ll_aldqueren = (LinearLayout) view.findViewById(R.id.ll_aldqueren);
                LinearLayout ll_aldqvxiao = (LinearLayout) view.findViewById(R.id.ll_aldqvxiao);
                TextView tv_altitle = (TextView) view.findViewById(R.id.tv_altitle);
                tv_altitle.setText("您是否确认拨打报名电话？");
                ll_aldqueren.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // When permission is missing and a rationale should be shown, the user
                        // gets a toast and the app's system settings page. Otherwise permission is
                        // requested and the call is placed from onRequestPermissionsResult. When
                        // already granted, the call starts at once. The dialog is dismissed in
                        // every branch.
                        if (ContextCompat.checkSelfPermission(SojourDetailsActivity.this, Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(SojourDetailsActivity.this, Manifest.permission.CALL_PHONE)) {
                                Toast.makeText(SojourDetailsActivity.this, "请授权！", Toast.LENGTH_LONG).show();

                                //跳转到系统设置权限页面
                                Intent intent2 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent2.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivity(intent2);
                            } else {
                                //申请权限
                                ActivityCompat.requestPermissions(SojourDetailsActivity.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                            }
                        } else {
                            CallPhone("01055550100");
                        }

                        dialog.dismiss();
                    }
                });

                ll_aldqvxiao.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                builder.setView(view);
                // Assigned before show() so the listeners above find the dialog when they dismiss
                // it.
                dialog = builder.setCancelable(true).create();
                dialog.show();
                break;

            // The label and the surrounding layout both share the same toggle.
            case R.id.tv_sojourcollcet:
            case R.id.ll_sojourcollect:
                // Null means the details have not arrived or failed to parse, so the tap is
                // ignored until the state is known.
                if (collectionID == null) {
                    break;
                }
                if ("".equals(collectionID)) {
                    AddCollection();
                } else {
                    Cancel(collectionID);
                }
                break;
            case R.id.title_leftIco:
                this.finish();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is interrupted, so the length is checked
        // before index 0 is read.
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            CallPhone("01055550100");
        }
    }

    /**
     * ACTION_CALL dials without the dialer's confirmation step and needs CALL_PHONE granted; both
     * callers check this first.
     */
    private void CallPhone(String phone) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Posts relationid with category "3". On code 1 it reloads the details so collectionID picks
     * up the new record and the button flips to cancel. Code 3 does nothing; other codes show the
     * server's message.
     */
    public void AddCollection() {
        Map<String, String> infos = new HashMap<String, String>();
        infos.put("Authorization", strstoken);
        infos.put("relationid", relationid);
        infos.put("category", "3");
        OkHttp3Utils.doPost("https://api.server.example:81/api/collertion/insertcollertion", infos, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(SojourDetailsActivity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Kept in a field so the runnable posted to the main thread can parse it.
                straddcollect = response.body().string();

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean clubAddFirendsBean = OkHttp3Utils.fromJson(straddcollect, ClubApplyforBean.class);
                        if (clubAddFirendsBean == null) {
                            return;
                        }

                        if (clubAddFirendsBean.getResultCode() == 1) {
                            ToastUtil.showToast(SojourDetailsActivity.this, "收藏成功");
                            showSojourDetails();

                        } else if (clubAddFirendsBean.getResultCode() == 3) {

                        } else {
                            ToastUtil.showToast(SojourDetailsActivity.this, clubAddFirendsBean.getMessage());
                        }

                    }
                }, 0);
            }
        });
    }

    /**
     * Posts the collection id with iscancel "1". On code 1 it reloads the details so the button
     * reflects the server's new state. Code 3 does nothing; other codes show a toast with the
     * numeric result code appended.
     */
    public void Cancel(String collectID) {
        Map<String, String> infos = new HashMap<String, String>();
        infos.put("Authorization", strstoken);
        infos.put("collertionid", collectID);
        infos.put("iscancel", "1");
        OkHttp3Utils.doPost("https://api.server.example:81/api/collertion/editcollertion", infos, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(SojourDetailsActivity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read on the OkHttp thread and parsed in the main-thread runnable below.
                strcancel = response.body().string();

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean clubAddFirendsBean = OkHttp3Utils.fromJson(strcancel, ClubApplyforBean.class);
                        if (clubAddFirendsBean == null) {
                            return;
                        }

                        if (clubAddFirendsBean.getResultCode() == 1) {
                            ToastUtil.showToast(SojourDetailsActivity.this, "取消成功");
                            showSojourDetails();
                        } else if (clubAddFirendsBean.getResultCode() == 3) {

                        } else {
                            ToastUtil.showToast(SojourDetailsActivity.this, "取消失败" + clubAddFirendsBean.getResultCode());
                        }

                    }
                }, 0);
            }
        });
    }
}
