/*
 * Hosts the app's main screen: a five-tab bottom bar whose taps swap one fragment at a time into
 * the frame container, plus a first-run guide overlay that hides the tab layout until dismissed.
 * Startup in initViews measures the navigation bar, opens a fragment transaction, sets up JPush
 * (notification style, resume, alias) and registers a local receiver, then initView builds the
 * views and commits the home fragment on that transaction. The receiver is unregistered in
 * onDestroy. Taps in nine-photo grids route through an EasyPermissions storage check before the
 * photo preview screen opens.
 */
package com.obnenix.wy.bulaoguanjia.activitys;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;
import cn.jpush.android.api.JPushInterface;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.healthrecord.MyHealthRecordActivity;
import com.obnenix.wy.bulaoguanjia.fragments.HomeFrament;
import com.obnenix.wy.bulaoguanjia.fragments.MineFragment;
import com.obnenix.wy.bulaoguanjia.fragments.blgroup.BLGroupFragment;
import com.obnenix.wy.bulaoguanjia.fragments.message.MessageFrament;
import com.obnenix.wy.bulaoguanjia.fragments.sojour.NewSojourFragment;
import com.obnenix.wy.bulaoguanjia.fragments.sojour.SojournFragment;
import com.obnenix.wy.bulaoguanjia.tuisong.JpushNotifictionUtil;
import com.obnenix.wy.bulaoguanjia.tuisong.TagAliasOperatorHelper;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the click listener for every tab and the guide button, the delegate for nine-photo
 * grids, and the EasyPermissions callback target, so all three event sources land in this class.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, BGANinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks {
    private FrameLayout frame;
    private LinearLayout ll_home, ll_xiaoxi, ll_blgroup, ll_lvju, ll_mine;
    private FragmentManager fragmentManager;
    /**
     * Shared between initViews and initView at startup; onClick replaces it with a fresh
     * transaction on every tap, because a committed transaction cannot be reused.
     */
    private FragmentTransaction transaction;
    private HomeFrament homeFrament;
    private MessageFrament messageFrament;
    private BLGroupFragment blGroupFragment;
    private NewSojourFragment newSojourFragment;
    private MineFragment mineFragment;
    private SojournFragment sojournFragment;
    private TextView tv_home,tv_xiaoxi,tv_blgroup,tv_lvju,tv_mine;
    private ImageView iv_home,iv_xiaoxi,iv_blq,iv_lvju,iv_mine;
    private LinearLayout ll_mainlayout;
    private RelativeLayout rl_health;
    private ImageView iv_healthknow;
    /**
     * Holds the stored guide flag; the empty string means the first-run guide has not been
     * dismissed yet.
     */
    private String ishome;
    private Button bu;
    private static final int RC_ADD_MOMENT = 1;
    /**
     * Static flag, true only between onResume and onPause, so other code can check whether this
     * screen is visible.
     */
    public static boolean isForeground = false;
    public static final String MESSAGE_RECEIVED_ACTION = " com.obnenix.wy.bulaoguanjia.activitys.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    private MessageReceiver mMessageReceiver;
    private static final int PRC_PHOTO_PREVIEW = 1;
    /**
     * Remembers which nine-photo grid was tapped last; photoPreviewWrapper reads it, including
     * when EasyPermissions calls that method again after a grant.
     */
    private BGANinePhotoLayout mCurrentClickNpl;
    private LinearLayout view_xuninanjian;
    @Override
    protected int getLayoutId() {
        // Applies status bar styling as a side effect each time the layout id is requested.
        StatusBarUtils.setImage(this);
        return R.layout.activity_main;
    }
    private int navigationBarHeight;
    //适配刘海屏
    public static boolean hasNotchInScreen(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("test", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "hasNotchInScreen Exception");
        } finally {
            return ret;
        }
    }
    /**
     * Same reflective lookup as hasNotchInScreen, returning the notch size array; on any failure
     * the default {0, 0} is returned.
     */
    public static int[] getNotchSize(Context context) {
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("test", "getNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "getNotchSize NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "getNotchSize Exception");
        } finally {
            return ret;
        }
    }
    /**
     * 获取NavigationBar的高度
     *
     * @param activity 上下文
     * @return 底部导航栏高度
     */
    @SuppressLint("NewApi")
    private static int getNavigationBarHeight(Activity activity) {
        // The same DisplayMetrics object is filled twice: first with the usable content height,
        // then with the full physical height, and the difference is the navigation bar. Example:
        // real 1920, content 1794 gives 126; if real is not larger, 0 is returned.
        DisplayMetrics dm = new DisplayMetrics();
        //屏幕内容高度
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        //全屏高度
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int realHeight = dm.heightPixels;
        return realHeight > screenHeight ? realHeight - screenHeight : 0;
    }
    /**
     * 隐藏底部导航栏
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            // lower api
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
    protected void initViews() {
            // Stored for layout use; computed before any view lookup because it depends only on
            // the window metrics.
            navigationBarHeight = getNavigationBarHeight(this);
            view_xuninanjian = findViewById(R.id.view_xuninanjian);
        fragmentManager = getSupportFragmentManager();
        // The transaction opened here is not committed in this method; initView uses it to place
        // the home fragment and commits it, so initView must run after this line.
        transaction = fragmentManager.beginTransaction();
        JpushNotifictionUtil.customPushNotification(this,1, R.layout.custom_push_notification,
                R.mipmap.ic_launcher, R.mipmap.ic_launcher);
        // Resumes JPush delivery in case it was stopped earlier, before the alias and receiver are
        // set up.
        JPushInterface.resumePush(getApplicationContext());
        addAlias();
        registerMessageReceiver();  // used for receive msg

        initView();
    }

    /**
     * On Android M and later, switches to dark status bar icons, lays content behind the status
     * bar, and colours the bar white.
     */
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            com.obnenix.wy.bulaoguanjia.config.StatusBarUtils.setStatusBarColor(this,R.color.white);
        }
    }

    /**
     * Reads the saved user name and registers it with JPush as an alias, with every hyphen turned
     * into an underscore (for example "ab-cd" becomes "ab_cd"). An unset name yields an empty
     * alias.
     */
    private void addAlias() {
        String user=SharedPrefsUtil.getValue(this,"JIGUANGUSERNAME","ISJIGUANGUSERNAME","");
        TagAliasOperatorHelper.TagAliasBean bean = new TagAliasOperatorHelper.TagAliasBean();
        bean.action = 2;
        bean.alias = user.replace("-","_");
        bean.isAliasAction=true;
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), 2, bean);
    }

    /**
     * Registered through LocalBroadcastManager, so it only receives broadcasts sent within this
     * app through the same manager, not system-wide ones.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        filter.addAction("cn.jpush.android.intent.NOTIFICATION_OPENED");
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }
    /**
     * Handles the two registered actions: an opened JPush notification starts the health record
     * screen with the alert text as "name", and anything else is only logged.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (intent.getAction().equals("cn.jpush.android.intent.NOTIFICATION_OPENED")) {
                //打开自定义的Activity
                Log.e("JAPH", "3");
                Intent i = new Intent(context, MyHealthRecordActivity.class);
                i.putExtra("name", bundle.getString("cn.jpush.android.ALERT"));
                // NEW_TASK is required because the receiver's context may not be an Activity;
                // CLEAR_TOP reuses an existing instance of the target in the stack instead of
                // stacking a duplicate.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } else {
                Log.e("JAPH", "4");
            }
        }
    }

    /**
     * Shows the given text as a short toast.
     */
    private void setCostomMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
        // Runs on every resume because the system can bring the navigation bar back while the
        // screen is away, for example after a dialog or another activity.
        hideBottomUIMenu();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        // Matches the registration made in initViews, so the receiver does not outlive this
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }
    private void initView() {
        // Empty until the guide button is tapped, after which onClick stores "11"; this value
        // decides which of the two layouts is shown below.
        ishome = SharedPrefsUtil.getValue(this, "YDHOME", "ISYDHOME","");
        Log.e("11", "ww");
        frame = findViewById(R.id.frame);
        //添加首页
        tv_home = findViewById(R.id.tv_home);
        ll_home = findViewById(R.id.ll_home);
        //添加消息
        tv_xiaoxi = findViewById(R.id.tv_xiaoxi);
        ll_xiaoxi = findViewById(R.id.ll_xiaoxi);
        //添加布老圈
        tv_blgroup = findViewById(R.id.tv_blgroup);
        ll_blgroup = findViewById(R.id.ll_blgroup);
        //添加旅居颐养
        tv_lvju = findViewById(R.id.tv_lvju);
        ll_lvju = findViewById(R.id.ll_lvju);
        //添加我的
        tv_mine = findViewById(R.id.tv_mine);
        ll_mine = findViewById(R.id.ll_mine);
        homeFrament = new HomeFrament();
        // Uses the transaction opened in initViews; the home fragment is the starting tab, and the
        // home tab's selected styling comes from the layout, not from code here.
        transaction.replace(R.id.frame, homeFrament);
        transaction.commit();
        ll_home.setOnClickListener(this);
        ll_xiaoxi.setOnClickListener(this);
        ll_blgroup.setOnClickListener(this);
        ll_lvju.setOnClickListener(this);
        ll_mine.setOnClickListener(this);
        iv_home=findViewById(R.id.iv_home);
        iv_xiaoxi=findViewById(R.id.iv_xiaoxi);
        iv_blq=findViewById(R.id.iv_blq);
        iv_lvju=findViewById(R.id.iv_lvju);
        iv_mine=findViewById(R.id.iv_mine);
        ll_mainlayout = findViewById(R.id.ll_mainlayout);
        rl_health = findViewById(R.id.rl_health);
        iv_healthknow = findViewById(R.id.iv_healthknow);
        iv_healthknow.setOnClickListener(this);
        // First run (no stored flag) shows only the guide overlay; once the flag is stored, later
        // launches go straight to the tab layout.
        if("".equals(ishome)){
            ll_mainlayout.setVisibility(View.GONE);
            rl_health.setVisibility(View.VISIBLE);
        }else {
            ll_mainlayout.setVisibility(View.VISIBLE);
            rl_health.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {

        // A new transaction is begun for every click, and it is committed at the end even when the
        // default case or the guide button adds nothing to it.
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        switch (v.getId()) {
            case R.id.iv_healthknow:
                ll_mainlayout.setVisibility(View.VISIBLE);
                rl_health.setVisibility(View.GONE);
                // Persists the dismissal so initView shows the tab layout directly on the next
                // launch.
                SharedPrefsUtil.putValue(this, "YDHOME", "ISYDHOME", "11");
                break;
            case R.id.ll_home:
                // Each tab case sets all five icons and all five label colours, the tapped tab in
                // its selected state and the other four in their unselected state, so no previous
                // selection is left behind.
                iv_home.setImageResource(R.drawable.ic_clickhome);
                iv_xiaoxi.setImageResource(R.drawable.ic_noclick_xiaoxi);
                iv_blq.setImageResource(R.drawable.ic_noclick_blq);
                iv_lvju.setImageResource(R.drawable.ic_noclick_lvju);
                iv_mine.setImageResource(R.drawable.ic_noclickmine);
                tv_home.setTextColor(getResources().getColor(R.color.colorGreen));
                tv_xiaoxi.setTextColor(getResources().getColor(R.color.textviewcolor2));
                tv_blgroup.setTextColor(getResources().getColor(R.color.textviewcolor2));
                tv_lvju.setTextColor(getResources().getColor(R.color.textviewcolor2));
                tv_mine.setTextColor(getResources().getColor(R.color.textviewcolor2));
                // Every previously created tab fragment is removed before a brand-new instance
                // replaces the frame content, so switching tabs always rebuilds the page from
                // scratch rather than restoring its old state.
                hideFragment(transaction);
                homeFrament = new HomeFrament();
                transaction.replace(R.id.frame, homeFrament);
                break;
            case R.id.ll_xiaoxi:
                iv_home.setImageResource(R.drawable.ic_noclickhome);
                iv_xiaoxi.setImageResource(R.drawable.ic_clickxiaoxi);
                iv_blq.setImageResource(R.drawable.ic_noclick_blq);
                iv_lvju.setImageResource(R.drawable.ic_noclick_lvju);
                iv_mine.setImageResource(R.drawable.ic_noclickmine);
                tv_home.setTextColor(getResources().getColor(R.color.textviewcolor2));
                tv_xiaoxi.setTextColor(getResources().getColor(R.color.colorGreen));
                tv_blgroup.setTextColor(getResources().getColor(R.color.textviewcolor2));
                tv_lvju.setTextColor(getResources().getColor(R.color.textviewcolor2));
                tv_mine.setTextColor(getResources().getColor(R.color.textviewcolor2));
                hideFragment(transaction);
                messageFrament = new MessageFrament();
                transaction.replace(R.id.frame, messageFrament);
                break;
            case R.id.ll_blgroup:
                iv_home.setImageResource(R.drawable.ic_noclickhome);
                iv_xiaoxi.setImageResource(R.drawable.ic_noclick_xiaoxi);
                iv_blq.setImageResource(R.drawable.ic_clickblq);
                iv_lvju.setImageResource(R.drawable.ic_noclick_lvju);
                iv_mine.setImageResource(R.drawable.ic_noclickmine);
                tv_home.setTextColor(getResources().getColor(R.color.textviewcolor2));
                tv_xiaoxi.setTextColor(getResources().getColor(R.color.textviewcolor2));
                tv_blgroup.setTextColor(getResources().getColor(R.color.colorGreen));
                tv_lvju.setTextColor(getResources().getColor(R.color.textviewcolor2));
                tv_mine.setTextColor(getResources().getColor(R.color.textviewcolor2));
                hideFragment(transaction);
                blGroupFragment = new BLGroupFragment();
                transaction.replace(R.id.frame, blGroupFragment);
                break;
            case R.id.ll_lvju:
                iv_home.setImageResource(R.drawable.ic_noclickhome);
                iv_xiaoxi.setImageResource(R.drawable.ic_noclick_xiaoxi);
                iv_blq.setImageResource(R.drawable.ic_noclick_blq);
                iv_lvju.setImageResource(R.drawable.ic_clicklvju);
                iv_mine.setImageResource(R.drawable.ic_noclickmine);
                tv_home.setTextColor(getResources().getColor(R.color.textviewcolor2));
                tv_xiaoxi.setTextColor(getResources().getColor(R.color.textviewcolor2));
                tv_blgroup.setTextColor(getResources().getColor(R.color.textviewcolor2));
                tv_lvju.setTextColor(getResources().getColor(R.color.colorGreen));
                tv_mine.setTextColor(getResources().getColor(R.color.textviewcolor2));
                hideFragment(transaction);
                newSojourFragment = new NewSojourFragment();
                transaction.replace(R.id.frame, newSojourFragment);
                break;
            case R.id.ll_mine:
                iv_home.setImageResource(R.drawable.ic_noclickhome);
                iv_xiaoxi.setImageResource(R.drawable.ic_noclick_xiaoxi);
                iv_blq.setImageResource(R.drawable.ic_noclick_blq);
                iv_lvju.setImageResource(R.drawable.ic_noclick_lvju);
                iv_mine.setImageResource(R.drawable.ic_clickmine);
                tv_home.setTextColor(getResources().getColor(R.color.textviewcolor2));
                tv_xiaoxi.setTextColor(getResources().getColor(R.color.textviewcolor2));
                tv_blgroup.setTextColor(getResources().getColor(R.color.textviewcolor2));
                tv_lvju.setTextColor(getResources().getColor(R.color.textviewcolor2));
                tv_mine.setTextColor(getResources().getColor(R.color.colorGreen));
                hideFragment(transaction);
                mineFragment = new MineFragment();
                transaction.replace(R.id.frame, mineFragment);
                break;
            default:
                break;
        }
        transaction.commit();
    }

    /**
     * Queues removal of each tab fragment that has ever been created, on the caller's transaction,
     * which the caller must commit. The fields keep their references after removal, so later calls
     * queue removals for them again.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (homeFrament != null) {
            transaction.remove(homeFrament);
        }
        if (messageFrament != null) {
            transaction.remove(messageFrament);
        }
        if (blGroupFragment != null) {
            transaction.remove(blGroupFragment);
        }
        if (newSojourFragment != null) {
            transaction.remove(newSojourFragment);
        }
        if (mineFragment != null) {
            transaction.remove(mineFragment);
        }
    }
    /**
     * Re-attaches this activity as the click listener for the home and mine tabs only.
     */
    public void setBug() {
        ll_home.setOnClickListener(this);
        ll_mine.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied and re-runs methods annotated with @AfterPermissionGranted for the
        // matching request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        // Only the grid is recorded; the preview uses the grid's own current-click data, so the
        // position and model arguments are not needed.
        mCurrentClickNpl = ninePhotoLayout;
        photoPreviewWrapper();
    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A toast is shown only for the preview request code; denials for other codes pass
        // silently.
        if (requestCode == PRC_PHOTO_PREVIEW) {
            Toast.makeText(this, "您拒绝了「图片预览」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The annotation makes EasyPermissions call this method again once storage permission is
     * granted for PRC_PHOTO_PREVIEW, so the preview opens without another tap.
     */
    @AfterPermissionGranted(PRC_PHOTO_PREVIEW)
    private void photoPreviewWrapper() {
        if (mCurrentClickNpl == null) {
            return;
        }
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Saved images go to a "BuLaoGuanJia" folder at the root of external storage, which is
            // why write access is checked first.
            File downloadDir = new File(Environment.getExternalStorageDirectory(), "BuLaoGuanJia");
            BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this)
                    .saveImgDir(downloadDir); // 保存图片的目录
            // One image previews just the clicked item; more than one previews the whole list
            // starting at the clicked index, for example index 2 of 5. With zero items neither
            // call is made and the builder is started as is.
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
            // The rationale text is shown to the user before the system prompt; the result comes
            // back through onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片",
                    PRC_PHOTO_PREVIEW, perms);
        }
    }
}
