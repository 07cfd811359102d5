/*
 * Hosts two tabs, a ranking list and a message board, that share one container, fragme_star.
 * onCreate takes the support FragmentManager and opens a transaction; initView fills it with a
 * first RankingListFragment and commits it, so the ranking tab shows at start. Each tab tap in
 * onClick opens a fresh transaction, recolours the two tab labels, removes the fragments still
 * referenced through hideFragment, and puts a newly created fragment for the chosen tab into the
 * container before committing. Because every tap makes a new instance, a tab's content is rebuilt
 * each time it is selected.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.bulaostar;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.fragments.bulaostar.MessageBoardFragment;
import com.obnenix.wy.bulaoguanjia.fragments.bulaostar.RankingListFragment;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;

/**
 * 排行榜
 */

public class RankingListActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_rankingfinsh;
    private ImageView iv_rankingshare;
    private TextView tv_rankingpaihang;
    private LinearLayout ll_rankingpaihang;
    private TextView tv_rankingliuyan;
    private LinearLayout ll_rankingliuyan;
    /**
     * Both are replaced on every click, so the transaction field only holds the most recent
     * transaction, which is committed before onClick returns.
     */
    private FragmentManager manager;
    private FragmentTransaction transaction;
    private RankingListFragment rankingListFragment;
    private MessageBoardFragment boardFragment;
    private FrameLayout fragme_star;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking_list);
        StatusBarUtils.setImage(this);
        // The transaction must exist before initView, which adds the first fragment to it and
        // commits it.
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();
    }

    //隐藏虚拟按键
    protected void hideBottomUIMenu() {
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            // lower api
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

    private void initView() {
        iv_rankingfinsh = (ImageView) findViewById(R.id.iv_rankingfinsh);
        iv_rankingfinsh.setOnClickListener(this);
        iv_rankingshare = (ImageView) findViewById(R.id.iv_rankingshare);
        tv_rankingpaihang =(TextView) findViewById(R.id.tv_rankingpaihang);
        ll_rankingpaihang = (LinearLayout) findViewById(R.id.ll_rankingpaihang);
        ll_rankingpaihang.setOnClickListener(this);

        tv_rankingliuyan = (TextView) findViewById(R.id.tv_rankingliuyan);
        ll_rankingliuyan = (LinearLayout) findViewById(R.id.ll_rankingliuyan);
        ll_rankingliuyan.setOnClickListener(this);

        fragme_star = (FrameLayout) findViewById(R.id.fragme_star);
        fragme_star.setOnClickListener(this);

        //first display
        rankingListFragment = new RankingListFragment();
        // replace empties the container and adds rankingListFragment, so the screen opens on the
        // ranking tab. The tab labels keep the colours set in the layout at this point.
        transaction.replace(R.id.fragme_star, rankingListFragment);
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        // A FragmentTransaction can be committed only once, so each click starts a new one. It is
        // committed at the end for every clicked view, including the close icon, where it holds no
        // operations.
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        switch (v.getId()) {
            case R.id.iv_rankingfinsh:
                finish();
                break;
            case R.id.ll_rankingpaihang:
                // The selected label turns green and the other goes back to textviewcolor; the
                // message board case below does the reverse.
                tv_rankingpaihang.setTextColor(getResources().getColor(R.color.colorGreen));
                tv_rankingliuyan.setTextColor(getResources().getColor(R.color.textviewcolor));
                // Example: pressing the message tab after start-up removes the ranking fragment
                // created in initView, plus any board fragment from an earlier tap. It then adds a
                // new MessageBoardFragment to fragme_star, and the commit at the end applies all
                // of this at once.
                hideFragment(transaction);
                rankingListFragment = new RankingListFragment();
                transaction.replace(R.id.fragme_star, rankingListFragment);
                break;
            case R.id.ll_rankingliuyan:
                tv_rankingpaihang.setTextColor(getResources().getColor(R.color.textviewcolor));
                tv_rankingliuyan.setTextColor(getResources().getColor(R.color.colorGreen));
                hideFragment(transaction);
                boardFragment = new MessageBoardFragment();
                transaction.replace(R.id.fragme_star, boardFragment);
                break;

        }
        transaction.commit();
    }

    /**
     * Queues removal of each fragment this activity still references. boardFragment stays null
     * until the message tab has been chosen once, so only the ranking fragment is removed before
     * that.
     */
    private void hideFragment(FragmentTransaction transactions) {
        if (rankingListFragment != null) {
            transactions.remove(rankingListFragment);
        }
        if (boardFragment != null) {
            transactions.remove(boardFragment);
        }
    }
}
