/*
 * Shows a user's profile screen, either the signed-in user's own or another user's, chosen by the
 * id passed in the launching intent. initView reads the stored token and username and the intent's
 * customer id. Each onResume then calls one of two POST requests to reload the profile. Both
 * callbacks read the response body on the network thread and post the parsing and view updates
 * through a main-thread Handler. For another user, the friend state in the reply sets the action
 * button's label, and onClick uses that label to decide what the button does.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.club;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;
import com.obnenix.wy.bulaoguanjia.activitys.chat.ApplyActivity;
import com.obnenix.wy.bulaoguanjia.activitys.chat.ChatMessageActivity;
import com.obnenix.wy.bulaoguanjia.activitys.mine.PersonalhomepageActivity;
import com.obnenix.wy.bulaoguanjia.entity.mine.MyPersonalhomeBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

//他人信息的个人界面
public class PersonalprofileActivity extends AppCompatActivity implements View.OnClickListener {
    //头像
    private BGAImageView biv_xqheader;
    private TextView tv_xqname;
    private ImageView iv_xqsex;
    private TextView tv_xqnicheng;
    private TextView tv_xqqianming;
    private  TextView tv_xqadress;
    private  Button  btn_xqaddfriend;
    private  LinearLayout ll_xqaddfriend;
    private ImageView iv_xqback;
    /**
     * Session token read from shared preferences and sent as the Authorization header in both
     * profile requests.
     */
    private  String strtoken;
    /**
     * Created as a field while the activity is built on the main thread, so the Runnables posted
     * from the network callbacks run on the UI thread where views may be touched.
     */
    private Handler handler=new Handler();
    /**
     * Stored login username; onResume compares it with customerId to tell whether this profile is
     * the user's own.
     */
    private String strusername;
    private String customerId;
    /**
     * Last reply from showOtherfile; onClick reads the nickname from it when opening a chat.
     */
    private MyPersonalhomeBean myPersonalhomeBean;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalprofile);
        // initView must run first, because onResume depends on the fields it fills (strusername,
        // customerId and the views).
        initView();
        StatusBarUtils.setImage(PersonalprofileActivity.this);
    }

    /**
     * Hides the navigation bar by API level. Levels 12 to 18 use the hide flag alone, 19 and above
     * add immersive sticky so the bar hides again after a swipe reveals it, and level 11 or lower
     * changes nothing.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键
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
        // Runs on every resume rather than once in onCreate, so the bars are hidden again and the
        // profile is fetched anew after returning from a chat, apply or homepage screen.
        hideBottomUIMenu();
        // If the stored username equals the intent's CustomerId, the own-profile request is used;
        // any other id fetches that user's profile and friend state.
        if(strusername.equals(customerId)){
            showMineFile();
        }else {
            showOtherfile();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //到他人的个人主页
            case R.id.biv_xqheader:
                // Stores the viewed customer id in preferences before opening the homepage, in
                // addition to passing it as an extra.
                SharedPrefsUtil.putValue(this, "OTHERCSID","ISOTHERCSID",customerId);
                Intent intentxq=new Intent(this, PersonalhomepageActivity.class);
                intentxq.putExtra("CustomerId",customerId);
                startActivity(intentxq);
                break;
            case R.id.btn_xqaddfriend:
                //进行添加好友
                if("发消息".equals(btn_xqaddfriend.getText().toString())){
                    Intent intent=new Intent(this,ChatMessageActivity.class);
                    // showOtherfile sets the send-message label only right after it assigns
                    // myPersonalhomeBean, so the nickname comes from that latest reply.
                    String strname= myPersonalhomeBean.getResultValue().get_CustomerLogOnForMobile().getNickName();
                    intent.putExtra("title",strname);
                    intent.putExtra("usename",customerId);
                    startActivity(intent);
                }else if("添加好友".equals(btn_xqaddfriend.getText().toString())){
                    Intent intent=new Intent(this, ApplyActivity.class);
                    intent.putExtra("customerId",customerId);
                    startActivity(intent);
                }
                break;
            case R.id.iv_xqback:
                //返回键
                finish();
                break;
        }
    }

    private void initView() {
        // Both preference reads default to an empty string when nothing is stored.
        strtoken= SharedPrefsUtil.getValue(this,"TOKEN","ISTOKEN","");
        strusername= SharedPrefsUtil.getValue(this,"JIGUANGUSERNAME","ISJIGUANGUSERNAME","");
        // The id of the profile to show; the caller must pass it as the CustomerId extra.
        customerId = getIntent().getStringExtra("CustomerId");

        tv_xqname = (TextView) findViewById(R.id.tv_xqname);
        iv_xqsex = (ImageView) findViewById(R.id.iv_xqsex);
        tv_xqnicheng = (TextView) findViewById(R.id.tv_xqnicheng);
        tv_xqqianming = (TextView) findViewById(R.id.tv_xqqianming);
        tv_xqadress = (TextView) findViewById(R.id.tv_xqadress);
        btn_xqaddfriend = (Button) findViewById(R.id.btn_xqaddfriend);
        ll_xqaddfriend = (LinearLayout) findViewById(R.id.ll_xqaddfriend);
        btn_xqaddfriend.setOnClickListener(this);
        //头像
        biv_xqheader = (BGAImageView) findViewById(R.id.biv_xqheader);
        biv_xqheader.setOnClickListener(this);
        iv_xqback = (ImageView) findViewById(R.id.iv_xqback);
        iv_xqback.setOnClickListener(this);

    }
        //我的界面信息
    public void showMineFile() {
        HashMap<String, String> headParams = new HashMap<>();
        headParams.put("Authorization", strtoken);
        OkHttp3Utils.doPost("https://www.app-server.example:81/api/personal/getcustomerpersonalcenter", headParams, new okhttp3.Callback() {
            // Holds the response text so the posted Runnable, which runs later on the main thread,
            // can read it.
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(PersonalprofileActivity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the OkHttp thread, since reading it is blocking I/O;
                // only parsing and view work move to the main thread.
                body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MyPersonalhomeBean myPersonalhomeBean = OkHttp3Utils.fromJson(body, MyPersonalhomeBean.class);
                        // Skips the update if parsing gave null or the activity was destroyed
                        // while the request was in flight, so no views of a finished activity are
                        // touched.
                        if (myPersonalhomeBean == null || isDestroyed()) {
                            return;
                        }
                        // Only result code 1 fills the screen. Codes 0 and 3 have empty branches,
                        // and any other code falls through, so the views keep their earlier
                        // content in those cases.
                        if (myPersonalhomeBean.getResultCode() == 1) {
                            // An empty photo string loads the default header drawable; any other
                            // value is handed to Glide as the image source.
                            if("".equals(myPersonalhomeBean.getResultValue().get_CustomerLogOnForMobile().getCustomerPhoto())){
                                Glide.with(PersonalprofileActivity.this).load(R.drawable.ic_loginheader).into(biv_xqheader);
                            }else {
                                Glide.with(PersonalprofileActivity.this).load(myPersonalhomeBean.getResultValue().get_CustomerLogOnForMobile().getCustomerPhoto()).into(biv_xqheader);
                            }

                            tv_xqname.setText(myPersonalhomeBean.getResultValue().get_CustomerLogOnForMobile().getCustomerName());
                            tv_xqnicheng.setText(myPersonalhomeBean.getResultValue().get_CustomerLogOnForMobile().getNickName());
                            // A gender matching neither string leaves the sex icon as it was.
                            if("男".equals(myPersonalhomeBean.getResultValue().get_CustomerLogOnForMobile().getGender())){
                                Glide.with(PersonalprofileActivity.this).load(R.drawable.ic_boy).into(iv_xqsex);
                            }else if("女".equals(myPersonalhomeBean.getResultValue().get_CustomerLogOnForMobile().getGender())){
                                Glide.with(PersonalprofileActivity.this).load(R.drawable.ic_grils).into(iv_xqsex);
                            }
                            myPersonalhomeBean.getResultValue().get_CustomerLogOnForMobile().getPersonSignature();
                            // An empty signature clears the text so the placeholder hint shows
                            // instead.
                            if("".equals(myPersonalhomeBean.getResultValue().get_CustomerLogOnForMobile().getPersonSignature())){
                                tv_xqqianming.setText("");
                                tv_xqqianming.setHint("个性签名");
                            }else {
                                tv_xqqianming.setText(myPersonalhomeBean.getResultValue().get_CustomerLogOnForMobile().getPersonSignature());
                            }
                            btn_xqaddfriend.setVisibility(View.GONE);
                            ll_xqaddfriend.setVisibility(View.GONE);
                        } else if(myPersonalhomeBean.getResultCode()==0){

                        }else if(myPersonalhomeBean.getResultCode()==3){

                        }
                    }
                },0);

            }
        });

    }

        //其他人的个人信息
    public void showOtherfile() {
        HashMap<String,String> headersParams=new HashMap<>();
        headersParams.put("Authorization", strtoken);
        headersParams.put("customerid", customerId);
        OkHttp3Utils.doPost("https://www.app-server.example:81/api/personal/getcustomerpersonalcenternotme",headersParams, new okhttp3.Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(PersonalprofileActivity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MyPersonalhomeBean bean = OkHttp3Utils.fromJson(body, MyPersonalhomeBean.class);
                        if (bean == null || isDestroyed()) {
                            return;
                        }
                        // Saved to the field so onClick can later read the nickname for the chat
                        // screen.
                        myPersonalhomeBean = bean;
                        if (myPersonalhomeBean.getResultCode()==1) {
                            if("".equals(myPersonalhomeBean.getResultValue().get_CustomerLogOnForMobile().getCustomerPhoto())){
                                Glide.with(PersonalprofileActivity.this).load(R.drawable.ic_loginheader).into(biv_xqheader);
                            }else {
                                Glide.with(PersonalprofileActivity.this).load(myPersonalhomeBean.getResultValue().get_CustomerLogOnForMobile().getCustomerPhoto()).into(biv_xqheader);
                            }

                            tv_xqname.setText(myPersonalhomeBean.getResultValue().get_CustomerLogOnForMobile().getCustomerName());
                            tv_xqnicheng.setText(myPersonalhomeBean.getResultValue().get_CustomerLogOnForMobile().getNickName());
                            if("男".equals(myPersonalhomeBean.getResultValue().get_CustomerLogOnForMobile().getGender())){
                                Glide.with(PersonalprofileActivity.this).load(R.drawable.ic_boy).into(iv_xqsex);
                            }else if("女".equals(myPersonalhomeBean.getResultValue().get_CustomerLogOnForMobile().getGender())){
                                Glide.with(PersonalprofileActivity.this).load(R.drawable.ic_grils).into(iv_xqsex);
                            }

                            tv_xqqianming.setText(myPersonalhomeBean.getResultValue().get_CustomerLogOnForMobile().getPersonSignature());
                            if("".equals(myPersonalhomeBean.getResultValue().get_CustomerLogOnForMobile().getPersonSignature())){
                                tv_xqqianming.setText("");
                                tv_xqqianming.setHint("个性签名");
                            }else {
                                tv_xqqianming.setText(myPersonalhomeBean.getResultValue().get_CustomerLogOnForMobile().getPersonSignature());
                            }
                            // The apply state arrives as a string and is parsed to an int to pick
                            // the button state. For example "1" shows the send-message button, "2"
                            // shows the add-friend button, and "4" hides both the button and its
                            // row.
                            int keystate=Integer.parseInt(myPersonalhomeBean.getResultValue().get_CustomerLogOnForMobile().getApplyState());
                            // Values -1, 2 and 3 offer adding a friend, 0 and 4 hide the action,
                            // and 1 offers messaging. Any other value matches no case, so the
                            // button keeps the visibility and label it already had.
                            switch(keystate){
                                case -1:
                                case 2:
                                case 3:
                                    btn_xqaddfriend.setVisibility(View.VISIBLE);
                                    ll_xqaddfriend.setVisibility(View.VISIBLE);
                                    btn_xqaddfriend.setText("添加好友");
                                    break;
                                case 0:
                                case 4:
                                    btn_xqaddfriend.setVisibility(View.GONE);
                                    ll_xqaddfriend.setVisibility(View.GONE);

                                    break;
                                case 1:
                                    btn_xqaddfriend.setVisibility(View.VISIBLE);
                                    ll_xqaddfriend.setVisibility(View.VISIBLE);
                                    btn_xqaddfriend.setText("发消息");
                                    break;

                            }

                        } else if(myPersonalhomeBean.getResultCode()==0){

                        }else if(myPersonalhomeBean.getResultCode()==3){

                        }
                    }
                },0);

            }
        });

    }
}
