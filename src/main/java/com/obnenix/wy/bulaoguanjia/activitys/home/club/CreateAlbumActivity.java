/*
 * Shows a form for naming and describing a new club album and posts it to the album service
 * together with an id fetched from the server. onCreate starts the id request and binds the views.
 * onResume hides the navigation bar again and applies the saved font-size level. The create button
 * runs submit, which checks the name and posts the fields with the token and group id read from
 * preferences. Both network replies arrive on an OkHttp background thread and are passed to the
 * main-thread handler, which parses the JSON and either stores the id or shows the result, closing
 * the screen on success.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.club;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.entity.club.CreateAlbumBean;
import com.obnenix.wy.bulaoguanjia.entity.club.GUIDBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 创建相册
 */

public class CreateAlbumActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView title_leftIco;
    private TextView title_text,tv_albumname,tv_albucontext;
    private EditText ed_albumname,ed_albumcontext;
    private Button btn_createalbum;
    /**
     * Created on the main thread when the activity is built, so every Runnable posted from the
     * OkHttp callbacks runs on the UI thread, where toasts and finish may be called.
     */
    private Handler handler = new Handler();
    /**
     * guid is set only by getGUID's reply and stays null until then; strcreatealbum and strguid
     * carry raw response bodies from the background thread to the posted Runnables.
     */
    private String strtoken,gpid,strcreatealbum,guid,strguid,albumcontext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_album);
        StatusBarUtils.setImage(this);
        new TitleBuilder(CreateAlbumActivity.this)
                .setTitleText("新建相册")
                .setLeftIco(R.drawable.ic_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CreateAlbumActivity.this.finish();
                    }
                });
        // The id request is sent before the views are bound and finishes later, so the id may not
        // be set yet when the user taps create.
        getGUID();
        initView();
    }

    //隐藏底部导航栏
    protected void hideBottomUIMenu() {
        // On API 12 to 18 this only hides the navigation bar, which comes back on the next touch.
        // From API 19 the sticky immersive flag lets a swipe show it briefly before it hides
        // again.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume because user interaction clears the hide-navigation flag, so it
        // must be set again when the activity returns.
        hideBottomUIMenu();
        // Saved font-size level; the default 99 matches no branch, so the layout's own sizes stay.
        // For example, level 1 sets the title to 21sp, the labels and fields to 18sp and the
        // button to 20sp.
        int whisesize = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 99);
        if(whisesize == 0){
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            btn_createalbum.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_albumname.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            ed_albumname.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            tv_albucontext.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            ed_albumcontext.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
        }else if(whisesize == 1){
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);
            tv_albumname.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            ed_albumname.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_albucontext.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            ed_albumcontext.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            btn_createalbum.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        }else if(whisesize == 2){
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
            tv_albumname.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
            ed_albumname.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
            tv_albucontext.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
            ed_albumcontext.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
            btn_createalbum.setTextSize(TypedValue.COMPLEX_UNIT_SP,23);
        }
    }

    private void initView() {
        //token
        strtoken = SharedPrefsUtil.getValue(this,"TOKEN","ISTOKEN","");
        //gpid
        gpid = SharedPrefsUtil.getValue(this,"GPID","ISGPID","");
        title_leftIco = (ImageView)findViewById(R.id.title_leftIco);
        title_text = (TextView)findViewById(R.id.title_text);
        tv_albumname = (TextView)findViewById(R.id.tv_albumname);
        ed_albumname = (EditText)findViewById(R.id.ed_albumname);
        btn_createalbum = (Button)findViewById(R.id.btn_createalbum);
        btn_createalbum.setOnClickListener(this);
        tv_albucontext = (TextView)findViewById(R.id.tv_albucontext);
        ed_albumcontext = (EditText)findViewById(R.id.ed_albumcontext);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_createalbum:
                submit();
                break;
        }
    }

    private void submit() {
        // validate
        String albumname = ed_albumname.getText().toString().trim();
        // The name is trimmed first, so a name of only spaces counts as empty.
        if (TextUtils.isEmpty(albumname)) {
            Toast.makeText(this, "相册名称不可为空", Toast.LENGTH_SHORT).show();
            return;
        }

        albumcontext = ed_albumcontext.getText().toString().trim();
        // Length is counted in UTF-16 chars after trimming: a 50-char name passes and a 51-char
        // name is rejected. The description may be empty and has no limit here.
        if(albumname.length()>50){
            Toast.makeText(this, "相册名称长度不可大于50", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String,String> map = new HashMap<>();
        // The token goes in the same parameter map as the form fields, under the key
        // Authorization. albumproperty, albumcategory and isshow are always 1, and relationid is
        // the stored group id.
        map.put("Authorization",strtoken);
        map.put("albumname",albumname);
        map.put("albumproperty","1");
        map.put("relationid",gpid);
        map.put("albumcategory","1");
        map.put("descript",albumcontext);
        // Sends whatever guid holds at click time, which is null if getGUID has not yet succeeded.
        map.put("id",guid);
        map.put("isshow","1");
        OkHttp3Utils.doPost("https://www.albumservice.example:81/api/album/insertalbum", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(CreateAlbumActivity.this,"创建相册失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once and is read here, off the main thread; the posted
                // Runnable parses the stored string.
                strcreatealbum = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CreateAlbumBean createalbumbean = OkHttp3Utils.fromJson(strcreatealbum, CreateAlbumBean.class);
                        // If fromJson returns null for the reply, the flow ends silently with no
                        // toast.
                        if (createalbumbean == null) {
                            return;
                        }
                        int code = createalbumbean.getResultCode();
                        // Only resultCode 1 counts as success and closes the screen. Any other
                        // code shows the failure toast and leaves the form open for another try.
                        if(code ==1){
                            ToastUtil.showToast(CreateAlbumActivity.this,"创建相册成功");
                            CreateAlbumActivity.this.finish();
                        }else {
                            ToastUtil.showToast(CreateAlbumActivity.this,"创建相册失败");
                        }
                    }
                },0);
            }
        });
    }

    public void getGUID(){
        // The id endpoint takes no parameters, so the map is sent empty.
        Map<String,String> map = new HashMap<>();
        OkHttp3Utils.doPost("https://www.albumservice.example:81/api/system/makeguid", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(CreateAlbumActivity.this,"网络请求失败,请重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                strguid = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GUIDBean guidbean = OkHttp3Utils.fromJson(strguid, GUIDBean.class);
                        if (guidbean == null) {
                            return;
                        }
                        int code = guidbean.getResultCode();
                        // Only resultCode 1 stores the id. Any other code, or a null parse, leaves
                        // guid unchanged and shows no message.
                        if(code ==1){
                            guid = guidbean.getResultValue();
                        }
                    }
                },0);
            }
        });
    }
}
