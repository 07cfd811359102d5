// Stand-in for the BGA base-adapter library's BGABaseAdapterUtil: only the member the app calls,
// written from its callers.
package cn.bingoogolapple.baseadapter;

import android.content.res.Resources;

public class BGABaseAdapterUtil {

    /** dp to px with the display metrics of the system, so no Context is needed. */
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
