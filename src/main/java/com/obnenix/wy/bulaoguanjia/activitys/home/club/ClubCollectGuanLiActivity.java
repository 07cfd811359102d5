/*
 * Manages the user's club favorites: it lists them, lets the user tick rows or tick all, and after
 * confirmation cancels each ticked favorite. onResume loads the list into a new
 * ClubCollectGuanLiAdapter. Tapping the cancel area collects the ids of ticked rows from the
 * adapter's position-to-boolean map. showCanCelCollect then asks for confirmation, and Cancel
 * sends one edit request per id, reloading the list after each success. Network callbacks hand
 * their work to the main thread through the handler field.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.club;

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
import com.obnenix.wy.bulaoguanjia.adapters.club.ClubCollectGuanLiAdapter;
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

public class ClubCollectGuanLiActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView iv_textback;
    private TextView tv_textcontent;
    private TextView tv_textright;
    private String strtoken;
    private ListView lv_clubcollectguanli;
    private ClubCollectGuanLiAdapter guanLiAdapter;
    private List<SojourCollectBean.ResultValueBean.CustomerCollectionMobilesBean> beanList;
    private AlertDialog dialog;
    private CheckBox cbgl_allxuan;
    /**
     * Created when the activity is constructed on the main thread, so runnables posted to it run
     * where views may be changed.
     */
    private Handler handler = new Handler();
    private ImageView iv_cbcancelcollect;
    private LinearLayout ll_cbcancelcollect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView runs here, before onResume first loads the list, so the views and token are
        // ready for it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_collect_guan_li);
        StatusBarUtils.setImage(this);
        initView();
    }


    // 适配 android4.4以上隐藏状态栏
    protected void hideBottomUIMenu() {
        // 隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower
            // Same split as in the auditing screen: only the navigation bar is hidden on API 12 to
            // 18, and sticky immersive mode is used from 19. It also runs again when the confirm
            // dialog closes.
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }


    //查看列表
    public void showCollectionList() {
        // Fixed query: page 1 with up to 200 entries, so only those entries can be shown or
        // selected.
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        map.put("category", "1");
        map.put("iscancel", "0");
        map.put("pageindex", "1");
        map.put("pagesize", "200");
        OkHttp3Utils.doPost("https://api.example:81/api/collertion/getcollertionlist", map, new Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(ClubCollectGuanLiActivity.this, "网络请求失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body = response.body().string();
                // A delay of 0 queues the runnable for the next pass of the main loop, the same
                // effect as post.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SojourCollectBean sojourCollectBean = OkHttp3Utils.fromJson(body, SojourCollectBean.class);
                        if (sojourCollectBean == null) {
                            return;
                        }
                        if (sojourCollectBean.getResultCode() == 1) {
                            lv_clubcollectguanli.setVisibility(View.VISIBLE);
                            tv_textright.setVisibility(View.VISIBLE);
                            // beanList and a new adapter are replaced together, so positions in
                            // the adapter's map line up with beanList indexes.
                            beanList = sojourCollectBean.getResultValue().get_CustomerCollectionMobiles();
                            guanLiAdapter = new ClubCollectGuanLiAdapter(ClubCollectGuanLiActivity.this, beanList);
                            lv_clubcollectguanli.setAdapter(guanLiAdapter);

                        } else if (sojourCollectBean.getResultCode() == 0) {
                            // Result code 0 closes the screen and shows the server message.
                            finish();
                            ToastUtil.showToast(ClubCollectGuanLiActivity.this, sojourCollectBean.getMessage());

                        } else {
                            // Other codes hide the right-hand text and toast the message, leaving
                            // any previous list in place.
                            tv_textright.setVisibility(View.GONE);
                            ToastUtil.showToast(ClubCollectGuanLiActivity.this, sojourCollectBean.getMessage());
                        }

                    }
                }, 0);
            }
        });

    }

    //初始化控件
    private void initView() {
        // Token read from the same "TOKEN"/"ISTOKEN" preference as the other screens, with an
        // empty string when it is missing.
        strtoken = SharedPrefsUtil.getValue(ClubCollectGuanLiActivity.this, "TOKEN", "ISTOKEN", "");
        iv_textback = findViewById(R.id.iv_textback);
        iv_textback.setBackgroundResource(R.drawable.ic_back);
        iv_textback.setOnClickListener(this);

        tv_textright = findViewById(R.id.tv_textright);
        tv_textright.setText("取消");
        tv_textright.setOnClickListener(this);
        tv_textcontent = findViewById(R.id.tv_textcontent);
        tv_textcontent.setText("我的收藏（社团）");
        lv_clubcollectguanli = findViewById(R.id.lv_clubcollectguanli);

        cbgl_allxuan = findViewById(R.id.cbgl_allxuan);
        iv_cbcancelcollect = findViewById(R.id.iv_cbcancelcollect);
        ll_cbcancelcollect = findViewById(R.id.ll_cbcancelcollect);
        ll_cbcancelcollect.setOnClickListener(this);


        //checkbox控制全选
        cbgl_allxuan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking before the first successful load does nothing, because no adapter exists
                // yet.
                if (guanLiAdapter == null) {
                    return;
                }
                guanLiAdapter.getMap();

                if (isChecked) {
                    // initCheck sets every row to the box's state, and the redraw makes the ticks
                    // visible.
                    guanLiAdapter.initCheck(true);
                    guanLiAdapter.notifyDataSetChanged();
                } else {
                    guanLiAdapter.initCheck(false);
                    guanLiAdapter.notifyDataSetChanged();
                }


            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();
        showCollectionList();
        // Default 99 keeps layout sizes. Levels 0, 1 and 2 set title and right text to 18/17,
        // 21/20 and 23/21 sp.
        int whisesize = SharedPrefsUtil.getValue(ClubCollectGuanLiActivity.this, "STARTPAGE", "WHISESIZE", 99);
        if (whisesize == 0) {
            //100%页面
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

        } else if (whisesize == 1) {
            //125%页面
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        } else if (whisesize == 2) {
            //150%页面
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);

        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_textback:
                finish();
                break;
            case R.id.tv_textright:
                //取消
                finish();
                break;

            case R.id.ll_cbcancelcollect:
                // Nothing is cancelled until a list has loaded.
                if (guanLiAdapter == null) {
                    break;
                }
                Map<Integer, Boolean> map = guanLiAdapter.getMap();
                int count = guanLiAdapter.getCount();
                List<String> ids = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // count was just read from getCount() and nothing changes the adapter inside
                    // the loop, so index equals i.
                    int index = i - (count - guanLiAdapter.getCount());
                    // Missing or false entries are skipped. For example, with 3 rows and a map
                    // {0:true, 2:true}, ids becomes the IDs of beanList items 0 and 2.
                    if (map.get(i) != null && map.get(i) == true) {
                        ids.add(beanList.get(index).getID());
                    }
                }
                // With no ticked rows, no dialog is shown.
                if (!ids.isEmpty()) {
                    showCanCelCollect(ids);
                }
                guanLiAdapter.notifyDataSetChanged();
                break;


        }
    }

    //取消收藏
    public void Cancel(String collertionId) {
        // Sends one request for a single favorite with "iscancel"="1". Each success reloads the
        // whole list, so cancelling N items triggers N reloads.
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        map.put("collertionid", collertionId);
        map.put("iscancel", "1");
        OkHttp3Utils.doPost("https://api.example:81/api/collertion/editcollertion", map, new Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(ClubCollectGuanLiActivity.this, "取消失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean clubApplyforBean = OkHttp3Utils.fromJson(body, ClubApplyforBean.class);
                        if (clubApplyforBean == null) {
                            return;
                        }
                        // Success shows a toast and reloads the list from the server.
                        if (clubApplyforBean.getResultCode() == 1) {
                            ToastUtil.showToast(ClubCollectGuanLiActivity.this, "取消成功");
                            showCollectionList();
                            guanLiAdapter.notifyDataSetChanged();
                        } else if (clubApplyforBean.getResultCode() == 3) {

                        } else {
                            // Other codes show the failure text followed by the numeric result
                            // code.
                            String msg = clubApplyforBean.getResultCode() + "";
                            ToastUtil.showToast(ClubCollectGuanLiActivity.this, "取消失败" + msg);
                        }

                    }
                }, 0);

            }
        });

    }

    //弹出取消收藏弹框
    public void showCanCelCollect(final List<String> ids) {
        // Builds a cancelable dialog from the alerdialog1 layout. Confirm calls Cancel for each id
        // and closes the dialog, while the other button only closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(ClubCollectGuanLiActivity.this);
        View view = LayoutInflater.from(ClubCollectGuanLiActivity.this).inflate(R.layout.alerdialog1, null);
        final LinearLayout ll_aldqueren = view.findViewById(R.id.ll_aldqueren);
        LinearLayout ll_aldqvxiao = view.findViewById(R.id.ll_aldqvxiao);
        TextView tv_altitle = view.findViewById(R.id.tv_altitle);
        tv_altitle.setText("您是否确认取消收藏？");
        builder.setView(view);
        final AlertDialog dialog = builder.setCancelable(true).create();
        this.dialog = dialog;

        ll_aldqueren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requests are started back to back without waiting, so their replies and reloads
                // may arrive in any order.
                for (String collectionid : ids) {
                    Cancel(collectionid);
                }
                dialog.dismiss();

            }
        });

        ll_aldqvxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

        // The listener is attached after show() but before any dismissal, so hiding the navigation
        // again still happens on every close path.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideBottomUIMenu();
            }
        });

    }
}
