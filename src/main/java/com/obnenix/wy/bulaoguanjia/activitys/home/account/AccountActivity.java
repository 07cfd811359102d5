/*
 * Shows the signed-in user's account list. On create it reads a stored token, posts it to the
 * account-list endpoint, and on a result code of 1 fills the ListView through AccountListAdapter;
 * otherwise it toasts the server's message or a load failure. Tapping a row opens
 * NewAccountDetailsActivity with that row's ID. The network callbacks pass their UI work to a
 * Handler, so view changes run on the thread that created the activity. onResume re-hides the
 * navigation bar and sizes the title from a stored setting.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.account;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.adapters.account.AccountListAdapter;
import com.obnenix.wy.bulaoguanjia.entity.account.AccountListBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AccountActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView title_leftIco;
    private LinearLayout it_accountitem;
    private String strtoken;
    /**
     * Created while the activity is built, so it is bound to the main thread's looper; runnables
     * posted from the network callbacks run there.
     */
    private Handler handler = new Handler();
    private AccountListBean accountListBean;
    private ListView accoutlistview;
    /**
     * Set only after a successful response; the item click listener indexes into it by row
     * position.
     */
    private List<AccountListBean.ResultValueBean> beanList;
    private TextView title_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        StatusBarUtils.setImage(this);
        new TitleBuilder(this).setTitleText("账户").setLeftIco(R.drawable.ic_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // Must run before showAccountList, which reads strtoken, and before the item listener is
        // attached to accoutlistview, which this call looks up.
        initView();//查tonken
        showAccountList();
        accoutlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AccountActivity.this, NewAccountDetailsActivity.class);
                // The adapter is built from beanList, so a row position is used directly as an
                // index into that same list.
                intent.putExtra("ID", beanList.get(position).getID());
                startActivity(intent);
            }
        });
    }

    private void initView() {
        // Reads ISTOKEN from the TOKEN preferences, with an empty string passed as the fallback.
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        title_leftIco = (ImageView) findViewById(R.id.title_leftIco);
        accoutlistview = (ListView) findViewById(R.id.accoutlistview);
        title_text = (TextView) findViewById(R.id.title_text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_leftIco:
                finish();
                break;
        }

    }

    //账户列表
    public void showAccountList() {

        final String url = "https://www.service.example:81/api/account/getaccountlist";
        HashMap<String, String> map = new HashMap<>();
        // The stored token is sent under the Authorization key.
        map.put("Authorization", strtoken);

        OkHttp3Utils.doPost(url, map, new okhttp3.Callback() {
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(AccountActivity.this, "网络请求失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read to a string here, on the callback's thread, so the network read
                // stays off the main thread; the runnable then works only on the saved string.
                responseBody = response.body().string();
                // A delay of 0 queues parsing and the list update on the handler's thread, the
                // same as a plain post.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        accountListBean = OkHttp3Utils.fromJson(responseBody, AccountListBean.class);
                        // A null result from fromJson stops here with a toast, before
                        // getResultCode is reached.
                        if (accountListBean == null) {
                            ToastUtil.showToast(AccountActivity.this, "数据加载失败");
                            return;
                        }
                        // Only code 1 fills the list; any other code leaves the list unchanged and
                        // shows the server's message instead.
                        if (accountListBean.getResultCode() == 1) {

                            beanList = accountListBean.getResultValue();
                            AccountListAdapter adapter = new AccountListAdapter(AccountActivity.this, beanList);
                            accoutlistview.setAdapter(adapter);
                        } else {
                            ToastUtil.showToast(AccountActivity.this, accountListBean.getMessage());
                        }

                    }
                }, 0);

            }
        });
    }

    /**
     * API 12 to 18 get only HIDE_NAVIGATION; API 19 and above add IMMERSIVE_STICKY, so the bar
     * shows briefly on a swipe and hides again; API 11 and below are left unchanged.
     */
    protected void hideBottomUIMenu() {
        /** * 隐藏虚拟按键 */
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower
            // api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            // for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the flags are applied again whenever the activity returns to
        // the foreground.
        hideBottomUIMenu();
        // Index 0, 1 and 2 set the title to 17, 21 and 24 sp; the fallback 88, or any other value,
        // matches no branch and keeps the layout's size.
        int index = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 88);
        if (index == 0) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else if (index == 1) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
        } else if (index == 2) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        }
    }
}
