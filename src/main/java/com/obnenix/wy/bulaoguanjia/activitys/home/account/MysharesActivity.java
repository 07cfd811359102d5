/*
 * Lists the share records returned for the stored token and opens ShareDetilsActivity with the
 * fields of the tapped record. onCreate builds a title bar whose back icon finishes the activity,
 * then calls initView and showList in that order so the request carries the token. The response is
 * parsed on the main thread through handler. A failed request, an unparseable body and a
 * non-success result code each show a toast. onResume hides the navigation bar and resizes the
 * title text from a stored level.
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
import android.widget.ListView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.adapters.account.ShareAdapter;
import com.obnenix.wy.bulaoguanjia.entity.account.ShareBean;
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

public class MysharesActivity extends AppCompatActivity {

    private TextView title_text;
    private ListView lv_gufen;
    private String strtoken;
    /**
     * Bound to the main thread when the activity is constructed, so network callbacks post view
     * updates through it.
     */
    private Handler handler = new Handler();
    private List<ShareBean.ResultValueBean.ReturnCustomerSharesBean> beanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myshares);
        StatusBarUtils.setImage(this);
        new TitleBuilder(this).setTitleText("我的股份").setLeftIco(R.drawable.ic_back).setLeftIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initView must come first: showList reads strtoken, which initView loads from
        // preferences.
        initView();
        showList();
    }

    protected void hideBottomUIMenu() {
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // IMMERSIVE_STICKY lets a swipe reveal the navigation bar briefly before it hides
            // again; on API 12–18 the bar is only hidden.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();
        // With nothing stored the default 99 matches no branch, so the title keeps its layout
        // size. Levels 0, 1 and 2 give 18, 21 and 24sp.
        int sizecount = SharedPrefsUtil.getValue(MysharesActivity.this, "STARTPAGE", "WHISESIZE", 99);
        if (0 == sizecount) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (1 == sizecount) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
        } else if (2 == sizecount) {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        }
    }

    private void initView() {
        strtoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        title_text = (TextView) findViewById(R.id.title_text);
        lv_gufen = (ListView) findViewById(R.id.lv_gufen);
    }

    public void showList() {
        // Requests page 1 with up to 50 share records; the token is sent as a map entry named
        // "Authorization".
        HashMap<String, String> params = new HashMap<>();
        params.put("Authorization", strtoken);
        params.put("pageindex", "1");
        params.put("pagesize", "50");
        OkHttp3Utils.doPost("https://www.service.example:81/api/account/getcustomershare", params, new okhttp3.Callback() {
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(MysharesActivity.this, "网络请求失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read on the callback thread and stored before posting, because the body stream
                // can be read only once.
                responseBody = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        ShareBean shareBean = OkHttp3Utils.fromJson(responseBody, ShareBean.class);
                        // Unlike the points screen, a body that fails to parse here tells the user
                        // with a toast.
                        if (shareBean == null) {
                            ToastUtil.showToast(MysharesActivity.this, "数据加载失败");
                            return;
                        }
                        // Result code 1 fills the list and wires item clicks; code 0 and every
                        // other code show the server's message instead.
                        if (shareBean.getResultCode() == 1) {
                            //刷新列表数据
                            beanList = shareBean.getResultValue().getReturnCustomerShares();
                            ShareAdapter adapter = new ShareAdapter(MysharesActivity.this, beanList);
                            lv_gufen.setAdapter(adapter);

                            lv_gufen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(MysharesActivity.this, ShareDetilsActivity.class);
                                    // Reads beanList when the item is tapped; position indexes the
                                    // same list passed to ShareAdapter, so the extras describe the
                                    // row the user touched.
                                    intent.putExtra("name", beanList.get(position).getProductName());
                                    intent.putExtra("zhuangtai", beanList.get(position).getIsEnables());
                                    intent.putExtra("gettime", beanList.get(position).getGetTime());
                                    intent.putExtra("starttime", beanList.get(position).getBeginDate());
                                    intent.putExtra("endtime", beanList.get(position).getEndDate());
                                    intent.putExtra("num", beanList.get(position).getShareCount());
                                    intent.putExtra("usenum", beanList.get(position).getEnableBalance());
                                    startActivity(intent);
                                }
                            });
                        } else if (shareBean.getResultCode() == 0) {
                            ToastUtil.showToast(MysharesActivity.this, shareBean.getMessage());
                        } else {
                            ToastUtil.showToast(MysharesActivity.this, shareBean.getMessage());
                        }
                    }
                }, 0);
            }
        });
    }
}
