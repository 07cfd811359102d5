package com.obnenix.wy.bulaoguanjia.fragments.blgroup;

import com.obnenix.wy.bulaoguanjia.adapters.blgroup.DynaicAdapter;
import com.obnenix.wy.bulaoguanjia.entity.blgroup.DynamicBean;

class GuanzhuFragment$1$1$3 implements DynaicAdapter.OnDeleteClick {
    final GuanzhuFragment$1$1 parent;

    GuanzhuFragment$1$1$3(GuanzhuFragment$1$1 parent) {
        this.parent = parent;
    }

    @Override
    public void ondeleteClick(int i) {
        parent.this$1.this$0.showAlerDelete(((DynamicBean.ResultValueBean.CustomerDynamicMobilesBean) parent.b.get(i)).getID());
    }
}
