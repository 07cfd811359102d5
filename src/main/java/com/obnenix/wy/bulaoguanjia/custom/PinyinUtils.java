/*
 * Turns names into initial letters for indexing: getPingYin maps each Han character to a letter
 * through the collator, and getFirstSpell lowercases the result.
 */
package com.obnenix.wy.bulaoguanjia.custom;

import java.text.Collator;
import java.util.Locale;

/**
 * 汉字转拼音首字母。中文排序规则（Collator, Locale.CHINA）按拼音给汉字排序，所以一个汉字的首字母
 * 就是排在它前面的最后一个“分界字”（每个字母下排序最靠前的字）的字母。不需要拼音表。
 */
public class PinyinUtils {

    private static final String BOUNDARIES = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final String INITIALS = "abcdefghjklmnopqrstwxyz";
    private static final Collator COLLATOR = Collator.getInstance(Locale.CHINA);

    /**
     * 每个字的拼音首字母（小写），如 "张三" → "zs"；非汉字原样保留（字母转小写）。
     */
    public static String getFirstSpell(String chinese) {
        return getPingYin(chinese).toLowerCase(Locale.ROOT);
    }

    /**
     * 名字的拼音：汉字给出它的拼音首字母（完整音节要查表，调用处只用第一个字母），其他字符原样保留。
     */
    public static String getPingYin(String chinese) {
        StringBuilder pinyin = new StringBuilder();
        for (int i = 0; i < chinese.length(); i++) {
            char c = chinese.charAt(i);
            // Only Han characters are converted; e.g. "Li" stays "Li" here and becomes "li" in
            // getFirstSpell.
            pinyin.append(Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN ? initial(c) : c);
        }
        return pinyin.toString();
    }

    /**
     * Synchronized, so all calls share the single COLLATOR under the class lock.
     */
    private static synchronized char initial(char c) {
        String character = String.valueOf(c);
        char letter = '#';
        for (int i = 0; i < BOUNDARIES.length(); i++) {
            // The loop stops at the first boundary that sorts after c; a character that sorts
            // before every boundary keeps '#'.
            if (COLLATOR.compare(character, BOUNDARIES.substring(i, i + 1)) < 0) {
                break;
            }
            letter = INITIALS.charAt(i);
        }
        return letter;
    }
}
