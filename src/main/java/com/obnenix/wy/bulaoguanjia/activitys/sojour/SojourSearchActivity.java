/*
 * Searches sojourn items by name and opens a chosen one in SojourDetailsActivity. The search
 * button calls submit, which trims the input and rejects it when empty. Otherwise showSojourList
 * posts the text and fills the list on the main thread. Each successful search builds a new
 * adapter and a click listener over the returned list, and an item tap passes that item's ID as
 * the "id" extra. Clearing the input or a result code of 0 hides the list.
 */
package com.obnenix.wy.bulaoguanjia.activitys.sojour;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.adapters.sojour.SojourSearchAdapter;
import com.obnenix.wy.bulaoguanjia.entity.sojour.SojourListBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SojourSearchActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tv_spjoursousu;
    private EditText ed_sojoursearch;
    private ListView lv_searchlist;
    private String strtoken;
    private SojourSearchAdapter sojourListAdapter;
    /**
     * Replaced on each successful search; the item click listener reads it by position, which
     * matches the adapter built from the same list.
     */
    private List<SojourListBean.ResultValueBean.ReturnTournsBean> beanList;
    /**
     * Created on the main thread, so the posted response runnables update the list on the UI
     * thread.
     */
    private Handler handler = new Handler();
    private ImageView lvfinsh;

    ///////////////////////////////// 界面展示 //////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spjour_search);
        initView();
        StatusBarUtils.setImage(SojourSearchActivity.this);
    }

    protected void hideBottomUIMenu() {
        // Same flags as in SojourDetailsActivity: API 12–18 hides the navigation bar, 19 and up
        // add sticky immersive mode.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION  | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume so the navigation bar is hidden again after returning from the
        // details screen.
        hideBottomUIMenu();


    }

    private void initView() {
        strtoken = SharedPrefsUtil.getValue(SojourSearchActivity.this, "TOKEN", "ISTOKEN", "");
        ed_sojoursearch = (EditText) findViewById(R.id.ed_sojoursearch);
        tv_spjoursousu = (TextView) findViewById(R.id.tv_spjoursousu);
        lvfinsh = (ImageView) findViewById(R.id.lvfinsh);
        lvfinsh.setOnClickListener(this);
        tv_spjoursousu.setOnClickListener(this);
        lv_searchlist = (ListView) findViewById(R.id.lv_searchlist);
        // Only onTextChanged acts: when the text becomes empty the list is hidden, and only a
        // later successful search shows it again.
        ed_sojoursearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length()==0){
                    lv_searchlist.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /////////////////////////////// 按钮点击事件 /////////////////////////////////////////////

    private void submit() {
        // validate
        String sojoursearch = ed_sojoursearch.getText().toString().trim();


        // The text was trimmed first, so input made only of spaces, such as "   ", becomes "" and
        // gets the toast.
        if (TextUtils.isEmpty(sojoursearch)) {
            Toast.makeText(this, "搜索内容不可为空", Toast.LENGTH_SHORT).show();
            return;
        } else {
            showSojourList(sojoursearch);

        }
    }

    //////////////////////////////////// 旅居列表 //////////////////////////////////////////////

    public void showSojourList(String tourname) {
        Map<String, String> infos = new HashMap<>();
        infos.put("Authorization", strtoken);
        infos.put("tourname", tourname);
        // Page 1 with a page size of 500 fetches a single page of up to 500 matches; classnum is
        // sent empty and no further pages are requested.
        infos.put("classnum", "");
        infos.put("pageindex", "1");
        infos.put("pagesize", "500");
        OkHttp3Utils.doPost("https://api.server.example:81/api/tourism/gettourismlist", infos, new okhttp3.Callback() {
            private String b;

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.showToast(SojourSearchActivity.this, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read on the OkHttp thread; the runnable posted below parses it on the main
                // thread.
                b = response.body().string();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SojourListBean sojourListBean = OkHttp3Utils.fromJson(b, SojourListBean.class);
                        // A reply that can't be parsed leaves the current list and its visibility
                        // as they are.
                        if (sojourListBean == null) {
                            return;
                        }
                        if (sojourListBean.getResultCode() == 1) {
                            lv_searchlist.setVisibility(View.VISIBLE);
                            beanList = sojourListBean.getResultValue().getReturnTourns();

                            // A new adapter is built for every search instead of updating the
                            // previous one.
                            sojourListAdapter = new SojourSearchAdapter(SojourSearchActivity.this, beanList);

                            lv_searchlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(SojourSearchActivity.this, SojourDetailsActivity.class);
                                    intent.putExtra("id", beanList.get(position).getID());
                                    startActivity(intent);
                                }
                            });
                            Log.e("Size", beanList.size() + "");
                            lv_searchlist.setAdapter(sojourListAdapter);
                        } else if (sojourListBean.getResultCode() == 0) {
                            // Code 0 hides the list, code 3 changes nothing, and any other code
                            // shows the server's message.
                            lv_searchlist.setVisibility(View.GONE);
                        } else if (sojourListBean.getResultCode() == 3) {

                        } else {
                            ToastUtil.showToast(SojourSearchActivity.this, sojourListBean.getMessage());
                        }
                    }
                }, 0);

            }
        });
    }


    @Override
    public void onClick(View v) {
        // The back icon closes the screen; the search label runs the search through submit.
        switch (v.getId()){
            case R.id.lvfinsh:
                this.finish();
                break;
            case R.id.tv_spjoursousu:
                submit();
                break;

        }
    }
}
