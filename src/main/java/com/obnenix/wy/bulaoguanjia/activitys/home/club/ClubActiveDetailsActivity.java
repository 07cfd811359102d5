/*
 * Shows one club activity's details and its newest comments, and lets the user act on the activity
 * depending on their role. Each resume sends a details request and a comment-list request. Each
 * response body is read on the OkHttp thread and then posted to the main-thread `handler`, where
 * it is parsed and shown. The details response decides whether the management row
 * (`ll_cadquanxian`) or the join/quit row (`ll_cadshenqi`) is visible, and stores the user's
 * in-group state in preferences for the send-comment check. The `dialog` field is shared by the
 * notice dialog and the quit confirmation, and the response handlers close whichever one was
 * created last.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.club;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.custom.MyListview;
import com.obnenix.wy.bulaoguanjia.custom.ObservableScrollView;
import com.obnenix.wy.bulaoguanjia.entity.club.ClubAcitveDetailBean;
import com.obnenix.wy.bulaoguanjia.entity.club.ClubApplyforBean;
import com.obnenix.wy.bulaoguanjia.entity.club.ClubOrgranizeLeavewordResponse;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;
import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * One `onClick` handles every view that is registered with `this`, choosing what to do by view id.
 */
public class ClubActiveDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    private ObservableScrollView club_obscrollview;
    private LinearLayout ll_cadcanyvrendetail;
    /**
     * Read once from the intent extra "activityid". It is the key for every request made here and
     * is passed on to each screen opened from here. It is null if the extra is missing.
     */
    private String activityid;
    /**
     * Sent under the "Authorization" form key with every request. It is an empty string if no
     * token was saved.
     */
    private String strstoken;
    /**
     * Sent as "parentid" when posting a comment.
     */
    private String username;
    private TextView tv_cadname, tv_cadjianjie, tv_cadjianjievalue, tv_cadcreatetime,
            tv_cadcanyv, tv_cadstarttime, tv_cadendtime, tv_cadadress;
    /**
     * Created when the activity is constructed, which happens on the main thread. Runnables posted
     * to it from OkHttp callbacks therefore run on the UI thread, where views may be changed.
     */
    Handler handler = new Handler();
    private TextView tv_catype, tv_cadnum, tv_cadxiegonggao, tv_cadliuyanguanli, tv_cadshenhe, tv_cadedit, tv_cadactivename, tv_cadliuyan;
    private ImageView iv_clubback, iv_clubactiveshare;
    private ImageView iv_cadfinsh;
    /**
     * Filled only by a successful details response, so it stays null until then. It is forwarded
     * to the participant, comment-management and audit screens.
     */
    private String createCustomerId;
    /**
     * The c_ fields copy the last loaded details and are passed as extras to the edit screen. They
     * are null if edit is tapped before the details arrive.
     */
    private String c_maxCount;
    private String c_avtivename;
    private String c_introce;
    private String c_starttime;
    private String c_endTime;
    private String c_coverPath;
    private String c_place;
    private LinearLayout ll_ad_queding, ll_aldqvxiao;
    private MyListview mlv_cadliuyan;
    private EditText ed_title, ed_content;
    private EditText ed_liuyan;
    /**
     * `liuyan` holds the trimmed text of the last comment sent. `strtuichu` holds the raw body of
     * the quit response.
     */
    private String liuyan, strtuichu;
    private LinearLayout ll_cadquanxian;
    private LinearLayout ll_cadshenqi;
    private TextView tv_cadshenqing;
    /**
     * Read from preferences and sent as "groupid" in the quit request.
     */
    private String gpid;
    /**
     * Reassigned by both the notice dialog and the quit confirmation. Any later `dismiss()` acts
     * on the most recently created dialog.
     */
    private AlertDialog dialog;
    /**
     * Defaults to 99 when nothing is stored. Only the value 1 lets a user without management
     * rights see the join/quit row.
     */
    private int ingroup;
    private LinearLayout ll_cadtitle;
    private TextView cadlook;
    LinearLayout ll_cadlook;
    private ImageView cad_send;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before `initView`, or every `findViewById` would return null.
        setContentView(R.layout.activity_club_active_details);
        initView();
        StatusBarUtils.setImage(this);
    }

    private void initView() {
        // Both preference reads fall back to defaults, "" and 99, when the keys are absent.
        gpid = SharedPrefsUtil.getValue(this, "GPID", "ISGPID", "");
        ingroup = SharedPrefsUtil.getValue(this, "INGROUP", "ISINGROUP", 99);
        Intent intent = getIntent();
        activityid = intent.getStringExtra("activityid");
        //从sp中取出token和用户名
        strstoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        username = SharedPrefsUtil.getValue(this, "JIGUANGUSERNAME", "ISJIGUANGUSERNAME", "");
        iv_clubback = (ImageView) findViewById(R.id.iv_clubback);
        // Every listener set to `this` in this method routes into the single `onClick` switch
        // below.
        iv_clubback.setOnClickListener(this);
        tv_cadname = (TextView) findViewById(R.id.tv_cadname);
        tv_catype = (TextView) findViewById(R.id.tv_catype);
        tv_cadnum = (TextView) findViewById(R.id.tv_cadnum);
        tv_cadxiegonggao = (TextView) findViewById(R.id.tv_cadxiegonggao);
        tv_cadxiegonggao.setOnClickListener(this);
        tv_cadliuyanguanli = (TextView) findViewById(R.id.tv_cadliuyanguanli);
        tv_cadliuyanguanli.setOnClickListener(this);
        tv_cadshenhe = (TextView) findViewById(R.id.tv_cadshenhe);
        tv_cadshenhe.setOnClickListener(this);
        tv_cadedit = (TextView) findViewById(R.id.tv_cadedit);
        tv_cadedit.setOnClickListener(this);
        tv_cadactivename = (TextView) findViewById(R.id.tv_cadactivename);
        tv_cadjianjie = (TextView) findViewById(R.id.tv_cadjianjie);
        tv_cadjianjievalue = (TextView) findViewById(R.id.tv_cadjianjievalue);
        tv_cadcreatetime = (TextView) findViewById(R.id.tv_cadcreatetime);
        tv_cadcanyv = (TextView) findViewById(R.id.tv_cadcanyv);
        ll_cadcanyvrendetail = (LinearLayout) findViewById(R.id.ll_cadcanyvrendetail);
        ll_cadcanyvrendetail.setOnClickListener(this);
        tv_cadstarttime = (TextView) findViewById(R.id.tv_cadstarttime);
        tv_cadendtime = (TextView) findViewById(R.id.tv_cadendtime);
        tv_cadadress = (TextView) findViewById(R.id.tv_cadadress);
        tv_cadliuyan = (TextView) findViewById(R.id.tv_cadliuyan);
        tv_cadliuyan.setOnClickListener(this);
        ed_liuyan = (EditText) findViewById(R.id.ed_liuyan);
        // Receives at most five comments (see `showPingLunList`). The full list is on the screen
        // opened by `ll_cadlook`.
        mlv_cadliuyan = (MyListview) findViewById(R.id.mlv_cadliuyan);
        club_obscrollview = (ObservableScrollView) findViewById(R.id.club_obscrollview);
        iv_cadfinsh = (ImageView) findViewById(R.id.iv_cadfinsh);
        iv_cadfinsh.setOnClickListener(this);
        iv_clubactiveshare = (ImageView) findViewById(R.id.iv_clubactiveshare);
        //活动留言主页面
        ll_cadtitle = (LinearLayout) findViewById(R.id.ll_cadtitle);
        // The only text view whose size `onResume` changes without looking it up again, so it
        // depends on this lookup.
        cadlook = (TextView) findViewById(R.id.cadlook);
        ll_cadlook = (LinearLayout) findViewById(R.id.ll_cadlook);
        ll_cadlook.setOnClickListener(this);
        ll_cadquanxian = (LinearLayout) findViewById(R.id.ll_cadquanxian);
        ll_cadquanxian.setOnClickListener(this);

        //发送留言按钮
        cad_send = (ImageView) findViewById(R.id.cad_send);
        // Tapping this checks the stored in-group state and then posts the text of `ed_liuyan` as
        // a comment.
        cad_send.setOnClickListener(this);


        //判断用户是否在团里，来判断显示操作项，

        tv_cadshenqing = (TextView) findViewById(R.id.tv_cadshenqing);
        ll_cadshenqi = (LinearLayout) findViewById(R.id.ll_cadshenqi);
        // The row starts in the layout's default state. `showCADDate` later sets both its
        // visibility and its label, and the click handler reads that label.
        ll_cadshenqi.setOnClickListener(this);

    }

    /**
     * 提交自己的留言
     */
    private void submit() {

        // Trimming first means text made only of spaces also counts as empty and gets the toast.
        if (TextUtils.isEmpty(ed_liuyan.getText().toString().trim())) {

            Toast.makeText(ClubActiveDetailsActivity.this, "留个言吧...", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * 请求活动详情
     */
    public void showCADDate() {

        // The token and the activity id are sent as form fields.
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strstoken);
        map.put("activityid", activityid);
        // The call is asynchronous. Both callback methods run on an OkHttp background thread, not
        // the UI thread.
        OkHttp3Utils.doPost("https://app.example:81/api//group/selectavtivity", map, new okhttp3.Callback() {

            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(ClubActiveDetailsActivity.this, "网络错误");
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on the background thread, because reading it is network
                // I/O. It is kept in the callback's field so the posted runnable can read it.
                body = response.body().string();
                // A zero delay makes this a plain post: the runnable runs on the main thread when
                // the queue reaches it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubAcitveDetailBean clubAcitveDetailBean = OkHttp3Utils.fromJson(body, ClubAcitveDetailBean.class);
                        // The activity may have been closed while the request was in flight.
                        // Stopping here avoids touching its views and avoids Glide loading into a
                        // destroyed activity.
                        if (clubAcitveDetailBean == null || isDestroyed()) {
                            return;
                        }
                        // A result code of 1 fills the screen. Any other code only logs, so the
                        // previous contents and visibility stay.
                        if (clubAcitveDetailBean.getResultCode() == 1) {
                            Log.e("GO", "6666");
                            // A `godo` value of 1 shows the management row (announcement, comment
                            // management, audit, edit). `ll_cadshenqi` is left as it was.
                            if (clubAcitveDetailBean.getResultValue().getGodo() == 1) {
                                ll_cadquanxian.setVisibility(View.VISIBLE);
                                Log.e("GO", "11111");
                            } else {
                                // If the stored flag is not 1, both rows are hidden whatever the
                                // server returns.
                                if (ingroup==1){
                                    String inGroup = clubAcitveDetailBean.getResultValue().getCUM_GroupActivityMobile().getInGroup();
                                    // A null or non-numeric inGroup string makes `parseInt` throw
                                    // at this point, on the main thread.
                                    int i1 = Integer.parseInt(inGroup);
                                    // Mapping: 1 shows "退出活动", 0 shows "审核中", -1/2/3 show "申请加入",
                                    // and 4 hides both rows. Any other number leaves visibility
                                    // unchanged. The label is what the `ll_cadshenqi` click
                                    // handler compares against.
                                    if (i1 == 1) {
                                        ll_cadquanxian.setVisibility(View.GONE);
                                        ll_cadshenqi.setVisibility(View.VISIBLE);
                                        tv_cadshenqing.setText("退出活动");
                                        Log.e("GO", "3333");
                                    } else if (i1 == 0) {
                                        ll_cadquanxian.setVisibility(View.GONE);
                                        ll_cadshenqi.setVisibility(View.VISIBLE);
                                        tv_cadshenqing.setText("审核中");
                                        Log.e("GO", "44444");
                                    } else if (i1 == -1 || i1 == 2 || i1 == 3) {
                                        ll_cadquanxian.setVisibility(View.GONE);
                                        ll_cadshenqi.setVisibility(View.VISIBLE);
                                        tv_cadshenqing.setText("申请加入");
                                        Log.e("GO", "555");
                                    } else if (i1 == 4) {
                                        ll_cadshenqi.setVisibility(View.GONE);
                                        ll_cadquanxian.setVisibility(View.GONE);
                                        Log.e("GO", "6666");
                                    }
                                    //控制“加入”还是“退出”显示。
                                    Log.e("GO", "2222");
                                }else {
                                    ll_cadshenqi.setVisibility(View.GONE);
                                    ll_cadquanxian.setVisibility(View.GONE);
                                }
                            }
                            Log.e("activeingroup1", clubAcitveDetailBean.getResultValue().getGodo() + "");
                            // Saved whatever the `godo` value is. The `cad_send` click reads this
                            // key, and the value "4" blocks commenting.
                            SharedPrefsUtil.putValue(ClubActiveDetailsActivity.this, "ACTIVEINGROUP", "ISACTIVEINGROUP", clubAcitveDetailBean.getResultValue().getCUM_GroupActivityMobile().getInGroup());
                            ClubAcitveDetailBean.ResultValueBean.CUMGroupActivityMobileBean cum = clubAcitveDetailBean.getResultValue().getCUM_GroupActivityMobile();
                            tv_cadname.setText(clubAcitveDetailBean.getResultValue().getCUM_GroupActivityMobile().getActivityName());
                            tv_cadactivename.setText("活动名称：" + clubAcitveDetailBean.getResultValue().getCUM_GroupActivityMobile().getActivityName());
                            tv_cadnum.setText("人数：" + cum.getNowCount() + "人");
                            tv_cadjianjievalue.setText(cum.getActivityIntroduce());
                            tv_cadcreatetime.setText("成立时间：" + cum.getCreateTime());
                            tv_cadcanyv.setText("参与人:" + cum.getNowCount() + "人");
                            tv_cadstarttime.setText("活动开始时间：" + cum.getBeginTime());
                            tv_cadendtime.setText("活动结束时间：" + cum.getEndTime());
                            tv_cadadress.setText("活动地点:" + cum.getActivityPlace());
                            if (ClubActiveDetailsActivity.this != null) {
                                // An exactly empty cover path shows the bundled drawable. Any
                                // other string is handed to Glide as the image source.
                                if ("".equals(cum.getCoverPath())) {
                                    Glide.with(ClubActiveDetailsActivity.this).load(R.drawable.ic_back_shetuan).into(iv_clubback);
                                } else {
                                    Glide.with(ClubActiveDetailsActivity.this).load(cum.getCoverPath()).into(iv_clubback);
                                }
                            }
                            //准备传进去的参数
                            createCustomerId = clubAcitveDetailBean.getResultValue().getCUM_GroupActivityMobile().getCreateCustomerId();
                            // Kept for the edit screen, which receives these values as extras.
                            c_avtivename = clubAcitveDetailBean.getResultValue().getCUM_GroupActivityMobile().getActivityName();
                            c_maxCount = clubAcitveDetailBean.getResultValue().getCUM_GroupActivityMobile().getMaxCount();
                            c_introce = cum.getActivityIntroduce();
                            c_starttime = cum.getBeginTime();
                            c_endTime = cum.getEndTime();
                            c_coverPath = cum.getCoverPath();
                            c_place = cum.getActivityPlace();
                        } else {
                            Log.e("GO", "7777");
                        }


                    }
                }, 0);
            }
        });
    }


    /**
     * 展示留言列表
     */

    public void showPingLunList(String activityid) {
        // The `activityid` parameter hides the field of the same name; every call in this class
        // passes that field. The request asks for page 1 with up to 500 comments that have a
        // deletemark of "0".
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strstoken);
        map.put("relationid", activityid);
        map.put("deletemark", "0");
        map.put("pageindex", "1");
        map.put("pagesize", "500");
        OkHttp3Utils.doPost("https://app.example:81/api/comment/getcommentlist", map, new okhttp3.Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(ClubActiveDetailsActivity.this, "网络错误");
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A null parse result stops processing, so the list keeps its previous
                        // adapter.
                        ClubOrgranizeLeavewordResponse orglistGson = OkHttp3Utils.fromJson(body, ClubOrgranizeLeavewordResponse.class);
                        if (orglistGson == null) {
                            return;
                        }
                        // Both branches show the same toast with the server message. The list
                        // below is built whatever the result code is.
                        if (orglistGson.getResultCode() == 1) {
                            ToastUtil.showToast(ClubActiveDetailsActivity.this,"获取"+orglistGson.getMessage());
                        }else{
                            ToastUtil.showToast(ClubActiveDetailsActivity.this,"获取"+orglistGson.getMessage());
                        }

                            if ("".equals(orglistGson.getRecords())) {
                                Log.e("comment", "没有留言");
                            } else {
                                // The records are not checked for null here, and the `size()` call
                                // a few lines down needs them to be non-null.
                                List<ClubOrgranizeLeavewordResponse.RecordsBean> records = orglistGson.getRecords();
                                ActiveAdapter activeAdapter = null;
                                handler.removeCallbacks(this);
                                // The nested posts delay the focus request until earlier queued
                                // main-thread work and the scroll view's pending layout have run.
                                // `fakeView` must exist in this layout, or `findViewById` returns
                                // null and `setFocusable` throws.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        club_obscrollview.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                View fakeView = findViewById(R.id.fakeView);
                                                fakeView.setFocusable(true);
                                                fakeView.setFocusableInTouchMode(true);
                                                fakeView.requestFocus();
                                            }
                                        });
                                    }
                                });
                                // Only the first five comments are shown. For example, 8 records
                                // produce a sub-list of indices 0 to 4, while 3 records are used
                                // as they are.
                                if (records.size() > 5) {
                                    List<ClubOrgranizeLeavewordResponse.RecordsBean> records1 = new ArrayList<>();
                                    for (int i = 0; i < 5; i++) {
                                        records1.add(records.get(i));
                                    }
                                    activeAdapter = new ActiveAdapter(ClubActiveDetailsActivity.this, records1);
                                    mlv_cadliuyan.setAdapter(activeAdapter);
                                } else {
                                    activeAdapter = new ActiveAdapter(ClubActiveDetailsActivity.this, records);
                                    mlv_cadliuyan.setAdapter(activeAdapter);
                                }
                                // The adapter is new and already set, so this only asks the list
                                // to redraw.
                                activeAdapter.notifyDataSetChanged();

                            }
                        }

                }, 0);
            }
        });
    }


    /**
     * 隐藏虚拟按键
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            // API 12 to 18 get the plain hide flag, which the system clears as soon as the user
            // touches the screen. API 11 and lower are left untouched.
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // On API 19 and up, `IMMERSIVE_STICKY` makes the bars appear only briefly after an
            // edge swipe and then hide again without the app doing anything.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onResume() {
        // This runs on every return to the foreground, so details and comments are fetched again
        // after coming back from the apply, edit or comment screens. The two requests run in
        // parallel and either may finish first.
        super.onResume();
        hideBottomUIMenu();
        showPingLunList(activityid);   //加载留言列表
        showCADDate();   //加载活动详情
        // Default 88 when unset. It matches no branch below, so the sizes from the layout stay.
        int page = SharedPrefsUtil.getValue(ClubActiveDetailsActivity.this, "STARTPAGE", "WHISESIZE", 88);
        // These lookups return the same views that `initView` stored. The size changes below only
        // need the references to be current.
        tv_cadname = (TextView) findViewById(R.id.tv_cadname);
        tv_catype = (TextView) findViewById(R.id.tv_catype);
        tv_cadnum = (TextView) findViewById(R.id.tv_cadnum);
        tv_cadxiegonggao = (TextView) findViewById(R.id.tv_cadxiegonggao);
        tv_cadliuyanguanli = (TextView) findViewById(R.id.tv_cadliuyanguanli);
        tv_cadshenhe = (TextView) findViewById(R.id.tv_cadshenhe);
        tv_cadedit = (TextView) findViewById(R.id.tv_cadedit);
        tv_cadactivename = (TextView) findViewById(R.id.tv_cadactivename);
        tv_cadjianjie = (TextView) findViewById(R.id.tv_cadjianjie);
        tv_cadjianjievalue = (TextView) findViewById(R.id.tv_cadjianjievalue);
        tv_cadcreatetime = (TextView) findViewById(R.id.tv_cadcreatetime);
        tv_cadcanyv = (TextView) findViewById(R.id.tv_cadcanyv);
        ll_cadcanyvrendetail = (LinearLayout) findViewById(R.id.ll_cadcanyvrendetail);
        tv_cadstarttime = (TextView) findViewById(R.id.tv_cadstarttime);
        tv_cadendtime = (TextView) findViewById(R.id.tv_cadendtime);
        tv_cadadress = (TextView) findViewById(R.id.tv_cadadress);
        tv_cadliuyan = (TextView) findViewById(R.id.tv_cadliuyan);
        // Page 0 is the smallest setting, and pages 1 and 2 raise the body text. For example,
        // `tv_cadcanyv` gets 17sp on page 0, 19sp on page 1 and 21sp on page 2. The four action
        // labels stay at 15sp, and `cadlook` is 19sp on both pages 1 and 2.
        if (page == 0) {
            tv_cadname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_catype.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv_cadnum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv_cadxiegonggao.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv_cadliuyanguanli.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv_cadshenhe.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv_cadedit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv_cadactivename.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_cadjianjie.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_cadjianjievalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_cadcreatetime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_cadcanyv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_cadstarttime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_cadendtime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_cadadress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_cadliuyan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            cadlook.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else if (page == 1) {
            tv_cadname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_catype.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv_cadnum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv_cadxiegonggao.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv_cadliuyanguanli.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv_cadshenhe.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv_cadedit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv_cadactivename.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_cadjianjie.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_cadjianjievalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_cadcreatetime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_cadcanyv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_cadstarttime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_cadendtime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_cadadress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_cadliuyan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            cadlook.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        } else if (page == 2) {
            tv_cadname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_catype.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv_cadnum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv_cadxiegonggao.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv_cadliuyanguanli.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv_cadshenhe.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv_cadedit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv_cadactivename.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_cadjianjie.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_cadjianjievalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_cadcreatetime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_cadcanyv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_cadstarttime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_cadendtime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_cadadress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_cadliuyan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            cadlook.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids that have no case here fall out of the switch without doing anything.
        switch (v.getId()) {
            case R.id.iv_cadfinsh:
                //销毁界面操作，
                finish();
                break;
            case R.id.ll_cadcanyvrendetail:
                //跳转到参与人页面
                Intent intent = new Intent(ClubActiveDetailsActivity.this, ActivepersonnelActivity.class);
                // This screen receives the id under "activeid" plus a "from" marker of "active".
                // The comment-list and apply screens use the key "activityid" instead.
                intent.putExtra("from", "active");
                intent.putExtra("activeid", activityid);
                Log.e("active2", activityid);
                intent.putExtra("CreateCustomerId", createCustomerId);
                startActivity(intent);

                break;
            case R.id.ll_cadlook:
                //查看评论列表  跳转到查看留言列表及留言
                Intent intentliuyan = new Intent(ClubActiveDetailsActivity.this, ActiveLeavewordActivity.class);
                intentliuyan.putExtra("activityid", activityid);
                startActivity(intentliuyan);
                break;
            // The choice depends only on the label that `showCADDate` last set. "审核中", or whatever
            // text the layout starts with, matches neither branch, so the tap does nothing.
            case R.id.ll_cadshenqi:
                //判断是展示申请加入还是退出活动。
                if ("申请加入".equals(tv_cadshenqing.getText().toString())) {
                    //跳转申请加入页面
                    Intent intentApply = new Intent(ClubActiveDetailsActivity.this, ActiveApplyforActivity.class);
                    intentApply.putExtra("activityid", activityid);
                    startActivity(intentApply);
                } else if ("退出活动".equals(tv_cadshenqing.getText().toString())) {
                    //弹出一个框，在这个框里确认是否退出
                    ShowTunTuanAle(gpid, activityid);
                }

                break;
            // Every extra comes from the c_ fields. If the details have not loaded yet, they are
            // all null except `activityid`.
            case R.id.tv_cadedit:
                //跳转编辑页面，需要执行的任务：跳转，传参
                Intent intentedit = new Intent(ClubActiveDetailsActivity.this, EditActiveActivity.class);
                intentedit.putExtra("c_maxCount", c_maxCount);
                intentedit.putExtra("activityid", activityid);
                intentedit.putExtra("c_avtivename", c_avtivename);
                intentedit.putExtra("c_introce", c_introce);
                intentedit.putExtra("c_starttime", c_starttime);
                intentedit.putExtra("c_endTime", c_endTime);
                intentedit.putExtra("c_coverPath", c_coverPath);
                intentedit.putExtra("c_place", c_place);
                startActivity(intentedit);
                break;
            case R.id.tv_cadliuyanguanli:
                //跳转活动留言管理代办页面
                Intent intentLiuyan = new Intent(ClubActiveDetailsActivity.this, LeaveWordGuanliActivity.class);
                // The id goes under "activeid" here, while the audit screen below expects
                // "activityid".
                intentLiuyan.putExtra("activeid", activityid);
                intentLiuyan.putExtra("CreateCustomerId", createCustomerId);
                startActivity(intentLiuyan);
                break;
            case R.id.tv_cadshenhe:
                //跳转活动审核代办页面
                Intent intentShenhe = new Intent(ClubActiveDetailsActivity.this, ActiveAuditeActivity.class);
                intentShenhe.putExtra("activityid", activityid);
                intentShenhe.putExtra("CreateCustomerId", createCustomerId);
                startActivity(intentShenhe);
                break;
            case R.id.tv_cadxiegonggao:
                //弹窗，写公告,写完后点击确定发送。
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View gonggao = View.inflate(this, R.layout.ad_xiegonggao, null);
                builder.setView(gonggao);
                ed_title = (EditText) gonggao.findViewById(R.id.ed_adzhuti);
                ed_content = (EditText) gonggao.findViewById(R.id.ed_adneirong);
                ll_aldqvxiao = (LinearLayout) gonggao.findViewById(R.id.ll_ad_quxiao1);
                ll_ad_queding = (LinearLayout) gonggao.findViewById(R.id.ll_ad_queding);
                dialog = builder.create();
                ll_ad_queding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(ed_title.getText().toString())) {
                            ToastUtil.showToast(ClubActiveDetailsActivity.this, "标题不可为空");
                        } else if (TextUtils.isEmpty(ed_content.getText().toString())) {
                            ToastUtil.showToast(ClubActiveDetailsActivity.this, "内容不可为空");
                        } else {
                            sendNotice(ed_title.getText().toString(), ed_content.getText().toString());
                        }
                    }
                });
                ll_aldqvxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                builder.setCancelable(true);
                break;
            case R.id.cad_send:
                //校验用户权限，有权限才发送留言
                String activeingroup = SharedPrefsUtil.getValue(this, "ACTIVEINGROUP", "ISACTIVEINGROUP", "");
                Log.e("activeingroup",activeingroup+"");
                // The state "4" blocks commenting and also clears what the user typed.
                if ("4".equals(activeingroup)) {
                    ToastUtil.showToast(this, "您暂未拥有留言权限");
                    ed_liuyan.setText("");
                } else {
                    //发留言
                    liuyan = ed_liuyan.getText().toString().trim();
                    if (TextUtils.isEmpty(liuyan)) {
                        Toast.makeText(ClubActiveDetailsActivity.this, "  留言内容不可为空！ ", Toast.LENGTH_SHORT).show();
                    } else {
                        // Comments are always posted with mode "1". The input is cleared only
                        // after the server accepts the comment.
                        AddPingLun(username, "1", activityid, liuyan);
                    }
                }
                break;
        }
    }

    /**
     * 发送公告
     */

    public void sendNotice(String notice_title, String notice_content) {
        // The notice is tied to this activity with noticecategory "2" and is not pinned (settop
        // "0").
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strstoken);
        map.put("relationid", activityid);
        map.put("noticecategory", "2");
        map.put("noticetitle", notice_title);
        map.put("content", notice_content);
        map.put("settop", "0");
        OkHttp3Utils.doPost("https://app.example:81/api//group/insertnotice", map, new okhttp3.Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the notice dialog stays open with its text, so the user can
                // confirm again.
                ToastUtil.showToast(ClubActiveDetailsActivity.this, "网络错误");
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
                        // On success, the navigation bar is hidden again after the dialog closes.
                        // On any other code, the dialog closes and the toast shows the bare
                        // numeric code, not a message.
                        if (clubApplyforBean.getResultCode() == 1) {
                            dialog.dismiss();
                            hideBottomUIMenu();
                            ToastUtil.showToast(ClubActiveDetailsActivity.this, "发表公告成功");
                        } else {
                            dialog.dismiss();
                            ToastUtil.showToast(ClubActiveDetailsActivity.this, clubApplyforBean.getResultCode()+"");
                        }

                    }
                }, 0);
            }
        });
    }


    /**
     * 用于响应活动留言的请求
     */


    public void AddPingLun(String username, String mode, String activityid, String liuyan) {
        // The comment is tied to the activity with category "2" and score "0". The username
        // travels as "parentid".
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strstoken);
        map.put("relationid", activityid);
        map.put("category", "2");
        map.put("content", liuyan);
        map.put("score", "0");
        map.put("parentid", username);
        map.put("mode", mode);
        OkHttp3Utils.doPost("https://app.example:81/api/comment/insertcomment", map, new okhttp3.Callback() {
            private String body;


            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(ClubActiveDetailsActivity.this, "网络错误");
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
                        // A successful post reloads the comment list, so the new comment can
                        // appear among the first five. On failure the input is kept so the user
                        // can retry.
                        if (clubApplyforBean.getResultCode() == 1) {
                            ToastUtil.showToast(ClubActiveDetailsActivity.this, clubApplyforBean.getMessage());
                            showPingLunList(activityid);   //加载留言列表
                            ed_liuyan.setText("");
                        } else {
                            ToastUtil.showToast(ClubActiveDetailsActivity.this, clubApplyforBean.getMessage());
                        }
                    }
                }, 0);
            }
        });

    }

    /**
     * Sends the quit request for this activity, using the stored group id as "groupid". It is
     * called only from the quit confirmation dialog.
     */
    public void TuiChun(String groupid, String activityid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strstoken);
        map.put("groupid", groupid);
        map.put("activityid", activityid);

        OkHttp3Utils.doPost("https://app.example:81/api/group/quitmemberauditstate", map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(ClubActiveDetailsActivity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                strtuichu = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean clubApplyforBean = OkHttp3Utils.fromJson(strtuichu, ClubApplyforBean.class);
                        if (clubApplyforBean == null) {
                            return;
                        }
                        // After a successful quit the details are fetched again, so the join/quit
                        // label is rebuilt from the server's new inGroup value instead of being
                        // set locally.
                        if (clubApplyforBean.getResultCode() == 1) {
                            ToastUtil.showToast(ClubActiveDetailsActivity.this, "退出活动成功");
                            showCADDate();
                        } else {
                            ToastUtil.showToast(ClubActiveDetailsActivity.this, clubApplyforBean.getMessage());
                        }

                    }
                }, 0);
            }
        });

    }

    /**
     * Builds and shows the quit confirmation. The `dialog` field is assigned before `show()`, so
     * both buttons dismiss this dialog and not an earlier notice dialog. Confirming starts the
     * quit request and closes the dialog at once, without waiting for the response.
     */
    public void ShowTunTuanAle(final String gid, final String aid) {
        AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
        //通过LayoutInflater来加载一个xml的布局文件作为一个View对象
        View view2 = LayoutInflater.from(this).inflate(R.layout.alerdialog1, null);
        LinearLayout ll_aldqueren = (LinearLayout) view2.findViewById(R.id.ll_aldqueren);
        LinearLayout ll_aldquxiao = (LinearLayout) view2.findViewById(R.id.ll_aldqvxiao);
        TextView tv_ad = (TextView) view2.findViewById(R.id.tv_altitle);
        tv_ad.setText("您是否确认退出该活动？");
        ll_aldqueren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TuiChun(gid, aid);
                dialog.dismiss();
            }
        });
        ll_aldquxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //设置我们自己定义的布局文件作为弹出框的Content
        builder2.setView(view2);
        dialog = builder2.setCancelable(true).create();
        dialog.show();
        // A dialog can bring back the navigation bar, so every way of closing it, whether a
        // button, back or an outside tap, hides the bar again.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideBottomUIMenu();
            }
        });
    }
}
