/*
 * Loads and shows the praise list for one item, whose id arrives as the intent extra "id".
 * onCreate binds the list and reads the saved token and the id in initView, then calls
 * showAddZanList, which posts a single request. The response text is read on the network callback
 * thread and handed to the handler, whose Runnable parses it and fills lv_zanlist on the main
 * thread. Tapping a row opens PersonalprofileActivity for that row's creator id, and the title's
 * back icon finishes the activity; onResume hides the navigation bar again each time the screen
 * returns.
 */
package com.obnenix.wy.bulaoguanjia.activitys.blgroup;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.club.PersonalprofileActivity;
import com.obnenix.wy.bulaoguanjia.adapters.blgroup.ZanListAdapter;
import com.obnenix.wy.bulaoguanjia.entity.blgroup.ZanListBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ZanListActivity extends AppCompatActivity implements View.OnClickListener {

    private ListView lv_zanlist;
    /**
     * Created with the activity on the main thread, so Runnables posted to it run where views may
     * be touched.
     */
    private Handler handler=new Handler();
    private String id;
    private String strtoken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zan_list);
        StatusBarUtils.setImage(this);
        new TitleBuilder(this).setTitleText("点赞列表").setLeftIco(R.drawable.ic_back)
                .setLeftIcoListening(this);
        // initView must come first: showAddZanList reads strtoken and id, which stay null until it
        // has run.
        initView();
        showAddZanList();
    }

    // 隐藏虚拟按键
    protected void hideBottomUIMenu() {
        // 隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower
            // api
            View v = this.getWindow().getDecorView();
            // Only API 12 to 18 reach this branch, which hides the navigation bar alone; on API 11
            // or lower neither branch runs and nothing changes.
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            // for new api versions.
            View decorView = getWindow().getDecorView();
            // From API 19 the sticky immersive flag is added, so a swipe shows the bars only
            // briefly before they hide again; on API 21, for example, both flags are set.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    private void initView() {
       // The saved token, read with an empty fallback, is sent as the Authorization parameter.
       strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        lv_zanlist=(ListView)findViewById(R.id.lv_zanlist);
        id=getIntent().getStringExtra("id");
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();
    }

    /**
     * Requests page 1 with a page size of 500 in one call. A success only replaces the adapter, so
     * calling this again rebuilds the list rather than appending to it.
     */
    public void showAddZanList()  {
            HashMap<String, String> params = new HashMap<>();
            params.put("Authorization", strtoken);
            params.put("relationid", id);
            params.put("isread", "0");
            params.put("praisestatus", "1");
            params.put("pageindex", "1");
            params.put("pagesize", "500");
            OkHttp3Utils.doPost("https://api.example:81/api/comment/getpraise", params, new Callback() {

                private String responseBody;

                @Override
                public void onFailure(Call call, IOException e) {
                    ToastUtil.showToast(ZanListActivity.this, "网络错误");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read here on OkHttp's callback thread, where the blocking read
                    // stays off the main thread; only the stored string crosses to the Runnable.
                    responseBody = response.body().string();
                    // A delay of 0 queues the Runnable on the main thread right away, and the
                    // parsing and adapter setup happen there.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ZanListBean bean = OkHttp3Utils.fromJson(responseBody, ZanListBean.class);
                            // A null parse result leaves the list as it was.
                            if (bean == null) {
                                return;
                            }
                            //点赞集合
                            if (bean.getResultCode() == 1) {
                                final List<ZanListBean.ResultValueBean.PraiseMobilesBean> praiseMobiles = bean.getResultValue().get_PraiseMobiles();
                                ZanListAdapter zanListAdapter=new ZanListAdapter(ZanListActivity.this,praiseMobiles);
                                zanListAdapter.setOnButtonClick(new ZanListAdapter.OnButtonClick() {
                                    @Override
                                    public void onClick(int i) {
                                        Intent intent=new Intent(ZanListActivity.this, PersonalprofileActivity.class);
                                        intent.putExtra("CustomerId",praiseMobiles.get(i).getCreateCustomerId());
                                        startActivity(intent);
                                    }
                                });
                                lv_zanlist.setAdapter(zanListAdapter);
                                Log.e("iii",""+praiseMobiles.size());
                            } else if (bean.getResultCode() == 0) {

                            }
                        }
                    }, 0);
                }
            });
    }

    @Override
    public void onClick(View v) {
        // Only the title's left icon is handled here; TitleBuilder registered this activity as its
        // listener in onCreate.
        switch (v.getId()) {
            case R.id.title_leftIco:
                finish();
                break;
        }
    }
}
