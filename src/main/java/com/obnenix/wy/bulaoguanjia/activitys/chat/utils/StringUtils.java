/*
 * Static string helpers: a blank check that also treats the literal text "null" as empty, and
 * two-way mapping between gender constants and Chinese display labels.
 */
package com.obnenix.wy.bulaoguanjia.activitys.chat.utils;

public class StringUtils {
    //判断字符串的空，null
    public static Boolean isNull(String string) {


        // The four-character text "null" counts as blank, the same as a real null or an empty
        // string.
        if (string == null || string.equals("") || string.equals("null")) {
            return true;
        }

        return false;

    }


    public static String constant2String(String constantStrings) {
        // Defaults to the female label, so any input other than "unknown" or "male" yields 女, null
        // included.
        String result = "女";
        if ("unknown".equals(constantStrings)) {

            result = "未知";
        } else if ("male".equals(constantStrings)) {

            result = "男";
        }

        return result;

    }


    public static String string2contant(String s) {
        // Any text other than the two labels maps to "unknown"; s must not be null, since the
        // equals call would throw.
        String result = "unknown";
        if (s == "男" || s.equals("男")) {

            result = "male";
        } else if (s == "女" || s.equals("女")) {
            result = "female";

        }

        return result;

    }

}
