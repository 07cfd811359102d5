/*
 * Screen listing the user's club favorites. Each onResume posts the saved token with fixed filters
 * (category 1, iscancel 0, first page of up to 200 items) to the collection endpoint, parses the
 * reply into SojourCollectBean, and shows either the list with the 管理 button or the empty layout.
 * OkHttp callbacks arrive off the main thread, so every view change is posted through the handler
 * field. The 管理 button opens the management screen, and because the query runs again on resume,
 * changes made there show on return. The title size follows a saved font-size preference.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.club.ClubCollectGuanLiActivity;
import com.obnenix.wy.bulaoguanjia.adapters.club.ClubCollectAdapter;
import com.obnenix.wy.bulaoguanjia.entity.sojour.SojourCollectBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

//社团收藏
public class ClubCollectActivity extends AppCompatActivity implements View.OnClickListener {


    private ImageView iv_textback;
    private TextView tv_textright;
    private TextView tv_textcontent;
    private ListView lv_clubcollect;
    private TextView tvkong_text;
    private List<SojourCollectBean.ResultValueBean.CustomerCollectionMobilesBean> beanList, beanList1;
    private LinearLayout ll_konglayout;
    /**
     * Created when Android builds the activity on the main thread, so runnables posted to it run
     * on the UI thread, where views may be changed.
     */
    private Handler handler = new Handler();
    private String strtoken;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clubcollect);
        initView();
        StatusBarUtils.setImage(this);
    }


    private void initView() {
        // Read once here from prefs file "TOKEN" under key "ISTOKEN", empty if absent, and later
        // sent as the Authorization parameter.
        strtoken = SharedPrefsUtil.getValue(ClubCollectActivity.this, "TOKEN", "ISTOKEN", "");

        iv_textback = (ImageView) findViewById(R.id.iv_textback);
        iv_textback.setBackgroundResource(R.drawable.ic_back);
        iv_textback.setOnClickListener(this);
        tv_textright = (TextView) findViewById(R.id.tv_textright);
        tv_textright.setText("管理");
        tv_textright.setOnClickListener(this);
        tv_textcontent = (TextView) findViewById(R.id.tv_textcontent);
        tv_textcontent.setText("我的收藏（社团）");
        lv_clubcollect = (ListView) findViewById(R.id.lv_clubcollect);
        tvkong_text = (TextView) findViewById(R.id.tvkong_text);
        tvkong_text.setOnClickListener(this);
        ll_konglayout = (LinearLayout) findViewById(R.id.ll_konglayout);
        ll_konglayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon and the 管理 text have cases; other registered views fall through and
        // do nothing.
        switch (v.getId()) {
            case R.id.iv_textback:
                ClubCollectActivity.this.finish();

                break;
            case R.id.tv_textright:
                startActivity(new Intent(ClubCollectActivity.this, ClubCollectGuanLiActivity.class));
                break;
        }
    }


    /**
     * Runs on every resume, so the list is rebuilt with a new adapter each time the screen comes
     * back into view.
     */
    public void showCollectionList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        params.put("category", "1");
        params.put("iscancel", "0");
        params.put("pageindex", "1");
        params.put("pagesize", "200");
        OkHttp3Utils.doPost("https://www.app-server.example:81/api/collertion/getcollertionlist", params, new Callback() {
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ll_konglayout.setVisibility(View.VISIBLE);
                        lv_clubcollect.setVisibility(View.GONE);
                        tv_textright.setVisibility(View.GONE);
                        ToastUtil.showToast(ClubCollectActivity.this, "网络连接失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the callback thread and kept in a field so the posted
                // runnable can parse it on the main thread.
                responseBody = response.body().string();
                // A delay of 0 just queues the runnable on the main thread.
                handler.postDelayed(new Runnable() {
                    @Override

                    public void run() {
                        SojourCollectBean bean = OkHttp3Utils.fromJson(responseBody, SojourCollectBean.class);
                        // Unparseable JSON shows the empty state without any toast.
                        if (bean == null) {
                            ll_konglayout.setVisibility(View.VISIBLE);
                            lv_clubcollect.setVisibility(View.GONE);
                            tv_textright.setVisibility(View.GONE);
                            return;
                        }
                        // Result code 1 means success: list and 管理 become visible and a new
                        // adapter is bound to the returned items.
                        if (bean.getResultCode() == 1) {
                            ll_konglayout.setVisibility(View.GONE);
                            lv_clubcollect.setVisibility(View.VISIBLE);
                            tv_textright.setVisibility(View.VISIBLE);
                            beanList = bean.getResultValue().get_CustomerCollectionMobiles();
                            ClubCollectAdapter clubCollectAdapter = new ClubCollectAdapter(ClubCollectActivity.this, beanList);
                            lv_clubcollect.setAdapter(clubCollectAdapter);
                            beanList1 = bean.getResultValue().get_CustomerCollectionMobiles();


                        } else if (bean.getResultCode() == 0) {
                            ll_konglayout.setVisibility(View.VISIBLE);
                            lv_clubcollect.setVisibility(View.GONE);
                            tv_textright.setVisibility(View.GONE);

                        } else {
                            ll_konglayout.setVisibility(View.VISIBLE);
                            lv_clubcollect.setVisibility(View.GONE);
                            tv_textright.setVisibility(View.GONE);
                            ToastUtil.showToast(ClubCollectActivity.this, bean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }


    /**
     * API 12 to 18 only hides the navigation bar; from API 19 sticky immersive mode lets a swipe
     * reveal the bars briefly before they hide again.
     */
    protected void hideBottomUIMenu() {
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

    @Override
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();
        showCollectionList();
        //1 中 2大
        int where = SharedPrefsUtil.getValue(ClubCollectActivity.this, "STARTPAGE", "WHISESIZE", 99);
        // Preference default 99 leaves the layout size unchanged; values 0, 1 and 2 set the title
        // to 18, 21 and 24 sp.
        if (where == 0) {
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (where == 1) {
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
        } else if (where == 2) {
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        }
    }


}
