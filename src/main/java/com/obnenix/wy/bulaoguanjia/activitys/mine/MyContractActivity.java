/*
 * Loads the user's contracts into a list and opens a contract's detail screen when a row is
 * tapped. onCreate reads the token and binds the views in initView, sets up the title bar, then
 * calls showList once. The reply is parsed through a Handler on the main thread. Depending on the
 * result code, it fills the ListView, shows the empty layout or shows a toast. onResume hides the
 * navigation bar and sizes the title from the stored text-size setting.
 */
package com.obnenix.wy.bulaoguanjia.activitys.mine;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.adapters.mine.MyContractAdapter;
import com.obnenix.wy.bulaoguanjia.entity.mine.MyContractBean;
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

public class MyContractActivity extends AppCompatActivity {

    private ListView lv_contract;
    /**
     * Created along with the activity on the main thread, so runnables posted to it run there and
     * may change views.
     */
    private Handler handler = new Handler();
    private String strstoken;//请求头
    private String strlist;//返回结果
    private TextView tvkong_text;//显示空
    private LinearLayout ll_konglayout;//空布局
    private List<MyContractBean.ResultValueBean.ReturnContractsBean> beanList;//接收数据
    private TextView title_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_contract);
        // Must run before showList, which sends the token read here, and before onResume, which
        // sizes title_text.
        initView();
        StatusBarUtils.setImage(MyContractActivity.this);
        //头布局通用
        TitleBuilder titleBuilder = new TitleBuilder(MyContractActivity.this);
        titleBuilder.setTitleText("我的合同")
                .setLeftIco(R.drawable.ic_back)
                .setLeftIcoListening(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        MyContractActivity.this.finish();
                    }
                });
        //获取数据
        showList();
    }

    //隐藏虚拟按键的方法
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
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

private void initView(){
    //获取请求头
    strstoken = SharedPrefsUtil.getValue(MyContractActivity.this, "TOKEN", "ISTOKEN", "");
    title_text = (TextView) findViewById(R.id.title_text);
    lv_contract = (ListView) findViewById(R.id.lv_contract);
    tvkong_text = (TextView) findViewById(R.id.tvkong_text);
    ll_konglayout = (LinearLayout) findViewById(R.id.ll_konglayout);
}

    //获取数据
    public void showList() {
        HashMap<String, String> params = new HashMap<>();
        //请求数据的参数内容
        params.put("Authorization",strstoken);
        // A single page of up to 500 contracts is requested, so the list shows no more than that.
        params.put("pageindex","1");
        params.put("pagesize","500");
        params.put("datesign","0");
        params.put("begintime","");
        params.put("endtime","");
        OkHttp3Utils.doPost("https://www.api-server.example:81/api/account/getcustomercontractlist", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failure only shows a toast; the list and empty layout stay as they were.
                ToastUtil.showToast(MyContractActivity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is stored in a field before the posted
                // runnable parses it.
                strlist = response.body().string();
                // A delay of 0 moves the parsing and view changes onto the main thread through the
                // handler.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MyContractBean myContractBean = OkHttp3Utils.fromJson(strlist, MyContractBean.class);
                        if (myContractBean == null) {
                            return;
                        }
                        // Code 1 shows the list, 0 the empty layout and 2 a network-error toast;
                        // code 3, any other code and a null parse change nothing on screen.
                        if (myContractBean.getResultCode() == 1){
                            //显示数据
                            lv_contract.setVisibility(View.VISIBLE);
                            ll_konglayout.setVisibility(View.GONE);
                            beanList = myContractBean.getResultValue().getReturnContracts();
                            MyContractAdapter adapter = new MyContractAdapter(MyContractActivity.this,beanList);
                            lv_contract.setAdapter(adapter);
                            //item的点击事件
                            lv_contract.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(MyContractActivity.this,ContractDetailsActivity.class);
                                    // The adapter was built from beanList, so the row position
                                    // indexes that same list to get the contract number.
                                    intent.putExtra("ContractNum",beanList.get(position).getContractNum());
                                    startActivity(intent);
                                }
                            });
                        }else if (myContractBean.getResultCode() == 0){
                            //没有数据的时候
                            lv_contract.setVisibility(View.GONE);
                            ll_konglayout.setVisibility(View.VISIBLE);
                        }else if (myContractBean.getResultCode() == 3){
                            //没有登录的时候
                        }else if (myContractBean.getResultCode() == 2){
                            //网络错误的时候
                            Toast.makeText(MyContractActivity.this,"网络错误",Toast.LENGTH_SHORT).show();
                        }
                    }
                },0);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        //隐藏虚拟按键
        hideBottomUIMenu();
        //判断需要使用的尺寸
        int value = SharedPrefsUtil.getValue(MyContractActivity.this, "STARTPAGE", "WHISESIZE",88);

        // Runs on every resume, so a size changed elsewhere applies on return. Example: a stored 2
        // gives a 25sp title, while the default 88, used when nothing is saved, keeps the layout
        // size.
        if (value == 0){
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        }else if (value == 1){
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);
        }else if (value == 2){
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
        }
    }
}
