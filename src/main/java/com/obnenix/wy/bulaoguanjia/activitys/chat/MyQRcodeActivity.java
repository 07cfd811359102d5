/*
 * Shows the signed-in user's QR code, built from the stored JiGuang user name, with that user's
 * name, address, gender icon and photo fetched from a profile request sent with the stored token.
 * onCreate asks for storage permission, finds the views and draws the code in initView, sets up
 * the title bar, and only then calls showData, which needs the token read in initView. onResume
 * applies one of three stored font-size levels and hides the navigation bar. The title bar's right
 * icon opens a popup whose single item saves the QR bitmap to the gallery.
 */
package com.obnenix.wy.bulaoguanjia.activitys.chat;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.entity.mine.MineBean;
import com.obnenix.wy.bulaoguanjia.utils.ImgUtils;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.yzq.zxinglibrary.encode.CodeCreator;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MyQRcodeActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView title_leftIco;
    private TextView title_text;
    private ImageView title_rightIco;
    private TextView title_right_text;
    private String strtoken;
    private String strusername;
    /**
     * Created with the activity, so runnables posted to it from network callbacks run on the
     * activity's own thread.
     */
    private Handler handler = new Handler();
    private BGAImageView biv_ewmheader;
    private TextView tv_ewmname;
    private TextView tv_ewmadress;
    private ImageView iv_qrcode;
    /**
     * The generated QR image; it is kept because the popup's save action writes this same bitmap.
     */
    private Bitmap bitmap;
    private PopupWindow popupWindow;
    private TextView tv_ewmtishi;
    private ImageView iv_eewmsex;



    //存储的权限
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both storage permissions are requested together, though only the write permission is checked
     * first.
     */
    private static String[] PERMISSIONS_STORAGE = {
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qrcode);
        //需要主动获取权限
        verifyStoragePermissions(this);
        initView();
        StatusBarUtils.setImage(this);
        //设置标题栏
        new TitleBuilder(this)
                .setLeftIco(R.drawable.ic_back).setLeftIcoListening(this)
                .setRightIco(R.drawable.ic_more).setRightIcoListening(this);

        showData();
    }

    /**隐藏虚拟按键，并且全屏*/
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            // API levels 12 to 18 can only hide the navigation bar; the next touch brings it back.
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // From API 19 the sticky immersive flag is added, so a swipe shows the bar only
            // briefly and it hides again on its own. API 11 and below match neither branch and
            // change nothing.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    public static void verifyStoragePermissions(Activity activity) {
        try {
            //检测是否有写的权限
            int permission = ActivityCompat.checkSelfPermission(activity,
                    "android.permission.WRITE_EXTERNAL_STORAGE");
            // Requests both permissions only when write access is missing; the reply comes back
            // later under request code 1.
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on every resume because leaving the activity or showing a dialog can restore
        // the navigation bar.
        hideBottomUIMenu();
        // 字体的显示选择
        switch (SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 0x0058)) {
            // Levels 0, 1 and 2 scale the title from 18 to 24 sp and the other texts by 1 sp per
            // level. Any other stored value leaves the sizes set by the layout.
            case 0:
                title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tv_ewmname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tv_ewmadress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tv_ewmtishi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                break;
            case 1:
                title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
                tv_ewmname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                tv_ewmadress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tv_ewmtishi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                break;
            case 2:
                title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                tv_ewmname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                tv_ewmadress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                tv_ewmtishi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            /**
             * 标题栏左图标
             */
            case R.id.title_leftIco:
                this.finish();
                break;
            /**
             * 标题栏右图标
             */
            case R.id.title_rightIco:
                //背景变暗
                WindowManager.LayoutParams params = getWindow().getAttributes();
                // Setting the window alpha to 0.7 dims the screen behind the popup; onDismiss puts
                // it back to 1.
                params.alpha = 0.7f;
                getWindow().setAttributes(params);
                View popupView = LayoutInflater.from(this).inflate(R.layout.pop_erweima,null);
                LinearLayout ll_qrbaocun = popupView.findViewById(R.id.ll_qrbaocun);
                // A focusable popup receives touches and the back key; together with the
                // transparent background and outside touchability, a tap outside it closes it.
                popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                //两种能让popupwindow背景消失的方法
                popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setTouchable(true);
                // Anchored under the right title icon, shifted 10 pixels down.
                popupWindow.showAsDropDown(title_rightIco,0,10);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Undoes the dimming and hides the navigation bar again, which the popup
                        // can bring back.
                        WindowManager.LayoutParams params = getWindow().getAttributes ();
                        params.alpha = 1f;
                        getWindow().setAttributes(params);
                        //隐藏虚拟菜单
                        hideBottomUIMenu();
                    }
                });
                ll_qrbaocun.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImgUtils.saveImageToGallery(MyQRcodeActivity.this,bitmap);
                        // The popup is closed right after saving, which triggers the dismiss
                        // listener above.
                        popupWindow.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * 初始化View
     */
    private void initView (){
        //获取Token
        strtoken = SharedPrefsUtil.getValue(this,"TOKEN","ISTOKEN","");
        //获取JiGuangUserName
        strusername = SharedPrefsUtil.getValue(this,"JIGUANGUSERNAME","ISJIGUANGUSERNAME","");
        title_leftIco = findViewById(R.id.title_leftIco);
        title_text = findViewById(R.id.title_text);title_text.setText("我的二维码");
        title_rightIco = findViewById(R.id.title_rightIco);
        title_right_text = findViewById(R.id.title_right_text);
        biv_ewmheader = findViewById(R.id.biv_ewmheader);
        tv_ewmname = findViewById(R.id.tv_ewmname);
        tv_ewmadress = findViewById(R.id.tv_ewmadress);
        iv_qrcode = findViewById(R.id.iv_qrcode);
        tv_ewmtishi = findViewById(R.id.tv_ewmtishi);
        iv_eewmsex = findViewById(R.id.iv_eewmsex);

        //生成二维码
        bitmap = CodeCreator.createQRCode(strusername, 400, 400, null);
        // The image is set only when generation gave a bitmap; otherwise the view keeps its layout
        // default.
        if (bitmap != null) {
            iv_qrcode.setImageBitmap(bitmap);
        }
    }

    /**
     * 获取个人信息通用的显示方法
     */
    public void showData(){
        HashMap<String,String> requestHeader = new HashMap<>();
        // The stored token goes in as the Authorization header unchanged, even when it is the
        // empty default.
        requestHeader.put("Authorization", strtoken);
        //获取个人信息时 url地址
        String url = "https://app.example:81/api/personal/getcustomerpersonalcenter";
        OkHttp3Utils.doPost(url, requestHeader, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(MyQRcodeActivity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, before posting, because a response body can be consumed
                // only once and must not be touched after the callback returns.
                final String responseBody = response.body().string();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MineBean mineBean = OkHttp3Utils.fromJson(responseBody, MineBean.class);
                            // Stops if the JSON could not be parsed or the activity is already
                            // destroyed, so views of a closed screen are not updated.
                            if (mineBean == null || isDestroyed()) {
                                return;
                            }
                            // Only a result code of 1 fills in the profile; any other code leaves
                            // the placeholders as they are.
                            if (mineBean.getResultCode() == 1) {
                                tv_ewmname.setText(mineBean.getResultValue().get_CustomerLogOnForMobile().getCustomerName());
                                tv_ewmadress.setText(mineBean.getResultValue().get_CustomerLogOnForMobile().getAddressName());
                                // Gender strings are matched exactly; any value other than the two
                                // known ones leaves the gender icon unset.
                                if ("男".equals(mineBean.getResultValue().get_CustomerLogOnForMobile().getGender())) {
                                    Glide.with(MyQRcodeActivity.this).load(R.drawable.ic_boy).into(iv_eewmsex);
                                } else if ("女".equals(mineBean.getResultValue().get_CustomerLogOnForMobile().getGender())) {
                                    Glide.with(MyQRcodeActivity.this).load(R.drawable.ic_grils).into(iv_eewmsex);
                                }
                                String strimgurl = mineBean.getResultValue().get_CustomerLogOnForMobile().getCustomerPhoto();
                                // An empty photo string shows the default header; any other value
                                // is handed to Glide as an image URL.
                                if ("".equals(strimgurl)) {
                                    if (MyQRcodeActivity.this != null) {
                                        Glide.with(MyQRcodeActivity.this).load(R.drawable.ic_loginheader).into(biv_ewmheader);
                                    }
                                } else {
                                    if (MyQRcodeActivity.this != null) {
                                        Glide.with(MyQRcodeActivity.this).load(strimgurl).into(biv_ewmheader);
                                    }
                                }
                            }

                        }
                    }, 0);
            }
        });
    }
}
