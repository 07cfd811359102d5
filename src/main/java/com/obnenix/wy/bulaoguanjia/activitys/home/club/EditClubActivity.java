/*
 * Loads an existing club by the group id passed in the intent, lets the user change its name,
 * introduction, member limit, category and cover picture, and posts the result back to the server.
 * initView starts three separate requests: a GUID, the category list and the club details. Their
 * callbacks fill shared fields, and the category list and the details can arrive in either order,
 * so each one defaults or refreshes grouptypeid for the other. A new cover goes from gallery or
 * camera to a crop step and then an upload, and the uploaded path waits in photopath until submit
 * sends it. onResume applies a stored font-size choice and hides the navigation bar.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.baseadapter.BGABaseAdapterUtil;
import cn.bingoogolapple.photopicker.imageloader.BGAImage;
import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;
import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.entity.HeaderBean;
import com.obnenix.wy.bulaoguanjia.entity.club.ClubDetailsBean;
import com.obnenix.wy.bulaoguanjia.entity.club.ClubTypeBean;
import com.obnenix.wy.bulaoguanjia.entity.club.EditClubBean;
import com.obnenix.wy.bulaoguanjia.entity.club.GUIDBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the click listener for its own views and the title bar, and as the EasyPermissions
 * callback target for the photo permissions.
 */
public class EditClubActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Permission codes go to EasyPermissions and return through onRequestPermissionsResult. The
     * activity codes below go to startActivityForResult and return through onActivityResult, so
     * the shared values 1 and 2 are never compared against each other.
     */
    private static final int REQUEST_CODE_PERMISSION_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PERMISSION_TAKE_PHOTO = 2;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_TAKE_PHOTO = 2;
    /**
     * The crop result is the last step before upload, whichever source the picture came from.
     */
    private static final int REQUEST_CODE_CROP = 3;
    private TextView title_text;
    private ImageView title_leftIco;
    private ImageView iv_imageedit;
    private EditText ed_clubnameedit;
    private EditText ed_clubdetailedit;
    private TextView tv_clubtishiyv;
    private EditText ed_createmannum;
    private TagFlowLayout id_edflowlayout;
    private TagAdapter<String> adapter;
    private Button btn_editwancheng;
    private BGAPhotoHelper mPhotoHelper;
    private LayoutInflater mInflater;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it from
     * network callbacks run on the main thread.
     */
    private Handler handler = new Handler();
    /**
     * Stays empty until a cover upload succeeds, and is then set to the value the server returned;
     * submit sends it as coverpath.
     */
    private String photopath = "";
    private String groupid;
    private String strtoken;
    /**
     * Filled asynchronously by getGUID and used to build the upload folder name; the crop branch
     * checks for null before uploading.
     */
    private String guid;
    private String groupChief;
    /**
     * Null until the details or the type list arrive, "" when no category is selected, otherwise
     * the ID of the selected ClubTypeBean entry.
     */
    private String grouptypeid;
    private ArrayList<String> typelist;
    /**
     * Holds the same order as typelist, so a tag position in the flow layout indexes both lists.
     */
    private List<ClubTypeBean.ResultValueBean> resultValuelist;
    /**
     * Position of the most recently read entry in the selection set, used to look up the category
     * ID.
     */
    private int selectedPosition;
    private TextView tv1_clubnameedit;
    private TextView tv1_clubdetailedit;
    private TextView tv1_createmannum;
    private TextView tv1_leibie;
    private int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_club);
        StatusBarUtils.setImage(this);
        //实现自定义Title
        new TitleBuilder(this).setTitleText("社团编辑").setLeftIco(R.drawable.ic_back).setLeftIcoListening(this);

        // Read before initView because showData sends it in its request and submit sends it again
        // when saving.
        groupid = getIntent().getStringExtra("groupid");
        initView();
    }

    //底部按钮隐藏
    protected void hideBottomUIMenu() {
        // On API 12 to 18 only the navigation bar is hidden, so it comes back on the next touch.
        // From API 19 the sticky immersive flag lets a swipe show the bar briefly, after which it
        // hides again.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;    // hide navigation bar
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, since the system bars can be restored while the activity is in the
        // background.
        hideBottomUIMenu();

        // The default 99 matches none of the branches below, so the sizes set in the layout stay
        // unless the user chose 0, 1 or 2.
        int getWhiteSize = SharedPrefsUtil.getValue(EditClubActivity.this, "STARTPAGE", "WHISESIZE", 99);//设置字号
        // Each step raises the title by 3sp and the labels and inputs by 1sp. For a stored value
        // of 1, the title is 21sp, the four labels and three inputs are 18sp, and tv_clubtishiyv
        // is 16sp.
        if (getWhiteSize == 0) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv1_clubnameedit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv1_clubdetailedit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv1_createmannum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv1_leibie.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            ed_clubnameedit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            ed_clubdetailedit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            ed_createmannum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_clubtishiyv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        } else if (getWhiteSize == 1) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);

            tv1_clubnameedit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv1_clubdetailedit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv1_createmannum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv1_leibie.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            ed_clubnameedit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            ed_clubdetailedit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            ed_createmannum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_clubtishiyv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        } else if (getWhiteSize == 2) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

            tv1_clubnameedit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv1_clubdetailedit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv1_createmannum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv1_leibie.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            ed_clubnameedit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            ed_clubdetailedit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            ed_createmannum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_clubtishiyv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }
    }

    private void initView() {
        // 拍照后照片的存放目录
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
        // Camera shots are written under this folder on external storage, which is why both photo
        // paths ask for the storage permission first.
        mPhotoHelper = new BGAPhotoHelper(takePhotoDir);
        mInflater = LayoutInflater.from(this);
        // Requested at start so a GUID is usually ready by the time a cropped picture needs
        // uploading.
        getGUID();

        // The token must be read before showFlowLayout and showData below, because both put it
        // into their requests.
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "有误");

        title_leftIco = (ImageView) findViewById(R.id.title_leftIco);
        title_text = (TextView) findViewById(R.id.title_text);
        iv_imageedit = (ImageView) findViewById(R.id.iv_imageedit);
        iv_imageedit.setOnClickListener(this);
        ed_clubnameedit = (EditText) findViewById(R.id.ed_clubnameedit);
        ed_clubdetailedit = (EditText) findViewById(R.id.ed_clubdetailedit);
        tv_clubtishiyv = (TextView) findViewById(R.id.tv_clubtishiyv);
        ed_createmannum = (EditText) findViewById(R.id.ed_createmannum);

        id_edflowlayout = (TagFlowLayout) findViewById(R.id.id_edflowlayout);
        btn_editwancheng = (Button) findViewById(R.id.btn_editwancheng);
        btn_editwancheng.setOnClickListener(this);
        //类型流式布局
        showFlowLayout();
        //显示数据
        showData();

        // These labels are looked up after the requests start; only onResume uses them, and it
        // runs after onCreate has returned.
        tv1_clubnameedit = (TextView) findViewById(R.id.tv1_clubnameedit);
        tv1_clubdetailedit = (TextView) findViewById(R.id.tv1_clubdetailedit);
        tv1_createmannum = (TextView) findViewById(R.id.tv1_createmannum);
        tv1_leibie = (TextView) findViewById(R.id.tv1_leibie);

    }

    @Override
    public void onClick(View v) {
        // The back icon reaches this switch because TitleBuilder is given this activity as its
        // left-icon listener.
        switch (v.getId()) {
            case R.id.iv_imageedit://图片
                choosePhoto();
                break;
            case R.id.btn_editwancheng://完成
                submit();
                break;
            case R.id.title_leftIco:
                finish();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions lets it call the matching @AfterPermissionGranted
        // method once every requested permission is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 完成按钮
     */
    private void submit() {
        // Checks run in order (name, introduction, member limit, category), and the first failure
        // shows its own message and stops the save.
        String clubname = ed_clubnameedit.getText().toString().trim();
        if (TextUtils.isEmpty(clubname)) {
            Toast.makeText(this, "社团名字不可为空", Toast.LENGTH_SHORT).show();
            return;
        }

        String clubdetail = ed_clubdetailedit.getText().toString().trim();
        if (TextUtils.isEmpty(clubdetail)) {
            Toast.makeText(this, "团简介不可为空", Toast.LENGTH_SHORT).show();
            return;
        }

        String createman = ed_createmannum.getText().toString().trim();
        if (TextUtils.isEmpty(createman)) {
            Toast.makeText(this, "团上限不可为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The empty string is what the type loader and the selection listener store for no
        // category.
        if ("".equals(grouptypeid)) {
            ToastUtil.showToast(this, "请选择类别");
            return;
        }

        // The token travels in the same map as the form fields. groupid and groupChief come from
        // the intent and the loaded details.
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        map.put("groupid", groupid);
        map.put("groupname", clubname);
        map.put("introduce", clubdetail);
        map.put("groupchief", groupChief);
        map.put("maxcount", createman);
        // If no new cover was uploaded, this is still the empty string.
        map.put("coverpath", photopath);
        map.put("grouptypeid", grouptypeid);
        map.put("deletemark", "");
        // Network callbacks can arrive off the main thread, so every toast and view change in them
        // is wrapped in runOnUiThread.
        OkHttp3Utils.doPost("https://clubapp.example:81/api/group/editgroup", map, new okhttp3.Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                EditClubActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(EditClubActivity.this, "网络异常，保存失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the callback thread, because an OkHttp response body
                // can be consumed only once and must not be read later on the UI thread.
                body = response.body().string();
                EditClubActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EditClubBean editClubBean = OkHttp3Utils.fromJson(body, EditClubBean.class);
                        // A body that does not parse to EditClubBean is dropped without any
                        // message.
                        if (editClubBean == null) {
                            return;
                        }
                        int resultCode = editClubBean.getResultCode();
                        // A result code of 1 means the save succeeded: the server message is shown
                        // and the screen closes. Any other code shows the message and leaves the
                        // form open for another try.
                        if (resultCode == 1) {
                            ToastUtil.showToast(EditClubActivity.this, editClubBean.getMessage());
                            finish();
                        } else {
                            ToastUtil.showToast(EditClubActivity.this, editClubBean.getMessage());
                        }
                    }
                });
            }
        });


    }


    /**
     * 获取类别流式布局
     */
    public void showFlowLayout() {

        HashMap<String, String> map = new HashMap<>();
        // Recreated for each call; the tag labels are appended to it once the response arrives.
        typelist = new ArrayList<>();

        map.put("Authorization", strtoken);
        OkHttp3Utils.doPost("https://clubapp.example:81/api/group/gettype", map, new okhttp3.Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(EditClubActivity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body = response.body().string();
                EditClubActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ClubTypeBean clubTypeBean = OkHttp3Utils.fromJson(body, ClubTypeBean.class);
                        if (clubTypeBean == null) {
                            return;
                        }
                        int resultCode = clubTypeBean.getResultCode();
                        if (resultCode == 1) {
                            // This turns null into "" only when the details have not yet set a
                            // category, so the submit check can detect an empty choice while an ID
                            // already loaded is kept.
                            if (grouptypeid == null) {
                                grouptypeid = "";
                            }

                            resultValuelist = clubTypeBean.getResultValue();

                            // Copies the display names in server order so the position of each tag
                            // matches its index in resultValuelist.
                            for (int i = 0; i < resultValuelist.size(); i++) {
                                typelist.add(resultValuelist.get(i).getGroupTypeName());
                            }

                            adapter = new TagAdapter<String>(typelist) {

                                @Override
                                public View getView(FlowLayout parent, int position, String o) {
                                    // Inflated with attachToRoot false, because the flow layout
                                    // adds the returned view itself.
                                    TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                                            id_edflowlayout, false);
                                    tv.setText(o);
                                    return tv;
                                }

                                @Override
                                public boolean setSelected(int position, String s) {
                                    // Preselects the tag whose ID equals the club's current
                                    // category. For example, if grouptypeid equals the ID at index
                                    // 2, only the third tag starts out checked.
                                    return grouptypeid != null && grouptypeid.equals(resultValuelist.get(position).getID());
                                }
                            };
                            id_edflowlayout.setAdapter(adapter);
                            // Returns true for every tag click; the category itself is read in the
                            // select listener below.
                            id_edflowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                                @Override
                                public boolean onTagClick(View view, int position, FlowLayout parent) {
                                    return true;
                                }
                            });
                            id_edflowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {

                                @Override
                                public void onSelected(Set<Integer> selectPosSet) {//选中的集合
                                    Log.e("2222", "" + selectPosSet);
                                    // Deselecting the only checked tag leaves an empty set, and
                                    // the "" stored here makes submit ask for a category.
                                    if (selectPosSet.isEmpty()) {
                                        grouptypeid = "";
                                        return;
                                    }

                                    // The loop keeps the last position it sees. With a single
                                    // checked tag, for example the set {3}, selectedPosition
                                    // becomes 3 and the ID of resultValuelist.get(3) is stored.
                                    for (int pos : selectPosSet) {
                                        selectedPosition = pos;
                                    }
                                    Log.e("ID", resultValuelist.get(selectedPosition).getID());

                                    grouptypeid = resultValuelist.get(selectedPosition).getID();
                                }
                            });


                        } else {
                            ToastUtil.showToast(EditClubActivity.this, clubTypeBean.getMessage());
                        }
                    }
                });

            }
        });
    }

    /**
     * 显示数据
     */
    public void showData() {
        pos = -1;
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        map.put("groupid", groupid);

        // Fills the form with the club's stored values so the user edits them instead of starting
        // from blank fields.
        OkHttp3Utils.doPost("https://clubapp.example:81/api/group/selectgroup", map, new okhttp3.Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                EditClubActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(EditClubActivity.this, "网络异常，加载失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body = response.body().string();
                EditClubActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ClubDetailsBean clubDetailsBean = OkHttp3Utils.fromJson(body, ClubDetailsBean.class);
                        // Stops if the activity was destroyed while the request was in flight,
                        // since the fields below would be set on dead views and Glide does not
                        // accept a load for a destroyed activity.
                        if (clubDetailsBean == null || isDestroyed()) {
                            return;
                        }
                        int resultCode = clubDetailsBean.getResultCode();
                        if (resultCode == 1) {
                            String groupName = clubDetailsBean.getResultValue().getCUM_GroupMobile().getGroupName();
                            ed_clubnameedit.setText(groupName);
                            ed_clubdetailedit.setText(clubDetailsBean.getResultValue().getCUM_GroupMobile().getIntroduce());
                            ed_createmannum.setText(clubDetailsBean.getResultValue().getCUM_GroupMobile().getMaxCount());

                            // groupChief is kept only so submit can send it back unchanged.
                            grouptypeid = clubDetailsBean.getResultValue().getCUM_GroupMobile().getGroupTypeId();
                            groupChief = clubDetailsBean.getResultValue().getCUM_GroupMobile().getGroupChief();
                            // If the type list arrived first, notifyDataChanged makes setSelected
                            // run again with the loaded category, so the right tag is checked
                            // whichever response comes first.
                            if (adapter != null) {
                                adapter.notifyDataChanged();
                            }
                            //图片
                            Glide.with(EditClubActivity.this).load(clubDetailsBean.getResultValue().getCUM_GroupMobile().getCoverPath()).into(iv_imageedit);
                        } else {
                            ToastUtil.showToast(EditClubActivity.this, clubDetailsBean.getMessage());
                        }
                    }
                });
            }
        });


    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * If the permission is missing, the request below is shown, and after a grant EasyPermissions
     * calls this method again, which now opens the gallery.
     */
    @AfterPermissionGranted(value = REQUEST_CODE_PERMISSION_CHOOSE_PHOTO)
    public void choosePhoto() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            startActivityForResult(mPhotoHelper.getChooseSystemGalleryIntent(), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            // The empty onPermissionsGranted and onPermissionsDenied mean a denial just leaves the
            // picture unchanged.
            EasyPermissions.requestPermissions(this, "请开起存储空间权限，以正常使用 Demo", REQUEST_CODE_PERMISSION_CHOOSE_PHOTO, perms);
        }
    }

    /**
     * Needs the camera and storage permissions together; the annotation repeats this method after
     * both are granted.
     */
    @AfterPermissionGranted(value = REQUEST_CODE_PERMISSION_TAKE_PHOTO)
    public void takePhoto() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            try {
                startActivityForResult(mPhotoHelper.getTakePhotoIntent(), REQUEST_CODE_TAKE_PHOTO);
            } catch (Exception e) {
                // startActivityForResult throws when no app can take a photo; the user is told
                // taking photos is not supported.
                BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_take_photo);
            }
        } else {
            EasyPermissions.requestPermissions(this, "请开起存储空间和相机权限，以正常使用 Demo", REQUEST_CODE_PERMISSION_TAKE_PHOTO, perms);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not OK for the gallery or camera steps are ignored. A crop that is not
        // OK is cleaned up in the last branch.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
                try {
                    // The gallery returns a content URI, which is turned into a file path and sent
                    // to the cropper with output size 800 by 600.
                    startActivityForResult(mPhotoHelper.getCropIntent(BGAPhotoHelper.getFilePathFromUri(data.getData()), 800, 600), REQUEST_CODE_CROP);
                } catch (Exception e) {
                    // If no cropper can start, any partly created crop file is removed before the
                    // message is shown.
                    mPhotoHelper.deleteCropFile();
                    BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                    e.printStackTrace();
                }
            } else if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
                try {
                    // The camera result is the file the helper created earlier, so its stored path
                    // is passed to the cropper instead of the returned intent data.
                    startActivityForResult(mPhotoHelper.getCropIntent(mPhotoHelper.getCameraFilePath(), 800, 600), REQUEST_CODE_CROP);
                } catch (Exception e) {
                    mPhotoHelper.deleteCameraFile();
                    mPhotoHelper.deleteCropFile();
                    BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                    e.printStackTrace();
                }
            } else if (requestCode == REQUEST_CODE_CROP) {
                // The upload folder needs a GUID. If the first request failed or has not returned,
                // a new one is fetched and the user must pick the picture again.
                if (guid == null) {
                    getGUID();
                    Toast.makeText(EditClubActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Raw map type because it mixes the token string with the cropped File to upload.
                HashMap map = new HashMap<>();
                map.put("Authorization", strtoken);
                map.put("file", new File(mPhotoHelper.getCropFilePath()));
                SharedPrefsUtil.getValue(this, "JIGUANGUSERNAME", "ISJIGUANGUSERNAME", "");
                // The folder is "Group" plus the GUID; for a GUID value g the server gets
                // "Group/g".
                map.put("picturetype", "Group" + "/" + guid);
                OkHttp3Utils.sendImage("https://clubapp.example:81/api/picture/picturesaveas", map, guid, new okhttp3.Callback() {
                    private String body;

                    @Override
                    public void onFailure(Call call, IOException e) {
                        EditClubActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(EditClubActivity.this, "网络异常，图片上传失败");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        body = response.body().string();
                        // Posting with a zero delay through the main-thread handler moves the
                        // parsing and view updates onto the UI thread.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                HeaderBean headerBean = OkHttp3Utils.fromJson(body, HeaderBean.class);
                                if (headerBean == null) {
                                    return;
                                }
                                int resultCode = headerBean.getResultCode();
                                if (resultCode == 1) {
                                    // The local cropped file is shown at 200dp only after the
                                    // server accepts the upload, so the preview matches what will
                                    // be saved.
                                    BGAImage.display(iv_imageedit, R.mipmap.bga_pp_ic_holder_light, mPhotoHelper.getCropFilePath(), BGABaseAdapterUtil.dp2px(200));
                                    // The server's value, not the local path, is what submit later
                                    // sends as coverpath.
                                    photopath = headerBean.getResultValue();
                                    Log.e("meme", photopath);

                                } else {
                                    // The result code is added to the server message so a failed
                                    // upload shows which code came back.
                                    Toast.makeText(EditClubActivity.this, headerBean.getMessage() + resultCode, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, 0);
                    }
                });

            }
        } else if (requestCode == REQUEST_CODE_CROP) {
            // A cancelled or failed crop deletes both temporary files so they do not pile up in
            // the photo folder.
            mPhotoHelper.deleteCameraFile();
            mPhotoHelper.deleteCropFile();
        }
    }


    /**
     * 获取GUID
     */
    public void getGUID() {
        HashMap<String, String> map = new HashMap<>();
        // Sends an empty form; the request carries no token.
        OkHttp3Utils.doPost("https://clubapp.example:81/api/system/makeguid", map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(EditClubActivity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String json = response.body().string();
                // Like the upload callback, this uses the main-thread handler, so guid is only
                // written on the UI thread where onActivityResult reads it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GUIDBean guidBean = OkHttp3Utils.fromJson(json, GUIDBean.class);
                        if (guidBean == null) {
                            return;
                        }
                        int resultCode = guidBean.getResultCode();
                        if (resultCode == 1) {
                            // Only code 1 stores the value. On any other code guid stays null, and
                            // the crop branch requests a new one.
                            guid = guidBean.getResultValue();
                        } else if (resultCode == 0) {

                        }
                    }
                }, 0);
            }
        });

    }

}
