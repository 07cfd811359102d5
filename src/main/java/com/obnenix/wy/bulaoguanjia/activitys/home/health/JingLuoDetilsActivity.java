/*
 * Shows one meridian check record, fetched by the id that comes in the launching Intent. onCreate
 * inflates the layout and calls initView, which reads the id and the stored token, binds every
 * view and then starts showJingLuoDetails. The POST callback reads the body, posts back through
 * the Handler made with the activity, parses the text into JingLuoDetilsBean and fills the score
 * views from the first record. onResume hides the navigation bar again and applies one of three
 * stored font sizes to the title, the time line and every label and score view.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.health;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.entity.health.JingLuoDetilsBean;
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
 * <p>描述：经络详情</p>
 */

public class JingLuoDetilsActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Back icon in the title bar, and the only view registered with onClick, which finishes the
     * activity.
     */
    private ImageView title_leftIco;
    /**
     * Views come in label/value pairs, one pair per body area. Only the value views and
     * it_jingluotime get text in this class; the labels and title_text only have their size
     * changed in onResume.
     */
    private TextView title_text,it_jingluotime,tv_jiamzuo,tv_jiamzuovalue,tv_jiamyou,tv_jiamyouvalue,tv_jiance,
            tv_jiancevalue,tv_jpingyizuo,tv_jpingyizuovalue,tv_jpingyiyou,tv_jpingyiyouvalue,tv_jcewanzuo,tv_jcewanzuovalue,
            tv_jcewanyou,tv_jcewanyouvalue,tv_tuicezuo,tv_tuicezuovalue,tv_tuiceyou,tv_tuiceyouvalue,tv_tui,
            tv_tuivalue,tv_huai,tv_huaivalue;

    /**
     * Both are set once in initView before the request is sent: id picks the record, and strtoken
     * is sent under the Authorization field.
     */
    private String id,strtoken;
    /**
     * Created while the activity is constructed, so it is bound to the main thread's Looper; the
     * network callback posts through it before it touches any view.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView, because every findViewById call there reads
        // from it.
        setContentView(R.layout.activity_jing_luo_detils);

        // initView also sends the network request, so the request starts before the status bar and
        // title bar are styled.
        initView();

        StatusBarUtils.setImage(this);
        new TitleBuilder(this).setLeftIco(R.drawable.ic_back).setTitleText("经络检测详情");
    }

    private void initView() {

        // Read from the launching Intent. If the extra is missing this is null, and null is what
        // goes into the request map under jingluoid.
        id = getIntent().getStringExtra("id");
        strtoken = SharedPrefsUtil.getValue(this,"TOKEN","ISTOKEN","");

        title_leftIco = (ImageView) findViewById(R.id.title_leftIco);
        title_leftIco.setOnClickListener(this);

        title_text = (TextView) findViewById(R.id.title_text);

        it_jingluotime = (TextView) findViewById(R.id.it_jingluotime);
        tv_jiamzuo = (TextView) findViewById(R.id.tv_jiamzuo);
        tv_jiamzuovalue = (TextView) findViewById(R.id.tv_jiamzuovalue);
        tv_jiamyou = (TextView) findViewById(R.id.tv_jiamyou);
        tv_jiamyouvalue = (TextView) findViewById(R.id.tv_jiamyouvalue);
        tv_jiance = (TextView) findViewById(R.id.tv_jiance);
        tv_jiancevalue = (TextView) findViewById(R.id.tv_jiancevalue);
        tv_jpingyizuo = (TextView) findViewById(R.id.tv_jpingyizuo);
        tv_jpingyizuovalue = (TextView) findViewById(R.id.tv_jpingyizuovalue);
        tv_jpingyiyou = (TextView) findViewById(R.id.tv_jpingyiyou);
        tv_jpingyiyouvalue = (TextView) findViewById(R.id.tv_jpingyiyouvalue);
        tv_jcewanzuo = (TextView) findViewById(R.id.tv_jcewanzuo);
        tv_jcewanzuovalue = (TextView) findViewById(R.id.tv_jcewanzuovalue);
        tv_jcewanyou = (TextView) findViewById(R.id.tv_jcewanyou);
        tv_jcewanyouvalue = (TextView) findViewById(R.id.tv_jcewanyouvalue);
        tv_tuicezuo = (TextView) findViewById(R.id.tv_tuicezuo);
        tv_tuicezuovalue = (TextView) findViewById(R.id.tv_tuicezuovalue);
        tv_tuiceyou = (TextView) findViewById(R.id.tv_tuiceyou);
        tv_tuiceyouvalue = (TextView) findViewById(R.id.tv_tuiceyouvalue);
        tv_tui = (TextView) findViewById(R.id.tv_tui);
        tv_tuivalue = (TextView) findViewById(R.id.tv_tuivalue);
        tv_huai = (TextView) findViewById(R.id.tv_huai);
        tv_huaivalue = (TextView) findViewById(R.id.tv_huaivalue);

        // The request is sent once per onCreate; onResume does not fetch again, so returning to
        // the screen keeps the values already shown.
        showJingLuoDetails(id);

    }

    @Override
    public void onClick(View view) {
        // Only the back icon registers this listener, so any other id falls through with no
        // action.
        switch (view.getId()){
            case R.id.title_leftIco:
                finish();
                break;
        }
    }

    /**
     * 经络检测数据详情
     */
    public void showJingLuoDetails(String id){

        // Form fields for the POST: the stored token under Authorization and the record id under
        // jingluoid.
        Map<String,String> map = new HashMap<>();
        map.put("Authorization",strtoken);
        map.put("jingluoid",id);
        OkHttp3Utils.doPost("https://health-api.example:81/api/health/getuserhealthjingluobyid", map, new Callback() {

            private String responseBody;

            //请求成功
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // string() reads the whole body on the callback's thread, before posting, so the
                // Runnable only holds plain text; an OkHttp body can be read only once.
                responseBody = response.body().string();

                // A delay of 0 just queues the Runnable on the handler's thread, behind any
                // messages already waiting there.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        JingLuoDetilsBean jingLuoDetilsBean = OkHttp3Utils.fromJson(responseBody, JingLuoDetilsBean.class);
                        // A null result from fromJson, for example from a body that does not
                        // parse, ends here with no toast and no change on screen.
                        if (jingLuoDetilsBean == null){
                            return;
                        }
                        // Result codes: 1 means data, 0 means no data and 3 means the login has
                        // expired; any other code leaves the screen unchanged.
                        if (jingLuoDetilsBean.getResultCode() == 1){
                            // Even with code 1, a missing result value or an empty list shows the
                            // same no-data toast instead of indexing into the list.
                            if (jingLuoDetilsBean.getResultValue() == null || jingLuoDetilsBean.getResultValue().getJingluos() == null
                                    || jingLuoDetilsBean.getResultValue().getJingluos().isEmpty()){
                                ToastUtil.showToast(JingLuoDetilsActivity.this, "暂无数据");
                                return;
                            }

                            // Only the first record in the list is shown; any later entries are
                            // ignored.
                            JingLuoDetilsBean.ResultValueBean.JingluosBean jingluosBean = jingLuoDetilsBean.getResultValue().getJingluos().get(0);
                            it_jingluotime.setText("检测时间："+jingluosBean.getCreateTime());
                            // Each score is joined to the 分 unit as a string, so a left-shoulder
                            // value of 85 shows as "85分".
                            tv_jiamzuovalue.setText(jingluosBean.getShoulderL()+"分");
                            tv_jiamyouvalue.setText(jingluosBean.getShoulderR()+"分");
                            tv_jiancevalue.setText(jingluosBean.getShoulderS()+"分");
                            tv_jpingyizuovalue.setText(jingluosBean.getSpineHorizontalL()+"分");
                            tv_jpingyiyouvalue.setText(jingluosBean.getSpineHorizontalR()+"分");
                            tv_jcewanzuovalue.setText(jingluosBean.getSpineSideL()+"分");
                            tv_jcewanyouvalue.setText(jingluosBean.getSpineSideR()+"分");
                            tv_tuicezuovalue.setText(jingluosBean.getHipL()+"分");
                            tv_tuiceyouvalue.setText(jingluosBean.getHipR()+"分");
                            tv_tuivalue.setText(jingluosBean.getKnee()+"分");
                            tv_huaivalue.setText(jingluosBean.getAnkle()+"分");
                        }else if (jingLuoDetilsBean.getResultCode() == 0){
                            ToastUtil.showToast(JingLuoDetilsActivity.this, "暂无数据");
                        }else if (jingLuoDetilsBean.getResultCode() == 3){
                            ToastUtil.showToast(JingLuoDetilsActivity.this, "登录已过期，请重新登录");
                        }
                    }
                },0);
            }

            //请求失败
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on transport failures such as no connection. No retry is made, and the
                // score views keep whatever the layout gave them.
                ToastUtil.showToast(JingLuoDetilsActivity.this, "网络错误");
            }
        });
    }

    /**
     * Hides the navigation bar in one of two ways, chosen by API level. Above 11 and below 19 only
     * HIDE_NAVIGATION is set; from 19 up, IMMERSIVE_STICKY is added. At level 11 or lower nothing
     * changes.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // For example, API 21 takes this branch. IMMERSIVE_STICKY lets a swipe show the bar
            // only for a moment and keeps it hidden afterwards.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Runs on every return to the screen, so the bar is hidden again and a font size changed
     * elsewhere in the app takes effect here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //隐藏虚拟按键
        hideBottomUIMenu();

        //获取字体数据
        int whisesize = SharedPrefsUtil.getValue(this,"STARTPAGE","WHISESIZE",99);
        // The default of 99, used when nothing is stored, matches none of 0, 1 or 2, so the sizes
        // from the layout stay. Small (0) sets the title to 18sp and the rest to 16sp.
        if (whisesize == 0){//小
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            it_jingluotime.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_jiamzuo.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_jiamzuovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_jiamyou.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_jiamyouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_jiance.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_jiancevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_jpingyizuo.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_jpingyizuovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_jpingyiyou.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_jpingyiyouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_jcewanzuo.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_jcewanzuovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_jcewanyou.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_jcewanyouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_tuicezuo.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_tuicezuovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_tuiceyou.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_tuiceyouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_tui.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_tuivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_huai.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_huaivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        }else if (whisesize == 1){//中
            // Medium (1) sets the title to 21sp and the rest to 18sp.
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);
            it_jingluotime.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_jiamzuo.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_jiamzuovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_jiamyou.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_jiamyouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_jiance.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_jiancevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_jpingyizuo.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_jpingyizuovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_jpingyiyou.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_jpingyiyouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_jcewanzuo.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_jcewanzuovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_jcewanyou.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_jcewanyouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_tuicezuo.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_tuicezuovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_tuiceyou.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_tuiceyouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_tui.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_tuivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_huai.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_huaivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        }else if (whisesize == 2){//大
            // Large (2) sets the title to 24sp and the rest to 22sp; at every level the title
            // stays 2 to 3sp larger than the body text.
            title_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
            it_jingluotime.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            tv_jiamzuo.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            tv_jiamzuovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            tv_jiamyou.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            tv_jiamyouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            tv_jiance.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            tv_jiancevalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            tv_jpingyizuo.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            tv_jpingyizuovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            tv_jpingyiyou.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            tv_jpingyiyouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            tv_jcewanzuo.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            tv_jcewanzuovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            tv_jcewanyou.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            tv_jcewanyouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            tv_tuicezuo.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            tv_tuicezuovalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            tv_tuiceyou.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            tv_tuiceyouvalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            tv_tui.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            tv_tuivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            tv_huai.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            tv_huaivalue.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
        }
    }
}
