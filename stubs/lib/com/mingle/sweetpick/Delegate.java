/*
 * Stand-in for the SweetSheet library, written from the app's calls: the part that draws the menu
 * of a SweetSheet. BgListener, which the app sets through SweetSheet.setBgListener, hears a tap on
 * the dimmed background while the sheet is still open.
 */
package com.mingle.sweetpick;

import android.content.Context;
import android.view.View;

import com.mingle.entity.MenuEntity;

import java.util.List;

public abstract class Delegate {

    public interface BgListener {
        void onClick();
    }

    /** Makes the menu's view; a pick goes to sheet.onMenuPicked(position). */
    abstract View createView(Context context, List<MenuEntity> menus, SweetSheet sheet);
}
