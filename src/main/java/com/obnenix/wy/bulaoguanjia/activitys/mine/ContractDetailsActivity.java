/*
 * Shows the details of one contract, looked up by the contract number passed in the launching
 * Intent. onCreate inflates the layout and calls initView, which binds the views and reads the
 * stored token and the contract number. It then sets up the title bar and calls showData, which
 * posts both values through OkHttp3Utils. Back on the main thread, the first returned contract's
 * fields are copied into the value views. onResume hides the navigation bar and resizes every text
 * view to one of three size presets, chosen by a stored preference. The view fields are shared by
 * all of these methods, so initView must run before showData or onResume touch them.
 */
package com.obnenix.wy.bulaoguanjia.activitys.mine;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.entity.mine.ContractDetailsBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;
import com.obnenix.wy.bulaoguanjia.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 *合同详情
 */
public class ContractDetailsActivity extends AppCompatActivity
{
    /**
     * Token read from preferences in initView and placed in the request map under the
     * "Authorization" key.
     */
    private String strtoken;
    /**
     * Created while the activity is constructed, so it is bound to the main thread's looper;
     * showData uses it to hand network results back to that thread before touching any view.
     */
    private Handler handler=new Handler();
    /**
     * Contract number taken from the launching Intent's "ContractNum" extra; if the extra is
     * absent it is null and is still put into the request map.
     */
    private String contractNum;
    /**
     * The fields pair a label view with a matching "value" view; only the value views receive text
     * from the response, while both kinds are resized in onResume.
     */
    private TextView title_text,
                    tv_htlx,
                    tv_htlxvalue,
                    tv_kfname,
                    tv_kfnamevalue,
                    tv_kaxing,
                    tv_kaxingvalue,
                    tv_guidangbianhao,
                    tv_guidangbianhaovalue,
                    tv_bygw,
                    tv_bygwvalue,
                    tv_mendian,
                    tv_mendianvalue,
                    tv_dingjin,
                    tv_diangjinvalue,
                    tv_weikuan,
                    tv_weikuanvalue,
                    tv_youxiaostart,
                    tv_youxiaostartvalue,
                    tv_youxiaoend,
                    tv_youxiaoendvalue,
                    tv_zzfw,
                    tv_zzfwvalue,
                    tv_bz,
                    tv_bzvalue;


    /**
     * Order matters: setContentView must come before initView so findViewById can find the views,
     * and initView must come before showData because the request reads strtoken and contractNum
     * set there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_details);
        initView();
        // 设置顶部状态栏
        StatusBarUtils.setImage(this);
        // The back icon in the title bar only finishes the activity, returning to the screen that
        // launched it.
        TitleBuilder titleBuilder = new TitleBuilder(this);
        titleBuilder.setTitleText("我的合同详情").setLeftIco(R.drawable.ic_back).setLeftIcoListening(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });
        // The request is sent once per creation; onResume does not fetch the data again.
        showData();

    }
    private void initView()
    {
        // The token is looked up under "ISTOKEN" in the "TOKEN" preferences, with an empty string
        // passed as the fallback argument.
        strtoken=SharedPrefsUtil.getValue(this, "TOKEN", "ISTOKEN", "");
        Intent getintent=getIntent();
        contractNum=getintent.getStringExtra("ContractNum");

        // Every view field is bound here, once; onResume and the response runnable both rely on
        // these already being set.
        title_text=findViewById(R.id.title_text);
        tv_htlx=findViewById(R.id.tv_htlx);
        tv_htlxvalue=findViewById(R.id.tv_htlxvalue);
        tv_kfname=findViewById(R.id.tv_kfname);
        tv_kfnamevalue=findViewById(R.id.tv_kfnamevalue);
        tv_kaxing=findViewById(R.id.tv_kaxing);
        tv_kaxingvalue=findViewById(R.id.tv_kaxingvalue);
        tv_guidangbianhao=findViewById(R.id.tv_guidangbianhao);
        tv_guidangbianhaovalue=findViewById(R.id.tv_guidangbianhaovalue);
        tv_bygw=findViewById(R.id.tv_bygw);
        tv_bygwvalue=findViewById(R.id.tv_bygwvalue);
        tv_mendian=findViewById(R.id.tv_mendian);
        tv_mendianvalue=findViewById(R.id.tv_mendianvalue);
        tv_dingjin=findViewById(R.id.tv_dingjin);
        tv_diangjinvalue=findViewById(R.id.tv_diangjinvalue);
        tv_weikuan=findViewById(R.id.tv_weikuan);
        tv_weikuanvalue=findViewById(R.id.tv_weikuanvalue);
        tv_youxiaostart=findViewById(R.id.tv_youxiaostart);
        tv_youxiaostartvalue=findViewById(R.id.tv_youxiaostartvalue);
        tv_youxiaoend=findViewById(R.id.tv_youxiaoend);
        tv_youxiaoendvalue=findViewById(R.id.tv_youxiaoendvalue);
        tv_zzfw=findViewById(R.id.tv_zzfw);
        tv_zzfwvalue=findViewById(R.id.tv_zzfwvalue);
        tv_bz=findViewById(R.id.tv_bz);
        tv_bzvalue=findViewById(R.id.tv_bzvalue);
    }

    /**
     * Sends the token and contract number to the contract lookup endpoint and fills the value
     * views from the reply. A failed call only shows a "网络错误" toast. A reply that cannot be
     * parsed, or whose result code is not 1, or that holds no contracts, leaves the views as they
     * were.
     */
    public void showData()
    {
        Map<String, String> map = new HashMap<>();
        map.put("Authorization", strtoken);
        map.put("contractnum", contractNum);
        OkHttp3Utils.doPost("https://api.example:81/api/account/getcustomercontractbycontractnum", map, new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                ToastUtil.showToast(ContractDetailsActivity.this, "网络错误");
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException
            {
                // The body is read to a string here, on the callback's thread, because it can be
                // consumed only once and reading it may block; only the finished string is passed
                // into the runnable.
                final String responseText = response.body().string();
                // A zero delay just queues the runnable on the main thread's message queue, since
                // views may only be changed from that thread.
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // A null result from fromJson is treated as an unusable reply and ignored
                        // without any message.
                        ContractDetailsBean contractDetailsBean = OkHttp3Utils.fromJson(responseText, ContractDetailsBean.class);
                        if (contractDetailsBean == null)
                        {
                            return;
                        }
                        int resultcode=contractDetailsBean.getResultCode();
                        // All four checks are needed before get(0): the code must be 1, and the
                        // result value and contract list must exist and be non-empty, or the calls
                        // below would throw. For example, result code 1 with an empty list falls
                        // through and nothing is shown.
                        if(resultcode==1 && contractDetailsBean.getResultValue()!=null
                                && contractDetailsBean.getResultValue().getReturnContracts()!=null
                                && !contractDetailsBean.getResultValue().getReturnContracts().isEmpty())
                        {
                            // Only the first contract in the list is displayed; any further
                            // entries are ignored.
                            ContractDetailsBean.ResultValueBean.ReturnContractsBean returnContractsBean=
                                    contractDetailsBean.getResultValue().getReturnContracts().get(0);
                            // Reads the same first element that returnContractsBean already holds.
                            tv_htlxvalue.setText( contractDetailsBean.getResultValue().getReturnContracts().get(0).getContractTypeName());
                            // The two customer names are joined with no separator; through string
                            // concatenation a null name would appear as the text "null".
                            tv_kfnamevalue.setText(returnContractsBean.getCustomerAName()+returnContractsBean.getCustomerBName());
                            tv_kaxingvalue.setText(returnContractsBean.getProductName());
                            tv_guidangbianhaovalue.setText(returnContractsBean.getContractNum());
                            tv_bygwvalue.setText(returnContractsBean.getStaffName());
                            tv_mendianvalue.setText(returnContractsBean.getStoreName());
                            tv_diangjinvalue.setText(returnContractsBean.getDeposit());
                            tv_weikuanvalue.setText(returnContractsBean.getTailMoney());
                            tv_youxiaostartvalue.setText(returnContractsBean.getBeginDate());
                            tv_youxiaoendvalue.setText(returnContractsBean.getEndDate());
                            tv_zzfwvalue.setText(returnContractsBean.getAddValue());
                            tv_bzvalue.setText(returnContractsBean.getRemark());
                        }
                        else if(resultcode==0)
                        {
                        }
                    }
                }, 0);

            }
        });

    }
    /**
     * 隐藏虚拟按键
     */
    protected void hideBottomUIMenu()
    {
        // Branches on API level. Levels 12 to 18 only hide the navigation bar. Level 19 and up add
        // IMMERSIVE_STICKY, so the bar hides again after a swipe briefly reveals it. Level 11 or
        // lower is left unchanged.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19)
        { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        else if (Build.VERSION.SDK_INT >= 19)
        {
            // for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Runs on every return to the screen, and after onCreate on first show, so the views are
     * already bound; it reapplies the hidden navigation bar and the chosen text size each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();
        // The stored choice selects one of three presets: 0 gives a title of 18 sp with other text
        // at 17 sp, 1 gives 21 and 20, and 2 gives 24 and 22. The default argument 88 matches no
        // branch, so if it is returned, or any other value is stored, the sizes from the layout
        // are kept.
        int size = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 88);
        if(size==0){
            // Any label or value view added to the layout must be added to all three branches, or
            // it will not scale with the rest.
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_htlx.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_htlxvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_kfname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_kfnamevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_kaxing.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_kaxingvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_guidangbianhao.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_guidangbianhaovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_bygw.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_bygwvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_mendian.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_mendianvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_dingjin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_diangjinvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_weikuan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_weikuanvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_youxiaostart.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_youxiaostartvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_youxiaoend.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_youxiaoendvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_zzfw.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_zzfwvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_bz.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_bzvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }else if(size==1){
            // Each size in this preset is three sp larger than in preset 0.
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_htlx.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_htlxvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_kfname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_kfnamevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_kaxing.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_kaxingvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_guidangbianhao.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_guidangbianhaovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_bygw.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_bygwvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_mendian.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_mendianvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_dingjin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_diangjinvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_weikuan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_weikuanvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_youxiaostart.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_youxiaostartvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_youxiaoend.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_youxiaoendvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_zzfw.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_zzfwvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_bz.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_bzvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }else if(size==2){
            // Here the title grows by three sp over preset 1, but the other views grow by only
            // two.
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            tv_htlx.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv_htlxvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv_kfname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv_kfnamevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv_kaxing.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv_kaxingvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv_guidangbianhao.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv_guidangbianhaovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv_bygw.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv_bygwvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv_mendian.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv_mendianvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv_dingjin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv_diangjinvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv_weikuan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv_weikuanvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv_youxiaostart.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv_youxiaostartvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv_youxiaoend.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv_youxiaoendvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv_zzfw.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv_zzfwvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv_bz.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            tv_bzvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }
    }
}
