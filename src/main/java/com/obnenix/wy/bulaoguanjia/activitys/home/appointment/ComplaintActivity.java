/*
 * Two-tab complaint screen that swaps DoComplaintFragment and DoneComplaintFragment inside
 * fragme_complaint. onCreate opens a transaction, and initView binds the views and commits it with
 * DoComplaintFragment as the starting content. onCreate then builds the title bar, whose back icon
 * finishes the activity. Each tab tap in onClick opens a new transaction and moves the ic_quan
 * highlight and the green text to the chosen tab. It then removes the tracked fragments and
 * replaces the frame with a new instance.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.appointment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.fragments.DoComplaintFragment;
import com.obnenix.wy.bulaoguanjia.fragments.DoneComplaintFragment;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;

/**
 * 当前类描述：投诉
 */
public class ComplaintActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The two row views take the taps. The two group views only carry the ic_quan highlight
     * background, which onClick moves between them.
     */
    private LinearLayout ll_wyaotousu, ll_wdetousu, ll_yaotougroup, ll_tougroup;
    private TextView title_text, tv_yaotou, tv_touguo;
    private DoComplaintFragment doComplaintFragment;
    private DoneComplaintFragment doneComplaintFragment;
    private FragmentManager manager;//管理者
    /**
     * Opened in onCreate and committed in initView, so initView must follow beginTransaction.
     * onClick replaces it with a new transaction on every tap.
     */
    private FragmentTransaction transaction;//事务
    private FrameLayout fragme_complaint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);

        manager = getSupportFragmentManager();//获取管理者
        transaction = manager.beginTransaction();

        // initView needs only the inflated layout and the transaction opened above; the title bar
        // setup after it does not depend on anything initView does.
        initView();

        StatusBarUtils.setImage(this);
        TitleBuilder titleBuilder = new TitleBuilder(this);
        titleBuilder.setTitleText("投诉建议")
                .setLeftIco(R.drawable.ic_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    private void initView() {
        title_text = (TextView) findViewById(R.id.title_text);
        ll_wyaotousu = (LinearLayout) findViewById(R.id.ll_wyaotousu);
        ll_wyaotousu.setOnClickListener(this);
        ll_wdetousu = (LinearLayout) findViewById(R.id.ll_wdetousu);
        ll_wdetousu.setOnClickListener(this);
        // fragme_complaint gets no click listener, so only the two rows ever reach onClick.
        fragme_complaint = (FrameLayout) findViewById(R.id.fragme_complaint);
        ll_yaotougroup = (LinearLayout) findViewById(R.id.ll_yaotougroup);
        ll_tougroup = (LinearLayout) findViewById(R.id.ll_tougroup);
        tv_yaotou = (TextView) findViewById(R.id.tv_yaotou);
        tv_touguo = (TextView) findViewById(R.id.tv_touguo);

        //默认要显示的界面
        doComplaintFragment = new DoComplaintFragment();
        transaction.replace(R.id.fragme_complaint, doComplaintFragment);
        transaction.commit();
    }

    @Override
    public void onClick(View view) {
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        // Both cases move the highlight and queue removal of every tracked fragment. They then
        // replace the frame with a freshly built fragment, so a tab's earlier state is not kept
        // when the user returns to it.
        switch (view.getId()) {
            case R.id.ll_wyaotousu:
                ll_yaotougroup.setBackgroundResource(R.drawable.ic_quan);
                ll_tougroup.setBackgroundResource(R.color.white);
                tv_yaotou.setTextColor(getResources().getColor(R.color.colorGreen));
                tv_touguo.setTextColor(getResources().getColor(R.color.textviewcolor));
                hideFragment(transaction);
                doComplaintFragment = new DoComplaintFragment();
                transaction.replace(R.id.fragme_complaint, doComplaintFragment);
                break;
            case R.id.ll_wdetousu:
                ll_yaotougroup.setBackgroundResource(R.color.white);
                ll_tougroup.setBackgroundResource(R.drawable.ic_quan);
                tv_touguo.setTextColor(getResources().getColor(R.color.colorGreen));
                tv_yaotou.setTextColor(getResources().getColor(R.color.textviewcolor));
                hideFragment(transaction);
                doneComplaintFragment = new DoneComplaintFragment();
                transaction.replace(R.id.fragme_complaint, doneComplaintFragment);
                break;
        }
        transaction.commit();
    }

    /**
     * Queues removal of each fragment once it exists. Neither field is reset after its first
     * creation, so from then on every tap passes both references to remove. The removals take
     * effect only when the caller commits.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (doComplaintFragment != null) {
            transaction.remove(doComplaintFragment);
        }
        if (doneComplaintFragment != null) {
            transaction.remove(doneComplaintFragment);
        }
    }
}
