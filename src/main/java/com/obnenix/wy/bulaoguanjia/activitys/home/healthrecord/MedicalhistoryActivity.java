/*
 * Shows a medical-history screen with seven tabs that each swap a different fragment into one
 * FrameLayout container. onCreate opens a fragment transaction. initView then binds the tab views,
 * makes this activity their click listener, and commits that first transaction with the
 * past-history fragment as the default page. On each tab click, onClick recolors all seven labels
 * and indicator bars so only the chosen one is green. It then opens a fresh transaction, removes
 * every fragment instance held in the fields, and replaces the container's content with a new
 * instance for that tab. onResume hides the system navigation bar each time the screen comes back
 * to the front.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.healthrecord;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.fragments.healthrecord.DetailedFragment;
import com.obnenix.wy.bulaoguanjia.fragments.healthrecord.HealthcareFragment;
import com.obnenix.wy.bulaoguanjia.fragments.healthrecord.MechanicsFragment;
import com.obnenix.wy.bulaoguanjia.fragments.healthrecord.MedicineHistoryFragment;
import com.obnenix.wy.bulaoguanjia.fragments.healthrecord.OperationFragment;
import com.obnenix.wy.bulaoguanjia.fragments.healthrecord.PastHistoryFragment;
import com.obnenix.wy.bulaoguanjia.fragments.healthrecord.TraumaFragment;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;

/*
* 既往病史
* */
public class MedicalhistoryActivity extends AppCompatActivity implements View.OnClickListener {

    //标题
    private ImageView title_leftIco;
    /**
     * Bound in initView; the title text itself is set through TitleBuilder in onCreate.
     */
    private TextView title_text;
    //既往病史
    private TextView tv_bingshi;
    /**
     * Each tab uses three views. The TextView label is recolored on selection, this View bar turns
     * colorGreen when its tab is chosen and white otherwise, and the LinearLayout receives the
     * click. The same triple repeats for the six tabs below.
     */
    private View v_bingshi;
    private LinearLayout ll_bingshi;
    //详细病史
    private TextView tv_xiangxibs;
    private View v_xiagnxibs;
    private LinearLayout ll_xiangxibs;
    //手术史
    private TextView tv_shoushu;
    private View v_shoushu;
    private LinearLayout ll_shoushu;
    //外伤史
    private TextView tv_waishang;
    private View v_waishang;
    private LinearLayout ll_waishang;
    //药物史
    private TextView tv_yaowu;
    private View v_yaowu;
    private LinearLayout ll_yaowu;
    //保健记录
    private TextView tv_baojian;
    private View v_baojian;
    private LinearLayout ll_baojian;
    //机械伤
    private TextView tv_jixie;
    private View v_jixie;
    private LinearLayout ll_jixie;

    /**
     * Bound in initView by id; no other method reads it.
     */
    private HorizontalScrollView hscrollview;

    //声明一个fragment容器
    private FrameLayout fragme_medicalhistory;
    /**
     * The manager and the current open transaction are shared between onCreate, initView and
     * onClick. initView commits the transaction opened in onCreate, and onClick overwrites the
     * field with a new one on every click.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    /**
     * Each fragment field holds the most recently created instance for its tab and stays null
     * until that tab is first opened. hideFragment relies on that null check to remove only
     * instances that were created.
     */
    private PastHistoryFragment pastHistoryFragment;//既往病史
    private DetailedFragment detailedFragment;//详细病史
    private OperationFragment operationFragment;//手术史
    private TraumaFragment traumaFragment;//外伤史
    private MedicineHistoryFragment medicineHistoryFragment;//药物史
    private HealthcareFragment healthcareFragment;//保健记录
    private MechanicsFragment mechanicsFragment;//机械刀伤

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicalhistory);

        // The transaction must be begun before initView runs, because initView adds the default
        // fragment to this field and commits it. Swapping these lines would leave the field null
        // when initView uses it.
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // Must follow setContentView, since initView looks up every view by id in the inflated
        // layout.
        initView();

        StatusBarUtils.setImage(this);
        // The activity is passed as the left icon's listener. onClick handles R.id.title_leftIco
        // by finishing the activity.
        new TitleBuilder(this).setTitleText("既往病史").setLeftIco(R.drawable.ic_back).setLeftIcoListening(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just once, so the navigation bar is hidden again whenever the
        // activity returns from another screen.
        hideBottomUIMenu();
    }

    //底部虚拟导航键隐藏的方法
    protected void hideBottomUIMenu() {
        // API levels 12 to 18 get only HIDE_NAVIGATION, and levels 11 and below are left
        // unchanged. For example, API 16 takes this branch, API 21 takes the next, and API 10
        // takes neither.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // HIDE_NAVIGATION on its own is cleared by the system at the first user touch. Adding
            // IMMERSIVE_STICKY, available from API 19, lets the bar appear briefly on a swipe and
            // then hide again.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Binds all tab views, routes their clicks to onClick, and shows the first page. It sets no
     * tab colors, so the initial highlight is whatever the layout declares.
     */
    private void initView() {


        title_leftIco = (ImageView) findViewById(R.id.title_leftIco);
        title_text = (TextView) findViewById(R.id.title_text);
        tv_bingshi = (TextView) findViewById(R.id.tv_bingshi);
        v_bingshi = findViewById(R.id.v_bingshi);
        ll_bingshi = (LinearLayout) findViewById(R.id.ll_bingshi);
        // Every tab container shares this activity as its listener; onClick tells them apart by
        // view id.
        ll_bingshi.setOnClickListener(this);

        tv_xiangxibs = (TextView) findViewById(R.id.tv_xiangxibs);
        v_xiagnxibs = findViewById(R.id.v_xiagnxibs);
        ll_xiangxibs = (LinearLayout) findViewById(R.id.ll_xiangxibs);
        ll_xiangxibs.setOnClickListener(this);

        tv_shoushu = (TextView) findViewById(R.id.tv_shoushu);
        v_shoushu = findViewById(R.id.v_shoushu);
        ll_shoushu = (LinearLayout) findViewById(R.id.ll_shoushu);
        ll_shoushu.setOnClickListener(this);

        tv_waishang = (TextView) findViewById(R.id.tv_waishang);
        v_waishang = findViewById(R.id.v_waishang);
        ll_waishang = (LinearLayout) findViewById(R.id.ll_waishang);
        ll_waishang.setOnClickListener(this);

        tv_yaowu = (TextView) findViewById(R.id.tv_yaowu);
        v_yaowu = findViewById(R.id.v_yaowu);
        ll_yaowu = (LinearLayout) findViewById(R.id.ll_yaowu);
        ll_yaowu.setOnClickListener(this);

        tv_baojian = (TextView) findViewById(R.id.tv_baojian);
        v_baojian = findViewById(R.id.v_baojian);
        ll_baojian = (LinearLayout) findViewById(R.id.ll_baojian);
        ll_baojian.setOnClickListener(this);

        tv_jixie = (TextView) findViewById(R.id.tv_jixie);
        v_jixie = findViewById(R.id.v_jixie);
        ll_jixie = (LinearLayout) findViewById(R.id.ll_jixie);
        ll_jixie.setOnClickListener(this);

        hscrollview = (HorizontalScrollView) findViewById(R.id.hscrollview);

        // The FrameLayout whose id is the target of every replace call in this class.
        fragme_medicalhistory = (FrameLayout) findViewById(R.id.fragme_medicalhistory);

        //活动一旦开启默认加载既往病史页面
        pastHistoryFragment = new PastHistoryFragment();
        // Uses the transaction opened in onCreate, so the past-history page is shown without any
        // click. The field is set here, so a later click will find it non-null in hideFragment.
        transaction.replace(R.id.fragme_medicalhistory, pastHistoryFragment);
        //事务需要提交
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        // A committed FragmentTransaction cannot be committed again; doing so throws
        // IllegalStateException. A new transaction is therefore begun on every click, and the
        // final commit after the switch closes it.
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // Seven tab ids and the title's back icon are handled. Any other id falls through to the
        // commit with nothing queued.
        switch (v.getId()) {

            //既往病史
            case R.id.ll_bingshi:
                // Each tab case sets its own label to colorGreen and the other six to
                // textviewcolor. For example, clicking ll_shoushu leaves only tv_shoushu green.
                tv_bingshi.setTextColor(getResources().getColor(R.color.colorGreen));
                tv_xiangxibs.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_shoushu.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_waishang.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_yaowu.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_baojian.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_jixie.setTextColor(getResources().getColor(R.color.textviewcolor));

                // The indicator bars follow the same pattern as the labels: the chosen tab's bar
                // is colorGreen and the other six are white.
                v_bingshi.setBackgroundResource(R.color.colorGreen);
                v_xiagnxibs.setBackgroundResource(R.color.white);
                v_shoushu.setBackgroundResource(R.color.white);
                v_waishang.setBackgroundResource(R.color.white);
                v_yaowu.setBackgroundResource(R.color.white);
                v_baojian.setBackgroundResource(R.color.white);
                v_jixie.setBackgroundResource(R.color.white);
                //先将fragment都移除
                hideFragment(transaction);
                //实现fragment的切换功能
                pastHistoryFragment = new PastHistoryFragment();
                transaction.replace(R.id.fragme_medicalhistory, pastHistoryFragment);

                break;
            //详细病史
            case R.id.ll_xiangxibs:
                tv_bingshi.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_xiangxibs.setTextColor(getResources().getColor(R.color.colorGreen));
                tv_shoushu.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_waishang.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_yaowu.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_baojian.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_jixie.setTextColor(getResources().getColor(R.color.textviewcolor));

                v_bingshi.setBackgroundResource(R.color.white);
                v_xiagnxibs.setBackgroundResource(R.color.colorGreen);
                v_shoushu.setBackgroundResource(R.color.white);
                v_waishang.setBackgroundResource(R.color.white);
                v_yaowu.setBackgroundResource(R.color.white);
                v_baojian.setBackgroundResource(R.color.white);
                v_jixie.setBackgroundResource(R.color.white);
                hideFragment(transaction);

                // Same sequence as the first tab: recolor, queue removals, then replace with a
                // fresh DetailedFragment.
                detailedFragment = new DetailedFragment();
                transaction.replace(R.id.fragme_medicalhistory, detailedFragment);

                break;
            //手术史
            case R.id.ll_shoushu:
                tv_bingshi.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_xiangxibs.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_shoushu.setTextColor(getResources().getColor(R.color.colorGreen));
                tv_waishang.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_yaowu.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_baojian.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_jixie.setTextColor(getResources().getColor(R.color.textviewcolor));

                v_bingshi.setBackgroundResource(R.color.white);
                v_xiagnxibs.setBackgroundResource(R.color.white);
                v_shoushu.setBackgroundResource(R.color.colorGreen);
                v_waishang.setBackgroundResource(R.color.white);
                v_yaowu.setBackgroundResource(R.color.white);
                v_baojian.setBackgroundResource(R.color.white);
                v_jixie.setBackgroundResource(R.color.white);
                hideFragment(transaction);

                // Fresh OperationFragment each time; the old one held in the field was queued for
                // removal just above.
                operationFragment = new OperationFragment();
                transaction.replace(R.id.fragme_medicalhistory, operationFragment);

                break;
            //外伤史
            case R.id.ll_waishang:
                tv_bingshi.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_xiangxibs.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_shoushu.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_waishang.setTextColor(getResources().getColor(R.color.colorGreen));
                tv_yaowu.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_baojian.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_jixie.setTextColor(getResources().getColor(R.color.textviewcolor));

                v_bingshi.setBackgroundResource(R.color.white);
                v_xiagnxibs.setBackgroundResource(R.color.white);
                v_shoushu.setBackgroundResource(R.color.white);
                v_waishang.setBackgroundResource(R.color.colorGreen);
                v_yaowu.setBackgroundResource(R.color.white);
                v_baojian.setBackgroundResource(R.color.white);
                v_jixie.setBackgroundResource(R.color.white);
                hideFragment(transaction);

                // Fresh TraumaFragment each time, put into the same container.
                traumaFragment = new TraumaFragment();
                transaction.replace(R.id.fragme_medicalhistory, traumaFragment);

                break;

            //药物史
            case R.id.ll_yaowu:
                tv_bingshi.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_xiangxibs.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_shoushu.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_waishang.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_yaowu.setTextColor(getResources().getColor(R.color.colorGreen));
                tv_baojian.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_jixie.setTextColor(getResources().getColor(R.color.textviewcolor));

                v_bingshi.setBackgroundResource(R.color.white);
                v_xiagnxibs.setBackgroundResource(R.color.white);
                v_shoushu.setBackgroundResource(R.color.white);
                v_waishang.setBackgroundResource(R.color.white);
                v_yaowu.setBackgroundResource(R.color.colorGreen);
                v_baojian.setBackgroundResource(R.color.white);
                v_jixie.setBackgroundResource(R.color.white);
                hideFragment(transaction);

                // Fresh MedicineHistoryFragment each time, put into the same container.
                medicineHistoryFragment = new MedicineHistoryFragment();
                transaction.replace(R.id.fragme_medicalhistory, medicineHistoryFragment);

                break;

            //保健记录
            case R.id.ll_baojian:
                tv_bingshi.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_xiangxibs.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_shoushu.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_waishang.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_yaowu.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_baojian.setTextColor(getResources().getColor(R.color.colorGreen));
                tv_jixie.setTextColor(getResources().getColor(R.color.textviewcolor));

                v_bingshi.setBackgroundResource(R.color.white);
                v_xiagnxibs.setBackgroundResource(R.color.white);
                v_shoushu.setBackgroundResource(R.color.white);
                v_waishang.setBackgroundResource(R.color.white);
                v_yaowu.setBackgroundResource(R.color.white);
                v_baojian.setBackgroundResource(R.color.colorGreen);
                v_jixie.setBackgroundResource(R.color.white);
                hideFragment(transaction);

                // Fresh HealthcareFragment each time, put into the same container.
                healthcareFragment = new HealthcareFragment();
                transaction.replace(R.id.fragme_medicalhistory, healthcareFragment);

                break;

            //机械伤
            case R.id.ll_jixie:
                tv_bingshi.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_xiangxibs.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_shoushu.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_waishang.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_yaowu.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_baojian.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_jixie.setTextColor(getResources().getColor(R.color.colorGreen));

                v_bingshi.setBackgroundResource(R.color.white);
                v_xiagnxibs.setBackgroundResource(R.color.white);
                v_shoushu.setBackgroundResource(R.color.white);
                v_waishang.setBackgroundResource(R.color.white);
                v_yaowu.setBackgroundResource(R.color.white);
                v_baojian.setBackgroundResource(R.color.white);
                v_jixie.setBackgroundResource(R.color.colorGreen);
                hideFragment(transaction);

                // Fresh MechanicsFragment each time, put into the same container.
                mechanicsFragment = new MechanicsFragment();
                transaction.replace(R.id.fragme_medicalhistory, mechanicsFragment);

                break;

            //返回
            case R.id.title_leftIco:
                // Closes the screen. The transaction begun at the top of onClick is still
                // committed after the switch, with no operations queued.
                finish();
                break;

        }
        //注意事务需要提交
        transaction.commit();

    }

    /**
     * Only queues a remove for each non-null fragment field in the caller's transaction; nothing
     * changes on screen until that transaction is committed. Fields for tabs never opened are null
     * and skipped, so on the first click after start only the past-history fragment is queued.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (pastHistoryFragment != null) {
            transaction.remove(pastHistoryFragment);
        }
        if (detailedFragment != null) {
            transaction.remove(detailedFragment);
        }
        if (operationFragment != null) {
            transaction.remove(operationFragment);
        }
        if (traumaFragment != null) {
            transaction.remove(traumaFragment);
        }

        if (medicineHistoryFragment != null) {
            transaction.remove(medicineHistoryFragment);
        }

        if (healthcareFragment != null) {
            transaction.remove(healthcareFragment);
        }

        if (mechanicsFragment != null) {
            transaction.remove(mechanicsFragment);
        }

    }

}
