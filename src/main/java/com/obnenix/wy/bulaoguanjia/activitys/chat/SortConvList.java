/*
 * Orders conversations by last-message time, newest first. With last-message dates 200 and 100,
 * the one at 200 gets -1 and comes first, and equal dates return 0.
 */
package com.obnenix.wy.bulaoguanjia.activitys.chat;

import cn.jpush.im.android.api.model.Conversation;

import java.util.Comparator;

public class SortConvList implements Comparator<Conversation> {
    @Override
    public int compare(Conversation o1, Conversation o2) {
        if(o1.getLastMsgDate()>o2.getLastMsgDate()){
            return -1;
        }else if(o1.getLastMsgDate()<o2.getLastMsgDate()){
            return 1;
        }
        return 0;
    }
}
