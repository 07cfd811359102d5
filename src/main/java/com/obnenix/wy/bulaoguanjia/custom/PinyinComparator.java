/*
 * Orders contacts by their index letter.
 */
package com.obnenix.wy.bulaoguanjia.custom;

import java.util.Comparator;

/**
 * 按首字母 A~Z 排序联系人，“#” 排在最后。
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        boolean other1 = "#".equals(o1.getLetters());
        boolean other2 = "#".equals(o2.getLetters());
        // Two "#" entries compare equal; other letters compare with String.compareTo, so uppercase
        // letters run from A to Z.
        if (other1 || other2) {
            return other1 == other2 ? 0 : other1 ? 1 : -1;
        }
        return o1.getLetters().compareTo(o2.getLetters());
    }
}
