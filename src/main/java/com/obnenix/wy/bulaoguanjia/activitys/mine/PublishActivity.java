/*
 * Lets the user write a post of text with up to nine images and sends it to a backend over HTTP.
 * On creation it requests two server-generated GUIDs, one for the post and one for its album, and
 * sets up the image grid from the launching intent's "type" extra. Publishing with images runs a
 * chain of asynchronous calls: create an album, then for each image fetch a GUID and upload the
 * file, collect the returned paths, send them as JSON, and finally post the text in mode "2". Text
 * alone goes straight to that final post in mode "1". Every response is parsed in a Runnable
 * posted to a main-thread Handler, so the shared upload fields change only on the UI thread.
 */
package com.obnenix.wy.bulaoguanjia.activitys.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.config.CatLoadingView;
import com.obnenix.wy.bulaoguanjia.entity.HeaderBean;
import com.obnenix.wy.bulaoguanjia.entity.blgroup.ImageLoadDynamicBean;
import com.obnenix.wy.bulaoguanjia.entity.club.ClubApplyforBean;
import com.obnenix.wy.bulaoguanjia.entity.club.CreateAlbumBean;
import com.obnenix.wy.bulaoguanjia.entity.club.GUIDBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;
import com.google.gson.Gson;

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
 * Acts as its own click listener, grid delegate and permission callback target, so the buttons,
 * the nine-photo grid and EasyPermissions all report back into this one instance.
 */
public class PublishActivity extends AppCompatActivity implements View.OnClickListener,
        BGASortableNinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks{
    private ImageView iv_back;
    private TextView tv_title,tv_fabiao,tv_wholook,tv_quanxian;
    private LinearLayout ll_quanxian;
    private LinearLayout linearLayout;
    private EditText ed_text;
    //位置栏控件
    private TextView tv_weizhi; //显示位置的textview
    //九宫格控件
    private BGASortableNinePhotoLayout nine_photoselectlayout;
    /**
     * RC_CHOOSE_PHOTO and PRC_PHOTO_PICKER share the value 1 without clashing: one identifies an
     * activity result and the other a runtime permission request, and each is compared only in its
     * own callback.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    private static final int PRC_PHOTO_PICKER = 1;
    private CatLoadingView catLoadingView;//动画
    /**
     * Created during construction on the main thread, so every Runnable posted to it from OkHttp's
     * background callbacks runs on the UI thread, where views and the shared upload fields can be
     * touched.
     */
    private Handler handler = new Handler();//网络请求异步
    /**
     * Reset to true before each album attempt in onClick and set false when an upload response
     * reports failure; CreateAlbum's loop checks it before starting each image.
     */
    private boolean ISSUCCESS = true;//判断图片是否上传成功，false上传失败
    private static final String EXTRA_MOMENT = "EXTRA_MOMENT";
    /**
     * True only for type 0 launches; choicePhotoWrapper gives the picker a camera directory only
     * when this is set.
     */
    private boolean ispaizhao;
    private String strtoken;
    /**
     * Grid paths captured at publish time; its size is the target count that decides when all
     * uploads have answered.
     */
    private ArrayList<String> data;//图片集合(本地地址)
    /**
     * Gains one entry per successful upload response, in arrival order, and is serialized as the
     * album list once its size reaches data.size().
     */
    private ArrayList<ImageLoadDynamicBean> pathlist;//图片信息集合
    private String ddd;//文字发表内容
    /**
     * Album GUID from getAlubmguid, used as both the album name and its id in CreateAlbum; null
     * until that response is handled.
     */
    private String albumguid;//相册GUID
    /**
     * Post GUID from getGUDynaicID: the post's id, the album's relationid and part of each image's
     * picturetype value, so it is needed before publishing.
     */
    private String dynaicguid;//动态ID
    private String pictureguid;//照片ID
    /**
     * ID the server returns on album creation; every uploaded image entry and picturetype value
     * refers to it.
     */
    private String albunId;//相册返回的ID
    private String picturepath;//照片返回的路径



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        StatusBarUtils.setImage(this);
        // Both GUID requests are only started here and complete later on the UI thread; the fields
        // stay null until their responses are handled.
        getGUDynaicID();//获取GUID
        getAlubmguid();
        // initView runs after the requests are queued and does not depend on their results.
        initView();//初始化
    }


    /**
     * 隐藏虚拟按键，并且全屏
     */
    @SuppressWarnings("deprecation")
    protected void hideBottomUIMenu() {
        // API 12 to 18 can only hide the navigation bar. Level 11 and below matches neither
        // branch, so nothing changes there.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // From API 19 IMMERSIVE_STICKY is added, so a swipe shows the bars only briefly and
            // they hide again without the app reapplying the flags.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
    private void initView() {
        //权限默认为公开
        SharedPrefsUtil.putValue(this,"DTQUANXIAN","ISDTQUANXIAN", "1");
        catLoadingView = new CatLoadingView();
        pathlist = new ArrayList<>();
        //获取token
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        iv_back = (ImageView)findViewById(R.id.iv_back);
        tv_title = (TextView)findViewById(R.id.tv_title);
        tv_fabiao = (TextView)findViewById(R.id.tv_fabiao1);
        tv_fabiao.setOnClickListener(this);
        ed_text = (EditText)findViewById(R.id.ed_text);
        tv_weizhi = (TextView)findViewById(R.id.tv_weizhi);


        nine_photoselectlayout = (BGASortableNinePhotoLayout)findViewById(R.id.nine_photoselectlayout);
        linearLayout = (LinearLayout)findViewById(R.id.ll_);

        // Must run after nine_photoselectlayout and linearLayout are found, because it either
        // configures the grid or hides its row; for type 0 it also opens the picker at once.
        whereOpen();

        iv_back.setOnClickListener(this);

        //权限
        tv_wholook = (TextView)findViewById(R.id.tv_wholook);
        tv_quanxian = (TextView) findViewById(R.id.tv_quanxian);
        ll_quanxian = (LinearLayout) findViewById(R.id.ll_quanxian);
        ll_quanxian.setOnClickListener(this);


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Called on every resume, so the flags are applied again after returning from the picker,
        // the preview or the visibility screen.
        hideBottomUIMenu();

        // Read back on each resume, so the label shows whatever value is stored when the user
        // returns. An empty or unknown value leaves the label unchanged.
        String ss = SharedPrefsUtil.getValue(this, "DTQUANXIAN", "ISDTQUANXIAN", "");
        if ("0".equals(ss)){
            tv_quanxian.setText("私密");
        } else if ("1".equals(ss)){
            tv_quanxian.setText("公开");
        }else if ("2".equals(ss)){
            tv_quanxian.setText("粉丝可见");
        }

        // Font size level 0, 1 or 2. The default 88 matches no branch, so with nothing stored the
        // layout sizes stay. For example, level 1 gives the title 21sp, the button and editor
        // 20sp, and the three small labels 17sp.
        int whisesize = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 88);
        // 普通
        if (whisesize == 0) {
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_fabiao.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            ed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_weizhi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv_wholook.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv_quanxian.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // 大号
        } else if (whisesize == 1) {
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_fabiao.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            ed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_weizhi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_wholook.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_quanxian.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            // 很大
        } else if (whisesize == 2) {
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            tv_fabiao.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            ed_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv_weizhi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_wholook.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_quanxian.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_quanxian:
                startActivity(new Intent(PublishActivity.this,JurisdictionActivity.class));
                break;
            case R.id.tv_fabiao1:
                // The field data is reassigned here from the grid, and the whole upload chain
                // compares its size against pathlist.
                ddd = ed_text.getText().toString();
                data = nine_photoselectlayout.getData();
                // The album path needs at least one image and text that is not blank after
                // trimming. For example, two images with text "  " fail this test; ddd is not "",
                // so the else branch posts that text as mode "1" without images.
                if (data.size()>0 && !"".equals(ddd.trim())){//判断是否存在图片（没有文字时先不建相册）
                    // Clearing the list and resetting ISSUCCESS keeps leftovers from an earlier
                    // failed attempt from counting toward the new batch.
                    pathlist.clear();//第一步先集合清空保险
                    ISSUCCESS = true;
                    CreateAlbum();//创建相册
                }else
                {
                    //是否存在文字
                    if ("".equals(ddd)){
                        ToastUtil.showToast(this,"发表内容不可为空");
                    }else {
                        String ss = SharedPrefsUtil.getValue(this, "DTQUANXIAN", "ISDTQUANXIAN", "");//获取权限
                        // If no visibility is stored, nothing is sent and no message appears;
                        // initView normally stores "1".
                        if (!"".equals(ss)){
                            //发表文字
                            FaBiaoDynaic(ddd,ss,"1");
                        }
                    }

                }
                break;
        }
    }
    /**
     * Shows the loading view, creates an album tied to the post GUID, and on success starts one
     * GUID-then-upload chain per selected image. The loading view is dismissed on any failure
     * here, or later by the upload, album-detail or post step.
     */
    public void CreateAlbum(){
        //创建动画
        catLoadingView.show(getSupportFragmentManager(),"");
        //创建相册
        HashMap<String,String> params = new HashMap<>();
        // Authorization travels as a form parameter, as in every authenticated request in this
        // class.
        params.put("Authorization",strtoken);
        // The album GUID serves as both name and id, and relationid links the album to the post
        // GUID.
        params.put("albumname",albumguid);
        params.put("albumproperty","1");
        params.put("relationid",dynaicguid);
        params.put("albumcategory","4");
        params.put("descript","");
        params.put("id",albumguid);
        params.put("isshow","1");
        OkHttp3Utils.doPost("https://api.backend.example:81/api/album/insertalbum", params, new Callback() {
            private String body;
            @Override
            public void onFailure(Call call, IOException e) {
                // Only the dismissal is moved to the UI thread, because OkHttp calls this callback
                // on a background thread.
                PublishActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        catLoadingView.dismiss();
                    }
                });
                ToastUtil.showToast(PublishActivity.this, "网络错误");
            }

            @Override public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the background thread because reading it does I/O and
                // an OkHttp response body can be consumed only once; parsing happens later on the
                // UI thread.
                body = response.body().string();
                // A zero delay just hands the parsing to the main thread as soon as it is free.
                handler.postDelayed(new Runnable() {
                    @Override public void run() {
                        CreateAlbumBean resultBean = OkHttp3Utils.fromJson(body, CreateAlbumBean.class);
                        // A null result ends the chain; only the loading view is hidden and no
                        // message is shown.
                        if (resultBean == null) {
                            catLoadingView.dismiss();
                            return;
                        }
                        int resultCode = resultBean.getResultCode();
                        int code = Integer.valueOf(resultCode);
                        if (code == 1) {
                            //创建成功
                            albunId = resultBean.getResultValue().getAlbunId();//获取相册返回ID
                            // Starts one independent request chain per image, carrying its index
                            // i. The chains can finish in any order, and the last one to report
                            // success triggers the album-detail step.
                            for (int i = 0; i <data.size() ; i++) {
                                File file = new File(data.get(i));
                                if (ISSUCCESS){
                                    //上传图片
                                    getPictureGUID(file,i);


                                }else{
                                    ToastUtil.showToast(PublishActivity.this, "上传失败，请重新尝试");
                                    catLoadingView.dismiss();
                                    return;
                                }
                            }
                        }else{
                            ToastUtil.showToast(PublishActivity.this, "创建相册失败");
                            catLoadingView.dismiss();
                        }
                    }
                }, 0);
            }
        });
    }

    /**
     * Uploads one image under a server-issued GUID used as the task id, then records the returned
     * path. Every image's response lands here, so it counts entries in pathlist to detect the last
     * one.
     */
    public void getPictureIntentPath(File file,String taskID,final int i){
        HashMap params = new HashMap<>();
        params.put("Authorization", strtoken);
        // The map holds a File next to Strings, which is why it is left untyped before going to
        // sendImage with the task id.
        params.put("file", file);
        // Built as Dynamic/<post GUID>/<album ID>, so every image of one post carries the same
        // value.
        params.put("picturetype","Dynamic/"+dynaicguid+"/"+albunId);
        OkHttp3Utils.sendImage("https://api.backend.example:81/api/picture/picturesaveas", params, taskID,new Callback() {
            private String body;

            @Override public void onFailure(Call call, IOException e) {
                PublishActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        catLoadingView.dismiss();
                    }
                });
                ToastUtil.showToast(PublishActivity.this, "网络错误");
            }

            @Override public void onResponse(Call call, Response response)
                    throws IOException {
                body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override public void run() {
                        HeaderBean resultBean = OkHttp3Utils.fromJson(body, HeaderBean.class);
                        if (resultBean == null) {
                            catLoadingView.dismiss();
                            return;
                        }
                        int resultCode = resultBean.getResultCode();
                        int code = Integer.valueOf(resultCode);
                        if (code == 1) {
                            //成功
                            picturepath = resultBean.getResultValue();
                            Log.e("GUO","图片地址集合?回调集合"+data.size()+"---"+pathlist.size());
                            // Checked before adding: if the list already holds all but one entry,
                            // this response is the last. For three images, the first two responses
                            // see 3 == 1 and 3 == 2 and just add; the third sees 3 == 3, adds, and
                            // submits.
                            if (data.size() == pathlist.size() + 1) {
                                Log.e("GUO","图片地址集合==回调集合");
                                // The sort field is the image's grid index i as a string, not its
                                // arrival order, so each entry keeps its grid position even when
                                // responses arrive out of order.
                                pathlist.add(new ImageLoadDynamicBean(albunId,""+i,"",picturepath));
                                //最后图片集合添加新的地址，执行上传
                                LoadDynamicAlbum();//上传图片地址和相册id，供发表使用
                            }else {
                                //这个是循环添加地址
                                pathlist.add(new ImageLoadDynamicBean(albunId,""+i,"",picturepath));
                                Log.e("GUO","循环添加图片地址");
                            }
                        }else {
                            //失败
                            ToastUtil.showToast(PublishActivity.this, "上传失败，请重新尝试");
                            catLoadingView.dismiss();
                            // After clearing, the remaining successes cannot bring the list size
                            // up to data.size(), so no album detail or post is sent for this
                            // attempt.
                            pathlist.clear();//清楚集合
                            ISSUCCESS = false;//前面判断是否遍历图片
                        }
                    }
                }, 0);

            }
        });
    }
    /**
     * Sends every collected image entry as one JSON array and, on success, posts the text with
     * images as mode "2".
     */
    public void LoadDynamicAlbum(){
        //上传图片路径

        Gson gson = new Gson();
        // Gson turns the list into a JSON array with one object per ImageLoadDynamicBean, named
        // after that class's fields.
        String picturepathjson = gson.toJson(pathlist);
        Log.e("GUO","图片json："+picturepathjson);
        HashMap<String,String> params = new HashMap<>();
        params.put("Authorization",strtoken);
        params.put("albumlist", picturepathjson);
        OkHttp3Utils.doPost("https://api.backend.example:81/api/album/insertalbumdetail", params, new Callback() {
            private String body;

            @Override public void onFailure(Call call, IOException e) {
                PublishActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        catLoadingView.dismiss();
                    }
                });
                ToastUtil.showToast(PublishActivity.this, "网络错误");
            }

            @Override public void onResponse(Call call, Response response)
                    throws IOException {
                body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override public void run() {
                        ClubApplyforBean resultBean = OkHttp3Utils.fromJson(body, ClubApplyforBean.class);
                        if (resultBean == null) {
                            catLoadingView.dismiss();
                            return;
                        }
                        int resultCode = resultBean.getResultCode();
                        int code = Integer.valueOf(resultCode);
                        if (code == 1) {
                            //循环创建图片成功
                            Log.e("TiShi","图片上传成功");
                             // The text is read again from the editor, so edits made during the
                             // upload go into the post; if it was emptied, the chain stops with a
                             // message.
                             ddd = ed_text.getText().toString();
                            if ("".equals(ddd)){
                                ToastUtil.showToast(PublishActivity.this,"文字不可为空");
                                catLoadingView.dismiss();
                            }else{
                                Log.e("GUO","图片上传成功");
                                String ss = SharedPrefsUtil.getValue(PublishActivity.this, "DTQUANXIAN", "ISDTQUANXIAN", "");//获取权限
                                //发表文字含图片
                                FaBiaoDynaic(ddd,ss, "2");
                            }

                        }else{
                            //图片上传错误
                            catLoadingView.dismiss();
                            // The server's own message is shown when the album-detail insert
                            // fails.
                            ToastUtil.showToast(PublishActivity.this, resultBean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }


    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // The plus tile only leads through the permission check to the picker.
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        nine_photoselectlayout.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens the preview with all grid paths as both previewed and selected. Its result
        // replaces the grid contents in onActivityResult, so images deselected there leave the
        // grid.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(nine_photoselectlayout.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build(),RC_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        // Only shows a notice; the order used for publishing is read from the grid at that time.
        Toast.makeText(this, "排序发生变化", Toast.LENGTH_SHORT).show();
    }


    /**
     * Left empty because choicePhotoWrapper is annotated to be run again by EasyPermissions once
     * every requested permission is granted.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a denial for the picker request is reported; other codes are ignored.
        if (requestCode == PRC_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Opens the multi-image picker if storage and camera permissions are held, otherwise requests
     * them. The annotation makes EasyPermissions call this again once they are all granted.
     */
    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        // 拍照后照片的存放目录，如果不传递该参数的话就没有拍照功能
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(ispaizhao?takePhotoDir:null) // 拍照后照片的存放目录，为null时没有拍照功能
                    .maxChooseCount(nine_photoselectlayout.getMaxItemCount() - nine_photoselectlayout.getItemCount()) // 图片选择张数的最大值
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build(),RC_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照",
                    PRC_PHOTO_PICKER, perms);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // New picks are appended only on RESULT_OK, so a cancelled picker leaves the grid
        // unchanged. Inside this method the Intent parameter named data hides the field of the
        // same name.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            nine_photoselectlayout.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            nine_photoselectlayout.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
    }

    /**
     * 处理权限回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into onPermissionsGranted or onPermissionsDenied
        // and runs the method annotated with this request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 处理类型0,1,2
     */
    public void whereOpen() {
        // The default 88 matches no branch, so a launch without the extra leaves the grid
        // unconfigured and visible.
        int type = getIntent().getIntExtra("type", 88);
        if (type == 0){
            // 拍照
            nine_photoselectlayout.setEditable(true);
            nine_photoselectlayout.setPlusEnable(true);
            nine_photoselectlayout.setSortable(true);
            nine_photoselectlayout.setMaxItemCount(9);
            ispaizhao = true;
            // Registering the delegate routes tile taps to this activity; type 2 never registers
            // it.
            nine_photoselectlayout.setDelegate(this);
            // Camera mode opens the picker at once, during onCreate, before the user touches the
            // grid.
            choicePhotoWrapper();
        } else if (type == 1){
            //相册
            nine_photoselectlayout.setEditable(true);
            nine_photoselectlayout.setPlusEnable(true);
            nine_photoselectlayout.setSortable(true);
            nine_photoselectlayout.setMaxItemCount(9);
            nine_photoselectlayout.setDelegate(this);
            ispaizhao = false;
        }else if (type == 2){
            //无图片
            linearLayout.setVisibility(View.GONE);


        }
    }




    /**
     * Final step for both paths: posts the text under the post GUID with the given visibility and
     * mode ("1" from the text-only branch, "2" after images), and closes the screen when the
     * server accepts it.
     */
    public void FaBiaoDynaic(String text,String ss,String Mode){
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        params.put("content",text);
        params.put("id",dynaicguid);
        // The location fields are always sent empty.
        params.put("position", "");
        params.put("locationName", "");
        params.put("mode", Mode);
        params.put("isshow", ss); //1公开 2粉丝说朋友都可以看，0 私密，只有自己可以看
        params.put("iscommont", "1");
        OkHttp3Utils.doPost("https://api.backend.example:81/api/dynamic/insertcustomerdynamic", params, new Callback() {
            private String body;
            @Override public void onFailure(Call call, IOException e) {
                PublishActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        catLoadingView.dismiss();
                    }
                });
                ToastUtil.showToast(PublishActivity.this, "网络错误");
            }

            @Override public void onResponse(Call call, Response response) throws IOException {
                body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override public void run() {
                        ClubApplyforBean resultBean = OkHttp3Utils.fromJson(body, ClubApplyforBean.class);
                        if (resultBean == null) {
                            catLoadingView.dismiss();
                            return;
                        }
                        int resultCode = resultBean.getResultCode();
                        int code = Integer.valueOf(resultCode);
                        if (code == 1) {
                            //动态发表成功
                            Log.e("GUO","动态发表成功");
                            ToastUtil.showToast(PublishActivity.this,resultBean.getMessage());
                            // On success the activity finishes; only the failure branches dismiss
                            // the loading view.
                            finish();
                        }else{
                            //动态发表失败
                            ToastUtil.showToast(PublishActivity.this,resultBean.getMessage()+"失败");
                            catLoadingView.dismiss();

                        }

                    }
                }, 0);
            }
        });
    }

    /**
     * Requests a fresh GUID with an empty form and stores it as the post id on the UI thread.
     * Failures only show a message and leave the field null.
     */
    public void getGUDynaicID(){
        HashMap<String, String> params = new HashMap<>();
        OkHttp3Utils.doPost("https://api.backend.example:81/api/system/makeguid", params, new Callback() {
            private String body;

            @Override public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(PublishActivity.this, "网络错误");
            }

            @Override public void onResponse(Call call, Response response) throws IOException {

                body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override public void run() {
                        GUIDBean resultBean = OkHttp3Utils.fromJson(body, GUIDBean.class);
                        if (resultBean == null) {
                            return;
                        }
                        if (resultBean.getResultCode() == 1) {
                            //成功
                            dynaicguid = resultBean.getResultValue();
                            Log.e("photopath1",dynaicguid);
                        }  else {
                            ToastUtil.showToast(PublishActivity.this,"guid获取失败");
                        }
                    }
                }, 0);
            }
        });
    }
    /**
     * Same request as getGUDynaicID, but the result becomes the album GUID; both run concurrently
     * from onCreate and write separate fields.
     */
    public void getAlubmguid(){
        HashMap<String, String> params = new HashMap<>();
        OkHttp3Utils.doPost("https://api.backend.example:81/api/system/makeguid", params, new Callback() {
            private String body;

            @Override public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(PublishActivity.this, "网络错误");
            }

            @Override public void onResponse(Call call, Response response) throws IOException {

                body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override public void run() {
                        GUIDBean resultBean = OkHttp3Utils.fromJson(body, GUIDBean.class);
                        if (resultBean == null) {
                            return;
                        }
                        if (resultBean.getResultCode() == 1) {
                            //成功
                            albumguid = resultBean.getResultValue();
                            Log.e("albumguid",albumguid);
                        }  else {
                            ToastUtil.showToast(PublishActivity.this,"guid获取失败");
                        }
                    }
                }, 0);
            }
        });
    }
    /**
     * First step of each image's chain: gets a GUID for that image and hands it straight to the
     * upload along with the file and grid index. Because it is passed as an argument, other
     * images' responses overwriting pictureguid do not change it.
     */
    public void getPictureGUID(final File file,final int i){
        HashMap<String, String> params = new HashMap<>();
        OkHttp3Utils.doPost("https://api.backend.example:81/api/system/makeguid", params, new Callback() {
            private String body;

            @Override public void onFailure(Call call, IOException e) {
                PublishActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        catLoadingView.dismiss();
                    }
                });
                ToastUtil.showToast(PublishActivity.this, "网络错误");
            }

            @Override public void onResponse(Call call, Response response) throws IOException {

                body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override public void run() {
                        GUIDBean resultBean = OkHttp3Utils.fromJson(body, GUIDBean.class);
                        if (resultBean == null) {
                            catLoadingView.dismiss();
                            return;
                        }
                        if (resultBean.getResultCode() == 1) {
                            //成功
                            pictureguid = resultBean.getResultValue();
                            Log.e("GUO","循环获取图片guid");
                            getPictureIntentPath(file,pictureguid,i);
                            Log.e("pictureguid",pictureguid);
                        }  else {
                            catLoadingView.dismiss();
                            ToastUtil.showToast(PublishActivity.this,"guid获取失败");
                        }
                    }
                }, 0);
            }
        });
    }
}
