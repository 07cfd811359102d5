/*
 * Plain holder for one contact row, filled through its setters and read by SortAdapter for display
 * and grouping.
 */
package com.obnenix.wy.bulaoguanjia.custom;

/**
 * 联系人列表的一行：姓名、关系、联系人 id、默认联系人标记，及按拼音归类的首字母（A~Z 或 #）。
 */
public class SortModel {

    private String name;
    private String guanxi;
    private String id;
    private String moren;
    /**
     * SortAdapter groups by this string's first character and shows the whole string as the
     * header, so it must be non-empty before the list is bound.
     */
    private String letters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGuanxi() {
        return guanxi;
    }

    public void setGuanxi(String guanxi) {
        this.guanxi = guanxi;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMoren() {
        return moren;
    }

    public void setMoren(String moren) {
        this.moren = moren;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }
}
