/*
 * Shows one spinal-adjustment check record, fetched from the server by its id. onCreate has
 * initView read the record id from the launching Intent and the saved token, and bind the label
 * and value TextViews. It then calls SpinalDataDetils, which posts the token and id to the server.
 * The response body is read in the network callback and passed through the field Handler, which
 * parses it and fills each value view with a reading followed by a degree sign. onResume hides the
 * navigation bar and resizes every label and value from a saved font-size choice, so a changed
 * setting takes effect each time the screen comes back to the front.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.health;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.entity.health.SpinalTiaoLiBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Implements View.OnClickListener so the TitleBuilder in onCreate can register the activity itself
 * as the back-icon listener.
 */
public class SpinalTiaoLiDeatilsActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Bound in initView but never read here; clicks on the view with this id reach onClick through
     * the listener that TitleBuilder installs.
     */
    private ImageView title_leftIco;
    /**
     * Most names come in pairs: a label view, and a view whose name ends in "value" that receives
     * one reading from the record. Each label is resized with its value in onResume, but only the
     * value views get new text in the response handler.
     */
    private TextView title_text,it_jzdetiltime,zj_jianzuo,zj_jianzuovalue,zj_jianyou,zj_jianyouvalue,
            zj_pengzuo,zj_pengzuovalue,zj_pengyou,zj_pengyouvalue,
            zj_tuizuo,zj_tuizuovalue,zj_tuiyou,zj_tuiyouvalue,
            zj_tuozou,zj_tuozouvalue,zj_tuoyou,zj_tuoyouvalue,
            zj_dizuizuo,zj_dizuizuovalue,zj_dizuiyou,zj_dizuiyouvalue,
            zj_weizuo,zj_weizuovalue,zj_weiyou,zj_weiyouvalue,
            zj_quqian,zj_quqianvalue,zj_quhou,zj_quhouvalue,zj_quzuo,zj_quzuovalue,zj_quyou,zj_quyouvalue,
            zj_jiqian,zj_jiqianvalue,zj_jihou,zj_jihouvalue,
            zj_huaiqian,zj_huaiqianvalue,zj_huaihou,zj_huaihouvalue,zj_huaizuo,zj_huaizuovalue,zj_huaiyou,zj_huaiyouvalue;
    /**
     * Created while the activity is being constructed, on the main thread, so it is bound to the
     * main looper; runnables posted from the network callback therefore run where touching views
     * is allowed.
     */
    private Handler handler=new Handler();
    /**
     * strtoken and id are both filled by initView and read later by SpinalDataDetils, so initView
     * must run before the request is sent.
     */
    private String strtoken,id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initView, because findViewById returns null until the
        // layout is inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spinal_tiao_li_deatils);
        // Has to run before SpinalDataDetils: the call on the next lines but one passes the id
        // field, and the request reads strtoken, both of which are set here.
        initView();
        StatusBarUtils.setImage(this);
        // Passing this as the left-icon listener is what routes a tap on the back icon into
        // onClick.
        new TitleBuilder(this).setLeftIco(R.drawable.ic_back).setTitleText("脊柱调整检测详情")
                .setLeftIcoListening(this);
        // Sends the request once per creation, so returning to the screen through onResume does
        // not reload the record.
        SpinalDataDetils(id);
    }

    private void initView() {
        // Uses the Intent extra named "id". If the caller did not supply it, this is null, and the
        // null is put into the request map unchanged.
        id=getIntent().getStringExtra("id");
        // Reads key "ISTOKEN" from the "TOKEN" preference store, falling back to an empty string
        // when no token has been saved.
        strtoken= SharedPrefsUtil.getValue(this,"TOKEN","ISTOKEN","");
        title_leftIco=(ImageView)findViewById(R.id.title_leftIco);
        title_text=(TextView)findViewById(R.id.title_text);
        it_jzdetiltime=(TextView)findViewById(R.id.it_jzdetiltime);
        zj_jianzuo=(TextView)findViewById(R.id.zj_jianzuo);
        zj_jianzuovalue=(TextView)findViewById(R.id.zj_jianzuovalue);
        zj_jianyou=(TextView)findViewById(R.id.zj_jianyou);
        zj_jianyouvalue=(TextView)findViewById(R.id.zj_jianyouvalue);
        zj_pengzuo=(TextView)findViewById(R.id.zj_pengzuo);
        zj_pengzuovalue=(TextView)findViewById(R.id.zj_pengzuovalue);
        zj_pengyou=(TextView)findViewById(R.id.zj_pengyou);
        zj_pengyouvalue=(TextView)findViewById(R.id.zj_pengyouvalue);
        zj_tuizuo=(TextView)findViewById(R.id.zj_tuizuo);
        zj_tuizuovalue=(TextView)findViewById(R.id.zj_tuizuovalue);
        zj_tuiyou=(TextView)findViewById(R.id.zj_tuiyou);
        zj_tuiyouvalue=(TextView)findViewById(R.id.zj_tuiyouvalue);
        zj_tuozou=(TextView)findViewById(R.id.zj_tuozou);
        zj_tuozouvalue=(TextView)findViewById(R.id.zj_tuozouvalue);
        zj_tuoyou=(TextView)findViewById(R.id.zj_tuoyou);
        zj_tuoyouvalue=(TextView)findViewById(R.id.zj_tuoyouvalue);
        zj_dizuizuo=(TextView)findViewById(R.id.zj_dizuizuo);
        zj_dizuizuovalue=(TextView)findViewById(R.id.zj_dizuizuovalue);
        zj_dizuiyou=(TextView)findViewById(R.id.zj_dizuiyou);
        zj_dizuiyouvalue=(TextView)findViewById(R.id.zj_dizuiyouvalue);
        zj_weizuo=(TextView)findViewById(R.id.zj_weizuo);
        zj_weizuovalue=(TextView)findViewById(R.id.zj_weizuovalue);
        zj_weiyou=(TextView)findViewById(R.id.zj_weiyou);
        zj_weiyouvalue=(TextView)findViewById(R.id.zj_weiyouvalue);
        zj_quqian=(TextView)findViewById(R.id.zj_quqian);
        zj_quqianvalue=(TextView)findViewById(R.id.zj_quqianvalue);
        zj_quhou=(TextView)findViewById(R.id.zj_quhou);
        zj_quhouvalue=(TextView)findViewById(R.id.zj_quhouvalue);
        zj_quzuo=(TextView)findViewById(R.id.zj_quzuo);
        zj_quzuovalue=(TextView)findViewById(R.id.zj_quzuovalue);
        zj_quyou=(TextView)findViewById(R.id.zj_quyou);
        zj_quyouvalue=(TextView)findViewById(R.id.zj_quyouvalue);
        // The jiqian and jihou pairs have Chinese comments naming knee flexion and extension; the
        // huaiqian pairs below them name the ankle.
        zj_jiqian=(TextView)findViewById(R.id.zj_jiqian);//膝关节屈伸度数
        zj_jiqianvalue=(TextView)findViewById(R.id.zj_jiqianvalue);
        zj_jihou=(TextView)findViewById(R.id.zj_jihou);//膝关节屈伸度数
        zj_jihouvalue=(TextView)findViewById(R.id.zj_jihouvalue);
        zj_huaiqian=(TextView)findViewById(R.id.zj_huaiqian);//踝关节 屈伸度数
        zj_huaiqianvalue=(TextView)findViewById(R.id.zj_huaiqianvalue);
        zj_huaihou=(TextView)findViewById(R.id.zj_huaihou);
        zj_huaihouvalue=(TextView)findViewById(R.id.zj_huaihouvalue);
        zj_huaizuo=(TextView)findViewById(R.id.zj_huaizuo);
        zj_huaizuovalue=(TextView)findViewById(R.id.zj_huaizuovalue);
        zj_huaiyou=(TextView)findViewById(R.id.zj_huaiyou);
        zj_huaiyouvalue=(TextView)findViewById(R.id.zj_huaiyouvalue);
    }

    @Override
    public void onClick(View v) {
        // Only the title back icon is handled; a click from any other view falls through the
        // switch and does nothing.
        switch (v.getId()){
            case R.id.title_leftIco:
                finish();
                break;
        }
    }

    /**
     * Called from onResume rather than onCreate, so the bar is hidden again each time the activity
     * returns to the foreground.
     */
    protected void hideBottomUIMenu() {
        // Versions 12 to 18 only hide the navigation bar. On those versions the bar comes back at
        // the first touch and stays until the next onResume. Version 11 and below match neither
        // branch and are left as they are.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // Adding IMMERSIVE_STICKY lets a swipe show the bars briefly; the system then hides
            // them again without the app having to do anything.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();
        // The saved size choice uses key "WHISESIZE" in the "STARTPAGE" store. The default of 99
        // matches none of the branches below, so if nothing is saved the sizes set in the layout
        // stay as they are.
        int value = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 99);
        // Setting 0 is the smallest: the title gets 18sp, and the time, every label and every
        // value get 16sp.
        if (value == 0) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            it_jzdetiltime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_jianzuovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_jianyouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_pengzuovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_pengyouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_tuizuovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_tuiyouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_tuozouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_tuoyouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_dizuizuovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_dizuiyouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_weizuovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_weiyouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_quqianvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_quhouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_quzuovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_quyouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_jihouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_jiqianvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            zj_huaiqianvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_huaihouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_huaizuovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_huaiyouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            zj_jianzuo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_jianyou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_pengzuo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_pengyou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_tuizuo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_tuiyou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_tuozou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_tuoyou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_dizuizuo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_dizuiyou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_weizuo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_weiyou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_quqian.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_quhou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_quzuo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_quyou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_huaiqian.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_huaihou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_huaizuo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_huaiyou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_jiqian.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            zj_jihou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if(value==1){
            // Setting 1: the title is 22sp and every other text is 18sp; for example, the
            // shoulder-left value and its label both become 18sp.
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            it_jzdetiltime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_jianzuovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_jianyouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_pengzuovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_pengyouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_tuizuovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_tuiyouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_tuozouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_tuoyouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_dizuizuovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_dizuiyouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_weizuovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_weiyouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_quqianvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_quhouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_quzuovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_quyouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_huaiqianvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_huaihouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_huaizuovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_huaiyouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            zj_jianzuo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_jianyou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_pengzuo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_pengyou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_tuizuo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_tuiyou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_tuozou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_tuoyou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_dizuizuo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_dizuiyou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_weizuo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_weiyou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_quqian.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_quhou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_quzuo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_quyou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_huaiqian.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_huaihou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_huaizuo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_huaiyou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_jihouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_jiqianvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_jiqian.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            zj_jihou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        }else if(value==2){
            // Setting 2 is the largest: the title is 24sp and all other text is 20sp. Any value
            // other than 0, 1 or 2 leaves the sizes from an earlier resume in place.
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            it_jzdetiltime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_jianzuovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_jianyouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_pengzuovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_pengyouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_tuizuovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_tuiyouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_tuozouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_tuoyouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_dizuizuovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_dizuiyouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_weizuovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_weiyouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_quqianvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_quhouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_quzuovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_quyouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_huaiqianvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_huaihouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_huaizuovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_huaiyouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

            zj_jianzuo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_jianyou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_pengzuo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_pengyou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_tuizuo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_tuiyou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_tuozou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_tuoyou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_dizuizuo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_dizuiyou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_weizuo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_weiyou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_quqian.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_quhou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_quzuo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_quyou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_huaiqian.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_huaihou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_huaizuo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_huaiyou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_jihouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_jiqianvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_jiqian.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            zj_jihou.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
    }
    /***
     *脊柱调整检测详情
     */
    public void SpinalDataDetils(String id){
        // Puts the token and the record id into one map for OkHttp3Utils.doPost; how doPost places
        // each entry in the request is decided inside that helper.
        HashMap<String,String> map=new HashMap<>();
        map.put("Authorization",strtoken);
        map.put("jizhutiaohengid",id);
        OkHttp3Utils.doPost("https://api.example:81/api/health/getuserhealthjizhutiaohengcheckbyid", map, new Callback() {
            // Kept as a field of the callback so the Runnable posted from onResponse can read the
            // body after the method has stored it.
            private String responseBody;
            @Override
            public void onFailure(Call call, IOException e) {
                // Only shows a network-error toast. There is no retry, and the value views keep
                // whatever text the layout gave them.
                ToastUtil.showToast(SpinalTiaoLiDeatilsActivity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory and can be consumed only once, so the
                // result is saved here before the work moves to the handler.
                responseBody=response.body().string();
                // A delay of 0 queues the Runnable at once on the handler's main-thread looper;
                // the network callback thread itself never touches a view.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Parsing happens inside the Runnable, so the JSON is decoded on the main
                        // thread after the body has arrived.
                        SpinalTiaoLiBean spinalTiaoLiBean = OkHttp3Utils.fromJson(responseBody, SpinalTiaoLiBean.class);
                        // A body that cannot be parsed ends the work silently, with no toast,
                        // leaving the screen unfilled.
                        if (spinalTiaoLiBean == null) {
                            return;
                        }
                        // Code 1 is treated as success. Codes 0 and 3 get their own toasts below,
                        // and any other code is ignored with no feedback.
                        if(spinalTiaoLiBean.getResultCode()==1){
                            // Guards the get(0) below: a null result, a null list or an empty list
                            // all show the no-data toast instead of throwing.
                            if (spinalTiaoLiBean.getResultValue() == null || spinalTiaoLiBean.getResultValue().getJizhutiaohengChecks() == null
                                    || spinalTiaoLiBean.getResultValue().getJizhutiaohengChecks().isEmpty()){
                                ToastUtil.showToast(SpinalTiaoLiDeatilsActivity.this, "暂无数据");
                                return;
                            }
                            // Only the first check in the list is shown; any further entries
                            // returned for this id are ignored.
                            SpinalTiaoLiBean.ResultValueBean.JizhutiaohengChecksBean innerdata = spinalTiaoLiBean.getResultValue().getJizhutiaohengChecks().get(0);
                            // The time is shown exactly as the server sent it, prefixed with the
                            // Chinese label for check time, and is not reformatted.
                            it_jzdetiltime.setText("检测时间："+innerdata.getCreateTime());
                            // Each reading is joined to a degree sign by string concatenation; a
                            // getter returning 3 shows "3°". The lines that follow pair each
                            // left/right or front/back getter with the value view of the same
                            // position.
                            zj_jianzuovalue.setText(innerdata.getShoulderL()+"°");
                            zj_jianyouvalue.setText(innerdata.getShoulderR()+"°");
                            zj_pengzuovalue.setText(innerdata.getPelvisL()+"°");
                            zj_pengyouvalue.setText(innerdata.getPelvisR()+"°");
                            zj_tuizuovalue.setText(innerdata.getLegL()+"°");
                            zj_tuiyouvalue.setText(innerdata.getLegR()+"°");
                            zj_tuozouvalue.setText(innerdata.getBackL()+"°");
                            zj_tuoyouvalue.setText(innerdata.getBackR()+"°");
                            zj_dizuizuovalue.setText(innerdata.getDizhuiL()+"°");
                            zj_dizuiyouvalue.setText(innerdata.getDizhuiR()+"°");
                            zj_weizuovalue.setText(innerdata.getWeizhuiL()+"°");
                            zj_weiyouvalue.setText(innerdata.getWeizhuiR()+"°");
                            zj_quqianvalue.setText(innerdata.getShengliquduF()+"°");
                            zj_quhouvalue.setText(innerdata.getShengliquduB()+"°");
                            zj_quzuovalue.setText(innerdata.getShengliquduL()+"°");
                            zj_quyouvalue.setText(innerdata.getShengliquduR()+"°");
                            // The knee readings come from the Xiguanjie getters, front into jiqian
                            // and back into jihou, matching the Chinese comments in initView.
                            zj_jiqianvalue.setText(innerdata.getXiguanjieF()+"°");
                            zj_jihouvalue.setText(innerdata.getXiguanjieB()+"°");
                            zj_huaiqianvalue.setText(innerdata.getHuaiguanjieF()+"°");
                            zj_huaihouvalue.setText(innerdata.getHuaiguanjieB()+"°");
                            zj_huaizuovalue.setText(innerdata.getHuaiguanjieL()+"°");
                            zj_huaiyouvalue.setText(innerdata.getHuaiguanjieR()+"°");
                        }else if(spinalTiaoLiBean.getResultCode()==0){
                            // Code 0 shows the same no-data message as an empty list, so the user
                            // cannot tell the two cases apart.
                            ToastUtil.showToast(SpinalTiaoLiDeatilsActivity.this, "暂无数据");
                        }else if(spinalTiaoLiBean.getResultCode()==3){
                            // Code 3 shows a login-expired message asking the user to log in
                            // again. The activity stays open and no login screen is started from
                            // here.
                            ToastUtil.showToast(SpinalTiaoLiDeatilsActivity.this, "登录已过期，请重新登录");
                        }
                    }
                },0);
            }
        });
    }
}
