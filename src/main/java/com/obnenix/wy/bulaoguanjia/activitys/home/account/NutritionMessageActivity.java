/*
 * Shows the nutrition details of one order. It reads an order id and a total from the launching
 * Intent and a saved token, posts them to the server, and fills a set of summary values and a list
 * of food rows from the reply. onCreate must call initView before showData, because showData uses
 * the id, the token and the views that initView sets. The reply is parsed and applied on the main
 * thread through a Handler. onResume reapplies the full-screen flags and picks text sizes from a
 * stored size level, so both refresh each time the screen comes back.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.account;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.adapters.account.NutritonAdapter;
import com.obnenix.wy.bulaoguanjia.custom.MyListview;
import com.obnenix.wy.bulaoguanjia.entity.account.NutritonMessageBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class NutritionMessageActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Gets a NutritonAdapter built from the reply's detail rows; it stays empty until a reply with
     * result "000000" arrives.
     */
    private MyListview mlv_foodlist;
    /**
     * Detail rows from the latest successful reply; each reply replaces the whole list rather than
     * adding to it.
     */
    private List<NutritonMessageBean.ResultValueBean.DetailsBean> beanList;
    private TextView tv_yyzongjia;
    private TextView tv_yydingdan;
    private TextView tv_yychengfen;
    private TextView tv_yyhanlian;
    private TextView tv_yyhot;
    private TextView tv_yyhotvalue;
    private TextView tv_yydanbai;
    private TextView tv_yydanbaivalue;
    private TextView tv_yyzhifang;
    private TextView tv_yyzhifangvalue;
    private TextView tv_yytanshui;
    private TextView tv_yytanshuivalue;
    private TextView tv_yydangucun;
    private TextView tv_yydangucunvalue;
    private TextView tv_yymanpao;
    private TextView title_text;
    /**
     * Read from shared preferences in initView and sent as the Authorization entry of the request;
     * it is an empty string when nothing has been stored.
     */
    private String strstoken;
    /**
     * Created while the activity is being constructed, which happens on the main thread, so
     * Runnables posted to it from the network callback run where views may be touched.
     */
    private Handler handler=new Handler();
    /**
     * Order id from the Intent extra "payid"; it is null if the extra is absent.
     */
    private String payid;
    /**
     * Total text from the Intent extra "zongjia"; its first character is dropped before it is
     * shown.
     */
    private String zongjia;
    private ImageView iv_textback;
    private TextView tv_textcontent;
    private TextView tv_textright;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nutrition_message);
        initView();
        StatusBarUtils.setImage(this);
        // Title bar whose left back icon just closes this screen.
        new TitleBuilder(this)
                .setTitleText("营养信息")
                .setLeftIco(R.drawable.ic_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // Must run after initView, so that the token, payid and view references are already set.
        showData();

    }

    /**
     * Hides the navigation bar. API 12 to 18 set only the hide flag; API 19 and above add
     * immersive-sticky, so the bar hides again after a swipe reveals it; API 11 and below leave
     * the flags untouched.
     */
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
    private void initView()
    {
        Intent intent = getIntent();
        payid = intent.getStringExtra("payid");
        zongjia = intent.getStringExtra("zongjia");
        // Read only here, so a token saved later takes effect only when the activity is created
        // again.
        strstoken = SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");

        tv_yydingdan = (TextView) findViewById(R.id.tv_yydingdan);
        mlv_foodlist = (MyListview) findViewById(R.id.mlv_foodlist);

        tv_yyzongjia = (TextView) findViewById(R.id.tv_yyzongjia);
        tv_yychengfen = (TextView) findViewById(R.id.tv_yychengfen);
        tv_yyhanlian = (TextView) findViewById(R.id.tv_yyhanlian);
        tv_yyhot = (TextView) findViewById(R.id.tv_yyhot);

        tv_yyhotvalue = (TextView) findViewById(R.id.tv_yyhotvalue);
        tv_yydanbai = (TextView) findViewById(R.id.tv_yydanbai);
        tv_yydanbaivalue = (TextView) findViewById(R.id.tv_yydanbaivalue);
        tv_yyzhifang = (TextView) findViewById(R.id.tv_yyzhifang);
        tv_yyzhifangvalue = (TextView) findViewById(R.id.tv_yyzhifangvalue);
        tv_yytanshui= (TextView) findViewById(R.id.tv_yytanshui);
        tv_yytanshuivalue = (TextView) findViewById(R.id.tv_yytanshuivalue);
        tv_yydangucun = (TextView) findViewById(R.id.tv_yydangucun);
        tv_yydangucunvalue = (TextView) findViewById(R.id.tv_yydangucunvalue);
        tv_yymanpao = (TextView) findViewById(R.id.tv_yymanpao);

        title_text = (TextView) findViewById(R.id.title_text);

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            default :
                break;
        }
    }

    public void showData()
    {
        HashMap<String, String> map = new HashMap<>();
        // The token and the order id go together in one map handed to OkHttp3Utils.doPost.
        map.put("Authorization", strstoken);
        map.put("payid", payid);
        OkHttp3Utils.doPost("https://api.example:81/api/mealcard/getmenudetails", map, new Callback() {
            private String responseBody;

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only shows a toast; the views keep their layout defaults.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(NutritionMessageActivity.this, "网络连接失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read inside the callback and kept in a field, so the posted Runnable
                // can use the text later without touching the response.
                responseBody = response.body().string();
                // A zero delay still moves parsing and every view update onto the handler's
                // main-thread queue.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NutritonMessageBean nutritonMessageBean = OkHttp3Utils.fromJson(responseBody, NutritonMessageBean.class);
                        // A reply that fromJson turns into null is dropped with no message.
                        if (nutritonMessageBean == null) {
                            return;
                        }
                        if (nutritonMessageBean.getResultCode() == 1)
                        {
                            // Drops the first character of the passed total, so "#30.5" is shown
                            // as "30.5". This runs for every reply with result code 1, before the
                            // result string is checked.
                            String substring = zongjia.substring(1, zongjia.length());
                            tv_yyzongjia.setText(substring);
                            // Only a result of "000000" fills the values and the list; "00000x"
                            // and any other result leave them as they were.
                            if (("00000x").equals(nutritonMessageBean.getResultValue().getResult()))
                            {

                            } else if (("000000").equals(nutritonMessageBean.getResultValue().getResult()))
                            {

                                beanList = nutritonMessageBean.getResultValue().getDetails();

                                // Only this first value gets a text prefix; the other four are
                                // shown as the server sends them.
                                tv_yyhotvalue.setText("总结："+nutritonMessageBean.getResultValue().getReliang());
                                tv_yydanbaivalue.setText(nutritonMessageBean.getResultValue().getDanbaizhi());
                                tv_yyzhifangvalue.setText(nutritonMessageBean.getResultValue().getZhifang());
                                tv_yytanshuivalue.setText(nutritonMessageBean.getResultValue().getTanshui());
                                tv_yydangucunvalue.setText(nutritonMessageBean.getResultValue().getDanguchun());

                                // A new adapter is made for each reply, so a repeated call
                                // replaces the list instead of adding rows.
                                NutritonAdapter nutritonAdapter = new NutritonAdapter(NutritionMessageActivity.this, beanList);
                                mlv_foodlist.setAdapter(nutritonAdapter);

                            }
                        }
                        else if (nutritonMessageBean.getResultCode() == 0)
                        {

                        }else
                        {
                            // Result codes other than 1 and 0 show the server's message as a
                            // toast; code 0 does nothing.
                            ToastUtil.showToast(NutritionMessageActivity.this, nutritonMessageBean.getMessage());
                        }
                    }
                }, 0);
            }
        });

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        hideBottomUIMenu();
        // Stored size level. The values 0, 1 and 2 pick growing sizes; the default 88, used when
        // nothing is stored, matches no branch, so the layout sizes stay.
        int whise_size = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 88);
        if (whise_size == 0)
        {
            // Level 0 uses 18sp for the title, 17sp for the headings, 16sp for the nutrient rows
            // and 15sp for the last line; levels 1 and 2 raise these to 21/20/18/17 and
            // 24/22/20/19.
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_yydingdan.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            tv_yyzongjia.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            tv_yychengfen.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            tv_yyhanlian.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            tv_yyhot.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_yyhotvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_yydanbai.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_yydanbaivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_yyzhifang.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_yyzhifangvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_yytanshui.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_yytanshuivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_yydangucun.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_yydangucunvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_yymanpao.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            
        }else if(whise_size == 1)
        {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);
            tv_yydingdan.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            tv_yyzongjia.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            tv_yychengfen.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            tv_yyhanlian.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            tv_yyhot.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_yyhotvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_yydanbai.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_yydanbaivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_yyzhifang.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_yyzhifangvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_yytanshui.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_yytanshuivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_yydangucun.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_yydangucunvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_yymanpao.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);

        }else if(whise_size == 2)
        {
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
            tv_yydingdan.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            tv_yyzongjia.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            tv_yychengfen.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            tv_yyhanlian.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            tv_yyhot.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            tv_yyhotvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            tv_yydanbai.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            tv_yydanbaivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            tv_yyzhifang.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            tv_yyzhifangvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            tv_yytanshui.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            tv_yytanshuivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            tv_yydangucun.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            tv_yydangucunvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            tv_yymanpao.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
        }
    }

}
