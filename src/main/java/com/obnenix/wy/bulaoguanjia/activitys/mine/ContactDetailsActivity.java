/*
 * Shows one contact of the current user, fetched from the backend by the id passed in the starting
 * intent, and offers call, SMS and edit actions. onCreate builds the views and shows a loading
 * spinner, then posts the token and id. The response is parsed on the UI thread into
 * contactsDetils, which fills the labels and is later read by the edit action. A number that
 * passes isChinaPhoneLegal is labelled mobile, gets an SMS button and triggers a second lookup
 * that fills in the number's location. The call action goes through the runtime CALL_PHONE
 * permission flow before dialling.
 */
package com.obnenix.wy.bulaoguanjia.activitys.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.config.CatLoadingView;
import com.obnenix.wy.bulaoguanjia.entity.mine.ContactsDetils;
import com.obnenix.wy.bulaoguanjia.entity.mine.PhoneSearchBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ContactDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_textback;
    private TextView tv_textcontent;
    private TextView tv_textright;
    private ImageView iv_call;
    private ImageView iv_sendmessage;
    private TextView tv_phonecode;
    private TextView tv_headername;
    private TextView tv_phonename;
    private TextView tv_sjorgh;
    private TextView tv_phoneadreess;
    /**
     * Contact id read from the starting intent's "customercontactid" extra and sent with the
     * details request.
     */
    private String customercontactid;
    /**
     * Login token read from preferences, or an empty string if none is stored, and sent as the
     * Authorization value.
     */
    private String strtoken;
    private TextView tv_sleepadreess;
    private TextView tv_phoneguanxi;
    private TextView tv_phonebeizhu;
    /**
     * Null until the details response has been parsed on the UI thread. The edit action checks it
     * before use.
     */
    private ContactsDetils contactsDetils;
    /**
     * Shown in initView before the request starts. Each branch of showData's callbacks dismisses
     * it.
     */
    private CatLoadingView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_details);
        StatusBarUtils.setImage(this);
        initView();
        // Must follow initView, which sets the token and contact id that showData sends.
        showData();
    }

    //隐藏虚拟按键
    protected void hideBottomUIMenu() {
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();//隐藏虚拟按键
        //设置字体尺寸
        int whisesize = SharedPrefsUtil.getValue(ContactDetailsActivity.this, "STARTPAGE", "WHISESIZE", 88);
        if (whisesize == 0) {
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

        } else if (whisesize == 1) {
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);

        } else if (whisesize == 2) {
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);

        }
    }

    private void initView() {
        Intent intent = getIntent();
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        loadingView=new CatLoadingView();
        // The spinner is shown before any view is looked up, so it covers the whole load.
        loadingView.show(getSupportFragmentManager(),"");
        customercontactid = intent.getStringExtra("customercontactid");
        Log.e("customercontactid", customercontactid);

        iv_textback = (ImageView) findViewById(R.id.iv_textback);
        iv_textback.setOnClickListener(this);

        tv_textcontent = (TextView) findViewById(R.id.tv_textcontent);
        tv_textright = (TextView) findViewById(R.id.tv_textright);
        tv_textcontent.setText("联系人详情");
        tv_textright.setText("编辑");
        tv_textright.setOnClickListener(this);


        iv_call = (ImageView) findViewById(R.id.iv_call);
        iv_call.setOnClickListener(this);
        iv_sendmessage = (ImageView) findViewById(R.id.iv_sendmessage);
        iv_sendmessage.setOnClickListener(this);

        tv_phonecode = (TextView) findViewById(R.id.tv_phonecode);
        tv_headername = (TextView) findViewById(R.id.tv_headername);
        tv_phonename = (TextView) findViewById(R.id.tv_phonename);
        tv_sjorgh = (TextView) findViewById(R.id.tv_sjorgh);
        tv_phoneadreess = (TextView) findViewById(R.id.tv_phoneadreess);
        tv_sleepadreess = (TextView) findViewById(R.id.tv_sleepadreess);
        tv_phoneguanxi = (TextView) findViewById(R.id.tv_phoneguanxi);
        tv_phonebeizhu = (TextView) findViewById(R.id.tv_phonebeizhu);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_textback:
                finish();
                break;
            case R.id.tv_textright:
                // Tapping edit before the details have loaded, or after a response without a
                // result value, does nothing.
                if (contactsDetils == null || contactsDetils.getResultValue() == null) {
                    break;
                }
                // Hands every loaded field to the editor as extras, so the editor starts prefilled
                // without a new request.
                Intent intent = new Intent(ContactDetailsActivity.this, EditContactActivity.class);
                intent.putExtra("customercontactid", contactsDetils.getResultValue().getID());
                intent.putExtra("isdefault", contactsDetils.getResultValue().getIsDefault());
                intent.putExtra("isenable", contactsDetils.getResultValue().getIsEnable());
                intent.putExtra("customerrelation", contactsDetils.getResultValue().getCustomerRelation());
                intent.putExtra("name", contactsDetils.getResultValue().getContactName());
                intent.putExtra("sex", contactsDetils.getResultValue().getGender());
                intent.putExtra("address", contactsDetils.getResultValue().getAddress());
                intent.putExtra("CustomerRelationName", contactsDetils.getResultValue().getCustomerRelationName());//关系名
                intent.putExtra("phone", contactsDetils.getResultValue().getPhone());
                intent.putExtra("phone2", contactsDetils.getResultValue().getPhone2());
                intent.putExtra("remark", contactsDetils.getResultValue().getRemark());
                startActivity(intent);
                // Closing this screen removes it from the back stack, so going back from the
                // editor does not return to the old details.
                finish();
                break;
            case R.id.iv_call:
                // Without permission there are two paths. If the system says a rationale should be
                // shown, a toast asks for the grant and the app's settings page opens. Otherwise
                // the permission is requested with MY_PERMISSIONS_REQUEST_CALL_PHONE and the call
                // continues in onRequestPermissionsResult. With permission, the call is placed
                // straight away.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.CALL_PHONE)) {
                        Toast.makeText(this, "请授权！", Toast.LENGTH_LONG).show();
                        Intent permissionIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        permissionIntent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(permissionIntent);
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    }
                } else {
                    CallPhone(tv_phonecode.getText().toString());
                }
                break;
            case R.id.iv_sendmessage:
                // Sends the number shown on screen, which showData fills from the loaded phone
                // field.
                SendMessage(tv_phonecode.getText().toString());
                break;
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and lets the user decide, so it needs
     * no CALL_PHONE permission.
     */
    public void diallPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    //权限
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    /**
     * ACTION_CALL places the call immediately, which is why the click handler checks CALL_PHONE
     * first.
     */
    private void CallPhone(String phoneNum) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested, so only the first result is checked. A denial or an
        // empty result array leaves the screen unchanged.
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            CallPhone(tv_phonecode.getText().toString());
        }
    }

    /**
     * An smsto URI opens a messaging app addressed to the number. The sms_body extra starts the
     * draft empty.
     */
    private void SendMessage(String smsNum) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("smsto:" + smsNum));
        intent.putExtra("sms_body", "");
        startActivity(intent);
    }


    public void showData() {
        HashMap<String, String> maoData = new HashMap<>();
        maoData.put("Authorization", strtoken);
        maoData.put("customercontactid", customercontactid);
        // View work from the callbacks is posted with runOnUiThread, because views may only be
        // touched on the UI thread.
        OkHttp3Utils.doPost("https://www.app-backend.example:81/api/contact/getcustomercontactvalue", maoData, new Callback() {
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                ContactDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingView.dismiss();
                    }
                });
                ToastUtil.showToast(ContactDetailsActivity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in a field for the Runnable below.
                responseBody = response.body().string();

                ContactDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        contactsDetils = OkHttp3Utils.fromJson(responseBody, ContactsDetils.class);
                        if (contactsDetils == null) {
                            loadingView.dismiss();
                            return;
                        }
                        // Result code 1 is treated as success and any other code shows the
                        // server's message. A response that fromJson cannot turn into a bean only
                        // dismisses the spinner.
                        if (contactsDetils.getResultCode() == 1) {
                            loadingView.dismiss();
                            tv_phonename.setText(contactsDetils.getResultValue().getContactName());
                            // The first character of the name becomes the avatar text, so a name
                            // like "张三" shows "张".
                            String headerName = contactsDetils.getResultValue().getContactName().substring(0, 1);
                            tv_headername.setText(headerName);
                            tv_phonecode.setText(contactsDetils.getResultValue().getPhone());
                            // Numbers passing isChinaPhoneLegal are labelled "手机" and get the SMS
                            // button and a location lookup. All others are labelled "固话" and the
                            // SMS button is hidden, since a landline cannot receive texts.
                            if (isChinaPhoneLegal(contactsDetils.getResultValue().getPhone())) {
                                tv_sjorgh.setText("手机");
                                iv_sendmessage.setVisibility(View.VISIBLE);
                                phoneCodeSearch(contactsDetils.getResultValue().getPhone());
                            } else {
                                tv_sjorgh.setText("固话");
                                iv_sendmessage.setVisibility(View.GONE);
                            }
                            tv_phoneguanxi.setText(contactsDetils.getResultValue().getCustomerRelationName());
                            tv_sleepadreess.setText(contactsDetils.getResultValue().getAddress());
                            tv_phonebeizhu.setText(contactsDetils.getResultValue().getRemark());
                        } else {
                            loadingView.dismiss();
                            ToastUtil.showToast(ContactDetailsActivity.this, contactsDetils.getMessage());
                        }
                    }
                });
            }
        });

    }

    /**
     * Looks up where a mobile number is registered and writes the location into tv_phoneadreess. A
     * failed request is only logged and leaves that label as it was.
     */
    public void phoneCodeSearch(String number) {
        LinkedHashMap<String, String> twoData = new LinkedHashMap<>();
        twoData.put("tel", number);
        OkHttp3Utils.doGet("http://mobsec-dianhua.baidu.com/dianhua_api/open/location?tel=" + number, new Callback() {
            private String body;
            private String s;

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAGGG", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body = response.body().string();
                // the response is keyed by the queried number; map it onto the fixed key the bean expects
                s = body.replace("" + number, "15943259645");
                ContactDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PhoneSearchBean phoneSearchBean = OkHttp3Utils.fromJson(s, PhoneSearchBean.class);
                        // Any missing level of the parsed reply ends here and leaves the location
                        // label blank.
                        if (phoneSearchBean == null || phoneSearchBean.getResponse() == null
                                || phoneSearchBean.getResponse().get_$15943259645() == null) {
                            return;
                        }
                        tv_phoneadreess.setText(phoneSearchBean.getResponse().get_$15943259645().getLocation());
                    }
                });
            }
        });
    }
    /**
     * Requires exactly 11 characters: a three-character prefix from the listed groups, followed by
     * eight digits. For example, "13800000000" matches 13[0-9] plus eight digits and returns true.
     * "01012345678" fails on its first character.
     */
    public static boolean isChinaPhoneLegal(String str) {
        String regExp = "^((13[0-9])|(15[^4])|(166)|(17[0-8])|(18[0-9])|(19[8-9])|(147)|(145))\\d{8}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(str);
        return m.matches();
    }
}
