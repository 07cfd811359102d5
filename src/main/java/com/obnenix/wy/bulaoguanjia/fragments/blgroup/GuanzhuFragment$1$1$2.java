package com.obnenix.wy.bulaoguanjia.fragments.blgroup;

import android.content.Intent;

import com.obnenix.wy.bulaoguanjia.activitys.blgroup.DynamicDetailsActivity;
import com.obnenix.wy.bulaoguanjia.adapters.blgroup.DynaicAdapter;
import com.obnenix.wy.bulaoguanjia.entity.blgroup.DynamicBean;

class GuanzhuFragment$1$1$2 implements DynaicAdapter.OnPingLunClick {
    final GuanzhuFragment$1$1 parent;

    GuanzhuFragment$1$1$2(GuanzhuFragment$1$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onPinglunClick(int i) {
        Intent it = new Intent(parent.this$1.this$0.getActivity(), DynamicDetailsActivity.class);
        it.putExtra("id", ((DynamicBean.ResultValueBean.CustomerDynamicMobilesBean) parent.b.get(i)).getID());
        it.putExtra("isfrom", "dongtai");
        parent.this$1.this$0.startActivity(it);
    }
}
