/*
 * Shows one post or message in detail and lets the user like or unlike it, read and write
 * comments, delete their own content, and preview attached photos. Every server call goes through
 * OkHttp3Utils.doPost with the saved token, and each reply is posted back to the main thread
 * through one shared Handler before it is parsed and applied to the views. The fields id and
 * isfrom, set in onCreate from the launching Intent, pick which detail endpoint, like category and
 * delete dialog apply. isPraiseStatus and praiseID hold the current like state for the click
 * handler and are refreshed after each like change by reloading the detail and the like list. A
 * failed request or unparseable reply shows a network-failure toast.
 */
package com.obnenix.wy.bulaoguanjia.activitys.blgroup;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGAImageView;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.adapter.ry_pinglun_Adapter;
import com.obnenix.wy.bulaoguanjia.entity.DongTaiBean;
import com.obnenix.wy.bulaoguanjia.entity.blgroup.DynamicDetailsBean;
import com.obnenix.wy.bulaoguanjia.entity.blgroup.PingLunListBean;
import com.obnenix.wy.bulaoguanjia.entity.blgroup.ZanListBean;
import com.obnenix.wy.bulaoguanjia.entity.club.ClubApplyforBean;
import com.obnenix.wy.bulaoguanjia.entity.club.LiuYanDetilsBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;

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

public class DynamicDetailsActivity extends AppCompatActivity implements View.OnClickListener,BGANinePhotoLayout.Delegate,EasyPermissions.PermissionCallbacks {
    /**
     * Built when the activity is constructed on the main thread, so its posts run there; every
     * network callback uses it to touch views, and onDestroy clears its queue.
     */
    Handler handler = new Handler();
    private LinearLayout title_bar;
    private ImageView title_leftIco,iv_dyxqzan,iv_pinglun;
    private TextView title_text,dywangming,dyxqtvriqi,dyxqtvqianming,tv_dyxqzancount,tv_dyxqpingluncont,title_right_text,tv_dyxqzanlist;
    private ListView pinglunlist;
    private BGAImageView dyxqiamge;
    /**
     * Auth token read in onCreate and sent as the "Authorization" field of every request, so it
     * must be set before any request method runs.
     */
    private String strtoken;
    /**
     * Current user's account name; compared with author and creator ids to decide who may delete a
     * post or a comment. Defaults to an empty string.
     */
    String username;
    private LinearLayout ll_dyxqpinglun;
    private EditText ed_pinglun;
    private BGANinePhotoLayout dyxqninelayout;
    private ImageView iv_dyxqpinglun,title_rightIco,iv_dyxqdelete;
    /**
     * Id of the item shown on this page, from the Intent extra "id"; used as dynamicid, commentid
     * or relationid depending on the request.
     */
    private String id;
    /**
     * Source tag from the Intent; only "dongtai", "liuyan", "activeliuyan" and "photo" are
     * matched, and any other value loads no detail and leaves the like, reply and delete icons
     * doing nothing.
     */
    String isfrom;
    /**
     * Reply popup most recently built by showPopupCommnet; its own touch and send handlers dismiss
     * it.
     */
    private PopupWindow popupWindow;
    /**
     * Comma-joined prefix of liker names built while filling tv_dyxqzanlist; reset at the start of
     * each like-list load.
     */
    private String zanlist="";
    /**
     * Like record id from the last detail reply; cancelZan sends it to remove the user's like.
     */
    private String praiseID;
    /**
     * Like state from the last detail reply: "-1" makes a tap on the like icon add a like, "1"
     * makes it cancel one, and any other value ignores the tap. It changes only when a fresh
     * detail reply arrives.
     */
    private String isPraiseStatus;
    /**
     * dialog backs the comment or message delete confirmation and dialog2 the post delete
     * confirmation; the button handlers dismiss them through these fields.
     */
    private AlertDialog dialog,dialog2;
    RecyclerView ry_pinglun;
    private static final int PRC_PHOTO_PREVIEW = 1;
    /**
     * Photo grid last tapped; photoPreviewWrapper reads its items and clicked position, and
     * returns at once while it is null.
     */
    private BGANinePhotoLayout mCurrentClickNpl;
    /**
     * Group membership read in initView; in the "liuyan" case a value of 4 blocks commenting.
     * Defaults to 99 when nothing is stored.
     */
    int ingroup;
    /**
     * String membership value for the "activeliuyan" and "photo" cases; "4" blocks commenting
     * there.
     */
    String activeingroup;

    /**
     * Views are bound first because every request callback writes into them, then the token and
     * user name are read because the request bodies and ownership checks need them. After that the
     * detail, like list and comment list are requested in parallel; their replies may come back in
     * any order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_details);
        initView();
        StatusBarUtils.setImage(this);
        //设置标题
        new TitleBuilder(this).setLeftIco(R.drawable.ic_back).setLeftIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).setTitleText("详情");
        //从sp里面获取token
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        username = SharedPrefsUtil.getValue(this, "JIGUANGUSERNAME", "ISJIGUANGUSERNAME", "");
        //接受传过来的数据
        Intent intent = getIntent();
        // A missing extra leaves id null, and HashMap accepts the null value, so it goes on to the
        // request helpers as is.
        id = intent.getStringExtra("id");
        isfrom = intent.getStringExtra("isfrom");
        // "dongtai" loads a post through the post endpoint, and the three message-style sources
        // share the message endpoint; the like list and comments below load for every source.
        if ("dongtai".equals(isfrom)){
            showData();
        }else if ("liuyan".equals(isfrom)||"activeliuyan".equals(isfrom)||"photo".equals(isfrom)){
            showDataLiuYan();
        }
        showAddZanList();
        //展示评论的列表
        showPingLunList(id);
    }
    /**
     * Hides the navigation bar. API 12 to 18 use the plain hide flag, API 19 and up add
     * IMMERSIVE_STICKY so the bar returns only briefly after a swipe, and API 11 or lower are left
     * unchanged. It is called again after dialogs close, because showing a dialog can bring the
     * bar back.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // The two flags are OR-ed so the bar is hidden and stays in sticky immersive mode.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
    //根据设置的字体大小调整文字
    @Override
    protected void onResume() {
        // Runs on each return to the page, so a font-size choice changed elsewhere is picked up
        // without recreating the activity.
        super.onResume();
        hideBottomUIMenu();
        // Stored size level: 0, 1 and 2 map to growing title and body sizes in sp, for example
        // level 1 gives a 21sp title and 16sp body. The default 99, or any other value, matches no
        // branch and keeps the layout's sizes.
        int whisesize = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 99);
        if (whisesize == 0) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            dywangming.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            dyxqtvriqi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            dyxqtvqianming.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        } else if (whisesize == 1) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            dywangming.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            dyxqtvriqi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            dyxqtvqianming.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (whisesize == 2) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            dywangming.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            dyxqtvriqi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            dyxqtvqianming.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }
    }
    @Override
    protected void onDestroy() {
        // Passing null drops every pending Runnable, so reply handlers queued before destruction
        // never run against dead views.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    //请求失败时提示用户
    private void showFailure() {
        // May be called from OkHttp's background thread, so the toast is posted to the main thread
        // and skipped if the activity has since been destroyed.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed()) {
                    ToastUtil.showToast(DynamicDetailsActivity.this, "网络连接失败，请稍后重试");
                }
            }
        });
    }
    //获取动态的详情
    public void showData() {
        // Request body for the post detail; the token travels as a form field named
        // "Authorization", not as an HTTP header.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("Authorization", strtoken);
        hashMap.put("dynamicid", id);
        Log.e("dynamicid", id);
        OkHttp3Utils.doPost("https://www.api-server.example:81/api/dynamic/getcustomerdynamicbyid", hashMap, new Callback() {
            private String body;
            @Override
            public void onFailure(Call call, IOException e) {
                showFailure();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once and must be read on the OkHttp thread, before the
                // view update is handed to the main thread.
                body = response.body().string();
                Log.e("fff", body);
                // A delay of 0 only moves the work onto the main thread; the isDestroyed check
                // then stops a late reply from touching a finished activity.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed()) {
                            return;
                        }
                        // fromJson returning null is treated like a network failure.
                        DynamicDetailsBean dongTaiBean = OkHttp3Utils.fromJson(body, DynamicDetailsBean.class);
                        if (dongTaiBean == null) {
                            showFailure();
                            return;
                        }
                        // 1 fills the page, 0 leaves it silently unchanged, and any other code
                        // shows the server's message.
                        final int resultCode = dongTaiBean.getResultCode();
                        if (resultCode == 1) {
                            String customerPhoto = dongTaiBean.getResultValue().getCustomerPhoto();
                            // An empty photo URL falls back to the default avatar drawable; any
                            // other value is loaded by Glide as given.
                            if ("".equals(customerPhoto)) {
                                Glide.with(DynamicDetailsActivity.this).load(R.drawable.ic_loginheader).into(dyxqiamge);
                            } else {
                                Glide.with(DynamicDetailsActivity.this).load(dongTaiBean.getResultValue().getCustomerPhoto()).into(dyxqiamge);
                            }
                            // Stores the like record and status that the like icon's click handler
                            // needs on the next tap.
                            praiseID = dongTaiBean.getResultValue().getPraiseID();
                            dywangming.setText(dongTaiBean.getResultValue().getCustomerName());
                            dyxqtvriqi.setText(dongTaiBean.getResultValue().getCreateTime());
                            isPraiseStatus = dongTaiBean.getResultValue().getIsPraiseStatus();
                            dyxqtvqianming.setText(dongTaiBean.getResultValue().getContent());
                            // Always true here because this runs from the main-thread Handler;
                            // Glide's into() needs the main thread. Status "-1" shows the
                            // not-liked icon, "1" the liked icon, and any other value leaves the
                            // icon as it was.
                            if (Util.isOnMainThread()) {
                                if ("-1".equals(dongTaiBean.getResultValue().getIsPraiseStatus())) {
                                    Glide.with(DynamicDetailsActivity.this).load(R.drawable.ic_zannoclick).into(iv_dyxqzan);
                                    Log.e("DEVLOG","1111111");
                                } else if ("1".equals(dongTaiBean.getResultValue().getIsPraiseStatus())) {
                                    Log.e("DEVLOG","2222222222");
                                    Glide.with(DynamicDetailsActivity.this).load(R.drawable.ic_zanclick).into(iv_dyxqzan);
                                } else {
                                    Log.e("DEVLOG","fdkjslakfasdkfka");
                                }
                            }
                            // Counts are set as strings; they go through TextView's CharSequence
                            // overload, not the resource-id int overload.
                            tv_dyxqzancount.setText(dongTaiBean.getResultValue().getPraiseCount());
                            tv_dyxqpingluncont.setText(dongTaiBean.getResultValue().getCommentCount());
                            // The delete icon appears only when the post author's id equals the
                            // logged-in user name.
                            if (username.equals(dongTaiBean.getResultValue().getCustomerId())) {
                                iv_dyxqdelete.setVisibility(View.VISIBLE);
                            } else {
                                iv_dyxqdelete.setVisibility(View.GONE);
                            }
                            // An empty path hides the photo grid, and any other value is split on
                            // commas, so "a.jpg,b.jpg" becomes two grid items. The delegate is set
                            // before the data so taps on the grid reach onClickNinePhotoItem.
                            String photopath = dongTaiBean.getResultValue().getPhotoPath();
                            if ("".equals(photopath)) {
                                dyxqninelayout.setVisibility(View.GONE);
                            } else {
                                dyxqninelayout.setVisibility(View.VISIBLE);
                                ArrayList<String> dyphotoarr = new ArrayList<>();
                                dyphotoarr.clear();
                                final String[] split = photopath.split(",");
                                for (int j = 0; j < split.length; j++) {
                                    dyphotoarr.add(split[j]);
                                }
                                dyxqninelayout.setDelegate(DynamicDetailsActivity.this);
                                dyxqninelayout.setData(dyphotoarr);
                            }
                        } else if (resultCode != 0) {
                            // Failure codes other than 0 show the server's message text.
                            ToastUtil.showToast(DynamicDetailsActivity.this, dongTaiBean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }
    //获取留言的详情
    public void showDataLiuYan() {
        // Same flow as showData, but for a message: the id is sent as commentid, and the reply
        // uses PraiseNum, CommentNum and CreateCustomerId in place of the post fields. No photo
        // grid is filled on this path.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("Authorization", strtoken);
        hashMap.put("commentid",id);
        OkHttp3Utils.doPost("https://www.api-server.example:81/api/comment/getcomment", hashMap, new Callback() {
            private String body;
            @Override
            public void onFailure(Call call, IOException e) {
                showFailure();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed()) {
                            return;
                        }
                        LiuYanDetilsBean liuyanbean = OkHttp3Utils.fromJson(body, LiuYanDetilsBean.class);
                        if (liuyanbean == null) {
                            showFailure();
                            return;
                        }
                        final int resultCode = liuyanbean.getResultCode();
                        if (resultCode == 1) {
                            String customerPhoto = liuyanbean.getResultValue().getCustomerPhoto();
                            if ("".equals(customerPhoto)) {
                                Glide.with(DynamicDetailsActivity.this).load(R.drawable.ic_loginheader).into(dyxqiamge);
                            } else {
                                Glide.with(DynamicDetailsActivity.this).load(liuyanbean.getResultValue().getCustomerPhoto()).into(dyxqiamge);
                            }
                            // Like state is kept for onClick just as in the post path.
                            isPraiseStatus = liuyanbean.getResultValue().getIsPraiseStatus();
                            praiseID = liuyanbean.getResultValue().getPraiseID();
                            dywangming.setText(liuyanbean.getResultValue().getCustomerName());
                            dyxqtvriqi.setText(liuyanbean.getResultValue().getCreateTime());
                            dyxqtvqianming.setText(liuyanbean.getResultValue().getContent());
                            if (Util.isOnMainThread()) {
                                if ("-1".equals(liuyanbean.getResultValue().getIsPraiseStatus())) {
                                    Glide.with(DynamicDetailsActivity.this).load(R.drawable.ic_zannoclick).into(iv_dyxqzan);
                                    Log.e("DEVLOG","1111111");
                                } else if ("1".equals(liuyanbean.getResultValue().getIsPraiseStatus())) {
                                    Log.e("DEVLOG","2222222222");
                                    Glide.with(DynamicDetailsActivity.this).load(R.drawable.ic_zanclick).into(iv_dyxqzan);
                                } else {
                                    Log.e("DEVLOG","fdkjslakfasdkfka");
                                }
                            }
                            // Message replies name their counters PraiseNum and CommentNum, unlike
                            // the post reply.
                            tv_dyxqzancount.setText(liuyanbean.getResultValue().getPraiseNum());
                            tv_dyxqpingluncont.setText(liuyanbean.getResultValue().getCommentNum());
                            // Ownership here is judged by the message creator's id, not the author
                            // field used for posts.
                            if (username.equals(liuyanbean.getResultValue().getCreateCustomerId())) {
                                iv_dyxqdelete.setVisibility(View.VISIBLE);
                            } else {
                                iv_dyxqdelete.setVisibility(View.GONE);
                            }
                        } else if (resultCode != 0) {
                            ToastUtil.showToast(DynamicDetailsActivity.this, liuyanbean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }
    /**
     * Binds views and registers this activity as the click listener for the like, comment, delete
     * and liker-list views; onClick tells them apart by view id.
     */
    private void initView() {
        title_leftIco = (ImageView) findViewById(R.id.title_leftIco);
        dyxqninelayout = (BGANinePhotoLayout)findViewById(R.id.dyxqninelayout);
        title_text = (TextView) findViewById(R.id.title_text);
        dyxqiamge = (BGAImageView) findViewById(R.id.dyxqiamge);
        dywangming = (TextView) findViewById(R.id.dywangming);
        dyxqtvriqi = (TextView) findViewById(R.id.dyxqtvriqi);
        dyxqtvqianming = (TextView) findViewById(R.id.dyxqtvqianming);
        iv_dyxqzan = (ImageView) findViewById(R.id.iv_dyxqzan);
        iv_dyxqzan.setOnClickListener(this);
        tv_dyxqzancount = (TextView) findViewById(R.id.tv_dyxqzancount);
        iv_dyxqpinglun = (ImageView) findViewById(R.id.iv_dyxqpinglun);
        iv_dyxqpinglun.setOnClickListener(this);
        tv_dyxqpingluncont = (TextView) findViewById(R.id.tv_dyxqpingluncont);
        ll_dyxqpinglun = (LinearLayout) findViewById(R.id.ll_dyxqpinglun);
        iv_dyxqdelete = (ImageView) findViewById(R.id.iv_dyxqdelete);
        iv_dyxqdelete.setOnClickListener(this);
        tv_dyxqzanlist = (TextView) findViewById(R.id.tv_dyxqzanlist);
        tv_dyxqzanlist.setOnClickListener(this);
        ry_pinglun = (RecyclerView) findViewById(R.id.ry_pinglun);
        //判断是否加入部落
        ingroup = SharedPrefsUtil.getValue(this, "INGROUP", "ISINGROUP", 99);
        // Both membership values are read once here; a change made while this page is open is not
        // seen until it is recreated.
        activeingroup = SharedPrefsUtil.getValue(this, "ACTIVEINGROUP", "ISACTIVEINGROUP", "");
    }
    //显示点赞列表
    public void showAddZanList() {
        // Clears the prefix before the request so a reload does not append to names from an
        // earlier load.
        zanlist = "";
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("Authorization", strtoken);
        hashMap.put("relationid", id);
        // Requests liked records only (praisestatus "1"), as page 1 with up to 500 entries, which
        // in practice is a single full fetch.
        hashMap.put("isread","0");
        hashMap.put("praisestatus","1");
        hashMap.put("pageindex","1");
        hashMap.put("pagesize","500");
        OkHttp3Utils.doPost("https://www.api-server.example:81/api/comment/getpraise", hashMap, new Callback() {
            private String body;
            @Override
            public void onFailure(Call call, IOException e) {
                showFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike the detail loaders, this handler does not check isDestroyed; it
                        // relies on onDestroy having cleared the Handler queue.
                        ZanListBean zanListBean = OkHttp3Utils.fromJson(body, ZanListBean.class);
                        if (zanListBean == null) {
                            showFailure();
                            return;
                        }
                        int resultCode = zanListBean.getResultCode();
                        if (resultCode == 1) {
                            // Builds "A,B,C" from names A, B, C. At i=0 the text becomes "A" and
                            // the prefix "A,"; at i=1 the text becomes "A,B" and the prefix
                            // "A,B,"; at i=2, the last entry, the text becomes "A,B,C" with no
                            // trailing comma. An empty list leaves the previous text in place.
                            List<ZanListBean.ResultValueBean.PraiseMobilesBean> praiseMobiles = zanListBean.getResultValue().get_PraiseMobiles();
                            zanlist = "";
                            for (int i = 0; i < praiseMobiles.size(); i++) {
                                if (i == praiseMobiles.size() - 1) {
                                    tv_dyxqzanlist.setText(zanlist + praiseMobiles.get(i).getCustomerName());
                                } else {
                                    tv_dyxqzanlist.setText(zanlist + praiseMobiles.get(i).getCustomerName());
                                    zanlist = zanlist + praiseMobiles.get(i).getCustomerName() + ",";
                                }
                            }
                            Log.e("iii",""+praiseMobiles.size() );
                        } else if (resultCode == 0) {
                            // Code 0 clears the names; other non-1 codes leave the text unchanged.
                            tv_dyxqzanlist.setText("");
                        }
                    }
                }, 0);
            }
        });
    }
    //展示评论列表
    public void showPingLunList(String strid){
        // Loads up to 500 non-deleted (deletemark "0") comments for the item on page 1; the same
        // call is used to refresh after a comment is added.
        HashMap<String,String> hashMap=new HashMap<>();
        hashMap.put("Authorization", strtoken);
        hashMap.put("relationid",strid);
        hashMap.put("deletemark","0");
        hashMap.put("pageindex","1");
        hashMap.put("pagesize","500");
        OkHttp3Utils.doPost("https://www.api-server.example:81/api/comment/getcommentlist", hashMap, new Callback() {
            private String body;
            @Override
            public void onFailure(Call call, IOException e) {
                showFailure();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body= response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A new layout manager and adapter are set on each successful load, which
                        // replaces the whole list. The listeners capture this load's list, so
                        // positions refer to it.
                        PingLunListBean pingLunListBean = OkHttp3Utils.fromJson(body, PingLunListBean.class);
                        if (pingLunListBean == null) {
                            showFailure();
                            return;
                        }
                        int resultCode = pingLunListBean.getResultCode();
                        if (resultCode==1){
                            final List<PingLunListBean.ResultValueBean.CommentMobilesBean> list = pingLunListBean.getResultValue().get_CommentMobiles();
                            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(DynamicDetailsActivity.this);
                            ry_pinglun.setLayoutManager(linearLayoutManager);
                            ry_pinglun_Adapter ry_pinglun_adapter=new ry_pinglun_Adapter(DynamicDetailsActivity.this,list);
                            ry_pinglun.setAdapter(ry_pinglun_adapter);
                            //子评论的点击事件
                            ry_pinglun_adapter.setOnItemClickListener(new ry_pinglun_Adapter.OnItemClickListeners() {
                                @Override
                                public void OnItemClick(View v, int pos) {
                                    // Tapping a comment opens a reply box that carries that
                                    // comment's parent id and mode through to AddPingLun.
                                    String parentId = list.get(pos).getParentId();
                                    String mode = list.get(pos).getMode();
                                    String id = list.get(pos).getID();
                                    //回复
                                    showPopupCommnet(parentId,mode,id);
                                }
                            });
                            //删除的点击事件
                            ry_pinglun_adapter.setOnItemLongClickListeners(new ry_pinglun_Adapter.OnItemLongClickListeners() {
                                @Override
                                public void OnItemLongClick(View v, int pos) {
                                    // A long press offers deletion only on comments whose creator
                                    // id equals the logged-in user; other long presses do nothing.
                                    String createCustomerId = list.get(pos).getCreateCustomerId();
                                    //评论的id
                                    String id = list.get(pos).getID();
                                    if (username.equals(createCustomerId)){
                                        showAlerDelete(id);
                                    }
                                }
                            });
                        }
                    }
                },0);
            }
        });
    }
    //布局文件实现点击回复的事件。弹出输入框可编辑
    @SuppressLint("WrongConstant")
    final void showPopupCommnet(final String parentId, final String mode, final String id) {
        // Builds a new reply popup on each call. It holds an input field and a send icon, and
        // submits with the given parentId and mode. parentId and mode are final so the send
        // handler can capture them.
        Log.e("yaya","kaslf");
        View popView = LayoutInflater.from(this).inflate(R.layout.it_popuppinglun, null);
        ed_pinglun = (EditText) popView.findViewById(R.id.ed_pinglun);
        iv_pinglun = (ImageView)popView.findViewById(R.id.iv_pinglun);
        // Swaps the send icon between its idle and active drawables as the input goes empty or
        // non-empty.
        ed_pinglun.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length()==0){
                    Glide.with(DynamicDetailsActivity.this).load(R.drawable.wode_btn_nor).into(iv_pinglun);
                }else if (s.length() > 0) {
                    Glide.with(DynamicDetailsActivity.this).load(R.drawable.wode_btn_sel).into(iv_pinglun);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //设置宽高和布局文件
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // Width matches the screen and height wraps the input row; it starts not focusable, and
        // focus is enabled below before it is shown.
        popupWindow.setTouchable(true);
        //点击外部时关闭弹窗
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches outside the popup close it; returning false lets the popup handle the
                // event normally.
                if (event.getAction()==MotionEvent.ACTION_OUTSIDE){
                    popupWindow.dismiss();
                }
                return false;
            }
        });
        //设置后点击外面消失
        popupWindow.setFocusable(true);
        // Focusable is needed so the EditText can take keyboard input, and outside-touchable makes
        // outside taps produce ACTION_OUTSIDE.
        popupWindow.setOutsideTouchable(true);
        //弹出时软键盘的显示方式
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Keyboard setup for the popup, which is shown at the screen bottom.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Color 0 is a fully transparent background for the popup window.
        ColorDrawable cd = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(cd);
        //设置最终显示的位置
        popupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
        // Shown at the bottom with no offset, then updated so the settings made above take effect
        // on the shown window.
        popupWindow.update();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        // Empty input only shows a toast and keeps the popup open; otherwise the text is read by
        // AddPingLun before the popup is dismissed.
        iv_pinglun.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("".equals(ed_pinglun.getText().toString())){
                            ToastUtil.showToast(DynamicDetailsActivity.this,"发送内容不可为空");
                        }else {
                            AddPingLun(parentId,mode,id);
                            popupWindow.dismiss();
                        }
                    }
                });
        }
    //发表评论的方法
    public void AddPingLun(String parentId, String mode, String id){
        // Posts a comment on the item shown (relationid is the field this.id) with category "4"
        // and score "0"; parentid and mode come from the caller. The content is read from
        // ed_pinglun, so showPopupCommnet must have run first.
        HashMap<String,String> hashMap=new HashMap<>();
        hashMap.put("Authorization", strtoken);
        hashMap.put("relationid",this.id);
        hashMap.put("category","4");
        hashMap.put("content",ed_pinglun.getText().toString());
        hashMap.put("score","0");
        hashMap.put("parentid",parentId);
        hashMap.put("mode",mode);
        OkHttp3Utils.doPost("https://www.api-server.example:81/api/comment/insertcomment", hashMap, new Callback() {
            private String body;
            @Override
            public void onFailure(Call call, IOException e) {
                showFailure();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean clubApplyforBean = OkHttp3Utils.fromJson(body, ClubApplyforBean.class);
                        if (clubApplyforBean == null) {
                            showFailure();
                            return;
                        }
                        int resultCode = clubApplyforBean.getResultCode();
                        if (resultCode == 1){
                            // On success only the comment list is reloaded; the comment count in
                            // the header keeps its old value until the detail is loaded again.
                            showPingLunList(DynamicDetailsActivity.this.id);
                        }
                    }
                },0);
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back finishes the activity directly and returns true, so the system's own back handling
        // does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("按下了back键   onKeyDown()");
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    //删除评论的方法
    public void deletePinglun(String commentid){
        // Marks a comment or message as deleted (deletemark "1") rather than sending a removal
        // request. On success the activity finishes; otherwise the server's message is shown.
        HashMap<String,String> hashMap=new HashMap<>();
        hashMap.put("Authorization", strtoken);
        hashMap.put("commentid",commentid);
        hashMap.put("isread","0");
        hashMap.put("deletemark","1");
        OkHttp3Utils.doPost("https://www.api-server.example:81/api/comment/editcomment", hashMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showFailure();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean clubApplyforBean = OkHttp3Utils.fromJson(body, ClubApplyforBean.class);
                        if (clubApplyforBean == null) {
                            showFailure();
                            return;
                        }
                        int resultCode = clubApplyforBean.getResultCode();
                        if (resultCode==1){
                            finish();
                        }else {
                            ToastUtil.showToast(DynamicDetailsActivity.this,clubApplyforBean.getMessage());
                        }
                    }
                },0);
            }
        });
    }
    //确认删除的弹窗
    public void showAlerDelete(final String commentid){
        // Confirmation for deleting commentid, used both for one comment from a long press and for
        // the shown message from the delete icon. The title text depends on isfrom, and "photo"
        // keeps the layout's default title.
        AlertDialog.Builder alertdialog=new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.alerdialog1, null);
        LinearLayout ll_aldqueren = (LinearLayout) view.findViewById(R.id.ll_aldqueren);
        LinearLayout ll_aldqvxiao = (LinearLayout) view.findViewById(R.id.ll_aldqvxiao);
        TextView tv_altitle = (TextView) view.findViewById(R.id.tv_altitle);
        if ("dongtai".equals(isfrom)) {
            tv_altitle.setText("确定删除这条评论？");
        }else if ("liuyan".equals(isfrom)||"activeliuyan".equals(isfrom)){
            tv_altitle.setText("确定删除这条留言？");
        }
        ll_aldqueren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list refresh is sent right after the delete request, not after its reply; if
                // the delete succeeds, deletePinglun then finishes the activity.
                deletePinglun(commentid);
                showPingLunList(id);
                dialog.dismiss();
                // Hides the navigation bar again, since the dialog may have shown it.
                hideBottomUIMenu();
            }
        });
        ll_aldqvxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                hideBottomUIMenu();
            }
        });
        alertdialog.setView(view);
        // Stored in the field so the button handlers above can dismiss it.
        dialog=alertdialog.setCancelable(true).create();
        dialog.show();
    }
    //设置点击事件
    @Override
    public void onClick(View v) {
        // One handler serves every registered view, and the cases are chosen by view id.
        switch (v.getId()) {
            // The like category sent depends on the source: "dongtai" sends "4", "liuyan" "1",
            // "activeliuyan" "2" and "photo" "3". Cancelling uses the stored praiseID for every
            // source.
            case R.id.iv_dyxqzan:
                if ("dongtai".equals(isfrom)) {
                    if ("-1".equals(isPraiseStatus)) {
                        addZan(id, "4");
                    } else if ("1".equals(isPraiseStatus)) {
                        cancelZan(praiseID, 0);
                    }
                } else if ("liuyan".equals(isfrom)) {
                    if ("-1".equals(isPraiseStatus)) {
                        addZan(id, "1");
                    } else if ("1".equals(isPraiseStatus)) {
                        cancelZan(praiseID, 0);
                    }
                }else if ("activeliuyan".equals(isfrom)){
                    if ("-1".equals(isPraiseStatus)) {
                        addZan(id,"2");
                    } else if ("1".equals(isPraiseStatus)) {
                        cancelZan(praiseID, 0);
                    }
                }else if ("photo".equals(isfrom)){
                    if ("-1".equals(isPraiseStatus)) {
                        addZan(id,"3");
                    } else if ("1".equals(isPraiseStatus)) {
                        cancelZan(praiseID, 0);
                    }
                }
                break;
            // Top-level comments pass the user name as parentId and "1" as mode. The "liuyan" case
            // checks the int ingroup, while "activeliuyan" and "photo" check the string
            // activeingroup.
            case R.id.iv_dyxqpinglun:
                if ("dongtai".equals(isfrom)){
                    showPopupCommnet(username, "1", id);
                }else if ("liuyan".equals(isfrom)){
                    if (ingroup==4){
                        ToastUtil.showToast(this,"您暂未拥有评论权限");
                    }else {
                        showPopupCommnet(username, "1", id);
                    }
                }else if ("activeliuyan".equals(isfrom)){
                    if ("4".equals(activeingroup)){
                        ToastUtil.showToast(this,"您暂未拥有评论权限");
                    }else {
                        showPopupCommnet(username, "1", id);
                    }
                }else if ("photo".equals(isfrom)){
                    if ("4".equals(activeingroup)){
                        ToastUtil.showToast(this,"您暂未拥有评论权限");
                    }else {
                        showPopupCommnet(username, "1", id);
                    }
                }
                break;
            // Posts use the post delete dialog and endpoint; message sources use the comment
            // delete path with the item's own id.
            case R.id.iv_dyxqdelete:
                if ("dongtai".equals(isfrom)) {
                    showAlerDelete11(id);
                }else if ("liuyan".equals(isfrom)||"activeliuyan".equals(isfrom)||"photo".equals(isfrom)){
                    showAlerDelete(id);
                }
                break;
            case R.id.tv_dyxqzanlist:
                // Opens the full liker list for this item, passing only its id.
                Intent intent=new Intent(this,ZanListActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
                break;
        }
    }
    //删除动态的方法
    public void DeleteDynaic(String idd) {
        // Soft-deletes the post with deletemark "1", sending empty isshow and iscommont fields. On
        // code 1 the activity finishes, since the item is gone; any other code shows the server's
        // message.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("Authorization", strtoken);
        hashMap.put("dynamicid", idd);
        hashMap.put("isshow", "");
        hashMap.put("iscommont", "");
        hashMap.put("deletemark", "1");
        OkHttp3Utils.doPost("https://www.api-server.example:81/api/dynamic/editcustomerdynamic", hashMap, new Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                showFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean clubApplyforBean = OkHttp3Utils.fromJson(body, ClubApplyforBean.class);
                        if (clubApplyforBean == null) {
                            showFailure();
                            return;
                        }
                        int resultCode = clubApplyforBean.getResultCode();
                        if (resultCode == 1) {
                            finish();
                        } else {
                            ToastUtil.showToast(DynamicDetailsActivity.this, clubApplyforBean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }
    //删除动态的弹窗
    public void showAlerDelete11(final String idd) {
        // Confirmation for deleting the post; confirm sends the delete and closes the dialog.
        AlertDialog.Builder alertdialog2 = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.alerdialog1, null);
        LinearLayout ll_aldqueren = (LinearLayout) view.findViewById(R.id.ll_aldqueren);
        LinearLayout ll_aldqvxiao = (LinearLayout) view.findViewById(R.id.ll_aldqvxiao);
        TextView tv_altitle = (TextView) view.findViewById(R.id.tv_altitle);
        tv_altitle.setText("确定删除这条动态？");
        ll_aldqueren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteDynaic(idd);
                dialog2.dismiss();
            }
        });
        ll_aldqvxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });
        alertdialog2.setView(view);
        dialog2 = alertdialog2.setCancelable(true).create();
        dialog2.show();
        // The listener is attached after show(), and every dismissal, by button or by cancel,
        // hides the navigation bar again.
        dialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideBottomUIMenu();
            }
        });
    }
        //添加点赞信息
        public void addZan(String id, String category){
            // Adds a like (praisestatus "1") for relationid with the category chosen in onClick.
            // On success the detail and like list are reloaded, which also updates isPraiseStatus
            // and praiseID for the next tap.
            HashMap<String,String> hashMap=new HashMap<>();
            hashMap.put("Authorization",strtoken);
            hashMap.put("relationid",id);
            hashMap.put("category",category);
            hashMap.put("praisestatus","1");
            OkHttp3Utils.doPost("https://www.api-server.example:81/api/comment/insertpraise", hashMap, new Callback() {
                private String body;

                @Override
                public void onFailure(Call call, IOException e) {
                    showFailure();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    body = response.body().string();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DongTaiBean dongTaiBean = OkHttp3Utils.fromJson(body, DongTaiBean.class);
                            if (dongTaiBean == null) {
                                showFailure();
                                return;
                            }
                            int resultCode = dongTaiBean.getResultCode();
                            if (resultCode == 1) {
                                if ("dongtai".equals(isfrom)) {
                                    showData();
                                    showAddZanList();
                                } else if ("liuyan".equals(isfrom)||"activeliuyan".equals(isfrom)||"photo".equals(isfrom)) {
                                    showDataLiuYan();
                                    showAddZanList();
                                }
                            } else {
                                ToastUtil.showToast(DynamicDetailsActivity.this, dongTaiBean.getMessage());
                            }
                        }
                    }, 0);
                }
            });
        }
        //取消点赞信息
        public void cancelZan(String id, int a) {
            // Cancels a like by sending praisestatus "0" for the given like record id. The int
            // argument is not read. On success it reloads the detail and like list just as addZan
            // does.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("Authorization", strtoken);
            hashMap.put("pcaiseid", id);
            hashMap.put("isread", "0");
            hashMap.put("praisestatus", "0");
            OkHttp3Utils.doPost("https://www.api-server.example:81/api/comment/editpcaise", hashMap, new Callback() {
                private String body;

                @Override
                public void onFailure(Call call, IOException e) {
                    showFailure();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    body = response.body().string();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ClubApplyforBean clubApplyforBean = OkHttp3Utils.fromJson(body, ClubApplyforBean.class);
                            if (clubApplyforBean == null) {
                                showFailure();
                                return;
                            }
                            int resultCode = clubApplyforBean.getResultCode();
                            if (resultCode == 1) {
                                if ("dongtai".equals(isfrom)) {
                                    showData();
                                    showAddZanList();
                                } else if ("liuyan".equals(isfrom)||"activeliuyan".equals(isfrom)||"photo".equals(isfrom)) {
                                    showDataLiuYan();
                                    showAddZanList();
                                }
                            } else {
                                ToastUtil.showToast(DynamicDetailsActivity.this, clubApplyforBean.getMessage());
                            }
                        }
                    }, 0);
                }
            });
        }

    /**
     * Only forwards to the superclass; this activity handles no results itself.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions uses the forwarded result to call onPermissionsGranted or
        // onPermissionsDenied and to re-run methods marked with the matching
        // @AfterPermissionGranted code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将请求结果传递EasyPermission库处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    /**
     * Records which grid was tapped before starting the preview, because the preview may be
     * delayed by a permission request and must find the grid again.
     */
    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        mCurrentClickNpl = ninePhotoLayout;
        photoPreviewWrapper();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a denial for the preview request code shows the toast.
        if (requestCode == PRC_PHOTO_PREVIEW) {
            Toast.makeText(this, "您拒绝了「图片预览」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Opens the photo preview, which can save images into the "BuLaoGuanJia" folder on external
     * storage, so the write permission is needed first. Without it the method requests the
     * permission and returns; EasyPermissions calls it again once the permission is granted.
     */
    @AfterPermissionGranted(PRC_PHOTO_PREVIEW)
    private void photoPreviewWrapper() {
        if (mCurrentClickNpl == null) {
            return;
        }
        // 保存图片的目录
        File downloadDir = new File(Environment.getExternalStorageDirectory(), "BuLaoGuanJia");
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this)
                .saveImgDir(downloadDir);
        if (EasyPermissions.hasPermissions(this, perms)) {
            // A single-photo grid previews just the clicked photo; a larger grid passes all its
            // URLs plus the clicked index so the preview opens on that image.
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
            // The rationale text is shown if the user has earlier declined; the request code lets
            // the grant re-invoke this method.
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", PRC_PHOTO_PREVIEW, perms);
        }
    }
}
