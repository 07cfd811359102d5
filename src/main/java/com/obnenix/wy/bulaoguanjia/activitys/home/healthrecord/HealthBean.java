/*
 * Holds one row of the health summary list as six strings, set once in the constructor and then
 * only read back through getters. Nothing changes them afterwards, and null values are stored and
 * returned as given.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.healthrecord;

/**
 * 体质健康汇总列表的一行：名称、数值、单位、最近记录时间，以及第二个数值和单位（如睡眠的分钟）。
 * 时间为空串时只显示名称。
 */
public class HealthBean {
    private String name;
    private String num;
    private String danwei;
    private String time;
    private String other;
    private String otherdanwei;

    public HealthBean(String name, String num, String danwei, String time, String other, String otherdanwei) {
        this.name = name;
        this.num = num;
        this.danwei = danwei;
        this.time = time;
        this.other = other;
        this.otherdanwei = otherdanwei;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getDanwei() {
        return danwei;
    }

    public String getTime() {
        return time;
    }

    public String getOther() {
        return other;
    }

    public String getOtherdanwei() {
        return otherdanwei;
    }
}
