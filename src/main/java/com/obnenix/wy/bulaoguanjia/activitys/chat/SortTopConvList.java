/*
 * Puts conversations whose extra string is non-empty ahead of those without one. Among those it
 * sorts by the extra's integer value, smallest first, so "1" precedes "3". Equal values and two
 * empty extras both return 0. Non-empty extras must be numeric, because Integer.parseInt throws
 * NumberFormatException for anything else.
 */
package com.obnenix.wy.bulaoguanjia.activitys.chat;

import android.text.TextUtils;

import cn.jpush.im.android.api.model.Conversation;

import java.util.Comparator;

public class SortTopConvList implements Comparator<Conversation> {
    @Override
    public int compare(Conversation o1, Conversation o2) {
        if (!TextUtils.isEmpty(o1.getExtra()) && !TextUtils.isEmpty(o2.getExtra())) {
        if(Integer.parseInt(o1.getExtra())>Integer.parseInt(o2.getExtra())){
            return 1;
        }else if(Integer.parseInt(o1.getExtra())<Integer.parseInt(o2.getExtra())){
            return -1;
        }
        } else if (!TextUtils.isEmpty(o1.getExtra())) {
            return -1;
        } else if (!TextUtils.isEmpty(o2.getExtra())) {
            return 1;
        }
        return 0;
    }
}
