/*
 * Stand-in for the SweetSheet library, written from the app's calls: one entry of the bottom menu,
 * an icon and a title.
 */
package com.mingle.entity;

public class MenuEntity {
    public int iconId;
    public CharSequence title;
}
