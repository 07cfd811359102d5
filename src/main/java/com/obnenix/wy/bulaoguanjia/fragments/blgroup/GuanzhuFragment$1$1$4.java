package com.obnenix.wy.bulaoguanjia.fragments.blgroup;

import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.adapters.blgroup.DynaicAdapter;
import com.obnenix.wy.bulaoguanjia.entity.blgroup.DynamicBean;

class GuanzhuFragment$1$1$4 implements DynaicAdapter.OnMoreClick {
    AlertDialog dialog;
    final GuanzhuFragment$1$1 parent;

    GuanzhuFragment$1$1$4(GuanzhuFragment$1$1 parent) {
        this.parent = parent;
    }

    @Override
    public void ondmoreClick(final int i) {
        if (!"3".equals(((DynamicBean.ResultValueBean.CustomerDynamicMobilesBean) this.parent.b.get(i)).getIsFollowShow())) {
            AlertDialog.Builder bd = new AlertDialog.Builder(this.parent.this$1.this$0.getContext());
            View vv = LayoutInflater.from(this.parent.this$1.this$0.getContext()).inflate(R.layout.al_dynaicmore, null);
            LinearLayout llguanzhu = (LinearLayout) vv.findViewById(R.id.ll_alguanzhu);
            LinearLayout lookdynaic = (LinearLayout) vv.findViewById(R.id.ll_lookdynaic);
            LinearLayout noguanzhu = (LinearLayout) vv.findViewById(R.id.al_llnoguanzhu);
            LinearLayout nolookdynaic = (LinearLayout) vv.findViewById(R.id.al_llnolookdynaic);
            if ("-1".equals(((DynamicBean.ResultValueBean.CustomerDynamicMobilesBean) this.parent.b.get(i)).getIsFollowShow()) || "2".equals(((DynamicBean.ResultValueBean.CustomerDynamicMobilesBean) this.parent.b.get(i)).getIsFollowShow())) {
                llguanzhu.setVisibility(0);
                lookdynaic.setVisibility(8);
                noguanzhu.setVisibility(8);
                nolookdynaic.setVisibility(8);
            } else if ("0".equals(((DynamicBean.ResultValueBean.CustomerDynamicMobilesBean) this.parent.b.get(i)).getIsFollowShow())) {
                lookdynaic.setVisibility(0);
                noguanzhu.setVisibility(0);
                nolookdynaic.setVisibility(8);
                llguanzhu.setVisibility(8);
            } else if ("1".equals(((DynamicBean.ResultValueBean.CustomerDynamicMobilesBean) this.parent.b.get(i)).getIsFollowShow())) {
                lookdynaic.setVisibility(8);
                noguanzhu.setVisibility(0);
                nolookdynaic.setVisibility(0);
                llguanzhu.setVisibility(8);
            }
            llguanzhu.setOnClickListener(new GuanzhuFragment$1$1$4$1(this, i));
            lookdynaic.setOnClickListener(new GuanzhuFragment$1$1$4$2(this, i));
            noguanzhu.setOnClickListener(new GuanzhuFragment$1$1$4$3(this, i));
            nolookdynaic.setOnClickListener(new GuanzhuFragment$1$1$4$4(this, i));
            bd.setView(vv);
            this.dialog = bd.setCancelable(true).create();
            this.dialog.show();
            this.dialog.setOnDismissListener(new GuanzhuFragment$1$1$4$5(this));
        }
    }
}
