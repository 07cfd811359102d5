/*
 * Lists the sleep-health reports of the device named by the "sn" extra, five at a time. onCreate
 * sets up the title and the refresh layout and fetches from offset 0. Pull-to-refresh resets page
 * to 1 and fetches offset 0 again. Load-more advances page only while the page count has not
 * passed the total count from the last response. Each response is parsed on the main thread:
 * offset 0 replaces the shared list and other offsets append to it, and one adapter over that list
 * is created once and notified afterwards. Tapping a row opens the detail screen only for reports
 * with AHI above zero.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.health;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.adapters.health.VitalSignsAdapter;
import com.obnenix.wy.bulaoguanjia.entity.health.HealthSignsBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 睡眠健康报告列表
 */
public class VitalSignsActivity extends AppCompatActivity {
    ListView iv_vitalsign;
    /**
     * Backing list shared with the adapter; it is cleared and appended in place, never replaced,
     * so notifyDataSetChanged sees the changes.
     */
    ArrayList<HealthSignsBean.ResultsBean> list;
    Handler handler = new Handler();
    private String sn;
    private SmartRefreshLayout health_refreshLayout;
    /**
     * Total number of reports reported by the last response; load-more compares against it.
     */
    int count;
    /**
     * 1-based index of the last requested page of five; offset = (page − 1) × 5.
     */
    private int page = 1;
    private VitalSignsAdapter vitalSignsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vital_signs);
        StatusBarUtils.setImage(this);
        new TitleBuilder(this).setLeftIco(R.drawable.ic_back)
                .setLeftIcoListening(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        finish();
                    }
                })
                .setTitleText("睡眠健康");
        initView();

        showVitalList(0);
    }
    /**
     * Same navigation hiding as elsewhere: API 12–18 hide only, 19+ also immersive-sticky, 11 and
     * below unchanged.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键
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
        sn = getIntent().getStringExtra("sn");
        list = new ArrayList<HealthSignsBean.ResultsBean>();
        iv_vitalsign = (ListView) findViewById(R.id.iv_vitalsign);
        health_refreshLayout = (SmartRefreshLayout) findViewById(R.id.health_refreshLayout);
        health_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // Page 1 maps to offset 0, which tells the response handler to clear the list
                // instead of appending.
                showVitalList((page - 1) * 5);
            }
        });
        health_refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener(){
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With count 12: page 1 gives 5−12<0 and loads offset 5, page 2 gives 10−12<0 and
                // loads offset 10, and page 3 gives 15−12>0 and stops. finishLoadmore runs at
                // once, not after the response arrives.
                if (page * 5 - count > 0) {
                    refreshlayout.finishLoadmore();
                } else {
                    page++;
                    showVitalList((page - 1) * 5);
                    refreshlayout.finishLoadmore();
                }
            }
        });
    }

    /**
     * The parameter is the record offset (skip) sent to the server, not the page number; a value
     * of 0 also means "start the list over".
     */
    public void showVitalList(final int page) {
        OkHttp3Utils.doGet("https://sleep.example/MSservice/yl/reportList?sn=" + sn + "&skip=" + page+"&limit=5&token=SERVICE_TOKEN_PLACEHOLDER",
                new Callback() {
                    private String responseBody;

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtil.showToast(VitalSignsActivity.this, "网络错误");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Stops the pull-to-refresh spinner on failure; this is done on
                                // the main thread through handler.
                                health_refreshLayout.finishRefresh();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read once on the callback thread and handed to the runnable
                        // through this field.
                        responseBody = response.body().string();
                        Log.e("strvital", responseBody);
                        handler.postDelayed(new Runnable() {
                            private List<HealthSignsBean.ResultsBean> results;

                            @Override
                            public void run() {
                                // The spinner stops before parsing, so it also stops when the JSON
                                // can't be parsed.
                                health_refreshLayout.finishRefresh();
                                HealthSignsBean healthSignsBean = OkHttp3Utils.fromJson(responseBody, HealthSignsBean.class);
                                if (healthSignsBean == null) {
                                    return;
                                }
                                results = healthSignsBean.getResults();
                                // count is updated from every response, so the load-more limit
                                // follows the server's current total.
                                count = healthSignsBean.getCount();
                                // Tests the captured offset, not the page field: only an offset-0
                                // fetch (first load or refresh) discards the old rows.
                                if (page == 0) {
                                    list.clear();
                                }
                                for (int i = 0; i < results.size(); i++) {
                                    list.add(results.get(i));
                                }
                                String s = new Gson().toJson(list);
                                Log.e("s", s);
                                // The adapter is built only on the first response; later responses
                                // reuse it through notifyDataSetChanged on the same list.
                                if (vitalSignsAdapter == null) {
                                    vitalSignsAdapter = new VitalSignsAdapter(VitalSignsActivity.this, list);
                                    iv_vitalsign.setAdapter(vitalSignsAdapter);
                                } else {
                                    vitalSignsAdapter.notifyDataSetChanged();
                                }
                                // Reattached after each response; it reads list at click time, so
                                // positions always match the current rows.
                                iv_vitalsign.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        Intent intent = new Intent(VitalSignsActivity.this, VitalSignDetilsActivity.class);
                                        // Only reports with AHI above zero open the detail screen,
                                        // which receives the report's objectId as "weburl"; others
                                        // show a toast instead.
                                        if (list.get(position).getAHI() > 0) {

                                            intent.putExtra("weburl", list.get(position).getObjectId());
                                            startActivity(intent);
                                        }else{
                                            ToastUtil.showToast(VitalSignsActivity.this,"该报告无效，或睡眠时间未达4小时以上");
                                        }
                                    }
                                });

                            }
                        }, 0);
                    }
                });
    }
    @Override
    protected void onResume(){
        super.onResume();
        // Re-applies navigation hiding each time the screen returns to the foreground.
        hideBottomUIMenu();
    }
}
