/*
 * Stand-in for the SmartRefreshLayout library (1.0.x API), written from the app's calls: called when
 * the user pulls the content down past the threshold.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
