/*
 * Shows an account screen with two point totals and a list of records. The used total comes from
 * the launching intent's "blpoints" extra, while the overall total and the records come from one
 * POST request. Tapping a record opens BldDetilsActivity with that record's fields. An overlay
 * (rl_molddou) replaces the normal layout until the user taps iv_oldknow, which is remembered in
 * shared preferences. onCreate must call initView before showList, because showList sends the
 * token that initView loads. onResume hides the navigation bar and applies a stored text-size
 * level.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.account;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.adapters.account.BldListAdapter;
import com.obnenix.wy.bulaoguanjia.entity.account.MyBlDouBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyoldbeanActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_bulaofinsh;
    private TextView tv_bulaocount;
    private TextView tv_zongdou;
    private TextView tv_zongdouvalue;
    private TextView tv_usedou;
    private TextView tv_usedouvalue;
    private TextView tv_getdetils;
    private ListView lv_bld;
    private ImageView iv_blwen;
    /**
     * Shared by showAlerDolg and its cancel listener; the listener reads this field at click time,
     * so it dismisses whichever dialog was created most recently.
     */
    private AlertDialog dialog;
    private ImageView albl_cancel;
    private RelativeLayout rl_molddou;
    /**
     * Created while the activity is constructed on the main thread, so Runnables posted from
     * network callbacks run there and may touch views.
     */
    private Handler handler = new Handler();
    /**
     * Set in the success branch of the response; the item click listener indexes it by position,
     * matching the list given to the adapter.
     */
    private List<MyBlDouBean.ResultValueBean.ReturntCustomerPointsRecordsBean> beanList;
    private String strtoken;
    private String blpoints;
    private ImageView iv_oldknow;
    private LinearLayout ll_oldzhengchang;
    /**
     * Empty until iv_oldknow has been tapped once; decides in initView whether the overlay or the
     * normal layout is shown.
     */
    private String stryidao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myoldbean);
        StatusBarUtils.setImage(this);
        // Must run before showList: it fills strtoken, which showList puts into the request.
        initView();
        showList();
    }

    /**
     * On API 12–18 only the navigation bar is hidden. From API 19 IMMERSIVE_STICKY is added, so a
     * swipe shows the bars briefly and they hide again. Below API 12 nothing changes.
     */
    protected void hideBottomUIMenu() {
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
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
        //取消引导
        stryidao = SharedPrefsUtil.getValue(MyoldbeanActivity.this, "YDOLD", "ISYDOLD", "");
        Intent intent = getIntent();
        blpoints = intent.getStringExtra("blpoints");

        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        iv_bulaofinsh = (ImageView) findViewById(R.id.iv_bulaofinsh);
        iv_bulaofinsh.setOnClickListener(this);
        tv_bulaocount = (TextView) findViewById(R.id.tv_bulaocount);
        tv_zongdou = (TextView) findViewById(R.id.tv_zongdou);
        tv_zongdouvalue = (TextView) findViewById(R.id.tv_zongdouvalue);
        tv_usedou = (TextView) findViewById(R.id.tv_usedou);
        tv_usedouvalue = (TextView) findViewById(R.id.tv_usedouvalue);
        tv_usedouvalue.setText(blpoints);
        tv_getdetils = (TextView) findViewById(R.id.tv_getdetils);
        lv_bld = (ListView) findViewById(R.id.lv_bld);
        iv_blwen = (ImageView) findViewById(R.id.iv_blwen);
        iv_blwen.setOnClickListener(this);
        rl_molddou = (RelativeLayout) findViewById(R.id.rl_molddou);
        iv_oldknow = (ImageView) findViewById(R.id.iv_oldknow);
        iv_oldknow.setOnClickListener(this);
        ll_oldzhengchang = (LinearLayout) findViewById(R.id.ll_oldzhengchang);

        // An empty stored value means the overlay was never acknowledged. Any non-empty value,
        // such as the "111" written in onClick, shows the normal layout instead.
        if ("".equals(stryidao)) {
            ll_oldzhengchang.setVisibility(View.GONE);
            rl_molddou.setVisibility(View.VISIBLE);
        } else {
            ll_oldzhengchang.setVisibility(View.VISIBLE);
            rl_molddou.setVisibility(View.GONE);
        }
    }

    /**
     * Each call inflates a fresh view and builds a new dialog, replacing the dialog field that the
     * cancel image dismisses.
     */
    public void showAlerDolg() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);//初始化对话框管理者
        View dialog_view = null;//创建view视图对象
        dialog_view = LayoutInflater.from(this).inflate(R.layout.al_bltishi, null);//打开自定义的对话框控件
        albl_cancel = (ImageView) dialog_view.findViewById(R.id.albl_cancel);

        albl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        builder.setView(dialog_view);
        dialog = builder.setCancelable(true).create();
        // The window attributes are edited after show() and then pushed back with setAttributes to
        // take effect.
        dialog.show();
        Window alerdg = dialog.getWindow();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = alerdg.getAttributes();// 获取对话框当前的参数值
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = (int) (display.getWidth() * 0.75); // 宽度为屏幕宽度的0.75

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        alerdg.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_bulaofinsh:
                finish();
                break;
            case R.id.iv_blwen:
                showAlerDolg();
                break;
            case R.id.iv_oldknow:
                // Persisting a non-empty value makes later initView calls skip the overlay. The
                // two visibility lines apply the same switch right away, without recreating the
                // screen.
                SharedPrefsUtil.putValue(MyoldbeanActivity.this, "YDOLD", "ISYDOLD", "111");
                ll_oldzhengchang.setVisibility(View.VISIBLE);
                rl_molddou.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 请求数据  获取到 布老豆明细
     */
    public void showList() {
        // Asks for page 1 with up to 500 records and empty begin and end times, so everything
        // returned arrives in one response. The token travels as an ordinary "Authorization" entry
        // in the parameter map.
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        params.put("pageindex", "1");
        params.put("pagesize", "500");
        params.put("datesign", "0");
        params.put("begintime", "");
        params.put("endtime", "");
        OkHttp3Utils.doPost("https://www.service.example:81/api/account/getcustomerpointsrecord", params, new okhttp3.Callback() {
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MyoldbeanActivity.this, "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read on the callback's thread and kept in a field before posting, since a
                // response body can be consumed only once.
                responseBody = response.body().string();
                // A zero delay queues the Runnable to run on the main thread as soon as that
                // thread gets to it.
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        MyBlDouBean blDouBean = OkHttp3Utils.fromJson(responseBody, MyBlDouBean.class);
                        // A body that does not parse leaves the screen unchanged, with no message
                        // to the user.
                        if (blDouBean == null) {
                            return;
                        }
                        // Only result code 1 fills the total and the list; code 0 and any other
                        // code leave the views as they were.
                        if (blDouBean.getResultCode() == 1) {
                            beanList = blDouBean.getResultValue().getReturntCustomerPointsRecords();
                            tv_zongdouvalue.setText(blDouBean.getResultValue().getInPointsAll());
                            BldListAdapter adapter = new BldListAdapter(MyoldbeanActivity.this, beanList);
                            lv_bld.setAdapter(adapter);

                            lv_bld.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(MyoldbeanActivity.this, BldDetilsActivity.class);
                                    // Reads beanList at click time; position indexes the same list
                                    // the adapter displays, and each field goes out under its own
                                    // extra key.
                                    intent.putExtra("dnum", beanList.get(position).getInPointsCntAll());
                                    intent.putExtra("bili", beanList.get(position).getPointsRatio());
                                    intent.putExtra("riqi", beanList.get(position).getModifyTime());
                                    intent.putExtra("higuan", beanList.get(position).getHallName());
                                    intent.putExtra("type", beanList.get(position).getInOut());
                                    intent.putExtra("beizhu", beanList.get(position).getDescript());
                                    startActivity(intent);
                                }
                            });
                        } else if (blDouBean.getResultCode() == 0) {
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
        // Falls back to 88 when no level is stored, which matches none of the branches, so the
        // layout's own sizes stay. Example: level 1 gives the heading 21sp, the four total labels
        // 19sp and the detail link 15sp.
        int sizecount = SharedPrefsUtil.getValue(MyoldbeanActivity.this, "STARTPAGE", "WHISESIZE", 88);
        if (0 == sizecount) {
            tv_bulaocount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_zongdou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_zongdouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_usedou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_usedouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_getdetils.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else if (1 == sizecount) {
            tv_bulaocount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_zongdou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_zongdouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_usedou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_usedouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_getdetils.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        } else if (2 == sizecount) {
            tv_bulaocount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            tv_zongdou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_zongdouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_usedou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_usedouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_getdetils.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
    }
}
