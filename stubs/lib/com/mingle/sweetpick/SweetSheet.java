/*
 * Stand-in for the SweetSheet library, written from the app's calls: a bottom menu laid over the
 * given FrameLayout (the screen's full-size overlay), with a dimmed background behind it. The menu
 * list may be given before the delegate. show()/toggle() open it at once, so isShow() is true right
 * after them. A pick reports its position to the OnMenuItemClickListener, and the sheet closes when
 * that returns true. A tap on the background goes to the BgListener if one is set (the sheet is
 * still open then), else it closes the sheet.
 */
package com.mingle.sweetpick;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.mingle.entity.MenuEntity;

import java.util.ArrayList;
import java.util.List;

public class SweetSheet {

    public interface OnMenuItemClickListener {
        boolean onItemClick(int position, MenuEntity menuEntity);
    }

    private final FrameLayout parent;
    private final List<MenuEntity> menus = new ArrayList<>();
    private Delegate delegate;
    private DimEffect effect;
    private OnMenuItemClickListener menuItemClickListener;
    private Delegate.BgListener bgListener;
    private View background;
    private View sheet;
    private boolean shown;

    public SweetSheet(FrameLayout parent) {
        this.parent = parent;
    }

    public void setMenuList(List<MenuEntity> menuList) {
        menus.clear();
        menus.addAll(menuList);
        rebuild();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
        rebuild();
    }

    public void setBackgroundEffect(DimEffect effect) {
        this.effect = effect;
        if (background != null) {
            background.setBackgroundColor(effect.color());
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    public void setBgListener(Delegate.BgListener listener) {
        bgListener = listener;
    }

    public boolean isShow() {
        return shown;
    }

    public void toggle() {
        if (shown) {
            dismiss();
        } else {
            show();
        }
    }

    public void show() {
        if (shown || delegate == null) {
            return;
        }
        if (background == null) {
            background = new View(parent.getContext());
            background.setBackgroundColor(effect != null ? effect.color() : Color.TRANSPARENT);
            background.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bgListener != null) {
                        bgListener.onClick();
                    } else {
                        dismiss();
                    }
                }
            });
        }
        if (sheet == null) {
            sheet = delegate.createView(parent.getContext(), menus, this);
        }
        parent.addView(background, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        parent.addView(sheet, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        shown = true;
    }

    public void dismiss() {
        if (!shown) {
            return;
        }
        shown = false;
        parent.removeView(background);
        parent.removeView(sheet);
    }

    /** Called by the delegate when a menu entry is tapped. */
    void onMenuPicked(int position) {
        if (!shown || position < 0 || position >= menus.size()) {
            return;
        }
        if (menuItemClickListener == null || menuItemClickListener.onItemClick(position, menus.get(position))) {
            dismiss();
        }
    }

    /** The menu view is made again on the next show. */
    private void rebuild() {
        dismiss();
        sheet = null;
    }
}
