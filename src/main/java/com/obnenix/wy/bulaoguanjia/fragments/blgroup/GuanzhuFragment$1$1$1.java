package com.obnenix.wy.bulaoguanjia.fragments.blgroup;

import com.obnenix.wy.bulaoguanjia.adapters.blgroup.DynaicAdapter;
import com.obnenix.wy.bulaoguanjia.entity.blgroup.DynamicBean;

class GuanzhuFragment$1$1$1 implements DynaicAdapter.OnZhanClick {
    final GuanzhuFragment$1$1 parent;

    GuanzhuFragment$1$1$1(GuanzhuFragment$1$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onZanClick(int i, String check) {
        if ("1".equals(check)) {
            parent.this$1.this$0.cancelZan(((DynamicBean.ResultValueBean.CustomerDynamicMobilesBean) parent.b.get(i)).getPraiseID(), i);
        } else if ("-1".equals(check)) {
            parent.this$1.this$0.addZan(((DynamicBean.ResultValueBean.CustomerDynamicMobilesBean) parent.b.get(i)).getID(), i);
        }
    }
}
