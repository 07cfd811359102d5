/*
 * Shows the user's collected sojourn entries as a read-only list, with a button that opens the
 * manager page. The list is fetched on every onResume rather than in onCreate, so coming back from
 * the manager reloads it. The reply is parsed on the main-thread handler. Result code 1 fills the
 * list and shows the manage button. Any other code shows the empty layout and hides the list and
 * the button, and codes other than 0 also toast the server message.
 */
package com.obnenix.wy.bulaoguanjia.activitys.sojour;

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
import com.obnenix.wy.bulaoguanjia.adapters.sojour.SojourCollectAdapter;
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

/**
 * 旅居收藏页面
 */

public class SojourCollectionActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_textback;
    private TextView tv_textcontent;
    private TextView tv_textright;
    private ListView lv_sojourcollect;
    /**
     * Raw body of the latest list reply, kept so the posted Runnable can parse it on the main
     * thread.
     */
    private String strcollect;
    private SojourCollectAdapter sojourCollectAdapter;

    private String strtoken;
    private List<SojourCollectBean.ResultValueBean.CustomerCollectionMobilesBean> beanList1;
    private List<SojourCollectBean.ResultValueBean.CustomerCollectionMobilesBean> beanList;
    /**
     * Built with the activity on the main thread, so posting to it moves the reply handling off
     * OkHttp's callback thread.
     */
    private Handler handler = new Handler();
    /**
     * The empty-state layout, shown in place of the list whenever the reply's result code is not
     * 1.
     */
    private LinearLayout ll_konglayout;
    private TextView tvkong_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sojour_collection);
        StatusBarUtils.setImage(this);
        initView();
    }

    private void initView() {
        // The token is read once here and is needed by every list request made later from
        // onResume.
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        iv_textback = findViewById(R.id.iv_textback);
        iv_textback.setBackgroundResource(R.drawable.ic_back);
        iv_textback.setOnClickListener(this);
        tv_textright = findViewById(R.id.tv_textright);
        tv_textright.setOnClickListener(this);
        tv_textright.setText("管理");
        tv_textcontent = findViewById(R.id.tv_textcontent);
        tv_textcontent.setText("我的收藏（旅居）");
        lv_sojourcollect = findViewById(R.id.lv_sojourcollect);

        tvkong_text = findViewById(R.id.tvkong_text);
        ll_konglayout = findViewById(R.id.ll_konglayout);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_textback:
                finish();
                break;
            case R.id.tv_textright:
                // Opens the manager with no transition animation; when it closes, this page's
                // onResume reloads the list.
                startActivity(new Intent(this, SjCollectGuanliActivity.class));
                this.overridePendingTransition(0, 0);
                break;
        }
    }

    /**
     * API 12 to 18 only hide the navigation bar; from API 19 the sticky immersive flag is added,
     * and below API 12 nothing changes.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Requests page 1 with size 200 of category "3", not-cancelled entries only, so at most the
     * first 200 entries appear.
     */
    public void showCollectionList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        map.put("category", "3");
        map.put("iscancel", "0");
        map.put("pageindex", "1");
        map.put("pagesize", "200");
//        获取收藏列表
        OkHttp3Utils.doPost("https://api.collect-host.example:81/api/collertion/getcollertionlist", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(SojourCollectionActivity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                strcollect = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SojourCollectBean sojourCollectBean = OkHttp3Utils.fromJson(strcollect, SojourCollectBean.class);
                        if (sojourCollectBean == null) {
                            return;
                        }
                        // Result code 1 makes the list and the manage button visible again,
                        // undoing any empty state left by an earlier load.
                        if (sojourCollectBean.getResultCode() == 1) {
                            ll_konglayout.setVisibility(View.GONE);
                            lv_sojourcollect.setVisibility(View.VISIBLE);
                            tv_textright.setVisibility(View.VISIBLE);

                            beanList1 = sojourCollectBean.getResultValue().get_CustomerCollectionMobiles();
                            sojourCollectAdapter = new SojourCollectAdapter(SojourCollectionActivity.this, beanList1);
                            lv_sojourcollect.setAdapter(sojourCollectAdapter);
                        } else if (sojourCollectBean.getResultCode() == 0) {
                            ll_konglayout.setVisibility(View.VISIBLE);
                            lv_sojourcollect.setVisibility(View.GONE);
                            tv_textright.setVisibility(View.GONE);


                        } else {
                            // Any other code gives the same empty state and also toasts the server
                            // message.
                            ll_konglayout.setVisibility(View.VISIBLE);
                            lv_sojourcollect.setVisibility(View.GONE);
                            tv_textright.setVisibility(View.GONE);
                            ToastUtil.showToast(SojourCollectionActivity.this, sojourCollectBean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();
        // The list request runs on each resume, including the first, because onCreate does not
        // start one.
        showCollectionList();

        // The default 99 matches no branch, so the layout's own sizes stay; for example a stored 2
        // gives the title 23sp and the manage text 21sp.
        int fontsize = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 99);
        if (fontsize == 0) {
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else if (fontsize == 1) {
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        } else if (fontsize == 2) {
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
        }

    }
}
