/*
 * Stand-in for the SmartRefreshLayout library (1.0.x API), written from the app's calls: the layout
 * as its listeners see it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends the refreshing state and lets the content slide back. */
    RefreshLayout finishRefresh();

    /** Ends the loading state and lets the content slide back. */
    RefreshLayout finishLoadmore();
}
