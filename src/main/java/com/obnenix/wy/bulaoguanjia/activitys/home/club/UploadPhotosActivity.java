/*
 * Lets the user pick photos into a sortable nine-photo grid, then uploads each one to a chosen
 * album and registers them all in one batch. Picking goes through the photo-picker and preview
 * activities, and storage and camera permissions gate the picker. On upload, each photo first
 * fetches a GUID and is then sent with that GUID. The returned server paths are stored by index
 * and appended in grid order to a JSON array kept in shared preferences under XIANGCE. Once the
 * last index is appended, AddALbum posts that array, and the screen closes on success.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.club;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.config.CatLoadingView;
import com.obnenix.wy.bulaoguanjia.entity.HeaderBean;
import com.obnenix.wy.bulaoguanjia.entity.club.ClubApplyforBean;
import com.obnenix.wy.bulaoguanjia.entity.club.GUIDBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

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

public class UploadPhotosActivity extends AppCompatActivity implements View.OnClickListener, BGASortableNinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks {
    /**
     * These are the activity request codes for the picker and preview screens. PRC_PHOTO_PICKER
     * reuses the value 1 as the permission request code, which EasyPermissions matches against the
     * AfterPermissionGranted annotation and onPermissionsDenied.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    private static final int PRC_PHOTO_PICKER = RC_CHOOSE_PHOTO;
    /**
     * Created during field initialization on the main thread, so its posts run on the UI thread.
     * The network callbacks use it to get back there before touching views and fields.
     */
    private Handler handler = new Handler();
    private ImageView iv_textback;
    private TextView tv_textright;
    private TextView tv_textcontent;
    private BGASortableNinePhotoLayout bga_ninelayout;
    private CatLoadingView catLoadingView;
    private String strtoken;
    private String groupid;
    private String albumId;
    private String AlbumName;
    private String guid;
    private TextView shangchuandao;
    private TextView shangchuandaotext;
    /**
     * Set true when an upload starts and false by any failure path. It is checked before each GUID
     * request is issued.
     */
    private boolean issuccess;
    /**
     * Snapshot of the grid's file paths taken when upload is tapped. Its size decides which JSON
     * fragment each index gets.
     */
    private ArrayList<String> data;
    private String Stralbumlist;
    /**
     * Server paths, indexed like data. A null entry means that photo's upload has not succeeded
     * yet.
     */
    private String[] photoPaths;
    /**
     * Index of the next photo whose path goes into the album JSON. It advances only over a
     * contiguous run of filled photoPaths entries, so the fragments keep grid order.
     */
    private int nextPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_photos);
        StatusBarUtils.setImage(this);
        initView();
    }

    /**
     * Hides the navigation bar. On API 12 to 18 only the hide flag is set; on 19 and up immersive
     * sticky is added, so a swipe reveals the bar only briefly. Below API 12 nothing changes.
     */
    protected void hideBottomUIMenu() {
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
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
        hideBottomUIMenu();
        // Font-size level from preferences: 0, 1 and 2 pick growing sizes, e.g. level 1 sets the
        // title to 21sp. The default 99, or any other value, keeps the layout's sizes. This runs
        // on every resume, so a changed setting applies on return.
        int whisevalue = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 99);
        if (whisevalue == 0) {
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            shangchuandaotext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            shangchuandao.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (whisevalue == 1) {
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            shangchuandaotext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            shangchuandao.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else if (whisevalue == 2) {
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            shangchuandaotext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            shangchuandao.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
    }

    /**
     * Reads the target album from the intent extras, and the token and group id from preferences,
     * with an empty string when absent. These feed the Authorization parameter, the picture type
     * path and the album JSON.
     */
    private void initView() {
        Intent intent = getIntent();
        albumId = intent.getStringExtra("AlbumId");
        AlbumName = intent.getStringExtra("AlbumName");
        catLoadingView = new CatLoadingView();
        //这里是存的获取到的用户token的数值
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        //这里是获取到的用户的groupId
        groupid = SharedPrefsUtil.getValue(this, "GPID", "ISGPID", "");
        iv_textback = (ImageView) findViewById(R.id.iv_textback);
        iv_textback.setOnClickListener(this);
        tv_textright = (TextView) findViewById(R.id.tv_textright);
        tv_textright.setText("上传");
        tv_textright.setOnClickListener(this);
        tv_textcontent = (TextView) findViewById(R.id.tv_textcontent);
        tv_textcontent.setText("传照片");
        bga_ninelayout = (BGASortableNinePhotoLayout) findViewById(R.id.bga_ninelayout);
        // Routes add, delete, tap and reorder events from the grid to the Delegate methods below.
        bga_ninelayout.setDelegate(this);
        shangchuandaotext = (TextView) findViewById(R.id.shangchuandaotext);
        shangchuandao = (TextView) findViewById(R.id.shangchuandao);
        shangchuandao.setText(AlbumName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_textback://返回
                finish();
                break;
            case R.id.tv_textright://上传
                // Clears the preference that serves as the album JSON buffer, so fragments from an
                // earlier upload are not carried into this one.
                SharedPrefsUtil.putValue(this, "XIANGCE", "ISXIANGCE", "");
                catLoadingView.show(getSupportFragmentManager(), "");
                data = bga_ninelayout.getData();
                // Reset for each upload: one slot per photo, and the append cursor back to 0.
                photoPaths = new String[data.size()];
                nextPosition = 0;
                if (data.size() != 0) {
                    issuccess = true;
                    // Fires one GUID request per photo at once. The requests run concurrently and
                    // may answer in any order, which is why each request captures its own index.
                    for (int i = 0; i < data.size(); i++) {
                        if (issuccess) {
                            final File photofile = new File(data.get(i));
                            final int index = i;
                            HashMap<String, String> params = new HashMap<String, String>();
                            OkHttp3Utils.doPost("https://www.photos.example:81/api/system/makeguid", params, new Callback() {
                                private String responseBody;

                                @Override
                                public void onFailure(Call call, IOException e) {
                                    uploadFailed();
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    // The body is read on OkHttp's background thread. Parsing and
                                    // UI work then move to the main thread through the handler.
                                    responseBody = response.body().string();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            GUIDBean guidBean = OkHttp3Utils.fromJson(responseBody, GUIDBean.class);
                                            // A null parse result counts as a failure, like a
                                            // network error.
                                            if (guidBean == null) {
                                                uploadFailed();
                                                return;
                                            }
                                            // Result code 1 means success. The GUID is also kept
                                            // in the shared guid field, but the upload uses the
                                            // value passed as its argument.
                                            if (guidBean.getResultCode() == 1) {
                                                guid = guidBean.getResultValue();
                                                UdloadPhotos(photofile, index, guid);
                                                Log.e("photopath1", guid);
                                            } else {
                                                ToastUtil.showToast(UploadPhotosActivity.this, "guid获取失败");
                                                // Marks the batch as failed and hides the loader.
                                                // Requests for other photos that are already in
                                                // flight still complete.
                                                issuccess = false;
                                                catLoadingView.dismiss();
                                            }
                                        }
                                    }, 0);
                                }
                            });
                        } else {
                            ToastUtil.showToast(this, "上传失败");
                            break;
                        }
                    }
                } else {
                    // Nothing was chosen, so the loader is closed here, because no callback will
                    // close it.
                    catLoadingView.dismiss();
                }
                break;
        }
    }

    /**
     * Safe to call from any thread: posting to the handler keeps the flag, loader and toast on the
     * main thread. It may run once per failing request in a batch.
     */
    private void uploadFailed() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                issuccess = false;
                catLoadingView.dismiss();
                ToastUtil.showToast(UploadPhotosActivity.this, "上传失败");
            }
        });
    }

    /**
     * Sends the finished album JSON from the XIANGCE preference, together with the token. It must
     * run only after the last fragment, which carries the closing bracket, has been written.
     */
    public void AddALbum() {
        String ISXIANGCE = SharedPrefsUtil.getValue(UploadPhotosActivity.this, "XIANGCE", "ISXIANGCE", "");
        Log.e("albumlistkk", ISXIANGCE);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("Authorization", strtoken);
        params.put("albumlist", ISXIANGCE);
        OkHttp3Utils.doPost("https://www.photos.example:81/api/album/insertalbumdetail", params, new Callback() {
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                uploadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responseBody = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean clubApplyforBean = OkHttp3Utils.fromJson(responseBody, ClubApplyforBean.class);
                        if (clubApplyforBean == null) {
                            uploadFailed();
                            return;
                        }
                        // On result code 1 the loader is hidden and the activity finishes. Any
                        // other code hides the loader and shows the code in a toast.
                        if (clubApplyforBean.getResultCode() == 1) {
                            ToastUtil.showToast(UploadPhotosActivity.this, "上传成功噢" + clubApplyforBean.getResultCode());
                            Log.e("straddalbum", responseBody);
                            catLoadingView.dismiss();
                            finish();
                        } else {
                            catLoadingView.dismiss();
                            Log.e("straddalbum", responseBody);
                            ToastUtil.showToast(UploadPhotosActivity.this, "上传失败啦" + clubApplyforBean.getResultCode());
                        }
                    }
                }, 0);
            }
        });
    }

    /**
     * Uploads one photo file with its GUID through the sendImage helper, under the picture type
     * Group/<groupid>/<albumId>. On success the returned path is recorded at position, and any
     * paths that are now contiguous are appended to the album JSON.
     */
    public void UdloadPhotos(final File ifile, final int position, String guid) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("Authorization", strtoken);
        params.put("file", ifile);
        params.put("picturetype", "Group/" + groupid + "/" + albumId);
        Log.e("groupid", guid);
        Log.e("albumId", albumId);
        Log.e("photopath11", this.guid);
        OkHttp3Utils.sendImage("https://www.photos.example:81/api/picture/picturesaveas", params, guid, new Callback() {
            private String responseBody;
            @Override
            public void onFailure(Call call, IOException e) {
                uploadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responseBody = response.body().string();
                handler.postDelayed(new Runnable() {
                    private String photoPath;

                    @Override
                    public void run() {
                        HeaderBean headerBean = OkHttp3Utils.fromJson(responseBody, HeaderBean.class);
                        if (headerBean == null) {
                            uploadFailed();
                            return;
                        }
                        if (headerBean.getResultCode() == 1) {
                            photoPath = headerBean.getResultValue();
                            Log.e("photopath", photoPath);
                            // Results can arrive out of order, so the path is first parked by
                            // index. Example with three photos answering 2, 0, 1: after 2 the loop
                            // stops at empty slot 0; after 0 it writes "[{…0}" and stops at 1;
                            // after 1 it appends ",{…1}", then ",{…2}]", and calls AddALbum.
                            photoPaths[position] = photoPath;
                            while (nextPosition < data.size() && photoPaths[nextPosition] != null) {
                                // These shadow the outer position and photoPath. Inside the loop
                                // they refer to the entry being appended, not the one just
                                // received.
                                final int position = nextPosition++;
                                final String photoPath = photoPaths[position];
                                // With several photos, the first index opens the array, the last
                                // closes it and triggers AddALbum, and the ones between add a
                                // comma-led object. Each step rereads and rewrites the preference.
                                if (data.size() > 1) {
                                    if (position == 0) {
                                        Stralbumlist = "[{\"AlbumId\":" + "\"" + albumId + "\",\"PhotoName\":\" \",\"PhotoPath\":" + "\"" + photoPath + "\"}";
                                        SharedPrefsUtil.putValue(UploadPhotosActivity.this, "XIANGCE", "ISXIANGCE", Stralbumlist);
                                        Log.e("1", SharedPrefsUtil.getValue(UploadPhotosActivity.this, "XIANGCE", "ISXIANGCE", ""));
                                        Log.e("Stralbumlist1", Stralbumlist);
                                    } else if (position == data.size() - 1) {
                                        String isxiangce = SharedPrefsUtil.getValue(UploadPhotosActivity.this, "XIANGCE", "ISXIANGCE", "");
                                        Stralbumlist = ",{\"AlbumId\":" + "\"" + albumId + "\",\"PhotoName\":\" \",\"PhotoPath\":" + "\"" + photoPath + "\"}]";
                                        SharedPrefsUtil.putValue(UploadPhotosActivity.this, "XIANGCE", "ISXIANGCE", isxiangce + Stralbumlist);
                                        Log.e("Stralbumlist2", Stralbumlist);
                                        Log.e("2", SharedPrefsUtil.getValue(UploadPhotosActivity.this, "XIANGCE", "ISXIANGCE", ""));
                                        AddALbum();
                                    } else if (position >= 0 && position < data.size() - 1) {
                                        String isxiangce = SharedPrefsUtil.getValue(UploadPhotosActivity.this, "XIANGCE", "ISXIANGCE", "");
                                        Stralbumlist = ",{\"AlbumId\":" + "\"" + albumId + "\",\"PhotoName\":\" \",\"PhotoPath\":" + "\"" + photoPath + "\"}";
                                        SharedPrefsUtil.putValue(UploadPhotosActivity.this, "XIANGCE", "ISXIANGCE", isxiangce + Stralbumlist);
                                        Log.e("Stralbumlist3", Stralbumlist);
                                        Log.e("3", SharedPrefsUtil.getValue(UploadPhotosActivity.this, "XIANGCE", "ISXIANGCE", ""));
                                    }
                                } else if (data.size() == 1) {
                                    // A single photo forms the whole array at once and goes
                                    // straight to AddALbum.
                                    Stralbumlist = "[{\"AlbumId\":" + "\"" + albumId + "\",\"PhotoName\":\" \",\"PhotoPath\":" + "\"" + photoPath + "\"}]";
                                    SharedPrefsUtil.putValue(UploadPhotosActivity.this, "XIANGCE", "ISXIANGCE", Stralbumlist);
                                    Log.e("4", SharedPrefsUtil.getValue(UploadPhotosActivity.this, "XIANGCE", "ISXIANGCE", ""));
                                    AddALbum();
                                }
                                Log.e("gegege", "--" + position + "--");
                            }

                        } else {
                            // A result code other than 1 leaves this slot null. nextPosition then
                            // never passes it, so AddALbum is not reached for this batch.
                            ToastUtil.showToast(UploadPhotosActivity.this, "上传失败");
                            issuccess = false;
                            catLoadingView.dismiss();
                        }
                    }
                }, 0);
            }
        });
    }

    /**
     * 拍照或从手机相册中选择图片
     */
    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        // 保存拍照图片的目录
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "ImgUploadDemo");
        // Once both permissions are granted, the annotation makes this run again automatically;
        // until then it asks for them with a rationale. The picker's limit is the room left in the
        // grid, e.g. a maximum of 9 with 4 present allows 5 more.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this).cameraFileDir(takePhotoDir).maxChooseCount(bga_ninelayout.getMaxItemCount() - bga_ninelayout.getItemCount()).selectedPhotos(null).pauseOnScroll(false).build(), RC_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_PHOTO_PICKER, perms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result is appended to the grid. A preview result replaces the whole list with
        // the preview's selection.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            bga_ninelayout.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            ArrayList<String> photoss = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
            bga_ninelayout.setData(photoss);
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Tapping the grid's add cell opens the picker after the permission check.
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        bga_ninelayout.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens the preview at the tapped photo with all grid photos selected. Its result returns
        // as RC_PHOTO_PREVIEW and replaces the grid data.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this).previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(bga_ninelayout.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build(), RC_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        // Only shows a toast. Upload reads the grid's list when it is tapped, so order changes
        // take effect then.
        Toast.makeText(this, "排序发生变化", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the picker request code is handled here. A denial shows a toast, and the picker
        // does not open.
        if (requestCode == PRC_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }
}
