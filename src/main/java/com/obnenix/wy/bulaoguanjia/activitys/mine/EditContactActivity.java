/*
 * Screen for editing an existing contact: it fills its fields from the launching Intent, loads the
 * relation choices from the server, and posts the edited values back. initView must run before
 * getcustomerrelation, because that request reads the token initView stores. The relation list
 * stays null until its response arrives, and until then tapping the relation field does nothing.
 * The save text and the bottom button both go through submit, which checks phone lengths, posts
 * the form and, on result code 1, returns to the contacts list; onResume reapplies a stored
 * text-size choice each time the screen is shown.
 */
package com.obnenix.wy.bulaoguanjia.activitys.mine;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.adapters.mine.RelationListAdapter;
import com.obnenix.wy.bulaoguanjia.entity.mine.EditContactBean;
import com.obnenix.wy.bulaoguanjia.entity.mine.RelationBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class EditContactActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout ll_lianxione;
    private ImageView iv_eddeleteone;
    private TextView tv_edlianxione;
    /**
     * First phone number; submit refuses to send while it is empty after trimming.
     */
    private EditText ed_lianxionephone;
    private LinearLayout ll_lianxitwo;
    private ImageView iv_eddeletetwo;
    private TextView tv_edlianxitwo;
    /**
     * Second phone number, inside ll_lianxitwo; its text is cleared whenever that row is hidden by
     * a delete button.
     */
    private EditText ed_lianxionephtwo;
    private TextView tv_edname;
    private TextView tv_edsex;
    private TextView tv_edheader;
    private ImageView iv_edadd;
    private EditText ed_adress;
    private TextView tv_edguanxi;
    private EditText ed_edbeizhu;
    private Button btn_eddelete;
    /**
     * Reassigned on every opening of the relation dialog, because each opening inflates a fresh
     * layout.
     */
    private ListView al_relationlist;
    /**
     * Read once in initView, with an empty string when nothing is stored, and sent under the
     * Authorization key in both requests.
     */
    private String strtoken;
    /**
     * Created with the activity on the main thread, so runnables posted to it run where views may
     * be touched.
     */
    private Handler handler = new Handler();
    /**
     * customercontactid and isdefault come from the Intent and are sent back unchanged on submit.
     */
    private String customercontactid;
    private String isdefault;
    /**
     * Sent by the save action; the bottom button sends "0" in its place.
     */
    private String isenable;
    /**
     * Starts as the Intent value and is replaced by the ID of whichever relation the user picks in
     * the dialog.
     */
    private String customerrelation;
    /**
     * Null until the relation request returns result code 1; onClick checks for null before
     * building the dialog.
     */
    private List<RelationBean.ResultValueBean.CustomerRelationsBean> relationsBeanList;
    private TextView tv_textcontent;
    private TextView tv_textright;
    private ImageView iv_textback;
    private TextView tv_lxrname;
    private TextView tv_lxrsex;
    private TextView tv_lxrfangshi;
    private TextView tv_lxradress;
    private TextView tv_lxrguanxi;
    private TextView tv_lxrbenzhu;
    private LinearLayout ll_sexselcet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setImage(this);
        setContentView(R.layout.activity_edit_contact);
        initView();
        // Must follow initView, which sets strtoken before this request puts it in the form.
        getcustomerrelation();
    }

    /**
     * 隐藏虚拟按键
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            // API 12 to 18 only hide the navigation bar; API 11 and lower are left untouched.
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // Sticky immersive mode keeps the bar hidden, and a swipe shows it only for a moment.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the bar is hidden again whenever the screen comes back to the
        // front.
        hideBottomUIMenu();
        // The stored value picks the body size 17, 18 or 19 sp for 0, 1 or 2, with the title at
        // 18, 21 or 23. The default 99 matches no branch, so the layout sizes stay.
        int whichsize = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 99);
        if (whichsize == 0) {
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_lxrname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_lxrsex.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_lxrfangshi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_lxradress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_lxrguanxi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_lxrbenzhu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_edname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_edsex.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_edlianxione.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            ed_lianxionephone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_edlianxitwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            ed_lianxionephtwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            ed_adress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_edguanxi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            ed_edbeizhu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            btn_eddelete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (whichsize == 1) {
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_lxrname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_lxrsex.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_lxrfangshi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_lxradress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_lxrguanxi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_lxrbenzhu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_edname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_edsex.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_edlianxione.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            ed_lianxionephone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_edlianxitwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            ed_lianxionephtwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            ed_adress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_edguanxi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            ed_edbeizhu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            btn_eddelete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        } else if (whichsize == 2) {
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_lxrname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_lxrsex.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_lxrfangshi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_lxradress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_lxrguanxi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_lxrbenzhu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_edname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_edsex.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_edlianxione.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            ed_lianxionephone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_edlianxitwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            ed_lianxionephtwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            ed_adress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_edguanxi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            ed_edbeizhu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            btn_eddelete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
        }
    }

    private void initView() {
        // All extras are read before any view is bound, because several of them fill views below.
        Intent intent = getIntent();
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        customercontactid = intent.getStringExtra("customercontactid");
        isdefault = intent.getStringExtra("isdefault");
        isenable = intent.getStringExtra("isenable");
        customerrelation = intent.getStringExtra("customerrelation");
        String customerrelationname = intent.getStringExtra("CustomerRelationName");
        String address = intent.getStringExtra("address");
        String phone = intent.getStringExtra("phone");
        String phone2 = intent.getStringExtra("phone2");
        String remark = intent.getStringExtra("remark");
        String name = intent.getStringExtra("name");
        String sex = intent.getStringExtra("sex");

        iv_textback = (ImageView) findViewById(R.id.iv_textback);
        iv_textback.setOnClickListener(this);
        tv_textcontent = (TextView) findViewById(R.id.tv_textcontent);
        tv_textright = (TextView) findViewById(R.id.tv_textright);
        tv_textcontent.setText("编辑联系人");
        tv_textright.setText("保存");
        tv_textright.setOnClickListener(this);
        tv_edheader = (TextView) findViewById(R.id.tv_edheader);
        // The header shows the first character of the name, so the name extra must be present and
        // non-empty, or substring throws.
        tv_edheader.setText(name.substring(0, 1));
        tv_edname = (TextView) findViewById(R.id.tv_edname);
        tv_edname.setText(name);
        tv_edsex = (TextView) findViewById(R.id.tv_edsex);
        tv_edsex.setText(sex);
        iv_edadd = (ImageView) findViewById(R.id.iv_edadd);
        iv_edadd.setOnClickListener(this);
        iv_eddeleteone = (ImageView) findViewById(R.id.iv_eddeleteone);
        iv_eddeleteone.setOnClickListener(this);
        tv_edlianxione = (TextView) findViewById(R.id.tv_edlianxione);
        ed_lianxionephone = (EditText) findViewById(R.id.ed_lianxionephone);
        ed_lianxionephone.setText(phone);
        iv_eddeletetwo = (ImageView) findViewById(R.id.iv_eddeletetwo);
        iv_eddeletetwo.setOnClickListener(this);
        tv_edlianxitwo = (TextView) findViewById(R.id.tv_edlianxitwo);
        ed_lianxionephtwo = (EditText) findViewById(R.id.ed_lianxionephtwo);
        ed_adress = (EditText) findViewById(R.id.ed_adress);
        ed_adress.setText(address);
        tv_edguanxi = (TextView) findViewById(R.id.tv_edguanxi);
        tv_edguanxi.setText(customerrelationname);
        tv_edguanxi.setOnClickListener(this);
        ed_edbeizhu = (EditText) findViewById(R.id.ed_edbeizhu);
        ed_edbeizhu.setText(remark);
        btn_eddelete = (Button) findViewById(R.id.btn_eddelete);
        btn_eddelete.setOnClickListener(this);
        ll_lianxione = (LinearLayout) findViewById(R.id.ll_lianxione);
        ll_lianxitwo = (LinearLayout) findViewById(R.id.ll_lianxitwo);
        // Only an exact empty string hides the second row; a missing extra (null) takes the else
        // branch and shows the row with no text.
        if ("".equals(phone2)) {
            ll_lianxitwo.setVisibility(View.GONE);
        } else {
            ll_lianxitwo.setVisibility(View.VISIBLE);
            ed_lianxionephtwo.setText(phone2);
        }
        tv_lxrname = (TextView) findViewById(R.id.tv_lxrname);
        tv_lxrsex = (TextView) findViewById(R.id.tv_lxrsex);
        tv_lxrfangshi = (TextView) findViewById(R.id.tv_lxrfangshi);
        tv_lxradress = (TextView) findViewById(R.id.tv_lxradress);
        tv_lxrguanxi = (TextView) findViewById(R.id.tv_lxrguanxi);
        tv_lxrbenzhu = (TextView) findViewById(R.id.tv_lxrbenzhu);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_textback:
                finish();
                break;
            //选择关系的dialog
            case R.id.tv_edguanxi:
                // Taps before the relation list has loaded are ignored, so no dialog is built
                // around a null list.
                if (relationsBeanList == null) {
                    break;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View inflate = LayoutInflater.from(this).inflate(R.layout.alrelationselect, null);
                al_relationlist = (ListView) inflate.findViewById(R.id.al_relationlist);
                RelationListAdapter relationListAdapter = new RelationListAdapter(this, relationsBeanList);
                al_relationlist.setAdapter(relationListAdapter);
                builder.setView(inflate);
                // 设置对话框可取消
                builder.setCancelable(true);
                // 显示对话框
                final AlertDialog dialog = builder.create();
                dialog.show();
                // The position i indexes relationsBeanList directly, because the adapter was built
                // from that same list.
                al_relationlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        customerrelation = relationsBeanList.get(i).getID();
                        tv_edguanxi.setText(relationsBeanList.get(i).getItemName());
                        dialog.dismiss();
                    }
                });
                break;
            //提交，保存联系人
            case R.id.tv_textright:
                submit(isenable);
                break;
            //添加联系电话号码
            case R.id.iv_edadd:
                // Only shows the second row, so at most two numbers can be edited; the field keeps
                // whatever text it last had.
                if (ll_lianxitwo.getVisibility() == View.GONE) {
                    ll_lianxitwo.setVisibility(View.VISIBLE);
                }
                break;
            //删除联系电话1
            case R.id.iv_eddeleteone:
                // With two numbers shown, the second moves up into the first slot and its row is
                // cleared and hidden. With one number, nothing happens, so this button never
                // empties phone 1.
                if (ll_lianxitwo.getVisibility() == View.VISIBLE) {
                    String phonetwo = ed_lianxionephtwo.getText().toString();
                    ed_lianxionephone.setText(phonetwo);
                    ed_lianxionephtwo.setText("");
                    ll_lianxitwo.setVisibility(View.GONE);
                }
                break;
            //删除联系电话2
            case R.id.iv_eddeletetwo:
                // Hides the second row and clears it, so submit sends an empty phone2.
                ll_lianxitwo.setVisibility(View.GONE);
                ed_lianxionephtwo.setText("");
                break;
            //提交，isenable传0
            case R.id.btn_eddelete:
                // Goes through the same validation and endpoint as saving, only with isenable set
                // to "0".
                submit("0");
                break;
            default:
                break;
        }
    }

    /**
     * 提交数据
     *
     * @param isenable 提交的isenable值
     */
    private void submit(final String isenable) {
        // Trimmed before checking, so a value of only spaces counts as empty.
        String phone = ed_lianxionephone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(EditContactActivity.this, "请填写联系方式1", Toast.LENGTH_SHORT).show();
        } else {
            String phone2 = ed_lianxionephtwo.getText().toString().trim();
            String adress = ed_adress.getText().toString().trim();
            String beizhu = ed_edbeizhu.getText().toString().trim();
            // Lengths 8 to 11 pass: "12345678" (8) is accepted, while "1234567" (7) or a 12-digit
            // string is rejected.
            if (phone.length() >= 8 && phone.length() <= 11) {
                // The second number may be empty; otherwise it must meet the same 8 to 11 length
                // rule.
                if ("".equals(phone2) || (phone2.length() >= 8 && phone2.length() <= 11)) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("Authorization", strtoken);
                    map.put("customercontactid", customercontactid);
                    map.put("isdefault", isdefault);
                    // Uses the parameter, which shadows the field, so the bottom button can send
                    // "0" without changing the stored value.
                    map.put("isenable", isenable);
                    map.put("customerrelation", customerrelation);
                    map.put("address", adress);
                    map.put("phone", phone);
                    map.put("phone2", phone2);
                    map.put("remark", beizhu);
                    OkHttp3Utils.doPost("https://www.app.example:81/api/contact/editcustomercontact", map, new Callback() {
                        private String body;

                        @Override
                        public void onFailure(Call call, IOException e) {
                            ToastUtil.showToast(EditContactActivity.this, "网络错误");
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body is read on the callback's thread and kept in this field so
                            // the runnable below can parse it on the UI thread.
                            body = response.body().string();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    EditContactBean editContactBean = OkHttp3Utils.fromJson(body, EditContactBean.class);
                                    // An unparseable response ends silently, with no toast.
                                    if (editContactBean == null) {
                                        return;
                                    }
                                    if (editContactBean.getResultCode() == 1) {
                                        // Waits 500 ms before leaving the screen after a result
                                        // code of 1.
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // With CLEAR_TOP and SINGLE_TOP, an existing
                                                // MyContactsActivity in the task is brought forward
                                                // and the activities above it are cleared, instead
                                                // of stacking a new copy; this screen then finishes.
                                                startActivity(new Intent(EditContactActivity.this, MyContactsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                                finish();
                                            }
                                        }, 500);
                                    } else {
                                        // Any other result code shows the server's message and
                                        // keeps the screen open, so the user can retry.
                                        ToastUtil.showToast(EditContactActivity.this, editContactBean.getMessage());
                                    }
                                }
                            });
                        }
                    });
                } else {
                    Toast.makeText(EditContactActivity.this, "电话号码有误", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Both a bad first number and a bad second number show the same message.
                Toast.makeText(EditContactActivity.this, "电话号码有误", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 获取关系列表
     */
    public void getcustomerrelation() {
        HashMap<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        // The fixed typecode selects which relation list the server returns.
        map.put("typecode", "WithMemberRelation");
        OkHttp3Utils.doPost("https://www.app.example:81/api/contact/getcustomerrelation", map, new Callback() {
            private String body;

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(EditContactActivity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                body = response.body().string();
                // A delay of 0 still moves the work onto the handler's main thread, so
                // relationsBeanList is written on the same thread that onClick reads it from.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RelationBean relationBean = OkHttp3Utils.fromJson(body, RelationBean.class);
                        if (relationBean == null) {
                            return;
                        }
                        if (relationBean.getResultCode() == 1) {
                            // Replaces the list only on success; on failure the list keeps its
                            // previous value, null on first load.
                            relationsBeanList = relationBean.getResultValue().getCustomerRelations();
                        } else {
                            ToastUtil.showToast(EditContactActivity.this, relationBean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }

    /**
     * 验证手机号码
     */
    public static boolean isChinaPhoneLegal(String phone) {
        // Anchored pattern: one of the listed three-digit prefixes followed by exactly 8 digits.
        // "13800000000" matches through 13[0-9]; "12345678901" fails because "12" starts no
        // alternative.
        String regExp = "^((13[0-9])|(15[^4])|(166)|(17[0-8])|(18[0-9])|(19[8-9])|(14[57]))\\d{8}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(phone);
        return m.matches();
    }
}
