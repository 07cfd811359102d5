/*
 * Runs a screen that gathers a club activity's name, introduction, member limit, place, start and
 * end times and an optional cover picture, checks them, and posts them to a server. A GUID is
 * requested in onCreate and kept in guid. The cover upload and the create request both need it: if
 * it is still null, either one asks for it again and stops. A cover goes from gallery or camera to
 * an 800x600 crop, then is uploaded, and the server's returned path is kept in photopath. Create
 * sends an empty cover; on success, a held photopath is sent with the new activity ID through a
 * second edit request. OkHttp callbacks read each body on their own thread and pass parsing and UI
 * work to handler on the main thread.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.club;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.baseadapter.BGABaseAdapterUtil;
import cn.bingoogolapple.photopicker.imageloader.BGAImage;
import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;
import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.custom.timeselect.TimeSelector;
import com.obnenix.wy.bulaoguanjia.entity.HeaderBean;
import com.obnenix.wy.bulaoguanjia.entity.club.ClubApplyforBean;
import com.obnenix.wy.bulaoguanjia.entity.club.CreateActiveBean;
import com.obnenix.wy.bulaoguanjia.entity.club.GUIDBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Handles its own clicks and takes EasyPermissions callbacks, so both listeners and permission
 * results come back to this instance.
 */
public class NewCreateActiveActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Built while the activity is constructed on the main thread, so posting to it moves network
     * results back onto the UI thread.
     */
    private Handler handler = new Handler();
    private ImageView title_leftIco, iv_activeimage;
    private TextView title_text,
            tv_activefenmian, tv_activenumtext, tv_activedetail, tv_activename,
            tv_endtimevalue, tv_starttimevalue, tv_starttime, tv_endtime, tv_activeadreess;
    private EditText ed_activemannum, ed_activedetail, ed_activename, ed_activeadreess;
    private Button btn_activeclubtj;
    private LinearLayout ll_activeendtime, ll_activestarttime;
    /**
     * Activity ID from a successful create response; UpDataActive sends it to identify the record
     * to edit.
     */
    private String activityID;
    /**
     * Server path of the uploaded cover; the empty string means no cover has been uploaded, which
     * makes createActivy skip the follow-up edit.
     */
    private String photopath = "";
    private String gpid;
    /**
     * Null until a makeguid response with result code 1 arrives; createActivy and the crop upload
     * refuse to run while it is null.
     */
    private String guid;
    private String activename;
    private String activedetail;
    private String activemannum;
    private String activeadreess;
    private String strtoken;
    /**
     * Raw body of the edit response, stored here so the posted runnable can parse it.
     */
    private String stredit;
    //跳转Activity时的requestCode值
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    /**
     * Activity request codes and the permission request codes below share values, but they come
     * back through onActivityResult and onRequestPermissionsResult separately, so they do not
     * collide.
     */
    private static final int REQUEST_CODE_TAKE_PHOTO = 2;
    private static final int REQUEST_CODE_CROP = 3;

    //请求权限时的requestCode值
    private static final int REQUEST_CODE_PERMISSION_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PERMISSION_TAKE_PHOTO = 2;

    //图片操作
    private BGAPhotoHelper mPhotoHelper;

    //时间选择
    private TimeSelector timeSelector, starttimeSelector, endtimeSelector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_create_club);
        // initView has to run before anything touches the views, because it does the findViewById
        // lookups and creates mPhotoHelper.
        initView();
        StatusBarUtils.setImage(this);
        new TitleBuilder(this).setLeftIco(R.drawable.ic_back)
                .setTitleText("创建活动")
                .setLeftIcoListening(this);
        initPick();
        // Requests the GUID up front so it is usually ready by the time the user submits or picks
        // a cover.
        getGUID();
    }

    /**
     * 隐藏底部NavigationBar
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            // Builds above 11 and below 19 can only hide the navigation bar; from 19 on, immersive
            // sticky mode is added so the bar stays hidden after a swipe reveals it.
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
    public void onClick(View v) {
        // Dispatches on view ID; views registered in initView with no case here fall through to
        // default and do nothing.
        switch (v.getId()) {
            case R.id.title_leftIco://返回按钮
                finish();
                break;
            case R.id.iv_activeimage://封面上传
                choosePhoto();
                break;
            // The pickers are built in initPick, which onCreate calls, so they exist before any
            // click can arrive.
            case R.id.ll_activestarttime:
                starttimeSelector.show();
                break;
            case R.id.ll_activeendtime:
                endtimeSelector.show();
                break;
            case R.id.btn_activeclubtj://提交数据
                submit();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();
        // Reads the font-size level on every resume so a change made on another screen takes
        // effect on return; the default 99 matches no branch and keeps the layout's own sizes.
        int whisein = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 99);
        // Levels 0, 1 and 2 raise each label and field by one sp per step, from 17 to 19, while
        // the title and button grow faster.
        if (whisein == 0) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_activefenmian.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv_activename.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            ed_activename.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_activedetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            ed_activedetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_activenumtext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            ed_activemannum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_starttime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_starttimevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_endtime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_endtimevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_activeadreess.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            ed_activeadreess.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            btn_activeclubtj.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (whisein == 1) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_activefenmian.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv_activename.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            ed_activename.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_activedetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            ed_activedetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_activenumtext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            ed_activemannum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_starttime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_starttimevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_endtime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_endtimevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_activeadreess.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            ed_activeadreess.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            btn_activeclubtj.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        } else if (whisein == 2) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            tv_activefenmian.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_activename.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            ed_activename.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_activedetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            ed_activedetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_activenumtext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            ed_activemannum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_starttime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_starttimevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_endtime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_endtimevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_activeadreess.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            ed_activeadreess.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            btn_activeclubtj.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
        }
    }

    private void initView() {
        // Camera captures and crop output are written to this folder on external storage, which is
        // why photo actions need the storage permission.
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
        mPhotoHelper = new BGAPhotoHelper(takePhotoDir);
        // Group ID and token come from shared preferences and default to the empty string; both
        // are sent unchanged in the requests.
        gpid = SharedPrefsUtil.getValue(this, "GPID", "ISGPID", "");
        Log.e("gpid", gpid);
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        title_leftIco = (ImageView) findViewById(R.id.title_leftIco);
        title_text = (TextView) findViewById(R.id.title_text);
        iv_activeimage = (ImageView) findViewById(R.id.iv_activeimage);
        iv_activeimage.setOnClickListener(this);
        tv_activefenmian = (TextView) findViewById(R.id.tv_activefenmian);
        tv_activename = (TextView) findViewById(R.id.tv_activename);
        ed_activename = (EditText) findViewById(R.id.ed_activename);
        tv_activedetail = (TextView) findViewById(R.id.tv_activedetail);
        ed_activedetail = (EditText) findViewById(R.id.ed_activedetail);
        tv_activenumtext = (TextView) findViewById(R.id.tv_activenumtext);
        ed_activemannum = (EditText) findViewById(R.id.ed_activemannum);
        btn_activeclubtj = (Button) findViewById(R.id.btn_activeclubtj);
        btn_activeclubtj.setOnClickListener(this);
        tv_starttime = (TextView) findViewById(R.id.tv_starttime);
        tv_starttimevalue = (TextView) findViewById(R.id.tv_starttimevalue);
        ll_activestarttime = (LinearLayout) findViewById(R.id.ll_activestarttime);
        ll_activestarttime.setOnClickListener(this);
        tv_endtime = (TextView) findViewById(R.id.tv_endtime);
        tv_endtimevalue = (TextView) findViewById(R.id.tv_endtimevalue);
        ll_activeendtime = (LinearLayout) findViewById(R.id.ll_activeendtime);
        ll_activeendtime.setOnClickListener(this);
        tv_activeadreess = (TextView) findViewById(R.id.tv_activeadreess);
        tv_activeadreess.setOnClickListener(this);
        ed_activeadreess = (EditText) findViewById(R.id.ed_activeadreess);
        ed_activeadreess.setOnClickListener(this);
    }

    private void submit() {
        // validate
        activename = ed_activename.getText().toString().trim();
        // Each check trims its field, shows a toast and returns on the first empty value, so only
        // one problem is reported per tap.
        if (TextUtils.isEmpty(activename)) {
            Toast.makeText(this, "社团名称不可为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // validate
        activedetail = ed_activedetail.getText().toString().trim();
        if (TextUtils.isEmpty(activedetail)) {
            Toast.makeText(this, "团简介不可为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // validate
        activemannum = ed_activemannum.getText().toString().trim();
        if (TextUtils.isEmpty(activemannum)) {
            Toast.makeText(this, "团人数上限不可为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // validate
        activeadreess = ed_activeadreess.getText().toString().trim();
        if (TextUtils.isEmpty(activeadreess)) {
            Toast.makeText(this, "请填写活动地点", Toast.LENGTH_SHORT).show();
            return;
        }
        // The picker handlers overwrite each hint with the chosen time, so a hint that still reads
        // "请选择" means that time was never picked; the end time is checked before the start time.
        if ("请选择".equals(tv_endtimevalue.getHint().toString())) {
            Toast.makeText(this, "请选择结束活动时间", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("请选择".equals(tv_starttimevalue.getHint().toString())) {
            Toast.makeText(this, "请选择活动开始时间", Toast.LENGTH_SHORT).show();
            return;
        }
        // The pattern matches the strings the pickers produce, so now and the chosen start can be
        // parsed and compared the same way.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date curDate = new Date(System.currentTimeMillis());
        Log.e("nowtime", sdf.format(curDate));
        Log.e("nowtime1", tv_starttimevalue.getText().toString());
        // dateDiff returns 1 only when the chosen start is at least three whole hours after now;
        // for example, a start 2 h 59 min ahead gives 0 and the toast below.
        if (dateDiff(sdf.format(curDate), tv_starttimevalue.getText().toString(), "yyyy-MM-dd HH:mm") == 1) {
            // Only result 3, end strictly after start, goes on; equal times (2), end first (1) and
            // a parse failure (0) all show the same toast.
            if (getTimeCompareSize(tv_starttimevalue.getText().toString(), tv_endtimevalue.getText().toString()) == 3) {
                createActivy();
            } else {
                ToastUtil.showToast(this, "结束时间要大于开始时间");
            }
        } else {
            ToastUtil.showToast(this, "开始时间应大于现在时间3小时");
        }
    }

    private void initPick() {
        // Each picker writes its result into both the text, which later requests send, and the
        // hint, which submit uses as the picked flag.
        starttimeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                tv_starttimevalue.setText(time);
                tv_starttimevalue.setHint(time);
                Toast.makeText(getApplicationContext(), time, Toast.LENGTH_LONG).show();
            }
        }, "2019-01-01 00:00", "2033-12-31 00:00");
        endtimeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                tv_endtimevalue.setText(time);
                tv_endtimevalue.setHint(time);
                Toast.makeText(getApplicationContext(), time, Toast.LENGTH_LONG).show();
            }
        }, "2019-01-01 00:00", "2033-12-31 00:00");
    }

    public void createActivy() {
        // Without a GUID, this starts a new request and stops; the user has to tap submit again
        // once the GUID has arrived.
        if (guid == null) {
            getGUID();
            ToastUtil.showToast(this, "网络异常，请稍后重试");
            return;
        }
        // Values come from the fields submit just filled in, so this must only be called after
        // submit's checks pass.
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        params.put("groupid", gpid);
        params.put("activityname", activename);
        params.put("activityintroduce", activedetail);
        params.put("maxcount", activemannum);
        params.put("begintime", tv_starttimevalue.getText().toString());
        params.put("endtime", tv_endtimevalue.getText().toString());
        params.put("activityplace", activeadreess);
        // The cover is left empty here; when one was uploaded, it is attached after creation
        // through UpDataActive.
        params.put("coverpath", "");
        // The same guid is the last segment of the cover upload's picturetype, so the record and
        // its picture folder share this ID.
        params.put("id", guid);
        String url = "https://www.server.example:81/api/group/insertgroupactivity";
        // Network failure is posted to the main thread because OkHttp calls onFailure off the UI
        // thread.
        OkHttp3Utils.doPost(url, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(NewCreateActiveActivity.this, "网络异常，活动创建失败");
                    }
                });
            }

            // Holds the body between the background onResponse and the posted runnable, which
            // reads it on the main thread.
            private String responseText;

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is read here in full and handed to the
                // runnable.
                responseText = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CreateActiveBean createClubBean = OkHttp3Utils.fromJson(responseText, CreateActiveBean.class);
                        if (createClubBean == null) {
                            ToastUtil.showToast(NewCreateActiveActivity.this, "活动创建失败");
                            return;
                        }
                        // Result code 1 means created; any other code shows the server's message
                        // and keeps the screen open so the user can retry.
                        if (createClubBean.getResultCode() == 1) {
                            activityID = createClubBean.getResultValue().getActivityID();
                            // Starts the cover edit only when an upload has succeeded; that
                            // request runs on its own and is not waited for.
                            if (!"".equals(photopath)) {
                                UpDataActive(photopath);
                            }
                            ToastUtil.showToast(NewCreateActiveActivity.this, "活动创建成功");
                            // Finishes right after starting the edit, so the edit's result toast,
                            // if any, appears after this screen has closed.
                            finish();
                        } else {
                            ToastUtil.showToast(NewCreateActiveActivity.this, createClubBean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }

    /**
     * Posts an empty parameter map; a result code of 1 stores the returned value in guid, and any
     * other code leaves guid unchanged.
     */
    public void getGUID() {
        HashMap<String, String> params = new HashMap<>();
        String url = "https://www.server.example:81/api/system/makeguid";
        OkHttp3Utils.doPost(url, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(NewCreateActiveActivity.this, "网络异常，请稍后重试");
                    }
                });
            }

            private String responseText;

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responseText = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GUIDBean guidBean = OkHttp3Utils.fromJson(responseText, GUIDBean.class);
                        if (guidBean == null) {
                            ToastUtil.showToast(NewCreateActiveActivity.this, "网络异常，请稍后重试");
                            return;
                        }
                        // A code of 0 or any other code leaves guid null, so the next create or
                        // upload calls this method again.
                        if (guidBean.getResultCode() == 1) {
                            guid = guidBean.getResultValue();
                        } else if (guidBean.getResultCode() == 0) {
                        }
                    }
                }, 0);
            }
        });
    }

    // 比较两个时间：1为结束早于开始，2为相等，3为结束晚于开始，解析失败为0
    public static int getTimeCompareSize(String startTime, String endTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Stays 0 when either string fails to parse, because the exception skips every branch
        // below.
        int i = 0;
        //将字符串形式的时间转化为Date类型的时间
        try {
            Date startDate = simpleDateFormat.parse(startTime);
            Date endDate = simpleDateFormat.parse(endTime);
            // Compares epoch milliseconds; for example, start 10:00 and end 12:30 on the same day
            // gives end greater, so the result is 3.
            if (endDate.getTime() < startDate.getTime())
                i = 1;
            else if (endDate.getTime() == startDate.getTime())
                i = 2;
            else if (endDate.getTime() > startDate.getTime())
                i = 3;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The caller treats only 3 as valid.
        return i;
    }

    // 时间比较 1为大于等于3小时  0为小于三小时
    public long dateDiff(String startTime, String endTime, String format) {
        // 按照传入的格式生成一个simpledateformate对象
        SimpleDateFormat sd = new SimpleDateFormat(format);
        // Day, hour, minute and second sizes in milliseconds; only nh affects the return value,
        // the rest only feed the log line.
        long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
        long nh = 1000 * 60 * 60;// 一小时的毫秒数
        long nm = 1000 * 60;// 一分钟的毫秒数
        long ns = 1000;// 一秒钟的毫秒数
        long diff;
        long day = 0;
        long hour = 0;
        long hour1 = 0;
        long min = 0;
        long sec = 0;
        long isday = 0;
        // 获得两个时间的毫秒时间差异
        try {
            // Difference is end minus start, so when submit passes now as start, a start time
            // already in the past gives a negative value.
            diff = sd.parse(endTime).getTime() - sd.parse(startTime).getTime();
            day = diff / nd; // 计算差多少天
            hour = diff % nd / nh; // 计算差多少小时
            // Integer division truncates toward zero: 10,740,000 ms (2 h 59 min) gives 2, and
            // 10,800,000 ms (3 h) gives 3.
            hour1 = diff / nh; // 计算差多少小时
            min = diff % nd % nh / nm; // 计算差多少分钟
            sec = diff % nd % nh % nm / ns; // 计算差多少秒//输出结果
            System.out.println("时间相差：" + day + "天" + hour + "小时" + min + "分钟" + sec + "秒。");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parse failure leaves hour1 at 0, and so does any negative difference under an hour, so
        // both return 0, the same as "too soon".
        if (hour1 >= 3) {
            isday = 1;
        } else {
            isday = 0;
        }
        return isday;
    }

    //权限请求回调
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * 从图库中选取图片
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_CHOOSE_PHOTO)
    public void choosePhoto() {
        // When the permission is missing, it is requested here; once EasyPermissions sees it
        // granted, it calls this method again through the annotation above.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            startActivityForResult(mPhotoHelper.getChooseSystemGalleryIntent(), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "请开起存储空间权限，以正常使用 Demo", REQUEST_CODE_PERMISSION_CHOOSE_PHOTO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * 拍照
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_TAKE_PHOTO)
    public void takePhoto() {
        // Taking a photo needs both storage and the camera; as with choosePhoto, the annotation
        // reruns this method after both are granted.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            try {
                startActivityForResult(mPhotoHelper.getTakePhotoIntent(), REQUEST_CODE_TAKE_PHOTO);
            } catch (Exception e) {
                // Starting the capture can throw, for example when no app can handle the intent,
                // so a message is shown instead.
                BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_take_photo);
            }
        } else {
            EasyPermissions.requestPermissions(this, "请开起存储空间和相机权限，以正常使用 Demo", REQUEST_CODE_PERMISSION_TAKE_PHOTO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result on lets EasyPermissions call the callbacks below and any
        // @AfterPermissionGranted method for this request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results go through the pick, crop and upload chain; a cancelled pick or
        // capture simply stops.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
                try {
                    // A gallery pick is converted to a file path and cropped to 800x600; if
                    // building the crop fails, the partial crop file is deleted.
                    startActivityForResult(mPhotoHelper.getCropIntent(BGAPhotoHelper.getFilePathFromUri(data.getData()), 800, 600), REQUEST_CODE_CROP);
                } catch (Exception e) {
                    mPhotoHelper.deleteCropFile();
                    BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                    e.printStackTrace();
                }
            } else if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
                try {
                    // A camera shot is cropped from the helper's camera file; on failure, both the
                    // camera file and the crop file are deleted.
                    startActivityForResult(mPhotoHelper.getCropIntent(mPhotoHelper.getCameraFilePath(), 800, 600), REQUEST_CODE_CROP);
                } catch (Exception e) {
                    mPhotoHelper.deleteCameraFile();
                    mPhotoHelper.deleteCropFile();
                    BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                    e.printStackTrace();
                }
            } else if (requestCode == REQUEST_CODE_CROP) {
                // The upload path needs the GUID, so without it the crop result is dropped after
                // asking for the GUID again, and the user has to pick again.
                if (guid == null) {
                    getGUID();
                    Toast.makeText(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                HashMap params = new HashMap<>();
                params.put("Authorization", strtoken);
                // The cropped file is put into the map as a File object, which is why this map is
                // left untyped.
                params.put("file", new File(mPhotoHelper.getCropFilePath()));
                SharedPrefsUtil.getValue(this, "JIGUANGUSERNAME", "ISJIGUANGUSERNAME", "");
                // Builds the storage path from the group ID and guid, the same guid createActivy
                // later sends as the record ID.
                params.put("picturetype", "Group/" + gpid + "/" + guid);
                String pciUrl = "https://www.server.example:81/api/picture/picturesaveas";
                // Success is handled on the main thread through handler, because the image view
                // and toasts need the UI thread.
                OkHttp3Utils.sendImage(pciUrl, params, guid, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(NewCreateActiveActivity.this, "网络异常，封面上传失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    private String responseText;

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        responseText = response.body().string();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                HeaderBean headerBean = OkHttp3Utils.fromJson(responseText, HeaderBean.class);
                                if (headerBean == null) {
                                    Toast.makeText(NewCreateActiveActivity.this, "网络异常，封面上传失败", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (headerBean.getResultCode() == 1) {
                                    // Shows the local cropped file, with a placeholder while it
                                    // loads, only after the server accepts it, so the image
                                    // matches what was stored.
                                    BGAImage.display(iv_activeimage, R.mipmap.bga_pp_ic_holder_light, mPhotoHelper.getCropFilePath(), BGABaseAdapterUtil.dp2px(200));
                                    // The server's returned path is kept for createActivy; a later
                                    // successful upload replaces it.
                                    photopath = headerBean.getResultValue();
                                    Log.e("meme", photopath);
                                    Toast.makeText(NewCreateActiveActivity.this, "头像上传成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(NewCreateActiveActivity.this, headerBean.getMessage() + headerBean.getResultCode(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, 0);
                    }
                });
            }
        } else if (requestCode == REQUEST_CODE_CROP) {
            // A crop that fails or is cancelled leaves temporary files behind, so both are deleted
            // here.
            mPhotoHelper.deleteCameraFile();
            mPhotoHelper.deleteCropFile();
        }
    }

    /**
     * Called after a successful create; it sends the activity ID and the earlier field values
     * again, with photoPath as the cover.
     */
    public void UpDataActive(String photoPath) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        params.put("activityid", activityID);
        params.put("groupid", "");
        params.put("activityname", activename);
        params.put("activityintroduce", activedetail);
        params.put("maxcount", activemannum);
        // The cover path is the one the upload returned, not the local crop file path.
        params.put("coverpath", photoPath);
        params.put("activityplace", activeadreess);
        params.put("deletemark", "");
        params.put("begintime", tv_starttimevalue.getText().toString());
        params.put("endtime", tv_endtimevalue.getText().toString());
        String url = "https://www.server.example:81/api/group/editgroupactivity";
        OkHttp3Utils.doPost(url, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(NewCreateActiveActivity.this, "网络异常，封面上传失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is stored in the stredit field so the posted runnable can read it on
                // the main thread.
                stredit = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean clubApplyforBean = OkHttp3Utils.fromJson(stredit, ClubApplyforBean.class);
                        if (clubApplyforBean == null) {
                            ToastUtil.showToast(NewCreateActiveActivity.this, "网络异常，封面上传失败");
                            return;
                        }
                        // Result code 1 has nothing to show; any other code shows the server's
                        // message.
                        if (clubApplyforBean.getResultCode() == 1) {
                        } else {
                            ToastUtil.showToast(NewCreateActiveActivity.this, clubApplyforBean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }
}
