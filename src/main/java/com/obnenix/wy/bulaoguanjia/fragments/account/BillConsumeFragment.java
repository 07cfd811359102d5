/*
 * Shows only consume-type records (selecttype "3") in a pull-to-refresh list. onResume, a pull,
 * and two public filter setters all feed showList. showList remembers its last arguments, posts
 * the token and filter to the consume-record endpoint, and applies the parsed reply on the
 * handler's thread. A result code of 1 installs a fresh adapter. A result code of 0 shows the
 * empty-state layout. Unlike the buy bill list, rows here have no click action.
 */
package com.obnenix.wy.bulaoguanjia.fragments.account;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.adapters.account.ConsumeAdapter;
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

public class BillConsumeFragment extends Fragment {
    private String strstoken;

    private ListView lv_xiaofei;
    private ConsumeAdapter consumeAdapter;
    private List<ZhangDanBean.ResultValueBean.ReturnCustomerConsumeRecorsBean> beanList;
    private SmartRefreshLayout xfrefreshLayout;


    /**
     * Created with the fragment, so runnables posted from the network callback run on that thread,
     * where the views may be changed.
     */
    private Handler handler = new Handler();
    /**
     * The last filter, replayed by pull-to-refresh. The defaults equal the onResume query.
     */
    private String lastPaytype = "";
    private String lastDataSign = "0";
    private String lastBegintime = "";
    private String lastEndtime = "";

    private LinearLayout ll_konglayout;
    private TextView tvkong_text;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.billconsumefragment, container, false);
        initView(view);
        return view;
    }

    /**
     * 初始化控件
     */
    private void initView(View view) {
        strstoken = SharedPrefsUtil.getValue(getContext(), "TOKEN", "ISTOKEN", "");

        lv_xiaofei = (ListView) view.findViewById(R.id.lv_xiaofei);
        tvkong_text = (TextView) view.findViewById(R.id.tvkong_text);
        ll_konglayout = (LinearLayout) view.findViewById(R.id.ll_konglayout);
        xfrefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.xfrefreshLayout);

        // A pull reuses the stored filter. After setTimeRefresh("a", "b"), for example, it sends
        // datesign "1" with begintime "a" and endtime "b".
        xfrefreshLayout.setOnRefreshListener(new OnRefreshListener() {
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
        // Stored before sending, so the filter is remembered even if this request fails.
        lastPaytype = paytype;
        lastDataSign = DataSign;
        lastBegintime = begintime;
        lastEndtime = endtime;
        //pageindex:第几页
//        pagesize:每页个数
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strstoken);
        map.put("pageindex", "1");
        map.put("pagesize", "80");
        // Restricts results to selecttype "3". Only page 1 with up to 80 rows is fetched.
        map.put("selecttype", "3");
        map.put("paytype", paytype);
        map.put("datesign", DataSign);
        map.put("begintime", begintime);
        map.put("endtime", endtime);

        OkHttp3Utils.doPost("https://www.service.example:81/api/account/getcustomerconsumerecor", map, new Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(lv_xiaofei.getContext(), "网络错误");
                // Only the spinner stop goes through the handler. The toast is shown straight from
                // the callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        xfrefreshLayout.finishRefresh();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body = response.body().string();
                Log.e("strzhangdan", body);
                // Parsing and view updates are posted with zero delay, so they run on the
                // handler's thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Spinner stops first, so it also stops when the parse is null and the
                        // runnable returns.
                        xfrefreshLayout.finishRefresh();
                        ZhangDanBean zhangDanBean = OkHttp3Utils.fromJson(body, ZhangDanBean.class);
                        if (zhangDanBean == null) {
                            return;
                        }
                        // Codes other than 1 and 0 leave the views as they are.
                        if (zhangDanBean.getResultCode() == 1) {
                            ll_konglayout.setVisibility(View.GONE);
                            lv_xiaofei.setVisibility(View.VISIBLE);
                            beanList = zhangDanBean.getResultValue().getReturnCustomerConsumeRecors();
                            consumeAdapter = new ConsumeAdapter(getActivity(), beanList);
                            lv_xiaofei.setAdapter(consumeAdapter);
                        } else if (zhangDanBean.getResultCode() == 0) {
                            // An empty result shows the placeholder layout and hides the list.
                            ll_konglayout.setVisibility(View.VISIBLE);
                            lv_xiaofei.setVisibility(View.GONE);
                        }
                    }
                }, 0);

            }
        });
    }

    /**
     * Every resume resets to the unfiltered query and overwrites the saved filter.
     */
    @Override
    public void onResume() {
        super.onResume();
        showList("", "0", "", "");
    }


    /**
     * Empties the current list, then requests the given time range with date sign "1". The notify
     * afterwards runs before the posted response handling.
     */
    public void setTimeRefresh(String starttime, String endtime) {
        if (beanList != null) beanList.clear();
        showList("", "1", starttime, endtime);
        if (consumeAdapter != null) consumeAdapter.notifyDataSetChanged();
    }

    /**
     * Filters by pay type with date sign "0" and no time range. The notify refreshes the current
     * adapter, not the one the response will build.
     */
    public void setTypeRefresh(String type) {
        showList(type, "0", "", "");
        if (consumeAdapter != null) consumeAdapter.notifyDataSetChanged();
    }
}
