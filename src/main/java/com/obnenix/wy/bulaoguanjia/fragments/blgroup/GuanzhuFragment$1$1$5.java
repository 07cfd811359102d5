package com.obnenix.wy.bulaoguanjia.fragments.blgroup;

import com.obnenix.wy.bulaoguanjia.adapters.blgroup.DynaicAdapter;

class GuanzhuFragment$1$1$5 implements DynaicAdapter.OnHeader {
    final GuanzhuFragment$1$1 parent;

    GuanzhuFragment$1$1$5(GuanzhuFragment$1$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onheaderClick(int i) {
    }
}
