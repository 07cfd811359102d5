/*
 * Lists the user's card records for one day and lets the user pick another day from a calendar.
 * onCreate shows a loading dialog, reads the saved token and queries today's date.
 * showFoodRecordList posts the token and date to the server, then on the main thread either fills
 * the list, shows the empty layout or shows a toast. The title's right icon opens a small dropdown
 * popup, which in turn opens a bottom calendar popup; its confirm button reruns the query with the
 * chosen day. Both popups dim the window while open and restore it on dismiss, and onResume
 * applies the stored font-size level.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.account;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.adapters.account.FoodRecordAdapter;
import com.obnenix.wy.bulaoguanjia.config.CatLoadingView;
import com.obnenix.wy.bulaoguanjia.entity.account.FoodRecordBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;
import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.listener.OnSingleChooseListener;
import com.othershe.calendarview.utils.CalendarUtil;
import com.othershe.calendarview.weiget.CalendarView;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FoodRecordsActivity extends AppCompatActivity implements View.OnClickListener{
    private TextView title_text;
    private ImageView title_rightIco;
    private TextView tv_foodtishi;
    /**
     * Created with the activity on the main thread, so runnables posted from the network callbacks
     * update the views there.
     */
    private Handler handler=new Handler();
    /**
     * Saved login token, read once in initView and sent with every query.
     */
    private String strstoken;
    private ListView lv_foodrecord;
    /**
     * Raw response body. It is written in the network callback and parsed later in the runnable
     * posted from it.
     */
    private String strfoodrecord;
    private TextView tvkong_text;
    private LinearLayout ll_konglayout;
    private CatLoadingView catLoadingView;
    /**
     * Details from the most recent successful load. The item click listener reads this field at
     * click time, so a tap looks up the list passed to the adapter in that same load.
     */
    private List<FoodRecordBean.ResultValueBean.DetailsBean> beanList;

    private LinearLayout ll_poptime;
    /**
     * popupWindow is the dropdown under the filter icon and popupWindow1 is the bottom calendar;
     * each is rebuilt every time it opens.
     */
    private PopupWindow popupWindow;
    private PopupWindow popupWindow1;

    private LinearLayout ll_popriqi;
    private ImageView iv_shangmoth;
    private TextView tv_poptitle;
    private ImageView iv_nextmoth;
    private TextView tv_riagree;
    private CalendarView pop_calendar;

    /**
     * Today's date as [year, month, day], taken once when the activity is constructed. It seeds
     * the calendar and the default strdate and is not refreshed while the activity lives.
     */
    private int[] cDate= CalendarUtil.getCurrentDate();

    /**
     * The day the calendar's confirm button will query, in year-month-day form with zero padding;
     * it is reset from cDate each time the calendar opens.
     */
    private String strdate="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_records);
        initView();
        StatusBarUtils.setImage(this);
        // The right filter icon reports to this activity's onClick; the left back icon just closes
        // the screen.
        new TitleBuilder(this).setRightIco(R.drawable.buy_btn_filtrate).setRightIcoListening(this).setLeftIco(R.drawable.ic_back).setLeftIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).setTitleText("餐饮记录");

         // Calendar.MONTH counts from 0, hence the +1. A month or day under 10 gets a leading
         // zero, so month 3 and day 7 produce "-03-07" after the year.
         final Calendar calendar =Calendar.getInstance();
        final int year=calendar.get(Calendar.YEAR);
        final int month=calendar.get(Calendar.MONTH)+1;
        final int day=calendar.get(Calendar.DAY_OF_MONTH);
        if (month<10){
            if (day<10){
                showFoodRecordList(year+"-0"+month+"-0"+day);
            }else {
                showFoodRecordList(year+"-0"+month+"-"+day);
            }
        }else {
            if (day<10){
                showFoodRecordList(year+"-"+month+"-0"+day);
            }else {
                showFoodRecordList(year+"-"+month+"-"+day);
            }
        }

        Log.e("QQ",year+"-"+month+"-"+day);
    }

    private void initView() {
        // The loading dialog is shown only here, before the first query, and each branch of the
        // response handling dismisses it.
        catLoadingView = new CatLoadingView();
        catLoadingView.show(getSupportFragmentManager(), "");

        // Falls back to an empty string when no token is stored, and that value is sent as is.
        strstoken= SharedPrefsUtil.getValue(this,"TOKEN","ISTOKEN","");

        title_text= (TextView) findViewById(R.id.title_text);
        title_rightIco= (ImageView) findViewById(R.id.title_rightIco);
        tv_foodtishi= (TextView) findViewById(R.id.tv_foodtishi);
        lv_foodrecord= (ListView) findViewById(R.id.lv_foodrecord);
        tvkong_text= (TextView) findViewById(R.id.tvkong_text);
        tvkong_text.setOnClickListener(this);
        ll_konglayout= (LinearLayout) findViewById(R.id.ll_konglayout);
        ll_konglayout.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        // Only the title's right icon id has a case here.
        switch (view.getId()){
            case R.id.title_rightIco:
                showSelectDatePop();

                break;
        }
    }

    /**
     * Sends the token and the day through OkHttp3Utils.doPost under the keys "Authorization" and
     * "mealcarddatetime". Each callback branch routes its view work through handler, so the
     * dialog, the toasts and the list are changed on the main thread.
     */
    public void showFoodRecordList(String time){
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strstoken);
        map.put("mealcarddatetime", time);
        OkHttp3Utils.doPost("https://api.service.example:81/api/mealcard/gettransactiondetails", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        catLoadingView.dismiss();
                        ToastUtil.showToast(FoodRecordsActivity.this, "网络连接失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, before the post, and stored in a field so the runnable
                // can parse it when it runs.
                strfoodrecord=response.body().string();
                // A delay of zero just queues the parsing and view updates on the main thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final FoodRecordBean lunchBean = OkHttp3Utils.fromJson(strfoodrecord, FoodRecordBean.class);
                        // A null from fromJson is treated as data that could not be read.
                        if (lunchBean == null) {
                            catLoadingView.dismiss();
                            ToastUtil.showToast(FoodRecordsActivity.this, "数据加载失败");
                            return;
                        }
                        // Result code 1 shows the list, 0 swaps in the empty layout, and any other
                        // code shows the server message with the code appended.
                        if (lunchBean.getResultCode() == 1) {
                            Log.e("ssss","成功");
                            ll_konglayout.setVisibility(View.GONE);
                            lv_foodrecord.setVisibility(View.VISIBLE);
                            beanList = lunchBean.getResultValue().getDetails();
                            FoodRecordAdapter recordAdapter = new FoodRecordAdapter(FoodRecordsActivity.this, beanList);
                            lv_foodrecord.setAdapter(recordAdapter);
                            lv_foodrecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                    // Only rows whose pay type equals the literal "餐台消费" open
                                    // NutritionMessageActivity, passing the record's payid and its
                                    // fee as "zongjia". Taps on other rows do nothing.
                                    if ("餐台消费".equals(beanList.get(position).getPaytype())){

                                        Intent intent=new Intent(FoodRecordsActivity.this,NutritionMessageActivity.class);
                                        intent.putExtra("payid",beanList.get(position).getPayid());
                                        intent.putExtra("zongjia",beanList.get(position).getFee());
                                        startActivity(intent);

                                    }
                                }
                            });
                            catLoadingView.dismiss();
                        } else if (lunchBean.getResultCode() == 0) {
                            Log.e("ssss","kong");
                            ll_konglayout.setVisibility(View.VISIBLE);
                            lv_foodrecord.setVisibility(View.GONE);
                            catLoadingView.dismiss();

                        } else {
                            catLoadingView.dismiss();
                            ToastUtil.showToast(FoodRecordsActivity.this, lunchBean.getMessage() + lunchBean.getResultCode());
                        }
                    }
                }, 0);
            }
        });
    }

    /**
     * Hides the navigation bar: on API 12 to 18 with the plain flag, and from API 19 with the
     * sticky immersive flag as well.
     */
    protected void hideBottomUIMenu() {
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();
        // Levels 0, 1 and 2 enlarge the title and the hint text together; the default of 88 leaves
        // the sizes set in the layout.
        int sizetext = SharedPrefsUtil.getValue(this, "STARTPAGE",
                "WHISESIZE", 88);

        if (sizetext == 0) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_foodtishi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        } else if (sizetext == 1) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_foodtishi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (sizetext == 2) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            tv_foodtishi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }
    }

    /**
     * Dims the window to 0.7 alpha and shows a dropdown under the right icon; the dismiss listener
     * sets alpha back to 1.
     */
    public void showSelectDatePop() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);

        View popView = LayoutInflater.from(this).inflate(R.layout.pop_time, null);

        ll_poptime = (LinearLayout) popView.findViewById(R.id.ll_poptime);

        // The true argument makes the window focusable from construction, and a fresh window is
        // built on every open.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));// 这样设置才能点击屏幕外dismiss窗口
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAsDropDown(title_rightIco);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // The dropdown is dismissed first, and its dismiss listener restores the alpha, before the
        // calendar popup dims the window again.
        ll_poptime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                showSelcetDatePopTop();
            }
        });

    }

    /**
     * Builds the bottom calendar popup, opening on cDate, and keeps strdate in step with the
     * tapped day. The confirm text closes the popup and runs the query for strdate.
     */
    public void showSelcetDatePopTop() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);

        View pop_time = LayoutInflater.from(this).inflate(R.layout.pop_riliselect, null);

        ll_popriqi = (LinearLayout) pop_time.findViewById(R.id.ll_popriqi);
        iv_shangmoth = (ImageView) pop_time.findViewById(R.id.iv_shangmoth);
        tv_poptitle = (TextView) pop_time.findViewById(R.id.tv_poptitle);
        iv_nextmoth = (ImageView) pop_time.findViewById(R.id.iv_nextmoth);
        tv_riagree = (TextView) pop_time.findViewById(R.id.tv_riagree);
        pop_calendar = (CalendarView) pop_time.findViewById(R.id.pop_calendar);

        popupWindow1 = new PopupWindow(pop_time, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow1.setTouchable(true);
        popupWindow1.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        // 如果不设置PopupWindow的背景，无论是点击外部区域还是Back键都无法dismiss弹框
        popupWindow1.setFocusable(true);
        popupWindow1.setOutsideTouchable(true);
        popupWindow1.setBackgroundDrawable(new ColorDrawable(0x00000000));// 这样设置才能点击屏幕外dismiss窗口
        // 设置好参数之后再show
        popupWindow1.setAnimationStyle(R.style.pop_anim);
        // Shown at the bottom centre with the pop_anim transition.
        popupWindow1.showAtLocation(ll_popriqi, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // All dates use the library's dot-separated form: the browsable month range, the range
        // passed to setDisableStartEndDate, then the month to open on and the preselected day,
        // both built from cDate.
        pop_calendar.
                setStartEndDate("2000.1", "2038.12")
                .setDisableStartEndDate("2000.10.10", "2038.10.10")
                .setInitDate(cDate[0] + "." + cDate[1]).setSingleDate(cDate[0] + "." + cDate[1] + "." + cDate[2]).init();
        tv_poptitle.setText(cDate[0] + "年" + cDate[1] + "月");

        // Logs the value left from any earlier opening, before it is reset below.
        Log.e("strdate2",strdate);
        // Resetting to today means that confirming without tapping a day queries the current date,
        // not the day picked during an earlier opening.
        if (cDate[1]<10){
            if (cDate[2]<10){
                strdate=cDate[0] + "-0" + cDate[1] + "-0" + cDate[2];
            }else {
                strdate=cDate[0] + "-0" + cDate[1] + "-" + cDate[2];
            }
        }else {
            if (cDate[2]<10){
                strdate=cDate[0] + "-" + cDate[1] + "-0" + cDate[2];
            }else {
                strdate=cDate[0] + "-" + cDate[1] + "-" + cDate[2];
            }
        }
        // A page change only rewrites the header text; strdate stays as it is.
        pop_calendar.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int[] date) {
                tv_poptitle.setText(date[0] + "年" + date[1] + "月");
            }
        });

        pop_calendar.setOnSingleChooseListener(new OnSingleChooseListener() {
            @Override
            public void onSingleChoose(View view, DateBean date) {
                tv_poptitle.setText(date.getSolar()[0] + "年" + date.getSolar()[1] + "月");
                // type 1: a day of the month currently shown
                if (date.getType() == 1) {

                    if (date.getSolar()[1]<10){
                        if (date.getSolar()[2]<10){
                            strdate=date.getSolar()[0] + "-0" + date.getSolar()[1] + "-0" + date.getSolar()[2];
                        }else {
                            strdate=date.getSolar()[0] + "-0" + date.getSolar()[1] + "-" + date.getSolar()[2];
                        }
                    }else {
                        if (date.getSolar()[2]<10){
                            strdate=date.getSolar()[0] + "-" + date.getSolar()[1] + "-0" + date.getSolar()[2];
                        }else {
                            strdate=date.getSolar()[0] + "-" + date.getSolar()[1] + "-" + date.getSolar()[2];
                        }
                    }
                    Log.e("strdate1",strdate);
                }
            }

        });
        tv_riagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first restores the window alpha; then the list reloads for strdate.
                popupWindow1.dismiss();
                Log.e("strdate",strdate);
                showFoodRecordList(strdate);
            }
        });
        // The arrows page the calendar one month at a time, and the pager listener above then
        // updates the header.
        iv_shangmoth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pop_calendar.lastMonth();

            }
        });
        iv_nextmoth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_calendar.nextMonth();
            }
        });
    }

}
