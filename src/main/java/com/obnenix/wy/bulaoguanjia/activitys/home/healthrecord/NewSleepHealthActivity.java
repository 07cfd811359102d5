/*
 * Shows a sleep-monitoring screen: the person's profile, live vital signs and device state, a
 * sleep-breathing report for a chosen day, and a pop-up calendar marking the days that have
 * reports. onCreate looks up the views and reads the saved token and today's date, then starts
 * three independent POST requests: device details, today's report, and this month's report list.
 * Each OkHttp callback runs on a background thread, so it hands the response body to the
 * main-thread Handler before parsing and touching views. Report-list results build scheme entries
 * in clvmap, which the calendar pop-up shows; a day tapped there stores its report id in dataid,
 * and the confirm button loads that report into the same fields today's report uses. reportUrl
 * holds the link for whichever report was loaded last, and a tap on the report row opens it.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.healthrecord;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.VitalSignDetilsActivity;
import com.obnenix.wy.bulaoguanjia.config.CatLoadingView;
import com.obnenix.wy.bulaoguanjia.config.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Registered as the click listener for the back, fold and report rows, and as the select and year
 * listener of each calendar pop-up it creates.
 */
public class NewSleepHealthActivity extends AppCompatActivity implements View.OnClickListener, CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener {
    private ImageView nsh_finsh;
    ImageView nsh_ivzhuangtai;
    BGAImageView nsh_header;
    private TextView nsh_openmessage;
    TextView nsh_wendu, nsh_name, nsh_phone, nsh_shengao, nsh_tizhong, nsh_bim, nsh_xinlv,
            nsh_xueyang, nsh_huxilv, nsh_shiduan,nsh_juli,nsh_likaitime ;
    TextView nsh_newwangluovalue, nsh_sncode, nsh_simcode, nsh_banbencode,nsh_nowwangluo,nsh_zhuangtai;
    ImageView nsh_sex;
    private LinearLayout ll_openmessage;
    CatLoadingView catLoadingView;
    private ImageView nsh_ivopenmessage;
    private LinearLayout ll_nshvisibility;

    /**
     * Tracks whether the extra health-sign block is expanded; it starts false, so the first tap on
     * the fold row expands it.
     */
    private boolean isvisibility = false;
    RelativeLayout ll_nshdata;

    private ImageView iv_healthfinsh;
    TextView text_healthtext;
    LinearLayout ll_healthkong;

    /**
     * Kept in a field so the dialog's own button listener can dismiss it after the dialog has been
     * created.
     */
    private AlertDialog dialog1;
    /**
     * Request code matched in onRequestPermissionsResult to tell the phone-permission reply apart
     * from other requests.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * reportUrl stays "" while no valid report is loaded, and the report-row click tests for
     * exactly "". dataid holds the report id taken from the last tapped calendar day, or "" when
     * that day has no usable report.
     */
    private String strtoken,reportUrl="",dataid="";
    private String strcontactrole;

    private CalendarView calendarView;
    private TextView tv_rilinowtime, tv_riliqueding,sm_sleepzhiliang,sm_sleeptimezhiliang,sm_reporttime;
    private RelativeLayout rl_tool;
    private ImageView iv_rilizuo, iv_riliyou;
    private CalendarLayout calendarLayout;
    /**
     * Calendar marks keyed by the text of a Calendar for the same day, so a later entry for the
     * same day replaces the earlier one. It only grows: months browsed in the pop-up add their
     * entries and nothing removes them.
     */
    private Map<String, Calendar> clvmap;
    /**
     * nowyear1 and nowmonth1 hold the current year and month, with the month 1-based; they set the
     * pop-up's starting title and the month used when placing the first report list.
     */
    private int clvyear,clvmonth,nowyear1,nowmonth1;
    private LinearLayout sm_llreporttime,sm_llhealthreport;
    /**
     * Today as "yyyy-MM-dd", sent as the date for today's report and for the first month's list,
     * and shown in the report texts.
     */
    private String strnowtime,strselecttime="";
    private TextView sm_zantingvalue,sm_zuichangvalue,sm_pingjunvalue,sm_xiapshi,sm_fenzhong,sm_rushuitime,sm_qichuang,
            sm_shenshuitime,sm_healthreport;

    /**
     * Built while the activity is being constructed on the main thread, so work posted to it from
     * network threads runs on the UI thread.
     */
    Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before the requests, because it loads the token and today's date they
        // send and finds the views their callbacks fill.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep_health);
        initView();
        // The three requests run at the same time and may finish in any order; each one writes
        // only to its own views and fields.
        showBasicMessage();
        showNowDate();
        showDateList();

        StatusBarUtils.setStatusBarColor(NewSleepHealthActivity.this, R.color.colorGreen3);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Run on every resume so the navigation-hiding flags are applied again after returning
        // from another screen or dialog.
        hideBottomUIMenu();
    }

    protected void hideBottomUIMenu() {
        //隐藏虚拟按键
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // IMMERSIVE_STICKY lets a swipe show the bars for a moment, after which they hide
            // again without this method running again.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    private void initView() {
        strcontactrole = SharedPrefsUtil.getValue(NewSleepHealthActivity.this, "ContactRole", "ISContactRole", "");
        // The year and month are read once here, so they stay fixed even if the screen stays open
        // across a month boundary.
        java.util.Calendar currentDate = java.util.Calendar.getInstance();
        nowyear1 = currentDate.get(java.util.Calendar.YEAR);
        // java.util.Calendar counts months from 0, so March gives 2 + 1 = 3, which matches the
        // 1-based months the calendar library uses.
        nowmonth1 = currentDate.get(java.util.Calendar.MONTH) + 1;
        clvmap = new HashMap<>();
        // For example, the fifth of March gives "…-03-05", with zero padding that the calendar
        // confirm button's date text does not have.
        strnowtime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        catLoadingView=new CatLoadingView();
        // Read from the same preferences store as the contact role; "" comes back when nothing is
        // saved, and that value is sent unchanged in the Authorization field.
        strtoken = SharedPrefsUtil.getValue(NewSleepHealthActivity.this, "TOKEN", "ISTOKEN", "");
        nsh_wendu = (TextView) findViewById(R.id.nsh_wendu);
        nsh_header = (BGAImageView) findViewById(R.id.nsh_header);
        nsh_name = (TextView) findViewById(R.id.nsh_name);
        nsh_sex = (ImageView) findViewById(R.id.nsh_sex);
        nsh_phone = (TextView) findViewById(R.id.nsh_phone);
        nsh_shengao = (TextView) findViewById(R.id.nsh_shengao);
        nsh_tizhong = (TextView) findViewById(R.id.nsh_tizhong);
        nsh_bim = (TextView) findViewById(R.id.nsh_bim);
        nsh_nowwangluo = (TextView) findViewById(R.id.nsh_newwangluo);
        nsh_ivzhuangtai = (ImageView) findViewById(R.id.nsh_ivzhuangtai);
        nsh_zhuangtai =(TextView)findViewById(R.id.nsh_zhuangtai);
        nsh_xinlv = (TextView) findViewById(R.id.nsh_xinlv);
        nsh_xueyang = (TextView) findViewById(R.id.nsh_xueyang);
        nsh_huxilv = (TextView) findViewById(R.id.nsh_huxilv);
        nsh_shiduan = (TextView) findViewById(R.id.nsh_shiduan);
        nsh_juli =(TextView)findViewById(R.id.nsh_juli);
        nsh_likaitime = (TextView)findViewById(R.id.nsh_likaitime);
        nsh_sncode = (TextView) findViewById(R.id.nsh_sncode);
        nsh_simcode = (TextView) findViewById(R.id.nsh_simcode);
        nsh_openmessage = (TextView) findViewById(R.id.nsh_openmessage);
        nsh_ivopenmessage = (ImageView) findViewById(R.id.nsh_ivopenmessage);
        ll_openmessage = (LinearLayout) findViewById(R.id.ll_openmessage);
        // The fold row switches the extra health-sign block between shown and hidden in onClick.
        ll_openmessage.setOnClickListener(this);
        nsh_newwangluovalue = (TextView) findViewById(R.id.nsh_newwangluovalue);
        nsh_banbencode = (TextView) findViewById(R.id.nsh_banbencode);

        ll_nshvisibility = (LinearLayout) findViewById(R.id.ll_nshvisibility);


        // The loading view opened here is closed only by the device-details request, not by the
        // two report requests.
        catLoadingView.show(getSupportFragmentManager(),"");
        ll_nshdata =(RelativeLayout)findViewById(R.id.ll_nshdata);

        iv_healthfinsh =(ImageView)findViewById(R.id.iv_healthfinsh);
        iv_healthfinsh.setOnClickListener(this);
        text_healthtext =(TextView)findViewById(R.id.text_healthtext);
        ll_healthkong = (LinearLayout)findViewById(R.id.ll_healthkong);
        //当天报告
        nsh_finsh = (ImageView) findViewById(R.id.nsh_finsh);
        nsh_finsh.setOnClickListener(this);
        sm_reporttime = (TextView)findViewById(R.id.sm_reporttime);
        sm_llreporttime = (LinearLayout)findViewById(R.id.sm_llreporttime);
        // Tapping the report-date row opens the calendar pop-up for picking another day.
        sm_llreporttime.setOnClickListener(this);
        sm_sleepzhiliang = (TextView)findViewById(R.id.sm_sleepzhiliang);
        sm_sleeptimezhiliang = (TextView)findViewById(R.id.sm_sleeptimezhiliang);
        sm_zantingvalue = (TextView)findViewById(R.id.sm_zantingvalue);
        sm_pingjunvalue = (TextView)findViewById(R.id.sm_pingjunvalue);
        sm_zuichangvalue = (TextView)findViewById(R.id.sm_zuichangvalue);
        sm_xiapshi = (TextView)findViewById(R.id.sm_xiapshi);
        sm_fenzhong = (TextView)findViewById(R.id.sm_fenzhong);
        sm_rushuitime=(TextView)findViewById(R.id.sm_rushuitime);
        sm_qichuang=(TextView)findViewById(R.id.sm_qichuang);
        sm_shenshuitime=(TextView)findViewById(R.id.sm_shenshuitime);
        sm_healthreport=(TextView)findViewById(R.id.sm_healthreport);
        sm_llhealthreport=(LinearLayout)findViewById(R.id.sm_llhealthreport);
        // Tapping the report row opens the loaded report, if there is one.
        sm_llhealthreport.setOnClickListener(this);

    }



    /**
     * Builds a dialog that cannot be cancelled and offers a call to the service line or leaving
     * the screen.
     */
    public void showQuanxian() {
        AlertDialog.Builder builder = new AlertDialog.Builder(NewSleepHealthActivity.this);
        View view3 = LayoutInflater.from(NewSleepHealthActivity.this).inflate(R.layout.alerdialog1, null);
        //确定按钮
        LinearLayout LL_Agree = (LinearLayout) view3.findViewById(R.id.ll_aldqueren);
        //取消按钮
        LinearLayout LL_Disagree = (LinearLayout) view3.findViewById(R.id.ll_aldqvxiao);
        TextView aldmagree = (TextView) view3.findViewById(R.id.al_agree);
        TextView aldmdisagree = (TextView) view3.findViewById(R.id.al_disagree);
        TextView aldtitle = (TextView) view3.findViewById(R.id.tv_altitle);

        aldmagree.setText("联系客服");
        aldmdisagree.setText("好的");
        aldtitle.setText("您尚未开通该功能，如需开通请联系客服");

        aldtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
        aldmagree.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
        aldmdisagree.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
        LL_Agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls straight away only when CALL_PHONE is already granted; otherwise it asks
                // for the permission first.
                if (ContextCompat.checkSelfPermission(NewSleepHealthActivity.this,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // When the system says a rationale should be shown, the user is sent to this
                    // app's system settings page instead of getting a new permission prompt.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(NewSleepHealthActivity.this,
                            Manifest.permission.CALL_PHONE)) {
                        Toast.makeText(NewSleepHealthActivity.this, "请授权！", Toast.LENGTH_LONG).show();
                        //跳转到系统设置权限页面
                        Intent permissionIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        permissionIntent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(permissionIntent);
                    } else {
                        //申请权限
                        ActivityCompat.requestPermissions(NewSleepHealthActivity.this, new String[]{Manifest.permission.CALL_PHONE},MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    }
                } else {
                    // Same fixed number as the one dialled after a granted permission request.
                    CallPhone("4000000000");
                }
            }
        });
        LL_Disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second button closes the whole screen, not only the dialog.
                finish();
                dialog1.dismiss();
            }
        });
        builder.setView(view3);
        // Not cancelable, so Back and outside taps cannot close it; only its two buttons act.
        dialog1 = builder.setCancelable(false).create();
        dialog1.show();
    }

    /**
     * Loads the device-details record and fills the profile, vital signs, network and work-state
     * views; it also ends the loading view that initView started.
     */
    public void showBasicMessage(){
        HashMap<String,String> map = new HashMap<>();
        map.put("Authorization",strtoken);
        // The header map built above is passed to the helper, which sends the token in the
        // Authorization field.
        OkHttp3Utils.doPost("https://api.example:81/api/healthsign/gethealthsigndevicedetail", map, new okhttp3.Callback(){
            private String body;
            @Override
            public void onFailure(Call call, IOException e) {
                // The failure callback is off the UI thread, so closing the loader and the toast
                // are posted to the main-thread handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        catLoadingView.dismiss();
                        ToastUtil.showToast(NewSleepHealthActivity.this, "网络错误");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, and it is read here on the network thread so the
                // posted Runnable only parses an in-memory string.
                body =response.body().string();
                Log.e("UUU",body);
                // A delay of 0 makes this the same as post: the parsing and view updates run on
                // the main thread as soon as possible.
                handler.postDelayed(new Runnable() {
                    private NewSleephealthBean.ResultValueBean resultValue;

                    @Override
                    public void run() {
                        NewSleephealthBean newSleephealthBean = OkHttp3Utils.fromJson(body, NewSleephealthBean.class);
                        // An unparsable body or a screen that is already gone only closes the
                        // loader, so no views of a destroyed activity are written.
                        if (newSleephealthBean == null || isDestroyed()) {
                            catLoadingView.dismiss();
                            return;
                        }
                        // Code 1 means a bound device with data; the data panel is shown and the
                        // empty panel hidden.
                        if (newSleephealthBean.getResultCode()==1){
                            ll_nshdata.setVisibility(View.VISIBLE);
                            ll_healthkong.setVisibility(View.GONE);
                            resultValue=newSleephealthBean.getResultValue();
                            nsh_wendu.setText(newSleephealthBean.getResultValue().getTempetature1()+"℃");
                            nsh_name.setText(newSleephealthBean.getResultValue().getUserName());
                            // Any gender value other than exactly "男", including null, takes the
                            // second branch and its icons.
                            if ("男".equals(newSleephealthBean.getResultValue().getUserGender())){
                                nsh_sex.setImageResource(R.drawable.sleep_nan);
                                Glide.with(NewSleepHealthActivity.this).load(R.drawable.ic_laotou).into(nsh_header);
                            }else {
                                nsh_sex.setImageResource(R.drawable.sleep_nv);
                                Glide.with(NewSleepHealthActivity.this).load(R.drawable.ic_laotaitaitai).into(nsh_header);
                            }
                            nsh_xinlv.setText(resultValue.getHeartRate()+"bpm");
                            nsh_xueyang.setText(resultValue.getBloodOxygen()+"%");
                            nsh_huxilv.setText(resultValue.getBreathRate()+"bpm");
                            nsh_phone.setText(newSleephealthBean.getResultValue().getPhoneAge());
                            nsh_shengao.setText(newSleephealthBean.getResultValue().getHeight()+"cm");
                            nsh_tizhong.setText(newSleephealthBean.getResultValue().getWeight()+"kg");
                            nsh_bim.setText(""+newSleephealthBean.getResultValue().getBMI());

                            nsh_nowwangluo.setText(resultValue.getNetworkStatus());
                            nsh_newwangluovalue.setText(resultValue.getNetworkStatusType());
                            // Maps each of the five known signal-strength words to a text color;
                            // an unknown word keeps whatever color the view already had.
                            if ("强".equals(resultValue.getNetworkStatusType())){
                                nsh_newwangluovalue.setTextColor(Color.parseColor("#D91E0D"));
                            }else if ("较强".equals(resultValue.getNetworkStatusType())){
                                nsh_newwangluovalue.setTextColor(Color.parseColor("#FF8125"));
                            } else if ("较弱".equals(resultValue.getNetworkStatusType())){
                                nsh_newwangluovalue.setTextColor(Color.parseColor("#F5A623"));
                            }else if ("弱".equals(resultValue.getNetworkStatusType())){
                                nsh_newwangluovalue.setTextColor(Color.parseColor("#42B4FF"));
                            }else if ("无信号".equals(resultValue.getNetworkStatusType())){
                                nsh_newwangluovalue.setTextColor(Color.parseColor("#EEEEEE"));
                            }
                            // This runs after the vital signs and network text are set, so work
                            // state 0 writes over them with "--" placeholders and the grey color;
                            // states 1 to 3 change only the status text and icon, and any other
                            // value changes nothing.
                            if (resultValue.getWorkStatusType()==0){
                                nsh_zhuangtai.setText("设备未连接");
                                nsh_ivzhuangtai.setImageResource(R.drawable.ic_wuwangluo);
                                nsh_xinlv.setText("--bpm");
                                nsh_xueyang.setText("--%");
                                nsh_huxilv.setText("--bpm");
                                nsh_newwangluovalue.setTextColor(Color.parseColor("#EEEEEE"));
                                nsh_newwangluovalue.setText("--");
                            } else if (resultValue.getWorkStatusType()==1){
                                nsh_zhuangtai.setText("用户离床");
                                nsh_ivzhuangtai.setImageResource(R.drawable.ic_lichuang);
                            }else if (resultValue.getWorkStatusType()==2){
                                nsh_zhuangtai.setText("静息");
                                nsh_ivzhuangtai.setImageResource(R.drawable.ic_jingxi);
                            }else if (resultValue.getWorkStatusType()==3){
                                nsh_zhuangtai.setText("活动");
                                nsh_ivzhuangtai.setImageResource(R.drawable.ic_huodong);
                            }
                            nsh_shiduan.setText(resultValue.getPeriod());
                            nsh_juli.setText("距离"+resultValue.getFrameArea()+"米");
                            nsh_likaitime.setText("离开"+resultValue.getOutBedAlarm()+"分钟");
                            nsh_sncode.setText(resultValue.getSignSN());
                            nsh_simcode.setText(resultValue.getSimSerialNumber());
                            nsh_banbencode.setText("监护仪信息（"+resultValue.getVersionNO()+"）");
                            catLoadingView.dismiss();
                        }else if (newSleephealthBean.getResultCode()==0){
                            ll_healthkong.setVisibility(View.VISIBLE);
                            text_healthtext.setText("尚未绑定健康体征设备");
                            ll_nshdata.setVisibility(View.GONE);
                            catLoadingView.dismiss();
                        }else {
                            // Any other code only closes the loader, leaving both panels as they
                            // were.
                            catLoadingView.dismiss();
                        }
                    }
                },0);
            }
        });
    }

    /**
     * Loads today's sleep-breathing report with the token and today's date and fills the report
     * section; the selected-day report later writes to the same views.
     */
    public void showNowDate(){
        HashMap<String,String> map = new HashMap<>();
        map.put("Authorization",strtoken);
        map.put("datetime",strnowtime);
        OkHttp3Utils.doPost("https://api.example:81/api/healthsign/gethealthsignreportdetailsnoid", map, new okhttp3.Callback(){
            private String body;
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(NewSleepHealthActivity.this, "网络错误");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body =response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NowSleepBean nowSleepBean = OkHttp3Utils.fromJson(body, NowSleepBean.class);
                        if (nowSleepBean == null) {
                            return;
                        }

                        // Code 1 fills the report; code 0 shows the "invalid" state with zeros and
                        // dashes; code 3 and any other code leave the section and reportUrl
                        // unchanged.
                        if (nowSleepBean.getResultCode()==1){
                            NowSleepBean.ResultValueBean resultValue = nowSleepBean.getResultValue();
                            // AHI bands: 0–4 gives the first grade, 5–14 the second, 15–29 the
                            // third, 30 and above the last; for example AHI 12 falls in 5–14. A
                            // value of -1 or less matches no band and leaves the grade text unset.
                            if (resultValue.getAHI()>-1&&resultValue.getAHI()<5){
                                sm_sleepzhiliang.setText("优");
                                sm_sleeptimezhiliang.setText(strnowtime+"您的睡眠呼吸质量等级为优");
                                sm_sleepzhiliang.setTextColor(Color.parseColor("#2FC685"));
                            }else if (resultValue.getAHI()>=5&&resultValue.getAHI()<15){
                                sm_sleepzhiliang.setText("良");
                                sm_sleeptimezhiliang.setText(strnowtime + "您的睡眠呼吸质量等级为良");
                                sm_sleepzhiliang.setTextColor(Color.parseColor("#579FE9"));

                            }else if (resultValue.getAHI()>=15&&resultValue.getAHI()<30){
                                sm_sleepzhiliang.setText("中");
                                sm_sleeptimezhiliang.setText(strnowtime + "您的睡眠呼吸质量等级为中");
                                sm_sleepzhiliang.setTextColor(Color.parseColor("#F8E71C"));

                            }else if (resultValue.getAHI()>=30){
                                sm_sleepzhiliang.setText("差");
                                sm_sleeptimezhiliang.setText(strnowtime + "您的睡眠呼吸质量等级为差");
                                sm_sleepzhiliang.setTextColor(Color.parseColor("#F4605C"));
                            }

                            sm_reporttime.setText("报告日期"+strnowtime);
                            sm_healthreport.setText("查看健康报告"+strnowtime);
                            sm_zantingvalue.setText(resultValue.getEventCnt()+"次");
                            sm_pingjunvalue.setText(resultValue.getBEMeanlen()+"秒");
                            sm_zuichangvalue.setText(resultValue.getBEMaxlen()+"秒");
                            sm_xiapshi.setText(resultValue.getSleepTimeHour());
                            sm_fenzhong.setText(resultValue.getSleepTimeMinute());
                            sm_rushuitime.setText(resultValue.getFallSleepTimeMinute());
                            sm_qichuang.setText(resultValue.getEndStatusTime());
                            sm_shenshuitime.setText(resultValue.getSleepDateCnt()+"min");
                            // Setting reportUrl here is what lets the report-row tap open this
                            // day's report.
                            reportUrl=resultValue.getReportUrl();
                        }else if (nowSleepBean.getResultCode()==0){

                            // Every report field is reset here so values from an earlier report
                            // cannot remain on screen.
                            sm_sleepzhiliang.setText("无效");
                            sm_sleeptimezhiliang.setText(strnowtime+"您的睡眠呼吸质量报告无效");
                            sm_reporttime.setText("报告日期"+strnowtime);
                            sm_healthreport.setText("查看健康报告"+strnowtime);
                            sm_sleepzhiliang.setTextColor(Color.parseColor("#EEEEEE"));
                            sm_zantingvalue.setText("0次");
                            sm_pingjunvalue.setText("0秒");
                            sm_zuichangvalue.setText("0秒");
                            sm_xiapshi.setText("--");
                            sm_fenzhong.setText("--");
                            sm_rushuitime.setText("--");
                            sm_qichuang.setText("--");
                            sm_shenshuitime.setText("0min");
                            // Clearing reportUrl makes a later tap on the report row show the "no
                            // valid report today" toast instead of opening anything.
                            reportUrl="";
                        }else if (nowSleepBean.getResultCode()==3){

                        }
                    }
                },0);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nsh_finsh:
                finish();
                break;

            case R.id.iv_healthfinsh:
                finish();
                break;
            //健康体征折叠
            case R.id.ll_openmessage:
                // Switches the block's visibility, the flag and the arrow icon together so they
                // always agree.
                if (isvisibility) {
                    ll_nshvisibility.setVisibility(View.GONE);
                    isvisibility = false;
                    nsh_ivopenmessage.setImageResource(R.drawable.ic_zhankai);
                } else {
                    ll_nshvisibility.setVisibility(View.VISIBLE);
                    isvisibility = true;
                    nsh_ivopenmessage.setImageResource(R.drawable.guan);
                }
                break;
            //查看健康报告
            case R.id.sm_llhealthreport:
                // An empty reportUrl means no report has loaded yet or the last one was invalid.
                if ("".equals(reportUrl)){
                    ToastUtil.showToast(NewSleepHealthActivity.this,"当日报告无效");
                }else {
                    // The link is passed under the "reportUrl" key for the detail screen to read.
                    Intent intent2 = new Intent(NewSleepHealthActivity.this,VitalSignDetilsActivity.class);
                    intent2.putExtra("reportUrl",reportUrl);
                    startActivity(intent2);
                }
                break;
            //健康报告日历
            case R.id.sm_llreporttime:
                // Cleared on every opening so pressing confirm before tapping a valid day does
                // nothing, and a day chosen in an earlier pop-up is not reused.
                dataid = "";
                final WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Dims the whole window behind the pop-up; the dismiss listener below puts alpha
                // back to 1.0.
                lp.alpha = 0.7f;
                getWindow().setAttributes(lp);

                // A new layout and new calendar views are created on every opening, and the fields
                // below are pointed at them, so the fields always refer to the newest pop-up.
                View riliv = LayoutInflater.from(NewSleepHealthActivity.this).inflate(R.layout.rililayout, null);
                rl_tool = (RelativeLayout) riliv.findViewById(R.id.rl_tool);
                calendarLayout = (CalendarLayout) riliv.findViewById(R.id.calendarLayout);
                tv_riliqueding = (TextView) riliv.findViewById(R.id.tv_riliqueding);
                tv_rilinowtime = (TextView) riliv.findViewById(R.id.tv_rilinowtime);
                iv_rilizuo = (ImageView) riliv.findViewById(R.id.iv_rlzuo);
                iv_riliyou = (ImageView) riliv.findViewById(R.id.iv_rlyou);

                tv_rilinowtime.setText(nowyear1+"年"+nowmonth1+"月");
                calendarView = (CalendarView) riliv.findViewById(R.id.calendarView);
                // Marks gathered so far, including those from earlier browsing, are applied when
                // the pop-up is built; clvmap is created in initView, so this test always passes.
                if (clvmap != null){
                    calendarView.setSchemeDate(clvmap);
                }
                // Every month change, including paging back to a month already shown, requests
                // that month's list again, merges it into clvmap and redraws the calendar.
                calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
                    @Override
                    public void onMonthChange(int year, int month) {

                        tv_rilinowtime.setText(year + "年" + month + "月");
                        showUpDataList(year,month);
                    }
                });
                calendarView.setOnYearChangeListener(this);
                calendarView.setOnCalendarSelectListener(this);
                // Full width and only as tall as its content, placed at the bottom below.
                final PopupWindow popupWindow = new PopupWindow(riliv, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setTouchable(true);
                // Returning false lets every touch go on to the pop-up's own views.
                popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });
                // The arrow buttons page the calendar, which also fires the month-change listener
                // above.
                iv_rilizuo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        calendarView.scrollToPre();
                    }
                });
                iv_riliyou.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        calendarView.scrollToNext();
                    }
                });
                // Sends the selected day's report id and the date as unpadded text: year 2019,
                // month 3, day 5 gives "2019-3-5". While dataid is empty the press is ignored and
                // the pop-up stays open.
                tv_riliqueding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Calendar calendar = calendarView.getSelectedCalendar();
                        int day = calendar.getDay();
                        int month = calendar.getMonth();
                        int year = calendar.getYear();
                        if (!"".equals(dataid)){
                            SelectUpdateReport(dataid,year+"-"+month+"-"+day);
                            popupWindow.dismiss();
                        }

                    }
                });
                // Focusable plus outside-touchable with a background drawable makes a tap outside
                // or Back close the pop-up, which runs the dismiss listener.
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow.setAnimationStyle(R.style.pop_anim);
                popupWindow.showAtLocation(sm_llreporttime, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // Runs however the pop-up closes, by confirm or outside tap, so the window dimming
                // is always undone.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        final WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1.0f;
                        getWindow().setAttributes(lp);
                    }
                });
                break;

        }
    }

    /**
     * Builds one calendar mark: the day's date plus a dot color and scheme text. The scheme text
     * is "0-<id>" for a report without a valid result or "1-<id>" for a valid one, and
     * onCalendarSelect splits it again.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color,String scheme) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(scheme);

        return calendar;
    }

    /**
     * Loads the report list for the current month and puts a colored mark into clvmap for each
     * report day. It does not redraw, because no calendar exists yet; the marks are applied when
     * the pop-up is opened.
     */
    public void showDateList(){
        HashMap<String,String> map = new HashMap<>();
        map.put("Authorization",strtoken);
        map.put("datetime",strnowtime);
        OkHttp3Utils.doPost("https://api.example:81/api/healthsign/gethealthsignreportlist", map, new okhttp3.Callback(){
            private String body;
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(NewSleepHealthActivity.this, "网络错误");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body =response.body().string();
                Log.e("strdatelist",body);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A body that cannot be parsed, or any code other than 1, adds no marks.
                        HealthDateBean healthDateBean = OkHttp3Utils.fromJson(body, HealthDateBean.class);
                        if (healthDateBean == null) {
                            return;
                        }
                        if (healthDateBean.getResultCode()==1){
                            List<HealthDateBean.ResultValueBean> resultValue = healthDateBean.getResultValue();
                            // Each entry is placed in nowyear1/nowmonth1 whatever month the server
                            // returned; the record day must be a decimal number, or
                            // Integer.parseInt throws.
                            for (int i=0;i<resultValue.size();i++){
                                // AHI -1 gives a grey mark with prefix 0; the grade bands give
                                // their color with prefix 1, using the same colors as the report
                                // grade text. An AHI below -1 gets no mark.
                                if (resultValue.get(i).getAHI()==-1){
                                    // Key and value are two separately built but equal calendars;
                                    // the key is the text form of the value.
                                    clvmap.put(getSchemeCalendar(nowyear1, nowmonth1, Integer.parseInt(resultValue.get(i).getRecordDay()),
                                            Color.parseColor("#CCCCCC"), 0+"-"+resultValue.get(i).getId()).toString(),
                                            getSchemeCalendar(nowyear1, nowmonth1, Integer.parseInt(resultValue.get(i).getRecordDay()),
                                                    Color.parseColor("#CCCCCC"), 0+"-"+resultValue.get(i).getId()));

                                }else if (resultValue.get(i).getAHI()>=0&&resultValue.get(i).getAHI()<5){
                                    clvmap.put(getSchemeCalendar(nowyear1, nowmonth1, Integer.parseInt(resultValue.get(i).getRecordDay()),
                                            Color.parseColor("#2FC685"),1+"-"+resultValue.get(i).getId()).toString(),
                                            getSchemeCalendar(nowyear1, nowmonth1, Integer.parseInt(resultValue.get(i).getRecordDay()),
                                                    Color.parseColor("#2FC685"), 1+"-"+resultValue.get(i).getId()));
                                }else if (resultValue.get(i).getAHI()>=5&&resultValue.get(i).getAHI()<15){
                                    clvmap.put(getSchemeCalendar(nowyear1, nowmonth1, Integer.parseInt(resultValue.get(i).getRecordDay()),
                                            Color.parseColor("#579FE9"), 1+"-"+resultValue.get(i).getId()).toString(),
                                            getSchemeCalendar(nowyear1, nowmonth1, Integer.parseInt(resultValue.get(i).getRecordDay()),
                                                    Color.parseColor("#579FE9"), 1+"-"+resultValue.get(i).getId()));

                                }else if (resultValue.get(i).getAHI()>=15&&resultValue.get(i).getAHI()<30){
                                    clvmap.put(getSchemeCalendar(nowyear1, nowmonth1, Integer.parseInt(resultValue.get(i).getRecordDay()),
                                            Color.parseColor("#F8E71C"), 1+"-"+resultValue.get(i).getId()).toString(),
                                            getSchemeCalendar(nowyear1, nowmonth1, Integer.parseInt(resultValue.get(i).getRecordDay()),
                                                    Color.parseColor("#F8E71C"), 1+"-"+resultValue.get(i).getId()));

                                }else if (resultValue.get(i).getAHI()>=30){
                                    clvmap.put(getSchemeCalendar(nowyear1, nowmonth1, Integer.parseInt(resultValue.get(i).getRecordDay()),
                                            Color.parseColor("#F4605C"), 1+"-"+resultValue.get(i).getId()).toString(),
                                            getSchemeCalendar(nowyear1, nowmonth1, Integer.parseInt(resultValue.get(i).getRecordDay()),
                                                    Color.parseColor("#F4605C"), 1+"-"+resultValue.get(i).getId()));

                                }

                            }
                        }
                    }
                },0);
            }
        });
    }
    /**
     * Same mark building as showDateList but for the month the calendar moved to, asking with the
     * first day of that month, and then redrawing the calendar.
     */
    public void showUpDataList(final int year1, final int month1){
        HashMap<String,String> map = new HashMap<>();
        map.put("Authorization",strtoken);
        // Month 3 of 2019 gives "2019-3-01", without zero padding on the month.
        map.put("datetime",year1+"-"+month1+"-01");
        OkHttp3Utils.doPost("https://api.example:81/api/healthsign/gethealthsignreportlist", map, new okhttp3.Callback(){
            private String body;
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(NewSleepHealthActivity.this, "网络错误");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body =response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HealthDateBean healthDateBean = OkHttp3Utils.fromJson(body, HealthDateBean.class);
                        if (healthDateBean == null) {
                            return;
                        }
                        if (healthDateBean.getResultCode()==1){
                            List<HealthDateBean.ResultValueBean> resultValue = healthDateBean.getResultValue();
                            for (int i=0;i<resultValue.size();i++){
                                if (resultValue.get(i).getAHI()==-1){
                                    // Uses the year and month the calendar moved to, not the
                                    // server's own date, so every entry lands in that month.
                                    clvmap.put(getSchemeCalendar(year1, month1, Integer.parseInt(resultValue.get(i).getRecordDay()),
                                            Color.parseColor("#CCCCCC"), 0+"-"+resultValue.get(i).getId()).toString(),
                                            getSchemeCalendar(year1, month1, Integer.parseInt(resultValue.get(i).getRecordDay()),
                                                    Color.parseColor("#CCCCCC"), 0+"-"+resultValue.get(i).getId()));

                                }else if (resultValue.get(i).getAHI()>=0&&resultValue.get(i).getAHI()<5){
                                    clvmap.put(getSchemeCalendar(year1, month1, Integer.parseInt(resultValue.get(i).getRecordDay()),
                                            Color.parseColor("#2FC685"),1+"-"+resultValue.get(i).getId()).toString(),
                                            getSchemeCalendar(year1, month1, Integer.parseInt(resultValue.get(i).getRecordDay()),
                                                    Color.parseColor("#2FC685"), 1+"-"+resultValue.get(i).getId()));
                                }else if (resultValue.get(i).getAHI()>=5&&resultValue.get(i).getAHI()<15){
                                    clvmap.put(getSchemeCalendar(year1, month1, Integer.parseInt(resultValue.get(i).getRecordDay()),
                                            Color.parseColor("#579FE9"), 1+"-"+resultValue.get(i).getId()).toString(),
                                            getSchemeCalendar(year1, month1, Integer.parseInt(resultValue.get(i).getRecordDay()),
                                                    Color.parseColor("#579FE9"), 1+"-"+resultValue.get(i).getId()));

                                }else if (resultValue.get(i).getAHI()>=15&&resultValue.get(i).getAHI()<30){
                                    clvmap.put(getSchemeCalendar(year1, month1, Integer.parseInt(resultValue.get(i).getRecordDay()),
                                            Color.parseColor("#F8E71C"), 1+"-"+resultValue.get(i).getId()).toString(),
                                            getSchemeCalendar(year1, month1, Integer.parseInt(resultValue.get(i).getRecordDay()),
                                                    Color.parseColor("#F8E71C"), 1+"-"+resultValue.get(i).getId()));

                                }else if (resultValue.get(i).getAHI()>=30){
                                    clvmap.put(getSchemeCalendar(year1, month1, Integer.parseInt(resultValue.get(i).getRecordDay()),
                                            Color.parseColor("#F4605C"), 1+"-"+resultValue.get(i).getId()).toString(),
                                            getSchemeCalendar(year1, month1, Integer.parseInt(resultValue.get(i).getRecordDay()),
                                                    Color.parseColor("#F4605C"), 1+"-"+resultValue.get(i).getId()));

                                }

                            }
                            // Runs only after a list with code 1 is merged; calendarView is set
                            // when the pop-up is built, and this request is only started from that
                            // pop-up's month listener.
                            calendarView.update();
                        }
                    }
                },0);
            }
        });
    }

    /**
     * Required by the year-change interface; nothing happens on a year change.
     */
    @Override
    public void onYearChange(int year) {

    }

    /**
     * Required by the select interface; selecting a date out of range does nothing.
     */
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * Only real taps count; scrolling or programmatic selection leaves dataid as it was.
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        if (isClick){
            // A scheme of at most two characters holds no report id, for example a day with no
            // mark; such a tap clears dataid.
            if (calendar.getScheme().length()<=2){
                ToastUtil.showToast(NewSleepHealthActivity.this,"当日未生成有效报告");
                dataid="";
            }else if ("0".equals(calendar.getScheme().substring(0, 1))){
                ToastUtil.showToast(NewSleepHealthActivity.this,"无效报告");
                dataid="";
            }
            else {
                // Everything after "1-" is the id: "1-57" gives "57", which the confirm button
                // sends.
                dataid=calendar.getScheme().substring(2);
            }



        }
    }
    /**
     * Loads one report by its id and fills the report section with the same rules as today's
     * report, but shows selectdate in the texts instead of today's date.
     */
    public void SelectUpdateReport(String  objectid,final String selectdate){
        HashMap<String,String> map = new HashMap<>();
        map.put("Authorization",strtoken);
        map.put("objectid",objectid);
        OkHttp3Utils.doPost("https://api.example:81/api/healthsign/gethealthsignreportdetails", map, new okhttp3.Callback(){
            private String body;
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(NewSleepHealthActivity.this, "网络错误");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body =response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SelectUpRectortBean selectUpRectortBean = OkHttp3Utils.fromJson(body, SelectUpRectortBean.class);
                        if (selectUpRectortBean == null) {
                            return;
                        }

                        // Code 1 fills the fields and sets reportUrl; code 0 resets them; any
                        // other code shows a short toast and changes nothing.
                        if (selectUpRectortBean.getResultCode()==1){
                            SelectUpRectortBean.ResultValueBean resultValue = selectUpRectortBean.getResultValue();
                            // The same AHI bands and colors as today's report: for example AHI 20
                            // falls in 15–29 and gets the third grade.
                            if (resultValue.getAHI()>-1&&resultValue.getAHI()<5){
                                sm_sleepzhiliang.setText("优");
                                sm_sleeptimezhiliang.setText(selectdate+"您的睡眠呼吸质量等级为优");
                                sm_sleepzhiliang.setTextColor(Color.parseColor("#2FC685"));
                            }else if (resultValue.getAHI()>=5&&resultValue.getAHI()<15){
                                sm_sleepzhiliang.setText("良");
                                sm_sleeptimezhiliang.setText(selectdate+"您的睡眠呼吸质量等级为良");
                                sm_sleepzhiliang.setTextColor(Color.parseColor("#579FE9"));

                            }else if (resultValue.getAHI()>=15&&resultValue.getAHI()<30){
                                sm_sleepzhiliang.setText("中");
                                sm_sleeptimezhiliang.setText(selectdate+"您的睡眠呼吸质量等级为中");
                                sm_sleepzhiliang.setTextColor(Color.parseColor("#F8E71C"));

                            }else if (resultValue.getAHI()>=30){
                                sm_sleepzhiliang.setText("差");
                                sm_sleeptimezhiliang.setText(selectdate+"您的睡眠呼吸质量等级为差");
                                sm_sleepzhiliang.setTextColor(Color.parseColor("#F4605C"));
                            }

                            sm_reporttime.setText("报告日期"+selectdate);
                            sm_healthreport.setText("查看健康报告"+selectdate);
                            sm_zantingvalue.setText(resultValue.getEventCnt()+"次");
                            sm_pingjunvalue.setText(resultValue.getBEMeanlen()+"秒");
                            sm_zuichangvalue.setText(resultValue.getBEMaxlen()+"秒");
                            sm_xiapshi.setText(resultValue.getSleepTimeHour());
                            sm_fenzhong.setText(resultValue.getSleepTimeMinute());
                            sm_rushuitime.setText(resultValue.getFallSleepTimeMinute());
                            sm_qichuang.setText(resultValue.getEndStatusTime());
                            sm_shenshuitime.setText(resultValue.getSleepDateCnt()+"min");
                            // Replaces the link of today's report, so the report row now opens the
                            // selected day's report.
                            reportUrl=resultValue.getReportUrl();
                        }else if (selectUpRectortBean.getResultCode()==0){

                            sm_sleepzhiliang.setText("无效");
                            sm_sleeptimezhiliang.setText(selectdate+"您的睡眠呼吸质量报告无效");
                            sm_reporttime.setText("报告日期"+selectdate);
                            sm_healthreport.setText("查看健康报告"+selectdate);
                            sm_sleepzhiliang.setTextColor(Color.parseColor("#EEEEEE"));
                            sm_zantingvalue.setText("0次");
                            sm_pingjunvalue.setText("0秒");
                            sm_zuichangvalue.setText("0秒");
                            sm_xiapshi.setText("--");
                            sm_fenzhong.setText("--");
                            sm_rushuitime.setText("--");
                            sm_qichuang.setText("--");
                            sm_shenshuitime.setText("0min");
                            // The report row will show the "no valid report" toast until a valid
                            // report loads.
                            reportUrl="";
                        }else {
                            Toast.makeText(NewSleepHealthActivity.this, "9999", Toast.LENGTH_SHORT).show();
                        }

                    }
                },0);
            }
        });
    }

    /**
     * Places the call only for this request code and only when the first result is granted; a
     * refusal does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty results array, which can happen when the request is interrupted, counts as not
        // granted.
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            CallPhone("4000000000");
        }
    }

    /**
     * ACTION_CALL dials at once without going through the dialer, and it needs the CALL_PHONE
     * permission checked above.
     */
    private void CallPhone(String phone) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

}
