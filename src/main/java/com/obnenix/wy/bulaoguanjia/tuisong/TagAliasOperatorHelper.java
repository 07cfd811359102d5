/*
 * Lazily created singleton that passes alias-setting requests to JPush. Set-alias is the only
 * action carried out; anything else is logged and ignored.
 */
package com.obnenix.wy.bulaoguanjia.tuisong;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送别名的设置。
 */
public class TagAliasOperatorHelper {

    private static final String TAG = "TagAliasOperatorHelper";
    /** 设置别名 */
    public static final int ACTION_SET = 2;

    private static TagAliasOperatorHelper instance;

    private TagAliasOperatorHelper() {
    }

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    /**
     * 处理别名操作，sequence 用来区分各次请求。
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (tagAliasBean == null) {
            return;
        }
        // Both flags are needed. For example, isAliasAction true with action 3 only logs a
        // warning.
        if (tagAliasBean.isAliasAction && tagAliasBean.action == ACTION_SET) {
            // sequence is passed to JPush so the result callback can be matched to this request.
            JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
        } else {
            Log.w(TAG, "unsupported action " + tagAliasBean.action);
        }
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}
