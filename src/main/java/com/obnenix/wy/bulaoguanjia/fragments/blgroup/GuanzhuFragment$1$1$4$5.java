package com.obnenix.wy.bulaoguanjia.fragments.blgroup;

import android.content.DialogInterface;

class GuanzhuFragment$1$1$4$5 implements DialogInterface.OnDismissListener {
    final GuanzhuFragment$1$1$4 moreClick;

    GuanzhuFragment$1$1$4$5(GuanzhuFragment$1$1$4 moreClick) {
        this.moreClick = moreClick;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.moreClick.parent.this$1.this$0.hideBottomUIMenu();
    }
}
