/*
 * Shows one of three bill fragments in frame_bill. The tab rows set tabindex, recolour their
 * labels and replace the fragment with a fresh instance. onCreate loads the pay-type list once
 * into typeList, and the filter popup's ListView shows it through a shared adapter. The filter
 * icon opens that popup. Choosing a pay type passes its ID to the fragment for the current
 * tabindex. The time row opens a calendar popup that takes a start date and then an end date, and
 * passes both to that fragment. Both popups dim the window and bring back full opacity when they
 * close.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.account;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.obnenix.wy.bulaoguanjia.adapters.account.BillTypeListAdapter;
import com.obnenix.wy.bulaoguanjia.entity.account.BillTypeListBean;
import com.obnenix.wy.bulaoguanjia.fragments.account.BillBuyFragment;
import com.obnenix.wy.bulaoguanjia.fragments.account.BillConsumeFragment;
import com.obnenix.wy.bulaoguanjia.fragments.account.RechargeFragment;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 账单: purchase, consumption and recharge bills in three tabs, filtered by a date range or a
 * pay type for the tab shown.
 */
public class BillActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Anchor for the filter popup. onClick recognises it by id because the title bar's right icon
     * is wired to this activity's onClick.
     */
    private ImageView title_rightIco;
    private LinearLayout ll_billbuy, ll_billconsume, ll_billrecharge;
    private TextView tv_billbuy, tv_billconsume, tv_billrecharge;

    /**
     * Each field holds the latest instance made for its tab, or null if that tab was never opened.
     * The filter callbacks call the fragment that matches tabindex, so that tab's field has to be
     * non-null when they run.
     */
    private BillBuyFragment billBuyFragment;
    private BillConsumeFragment billConsumeFragment;
    private RechargeFragment rechargeFragment;
    /**
     * Both are set again on every tab click, because a committed transaction cannot be committed a
     * second time.
     */
    private FragmentManager manager;
    private FragmentTransaction transaction;
    /**
     * 0 is purchase, 1 is consumption and 2 is recharge. It picks the green label and the fragment
     * that gets filter results.
     */
    private int tabindex = 0;

    private Handler handler = new Handler();
    private String strstoken;
    /**
     * showTypeList fills this list in place, so typeListAdapter, which is built on the same list,
     * shows the new entries after notifyDataSetChanged.
     */
    private List<BillTypeListBean.ResultValueBean> typeList = new ArrayList<>();
    private BillTypeListAdapter typeListAdapter;

    private PopupWindow popupWindow;
    private PopupWindow popupWindow1;
    private TextView tv_poptitle;
    private CalendarView pop_calendar;
    /**
     * Today's year, month and day. The calendar popup opens on this month with this day selected.
     */
    private int[] cDate = CalendarUtil.getCurrentDate();
    /**
     * The last chosen day, formatted by toDate. begintime stays empty until the first confirm
     * copies strdate into it, and a non-empty begintime means the popup is now choosing the end
     * date.
     */
    private String strdate = "";
    private String begintime = "";
    /**
     * The month shown in the calendar title, kept so the title can be redrawn with the end-date
     * label after the first confirm.
     */
    private int popYear, popMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        manager = getSupportFragmentManager();
        // initView commits this first transaction to show the purchase fragment by default.
        transaction = manager.beginTransaction();
        StatusBarUtils.setImage(this);
        new TitleBuilder(this).setTitleText("账单").setLeftIco(R.drawable.ic_back).setLeftIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).setRightIco(R.drawable.buy_btn_filtrate).setRightIcoListening(this);
        initView();
        // Loaded up front so the filter popup already has pay types when it opens.
        showTypeList();
    }

    private void initView() {
        // Sent as the Authorization value of the pay-type request; it is an empty string if
        // nothing is stored.
        strstoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        title_rightIco = (ImageView) findViewById(R.id.title_rightIco);
        ll_billbuy = (LinearLayout) findViewById(R.id.ll_billbuy);
        ll_billbuy.setOnClickListener(this);
        ll_billconsume = (LinearLayout) findViewById(R.id.ll_billconsume);
        ll_billconsume.setOnClickListener(this);
        ll_billrecharge = (LinearLayout) findViewById(R.id.ll_billrecharge);
        ll_billrecharge.setOnClickListener(this);
        tv_billbuy = (TextView) findViewById(R.id.tv_billbuy);
        tv_billconsume = (TextView) findViewById(R.id.tv_billconsume);
        tv_billrecharge = (TextView) findViewById(R.id.tv_billrecharge);
        typeListAdapter = new BillTypeListAdapter(this, typeList);
        //默认显示购买账单
        billBuyFragment = new BillBuyFragment();
        transaction.replace(R.id.frame_bill, billBuyFragment);
        transaction.commit();
    }

    @Override
    public void onClick(View view) {
        // The filter icon shares this handler with the tabs, so it returns before a transaction is
        // started.
        if (view.getId() == R.id.title_rightIco) {
            showFilterPop();
            return;
        }
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        switch (view.getId()) {
            case R.id.ll_billbuy://购买
                tabindex = 0;
                // Every fragment made so far is removed in the same transaction before replace
                // adds a new instance, so switching tabs always creates a fresh fragment.
                hide(transaction);
                billBuyFragment = new BillBuyFragment();
                transaction.replace(R.id.frame_bill, billBuyFragment);
                break;
            case R.id.ll_billconsume://消费
                tabindex = 1;
                hide(transaction);
                billConsumeFragment = new BillConsumeFragment();
                transaction.replace(R.id.frame_bill, billConsumeFragment);
                break;
            case R.id.ll_billrecharge://充值
                tabindex = 2;
                hide(transaction);
                rechargeFragment = new RechargeFragment();
                transaction.replace(R.id.frame_bill, rechargeFragment);
                break;
        }
        // The label colours are redrawn from tabindex after the commit, so exactly one tab label
        // is green.
        transaction.commit();
        tv_billbuy.setTextColor(getResources().getColor(tabindex == 0 ? R.color.colorGreen : R.color.textviewcolor));
        tv_billconsume.setTextColor(getResources().getColor(tabindex == 1 ? R.color.colorGreen : R.color.textviewcolor));
        tv_billrecharge.setTextColor(getResources().getColor(tabindex == 2 ? R.color.colorGreen : R.color.textviewcolor));
    }

    /**
     * Removes rather than hides: each non-null fragment is queued for removal in the given
     * transaction, and the caller must commit it.
     */
    public void hide(FragmentTransaction transaction) {
        if (billBuyFragment != null) {
            transaction.remove(billBuyFragment);
        }
        if (billConsumeFragment != null) {
            transaction.remove(billConsumeFragment);
        }
        if (rechargeFragment != null) {
            transaction.remove(rechargeFragment);
        }
    }

    /**
     * 支付方式列表
     */
    public void showTypeList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strstoken);
        // The results go through handler, which was created with the activity on the main thread,
        // before they touch the list or the adapter.
        OkHttp3Utils.doPost("https://www.service.example:81/api/account/getpaytypelist", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(BillActivity.this, "网络请求失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback's thread; only parsing and the UI updates run
                // on the main thread.
                final String body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BillTypeListBean typeListBean = OkHttp3Utils.fromJson(body, BillTypeListBean.class);
                        if (typeListBean == null) {
                            ToastUtil.showToast(BillActivity.this, "网络请求失败");
                            return;
                        }
                        // Code 1 replaces the list contents, code 0 is ignored silently, and any
                        // other code shows the server's message.
                        if (typeListBean.getResultCode() == 1) {
                            typeList.clear();
                            typeList.addAll(typeListBean.getResultValue());
                            typeListAdapter.notifyDataSetChanged();
                        } else if (typeListBean.getResultCode() != 0) {
                            ToastUtil.showToast(BillActivity.this, typeListBean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }

    //按时间或支付方式筛选
    public void showFilterPop() {
        // Dims the window. The dismiss listener sets alpha back to 1 whether the popup closes from
        // an outside tap, the time row or a type choice.
        setAlpha(0.7f);
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_billfilter, null);
        LinearLayout ll_billtime = (LinearLayout) popView.findViewById(R.id.ll_billtime);
        ListView lv_billtype = (ListView) popView.findViewById(R.id.lv_billtype);
        lv_billtype.setAdapter(typeListAdapter);
        // The last argument makes it focusable. The transparent background together with
        // setOutsideTouchable lets a touch outside close it.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(title_rightIco);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(1f);
            }
        });
        ll_billtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closed first, so its dismiss listener sets alpha back to 1 before the calendar
                // popup sets it to 0.7 again.
                popupWindow.dismiss();
                showSelectDatePop();
            }
        });
        lv_billtype.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                popupWindow.dismiss();
                // position indexes typeList directly, which matches the rows because the adapter
                // is built on the same list.
                String paytype = typeList.get(position).getID();
                if (tabindex == 0) {
                    billBuyFragment.setTypeRefresh(paytype);
                } else if (tabindex == 1) {
                    billConsumeFragment.setTypeRefresh(paytype);
                } else {
                    rechargeFragment.setTypeRefresh(paytype);
                }
            }
        });
    }

    //日历选择开始日期，再选择结束日期
    public void showSelectDatePop() {
        setAlpha(0.7f);
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_riliselect, null);
        LinearLayout ll_popriqi = (LinearLayout) popView.findViewById(R.id.ll_popriqi);
        ImageView iv_shangmoth = (ImageView) popView.findViewById(R.id.iv_shangmoth);
        tv_poptitle = (TextView) popView.findViewById(R.id.tv_poptitle);
        ImageView iv_nextmoth = (ImageView) popView.findViewById(R.id.iv_nextmoth);
        final TextView tv_riagree = (TextView) popView.findViewById(R.id.tv_riagree);
        pop_calendar = (CalendarView) popView.findViewById(R.id.pop_calendar);

        // Full width along the bottom of the screen; it is made focusable and outside-touchable so
        // a tap outside closes it without a confirm.
        popupWindow1 = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow1.setTouchable(true);
        popupWindow1.setFocusable(true);
        popupWindow1.setOutsideTouchable(true);
        popupWindow1.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow1.setAnimationStyle(R.style.pop_anim);
        popupWindow1.showAtLocation(ll_popriqi, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(1f);
            }
        });
        // The first page is 'year.month' and the selected day is 'year.month.day', both built from
        // cDate with no zero padding.
        pop_calendar.setStartEndDate("2000.1", "2038.12")
                .setDisableStartEndDate("2000.10.10", "2038.10.10")
                .setInitDate(cDate[0] + "." + cDate[1]).setSingleDate(cDate[0] + "." + cDate[1] + "." + cDate[2]).init();
        // Cleared each time the popup opens, so every selection starts again at the start date.
        begintime = "";
        setPopTitle(cDate[0], cDate[1]);
        // Starts strdate at today, so a confirm with no day tapped uses today.
        strdate = toDate(cDate);
        tv_riagree.setText("下一步");

        pop_calendar.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int[] date) {
                setPopTitle(date[0], date[1]);
            }
        });
        pop_calendar.setOnSingleChooseListener(new OnSingleChooseListener() {
            @Override
            public void onSingleChoose(View view, DateBean date) {
                setPopTitle(date.getSolar()[0], date.getSolar()[1]);
                // Only a day of type 1 updates strdate; other taps change the title and keep the
                // previous choice.
                if (date.getType() == 1) {
                    strdate = toDate(date.getSolar());
                }
            }
        });
        tv_riagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first press saves the current choice as begintime and changes the title and
                // button text. The second press closes the popup and passes both dates to the
                // fragment for tabindex. The end date is whatever strdate holds then, and it
                // equals the start date if no new day was tapped.
                if ("".equals(begintime)) {
                    begintime = strdate;
                    // Redraws the shown month; with begintime now set, the label switches to the
                    // end-date wording.
                    setPopTitle(popYear, popMonth);
                    tv_riagree.setText("确定");
                    return;
                }
                popupWindow1.dismiss();
                if (tabindex == 0) {
                    billBuyFragment.setTimeRearfsh(begintime, strdate);
                } else if (tabindex == 1) {
                    billConsumeFragment.setTimeRefresh(begintime, strdate);
                } else {
                    rechargeFragment.setTimeRefresh(begintime, strdate);
                }
            }
        });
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

    /**
     * Also saves the shown year and month for the confirm handler. The label depends on begintime,
     * so begintime has to be set before this call when switching to the end date.
     */
    private void setPopTitle(int year, int month) {
        popYear = year;
        popMonth = month;
        tv_poptitle.setText(("".equals(begintime) ? "开始日期 " : "结束日期 ") + year + "年" + month + "月");
    }

    //yyyy-MM-dd
    private String toDate(int[] date) {
        // Pads month and day to two digits: month 3 and day 17 give '-03-17' after the year, and
        // month 11 needs no padding.
        return date[0] + (date[1] < 10 ? "-0" : "-") + date[1] + (date[2] < 10 ? "-0" : "-") + date[2];
    }

    /**
     * Changes the alpha of the whole activity window, which dims everything behind the popups.
     */
    private void setAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    protected void hideBottomUIMenu() {
        // At API level 11 or below nothing changes. From 12 to 18 only the navigation bar is
        // hidden. From 19 up the sticky immersive flag is added, so a swipe shows the bar for a
        // while and it hides again.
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
        // Applied again on every resume, so the bar is hidden each time the screen comes back.
        hideBottomUIMenu();
        // The stored text-size level, with 88 as the default. Levels 0, 1 and 2 give 18, 20 and 22
        // sp; any other value keeps the layout's sizes.
        int index = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 88);
        if (index == 0 || index == 1 || index == 2) {
            int size = 18 + 2 * index;
            tv_billbuy.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            tv_billconsume.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            tv_billrecharge.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }
}
