/*
 * Shows a user profile page, either the signed-in user's own page or another customer's, chosen by
 * comparing the "CustomerId" intent extra with the stored chat user name. The header (name, follow
 * and fan counts, avatar) is fetched by POST through OkHttp3Utils, and each reply is posted onto
 * the main thread through a Handler before any view is touched. Two tabs swap DataFragment and
 * ZYShiKeFragment in one frame. The chosen tab is saved in shared preferences under "ZHUYE" and
 * replayed in onResume, which also reloads the header and applies a stored text size. On another
 * user's page, a bottom bar offers follow/unfollow and chat/add-friend actions, picked by the
 * labels that the server reply writes into it; on the own page, an add button opens a menu that
 * launches PublishActivity.
 */
package com.obnenix.wy.bulaoguanjia.activitys.mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGAImageView;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.chat.ApplyActivity;
import com.obnenix.wy.bulaoguanjia.activitys.chat.ChatMessageActivity;
import com.obnenix.wy.bulaoguanjia.custom.ObservableScrollView;
import com.obnenix.wy.bulaoguanjia.entity.club.ClubApplyforBean;
import com.obnenix.wy.bulaoguanjia.entity.mine.MyPersonalhomeBean;
import com.obnenix.wy.bulaoguanjia.fragments.DataFragment;
import com.obnenix.wy.bulaoguanjia.fragments.ZYShiKeFragment;
import com.obnenix.wy.bulaoguanjia.fragments.blgroup.TimeFragment;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.mingle.entity.MenuEntity;
import com.mingle.sweetpick.Delegate;
import com.mingle.sweetpick.DimEffect;
import com.mingle.sweetpick.RecyclerViewDelegate;
import com.mingle.sweetpick.SweetSheet;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as its own click listener for every tappable view, as the nine-photo delegate for image
 * previews, and as the EasyPermissions callback target for the storage permission those previews
 * need.
 */
public class PersonalhomepageActivity extends AppCompatActivity implements View.OnClickListener,BGANinePhotoLayout.Delegate,EasyPermissions.PermissionCallbacks{
    private ObservableScrollView scrollview;
    private ImageView iv_myback;
    BGAImageView iv_myheader;
    TextView tv_name;
    TextView tv_guanzhu;
    TextView tv_fensi;
    private FrameLayout frame;
    private FragmentManager supportFragmentManager;
    private FragmentTransaction transaction;
    private DataFragment dataFragment;
    private ImageView iv_ziliao;
    private TextView tv_ziliao;
    private LinearLayout ll_ziliao;
    private View v_ziliaoline;
    private ImageView iv_shike;
    private TextView tv_shike;
    private LinearLayout ll_shike;
    private View v_shikeline;
    private ZYShiKeFragment shiKeFragment;
    private ImageView iv_back;
    private LinearLayout ll_title;
    /**
     * Height in pixels of the header image, measured once after the first layout; it is the scroll
     * distance over which the title bar goes from transparent to opaque.
     */
    private int imageHeight;
    private ImageView iv_adddongtai;
    private FrameLayout frameLayout_dialog;
    /**
     * Bottom menu built once in initData and toggled by the add button; its item clicks start
     * PublishActivity.
     */
    private SweetSheet sheet;
    private static final int RC_ADD_MOMENT = 1;
    private String strtoken;
    private String strusername;
    private String strcustomerId;
    private TextView tv_barguanzhu;
    private LinearLayout ll_barliaotian;
    private LinearLayout ll_barguanzhu;
    private TextView tv_barliaotian;
    private LinearLayout ll_jiuming;
    private View view_gang;
    /**
     * Follow-record id taken from the latest showOtherDate reply; CanCelFouson sends it to end the
     * follow, so it stays null until that reply arrives.
     */
    private String fansid;
    private LinearLayout ll_personalbar;
    private TimeFragment timeFragment;
    /**
     * Profile owner's display name from showOtherDate, passed as the chat screen title.
     */
    private String nickname;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar style is applied after the layout is inflated and before initView looks
        // up the views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalhomepage);
        StatusBarUtils.setImage(PersonalhomepageActivity.this);
        initView();

    }

    private void initView() {
        // Token and chat user name come from shared preferences, with an empty string as default;
        // the token goes in the Authorization entry of every request below.
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        strusername = SharedPrefsUtil.getValue(this, "JIGUANGUSERNAME", "ISJIGUANGUSERNAME", "");
        Intent intent = getIntent();
        // Id of the profile being shown; every own-page versus other-page decision compares it
        // with strusername.
        strcustomerId = intent.getStringExtra("CustomerId");
        supportFragmentManager = getSupportFragmentManager();
        // This transaction stays open until the DataFragment replace is committed further down, so
        // the first tab is shown without a click.
        transaction = supportFragmentManager.beginTransaction();
        iv_myback = (ImageView) findViewById(R.id.iv_myback);
        iv_myheader = (BGAImageView) findViewById(R.id.iv_myheader);
        tv_name = (TextView) findViewById(R.id.tv_name11);
        tv_guanzhu = (TextView) findViewById(R.id.tv_guanzhu);
        tv_guanzhu.setOnClickListener(this);
        tv_fensi = (TextView) findViewById(R.id.tv_fensi);
        tv_fensi.setOnClickListener(this);
        iv_ziliao = (ImageView) findViewById(R.id.iv_ziliao);
        tv_ziliao = (TextView) findViewById(R.id.tv_ziliao);
        ll_ziliao = (LinearLayout) findViewById(R.id.ll_ziliao);
        v_ziliaoline = findViewById(R.id.v_ziliaoline);
        iv_shike = (ImageView) findViewById(R.id.iv_shike);
        tv_shike = (TextView) findViewById(R.id.tv_shike);
        ll_shike = (LinearLayout) findViewById(R.id.ll_shike);
        v_shikeline = findViewById(R.id.v_shikeline);
        frame = (FrameLayout) findViewById(R.id.frame);
        scrollview = (ObservableScrollView) findViewById(R.id.scrollview);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        iv_adddongtai = (ImageView) findViewById(R.id.iv_adddongtai);
        // Only the owner can publish moments, so the add button is hidden on other users' pages.
        if(strcustomerId.equals(strusername)){
            iv_adddongtai.setVisibility(View.VISIBLE);
        }else {
            iv_adddongtai.setVisibility(View.GONE);
        }
        frameLayout_dialog = (FrameLayout) findViewById(R.id.frameLayout_dialog);

        // Listeners and menu are set up after the views are found; initData needs
        // frameLayout_dialog, which is looked up just above, because the SweetSheet is built on
        // it.
        initListeners();
        initData();

        dataFragment = new DataFragment();
        transaction.replace(R.id.frame, dataFragment);
        transaction.commit();
        // Saving "one" makes the first onResume replay a click on the data tab, which swaps in a
        // fresh DataFragment after this one.
        SharedPrefsUtil.putValue(PersonalhomepageActivity.this, "ZHUYE", "ISZHUYE", "one");


        ll_ziliao.setOnClickListener(this);
        ll_shike.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_adddongtai.setOnClickListener(this);

        tv_barguanzhu = (TextView) findViewById(R.id.tv_barguanzhu);
        ll_barguanzhu = (LinearLayout) findViewById(R.id.ll_barguanzhu);
        ll_barguanzhu.setOnClickListener(this);
        tv_barliaotian = (TextView) findViewById(R.id.tv_barliaotian);
        ll_barliaotian = (LinearLayout) findViewById(R.id.ll_barliaotian);
        ll_barliaotian.setOnClickListener(this);
        ll_jiuming = (LinearLayout) findViewById(R.id.ll_jiuming);
        ll_personalbar = (LinearLayout) findViewById(R.id.ll_personalbar);
        view_gang = findViewById(R.id.view_gang);
        // The own page hides the follow/chat bar and the ll_jiuming block; another user's page
        // shows both until showOtherDate adjusts the bar.
        if(strcustomerId.equals(strusername)){
            ll_personalbar.setVisibility(View.GONE);
            Log.e("87", "111111");
            ll_jiuming.setVisibility(View.GONE);
        }else {
            ll_personalbar.setVisibility(View.VISIBLE);
            ll_jiuming.setVisibility(View.VISIBLE);
        }
        Log.e("88",strcustomerId);
        Log.e("89",strusername);
    }


    @Override
    public void onClick(View v) {
        // A new transaction is begun on every click and committed at the end, even for cases that
        // add no fragment operation, so the tab cases only have to queue their remove and replace
        // steps.
        supportFragmentManager = getSupportFragmentManager();
        transaction = supportFragmentManager.beginTransaction();
        switch (v.getId()){
            case R.id.tv_guanzhu:
                // The follow and fan lists open only from the owner's own page; on another user's
                // page these taps do nothing.
                if(strcustomerId.equals(strusername)){
                    startActivity(new Intent(PersonalhomepageActivity.this,FocusonActivity.class));
                }
                break;
            case R.id.tv_fensi:
                if (strcustomerId.equals(strusername)){
                    startActivity(new Intent(PersonalhomepageActivity.this,FansActivity.class));
                }
                break;
            case R.id.iv_adddongtai:
                showSheet();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_ziliao:
                // The data tab restores the bar under the own/other rule, while the moments tab
                // below always hides it.
                ll_personalbar.setVisibility(strcustomerId.equals(strusername) ? View.GONE : View.VISIBLE);
                iv_ziliao.setImageResource(R.drawable.ziliao_click);
                tv_ziliao.setTextColor(getResources().getColor(R.color.colorGreen));
                iv_shike.setImageResource(R.drawable.shike_noclick);
                tv_shike.setTextColor(getResources().getColor(R.color.textviewcolor));
                v_ziliaoline.setBackgroundResource(R.color.colorGreen);
                v_shikeline.setBackgroundResource(R.color.colorWrite);
                // Both existing fragments are removed before a new instance is added, so each tab
                // tap builds a fresh fragment that loads its data again.
                hideFragment(transaction);
                dataFragment = new DataFragment();
                transaction.replace(R.id.frame, dataFragment);
                // The saved "one" or "two" lets onResume reopen the tab that was last chosen.
                SharedPrefsUtil.putValue(PersonalhomepageActivity.this, "ZHUYE", "ISZHUYE", "one");
                break;
            case R.id.ll_shike:
                ll_personalbar.setVisibility(View.GONE);
                iv_ziliao.setImageResource(R.drawable.ziliao_noclick);
                tv_ziliao.setTextColor(getResources().getColor(R.color.textviewcolor));
                iv_shike.setImageResource(R.drawable.shike_click);
                tv_shike.setTextColor(getResources().getColor(R.color.colorGreen));
                v_ziliaoline.setBackgroundResource(R.color.colorWrite);
                v_shikeline.setBackgroundResource(R.color.colorGreen);
                hideFragment(transaction);
                shiKeFragment=new ZYShiKeFragment();
                transaction.replace(R.id.frame, shiKeFragment);
                SharedPrefsUtil.putValue(PersonalhomepageActivity.this, "ZHUYE", "ISZHUYE", "two");
                break;
            case R.id.ll_barguanzhu:
                // The action follows the current label: "加关注" sends a follow request, "取消关注" ends
                // the follow using fansid with isshow "2", and any other label is just shown back
                // as a toast.
                if("加关注".equals(tv_barguanzhu.getText().toString())){
                    AddFousonActivity(strcustomerId);
                }else if("取消关注".equals(tv_barguanzhu.getText().toString())){
                    CanCelFouson(fansid,"2");
                }else {
                    Toast.makeText(PersonalhomepageActivity.this,tv_barguanzhu.getText().toString(),Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_barliaotian:
                // "聊天" opens the chat with the owner's id and nickname, "加好友" opens the friend
                // request screen, and any other label does nothing.
                if("聊天".equals(tv_barliaotian.getText().toString())){
                    Intent intent = new Intent(PersonalhomepageActivity.this, ChatMessageActivity.class);
                    intent.putExtra("title",nickname);
                    intent.putExtra("usename",strcustomerId);
                    startActivity(intent);
                }else if("加好友".equals(tv_barliaotian.getText().toString())){
                    Intent intent = new Intent(PersonalhomepageActivity.this, ApplyActivity.class);
                    intent.putExtra("customerId",strcustomerId);
                    startActivity(intent);
                }
                break;
        }
        transaction.commit();
    }

    /**
     * Only queues removals on the caller's transaction; the caller commits it. The fields keep
     * their references after removal.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (dataFragment != null) {
            transaction.remove(dataFragment);
        }
        if (shiKeFragment != null) {
            transaction.remove(shiKeFragment);
        }
    }

    private void initListeners() {
        // The header height is not known until the first layout pass, so the scroll listener is
        // installed from inside a one-shot global layout listener.
        iv_myback.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so the height is read and the scroll listener
                // installed only once, even though layout passes repeat.
                iv_myback.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // If this height is 0, the middle branch below can never match and any positive
                // scroll makes the bar fully opaque.
                imageHeight = iv_myback.getHeight();
                scrollview.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(ObservableScrollView scrollView, int x, int y,
                                                int oldX, int oldY) {
                        // Alpha grows linearly with scroll offset while the colour stays the same:
                        // with imageHeight 400 and y 100, scale is 0.25 and alpha 63.75, cast to
                        // 63; at y 0 or less the bar is transparent, and past 400 it is fully
                        // opaque.
                        if (y <= 0) {
                            ll_title.setBackgroundColor(Color.argb(0, 47, 198, 133));
                        } else if (y > 0 && y <= imageHeight) {
                            float scale = (float) y / imageHeight;
                            float alpha = (255 * scale);
                            // 这里设置透明度变化，但是颜色不变
                            ll_title.setBackgroundColor(Color.argb((int) alpha, 47, 198, 133));
                        } else {
                            ll_title.setBackgroundColor(Color.argb(255, 47, 198, 133));
                        }
                    }
                });
            }
        });
    }

    /**
     * On API 12 to 18 only the navigation bar is hidden; from API 19 the sticky immersive flag is
     * added so the bar can be swiped back and hides again; API 11 and lower are left as is.
     */
    protected void hideBottomUIMenu() {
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
        // Runs on every resume because system UI flags can be cleared while the activity is in the
        // background.
        hideBottomUIMenu();
        // Replays the saved tab through performClick, so the full onClick path runs and commits a
        // new fragment; an empty value clicks nothing.
        String isshow = SharedPrefsUtil.getValue(PersonalhomepageActivity.this, "ZHUYE", "ISZHUYE", "");
        if ("one".equals(isshow)){
            ll_ziliao.performClick();
        }else if ("two".equals(isshow)){
            ll_shike.performClick();
        }
        // The header is reloaded on each resume, so counts changed on other screens show up when
        // the user comes back.
        if(strcustomerId.equals(strusername)){
            showData();
        }else {
            showOtherDate(strcustomerId);
        }
        // The default 88 matches none of the branches, so the layout's own text sizes stay; 0, 1
        // and 2 give growing sp sizes, for example name text 15, 17 and 24.
        int wise = SharedPrefsUtil.getValue(PersonalhomepageActivity.this, "STARTPAGE", "WHISESIZE", 88);
        if (wise == 0){
            tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv_guanzhu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv_fensi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv_ziliao.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_shike.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }else if (wise == 1) {
            tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_guanzhu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv_fensi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv_ziliao.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_shike.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }else if (wise == 2){
            tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            tv_guanzhu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv_fensi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv_ziliao.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            tv_shike.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        }

    }
    private void initData() {
        // Menu entries are added in order, so positions 0, 1 and 2 in the click handler match the
        // camera, album and text entries and become the "type" extra passed to PublishActivity.
        ArrayList<MenuEntity> list = new ArrayList<>();
        MenuEntity menuEntity1 = new MenuEntity();
        menuEntity1.iconId = R.drawable.shike_btn_xiangji;
        menuEntity1.title = "相机";
        MenuEntity menuEntity2 = new MenuEntity();
        menuEntity2.iconId = R.drawable.shike_btn_xiangce;
        menuEntity2.title = "相册";
        MenuEntity menuEntity3 = new MenuEntity();
        menuEntity3.iconId = R.drawable.shike_btn_wenzi;
        menuEntity3.title = "文字";
        list.add(menuEntity1);
        list.add(menuEntity2);
        list.add(menuEntity3);
        sheet = new SweetSheet(frameLayout_dialog);
        sheet.setMenuList(list);
        // The RecyclerViewDelegate lays the menu out as a list, and DimEffect dims the content
        // behind the sheet while it is open.
        sheet.setDelegate(new RecyclerViewDelegate(true));
        sheet.setBackgroundEffect(new DimEffect(8f));
        sheet.setOnMenuItemClickListener(new SweetSheet.OnMenuItemClickListener() {
            @Override
            public boolean onItemClick(int position, MenuEntity menuEntity1) {
                // Any item click schedules the add button to come back, because opening the sheet
                // hid it.
                show();
                switch (position){
                    case 0:
                        //相机
                        Intent intent = new Intent(PersonalhomepageActivity.this,PublishActivity.class);
                        intent.putExtra("type",0);
                        startActivity(intent);
                        break;
                    case 1:
                        //相册
                        Intent intent1 = new Intent(PersonalhomepageActivity.this,PublishActivity.class);
                        intent1.putExtra("type",1);
                        startActivity(intent1);
                        break;
                    case 2:
                        //文字
                        Intent intent2 = new Intent(PersonalhomepageActivity.this,PublishActivity.class);
                        intent2.putExtra("type",2);
                        startActivity(intent2);
                        break;
                }
                return true;
            }
        });
        // Tapping the dimmed background closes the sheet and brings the add button back.
        sheet.setBgListener(new Delegate.BgListener() {
            @Override
            public void onClick() {
                closeSheet();
            }
        });
    }

    /**
     * Hides the add button while the sheet is open; the null check covers calls made before
     * initView has run.
     */
    private void hide() {
        if (iv_adddongtai != null) {
            iv_adddongtai.setVisibility(View.GONE);
        }
    }
    /**
     * The button reappears 500 ms later instead of at once, through a runnable posted on the
     * button itself.
     */
    private void show() {
        if (iv_adddongtai != null) {
            iv_adddongtai.postDelayed(new Runnable() {
                @Override
                public void run() {
                    iv_adddongtai.setVisibility(View.VISIBLE);
                }
            }, 500);

        }
    }
    /**
     * Closes only an open sheet, so a background tap on a closed sheet does not schedule the
     * button to reappear.
     */
    private void closeSheet() {
        if (sheet.isShow()) {
            show();
            sheet.dismiss();
        }
    }
    /**
     * The state is read after toggling: when the toggle has just opened the sheet, the add button
     * is hidden.
     */
    private void showSheet() {
        sheet.toggle();
        if (sheet.isShow()) {
            hide();
        }
    }
    /**
     * Created when the activity is built, on the main thread, so runnables posted from OkHttp's
     * background callbacks update views on the UI thread; a delay of 0 queues them right away.
     */
    Handler handler=new Handler();
    /**
     * Loads the signed-in user's own header; the server identifies the user from the token alone,
     * so no customer id is sent.
     */
    public void showData(){
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        OkHttp3Utils.doPost("https://api.example:81/api/personal/getcustomerpersonalcenter", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(PersonalhomepageActivity.this, "网络错误");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full on the callback thread, and only the resulting string
                // is handed to the main thread.
                final String body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Replies that arrive after the activity is destroyed are dropped before
                        // any view is touched.
                        if (isDestroyed()) {
                            return;
                        }
                        MyPersonalhomeBean myPersonalhomeBean = OkHttp3Utils.fromJson(body, MyPersonalhomeBean.class);
                        if (myPersonalhomeBean == null) {
                            return;
                        }
                        // Result code 1 fills the header; code 0 and any other code leave the
                        // views unchanged.
                        if (myPersonalhomeBean.getResultCode() == 1){

                            tv_name.setText(myPersonalhomeBean.getResultValue().get_CustomerLogOnForMobile().getCustomerName());
                            tv_guanzhu.setText("关注："+myPersonalhomeBean.getResultValue().get_CustomerLogOnForMobile().getFollowCount());
                            tv_fensi.setText("粉丝："+myPersonalhomeBean.getResultValue().get_CustomerLogOnForMobile().getFansCount());
                            // An empty photo URL loads the bundled default avatar instead of a
                            // remote image.
                            if ("".equals(myPersonalhomeBean.getResultValue().get_CustomerLogOnForMobile().getCustomerPhoto())) {
                                Glide.with(PersonalhomepageActivity.this).load(R.drawable.ic_loginheader).into(iv_myheader);
                            }else {
                                Glide.with(PersonalhomepageActivity.this).load(myPersonalhomeBean.getResultValue().get_CustomerLogOnForMobile().getCustomerPhoto()).into(iv_myheader);
                            }
                        }else if (myPersonalhomeBean.getResultCode() == 0){
                        }
                    }
                }, 0);
            }
        });
    }

    /**
     * Loads another customer's header by id and also sets up the bottom bar; it is run again after
     * every follow or unfollow so that fansid and the labels match the server.
     */
    public void showOtherDate(String customerId){
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        map.put("customerid",customerId);
        OkHttp3Utils.doPost("https://api.example:81/api/personal/getcustomerpersonalcenternotme", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(PersonalhomepageActivity.this, "网络错误");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed()) {
                            return;
                        }
                        MyPersonalhomeBean myPersonalhomeBean = OkHttp3Utils.fromJson(body, MyPersonalhomeBean.class);
                        if (myPersonalhomeBean == null) {
                            return;
                        }
                        if (myPersonalhomeBean.getResultCode() == 1){
                            // Stored for the bar actions: fansid is needed to unfollow and
                            // nickname becomes the chat title.
                            fansid = myPersonalhomeBean.getResultValue().get_CustomerLogOnForMobile().getCustomerFansId();
                            nickname = myPersonalhomeBean.getResultValue().get_CustomerLogOnForMobile().getCustomerName();
                            tv_name.setText(myPersonalhomeBean.getResultValue().get_CustomerLogOnForMobile().getCustomerName());
                            tv_guanzhu.setText("关注："+myPersonalhomeBean.getResultValue().get_CustomerLogOnForMobile().getFollowCount());
                            tv_fensi.setText("粉丝："+myPersonalhomeBean.getResultValue().get_CustomerLogOnForMobile().getFansCount());
                            String isshow = myPersonalhomeBean.getResultValue().get_CustomerLogOnForMobile().getIsShow();
                            // The follow state is compared with the value saved under
                            // "OTHERISSHOW" before the new value is written; ZYShiKeFragment is
                            // reloaded only when the state changed and that fragment is attached.
                            boolean changed = !SharedPrefsUtil.getValue(PersonalhomepageActivity.this, "OTHERISSHOW", "ISOTHERISSHOW", "").equals(isshow);
                            SharedPrefsUtil.putValue(PersonalhomepageActivity.this, "OTHERISSHOW", "ISOTHERISSHOW", isshow);
                            if (changed && shiKeFragment != null && shiKeFragment.isAdded()) {
                                shiKeFragment.showData();//关注状态与时刻页读到的不同时重新加载
                            }
                            if ("".equals(myPersonalhomeBean.getResultValue().get_CustomerLogOnForMobile().getCustomerPhoto())) {
                                Glide.with(PersonalhomepageActivity.this).load(R.drawable.ic_loginheader).into(iv_myheader);
                            }else {
                                Glide.with(PersonalhomepageActivity.this).load(myPersonalhomeBean.getResultValue().get_CustomerLogOnForMobile().getCustomerPhoto()).into(iv_myheader);
                            }
                            // isShow decides the follow button: empty or "2" shows "加关注", "3"
                            // hides the follow button, and any other value shows "取消关注" together
                            // with the divider.
                            if (!"".equals(myPersonalhomeBean.getResultValue().get_CustomerLogOnForMobile().getIsShow()) && !"2".equals(myPersonalhomeBean.getResultValue().get_CustomerLogOnForMobile().getIsShow())){
                                if ("3".equals(myPersonalhomeBean.getResultValue().get_CustomerLogOnForMobile().getIsShow())){
                                    tv_barguanzhu.setText("dsaafs");
                                    ll_barguanzhu.setVisibility(View.GONE);
                                }else {
                                    ll_barguanzhu.setVisibility(View.VISIBLE);
                                    view_gang.setVisibility(View.VISIBLE);
                                    tv_barguanzhu.setText("取消关注");
                                }

                            }else {
                                ll_barguanzhu.setVisibility(View.VISIBLE);
                                view_gang.setVisibility(View.VISIBLE);
                                tv_barguanzhu.setText("加关注");
                            }
                            // applyState decides the chat button: "-1", "2" or "3" offers "加好友",
                            // "0" or "4" hides the chat button and the divider, "1" offers "聊天",
                            // and any other value leaves the label unchanged. This step runs after
                            // the follow step, so it can hide the divider that step just showed.
                            String applystate = myPersonalhomeBean.getResultValue().get_CustomerLogOnForMobile().getApplyState();
                            if("-1".equals(applystate) || "2".equals(applystate) || "3".equals(applystate)){
                                tv_barliaotian.setText("加好友");

                            }else if("0".equals(applystate)||"4".equals(applystate)){
                                ll_barliaotian.setVisibility(View.GONE);
                                view_gang.setVisibility(View.GONE);

                            }else if("1".equals(applystate)){
                                tv_barliaotian.setText("聊天");
                            }
                            Log.e("wwww",myPersonalhomeBean.getResultValue().get_CustomerLogOnForMobile().getIsShow());
                        }else if (myPersonalhomeBean.getResultCode() == 0){
                        }
                    }
                }, 0);
            }
        });
    }

    /**
     * Sends a follow request for the given customer; on success the label changes at once and
     * showOtherDate runs again so that fansid is filled for a later unfollow.
     */
    public void AddFousonActivity(String customerId){
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        map.put("customerid",customerId);
        OkHttp3Utils.doPost("https://api.example:81/api/fans/insertfans", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(PersonalhomepageActivity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean clubApplyforBean = OkHttp3Utils.fromJson(body, ClubApplyforBean.class);
                        if (clubApplyforBean == null) {
                            return;
                        }
                        // On any result code other than 1, the server's message is shown and the
                        // label is left as it was.
                        if (clubApplyforBean.getResultCode() == 1){
                            Toast.makeText(PersonalhomepageActivity.this,"关注成功",Toast.LENGTH_SHORT).show();
                            tv_barguanzhu.setText("取消关注");
                            showOtherDate(strcustomerId);
                        }else {
                            ToastUtil.showToast(PersonalhomepageActivity.this,clubApplyforBean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }

    /**
     * Updates an existing follow record by its fansid; the click handler passes isshow "2", the
     * value showOtherDate treats as not followed, and a successful reply triggers a full header
     * reload.
     */
    public void CanCelFouson(String fansId,String isshows){
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        map.put("fansid",fansId);
        map.put("isshow",isshows);
        Log.e("ff",String.valueOf(fansId));
        Log.e("fff",isshows);
        OkHttp3Utils.doPost("https://api.example:81/api/fans/editfans", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(PersonalhomepageActivity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean clubApplyforBean = OkHttp3Utils.fromJson(body, ClubApplyforBean.class);
                        if (clubApplyforBean == null) {
                            return;
                        }
                        if (clubApplyforBean.getResultCode() == 1){
                            tv_barguanzhu.setText("加关注");
                            ToastUtil.showToast(PersonalhomepageActivity.this,"取消关注成功");
                            showOtherDate(strcustomerId);
                        }else {
                            ToastUtil.showToast(PersonalhomepageActivity.this,clubApplyforBean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }
    /**
     * The nine-photo layout that was tapped last, kept so that photoPreviewWrapper can still reach
     * it when it runs again after the permission is granted.
     */
    private BGANinePhotoLayout mCurrentClickNpl;
    private static final int PRC_PHOTO_PREVIEW = 1;
    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {

        // Only the layout is kept; the clicked position and photo list are read back from it when
        // the preview is built.
        mCurrentClickNpl = ninePhotoLayout;

        photoPreviewWrapper();

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions lets it call onPermissionsGranted or
        // onPermissionsDenied and run the method annotated for this request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a refused preview permission is reported; other request codes pass without any
        // message.
        if (requestCode == PRC_PHOTO_PREVIEW) {
            Toast.makeText(this, "您拒绝了「图片预览」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * EasyPermissions calls this again once PRC_PHOTO_PREVIEW is granted, so the same method both
     * asks for the storage permission and opens the preview.
     */
    @AfterPermissionGranted(PRC_PHOTO_PREVIEW)
    private void photoPreviewWrapper() {
        if (mCurrentClickNpl == null) {
            return;
        }
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Saved images go to a "BuLaoGuanJia" folder at the root of external storage, which is
            // why write permission is needed first.
            File downloadDir = new File(Environment.getExternalStorageDirectory(), "BuLaoGuanJia");

            BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this).saveImgDir(downloadDir); // 保存图片的目录

            // One photo is previewed alone; with several, the whole list opens at the tapped
            // index, for example index 2 of 5; with none, the intent carries only the save folder.
            if (mCurrentClickNpl.getItemCount() == 1) {
                // 预览单张图片
                photoPreviewIntentBuilder.previewPhoto(mCurrentClickNpl.getCurrentClickItem());
            } else if (mCurrentClickNpl.getItemCount() > 1) {
                // 预览多张图片
                photoPreviewIntentBuilder.previewPhotos(mCurrentClickNpl.getData())
                        .currentPosition(mCurrentClickNpl.getCurrentClickItemPosition()); // 当前预览图片的索引
            }
            startActivity(photoPreviewIntentBuilder.build());
        } else {
            // Without permission, the request is made with an explanation text, and the flow
            // continues in the callbacks above.
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", PRC_PHOTO_PREVIEW, perms);
        }
    }
}
