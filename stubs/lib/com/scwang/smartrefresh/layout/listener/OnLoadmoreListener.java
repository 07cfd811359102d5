/*
 * Stand-in for the SmartRefreshLayout library (1.0.x API, "Loadmore" spelling), written from the
 * app's calls: called when the content reaches its end or is pulled up past the threshold.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
