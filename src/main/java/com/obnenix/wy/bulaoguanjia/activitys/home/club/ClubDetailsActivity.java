/*
 * Shows one club's detail page: a cover image with a title bar that fades in as the user scrolls,
 * six tabs that each swap their own fragment into one container, and a footer row whose panels
 * depend on the user's role and join status. Every tab click goes through onClick, which records
 * the tab index under the "ClUBBS"/"ISClUBBS" preference. showDetails reads that index after each
 * detail fetch, and the collection, leave and notice requests all end by calling showDetails.
 * Shared state (isgodo, groupStatus, isCancel, collectionId, clubDetailsBean) is filled only by a
 * successful showDetails response. Network callbacks hand their work to the main thread through
 * handler or runOnUiThread before touching views.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.club;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.BaseActivity;
import com.obnenix.wy.bulaoguanjia.config.CatLoadingView;
import com.obnenix.wy.bulaoguanjia.custom.ObservableScrollView;
import com.obnenix.wy.bulaoguanjia.entity.club.ClubApplyforBean;
import com.obnenix.wy.bulaoguanjia.entity.club.ClubDetailsBean;
import com.obnenix.wy.bulaoguanjia.fragments.club.ClubActiveFragment;
import com.obnenix.wy.bulaoguanjia.fragments.club.ClubAlbumFragment;
import com.obnenix.wy.bulaoguanjia.fragments.club.ClubDetailsFragment;
import com.obnenix.wy.bulaoguanjia.fragments.club.ClubLeavewordFragment;
import com.obnenix.wy.bulaoguanjia.fragments.club.ClubNoticeFragment;
import com.obnenix.wy.bulaoguanjia.fragments.club.ClubVideoFragment;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;
import com.bumptech.glide.Glide;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Acts as the single click listener for every tab, footer button and header icon, so each new
 * clickable view must get its own case in onClick.
 */
public class ClubDetailsActivity extends BaseActivity implements View.OnClickListener{


    /**
     * Cover image; its measured height sets the scroll range of the title-bar fade, and Glide
     * loads the club cover into it.
     */
    private ImageView iv_clubback;
    private ObservableScrollView club_obscrollview;
    /**
     * Height in pixels of iv_clubback, measured once after the first layout; it stays 0 until
     * then.
     */
    private int imageHeight;
    /**
     * Title bar whose background alpha follows the scroll offset of club_obscrollview.
     */
    private LinearLayout ll_clubtitle;
    private TextView tv_clubxiangqing;
    private View v_clubxq;
    private LinearLayout ll_clubxiangqing;
    private TextView tv_tuanhuodong;
    private View v_active;
    private LinearLayout ll_clubactive;
    private TextView tv_gonggao;
    private View v_gonggao;
    private LinearLayout ll_clubgongga;
    private TextView tv_xiangce;
    private View v_xiangce;
    private LinearLayout ll_clubxiangce;
    private TextView tv_shipin;
    private View v_video;
    private LinearLayout ll_clubvideo;
    /**
     * Container whose content is replaced by the fragment of whichever tab is active.
     */
    private FrameLayout frame_club;
    private FragmentManager fragmentManager;
    /**
     * Replaced with a fresh transaction at the start of every onClick and committed at its end;
     * the instance created in initViews is the one committed by initView.
     */
    private FragmentTransaction transaction;
    private ClubDetailsFragment detailsFragment;
    private ClubActiveFragment activeFragment;
    private ClubNoticeFragment noticeFragment;
    private ClubVideoFragment videoFragment;
    private ClubAlbumFragment albumFragment;
    private ImageView iv_clubfinsh;
    private ImageView iv_clubshare;
    /**
     * Pull-to-refresh frame, configured only when setXiaLa is called.
     */
    private PtrFrameLayout ptr_clubdetails;
    private TextView tv_liuyan;
    private View v_liuyan;
    private LinearLayout ll_clubliuyan;
    private ClubLeavewordFragment leavewordFragment;
    private HorizontalScrollView club_hscrollview;
    private TextView tv_xiegonggao;
    private TextView tvcreate_man;
    private TextView tvclub_biaoqian;
    private TextView tv_shenhelist;
    private TextView tv_zhuanrang;
    private TextView club_bianji;
    private TextView tvclub_num;
    /**
     * Footer panel shown on the details tab when isgodo is 1.
     */
    private LinearLayout ll_myxiangqitz;
    private TextView clubshoucang;
    /**
     * Footer panel holding the collect button and tv_shenqing, shown on the details tab when
     * isgodo is not 1.
     */
    private LinearLayout ll_nojoinorjoin;
    private LinearLayout ll_liuyangl;
    private TextView tv_liuyangl;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted from
     * OkHttp callbacks run on the UI thread.
     */
    private Handler handler=new Handler();
    /**
     * True between onResume and onPause; the showDetails callbacks check it and drop their result
     * while the screen is paused.
     */
    private boolean isScreenResumed;
    /**
     * Auth token read from preferences and sent as the "Authorization" field of every request; it
     * is "" when none is stored.
     */
    private String strtoken;
    /**
     * Raw body of the last add-collection response, kept in a field so the posted runnable can
     * parse it.
     */
    private String straddcollect;
    /**
     * Raw body of the last cancel-collection response, parsed inside the posted runnable.
     */
    private String strcanlcollect;

    private TextView tv_createxc;
    private TextView tv_createshipin;
    /**
     * Club ID from the last successful detail response, passed to AddCollection; it stays null
     * until that response arrives.
     */
    private String clubid;
    /**
     * Collection record ID from the detail response; CancelCollection sends it, so the button
     * works only after one successful fetch.
     */
    private String collectionId;
    /**
     * Collect flag from the detail response; "0" makes the collect button read "取消收藏", any other
     * value including null makes it read "收藏".
     */
    private String isCancel;
    /**
     * Join status parsed from the response's InGroup string, but only when the stored tab index is
     * 0; it picks the text and visibility of tv_shenqing.
     */
    private int groupStatus;

    /**
     * Godo value from the response; 1 selects the panels for the role that may post notices,
     * albums and videos, any other value selects the visitor panels.
     */
    private int isgodo;
    /**
     * Looks up the same view ID as ll_myxiangqitz, so both fields refer to one view.
     */
    private LinearLayout ll_myxiangqits;
    private TextView tv_shenqing;
    /**
     * Same view ID as ll_gonggaots, so ll_gonggaots and ll_gonggaots1 are the same panel; the tab
     * code toggles it through this field.
     */
    private LinearLayout ll_gonggaots1;
    /**
     * Same view as tv_xiegonggao; the click listener is set on it twice, so the last assignment is
     * the one that takes effect.
     */
    private TextView tv_xiegonggao1;
    private TextView tv_zhuanrang1;
    private LinearLayout ll_createxc;
    private LinearLayout ll_createshipin;
    /**
     * Last successfully parsed detail response; stays null until the first fetch, and the
     * audit-list and transfer clicks dereference it.
     */
    private ClubDetailsBean clubDetailsBean;
    private LinearLayout ll_gonggaots;
    private EditText ed_title;
    private EditText ed_content;
    private LinearLayout ll_aldqvxiao;
    private LinearLayout ll_ad_queding;
    /**
     * Notice-writing dialog; created anew on each tv_xiegonggao click and dismissed by sendNotice
     * once the server replies.
     */
    private AlertDialog dialog;
    /**
     * Loading overlay shown once in initViews and dismissed on every completed showDetails outcome
     * that the isScreenResumed check lets through.
     */
    private CatLoadingView catLoadingView;
    /**
     * Club ID passed in by the launching intent under "groupid"; every request and every started
     * screen uses it.
     */
    private String groupid;

    @Override
    protected int getLayoutId() {
        // Layout that holds every view ID looked up in initView.
        return R.layout.activity_clubdetails;
    }

    /**
     * Setup order matters: the transaction must exist before initView commits the first fragment,
     * the views must exist before showDetails and initListeners touch them, and the loading view
     * must be shown before showDetails can dismiss it.
     */
    @Override
    protected void initViews() {

        // Pan mode shifts the window instead of resizing it when the keyboard opens for the notice
        // dialog.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        fragmentManager = getSupportFragmentManager();
        // This transaction is committed inside initView, which places ClubDetailsFragment in
        // frame_club.
        transaction = fragmentManager.beginTransaction();

        initView();

        StatusBarUtils.setImage(this);

        // Falls back to "" when no token is stored, and that value is still sent as the
        // Authorization field.
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");

        // Saved under "GPID"; a successful detail response later overwrites it with the club ID
        // from the server.
        groupid = getIntent().getStringExtra("groupid");
        SharedPrefsUtil.putValue(this,"GPID", "ISGPID", groupid);

        //加载Loading
        catLoadingView = new CatLoadingView();
        // Stays up until a detail response or failure is handled while the screen is resumed.
        catLoadingView.show(getSupportFragmentManager(),"");

        // First detail fetch with the details tab as the view to click. onResume also runs right
        // after this and fetches again for the stored tab index, which this block has just set to
        // 0.
        showDetails(ll_clubxiangqing);

        // Index 0 stands for the details tab; the other tab clicks store 1 to 5 under the same
        // key.
        SharedPrefsUtil.putValue(this, "ClUBBS", "ISClUBBS", 0);

        // Must follow initView, because the listener reads iv_clubback and club_obscrollview.
        initListeners();
    }

    /**
     * Hides the navigation bar; it runs from onResume, from the notice dialog's cancel button and
     * after a notice has been posted.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // Immersive sticky lets a swipe show the navigation bar briefly, after which it hides
            // again without the app doing anything.
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }


    /**
     * Looks up every view, attaches this activity as click listener, and commits the initial
     * details fragment with the transaction started in initViews.
     */
    private void initView() {
        iv_clubback = findViewById(R.id.iv_clubback);
        // Returning false leaves the long press unconsumed, so the cover image behaves as if the
        // listener were absent.
        iv_clubback.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        club_obscrollview = findViewById(R.id.club_obscrollview);
        ll_clubtitle = findViewById(R.id.ll_clubtitle);

        tv_clubxiangqing = findViewById(R.id.tv_clubxiangqing);
        v_clubxq = findViewById(R.id.v_clubxq);
        ll_clubxiangqing = findViewById(R.id.ll_clubxiangqing);
        // Each tab row is a LinearLayout, so taps on its label or underline fall through to this
        // row and reach the matching onClick case.
        ll_clubxiangqing.setOnClickListener(this);
        tv_tuanhuodong = findViewById(R.id.tv_tuanhuodong);
        v_active = findViewById(R.id.v_active);
        ll_clubactive = findViewById(R.id.ll_clubactive);
        ll_clubactive.setOnClickListener(this);
        tv_gonggao = findViewById(R.id.tv_gonggao);
        v_gonggao = findViewById(R.id.v_gonggao);
        ll_clubgongga = findViewById(R.id.ll_clubgongga);
        ll_clubgongga.setOnClickListener(this);
        tv_xiangce = findViewById(R.id.tv_clubxiangce);
        v_xiangce = findViewById(R.id.v_xiangce);
        ll_clubxiangce = findViewById(R.id.ll_clubxiangce);
        ll_clubxiangce.setOnClickListener(this);
        tv_shipin = findViewById(R.id.tv_clubshipin);
        v_video = findViewById(R.id.v_video);
        ll_clubvideo = findViewById(R.id.ll_clubvideo);
        ll_clubvideo.setOnClickListener(this);

        frame_club = findViewById(R.id.frame_club);

        iv_clubfinsh = findViewById(R.id.iv_clubfinsh);
        iv_clubfinsh.setOnClickListener(this);
        iv_clubshare = findViewById(R.id.iv_clubshare);
        iv_clubshare.setOnClickListener(this);
        ptr_clubdetails = findViewById(R.id.ptr_clubdetails);
        // ptr_clubdetails has no case in onClick, so its clicks only commit an empty transaction.
        ptr_clubdetails.setOnClickListener(this);
        tv_liuyan = findViewById(R.id.tv_liuyan);
        v_liuyan = findViewById(R.id.v_liuyan);
        ll_clubliuyan = findViewById(R.id.ll_clubliuyan);
        ll_clubliuyan.setOnClickListener(this);

        club_hscrollview = findViewById(R.id.club_hscrollview);

        //亲情岛点击发帖、发图片、视频
        ll_gonggaots = findViewById(R.id.ll_gonggaots);
        ll_myxiangqits = findViewById(R.id.ll_myxiangqitz);
        tv_xiegonggao = findViewById(R.id.tv_xiegonggao);
        tv_xiegonggao.setOnClickListener(this);

        tvcreate_man= findViewById(R.id.tvcreate_man);
        tvcreate_man.setOnClickListener(this);
        tvclub_biaoqian= findViewById(R.id.tvclub_biaoqian);
        tvclub_biaoqian.setOnClickListener(this);
        tvclub_num = findViewById(R.id.tvclub_num);
        tvclub_num.setOnClickListener(this);



        ll_myxiangqitz = findViewById(R.id.ll_myxiangqitz);
        tv_shenhelist = findViewById(R.id.tv_shenhelist);
        tv_shenhelist.setOnClickListener(this);
        tv_zhuanrang = findViewById(R.id.tv_zhuanrang);
        tv_zhuanrang.setOnClickListener(this);
        club_bianji = findViewById(R.id.club_bianji);
        club_bianji.setOnClickListener(this);

        ll_nojoinorjoin = findViewById(R.id.ll_nojoinorjoin);
        clubshoucang = findViewById(R.id.clubshoucang);
        clubshoucang.setOnClickListener(this);
        tv_shenqing = findViewById(R.id.tv_shenqing);
        tv_shenqing.setOnClickListener(this);
        //留言留言点击发帖、发图片、视频
        ll_liuyangl = findViewById(R.id.ll_liuyangl);
        tv_liuyangl = findViewById(R.id.tv_liuyangl);

        //调fragment公告--亲情岛点击发帖切换界面
        ll_gonggaots1 = findViewById(R.id.ll_gonggaots);
        tv_xiegonggao1 = findViewById(R.id.tv_xiegonggao);
        tv_xiegonggao1.setOnClickListener(this);

        ll_createxc = findViewById(R.id.ll_createxc);
        tv_createxc = findViewById(R.id.tv_createxc);
        tv_createxc.setOnClickListener(this);
        ll_createshipin = findViewById(R.id.ll_createshipin);
        tv_createshipin = findViewById(R.id.tv_createshipin);
        tv_createshipin.setOnClickListener(this);

        // Initial tab content; onClick's details case replaces it with a new instance, and
        // setOnLookMore binds to whichever instance is current when it is called.
        detailsFragment=new ClubDetailsFragment();
        transaction.replace(R.id.frame_club,detailsFragment);
        transaction.commit();
        // Writes the details-tab index again, so the index is 0 whichever of initView or initViews
        // runs last.
        SharedPrefsUtil.putValue(this, "ClUBBS", "ISClUBBS", 0);
    }

    /**
     * Links the scroll position of club_obscrollview to the title bar's background alpha.
     */
    private void initListeners() {
        // Waits for layout because getHeight returns 0 before the cover has been measured, which
        // would make the fade range empty.
        iv_clubback.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener at once makes the height capture and scroll-listener setup
                // run only on the first layout pass.
                iv_clubback.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // 获取图片高度
                imageHeight = iv_clubback.getHeight();
                //设置滚动监听
                club_obscrollview.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(ObservableScrollView scrollView, int l, int t, int oldl, int oldt) {
                        // At the top, or overscrolled above it, the title bar is fully transparent
                        // green.
                        if (t <= 0) {
                            ll_clubtitle.setBackgroundColor(Color.argb(0, 47, 198, 133));
                        } else if (t > 0 && t <= imageHeight) {
                            // Alpha grows linearly with scroll: for t = 100 and imageHeight = 400,
                            // scale = 0.25, alpha = 63.75, cast to 63.
                            float scale = (float) t / imageHeight;
                            float alpha = (255 * scale);
                            // 只是layout背景透明
                            ll_clubtitle.setBackgroundColor(Color.argb((int) alpha, 47, 198, 133));
                        } else {
                            // Once scrolled past the cover height the bar stays fully opaque,
                            // alpha 255.
                            ll_clubtitle.setBackgroundColor(Color.argb(255, 47, 198, 133));
                        }
                    }
                });
            }

        });
    }



    /**
     * Sends an add-collection request for the given club ID, then re-fetches the details of the
     * current tab so isCancel and the button text follow the server.
     */
    public void AddCollection(String getclubid){

        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        map.put("relationid", getclubid);
        // Category "1" is sent as a fixed value with every add request from this screen.
        map.put("category", "1");
        OkHttp3Utils.doPost("https://api.example:81/api/collertion/insertcollertion", map, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on the OkHttp callback thread; unlike the success path it is not posted
                // through handler.
                ToastUtil.showToast(ClubDetailsActivity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread, since string() does blocking I/O and a
                // body can be consumed only once.
                straddcollect = response.body().string();
                // A delay of 0 just moves parsing and view updates onto the main thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean clubApplyforBean = OkHttp3Utils.fromJson(straddcollect, ClubApplyforBean.class);
                        // An unparsable body is dropped with no message to the user.
                        if (clubApplyforBean == null) {
                            return;
                        }
                        if (clubApplyforBean.getResultCode() == 1){
                            ToastUtil.showToast(ClubDetailsActivity.this,"收藏成功");
                            // The default 99 matches no branch, so without a stored tab index no
                            // refresh happens; indices 0 to 5 re-fetch with that tab's row as the
                            // view to click.
                            int getposition = SharedPrefsUtil.getValue(ClubDetailsActivity.this,"ClUBBS", "ISClUBBS", 99);
                            if (getposition==0){
                                showDetails(ll_clubxiangqing);
                            } else if(getposition==1){
                                showDetails(ll_clubactive);
                            }else if(getposition==2){
                                showDetails(ll_clubgongga);
                            }else if(getposition==3){
                                showDetails(ll_clubliuyan);
                            }else if(getposition==4){
                                showDetails(ll_clubxiangce);
                            }else if(getposition==5){
                                showDetails(ll_clubvideo);
                            }
                        } else {
                            ToastUtil.showToast(ClubDetailsActivity.this,"收藏失败");
                        }
                    }
                },0);
            }
        });
    }


    /**
     * Removes the collection record identified by collectionId from the last detail response, then
     * refreshes the current tab the same way AddCollection does.
     */
    public void CancelCollection(){
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        map.put("collertionid", collectionId);
        // "iscancel" is sent as "1" with this edit request.
        map.put("iscancel", "1");
        OkHttp3Utils.doPost("https://api.example:81/api/collertion/editcollertion", map, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(ClubDetailsActivity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                strcanlcollect = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean clubApplyforBean1 = OkHttp3Utils.fromJson(strcanlcollect, ClubApplyforBean.class);
                        if (clubApplyforBean1 == null) {
                            return;
                        }
                        if (clubApplyforBean1.getResultCode()==1) {
                            ToastUtil.showToast(ClubDetailsActivity.this, "取消收藏成功");
                            int getposition = SharedPrefsUtil.getValue(ClubDetailsActivity.this, "ClUBBS", "ISClUBBS", 99);
                            if (getposition == 0) {
                                showDetails(ll_clubxiangqing);
                            } else if(getposition==1){
                                showDetails(ll_clubactive);
                            }else if(getposition==2){
                                showDetails(ll_clubgongga);
                            }else if(getposition==3){
                                showDetails(ll_clubliuyan);
                            }else if(getposition==4){
                                showDetails(ll_clubxiangce);
                            }else if(getposition==5){
                                showDetails(ll_clubvideo);
                            }
                        } else {
                            // On a non-1 result code the server's own message is shown.
                            ToastUtil.showToast(ClubDetailsActivity.this, clubApplyforBean1.getMessage());
                        }
                    }
                },0);
            }
        });
    }

    /**
     * Handles every click: each tab case sets footer panel visibility, stores the tab index,
     * recolours labels and underlines, and swaps the fragment; the other cases start screens, send
     * requests or open the notice dialog.
     */
    @Override
    public void onClick(View v) {
        // A fresh transaction per click, committed at the end of the method even for cases that
        // add no fragment work.
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        switch (v.getId()) {
            //编辑团信息
            case R.id.club_bianji:
                // Opens the edit screen with the same club ID under "groupid".
                Intent intent5 = new Intent(ClubDetailsActivity.this, EditClubActivity.class);
                intent5.putExtra("groupid",groupid);
                startActivity(intent5);
                break;
            case R.id.clubshoucang:
                // The button's current label decides the request: "收藏" adds, "取消收藏" cancels, any
                // other text does nothing.
                if ("收藏".equals(clubshoucang.getText().toString())) {
                 AddCollection(clubid);
                } else if ("取消收藏".equals(clubshoucang.getText().toString())){
                    //调取消收藏接口
                    CancelCollection();
                }
                break;
                //团的亲情岛发活动、先相册、视频
            case R.id.tv_createxc:
            // Opens the album-creation screen without passing any extra.
            startActivity(new Intent(ClubDetailsActivity.this, CreateAlbumActivity.class));
            break;

            //切换至详情
            case R.id.ll_clubxiangqing:
                // For isgodo 1 the details tab shows ll_myxiangqitz and hides every other footer
                // panel.
                if (isgodo == 1){
                    ll_myxiangqitz.setVisibility(View.VISIBLE);
                    ll_nojoinorjoin.setVisibility(View.GONE);
                    ll_liuyangl.setVisibility(View.GONE);
                    ll_gonggaots1.setVisibility(View.GONE);
                    ll_createxc.setVisibility(View.GONE);
                    ll_liuyangl.setVisibility(View.GONE);
                    ll_createshipin.setVisibility(View.GONE);
                } else {
                    // The join-status panels; a groupStatus outside 0, 1, -1, 2, 3 and 4 matches
                    // no branch and leaves the previous visibility in place.
                    if (groupStatus == 0){
                        ll_myxiangqitz.setVisibility(View.GONE);
                        ll_nojoinorjoin.setVisibility(View.VISIBLE);
                        ll_liuyangl.setVisibility(View.GONE);
                        ll_gonggaots1.setVisibility(View.GONE);
                        ll_createxc.setVisibility(View.GONE);
                        ll_createshipin.setVisibility(View.GONE);

                        // Same isCancel rule as in showDetails: only the exact string "0" gives
                        // "取消收藏".
                        if ("0".equals(isCancel)) {
                            clubshoucang.setText("取消收藏");
                        } else {
                            clubshoucang.setText("收藏");
                        }

                        // Status 0 shows tv_shenqing with "审核中", a label the tv_shenqing case does
                        // not act on.
                        tv_shenqing.setText("审核中");
                        tv_shenqing.setVisibility(View.VISIBLE);
                        ll_liuyangl.setVisibility(View.GONE);
                    }else if (groupStatus == 1){
                        ll_myxiangqitz.setVisibility(View.GONE);
                        ll_nojoinorjoin.setVisibility(View.VISIBLE);
                        ll_liuyangl.setVisibility(View.GONE);
                        ll_gonggaots1.setVisibility(View.GONE);
                        ll_createxc.setVisibility(View.GONE);
                        ll_createshipin.setVisibility(View.GONE);

                        if ("0".equals(isCancel)) {
                            clubshoucang.setText("取消收藏");
                        } else {
                            clubshoucang.setText("收藏");
                        }
                        // Status 1 labels the button "退团", which the tv_shenqing case turns into a
                        // Retreat request.
                        tv_shenqing.setText("退团");
                        tv_shenqing.setVisibility(View.VISIBLE);
                        ll_liuyangl.setVisibility(View.GONE);
                    }else if (groupStatus == -1||groupStatus == 2||groupStatus == 3){
                        ll_myxiangqitz.setVisibility(View.GONE);
                        tv_shenqing.setVisibility(View.VISIBLE);
                        ll_nojoinorjoin.setVisibility(View.VISIBLE);
                        ll_liuyangl.setVisibility(View.GONE);
                        ll_gonggaots1.setVisibility(View.GONE);
                        ll_createxc.setVisibility(View.GONE);
                        ll_createshipin.setVisibility(View.GONE);

                        if ("0".equals(isCancel)) {
                            clubshoucang.setText("取消收藏");
                        } else {
                            clubshoucang.setText("收藏");
                        }

                        tv_shenqing.setText("申请加入");
                        ll_liuyangl.setVisibility(View.GONE);
                    }else if (groupStatus == 4){
                        ll_nojoinorjoin.setVisibility(View.VISIBLE);
                        tv_shenqing.setVisibility(View.GONE);
                        if ("0".equals(isCancel)) {
                            clubshoucang.setText("取消收藏");
                        } else {
                            clubshoucang.setText("收藏");
                        }
                        ll_myxiangqitz.setVisibility(View.GONE);
                        ll_liuyangl.setVisibility(View.GONE);
                        ll_gonggaots1.setVisibility(View.GONE);
                        ll_createxc.setVisibility(View.GONE);
                        ll_createshipin.setVisibility(View.GONE);
                    }
                }

                // Stored index 0 is what the collection, onResume and showDetails code read to
                // restore this tab.
                SharedPrefsUtil.putValue(ClubDetailsActivity.this, "ClUBBS", "ISClUBBS", 0);

                // Only the active tab gets the green label and underline; the other five are reset
                // to the default colour and white.
                tv_clubxiangqing.setTextColor(getResources().getColor(R.color.colorGreen));
                tv_tuanhuodong.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_gonggao.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_xiangce.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_shipin.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_liuyan.setTextColor(getResources().getColor(R.color.textviewcolor));
                v_clubxq.setBackgroundResource(R.color.colorGreen);
                v_active.setBackgroundResource(R.color.white);
                v_gonggao.setBackgroundResource(R.color.white);
                v_xiangce.setBackgroundResource(R.color.white);
                v_video.setBackgroundResource(R.color.white);
                v_liuyan.setBackgroundResource(R.color.white);
                // Every fragment created so far is removed before a new instance replaces the
                // container, so each tab visit reloads its fragment from scratch.
                hideFragment(transaction);
                detailsFragment=new ClubDetailsFragment();
                transaction.replace(R.id.frame_club,detailsFragment);
                break;

            // The activity tab hides every footer panel whatever the role and stores index 1.
            case R.id.ll_clubactive:
                ll_myxiangqitz.setVisibility(View.GONE);
                ll_nojoinorjoin.setVisibility(View.GONE);
                ll_liuyangl.setVisibility(View.GONE);
                ll_gonggaots1.setVisibility(View.GONE);
                ll_createxc.setVisibility(View.GONE);
                ll_createshipin.setVisibility(View.GONE);

                SharedPrefsUtil.putValue(ClubDetailsActivity.this, "ClUBBS", "ISClUBBS", 1);
                tv_clubxiangqing.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_tuanhuodong.setTextColor(getResources().getColor(R.color.colorGreen));
                tv_gonggao.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_xiangce.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_shipin.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_liuyan.setTextColor(getResources().getColor(R.color.textviewcolor));
                v_clubxq.setBackgroundResource(R.color.white);
                v_active.setBackgroundResource(R.color.colorGreen);
                v_gonggao.setBackgroundResource(R.color.white);
                v_xiangce.setBackgroundResource(R.color.white);
                v_video.setBackgroundResource(R.color.white);
                v_liuyan.setBackgroundResource(R.color.white);

                // Scrolls the tab strip one step left so the tabs near the start stay in view.
                club_hscrollview.arrowScroll(HorizontalScrollView.FOCUS_LEFT);

                hideFragment(transaction);
                activeFragment=new ClubActiveFragment();
                transaction.replace(R.id.frame_club,activeFragment);
                break;
            //切换至公告
            case R.id.ll_clubgongga:
                // For isgodo 1 the notice tab shows the notice-writing panel; otherwise every
                // footer panel is hidden.
                if (isgodo == 1){
                    ll_myxiangqitz.setVisibility(View.GONE);
                    ll_nojoinorjoin.setVisibility(View.GONE);
                    ll_liuyangl.setVisibility(View.GONE);
                    ll_gonggaots1.setVisibility(View.VISIBLE);
                    ll_createxc.setVisibility(View.GONE);
                    ll_createshipin.setVisibility(View.GONE);
                } else {
                    ll_myxiangqitz.setVisibility(View.GONE);
                    ll_nojoinorjoin.setVisibility(View.GONE);
                    ll_liuyangl.setVisibility(View.GONE);
                    ll_gonggaots1.setVisibility(View.GONE);
                    ll_createxc.setVisibility(View.GONE);
                    ll_createshipin.setVisibility(View.GONE);
                }
                // Index 2 stands for the notice tab.
                SharedPrefsUtil.putValue(ClubDetailsActivity.this, "ClUBBS", "ISClUBBS", 2);
                tv_clubxiangqing.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_tuanhuodong.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_gonggao.setTextColor(getResources().getColor(R.color.colorGreen));
                tv_xiangce.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_shipin.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_liuyan.setTextColor(getResources().getColor(R.color.textviewcolor));
                v_clubxq.setBackgroundResource(R.color.white);
                v_active.setBackgroundResource(R.color.white);
                v_gonggao.setBackgroundResource(R.color.colorGreen);
                v_xiangce.setBackgroundResource(R.color.white);
                v_video.setBackgroundResource(R.color.white);
                v_liuyan.setBackgroundResource(R.color.white);

                hideFragment(transaction);
                noticeFragment=new ClubNoticeFragment();
                transaction.replace(R.id.frame_club,noticeFragment);
                break;
            //切换至相册
            case R.id.ll_clubxiangce:
                // For isgodo 1 the album tab shows the album-creation panel; otherwise every
                // footer panel is hidden.
                if (isgodo == 1){
                    ll_myxiangqitz.setVisibility(View.GONE);
                    ll_nojoinorjoin.setVisibility(View.GONE);
                    ll_liuyangl.setVisibility(View.GONE);
                    ll_gonggaots1.setVisibility(View.GONE);
                    ll_createxc.setVisibility(View.VISIBLE);
                    ll_createshipin.setVisibility(View.GONE);
                } else {
                    ll_myxiangqitz.setVisibility(View.GONE);
                    ll_nojoinorjoin.setVisibility(View.GONE);
                    ll_liuyangl.setVisibility(View.GONE);
                    ll_gonggaots1.setVisibility(View.GONE);
                    ll_createxc.setVisibility(View.GONE);
                    ll_createshipin.setVisibility(View.GONE);
                }
                // The album tab stores index 4 and the message tab stores 3, so the stored numbers
                // do not follow the order of the cases here.
                SharedPrefsUtil.putValue(ClubDetailsActivity.this, "ClUBBS", "ISClUBBS", 4);
                tv_clubxiangqing.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_tuanhuodong.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_gonggao.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_xiangce.setTextColor(getResources().getColor(R.color.colorGreen));
                tv_shipin.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_liuyan.setTextColor(getResources().getColor(R.color.textviewcolor));
                v_clubxq.setBackgroundResource(R.color.white);
                v_active.setBackgroundResource(R.color.white);
                v_gonggao.setBackgroundResource(R.color.white);
                v_xiangce.setBackgroundResource(R.color.colorGreen);
                v_video.setBackgroundResource(R.color.white);
                v_liuyan.setBackgroundResource(R.color.white);
                hideFragment(transaction);
                albumFragment=new ClubAlbumFragment();
                transaction.replace(R.id.frame_club,albumFragment);
                break;
            //切换至视频
            case R.id.ll_clubvideo:
                // The video tab stores index 5 before setting visibility; for isgodo 1 only the
                // video-creation panel is shown.
                SharedPrefsUtil.putValue(ClubDetailsActivity.this, "ClUBBS", "ISClUBBS", 5);
                if (isgodo == 1){
                    ll_myxiangqitz.setVisibility(View.GONE);
                    ll_nojoinorjoin.setVisibility(View.GONE);
                    ll_liuyangl.setVisibility(View.GONE);
                    ll_gonggaots1.setVisibility(View.GONE);
                    ll_createxc.setVisibility(View.GONE);
                    ll_createshipin.setVisibility(View.VISIBLE);
                } else {
                    ll_myxiangqitz.setVisibility(View.GONE);
                    ll_nojoinorjoin.setVisibility(View.GONE);
                    ll_liuyangl.setVisibility(View.GONE);
                    ll_gonggaots1.setVisibility(View.GONE);
                    ll_createxc.setVisibility(View.GONE);
                    ll_createshipin.setVisibility(View.GONE);
                }
                tv_clubxiangqing.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_tuanhuodong.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_gonggao.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_xiangce.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_shipin.setTextColor(getResources().getColor(R.color.colorGreen));
                tv_liuyan.setTextColor(getResources().getColor(R.color.textviewcolor));
                v_clubxq.setBackgroundResource(R.color.white);
                v_active.setBackgroundResource(R.color.white);
                v_gonggao.setBackgroundResource(R.color.white);
                v_xiangce.setBackgroundResource(R.color.white);
                v_video.setBackgroundResource(R.color.colorGreen);
                v_liuyan.setBackgroundResource(R.color.white);
                hideFragment(transaction);
                videoFragment=new ClubVideoFragment();
                transaction.replace(R.id.frame_club,videoFragment);
                break;
            case R.id.ll_clubliuyan:
                // ll_liuyangl is set GONE and then VISIBLE in the same branch; the last call wins,
                // so isgodo 1 shows the message panel.
                if (isgodo == 1){
                    ll_myxiangqitz.setVisibility(View.GONE);
                    ll_nojoinorjoin.setVisibility(View.GONE);
                    ll_liuyangl.setVisibility(View.GONE);
                    ll_gonggaots1.setVisibility(View.GONE);
                    ll_createxc.setVisibility(View.GONE);
                    ll_createshipin.setVisibility(View.GONE);
                    ll_liuyangl.setVisibility(View.VISIBLE);
                } else {
                    ll_myxiangqitz.setVisibility(View.GONE);
                    ll_nojoinorjoin.setVisibility(View.GONE);
                    ll_liuyangl.setVisibility(View.GONE);
                    ll_gonggaots1.setVisibility(View.GONE);
                    ll_createxc.setVisibility(View.GONE);
                    ll_liuyangl.setVisibility(View.GONE);
                    ll_createshipin.setVisibility(View.GONE);
                }
                // Index 3 stands for the message tab.
                SharedPrefsUtil.putValue(ClubDetailsActivity.this, "ClUBBS", "ISClUBBS", 3);
                tv_clubxiangqing.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_tuanhuodong.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_gonggao.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_xiangce.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_shipin.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_liuyan.setTextColor(getResources().getColor(R.color.colorGreen));
                v_clubxq.setBackgroundResource(R.color.white);
                v_active.setBackgroundResource(R.color.white);
                v_gonggao.setBackgroundResource(R.color.white);
                v_xiangce.setBackgroundResource(R.color.white);
                v_video.setBackgroundResource(R.color.white);
                v_liuyan.setBackgroundResource(R.color.colorGreen);
                hideFragment(transaction);
                leavewordFragment=new ClubLeavewordFragment();
                transaction.replace(R.id.frame_club,leavewordFragment);
                break;

            // Closes the screen; the fragment transaction started above is still committed after
            // the switch.
            case R.id.iv_clubfinsh:
                finish();
                break;

            case R.id.tv_shenhelist:
                //跳转到审核列表
                Intent intent4 = new Intent(ClubDetailsActivity.this, ClubAuditingActivity.class);
                intent4.putExtra("groupid",groupid);
                // Requires a successful detail fetch first: clubDetailsBean is null until then and
                // this call would throw.
                intent4.putExtra("groupchief",clubDetailsBean.getResultValue().getCUM_GroupMobile().getGroupChief());
                startActivity(intent4);
                break;
            case R.id.tv_zhuanrang:
                //跳转到转让界面
                Intent intent6 = new Intent(ClubDetailsActivity.this, TransferClubActivity.class);
                intent6.putExtra("groupid",groupid);
                // This screen gets the chief under the key "GroupChief", while the audit screen
                // above gets it under "groupchief"; each receiver reads its own exact key.
                intent6.putExtra("GroupChief",clubDetailsBean.getResultValue().getCUM_GroupMobile().getGroupChief());
                startActivity(intent6);
                break;
            case R.id.tv_shenqing:
                // Acts on the button's label set by the status branches: "申请加入" opens the apply
                // screen, "退团" sends the leave request, and "审核中" does nothing.
                if ("申请加入".equals(tv_shenqing.getText())){
                    //页面打开，申请加入申请
                    Intent intent = new Intent(ClubDetailsActivity.this, ClubApplyforActivity.class);
                    intent.putExtra("groupid",groupid);
                    startActivity(intent);
                } else if ("退团".equals(tv_shenqing.getText())){
                    //退团请求接口
                    Retreat();
                }
                break;
            case R.id.tv_xiegonggao://调用亲情岛中的添加公告
                // Builds a new dialog from ad_xiegonggao on every tap and keeps its fields in
                // members so sendNotice's callback can dismiss it.
                AlertDialog.Builder builder = new AlertDialog.Builder(ClubDetailsActivity.this);
                View view = View.inflate(this, R.layout.ad_xiegonggao, null);
                builder.setView(view);
                ed_title = view.findViewById(R.id.ed_adzhuti);
                ed_content = view.findViewById(R.id.ed_adneirong);
                ll_aldqvxiao = view.findViewById(R.id.ll_ad_quxiao1);
                ll_ad_queding = view.findViewById(R.id.ll_ad_queding);
                dialog = builder.create();
                //设置确定按钮
                ll_ad_queding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The title is checked before the content, so with both empty only the
                        // title message appears.
                        if (TextUtils.isEmpty(ed_title.getText().toString())) {
                            ToastUtil.showToast(ClubDetailsActivity.this, "标题不可为空");
                        } else {
                            if (TextUtils.isEmpty(ed_content.getText().toString())) {
                                ToastUtil.showToast(ClubDetailsActivity.this, "内容不可为空");
                            } else {
                                //发送请求
                                sendNotice(ed_title.getText().toString(), ed_content.getText().toString());
                            }
                        }
                    }
                });

                //设置取消按钮
                ll_aldqvxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel closes the dialog and hides the navigation bar again, since the
                        // keyboard and dialog can bring it back.
                        dialog.dismiss();
                        hideBottomUIMenu();
                    }
                });

                dialog.show();
                builder.setCancelable(true);
                break;

        }
        // Commits whatever the chosen case queued; for non-tab cases this is an empty transaction.
        transaction.commit();
    }
    /**
     * Queues removal of every tab fragment that has ever been created; null checks skip tabs never
     * visited, and each field keeps its last instance even after removal.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (detailsFragment!=null){
            transaction.remove(detailsFragment);
        }
        if (activeFragment!=null){
            transaction.remove(activeFragment);
        }
        if (noticeFragment!=null){
            transaction.remove(noticeFragment);
        }
        if (albumFragment!=null){
            transaction.remove(albumFragment);
        }
        if (videoFragment!=null){
            transaction.remove(videoFragment);
        }
        if (leavewordFragment!=null){
            transaction.remove(leavewordFragment);
        }
    }

    /**
     * Binds the current detailsFragment's "more activities" and "more messages" callbacks to the
     * matching tab clicks; it needs detailsFragment to be non-null, and a later details-tab click
     * creates a new instance that lacks these bindings.
     */
    public void setOnLookMore() {
        detailsFragment.setOnMoreActiveClick(new ClubDetailsFragment.OnMoreActiveClick() {
            @Override
            public void onMoreactiveClick() {
                // runOnUiThread makes the callbacks work even if the fragment fires them off the
                // main thread, because performClick touches views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // performClick runs this activity's onClick synchronously, so the activity
                        // tab switch behaves exactly like a user tap.
                        ll_clubactive.performClick();
                    }
                });
            }
        });
        detailsFragment.setOnMoreLiuYan(new ClubDetailsFragment.OnMoreLiuYan() {
            @Override
            public void onClickLiuyann() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ll_clubliuyan.performClick();
                        // The message tab sits near the end of the strip, so the strip scrolls
                        // right to show it.
                        club_hscrollview.arrowScroll(HorizontalScrollView.FOCUS_RIGHT);
                    }
                });
            }
        });
    }

    /**
     * Sets up the pull-to-refresh frame with a Material header; pulling only shows the animation,
     * as no data is reloaded.
     */
    public void setXiaLa (){
        final MaterialHeader header = new MaterialHeader(this);
        // 15dp of top padding keeps the spinner away from the top edge.
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        ptr_clubdetails.setHeaderView(header);
        ptr_clubdetails.addPtrUIHandler(header);


        ptr_clubdetails.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //立即结束刷新
                ptr_clubdetails.refreshComplete();
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

            }
        });

    }
    /**
     * Fetches the club details, then clicks the given tab row so its fragment and panels are
     * rebuilt, copies the response into the header, preferences and state fields, and finally sets
     * the footer panels again for the stored tab index.
     */
    public void showDetails(final View view){
        //获取团详情
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        map.put("groupid",groupid);
        OkHttp3Utils.doPost("https://api.example:81/api/group/selectgroup", map, new Callback() {
            // Kept per callback instance, so overlapping fetches do not overwrite each other's
            // body.
            private String responseString;
            @Override
            public void onFailure(Call call, IOException e) {
                // Posted to the main thread; if the screen is paused the failure is dropped and
                // the loading view stays shown.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isScreenResumed) {
                            return;
                        }
                        catLoadingView.dismiss();
                        ToastUtil.showToast(ClubDetailsActivity.this, "网络异常");
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responseString = response.body().string();
                // The 500 ms delay runs parsing on the main thread half a second after the body
                // arrives; the pause check runs at that moment, not on arrival.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A response that arrives while paused is dropped, but onResume starts a
                        // new fetch, so the data is reloaded on return.
                        if (!isScreenResumed) {
                            return;
                        }
                        ClubDetailsBean parsedBean = OkHttp3Utils.fromJson(responseString, ClubDetailsBean.class);
                        // Leaves clubDetailsBean unchanged, so clicks that depend on it still see
                        // the last good response.
                        if (parsedBean == null) {
                            catLoadingView.dismiss();
                            ToastUtil.showToast(ClubDetailsActivity.this, "加载失败");
                            return;
                        }
                        clubDetailsBean = parsedBean;
                        if (clubDetailsBean.getResultCode()==1 ){

                            // Runs before isgodo, groupStatus and isCancel are updated below, so
                            // onClick's visibility branch reads the previous response's values (0
                            // and null on the first load); the getposition block further down
                            // applies the fresh ones.
                            view.performClick();

                            // Header text comes from the group record: name, then labelled type
                            // and current member count, e.g. "人数：12人" for a count of 12.
                            tvcreate_man.setText(clubDetailsBean.getResultValue().getCUM_GroupMobile().getGroupName());
                            tvclub_biaoqian.setText("团标签："+clubDetailsBean.getResultValue().getCUM_GroupMobile().getGroupTypeName());
                            tvclub_num.setText("人数："+clubDetailsBean.getResultValue().getCUM_GroupMobile().getNowCount()+"人");
                            // These preference entries copy chief name, introduction, member
                            // count, creation time, ID and chief for readers of those keys.
                            SharedPrefsUtil.putValue(ClubDetailsActivity.this,"ClubName", "ISClubName", clubDetailsBean.getResultValue().getCUM_GroupMobile().getGroupChiefName());
                            SharedPrefsUtil.putValue(ClubDetailsActivity.this,"ClubIntroduce","ISClubIntroduce",clubDetailsBean.getResultValue().getCUM_GroupMobile().getIntroduce());
                            SharedPrefsUtil.putValue(ClubDetailsActivity.this,"ClubNum", "ISClubNum",clubDetailsBean.getResultValue().getCUM_GroupMobile().getNowCount());
                            SharedPrefsUtil.putValue(ClubDetailsActivity.this,"ClubTime","ISClubTime",clubDetailsBean.getResultValue().getCUM_GroupMobile().getCreateTime());
                            // Replaces the intent's groupid stored in initViews with the ID
                            // returned by the server.
                            SharedPrefsUtil.putValue(ClubDetailsActivity.this,"GPID", "ISGPID",clubDetailsBean.getResultValue().getCUM_GroupMobile().getID());
                            SharedPrefsUtil.putValue(ClubDetailsActivity.this,"GPCHIEF", "ISGPCHIEF",clubDetailsBean.getResultValue().getCUM_GroupMobile().getGroupChief());
                            // An empty cover path shows the bundled placeholder; any other value,
                            // null included, is handed to Glide.
                            if ("".equals(clubDetailsBean.getResultValue().getCUM_GroupMobile().getCoverPath())) {
                                Glide.with(ClubDetailsActivity.this).load(R.drawable.ic_clubzhanwei).into(iv_clubback);
                            } else {
                                Glide.with(ClubDetailsActivity.this).load(clubDetailsBean.getResultValue().getCUM_GroupMobile().getCoverPath()).into(iv_clubback);
                            }
                            // Stored in preferences under "GODO" as well as in the field that the
                            // tab cases read.
                            isgodo = clubDetailsBean.getResultValue().getGodo();
                            SharedPrefsUtil.putValue(ClubDetailsActivity.this,"GODO", "ISGODO",isgodo);

                            // These three fields feed the collect button text and the add and
                            // cancel collection requests.
                            isCancel = clubDetailsBean.getResultValue().getCUM_GroupMobile().getIsCancel();
                            collectionId = clubDetailsBean.getResultValue().getCUM_GroupMobile().getCollectionId();
                            clubid = clubDetailsBean.getResultValue().getCUM_GroupMobile().getID();

                            // The stored tab index picks which footer layout to apply; 99, the
                            // default, matches no branch, and the loading view is still dismissed
                            // below.
                            int getposition = SharedPrefsUtil.getValue(ClubDetailsActivity.this,"ClUBBS", "ISClUBBS", 99);
                            if (getposition==0){
                                // In the details tab with isgodo 1 the status is still parsed and
                                // saved, but only ll_myxiangqitz is shown.
                                if (isgodo == 1) {
                                    ll_myxiangqitz.setVisibility(View.VISIBLE);
                                    ll_nojoinorjoin.setVisibility(View.GONE);
                                    ll_liuyangl.setVisibility(View.GONE);
                                    ll_gonggaots1.setVisibility(View.GONE);
                                    ll_createxc.setVisibility(View.GONE);
                                    ll_liuyangl.setVisibility(View.GONE);
                                    ll_createshipin.setVisibility(View.GONE);
                                    String ingroup = clubDetailsBean.getResultValue().getCUM_GroupMobile().getInGroup();
                                    // Integer.parseInt throws NumberFormatException if InGroup is
                                    // null or not an integer, which would end this runnable before
                                    // the loading view is dismissed.
                                    groupStatus = Integer.parseInt(ingroup);
                                    SharedPrefsUtil.putValue(ClubDetailsActivity.this, "INGROUP", "ISINGROUP", groupStatus);

                                } else {
                                    ll_myxiangqitz.setVisibility(View.GONE);

                                    String ingroup = clubDetailsBean.getResultValue().getCUM_GroupMobile().getInGroup();
                                    groupStatus = Integer.parseInt(ingroup);
                                    SharedPrefsUtil.putValue(ClubDetailsActivity.this, "INGROUP", "ISINGROUP", groupStatus);

                                    // Same status-to-panel mapping as onClick's details case, plus
                                    // storing the status under "INGROUP"; for example, InGroup "1"
                                    // gives groupStatus 1 and the label "退团".
                                    if (groupStatus == 0) {
                                        ll_myxiangqitz.setVisibility(View.GONE);
                                        ll_nojoinorjoin.setVisibility(View.VISIBLE);
                                        ll_liuyangl.setVisibility(View.GONE);
                                        ll_gonggaots1.setVisibility(View.GONE);
                                        ll_createxc.setVisibility(View.GONE);
                                        ll_createshipin.setVisibility(View.GONE);

                                        if ("0".equals(isCancel)) {
                                            clubshoucang.setText("取消收藏");
                                        } else {
                                            clubshoucang.setText("收藏");
                                        }

                                        tv_shenqing.setText("审核中");
                                        tv_shenqing.setVisibility(View.VISIBLE);
                                        ll_liuyangl.setVisibility(View.GONE);
                                        // Rewrites the "INGROUP" value already saved just above,
                                        // with the same number.
                                        SharedPrefsUtil.putValue(ClubDetailsActivity.this, "INGROUP", "ISINGROUP", 0);
                                    }else if (groupStatus == 1){
                                        ll_myxiangqitz.setVisibility(View.GONE);
                                        ll_nojoinorjoin.setVisibility(View.VISIBLE);
                                        ll_liuyangl.setVisibility(View.GONE);
                                        ll_gonggaots1.setVisibility(View.GONE);
                                        ll_createxc.setVisibility(View.GONE);
                                        ll_createshipin.setVisibility(View.GONE);

                                        if ("0".equals(isCancel)) {
                                            clubshoucang.setText("取消收藏");
                                        } else {
                                            clubshoucang.setText("收藏");
                                        }
                                        tv_shenqing.setText("退团");
                                        tv_shenqing.setVisibility(View.VISIBLE);
                                        ll_liuyangl.setVisibility(View.GONE);
                                        SharedPrefsUtil.putValue(ClubDetailsActivity.this, "INGROUP", "ISINGROUP", 1);
                                    }else if (groupStatus == -1||groupStatus == 2 || groupStatus == 3){
                                        ll_myxiangqitz.setVisibility(View.GONE);
                                        tv_shenqing.setVisibility(View.VISIBLE);
                                        ll_nojoinorjoin.setVisibility(View.VISIBLE);
                                        ll_liuyangl.setVisibility(View.GONE);
                                        ll_gonggaots1.setVisibility(View.GONE);
                                        ll_createxc.setVisibility(View.GONE);
                                        ll_createshipin.setVisibility(View.GONE);

                                        if ("0".equals(isCancel)) {
                                            clubshoucang.setText("取消收藏");
                                        } else {
                                            clubshoucang.setText("收藏");
                                        }

                                        tv_shenqing.setText("申请加入");
                                        ll_liuyangl.setVisibility(View.GONE);
                                        SharedPrefsUtil.putValue(ClubDetailsActivity.this, "INGROUP", "ISINGROUP", groupStatus);
                                    }else if (groupStatus == 4){
                                        ll_nojoinorjoin.setVisibility(View.VISIBLE);
                                        tv_shenqing.setVisibility(View.GONE);
                                        if ("0".equals(isCancel)) {
                                            clubshoucang.setText("取消收藏");
                                        } else {
                                            clubshoucang.setText("收藏");
                                        }
                                        ll_myxiangqitz.setVisibility(View.GONE);
                                        ll_liuyangl.setVisibility(View.GONE);
                                        ll_gonggaots1.setVisibility(View.GONE);
                                        ll_createxc.setVisibility(View.GONE);
                                        ll_createshipin.setVisibility(View.GONE);
                                        SharedPrefsUtil.putValue(ClubDetailsActivity.this, "INGROUP", "ISINGROUP", 4);
                                    }
                                }
                            } else if (getposition==1){
                                // Index 1, the activity tab, hides every footer panel whatever
                                // isgodo is.
                                ll_myxiangqitz.setVisibility(View.GONE);
                                ll_nojoinorjoin.setVisibility(View.GONE);
                                ll_liuyangl.setVisibility(View.GONE);
                                ll_gonggaots1.setVisibility(View.GONE);
                                ll_createxc.setVisibility(View.GONE);
                                ll_createshipin.setVisibility(View.GONE);
                            }else if(getposition==2){
                                // Indices 2 to 5 reproduce onClick's visibility for the notice,
                                // message, album and video tabs using the freshly loaded isgodo.
                                if (isgodo == 1){
                                    ll_myxiangqitz.setVisibility(View.GONE);
                                    ll_nojoinorjoin.setVisibility(View.GONE);
                                    ll_liuyangl.setVisibility(View.GONE);
                                    ll_gonggaots1.setVisibility(View.VISIBLE);
                                    ll_createxc.setVisibility(View.GONE);
                                    ll_createshipin.setVisibility(View.GONE);
                                } else {
                                    ll_myxiangqitz.setVisibility(View.GONE);
                                    ll_nojoinorjoin.setVisibility(View.GONE);
                                    ll_liuyangl.setVisibility(View.GONE);
                                    ll_gonggaots1.setVisibility(View.GONE);
                                    ll_createxc.setVisibility(View.GONE);
                                    ll_createshipin.setVisibility(View.GONE);
                                }
                            }else if(getposition==3){
                                if (isgodo == 1){
                                    ll_myxiangqitz.setVisibility(View.GONE);
                                    ll_nojoinorjoin.setVisibility(View.GONE);
                                    ll_liuyangl.setVisibility(View.GONE);
                                    ll_gonggaots1.setVisibility(View.GONE);
                                    ll_createxc.setVisibility(View.GONE);
                                    ll_createshipin.setVisibility(View.GONE);
                                    // As in onClick, the trailing VISIBLE overrides the GONE a few
                                    // lines earlier.
                                    ll_liuyangl.setVisibility(View.VISIBLE);
                                } else {
                                    ll_myxiangqitz.setVisibility(View.GONE);
                                    ll_nojoinorjoin.setVisibility(View.GONE);
                                    ll_liuyangl.setVisibility(View.GONE);
                                    ll_gonggaots1.setVisibility(View.GONE);
                                    ll_createxc.setVisibility(View.GONE);
                                    ll_liuyangl.setVisibility(View.GONE);
                                    ll_createshipin.setVisibility(View.GONE);
                                }
                            }else if(getposition==4){
                                if (isgodo == 1){
                                    ll_myxiangqitz.setVisibility(View.GONE);
                                    ll_nojoinorjoin.setVisibility(View.GONE);
                                    ll_liuyangl.setVisibility(View.GONE);
                                    ll_gonggaots1.setVisibility(View.GONE);
                                    ll_createxc.setVisibility(View.VISIBLE);
                                    ll_createshipin.setVisibility(View.GONE);
                                } else {
                                    ll_myxiangqitz.setVisibility(View.GONE);
                                    ll_nojoinorjoin.setVisibility(View.GONE);
                                    ll_liuyangl.setVisibility(View.GONE);
                                    ll_gonggaots1.setVisibility(View.GONE);
                                    ll_createxc.setVisibility(View.GONE);
                                    ll_createshipin.setVisibility(View.GONE);
                                }
                            }else if(getposition==5){
                                if (isgodo == 1){
                                    ll_myxiangqitz.setVisibility(View.GONE);
                                    ll_nojoinorjoin.setVisibility(View.GONE);
                                    ll_liuyangl.setVisibility(View.GONE);
                                    ll_gonggaots1.setVisibility(View.GONE);
                                    ll_createxc.setVisibility(View.GONE);
                                    ll_createshipin.setVisibility(View.VISIBLE);
                                } else {
                                    ll_myxiangqitz.setVisibility(View.GONE);
                                    ll_nojoinorjoin.setVisibility(View.GONE);
                                    ll_liuyangl.setVisibility(View.GONE);
                                    ll_gonggaots1.setVisibility(View.GONE);
                                    ll_createxc.setVisibility(View.GONE);
                                    ll_createshipin.setVisibility(View.GONE);
                                }
                            }
                            // Dismissed only after all views have been updated, so the overlay
                            // covers the whole refresh.
                            catLoadingView.dismiss();
                        }else {
                            // A non-1 result code shows the server's message and leaves the header
                            // and state fields as they were.
                            catLoadingView.dismiss();
                            ToastUtil.showToast(ClubDetailsActivity.this,clubDetailsBean.getMessage());
                        }
                    }
                },500);
            }
        });
    }


    @Override
    protected void onResume() {
       // Setting the flag before showDetails lets this fetch's callbacks pass their
       // isScreenResumed check.
       super.onResume();
        isScreenResumed = true;

        // Re-applied on every resume because the system can show the navigation bar again while
        // the screen is away.
        hideBottomUIMenu();//全屏显示设置

        // Re-fetches for the last stored tab on every resume, so changes made in screens started
        // from here, such as editing or applying, appear on return.
        int getposition = SharedPrefsUtil.getValue(ClubDetailsActivity.this,"ClUBBS", "ISClUBBS", 99);
        if (getposition==0){
            showDetails(ll_clubxiangqing);
        } else if(getposition==1){
            showDetails(ll_clubactive);
        }else if(getposition==2){
            showDetails(ll_clubgongga);
        }else if(getposition==3){
            showDetails(ll_clubliuyan);
        }else if(getposition==4){
            showDetails(ll_clubxiangce);
        }else if(getposition==5){
            showDetails(ll_clubvideo);
        }

        // Font-size preference: 0 gives 17sp titles and 12sp info lines, 1 gives 19sp and 13sp, 2
        // gives 20sp and 13sp; the default 88 or any other value keeps the layout sizes.
        int whisesize = SharedPrefsUtil.getValue(ClubDetailsActivity.this,"STARTPAGE", "WHISESIZE", 88);
        if (whisesize == 0) {
            tvcreate_man.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            tvclub_biaoqian.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            tvclub_num.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            tv_clubxiangqing.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            tv_tuanhuodong.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            tv_gonggao.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            tv_liuyan.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            tv_xiangce.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
        } else if (whisesize == 1) {
            tvcreate_man.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
            tvclub_biaoqian.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
            tvclub_num.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
            tv_clubxiangqing.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
            tv_tuanhuodong.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
            tv_gonggao.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
            tv_liuyan.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
            tv_xiangce.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);

        } else if (whisesize == 2) {
            tvcreate_man.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            tvclub_biaoqian.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
            tvclub_num.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
            tv_clubxiangqing.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            tv_tuanhuodong.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            tv_gonggao.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            tv_liuyan.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            tv_xiangce.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        }
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause so any showDetails callback that runs from now on skips its
        // view updates.
        isScreenResumed = false;
        super.onPause();
    }

    /**
     * Sends the leave request for this club and then always re-fetches the details tab, so the
     * join button reflects the server's new status.
     */
    public void Retreat() {
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        map.put("groupid",groupid);
        OkHttp3Utils.doPost("https://api.example:81/api/group/quitmember", map, new Callback() {
            private String responseString;
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(ClubDetailsActivity.this, "网络错误");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responseString = response.body().string();
                // runOnUiThread here does the same job as the handler posts elsewhere: parsing and
                // toasts run on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean clubApplyforBean = OkHttp3Utils.fromJson(responseString, ClubApplyforBean.class);
                        if (clubApplyforBean == null) {
                            return;
                        }
                        // Both branches show the server's message, so the result code does not
                        // change what the user sees.
                        if (clubApplyforBean.getResultCode()==1){
                            ToastUtil.showToast(ClubDetailsActivity.this, clubApplyforBean.getMessage());
                        } else {
                            ToastUtil.showToast(ClubDetailsActivity.this, clubApplyforBean.getMessage());
                        }
                        // Runs after a parsed reply of either code, and switches the page to the
                        // details tab even if another tab was open.
                        showDetails(ll_clubxiangqing);
                    }
                });
            }
        });
    }
    //发送公告请求
    public void sendNotice(String c_titel, String c_content) {
        // Posts a new notice for this club from the dialog fields, then on success closes the
        // dialog and reloads with the notice tab selected.
        HashMap<String,String> map=new HashMap<>();
        map.put("Authorization",strtoken);
        map.put("relationid",groupid);
        // Category "1" and settop "0" are fixed for every notice posted from this screen.
        map.put("noticecategory","1");
        map.put("noticetitle",c_titel);
        map.put("content",c_content);
        map.put("settop","0");
        OkHttp3Utils.doPost("https://api.example:81/api//group/insertnotice", map, new Callback() {
            private String responseString;

            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures show a toast but leave the dialog open with its text, so the
                // user can try again.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(ClubDetailsActivity.this, "发布失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responseString = response.body().string();
                //显示修改之后的数据
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean groupCreateBeans = OkHttp3Utils.fromJson(responseString, ClubApplyforBean.class);
                        if (groupCreateBeans == null) {
                            return;
                        }
                        if(groupCreateBeans.getResultCode()==1){
                            // On success the dialog closes, the navigation bar is hidden again,
                            // and showDetails clicks the notice tab so the new notice is loaded.
                            dialog.dismiss();
                            hideBottomUIMenu();
                            showDetails(ll_clubgongga);
                        }else{
                            dialog.dismiss();
                            // On failure the dialog closes and the toast shows the numeric result
                            // code rather than a message.
                            ToastUtil.showToast(ClubDetailsActivity.this,""+groupCreateBeans.getResultCode());
                        }

                    }
                }, 0);
            }
        });
    }

}
