/*
 * Shows the customer's cash recharge records in a pull-to-refresh list, fetched by a POST request
 * filtered by date sign, time range and pay type. showList remembers the last filter values, so a
 * pull gesture repeats the same query. onResume reloads with no filters, while the two
 * set...Refresh methods let the host pick a time range or a pay type. The network callbacks hand
 * parsing and view changes to a Handler, which then shows either the record list or the
 * empty-state layout.
 */
package com.obnenix.wy.bulaoguanjia.fragments.account;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.adapters.account.RechageAdapter;
import com.obnenix.wy.bulaoguanjia.entity.account.RechageBean;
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

public class RechargeFragment extends Fragment  {
    /**
     * Bound to the looper of the thread that builds the fragment; the OkHttp callbacks below run
     * off that thread, so view work is posted through it.
     */
    private Handler handler=new Handler();
    /**
     * Filters of the most recent showList call, replayed by pull-to-refresh; they start as the
     * same unfiltered query that onResume sends.
     */
    private String lastDatesign = "0";
    private String lastBegintime = "";
    private String lastEndtime = "";
    private String lastPaytype = "";
    private ListView lv_chongzhi;
    private RechageAdapter rechageAdapter;
    private LinearLayout ll_konglayout;
    private TextView tvkong_text;
    private String strstoken;
    private SmartRefreshLayout czrefreshLayout;
    private List<RechageBean.ResultValueBean.ReturnCashRechargeRecordsBean> beanList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutInflater from = LayoutInflater.from(getContext());
        View view = from.inflate(R.layout.recharge_fragment, container,false);
        initView(view);
        return  view;
    }

    private void initView(View view) {
        // Token read once when the view is built and sent as the Authorization entry of every
        // request; it is an empty string if none is stored.
        strstoken = SharedPrefsUtil.getValue(getContext(), "TOKEN", "ISTOKEN", "");
        lv_chongzhi = (ListView) view.findViewById(R.id.lv_chongzhi);
        tvkong_text = (TextView) view.findViewById(R.id.tvkong_text);
        ll_konglayout = (LinearLayout) view.findViewById(R.id.ll_konglayout);
        czrefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.czrefreshLayout);
        czrefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Repeats the last query rather than resetting it, so a pull keeps the chosen time
                // range or pay type.
                showList(lastDatesign, lastBegintime, lastEndtime, lastPaytype);
            }
        });

    }


    /**
     * Stores the filters first so a later pull repeats them, then asks for page 1 with up to 50
     * records; callers pass datesign "1" when they give a time range and "0" otherwise.
     */
    public void showList(String datesign, String begintime, String endtime, String paytype){
        lastDatesign = datesign;
        lastBegintime = begintime;
        lastEndtime = endtime;
        lastPaytype = paytype;
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization",strstoken );
        map.put("pageindex", "1");
        map.put("pagesize", "50");
        map.put("datesign", datesign);
        map.put("begintime",  begintime);
        map.put("endtime",  endtime);
        map.put("paytype",   paytype);
        OkHttp3Utils.doPost("https://www.service.example:81/api/account/getcustomercashrechargerecord",  map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(lv_chongzhi.getContext(), "网络错误");
                // Stops the refresh spinner on the handler's thread even when the request fails.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        czrefreshLayout.finishRefresh();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the callback thread, and only the finished string is
                // carried into the posted Runnable.
                final String string = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The spinner is stopped before parsing, so it also ends when fromJson
                        // returns null and the method returns early.
                        czrefreshLayout.finishRefresh();
                        RechageBean rechageBean = OkHttp3Utils.fromJson(string, RechageBean.class);
                        if (rechageBean == null) {
                            return;
                        }
                        // Code 1 builds a fresh adapter over the returned records and shows the
                        // list; code 0 shows the empty layout; any other code leaves both views as
                        // they were.
                        if (rechageBean.getResultCode() == 1) {
                            ll_konglayout.setVisibility(View.GONE);
                            lv_chongzhi.setVisibility(View.VISIBLE);
                            beanList = rechageBean.getResultValue().getReturnCashRechargeRecords();
                            rechageAdapter = new RechageAdapter(getActivity(), beanList);
                            lv_chongzhi.setAdapter(rechageAdapter);

                        } else if (rechageBean.getResultCode() == 0) {
                            ll_konglayout.setVisibility(View.VISIBLE);
                            lv_chongzhi.setVisibility(View.GONE);
                        }
                    }
                },0);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment reloads the unfiltered list and overwrites the stored
        // filters, so a filter chosen earlier is dropped here.
        showList("0", "", "","");
    }

    //根据时间刷新页面
    public void setTimeRefresh(String begintime,String endtime){
        // Empties the current rows and notifies the adapter, so the old records disappear while
        // the asynchronous request runs; the response then installs a new adapter.
        if (beanList != null) {
            beanList.clear();
        }
        showList("1", begintime, endtime,"");
        if (rechageAdapter != null) {
            rechageAdapter.notifyDataSetChanged();
        }
    }
    //根据类型刷新页面
    public void setTypeRefresh(String paytype){
        if (beanList != null) {
            beanList.clear();
        }
        showList("0", "", "", paytype);
        if (rechageAdapter != null) {
            rechageAdapter.notifyDataSetChanged();
        }
    }


}
