/*
 * Holds a name and a qianming string, read-only through getters.
 */
package com.obnenix.wy.bulaoguanjia.entity;

public class TestBean {

    private String name;
    private String qianming;

    public String getName() {
        return name;
    }

    public String getQianming() {
        return qianming;
    }
}
