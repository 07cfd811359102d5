/*
 * Stand-in for the Banner library (1.4.x API), written from the app's calls: a tap on a page, with
 * its 0-based position.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
