/*
 * Lets the user check collected sojourn entries and cancel them in bulk. onCreate builds the
 * views, then fetches the list once. The response is parsed on the main-thread handler and becomes
 * the adapter, and both the select-all box and the cancel button read that adapter's check map.
 * Confirming the dialog sends one cancel request per checked entry, and each successful reply
 * fetches the list again. onResume hides the navigation bar and sizes the title texts from a
 * stored font-size setting, and dismissing the dialog hides the bar again.
 */
package com.obnenix.wy.bulaoguanjia.activitys.sojour;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.adapters.sojour.SjCollectGuanliAdapter;
import com.obnenix.wy.bulaoguanjia.entity.club.ClubApplyforBean;
import com.obnenix.wy.bulaoguanjia.entity.sojour.SojourCollectBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 旅居收藏管理页面
 */

public class SjCollectGuanliActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_textback;
    private TextView tv_textright;
    private TextView tv_textcontent;
    private ListView lv_ljcollectguanli;
    private CheckBox cb_allxuan;
    private ImageView iv_cancelcollect;
    private LinearLayout ll_cancelcollect;
    /**
     * Stays null until the first successful list response, so the select-all listener and the
     * cancel button both return early before then.
     */
    private SjCollectGuanliAdapter sjCollectGuanliAdapter;
    private boolean all = true;
    private String strtoken;
    /**
     * Rows from the last successful list response; the cancel loop reads IDs from it by the same
     * position that keys the adapter's check map.
     */
    private List<SojourCollectBean.ResultValueBean.CustomerCollectionMobilesBean> beanList1;
    private AlertDialog dialog;
    /**
     * Built with the activity on the main thread, so the OkHttp callbacks post here to parse the
     * reply and touch views on that thread.
     */
    private Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sj_collect_guanli);
        StatusBarUtils.setImage(this);
        // initView must run first, because the request built in showCollectionList reads the token
        // that initView loads.
        initView();
        showCollectionList();
    }

    /**
     * API 12 to 18 only hide the navigation bar; from API 19 the sticky immersive flag is added,
     * so a swipe shows the bar briefly and it hides again. Below API 12 nothing changes.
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

    @Override
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();
        // The default 99 matches no branch, so the layout's own sizes stay; for example a stored 1
        // gives the title 21sp and the right-hand text 20sp.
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

    private void initView() {
        // The token is read once here and sent as the Authorization value by both the list request
        // and each cancel request.
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        iv_textback = findViewById(R.id.iv_textback);
        iv_textback.setBackgroundResource(R.drawable.ic_back);
        iv_textback.setOnClickListener(this);
        tv_textright = findViewById(R.id.tv_textright);
        tv_textright.setText("取消");
        tv_textright.setOnClickListener(this);
        tv_textcontent = findViewById(R.id.tv_textcontent);
        tv_textcontent.setText("我的收藏（旅居）");
        lv_ljcollectguanli = findViewById(R.id.lv_ljcollectguanli);
        cb_allxuan = findViewById(R.id.cb_allxuan);
        cb_allxuan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (sjCollectGuanliAdapter == null) {
                    return;
                }
                sjCollectGuanliAdapter.getMap();
//                全选监听
                if (b) {
                    // The box's new state goes to the adapter's initCheck, and the list is redrawn
                    // so every row shows it.
                    sjCollectGuanliAdapter.initCheck(true);
                    sjCollectGuanliAdapter.notifyDataSetChanged();
                } else {
                    sjCollectGuanliAdapter.initCheck(false);
                    sjCollectGuanliAdapter.notifyDataSetChanged();
                }
            }
        });
        iv_cancelcollect = findViewById(R.id.iv_cancelcollect);
        iv_cancelcollect.setOnClickListener(this);
        ll_cancelcollect = findViewById(R.id.ll_cancelcollect);
        ll_cancelcollect.setOnClickListener(this);
    }

    public void showCollectionList() {
        // Requests page 1 with size 200 of category "3", not-cancelled entries only, so at most
        // the first 200 are listed.
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        map.put("category", "3");
        map.put("iscancel", "0");
        map.put("pageindex", "1");
        map.put("pagesize", "200");
//        获取收藏列表
        OkHttp3Utils.doPost("https://api.collect-host.example:81/api/collertion/getcollertionlist", map, new Callback() {
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(SjCollectGuanliActivity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's callback thread and kept in a field of the callback
                // so the posted Runnable can parse it later.
                responseBody = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SojourCollectBean sojourCollectBean = OkHttp3Utils.fromJson(responseBody, SojourCollectBean.class);
                        if (sojourCollectBean == null) {
                            return;
                        }
                        // Result code 1 replaces the adapter with a new one over the fresh rows,
                        // which clears every earlier check.
                        if (sojourCollectBean.getResultCode() == 1) {
                            beanList1 = sojourCollectBean.getResultValue().get_CustomerCollectionMobiles();
                            sjCollectGuanliAdapter = new SjCollectGuanliAdapter(SjCollectGuanliActivity.this, beanList1);
                            lv_ljcollectguanli.setAdapter(sjCollectGuanliAdapter);
                        } else if (sojourCollectBean.getResultCode() == 0) {
                            // Result code 0 closes this page and returns to the previous screen;
                            // any other code only toasts the server message.
                            finish();
                        } else {
                            ToastUtil.showToast(SjCollectGuanliActivity.this, sojourCollectBean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_textback:
                finish();
                break;
            case R.id.tv_textright:
                finish();
                break;
            case R.id.iv_cancelcollect:
            case R.id.ll_cancelcollect:
                /**
                 * 取消收藏
                 */
                if (sjCollectGuanliAdapter == null) {
                    break;
                }
                // Positions whose checkbox was never touched may have no entry in the map.
                Map<Integer, Boolean> hashmap = sjCollectGuanliAdapter.getMap();
                int i1 = sjCollectGuanliAdapter.getCount();
                List<String> ids = new ArrayList<>();
//                移动标记 防止数组越界
                for (int i = 0; i < i1; i++) {
                    // The count does not change inside the loop, so i2 equals i; for example, with
                    // 5 rows, row 2 gives 2 - (5 - 5) = 2.
                    int i2 = i - (i1 - sjCollectGuanliAdapter.getCount());
                    // The null check is needed because unboxing a missing entry in the next test
                    // would throw.
                    if (hashmap.get(i) != null) {
                        if (hashmap.get(i)) {
                            ids.add(beanList1.get(i2).getID());
                        }
                    }
                }
                // With nothing checked no dialog appears and the list is only redrawn.
                if (!ids.isEmpty()) {
                    showCanCelCollect(ids);
                }
                sjCollectGuanliAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks one collection entry as cancelled with iscancel "1" and the given collection ID; on
     * success it toasts and fetches the list again.
     */
    public void Cancel(final String id) {
//        POST /api/collertion/editcollertion 编辑收藏   参数 collertionid收藏ID iscancel是否取消收藏0未取消1已取消
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        map.put("collertionid", id);
        map.put("iscancel", "1");
        OkHttp3Utils.doPost("https://api.collect-host.example:81/api/collertion/editcollertion", map, new Callback() {
            private String strcollectback;

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(SjCollectGuanliActivity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                strcollectback = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean clubApplyforBean = OkHttp3Utils.fromJson(strcollectback, ClubApplyforBean.class);
                        if (clubApplyforBean == null) {
                            return;
                        }
                        if (clubApplyforBean.getResultCode() == 1) {
                            ToastUtil.showToast(SjCollectGuanliActivity.this, "取消成功");
                            showCollectionList();
                            sjCollectGuanliAdapter.notifyDataSetChanged();
                        } else if (clubApplyforBean.getResultCode() != 3) {
                            ToastUtil.showToast(SjCollectGuanliActivity.this, "取消失败" + clubApplyforBean.getResultCode());
                        }
                    }
                }, 0);
            }
        });
    }

    /**
     * The confirm row sends the cancel requests and the dismiss row only closes; back or an
     * outside touch also closes, since the dialog is cancelable.
     */
    public void showCanCelCollect(final List<String> ids) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.alerdialog1, null);
        LinearLayout ll_aldqueren = view.findViewById(R.id.ll_aldqueren);
        LinearLayout ll_aldqvxiao = view.findViewById(R.id.ll_aldqvxiao);
        TextView tv_altitle = view.findViewById(R.id.tv_altitle);
        tv_altitle.setText("您是否确认取消收藏？");
        final AlertDialog dialog = builder.setView(view).setCancelable(true).create();
        ll_aldqueren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each ID gets its own independent request, so three checked entries give three
                // requests and up to three success toasts and list reloads.
                for (String id : ids) {
                    Cancel(id);
                }
                dialog.dismiss();
            }
        });
        ll_aldqvxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // The dismiss listener hides the navigation bar again after every way of closing the
        // dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideBottomUIMenu();
            }
        });
    }

}
