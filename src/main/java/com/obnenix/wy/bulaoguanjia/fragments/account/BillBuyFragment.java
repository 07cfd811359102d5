/*
 * Loads the signed-in customer's consume records and shows them in a pull-to-refresh list.
 * onResume, pull-to-refresh and the two public filter setters all call showList. showList posts
 * the token plus filter fields to the account endpoint and stores the last filter in four fields
 * so a pull repeats the same query. The JSON reply is handled on the handler's thread. A result
 * code of 1 builds a new adapter and a click listener that opens a detail screen with the tapped
 * record's fields. A result code of 0 swaps the list for an empty-state layout.
 */
package com.obnenix.wy.bulaoguanjia.fragments.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.account.BillBuyDetilsActivity;
import com.obnenix.wy.bulaoguanjia.adapters.account.BillBuyAdapter;
import com.obnenix.wy.bulaoguanjia.entity.account.ZhangDanBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Each successful load replaces beanList and buyAdapter wholesale rather than appending, because
 * every request asks only for page 1.
 */
public class BillBuyFragment extends Fragment {
    private ListView lv_buyzhangdan;
    private String strstoken;

    private List<ZhangDanBean.ResultValueBean.ReturnCustomerConsumeRecorsBean> beanList;
    private BillBuyAdapter buyAdapter;

    private SmartRefreshLayout gmrefreshLayout;

    private LinearLayout ll_konglayout;
    private TextView tvkong_text;

    /**
     * Created with the fragment, so runnables posted from the OkHttp callback run on that thread's
     * looper, where touching views is allowed.
     */
    private Handler handler = new Handler();
    /**
     * The last filter sent by showList, replayed on pull-to-refresh. The defaults match the
     * unfiltered query that onResume sends: no pay type, date sign "0", no time range.
     */
    private String lastPaytype = "";
    private String lastDataSign = "0";
    private String lastBegintime = "";
    private String lastEndtime = "";


    /**
     * Callback slot exposed through a getter and setter so another component can hand one in.
     * Nothing in this file calls it.
     */
    public interface OnReaflshClick {
        void onClick();
    }

    private OnReaflshClick OnReaflshClick;

    public OnReaflshClick getOnReaflshClick() {
        return OnReaflshClick;
    }

    public void setOnReaflshClick(OnReaflshClick onReaflshClick) {
        OnReaflshClick = onReaflshClick;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.billbuyfragment, container, false);
        initView(view);
        return view;
    }

    /**
     * 初始化控件
     */
    private void initView(View view) {
        // The token is read once per view creation. If it is missing, requests carry an empty
        // Authorization value.
        strstoken = SharedPrefsUtil.getValue(getContext(), "TOKEN", "ISTOKEN", "");

        lv_buyzhangdan = (ListView) view.findViewById(R.id.lv_buyzhangdan);

        tvkong_text = (TextView) view.findViewById(R.id.tvkong_text);
        ll_konglayout = (LinearLayout) view.findViewById(R.id.ll_konglayout);
        gmrefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.gmrefreshLayout);

        // A pull repeats the exact last query instead of resetting filters. For example, after
        // setTypeRefresh("2") a pull sends paytype "2", datesign "0" and empty times.
        gmrefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                showList(lastPaytype, lastDataSign, lastBegintime, lastEndtime);
            }
        });


    }

    /**
     * 加载列表数据
     */
    public void showList(String paytype, String DataSign, String begintime, String endtime) {
        // Saved before the request starts, so a pull that begins while this call is still in
        // flight already repeats the new filter.
        lastPaytype = paytype;
        lastDataSign = DataSign;
        lastBegintime = begintime;
        lastEndtime = endtime;
        //pageindex:第几页
//        pagesize:每页个数
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strstoken);
        // Only page 1 is ever requested, with up to 80 rows. Older records beyond that are not
        // reachable from this list.
        map.put("pageindex", "1");
        map.put("pagesize", "80");
        // "1,3" is sent as one comma-joined value. BillConsumeFragment sends "3" alone to the same
        // endpoint.
        map.put("selecttype", "1,3");
        map.put("paytype", paytype);
        // Date sign "1" goes with a start and end time (setTimeRearfsh). "0" goes with empty times
        // (onResume, setTypeRefresh).
        map.put("datesign", DataSign);
        map.put("begintime", begintime);
        map.put("endtime", endtime);

        OkHttp3Utils.doPost("https://www.service.example:81/api/account/getcustomerconsumerecor", map, new Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                // The toast is shown straight from the callback. Only the refresh spinner is
                // stopped through the handler.
                ToastUtil.showToast(lv_buyzhangdan.getContext(), "网络错误");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        gmrefreshLayout.finishRefresh();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in the anonymous class's field for
                // the posted runnable to parse.
                body = response.body().string();
                Log.e("strzhangdan", body);
                // A delay of 0 just moves parsing and view updates onto the handler's thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Stops the spinner before parsing, so it also stops when parsing yields
                        // null and the method returns early.
                        gmrefreshLayout.finishRefresh();
                        ZhangDanBean zhangDanBean = OkHttp3Utils.fromJson(body, ZhangDanBean.class);
                        // A null parse result leaves the current list and visibility unchanged.
                        if (zhangDanBean == null) {
                            return;
                        }
                        // Any code other than 1 or 0 falls through with no view change and no
                        // message.
                        if (zhangDanBean.getResultCode() == 1) {
                            ll_konglayout.setVisibility(View.GONE);
                            lv_buyzhangdan.setVisibility(View.VISIBLE);
                            // This list is both the adapter's data and what the click listener
                            // reads by position. Because the listener reads the field, it always
                            // indexes into the latest loaded list.
                            beanList = zhangDanBean.getResultValue().getReturnCustomerConsumeRecors();
                            buyAdapter = new BillBuyAdapter(getActivity(), beanList);
                            lv_buyzhangdan.setAdapter(buyAdapter);
                            // The listener is reattached on every success. ListView keeps only one
                            // listener, so this replaces the previous one rather than adding to
                            // it.
                            lv_buyzhangdan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(getActivity(), BillBuyDetilsActivity.class);
                                    // The click position indexes beanList directly, with no header
                                    // or offset in between. Position 0 is the first record.
                                    Log.e("sss", beanList.get(position).getConsumeAmount());
                                    intent.putExtra("jine", beanList.get(position).getConsumeAmount());
                                    intent.putExtra("mingcheng", beanList.get(position).getProductDescript());
                                    intent.putExtra("num", beanList.get(position).getConsumeCnt());
                                    intent.putExtra("ren", beanList.get(position).getCreateUserName());
                                    intent.putExtra("huiguan", beanList.get(position).getConsumeHallName());
                                    intent.putExtra("riqi", beanList.get(position).getConsumeTime());
                                    intent.putExtra("fangshi", beanList.get(position).getPayName());
                                    startActivity(intent);
                                }
                            });
                        } else if (zhangDanBean.getResultCode() == 0) {
                            // A code of 0 hides the list and shows the empty-state layout. The old
                            // adapter stays attached behind it.
                            ll_konglayout.setVisibility(View.VISIBLE);
                            lv_buyzhangdan.setVisibility(View.GONE);
                        }
                    }
                }, 0);
            }
        });
    }

    /**
     * Same request and rendering as showList, but with page size 800. It also differs in three
     * ways: it does not overwrite the last-filter fields, so a later pull still repeats showList's
     * last query; it does not stop the refresh spinner; and it logs nothing.
     */
    public void showList2(String paytype, String DataSign, String begintime, String endtime) {
        //pageindex:第几页
//        pagesize:每页个数
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strstoken);
        map.put("pageindex", "1");
        map.put("pagesize", "800");
        map.put("selecttype", "1,3");
        map.put("paytype", paytype);
        map.put("datesign", DataSign);
        map.put("begintime", begintime);
        map.put("endtime", endtime);

        OkHttp3Utils.doPost("https://www.service.example:81/api/account/getcustomerconsumerecor", map, new Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(lv_buyzhangdan.getContext(), "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body = response.body().string();
                // Posted to the handler like showList, so the new adapter and listener are
                // installed on the handler's thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ZhangDanBean zhangDanBean = OkHttp3Utils.fromJson(body, ZhangDanBean.class);
                        if (zhangDanBean == null) {
                            return;
                        }
                        if (zhangDanBean.getResultCode() == 1) {
                            ll_konglayout.setVisibility(View.GONE);
                            lv_buyzhangdan.setVisibility(View.VISIBLE);
                            beanList = zhangDanBean.getResultValue().getReturnCustomerConsumeRecors();
                            buyAdapter = new BillBuyAdapter(getActivity(), beanList);
                            lv_buyzhangdan.setAdapter(buyAdapter);
                            lv_buyzhangdan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(getActivity(), BillBuyDetilsActivity.class);
                                    Log.e("sss", beanList.get(position).getConsumeAmount());
                                    intent.putExtra("jine", beanList.get(position).getConsumeAmount());
                                    intent.putExtra("mingcheng", beanList.get(position).getProductDescript());
                                    intent.putExtra("num", beanList.get(position).getConsumeCnt());
                                    intent.putExtra("ren", beanList.get(position).getCreateUserName());
                                    intent.putExtra("huiguan", beanList.get(position).getConsumeHallName());
                                    intent.putExtra("riqi", beanList.get(position).getConsumeTime());
                                    intent.putExtra("fangshi", beanList.get(position).getPayName());
                                    startActivity(intent);
                                }
                            });
                        } else if (zhangDanBean.getResultCode() == 0) {
                            ll_konglayout.setVisibility(View.VISIBLE);
                            lv_buyzhangdan.setVisibility(View.GONE);
                        }
                    }
                }, 0);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume sends the unfiltered query and overwrites the saved filter. A time or type
        // filter set earlier is dropped when the fragment comes back to the foreground.
        showList("", "0", "", "");
    }

    /**
     * Time-range filter: empties the current list, then requests records between the two times
     * with date sign "1".
     */
    public void setTimeRearfsh(final String startTime, final String endTime) {
        Log.e("starttime", startTime);
        Log.e("endtime", endTime);
        // Clears the list the adapter was built from and notifies the adapter, so the old rows go
        // away while the new request runs.
        if (beanList != null) beanList.clear();
        if (buyAdapter != null) buyAdapter.notifyDataSetChanged();
        showList("", "1", startTime, endTime);
        // This runs before the posted response handling, so it can only refresh the adapter that
        // exists right now. The new data arrives through a fresh adapter later.
        if (buyAdapter != null) buyAdapter.notifyDataSetChanged();
    }

    /**
     * Type filter: sends the pay type with date sign "0" and no time range, replacing any earlier
     * time filter.
     */
    public void setTypeRefresh(String type) {
        showList(type, "0", "", "");
    }
}
