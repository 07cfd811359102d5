/*
 * Shows one album photo passed in through Intent extras, with its place in the album, its time and
 * its description, and lets the user comment on it, open its comment list, save the shown image to
 * the gallery or, when the stored godo flag is 1, delete it. onCreate asks for storage access,
 * then initView reads stored login values and the extras and binds the views. onResume hides the
 * navigation bar again and applies the stored title size. Taps go through onClick, and both
 * network calls post their results back through the shared handler so toasts and view changes run
 * on the main thread.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.club;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.entity.club.ClubApplyforBean;
import com.obnenix.wy.bulaoguanjia.utils.ImgUtils;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;
import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 照片详情
 */
public class PhotoDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    private String albumId, photoId;
    private String photopath, time, descript, AlbumName;
    /**
     * position is zero-based, and zongcont is shown as it arrives; each becomes 99 when its extra
     * is missing.
     */
    private int position, zongcont;
    private ImageView title_leftIco, title_rightIco;
    private TextView title_text;
    private TextView tv_photonum;
    private TextView phototime;
    private TextView tv_photocontent;
    private ImageView iv_photopinglun;
    private EditText ed_photopinglun;
    private ImageView iv_photosend;
    private ImageView iv_photodetils;
    /**
     * Built with the activity on the main thread, so Runnables posted from the OkHttp callbacks
     * run where views may be touched.
     */
    private Handler handler = new Handler();
    private String strtoken;
    /**
     * Stored flag read in initView; only the value 1 shows the delete entry in the more menu, and
     * a missing value reads as 99.
     */
    private int godo;
    /**
     * Stored login user name; submit sends it as the parentid of each new comment.
     */
    private String username;
    private LinearLayout pop_llbaocun;
    private LinearLayout pop_lldelete;
    private LinearLayout ll_popcancel;
    private LinearLayout ll_popphoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_details);
        // The permission request is not awaited, so the screen opens whether or not access is
        // granted.
        verifyStoragePermissions(PhotoDetailsActivity.this);
        // Fills every field and view used later, including title_text, which onResume resizes.
        initView();
        StatusBarUtils.setImage(this);
        new TitleBuilder(this).setTitleText("照片详情").setLeftIco(R.drawable.ic_back).setLeftIcoListening(this)
                .setRightIco(R.drawable.ic_more).setRightIcoListening(this);

    }

    //隐藏底部导航栏
    protected void hideBottomUIMenu() {
//隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            // On API 12 to 18 only the hide flag is set; the bar comes back on the next touch, so
            // the menu and dialog handlers call this again when they close.
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // IMMERSIVE_STICKY lets a swipe show the bar for a moment without clearing the hidden
            // state.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the bar is hidden again when the user returns, for example from
        // the comment screen.
        hideBottomUIMenu();
        // The stored choice maps 0, 1 and 2 to 18, 21 and 23 sp; any other value, including the
        // default 99 when nothing is stored, keeps the layout's size.
        int whisesize = SharedPrefsUtil.getValue(PhotoDetailsActivity.this, "STARTPAGE", "WHISESIZE", 99);
        if (whisesize == 0) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (whisesize == 1) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
        } else if (whisesize == 2) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
        }
    }


    /*
     * 存储权限
     * */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both entries are requested together in one prompt under request code 1; the grant result is
     * not checked here.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    public static void verifyStoragePermissions(Activity activity) {

// Check if we have write permission

        try {

            // Only the write permission is checked; if it is not granted, both read and write are
            // requested.
            int readPermission = ActivityCompat.checkSelfPermission(activity,

                    Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (readPermission != PackageManager.PERMISSION_GRANTED) {

                // We don't have permission so prompt the user

                ActivityCompat.requestPermissions(

                        activity,

                        PERMISSIONS_STORAGE,

                        REQUEST_EXTERNAL_STORAGE
                );

            }

        } catch (Exception e) {

            // Failures are only logged, so onCreate carries on.
            e.printStackTrace();

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_leftIco:
                finish();
                break;
            case R.id.title_rightIco:
                // Dims the whole window to 0.7 while the menu shows; the dismiss listener sets it
                // back to 1.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.7f;
                getWindow().setAttributes(lp);
                // The menu layout is inflated on every tap, so the popup fields are reassigned
                // each time the menu opens.
                final View view = LayoutInflater.from(PhotoDetailsActivity.this).inflate(R.layout.pop_photodetilselect, null);
                ll_popphoto = (LinearLayout) view.findViewById(R.id.ll_popphoto);
                pop_llbaocun = (LinearLayout) view.findViewById(R.id.pop_llbaocun);
                pop_lldelete = (LinearLayout) view.findViewById(R.id.pop_lldelete);
                // With godo 1 the delete row shows; with 0, 99 or any other value it is removed
                // from the layout.
                if (godo == 1) {
                    pop_lldelete.setVisibility(View.VISIBLE);
                } else {
                    pop_lldelete.setVisibility(View.GONE);
                }
                ll_popcancel = (LinearLayout) view.findViewById(R.id.ll_popcancel);
                final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setTouchable(true);
                popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning false leaves touches to the popup's normal handling.
                        return false;
                    }
                });
                // 设置点击弹窗外部时，消失
                popupWindow.setFocusable(true);
                // Focusable and outside-touchable with a transparent background drawable, so a tap
                // outside or the back key dismisses the popup and triggers the dismiss listener.
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                // 设置相对父布局的位置
                popupWindow.setAnimationStyle(R.style.pop_anim);
                popupWindow.showAtLocation(ll_popphoto, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // popWindow消失时恢复透明度
                        WindowManager.LayoutParams lp = PhotoDetailsActivity.this.getWindow().getAttributes();
                        lp.alpha = 1f;
                        PhotoDetailsActivity.this.getWindow().setAttributes(lp);
                    }
                });
                /* 保存图片*/
                pop_llbaocun.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Saves only when the view holds a BitmapDrawable; if Glide has not
                        // finished loading, or set another drawable type, the tap just closes the
                        // menu.
                        if (iv_photodetils.getDrawable() instanceof BitmapDrawable) {
                            BitmapDrawable bd = (BitmapDrawable) iv_photodetils.getDrawable();
                            Bitmap bitmap = bd.getBitmap();
                            ImgUtils.saveImageToGallery(PhotoDetailsActivity.this, bitmap);
                        }
                        popupWindow.dismiss();
                        hideBottomUIMenu();
                    }
                });
                ll_popcancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        hideBottomUIMenu();
                    }
                });
                /*  删除photo*/
                pop_lldelete.setOnClickListener(new View.OnClickListener() {
                    // Kept as a field so the confirm and cancel listeners, created before the
                    // dialog exists, can dismiss it later.
                    private AlertDialog dialog;

                    @Override
                    public void onClick(View view) {
                        // The menu closes first; the dialog then asks before DeletePhotos sends
                        // the current photoId.
                        popupWindow.dismiss();
                        final AlertDialog.Builder builder = new AlertDialog.Builder(PhotoDetailsActivity.this);
                        //2.导入布局
                        View vew = LayoutInflater.from(PhotoDetailsActivity.this).inflate(R.layout.alerdialog1, null);
                        //3.通过布局对象,找控件对象(查找该布局中的控件对象)
                        LinearLayout ll_aldqueren = (LinearLayout) vew.findViewById(R.id.ll_aldqueren);
                        LinearLayout ll_aldqvxiao = (LinearLayout) vew.findViewById(R.id.ll_aldqvxiao);
                        TextView tv_altitle = (TextView) vew.findViewById(R.id.tv_altitle);
                        tv_altitle.setText("您是否确定删除该照片");
                        ll_aldqueren.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DeletePhotos(photoId);
                                dialog.dismiss();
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
                        builder.setView(vew);
                        // Cancelable, so the back key closes the dialog without deleting.
                        dialog = builder.setCancelable(true).create();
                        dialog.show();
                    }
                });
                break;
            case R.id.iv_photopinglun:
                // Opens the comment list for this photo, passing only photoId.
                Intent pinglun = new Intent(this, PhotoPingLunActivity.class);
                pinglun.putExtra("photoId", photoId);
                startActivity(pinglun);
                break;
            case R.id.iv_photosend:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Reads godo, the token and the user name from stored values, then the extras, then binds
     * views; the click handlers and both requests use these fields.
     */
    private void initView() {
        //是否具有管理权限
        godo = SharedPrefsUtil.getValue(PhotoDetailsActivity.this, "GODO", "ISGODO", 99);
        //登录的token，在访问接口时需要传入
        strtoken = SharedPrefsUtil.getValue(PhotoDetailsActivity.this, "TOKEN", "ISTOKEN", "");
        //登录的用户名
        username = SharedPrefsUtil.getValue(PhotoDetailsActivity.this, "JIGUANGUSERNAME", "ISJIGUANGUSERNAME", "");

        final Intent intent = getIntent();
        albumId = intent.getStringExtra("albumId");
        photoId = intent.getStringExtra("photoId");
        photopath = intent.getStringExtra("photopath");
        position = intent.getIntExtra("position", 99);
        time = intent.getStringExtra("time");
        zongcont = intent.getIntExtra("zongcont", 99);
        descript = intent.getStringExtra("Descript");
        AlbumName = intent.getStringExtra("AlbumName");
        title_leftIco = (ImageView) findViewById(R.id.title_leftIco);
        title_leftIco.setOnClickListener(this);
        title_text = (TextView) findViewById(R.id.title_text);
        title_rightIco = (ImageView) findViewById(R.id.title_rightIco);
        title_rightIco.setOnClickListener(this);
        tv_photonum = (TextView) findViewById(R.id.tv_photonum);
        // With position 2 and zongcont 10 this reads AlbumName(3/10), since position is shifted by
        // one for display.
        tv_photonum.setText(AlbumName + "(" + (position + 1) + "/" + zongcont + ")");
        phototime = (TextView) findViewById(R.id.phototime);
        phototime.setText(time);
        tv_photocontent = (TextView) findViewById(R.id.tv_photocontent);
        // An empty description shows placeholder text; a missing Descript extra gives null, which
        // is not equal to "" and so takes the else branch.
        if ("".equals(descript)) {
            tv_photocontent.setText("相册描述");
        } else {
            tv_photocontent.setText(descript);
        }
        ed_photopinglun = (EditText) findViewById(R.id.ed_photopinglun);
        /*评论图标*/
        iv_photopinglun = (ImageView) findViewById(R.id.iv_photopinglun);
        iv_photopinglun.setOnClickListener(this);
        /*发送图标*/
        iv_photosend = (ImageView) findViewById(R.id.iv_photosend);
        iv_photosend.setOnClickListener(this);
        iv_photodetils = (ImageView) findViewById(R.id.iv_photodetils);
        // Glide loads the image asynchronously; until it finishes, the save entry finds no
        // BitmapDrawable.
        Glide.with(this).load(photopath).into(iv_photodetils);

        ed_photopinglun.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Swaps the send icon between the unselected and selected images as the field
                // becomes empty or non-empty; the icon stays clickable either way, and submit does
                // its own empty check.
                if (s.length() == 0) {
                    Glide.with(PhotoDetailsActivity.this).load(R.drawable.wode_btn_nor).into(iv_photosend);
                } else if (s.length() > 0) {
                    Glide.with(PhotoDetailsActivity.this).load(R.drawable.wode_btn_sel).into(iv_photosend);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void submit() {
        // Whitespace-only input trims to an empty string and gets the empty-content toast instead
        // of a request.
        String pinglun = ed_photopinglun.getText().toString().trim();
        if ("".equals(pinglun)) {
            ToastUtil.showToast(PhotoDetailsActivity.this, "评论内容不可为空");
        } else {
            // The logged-in user name goes in as the parentid argument.
            AddPingLun(username, pinglun);
        }
    }

    public void AddPingLun(final String parentid, final String content) {
        final String url = "https://api.example:81/api/comment/insertcomment";
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        // relationid ties the comment to this photo; category 3, score 0 and mode 1 are fixed for
        // every comment sent from here.
        params.put("relationid", photoId);
        params.put("category", "3");
        params.put("content", content);
        params.put("score", "0");
        params.put("parentid", parentid);
        params.put("mode", "1");
        // OkHttp Callback methods run off the main thread, so each branch posts its UI work to
        // handler.
        OkHttp3Utils.doPost(url, params, new Callback() {
            private String response1;

            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(PhotoDetailsActivity.this, "评论失败，请检查网络");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the callback thread and kept in response1, because the
                // posted Runnable runs later and the body can be read only once.
                response1 = response.body().string();
                // A delay of 0 only queues the parse and toast on the main thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean clubApplyforBean = OkHttp3Utils.fromJson(response1, ClubApplyforBean.class);
                        // When fromJson yields null, the reply is dropped with no toast.
                        if (clubApplyforBean == null) {
                            return;
                        }
                        // Result code 1 shows the server message and clears the input, which also
                        // resets the send icon through the TextWatcher; any other code only shows
                        // the message.
                        if (clubApplyforBean.getResultCode() == 1) {
                            ToastUtil.showToast(PhotoDetailsActivity.this, clubApplyforBean.getMessage());
                            ed_photopinglun.setText("");
                        } else {
                            ToastUtil.showToast(PhotoDetailsActivity.this, clubApplyforBean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }

    //删除照片
    public void DeletePhotos(final String albumdetailid) {
        final String url = "https://api.example:81/api/album/deletealbumdetaillist";
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        // albumdetailid carries the photoId passed from the confirm button.
        params.put("albumdetailid", albumdetailid);
        OkHttp3Utils.doPost(url, params, new Callback() {
            private String response1;

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure leaves the screen open and only shows a toast.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(PhotoDetailsActivity.this, "删除失败，请检查网络");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once on the callback thread and held for the Runnable posted
                // below.
                response1 = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean clubApplyforBean = OkHttp3Utils.fromJson(response1, ClubApplyforBean.class);
                        if (clubApplyforBean == null) {
                            return;
                        }
                        // Code 1 closes this screen after the toast; 0 and every other code show
                        // the message and stay.
                        if (clubApplyforBean.getResultCode() == 1) {
                            ToastUtil.showToast(PhotoDetailsActivity.this, clubApplyforBean.getMessage());
                            finish();
                        } else if (clubApplyforBean.getResultCode() == 0) {
                            ToastUtil.showToast(PhotoDetailsActivity.this, clubApplyforBean.getMessage());
                        } else {
                            ToastUtil.showToast(PhotoDetailsActivity.this, clubApplyforBean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }

}
