/*
 * Shows one account's details. onCreate binds the views, reads a saved token and the "ID" intent
 * extra, then calls showDate, which sends both as request headers. Back on the main thread,
 * showDate fills the labels, a coloured status, three flag icons and an optional remark from the
 * parsed reply. onResume hides the navigation bar again and applies one of three text-size presets
 * read from shared preferences; sizes and data are set independently, so either may land first.
 * The Handler carries work from OkHttp's callback thread to the main thread, the only place the
 * views are touched.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.account;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.entity.account.AccountDetilsBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Registers itself as the click listener for the back arrow and the right-hand header text, and
 * onClick dispatches on the clicked view's id.
 */
public class NewAccountDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds the most recently parsed reply; it stays null until the first response arrives and is
     * overwritten by each later one.
     */
    private AccountDetilsBean accountDetilsBean;
    private ImageView iv_textback;
    private TextView tv_textcontent, tv_textright;

    /**
     * Label and value TextView pairs that showDate fills and onResume resizes together. A view
     * added here must be bound in initView and given a size in each of onResume's three branches.
     */
    private TextView d_kamingchegn, d_goumairen, d_kazhuangtai, d_youxiaoqi, d_jifen, d_huafei, d_bili, d_zhekou, d_zuidijine;
    private TextView d_kamingchegnvalue, d_goumaivalue, d_kazhuangtaivalue, d_youxiaoqivalue, d_jifenvalue, d_huafeivalue, d_bilivalue, d_zhekouvalue, d_zuidijinevalue;
    /**
     * Flag icons whose background switches between basic_btn_sel and basic_btn_nor according to
     * three True/False fields of the reply.
     */
    private ImageView d_ivkegou, d_ivkefu, d_ivketui;
    private TextView d_tvkegou, d_tv_kefu, d_tv_ketui;
    private TextView d_huiguan, d_huiguanvalue;
    private TextView d_buytime, d_buytimevalue, d_endtime, d_endtimevalue;
    private TextView d_beizhu, d_beizhuvalue;

    /**
     * id comes from the "ID" intent extra and is sent as the accountid header. strstoken is the
     * saved token and is sent as the Authorization header.
     */
    private String id, strstoken;// 通过账户编号得到详情

    /**
     * The activity is constructed on the main thread, so this no-argument Handler is bound to the
     * main looper. Runnables posted to it from OkHttp's background callbacks therefore run where
     * views may be changed.
     */
    private Handler handler = new Handler();
    /**
     * Container for the remark row; showDate chooses its visibility from each reply.
     */
    private LinearLayout ll_zhbeizhu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_account_details);
        // initView must run before showDate because the reply callback writes straight into the
        // fields it binds.
        initView();
        // Read before showDate builds its headers; when no token was saved, the empty-string
        // default is sent.
        strstoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        StatusBarUtils.setImage(this);
        // A missing extra yields null, which is put into the header map as is.
        id = getIntent().getStringExtra("ID");
        showDate();
    }

    //隐藏虚拟按键
    protected void hideBottomUIMenu() {
        // 如果api > 11 小于19 则隐藏虚拟键的显示
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            // On API 12 to 18 only HIDE_NAVIGATION is set, and the bar returns on the next touch.
            // API 11 and lower match neither branch, so nothing changes.
            View v = getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            // for new api versions.
            View decorView = getWindow().getDecorView();
            // On API 19 and above, IMMERSIVE_STICKY lets a swipe reveal the bar briefly, after
            // which it hides again on its own.
            int uiOptions =
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Binds every view once, sets the header title and right-hand text, and attaches click
     * listeners only to the back arrow and that right-hand text.
     */
    private void initView() {
        iv_textback = (ImageView) findViewById(R.id.iv_textback);
        iv_textback.setOnClickListener(this);
        tv_textcontent = (TextView) findViewById(R.id.tv_textcontent);
        tv_textcontent.setText("账户详情");
        tv_textright = (TextView) findViewById(R.id.tv_textright);
        tv_textright.setText("包含项");
        tv_textright.setOnClickListener(this);

        d_kamingchegn = (TextView) findViewById(R.id.d_kamingchegn);
        d_kamingchegnvalue = (TextView) findViewById(R.id.d_kamingchegnvalue);
        d_goumairen = (TextView) findViewById(R.id.d_goumairen);
        d_goumaivalue = (TextView) findViewById(R.id.d_goumaivalue);
        d_kazhuangtai = (TextView) findViewById(R.id.d_kazhuangtai);
        d_kazhuangtaivalue = (TextView) findViewById(R.id.d_kazhuangtaivalue);
        d_youxiaoqi = (TextView) findViewById(R.id.d_youxiaoqi);
        d_youxiaoqivalue = (TextView) findViewById(R.id.d_youxiaoqivalue);
        d_jifen = (TextView) findViewById(R.id.d_jifen);
        d_jifenvalue = (TextView) findViewById(R.id.d_jifenvalue);
        d_huafei = (TextView) findViewById(R.id.d_huafei);
        d_huafeivalue = (TextView) findViewById(R.id.d_huafeivalue);
        d_bili = (TextView) findViewById(R.id.d_bili);
        d_bilivalue = (TextView) findViewById(R.id.d_bilivalue);
        d_zhekou = (TextView) findViewById(R.id.d_zhekou);
        d_zhekouvalue = (TextView) findViewById(R.id.d_zhekouvalue);
        d_zuidijine = (TextView) findViewById(R.id.d_zuidijine);
        d_zuidijinevalue = (TextView) findViewById(R.id.d_zuidijinevalue);

        d_ivkegou = (ImageView) findViewById(R.id.d_ivkegou);
        d_tvkegou = (TextView) findViewById(R.id.d_tvkegou);
        d_ivkefu = (ImageView) findViewById(R.id.d_ivkefu);
        d_tv_kefu = (TextView) findViewById(R.id.d_tv_kefu);
        d_ivketui = (ImageView) findViewById(R.id.d_ivketui);
        d_tv_ketui = (TextView) findViewById(R.id.d_tv_ketui);

        // The hall pair uses layout ids ending in 1, unlike its field names.
        d_huiguan = (TextView) findViewById(R.id.d_huiguan1);
        d_huiguanvalue = (TextView) findViewById(R.id.d_huiguanvalue1);

        d_buytime = (TextView) findViewById(R.id.d_buytime);
        d_buytimevalue = (TextView) findViewById(R.id.d_buytimevalue);
        d_endtime = (TextView) findViewById(R.id.d_endtime);
        d_endtimevalue = (TextView) findViewById(R.id.d_endtimevalue);

        d_beizhu = (TextView) findViewById(R.id.d_beizhu);
        d_beizhuvalue = (TextView) findViewById(R.id.d_beizhuvalue);

        ll_zhbeizhu= (LinearLayout) findViewById(R.id.ll_zhbeizhu);
    }

    //通过账户id和token得到账户详情
    public void showDate() {
        // The token and account id travel as headers, not in a body.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", strstoken);
        headers.put("accountid", id);
        // OkHttp runs this callback on a background thread, so both branches post their UI work to
        // handler instead of touching views directly.
        OkHttp3Utils.doPost("https://www.service.example:81/api/account/getcardaccountbyid", headers, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // There is no retry: one toast is shown and every view keeps its layout default.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(NewAccountDetailsActivity.this, "网络请求失败");
                    }
                });
            }

            // Carries the body from the background read to the main-thread runnable. It is written
            // before the post, so the runnable sees the value for this response.
            private String responseBody;

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read here, off the main thread, because string() does blocking I/O and the body
                // can be consumed only once.
                responseBody = response.body().string();
                // A delay of 0 queues the runnable on the main looper just as post() would, behind
                // anything already queued.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Parsing runs on the main thread. A null result gets a toast and returns
                        // before any view is changed.
                        accountDetilsBean = OkHttp3Utils.fromJson(responseBody, AccountDetilsBean.class);
                        if (accountDetilsBean == null) {
                            ToastUtil.showToast(NewAccountDetailsActivity.this, "数据加载失败");
                            return;
                        }
                        // resultCode 1 fills the screen. Any other code shows the server's message
                        // as a toast and leaves the views as they were.
                        if (accountDetilsBean.getResultCode() == 1) {
                            Log.e("99", accountDetilsBean.getResultValue().getCardAccountNum());
                            // Saved under file ZHBIANHAO, key ISZHBIANHAO, on every successful
                            // load, overwriting the number from any account viewed earlier.
                            SharedPrefsUtil.putValue(NewAccountDetailsActivity.this,"ZHBIANHAO","ISZHBIANHAO",accountDetilsBean.getResultValue().getCardAccountNum());
                            d_kamingchegnvalue.setText(accountDetilsBean.getResultValue().getProductName());
                            d_goumaivalue.setText(accountDetilsBean.getResultValue().getCreateUserName());
                            // isEnables is a numeric string: 1 gives green, 2 red and 3 blue, each
                            // with its own text. Any other number leaves the status view with its
                            // layout text and colour.
                            if (Integer.parseInt(accountDetilsBean.getResultValue().getIsEnables()) == 1) {
                                d_kazhuangtaivalue.setText("正常");
                                d_kazhuangtaivalue.setTextColor(getResources().getColor(R.color.colorGreen));
                            } else if (Integer.parseInt(accountDetilsBean.getResultValue().getIsEnables()) == 2) {
                                d_kazhuangtaivalue.setText("冻结");
                                d_kazhuangtaivalue.setTextColor(getResources().getColor(R.color.hong));
                            } else if (Integer.parseInt(accountDetilsBean.getResultValue().getIsEnables()) == 3) {
                                d_kazhuangtaivalue.setText("已退");
                                d_kazhuangtaivalue.setTextColor(getResources().getColor(R.color.lan));
                            }
                            // Units are appended by string concatenation; for example, an
                            // effective value of 365 shows as 365天 and a buy price of 100 as 100元.
                            d_youxiaoqivalue.setText(accountDetilsBean.getResultValue().getEffective() + "天");
                            // packageBalance, consumeRate and discount are shown as returned, with
                            // no unit or formatting.
                            d_jifenvalue.setText(accountDetilsBean.getResultValue().getPackageBalance());
                            d_huafeivalue.setText(accountDetilsBean.getResultValue().getBuyPrice() + "元");
                            d_bilivalue.setText(accountDetilsBean.getResultValue().getConsumeRate());
                            d_zhekouvalue.setText(accountDetilsBean.getResultValue().getDiscount());
                            d_zuidijinevalue.setText(accountDetilsBean.getResultValue().getMinConsume() + "元");
                            // Each flag is compared with the exact strings True and False. Calling
                            // equals on the literal keeps a null field from throwing. Any other
                            // value, such as lowercase true or null, leaves that icon's background
                            // unchanged.
                            if ("True".equals(accountDetilsBean.getResultValue().getIsPayProduct())) {
                                d_ivkegou.setBackgroundResource(R.mipmap.basic_btn_sel);
                            } else if ("False".equals(accountDetilsBean.getResultValue().getIsPayProduct())) {
                                d_ivkegou.setBackgroundResource(R.mipmap.basic_btn_nor);
                            }
                            if ("True".equals(accountDetilsBean.getResultValue().getIsPayRoom())) {
                                d_ivkefu.setBackgroundResource(R.mipmap.basic_btn_sel);
                            } else if ("False".equals(accountDetilsBean.getResultValue().getIsPayRoom())) {
                                d_ivkefu.setBackgroundResource(R.mipmap.basic_btn_nor);
                            }
                            if ("True".equals(accountDetilsBean.getResultValue().getIsRefund())) {
                                d_ivketui.setBackgroundResource(R.mipmap.basic_btn_sel);
                            } else if ("False".equals(accountDetilsBean.getResultValue().getIsRefund())) {
                                d_ivketui.setBackgroundResource(R.mipmap.basic_btn_nor);
                            }

                            // Hall name and dates are shown exactly as the server sends them, with
                            // no reformatting.
                            d_huiguanvalue.setText(accountDetilsBean.getResultValue().getBuyHallName());
                            d_buytimevalue.setText(accountDetilsBean.getResultValue().getBuyDate());
                            d_endtimevalue.setText(accountDetilsBean.getResultValue().getEndDate());

                            // Only an exact empty string hides the remark row. A null remark takes
                            // the else branch and shows the row with no text, because TextView
                            // treats null text as empty.
                            if ("".equals(accountDetilsBean.getResultValue().getRemark())){
                                ll_zhbeizhu.setVisibility(View.GONE);
                            }else{
                                // VISIBLE is set explicitly, so the row's state comes from the
                                // reply rather than from the layout default.
                                ll_zhbeizhu.setVisibility(View.VISIBLE);
                                d_beizhuvalue.setText(accountDetilsBean.getResultValue().getRemark());
                            }
                        } else {
                            ToastUtil.showToast(NewAccountDetailsActivity.this, accountDetilsBean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the two views given listeners in initView reach this method; any other id falls to
        // default and is ignored.
        switch (v.getId()) {
            case R.id.iv_textback:
                finish();
                break;
            case R.id.tv_textright:
                // The intent carries no extras.
                Intent intent = new Intent(NewAccountDetailsActivity.this, BaoHanXiangActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The system clears HIDE_NAVIGATION when the user interacts with the screen, so it is set
        // again each time the screen comes back.
        hideBottomUIMenu();

        // The default 88 matches none of the branches below, so when no size was saved the
        // layout's own sizes stay in place.
        int size = SharedPrefsUtil.getValue(NewAccountDetailsActivity.this, "STARTPAGE", "WHISESIZE", 88);

        // Size 0 puts every text, the title included, at 17 sp. In all three branches each label
        // gets the same size as its value.
        if (size == 0) {//小号
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            d_kamingchegn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            d_kamingchegnvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            d_goumairen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            d_goumaivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            d_kazhuangtai.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            d_kazhuangtaivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            d_youxiaoqi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            d_youxiaoqivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            d_jifen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            d_jifenvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            d_huafei.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            d_huafeivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            d_bili.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            d_bilivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            d_zhekou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            d_zhekouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            d_zuidijine.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            d_zuidijinevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            d_tvkegou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            d_tv_kefu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            d_tv_ketui.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            d_huiguan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            d_huiguanvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            d_buytime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            d_buytimevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            d_endtime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            d_endtimevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            d_beizhu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            d_beizhuvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

        } else if (size == 1) {//大号

            // Size 1 sets the title to 21 sp and every other text to 19 sp.
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            d_kamingchegn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            d_kamingchegnvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            d_goumairen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            d_goumaivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            d_kazhuangtai.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            d_kazhuangtaivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            d_youxiaoqi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            d_youxiaoqivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            d_jifen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            d_jifenvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            d_huafei.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            d_huafeivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            d_bili.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            d_bilivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            d_zhekou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            d_zhekouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            d_zuidijine.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            d_zuidijinevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            d_tvkegou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            d_tv_kefu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            d_tv_ketui.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            d_huiguan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            d_huiguanvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            d_buytime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            d_buytimevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            d_endtime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            d_endtimevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            d_beizhu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            d_beizhuvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        } else if (size == 2) {//超大号
            // Size 2 sets the title to 24 sp, the right-hand header text to 21 sp and everything
            // else to 20 sp. For example, d_beizhuvalue is 17 sp at size 0, 19 at size 1 and 20 at
            // size 2.
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            d_kamingchegn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            d_kamingchegnvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            d_goumairen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            d_goumaivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            d_kazhuangtai.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            d_kazhuangtaivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            d_youxiaoqi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            d_youxiaoqivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            d_jifen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            d_jifenvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            d_huafei.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            d_huafeivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            d_bili.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            d_bilivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            d_zhekou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            d_zhekouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            d_zuidijine.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            d_zuidijinevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            d_tvkegou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            d_tv_kefu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            d_tv_ketui.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            d_huiguan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            d_huiguanvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            d_buytime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            d_buytimevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            d_endtime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            d_endtimevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            d_beizhu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            d_beizhuvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }

    }
}
