/*
 * Collects a feedback message and one feedback category, then posts them to a server together with
 * the stored login token. Clicking a category checkbox sets a text prefix in strisclick and
 * unchecks the others, so the boxes act as a single choice. submit checks that both a message and
 * a category are present, joins the prefix to the message and sends them through OkHttp3Utils. The
 * reply comes in on a callback thread and is handed to handler, which decides on the main thread
 * which toast to show and whether to close the screen. onResume hides the navigation bar and
 * applies the stored font level to the text views.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.entity.club.ClubApplyforBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class UserFeedbackActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Read once in initView from shared preferences, with an empty string when nothing is stored.
     * It is sent as is in the Authorization entry.
     */
    private String strtoken;
    private TextView tv_fkleixing;
    private EditText ed_fkjianyi;
    private CheckBox cb_fkfangan;
    private TextView tv_fkfangan;
    private CheckBox cb_fklvju;
    private TextView tv_fklvju;
    private CheckBox cb_fkclub;
    private TextView tv_fkclub;
    private CheckBox cb_fkother;
    private TextView tv_fkother;
    private CheckBox cb_fkmore;
    private TextView tv_fkmore;
    /**
     * Prefix of the chosen category. It stays empty until a category box is clicked, and submit
     * refuses to send while it is empty.
     */
    private String strisclick = "";
    private TextView tv_fkedlength;
    private TextView tv_fkedend;
    private Button btn_fktijiao;
    private TextView title_text;
    private ImageView title_leftIco;
    /**
     * Created along with the activity, so it is bound to the main thread's looper. The network
     * callbacks use it to show toasts and call finish on that thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_feedback);
        initView();
        //设置沉浸式状态栏
        StatusBarUtils.setImage(this);
        new TitleBuilder(this)
                .setTitleText("意见反馈")//标题
                .setLeftIco(R.drawable.ic_back) //返回图标
                .setLeftIcoListening(this);
    }

    private void initView() {
        strtoken = SharedPrefsUtil.getValue(UserFeedbackActivity.this, "TOKEN", "ISTOKEN", "");
        title_leftIco = (ImageView) findViewById(R.id.title_leftIco);
        // The listener handed to TitleBuilder is this same activity, so either route reaches
        // onClick, where the title_leftIco case closes the screen.
        title_leftIco.setOnClickListener(this);
        title_text = (TextView) findViewById(R.id.title_text);
        tv_fkleixing = (TextView) findViewById(R.id.tv_fkleixing);
        cb_fkfangan = (CheckBox) findViewById(R.id.cb_fkfangan);
        cb_fkfangan.setOnClickListener(this);
        tv_fkfangan = (TextView) findViewById(R.id.tv_fkfangan);
        cb_fklvju = (CheckBox) findViewById(R.id.cb_fklvju);
        cb_fklvju.setOnClickListener(this);
        tv_fklvju = (TextView) findViewById(R.id.tv_fklvju);
        cb_fkclub = (CheckBox) findViewById(R.id.cb_fkclub);
        cb_fkclub.setOnClickListener(this);
        tv_fkclub = (TextView) findViewById(R.id.tv_fkclub);
        cb_fkother = (CheckBox) findViewById(R.id.cb_fkother);
        cb_fkother.setOnClickListener(this);
        tv_fkother = (TextView) findViewById(R.id.tv_fkother);
        cb_fkmore = (CheckBox) findViewById(R.id.cb_fkmore);
        cb_fkmore.setOnClickListener(this);
        tv_fkmore = (TextView) findViewById(R.id.tv_fkmore);
        tv_fkedlength = (TextView) findViewById(R.id.tv_fkedlength);
        btn_fktijiao = (Button) findViewById(R.id.btn_fktijiao);
        btn_fktijiao.setOnClickListener(this);
        ed_fkjianyi = (EditText) findViewById(R.id.ed_fkjianyi);
        tv_fkedend = (TextView) findViewById(R.id.tv_fkedend);
        ed_fkjianyi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Counts the untrimmed text, so spaces and line breaks add to the number shown.
            // submit, by contrast, trims the text before checking whether it is empty.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //这里我们只需要知道s的长度（也就是现在EditText有多长）
                tv_fkedlength.setText("" + s.toString().length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * 隐藏虚拟按键
     */
    protected void hideBottomUIMenu() {
        // Hides the navigation bar with the hide flag alone on SDK 12 to 18, and with hide plus
        // immersive sticky from 19 on. Nothing is changed below 12.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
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
        // Levels 0, 1 and 2 grow the title (18, 21, 24 sp) and the submit button (18, 20, 22 sp).
        // The five category labels stay at 16 sp for both 0 and 1 and reach 17 sp only at level 2.
        // The fallback 99, or any other value, leaves the layout sizes.
        int whisesize = SharedPrefsUtil.getValue(UserFeedbackActivity.this,"STARTPAGE", "WHISESIZE",99);
        if (whisesize==0){
            //设置为中字体
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            btn_fktijiao.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            ed_fkjianyi.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_fkleixing.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);

            tv_fkfangan.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_fklvju.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_fkclub.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_fkother.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_fkmore.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_fkedlength.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_fkedend.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        }else if (whisesize==1){
            //设置为大字体
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);
            ed_fkjianyi.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            tv_fkleixing.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);

            tv_fkfangan.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_fklvju.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_fkclub.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_fkother.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_fkmore.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            btn_fktijiao.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            tv_fkedlength.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            tv_fkedend.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
        }else if (whisesize==2){
            //设置为特大号字体
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
            ed_fkjianyi.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_fkleixing.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);

            tv_fkfangan.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            tv_fklvju.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            tv_fkclub.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            tv_fkother.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            tv_fkmore.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            btn_fktijiao.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            tv_fkedlength.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_fkedend.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the submit button, the five category boxes and the back icon. Any other id falls
        // through with no effect.
        switch (v.getId()){
            case R.id.btn_fktijiao:
                //提交
                submit();
                break;
            // A checkbox toggles itself before onClick runs, so the clicked box is checked again
            // here explicitly. Clicking an already checked box therefore keeps the choice instead
            // of clearing it. The other four are unchecked so that the ticks always match the
            // single prefix stored.
            case R.id.cb_fkclub:
                //对社团功能有建议
                strisclick = "对社团功能有建议,内容为:";
                cb_fkfangan.setChecked(false);
                cb_fklvju.setChecked(false);
                cb_fkclub.setChecked(true);
                cb_fkother.setChecked(false);
                cb_fkmore.setChecked(false);
                break;
            case R.id.cb_fkfangan:
                //对账户功能有建议
                cb_fkfangan.setChecked(true);
                strisclick = "对账户功能有建议,内容为:";
                cb_fklvju.setChecked(false);
                cb_fkclub.setChecked(false);
                cb_fkother.setChecked(false);
                cb_fkmore.setChecked(false);
                break;
            case R.id.cb_fklvju:
                //对旅居功能有建议
                strisclick = "对旅居功能有建议,内容为:";
                cb_fkfangan.setChecked(false);
                cb_fklvju.setChecked(true);
                cb_fkclub.setChecked(false);
                cb_fkother.setChecked(false);
                cb_fkmore.setChecked(false);
                break;
            // For example, clicking the club box and then this one leaves only "期待更多功能,内容为:" in
            // strisclick, since each case overwrites the previous prefix.
            case R.id.cb_fkmore:
                strisclick = "期待更多功能,内容为:";
                cb_fkfangan.setChecked(false);
                cb_fklvju.setChecked(false);
                cb_fkclub.setChecked(false);
                cb_fkother.setChecked(false);
                cb_fkmore.setChecked(true);
                break;
            case R.id.cb_fkother:
                strisclick = "对其他功能有建议,内容为:";
                cb_fkfangan.setChecked(false);
                cb_fklvju.setChecked(false);
                cb_fkclub.setChecked(false);
                cb_fkother.setChecked(true);
                cb_fkmore.setChecked(false);
                break;
            case R.id.title_leftIco:
                finish();
                break;
        }
    }

    /**
     * 用户意见反馈
     */
    private void submit() {
        // 验证数据
        String fkuserjianyi = ed_fkjianyi.getText().toString().trim();

        // The trimmed text is checked first, so a message of only spaces shows the
        // enter-your-feedback toast even when no category is chosen.
        if (TextUtils.isEmpty(fkuserjianyi)) {
            Toast.makeText(this, "请输入您的意见或建议!", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("".equals(strisclick)){
            Toast.makeText(this, "请勾选反馈类型", Toast.LENGTH_SHORT).show();
            return;
        }
        String url = "https://www.feedback.example:81/api/help/userfeedback";
        HashMap<String,String> fkappidversion = new HashMap<>();
        // The token travels in the same map as the message that is passed to doPost.
        fkappidversion.put("Authorization", strtoken);
        // For example, the account box plus the message "字太小" sends "对账户功能有建议,内容为:字太小".
        fkappidversion.put("userfeedback", strisclick + fkuserjianyi);
        OkHttp3Utils.doPost(url, fkappidversion, new Callback() {
            // Holds the body read in onResponse so the posted Runnable can parse it later on the
            // main thread.
            private String responseBody;
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the screen stays open, with the typed message still in
                // place, so the user can retry.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(UserFeedbackActivity.this, "意见反馈失败,请检查网络后重试");
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                     // The body is read here on the callback thread before posting, so only the
                     // string, not the Response, is carried into the Runnable.
                     responseBody = response.body().string();
                // A zero delay only queues the parsing and the toast work on the main thread's
                // message queue.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ClubApplyforBean userFeedbackBean = OkHttp3Utils.fromJson(responseBody, ClubApplyforBean.class);
                        // A null result from fromJson shows the failure toast but leaves the
                        // screen open, unlike the result-code branches below, which all close it.
                        if (userFeedbackBean == null) {
                            ToastUtil.showToast(UserFeedbackActivity.this, "意见反馈失败,请稍后重试");
                            return;
                        }
                        // Code 1 shows the success toast. Code 0, and any code other than 1 or 3,
                        // shows the failure toast. Code 3 closes the screen with no toast. Every
                        // branch here calls finish.
                        if (userFeedbackBean.getResultCode() == 1) {
                            ToastUtil.showToast(UserFeedbackActivity.this, "意见反馈成功");
                            finish();
                        } else if (userFeedbackBean.getResultCode() == 0) {
                            ToastUtil.showToast(UserFeedbackActivity.this, "意见反馈失败,请稍后重试");
                            finish();
                        } else if (userFeedbackBean.getResultCode() == 3) {
                            finish();
                        }else {
                            ToastUtil.showToast(UserFeedbackActivity.this, "意见反馈失败,请稍后重试");
                            finish();
                        }
                    }
                }, 0);
            }
        });
    }
}
