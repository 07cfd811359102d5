package com.obnenix.wy.bulaoguanjia.fragments.blgroup;

import android.view.View;

import com.obnenix.wy.bulaoguanjia.entity.blgroup.DynamicBean;

class GuanzhuFragment$1$1$4$2 implements View.OnClickListener {
    final GuanzhuFragment$1$1$4 moreClick;
    final int position;

    GuanzhuFragment$1$1$4$2(GuanzhuFragment$1$1$4 moreClick, int i) {
        this.moreClick = moreClick;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.moreClick.parent.this$1.this$0.CanCelFouson(((DynamicBean.ResultValueBean.CustomerDynamicMobilesBean) this.moreClick.parent.b.get(this.position)).getCustomerFansID(), "1");
        this.moreClick.parent.this$1.this$0.showData();
        this.moreClick.dialog.dismiss();
    }
}
