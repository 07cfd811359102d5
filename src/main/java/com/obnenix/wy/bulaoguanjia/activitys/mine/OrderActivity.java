/*
 * Shows the user's orders as five swipeable pages with a matching tab strip, under a title bar
 * whose back icon closes the screen. onCreate inflates the layout first, then initView builds two
 * parallel lists, one of page fragments and one of tab labels, and hands both to the pager
 * adapter. It then links the tab strip to the pager so tapping a tab and swiping stay in step.
 * Status bar and title setup run once the views exist.
 */
package com.obnenix.wy.bulaoguanjia.activitys.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.adapters.OrderPagerAdapter;
import com.obnenix.wy.bulaoguanjia.fragments.AllOrderFragment;
import com.obnenix.wy.bulaoguanjia.fragments.PaymentErrorFragment;
import com.obnenix.wy.bulaoguanjia.fragments.PendingpaymentFragment;
import com.obnenix.wy.bulaoguanjia.fragments.RefundFragment;
import com.obnenix.wy.bulaoguanjia.fragments.WaitingevaluationFragment;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.obnenix.wy.bulaoguanjia.utils.TitleBuilder;

import java.util.ArrayList;

public class OrderActivity extends AppCompatActivity {
    private TabLayout tab_order;
    private ViewPager vp_order;
    private  ArrayList<Fragment> list;
    private  ArrayList<String> stringArrayList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, because findViewById looks up the tab strip and pager in this
        // layout; called earlier, both lookups would return null.
        setContentView(R.layout.activity_order);
        initView();
        StatusBarUtils.setImage(this);
        new TitleBuilder(this).setTitleText("我的订单").setLeftIco(R.drawable.ic_back).setLeftIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this screen and returns to whatever activity sits under it.
                finish();
            }
        });
    }
    /**
     * 初始化控件
     */
    private void initView() {
        tab_order = (TabLayout) findViewById(R.id.tab_order);
        vp_order = (ViewPager) findViewById(R.id.vp_order);
        // The two lists are read in parallel: the fragment at position i belongs to the label at
        // position i.
        list = new ArrayList<>();
        stringArrayList = new ArrayList<>();
        AllOrderFragment allOrderFragment = new AllOrderFragment(this);
        PendingpaymentFragment pendingpaymentFragment = new PendingpaymentFragment(this);
        WaitingevaluationFragment waitingevaluationFragment = new WaitingevaluationFragment(this);
        PaymentErrorFragment paymentErrorFragment = new PaymentErrorFragment(this);
        RefundFragment  refundFragment = new RefundFragment(this);
        // Add order sets page order, so adding or removing a page means changing both lists at the
        // same position.
        list.add(allOrderFragment);
        list.add(pendingpaymentFragment);
        list.add(waitingevaluationFragment);
        list.add(paymentErrorFragment);
        list.add(refundFragment);
        stringArrayList.add("全部");
        stringArrayList.add("待使用");
        stringArrayList.add("待评价");
        stringArrayList.add("支付异常");
        stringArrayList.add("退款");
      OrderPagerAdapter  orderPagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(),list,stringArrayList);
        vp_order.setAdapter(orderPagerAdapter);
        // Must follow setAdapter, since the tab strip builds its tabs from the pager's adapter.
        tab_order.setupWithViewPager(vp_order);
    }
}
