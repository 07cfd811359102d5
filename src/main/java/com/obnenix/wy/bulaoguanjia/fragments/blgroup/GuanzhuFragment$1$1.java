package com.obnenix.wy.bulaoguanjia.fragments.blgroup;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.obnenix.wy.bulaoguanjia.adapters.blgroup.DynaicAdapter;
import com.obnenix.wy.bulaoguanjia.entity.blgroup.DynamicBean;
import com.obnenix.wy.bulaoguanjia.utils.OkHttp3Utils;

import java.util.List;

/**
 * 在主线程显示关注页的动态列表：有数据时装配 DynaicAdapter 及其点赞、评论、删除、更多、头像回调
 * （GuanzhuFragment$1$1$1 … $5），没有数据时显示空布局。
 */
class GuanzhuFragment$1$1 implements Runnable {
    final GuanzhuFragment$1 this$1;
    List<DynamicBean.ResultValueBean.CustomerDynamicMobilesBean> b;

    GuanzhuFragment$1$1(GuanzhuFragment$1 callback) {
        this.this$1 = callback;
    }

    @Override
    public void run() {
        GuanzhuFragment fragment = this$1.this$0;
        DynamicBean dynamicBean = OkHttp3Utils.fromJson(this$1.a, DynamicBean.class);
        if (dynamicBean == null) {
            return;
        }
        if (dynamicBean.getResultCode() == 1) {
            fragment.guanzhurecyler.setVisibility(View.VISIBLE);
            fragment.ll_konglayout.setVisibility(View.GONE);
            b = dynamicBean.getResultValue().get_CustomerDynamicMobiles();
            fragment.dynaicAdapter = new DynaicAdapter(fragment.getActivity(), b);
            fragment.guanzhurecyler.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
            fragment.dynaicAdapter.setOnZhanClick(new GuanzhuFragment$1$1$1(this));
            fragment.dynaicAdapter.setOnPingLunClick(new GuanzhuFragment$1$1$2(this));
            fragment.dynaicAdapter.setOnDeleteClick(new GuanzhuFragment$1$1$3(this));
            fragment.dynaicAdapter.setOnMoreClick(new GuanzhuFragment$1$1$4(this));
            fragment.dynaicAdapter.setOnHeader(new GuanzhuFragment$1$1$5(this));
            fragment.guanzhurecyler.setAdapter(fragment.dynaicAdapter);
        } else if (dynamicBean.getResultCode() == 0) {
            fragment.guanzhurecyler.setVisibility(View.GONE);
            fragment.ll_konglayout.setVisibility(View.VISIBLE);
        }
    }
}
