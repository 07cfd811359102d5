/*
 * Lets the user edit an existing club activity: fields arrive prefilled from the launching Intent,
 * can be changed in text boxes, two date-time pickers and a gallery-or-camera cover photo that is
 * cropped and uploaded, and are finally posted as one edit request. A server GUID is fetched as
 * soon as the screen is created and must have arrived before a cropped cover can be uploaded,
 * because the upload's storage path is built from it. Every network callback reads the body on
 * OkHttp's thread and then posts to the main-thread Handler, which is where any view or field is
 * touched. The cover field starts as the Intent's path and is replaced by the uploaded path, so
 * submit always sends whichever cover is current.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.club;

import android.Manifest;
import android.app.Activity;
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
import com.obnenix.wy.bulaoguanjia.entity.club.GUIDBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class EditActiveActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks{
    /**
     * Created while the Activity is constructed on the main thread, so runnables posted here from
     * OkHttp callback threads run on the UI thread and may touch views.
     */
    private Handler handler=new Handler();
    /**
     * Activity-result codes for the gallery, camera and crop steps; the permission codes below
     * share values but travel through the separate permission-result path, so they cannot collide.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_TAKE_PHOTO = 2;
    private static final int REQUEST_CODE_CROP = 3;
    private static final int REQUEST_CODE_PERMISSION_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PERMISSION_TAKE_PHOTO = 2;
    //标题栏
    private ImageView title_leftIco;
    private TextView title_text;

    private ImageView iv_edactiveimage;
    private TextView tv_edactivefenmian;
    //活动名称
    private TextView tv_edactivename;
    private EditText ed_edactivename;
    //活动简介
    private TextView tv_edactivedetail;
    private EditText ed_edactivedetail;
    //活动人数限度
    private TextView tv_edactivenumtext;
    private EditText ed_edactivemannum;
    //活动开始时间
    private TextView tv_edstarttime;
    private TextView tv_edstarttimevalue;
    private LinearLayout ll_edactivestarttime;
    //活动结束时间
    private TextView tv_edendtime;
    private TextView tv_edendtimevalue;
    private LinearLayout ll_edactiveendtime;
    //活动地址
    private TextView tv_edactiveadreess;
    private EditText ed_edactiveadreess;
    //提交按钮
    private Button btn_edactiveclubtj;
    /**
     * Identifies which activity the server edits; taken from the Intent and sent unchanged with
     * every submit.
     */
    private String activityid;
    private String c_maxCount;
    private String c_avtivename;
    private String c_introce;
    private String c_starttime;
    private String c_endTime;
    private String c_coverPath;
    private String c_place;
    private TimeSelector starttimeSelector;
    private TimeSelector endtimeSelector;
    /**
     * Token and group id are read from preferences with an empty-string default, so a missing
     * value is sent as empty rather than null.
     */
    private String strtoken;
    private String gpid;
    /**
     * Set asynchronously by getGUID; stays null until that response succeeds, and the crop-upload
     * path checks for null before using it.
     */
    private String guid;
    /**
     * Current cover path: the Intent's value at first, overwritten with the server's result after
     * a successful upload, and passed as coverpath on submit.
     */
    private String photopath;
    /**
     * Owns the camera and crop temp files; created in initView, so any photo step depends on
     * initView having run.
     */
    private BGAPhotoHelper mPhotoHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_active);
        StatusBarUtils.setImage(this);
        // Passing this as the left-icon listener routes the back icon into onClick, where the
        // title_leftIco case finishes the screen.
        new TitleBuilder(EditActiveActivity.this).setTitleText("编辑活动").setLeftIco(R.drawable.ic_back).setLeftIcoListening(this);
        // Fires the GUID request before the views exist; it only writes the guid field, so
        // ordering against initView does not matter.
        getGUID();
        initView();
        // Must run after initView because the selector callbacks write into the time text views
        // that initView looked up.
        initPick();
    }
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
    private void initView() {
        // Camera photos are written to a fixed folder on external storage, which is why the photo
        // paths ask for the storage permission.
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
        mPhotoHelper = new BGAPhotoHelper(takePhotoDir);

        Intent intent = getIntent();
        activityid=intent.getStringExtra("activityid");
        c_maxCount=intent.getStringExtra("c_maxCount");
        c_avtivename=intent.getStringExtra("c_avtivename");
        c_introce=intent.getStringExtra("c_introce");
        c_starttime=intent.getStringExtra("c_starttime");
        c_endTime=intent.getStringExtra("c_endTime");
        // The cover path is stored in photopath, not c_coverPath, because photopath is the value
        // that upload and submit later read and replace.
        photopath=intent.getStringExtra("c_coverPath");
        c_place=intent.getStringExtra("c_place");
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        gpid = SharedPrefsUtil.getValue(this, "GPID", "ISGPID", "");

        title_leftIco = findViewById(R.id.title_leftIco);
        title_text = findViewById(R.id.title_text);

        iv_edactiveimage = findViewById(R.id.iv_edactiveimage);
        iv_edactiveimage.setOnClickListener(this);

        tv_edactivefenmian = findViewById(R.id.tv_edactivefenmian);
        tv_edactivename = findViewById(R.id.tv_edactivename);
        ed_edactivename = findViewById(R.id.ed_edactivename);
        ed_edactivename.setText(c_avtivename);
        tv_edactivedetail = findViewById(R.id.tv_edactivedetail);
        ed_edactivedetail = findViewById(R.id.ed_edactivedetail);
        ed_edactivedetail.setText(c_introce);
        tv_edactivenumtext = findViewById(R.id.tv_edactivenumtext);
        ed_edactivemannum = findViewById(R.id.ed_edactivemannum);
        ed_edactivemannum.setText(c_maxCount);
        tv_edstarttime = findViewById(R.id.tv_edstarttime);
        tv_edstarttimevalue = findViewById(R.id.tv_edstarttimevalue);
        // Server times arrive as yyyy/MM/dd HH:mm:ss and are shown as yyyy-MM-dd HH:mm, the
        // pattern submit later parses; a string that fails to parse is shown as empty.
        tv_edstarttimevalue.setText(formatDateHealth(c_starttime));
        ll_edactivestarttime = findViewById(R.id.ll_edactivestarttime);
        ll_edactivestarttime.setOnClickListener(this);
        tv_edendtime = findViewById(R.id.tv_edendtime);
        tv_edendtimevalue = findViewById(R.id.tv_edendtimevalue);
        tv_edendtimevalue.setText(formatDateHealth(c_endTime));
        ll_edactiveendtime = findViewById(R.id.ll_edactiveendtime);
        ll_edactiveendtime.setOnClickListener(this);
        tv_edactiveadreess = findViewById(R.id.tv_edactiveadreess);
        ed_edactiveadreess = findViewById(R.id.ed_edactiveadreess);
        ed_edactiveadreess.setText(c_place);
        btn_edactiveclubtj = findViewById(R.id.btn_edactiveclubtj);

        // Shows the existing cover from the Intent path; a newly uploaded cover is instead drawn
        // from the local crop file.
        Glide.with(this).load(photopath).into(iv_edactiveimage);

        btn_edactiveclubtj.setOnClickListener(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();
        // The default 88 matches none of the branches, so without a stored choice the layout's own
        // text sizes stay; 0, 1 and 2 step the sizes up.
        int whise = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 88);
        if (whise == 0) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_edactivename.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            ed_edactivename.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_edactivedetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            ed_edactivedetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_edactivenumtext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            ed_edactivemannum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_edstarttime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_edstarttimevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_edendtime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_edendtimevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_edactiveadreess.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            ed_edactiveadreess.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_edactivefenmian.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        } else if (whise == 1) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_edactivename.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            ed_edactivename.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_edactivedetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            ed_edactivedetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_edactivenumtext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            ed_edactivemannum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_edstarttime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_edstarttimevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_edendtime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_edendtimevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_edactiveadreess.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            ed_edactiveadreess.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_edactivefenmian.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (whise == 2) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            tv_edactivename.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            ed_edactivename.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_edactivedetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            ed_edactivedetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_edactivenumtext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            ed_edactivemannum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_edstarttime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_edstarttimevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_edendtime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_edendtimevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_edactiveadreess.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            ed_edactiveadreess.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_edactivefenmian.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_leftIco:
                finish();
                break;
            case R.id.iv_edactiveimage://修改图片
                choosePhoto();
                break;
            case R.id.ll_edactivestarttime://修改开始时间
                // Both selectors are built in onCreate, before any click can arrive, so they are
                // non-null here.
                starttimeSelector.show();
                break;
            case R.id.ll_edactiveendtime://修改结束时间
                endtimeSelector.show();
                break;
            case R.id.btn_edactiveclubtj://提交修改
                submit();
                break;
        }
    }
    /**
     * Checks run in a fixed order and stop at the first failure: name, introduction, head count,
     * place, count limit, then time order; only a later end time reaches the network call.
     */
    private void submit() {
        String str_editactivityequeststring_name = ed_edactivename.getText().toString().trim();
        if (TextUtils.isEmpty(str_editactivityequeststring_name)) {
            Toast.makeText(EditActiveActivity.this, "活动名称不可为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String str_editactivityequeststring_introce = ed_edactivedetail.getText().toString().trim();
        if (TextUtils.isEmpty(str_editactivityequeststring_introce)) {
            Toast.makeText(EditActiveActivity.this, "请介绍一下您的活动（300字以内）", Toast.LENGTH_SHORT).show();
            return;
        }
        String str_editactivityequeststring_max = ed_edactivemannum.getText().toString().trim();
        if (TextUtils.isEmpty(str_editactivityequeststring_max)) {
            Toast.makeText(EditActiveActivity.this, "请填写活动人数上限（最大上限为500）", Toast.LENGTH_SHORT).show();
            return;
        }
        String str_editactivityequeststring_place = ed_edactiveadreess.getText().toString().trim();
        if (TextUtils.isEmpty(str_editactivityequeststring_place)) {
            Toast.makeText(EditActiveActivity.this, "请填写活动地址", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only counts above 500 or text that is not an int are rejected, for example 600 or a
        // number too large for int; zero and negative values pass this check.
        boolean tooMany;
        try {
            tooMany = Integer.parseInt(str_editactivityequeststring_max) > 500;
        } catch (NumberFormatException e) {
            tooMany = true;
        }
        if (tooMany) {
            Toast.makeText(EditActiveActivity.this, "活动人数不能大于500", Toast.LENGTH_SHORT).show();
            return;
        }
        String start_Time = tv_edstarttimevalue.getText().toString();
        String end_Time = tv_edendtimevalue.getText().toString();
        // Compares the strings currently shown, so it sees either the reformatted Intent times or
        // the picker's choice; 3 means the end is strictly later.
        int value = getTimeCompareSize(start_Time, end_Time);
        if (value == 3) {
            UpDataActive(photopath, str_editactivityequeststring_name, str_editactivityequeststring_introce, str_editactivityequeststring_max, str_editactivityequeststring_place);
        }else{
            Toast.makeText(EditActiveActivity.this, "结束时间应该大于开始时间"+value+"---"+tv_edstarttimevalue.getText().toString()+"-"+ tv_edendtimevalue.getText().toString(), Toast.LENGTH_SHORT).show();
            return;
        }
    }
    //将 时间格式转换成我们需要的格式
    public static String formatDateHealth(String time) {
        SimpleDateFormat sim2 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date d;
        String formatstart = "";
        try {
            //yyyy/MM/dd HH:mm:ss  2018/03/08 00:00:00
            d = sim2.parse(time);
            formatstart = sdf.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatstart;
    }
    //---------------------------------------------权限类相关方法-------------------------------------------
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
    /**
     * When the permission is missing the request goes out, and after the user grants it
     * EasyPermissions calls this method again through the annotation, which then opens the
     * gallery.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_CHOOSE_PHOTO)
    public void choosePhoto() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (EasyPermissions.hasPermissions(this, perms)) {
            startActivityForResult(mPhotoHelper.getChooseSystemGalleryIntent(), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "请开起存储空间权限，以正常使用 Demo", REQUEST_CODE_PERMISSION_CHOOSE_PHOTO, perms);
        }
    }

    /**
     * Same pattern as choosePhoto but needs both storage and camera; a device with no camera app
     * throws when the intent starts, which is turned into the not-supported message.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_TAKE_PHOTO)
    public void takePhoto() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            try {
                startActivityForResult(mPhotoHelper.getTakePhotoIntent(), REQUEST_CODE_TAKE_PHOTO);
            } catch (Exception e) {
                BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_take_photo);
            }
        } else {
            EasyPermissions.requestPermissions(this, "请开起存储空间和相机权限，以正常使用 Demo", REQUEST_CODE_PERMISSION_TAKE_PHOTO, perms);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what triggers the annotated methods and the
        // granted/denied callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    //获取项目的全局唯一标识ID
    public void getGUID() {
        // Sends an empty form; the new GUID comes back as the result value and is kept for
        // building the cover upload's storage path.
        OkHttp3Utils.doPost("https://api.example:81/api/system/makeguid", new HashMap(), new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(EditActiveActivity.this, "网络请求失败，请重试");
                    }
                });

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the OkHttp thread because reading it is I/O; only
                // parsing and field updates run on the main thread.
                final String body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GUIDBean uidBean = OkHttp3Utils.fromJson(body, GUIDBean.class);
                        if (uidBean == null) {
                            return;
                        }
                        // Only result code 1 stores the GUID; every other code shows the server
                        // message and leaves guid null.
                        if (uidBean.getResultCode() == 1) {
                            guid = uidBean.getResultValue();
                        } else if (uidBean.getResultCode() == 0) {
                            ToastUtil.showToast(EditActiveActivity.this, uidBean.getMessage());
                        } else {
                            ToastUtil.showToast(EditActiveActivity.this, uidBean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled gallery or camera pick does nothing; only a cancelled crop cleans up files,
        // in the branch at the end.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
                try {
                    // Gallery result: the picked URI is turned into a file path and cropped to 800
                    // by 600; if cropping cannot start, the crop file is deleted and a
                    // not-supported message is shown.
                    startActivityForResult(mPhotoHelper.getCropIntent(BGAPhotoHelper.getFilePathFromUri(data.getData()), 800, 600), REQUEST_CODE_CROP);
                } catch (Exception e) {
                    mPhotoHelper.deleteCropFile();
                    BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                    e.printStackTrace();
                }
            } else if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
                try {
                    // Camera result: crops the photo the helper wrote; on failure both the camera
                    // and crop temp files are removed.
                    startActivityForResult(mPhotoHelper.getCropIntent(mPhotoHelper.getCameraFilePath(), 800, 600), REQUEST_CODE_CROP);
                } catch (Exception e) {
                    mPhotoHelper.deleteCameraFile();
                    mPhotoHelper.deleteCropFile();
                    BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                    e.printStackTrace();
                }
            } else if (requestCode == REQUEST_CODE_CROP) {
                // Without a GUID the upload path cannot be built, so the request is retried and
                // the user must crop again after it succeeds.
                if (guid == null) {
                    getGUID();
                    Toast.makeText(EditActiveActivity.this, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
                    return;
                }

                HashMap<String, Object> strmap = new HashMap<>();
                strmap.put("Authorization", strtoken);
                strmap.put("file", new File(mPhotoHelper.getCropFilePath()));
                SharedPrefsUtil.getValue(this, "JIGUANGUSERNAME", "ISJIGUANGUSERNAME", "");
                // Builds the server folder for the picture, for example group 12 with GUID abc
                // gives Group/12/abc.
                strmap.put("picturetype", "Group" + "/" + gpid + "/" + guid);

                OkHttp3Utils.sendImage("https://api.example:81/api/picture/picturesaveas", strmap, guid, new okhttp3.Callback() {
                    private String responseBody;

                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(EditActiveActivity.this, "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }


                    @Override
                    public void onResponse(Call call, okhttp3.Response response) throws IOException {
                        responseBody = response.body().string();


                        handler.postDelayed(new Runnable() {


                            @Override

                            public void run() {

                                HeaderBean headerBean = OkHttp3Utils.fromJson(responseBody, HeaderBean.class);
                                if (headerBean == null) {
                                    return;
                                }

                                // On success the preview shows the local crop file at 200 dp,
                                // while photopath takes the server's returned value so the later
                                // submit sends the uploaded cover.
                                if (headerBean.getResultCode() == 1) {

                                    BGAImage.display(iv_edactiveimage, R.mipmap.bga_pp_ic_holder_light, mPhotoHelper.getCropFilePath(), BGABaseAdapterUtil.dp2px(200));
                                    photopath = headerBean.getResultValue();
                                    Log.e("meme", photopath);
                                    Toast.makeText(EditActiveActivity.this, "头像上传成功", Toast.LENGTH_SHORT).show();
                                } else {

                                    // Failure shows the server message with the numeric result
                                    // code appended.
                                    Toast.makeText(EditActiveActivity.this, headerBean.getMessage() + headerBean.getResultCode(), Toast.LENGTH_SHORT).show();


                                }

                            }


                        }, 0);


                    }

                });


            }
        } else if (requestCode == REQUEST_CODE_CROP) {

            // A cancelled or failed crop leaves temp files behind, so both are deleted here.
            mPhotoHelper.deleteCameraFile();

            mPhotoHelper.deleteCropFile();

        }

    }
    //编辑活动
    public void UpDataActive(String coverpath, String activityname, String activityintroduce, String maxcount, String activityplace) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        map.put("activityid", activityid);
        map.put("groupid", gpid);
        map.put("activityname", activityname);
        map.put("activityintroduce", activityintroduce);
        map.put("maxcount", maxcount);
        map.put("coverpath", coverpath);
        map.put("activityplace", activityplace);
        // The delete mark is always sent empty by this form.
        map.put("deletemark", "");
        // Times are read again from the text views, the same strings submit just validated, in
        // yyyy-MM-dd HH:mm form.
        String start_Time = tv_edstarttimevalue.getText().toString();
        String end_Time = tv_edendtimevalue.getText().toString();
        map.put("begintime", start_Time);
        map.put("endtime", end_Time);
        OkHttp3Utils.doPost("https://api.example:81/api/group/editgroupactivity", map, new okhttp3.Callback() {
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(EditActiveActivity.this, "修改失败，请检查网络后重试");
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read on the callback thread and kept in a field so the posted runnable can parse
                // it on the main thread.
                responseBody = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean clubApplyforBean = OkHttp3Utils.fromJson(responseBody, ClubApplyforBean.class);
                        if (clubApplyforBean == null) {
                            return;
                        }
                        // Result code 1 closes the screen; any other code keeps the form open with
                        // the server's message so the user can correct and resubmit.
                        if (clubApplyforBean.getResultCode() == 1) {
                            ToastUtil.showToast(EditActiveActivity.this, "修改成功");
                            finish();
                        } else {
                            ToastUtil.showToast(EditActiveActivity.this, clubApplyforBean.getMessage());
                        }

                    }
                }, 0);
            }
        });
    }
    //时间选择
    private void initPick() {
        // 通过日期字符串初始化日期，格式请用：yyyy-MM-dd HH:mm
        // 日期输入
        starttimeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                tv_edstarttimevalue.setText(time);
                Toast.makeText(getApplicationContext(), time, Toast.LENGTH_LONG).show();
            }
        }, "2018-01-01 00:00", "2033-12-31 00:00");
        // End-time picker with the same range; nothing here stops choosing an end before the
        // start, that is only caught in submit.
        endtimeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                tv_edendtimevalue.setText(time);
                Toast.makeText(getApplicationContext(), time, Toast.LENGTH_LONG).show();
            }
        }, "2018-01-01 00:00", "2033-12-31 00:00");

    }
    //时间比较大小
    public static int getTimeCompareSize(String startTime, String endTime) {
        // Stays 4 when parsing throws, which submit treats like any other non-3 result and
        // rejects.
        int i = 4;
        try {
            SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date begin = dfs.parse(startTime);
            Date end = dfs.parse(endTime);
            if (end.getTime() < begin.getTime()) {
                //结束时间小于开始时间
                i = 1;
            } else if (end.getTime() == begin.getTime()) {
                //结束时间等于开始时间
                i = 2;
            } else if (end.getTime() > begin.getTime()) {
                //结束时间大于开始时间
                i = 3;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return i;
    }
}
