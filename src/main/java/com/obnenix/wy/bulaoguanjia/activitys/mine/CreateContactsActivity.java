/*
 * Shows a form for creating a contact and sends it to the server when the user taps save. initView
 * reads the stored token, binds the views and starts the relation request. That request's reply is
 * parsed through the main-thread handler into relationsBeanList. The relation dialog opens only
 * once that list exists, and a picked entry fills customerrelation and the relation label. submit
 * checks the fields in a fixed order, posts them, and closes the screen on result code 1. onResume
 * re-hides the navigation bar and reapplies the saved title text size each time the screen
 * returns.
 */
package com.obnenix.wy.bulaoguanjia.activitys.mine;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.adapters.mine.RelationListAdapter;
import com.obnenix.wy.bulaoguanjia.entity.club.ClubApplyforBean;
import com.obnenix.wy.bulaoguanjia.entity.mine.RelationBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Handles its own clicks: onClick switches on the view id, so every listener set in initView and
 * the save label all lead to that one method.
 */
public class CreateContactsActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_textback,iv_add, iv_adddelteone, iv_adddeltetwo;
    private LinearLayout  ll_sexselcet, ll_addlianxi, ll_addlianxitwo;
    private LinearLayout ll_selcetman,ll_selcetwoman;
    private TextView  tv_textcontent, tv_textright, tv_addheader, tv_addsex, tv_addguanxi;
    private EditText ed_addlianxiname, ed_addphoneone, ed_addphonetwo, ed_add_adress, ed_addbeizhu;
    /**
     * Created while the activity is constructed, so it posts to the main looper; the relation
     * callback uses it to hand parsed data back to the UI thread.
     */
    private Handler handler = new Handler();
    private ListView al_relationlist;
    /**
     * Stays null until the relation request returns result code 1; the relation dialog checks for
     * null before using it.
     */
    private List<RelationBean.ResultValueBean.CustomerRelationsBean> relationsBeanList;
    private String strtoken;
    /**
     * Set only when an item is picked in the relation dialog, and sent as the customerrelation
     * field on save.
     */
    private String customerrelation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_contacts);
        initView();
        StatusBarUtils.setImage(this);
    }
    /**
     * 隐藏虚拟按键
     */
    protected void hideBottomUIMenu(){
        // API 12 to 18 only hide the navigation bar. From API 19 the immersive sticky flag is
        // added, so a swipe shows the bar for a moment and it hides again. On API 11 and lower
        // nothing is changed.
        if(Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19){
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();
        // The default 99 matches no branch, so without a saved choice the layout's sizes stay. For
        // example, a stored 1 gives a 21sp title and a 19sp save label.
        int s = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 99);
        if (s == 0) {
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
        } else if (s == 1) {
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
        } else if (s == 2) {
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP,23);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        }
    }

    private void initView() {
        // The token must be read before getcustomerrelation at the end of this method, because
        // that request sends it.
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        iv_textback = (ImageView) findViewById(R.id.iv_textback);
        iv_textback.setOnClickListener(this);
        tv_textcontent = (TextView) findViewById(R.id.tv_textcontent);
        tv_textright = (TextView) findViewById(R.id.tv_textright);
        tv_textright.setOnClickListener(this);
        tv_textcontent.setText("新建联系人");
        tv_textright.setText("保存");
        ll_sexselcet = (LinearLayout) findViewById(R.id.ll_sexselcet);
        ll_sexselcet.setOnClickListener(this);
        tv_addheader = (TextView) findViewById(R.id.tv_addheader);
        ed_addlianxiname = (EditText) findViewById(R.id.ed_addlianxiname);
        tv_addsex = (TextView) findViewById(R.id.tv_addsex);
        iv_add = (ImageView) findViewById(R.id.iv_add);
        iv_add.setOnClickListener(this);
        iv_adddelteone = (ImageView) findViewById(R.id.iv_adddelteone);
        iv_adddelteone.setOnClickListener(this);
        ed_addphoneone = (EditText) findViewById(R.id.ed_addphoneone);
        ll_addlianxi = (LinearLayout) findViewById(R.id.ll_addlianxi);
        iv_adddeltetwo = (ImageView) findViewById(R.id.iv_adddeltetwo);
        iv_adddeltetwo.setOnClickListener(this);
        ed_addphonetwo = (EditText) findViewById(R.id.ed_addphonetwo);
        ll_addlianxitwo = (LinearLayout) findViewById(R.id.ll_addlianxitwo);
        ed_add_adress = (EditText) findViewById(R.id.ed_add_adress);
        tv_addguanxi = (TextView) findViewById(R.id.tv_addguanxi);
        tv_addguanxi.setOnClickListener(this);
        ed_addbeizhu = (EditText) findViewById(R.id.ed_addbeizhu);
        // The relation list is fetched as soon as the views exist, so it is usually ready before
        // the user opens the relation dialog.
        getcustomerrelation();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_textback:
                finish();
                break;
            case R.id.tv_textright:
                submit();
                break;
            case R.id.ll_sexselcet://性别选择
                // A new dialog is inflated on each tap. Its two row listeners close over this
                // instance a, so each choice updates tv_addsex and dismisses only its own dialog.
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                final View view = LayoutInflater.from(this).inflate(R.layout.sexselect_ad, null);
                ll_selcetman = view.findViewById(R.id.ll_selcetman);
                ll_selcetwoman = view.findViewById(R.id.ll_selcetwoman);

                builder.setView(view);
                builder.setCancelable(true);
                final AlertDialog a = builder.create();
                a.show();
                ll_selcetman.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showToast(CreateContactsActivity.this, "男");
                        tv_addsex.setText("男");
                        a.dismiss();
                    }
                });
                ll_selcetwoman.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showToast(CreateContactsActivity.this, "女");
                        tv_addsex.setText("女");
                        a.dismiss();
                    }
                });
                break;
            case R.id.iv_add:
                // Reveals the single extra phone row; tapping again while it is visible does
                // nothing, so at most two numbers can be entered.
                if (ll_addlianxitwo.getVisibility() == View.GONE) {
                    ll_addlianxitwo.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_adddelteone:
                // Deleting the first number while the second row is shown moves the second number
                // up into the first field, then clears and hides the second row. This keeps phone1
                // as the filled field. With only one row shown the tap does nothing.
                if (ll_addlianxitwo.getVisibility() == View.VISIBLE) {
                    ed_addphoneone.setText(ed_addphonetwo.getText().toString());
                    ed_addphonetwo.setText("");
                    ll_addlianxitwo.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_adddeltetwo:
                // Clears the second number before hiding its row, so a hidden row sends an empty
                // phone2 and skips its length check.
                ed_addphonetwo.setText("");
                ll_addlianxitwo.setVisibility(View.GONE);

                break;
            case R.id.tv_addguanxi:
                // The list arrives asynchronously, so a tap before a successful reply, or after a
                // failure or error code, opens nothing.
                if (relationsBeanList == null) {
                    break;
                }
                final AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                View view1 = LayoutInflater.from(this).inflate(R.layout.alrelationselect, null);
                al_relationlist = view1.findViewById(R.id.al_relationlist);
                RelationListAdapter adapter = new RelationListAdapter(this, relationsBeanList);
                al_relationlist.setAdapter(adapter);
                builder1.setView(view1);
                builder1.setCancelable(true);
                final AlertDialog b = builder1.create();
                b.show();
                // position indexes relationsBeanList directly, which is the same list handed to
                // the adapter, so row and entry line up.
                al_relationlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The ID is kept for submit, while the label shows the item name; submit
                        // checks that label, not this field.
                        customerrelation = relationsBeanList.get(position).getID();
                        Log.e("aa",relationsBeanList.get(position).getID());
                        tv_addguanxi.setText(relationsBeanList.get(position).getItemName());
                        b.dismiss();
                    }
                });
                break;
        }
    }
    //点击保存时进行提交
    private void submit() {
        // Each check in turn shows a toast and stops at the first failure; nothing is sent unless
        // every check passes.
        String name = ed_addlianxiname.getText().toString().trim();
        if (TextUtils.isEmpty(name)){
            Toast.makeText(this, "联系人姓名不可为空", Toast.LENGTH_SHORT).show();
        }else {
            String phone1 = ed_addphoneone.getText().toString().trim();
            if (TextUtils.isEmpty(phone1)){
                Toast.makeText(this, "请填写联系人手机号", Toast.LENGTH_SHORT).show();
            }else {
                String phone2 = ed_addphonetwo.getText().toString().trim();
                String adress = ed_add_adress.getText().toString().trim();
                String remark = ed_addbeizhu.getText().toString().trim();
                // Trimmed numbers must be 8 to 11 characters, inclusive. "1234567" (7) is rejected
                // and "12345678" (8) passes. phone2 is optional: empty skips the check, otherwise
                // the same range applies.
                if (phone1.length() < 8 || phone1.length() > 11){
                    Toast.makeText(this, "电话号码有误", Toast.LENGTH_SHORT).show();
                }else if (!"".equals(phone2) && (phone2.length() < 8 || phone2.length() > 11)){
                    Toast.makeText(this, "电话号码有误", Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(tv_addguanxi.getText().toString())){
                    Toast.makeText(this, "请选择用户关系", Toast.LENGTH_SHORT).show();
                }else {
                    // birthday and papersnum are always sent empty. gender is whatever tv_addsex
                    // currently displays, chosen or not.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("Authorization", strtoken);
                    map.put("contactname", name);
                    map.put("gender", tv_addsex.getText().toString());
                    map.put("birthday","");
                    map.put("papersnum", "");
                    map.put("customerrelation", customerrelation);
                    map.put("address", adress);
                    map.put("phone", phone1);
                    map.put("phone2", phone2);
                    map.put("remark", remark);
                    OkHttp3Utils.doPost("https://www.app.example:81/api/contact/addcustomercontact", map, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            ToastUtil.showToast(CreateContactsActivity.this, "网络错误");
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body is read once as a string; a body that fromJson cannot turn
                            // into a bean gives null, and the reply is then ignored without any
                            // message.
                            String responseBody = response.body().string();
                            ClubApplyforBean applyforBean = OkHttp3Utils.fromJson(responseBody, ClubApplyforBean.class);
                            if (applyforBean == null) {
                                return;
                            }
                            // Result code 1 closes the screen; any other code shows the server's
                            // message and leaves the form for correction.
                            if (applyforBean.getResultCode() == 1){
                                finish();
                            }else {
                                ToastUtil.showToast(CreateContactsActivity.this, applyforBean.getMessage());
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 获取用户关系数据
     */
    public void getcustomerrelation(){
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        map.put("typecode", "WithMemberRelation");
        OkHttp3Utils.doPost("https://www.app.example:81/api/contact/getcustomerrelation", map, new Callback() {
            // Kept as a field of the callback so the Runnable below can read the body after
            // onResponse has stored it.
            String responseBody;
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(CreateContactsActivity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                responseBody = response.body().string();
                // A zero delay still queues the parse and assignment on the main looper, so
                // relationsBeanList is written on the same thread where onClick reads it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RelationBean relationBean = OkHttp3Utils.fromJson(responseBody, RelationBean.class);
                        if (relationBean == null) {
                            return;
                        }
                        if (relationBean.getResultCode() == 1){
                            // Replaces the list wholesale; relation dialogs opened later build
                            // their adapter from this new list.
                            relationsBeanList = relationBean.getResultValue().getCustomerRelations();
                        }else {
                            ToastUtil.showToast(CreateContactsActivity.this, relationBean.getMessage());
                        }
                    }
                },0);
            }
        });
    }
}
