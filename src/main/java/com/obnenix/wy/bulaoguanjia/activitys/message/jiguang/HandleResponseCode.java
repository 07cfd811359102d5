/*
 * Turns an IM status code into a short toast. Several known failure codes map to fixed texts, and
 * any other nonzero code gets a generic message that includes the number.
 */
package com.obnenix.wy.bulaoguanjia.activitys.message.jiguang;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 极光 IM 返回码的提示：把失败的返回码换成文字提示，isCenter 时提示显示在屏幕中间。
 */
public class HandleResponseCode {

    public static void onHandle(Context context, int status, boolean isCenter) {
        String text;
        switch (status) {
            // Code 0 counts as success here, so nothing is shown.
            case 0:
                return;
            case 803008:
                text = "发送失败，你已被对方拉入黑名单";
                break;
            case 805001:
                text = "对方已是你的好友";
                break;
            case 805002:
                text = "没有对方的好友申请";
                break;
            case 805003:
                text = "对方不是你的好友";
                break;
            case 871102:
                text = "参数无效";
                break;
            case 871300:
                text = "尚未登录";
                break;
            default:
                // Unknown codes keep their number; 12345, for example, shows "操作失败（12345）".
                text = "操作失败（" + status + "）";
                break;
        }
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        if (isCenter) {
            // Offsets 0, 0 place the toast at the screen centre; otherwise it keeps its default
            // position.
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
