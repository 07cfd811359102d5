/*
 * Stand-in for the SweetSheet library, written from the app's calls: shows the menu as a list (a
 * RecyclerView) of icon-and-title rows on a white sheet. The sheet of this stand-in is as tall as
 * its rows and can't be dragged, so dragEnable changes nothing.
 */
package com.mingle.sweetpick;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mingle.entity.MenuEntity;

import java.util.List;

public class RecyclerViewDelegate extends Delegate {

    /**
     * The flag is ignored here, whereas in the SweetSheet library it decides whether the user can
     * drag the sheet.
     */
    public RecyclerViewDelegate(boolean dragEnable) {
    }

    @Override
    View createView(final Context context, final List<MenuEntity> menus, final SweetSheet sheet) {
        final int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        RecyclerView list = new RecyclerView(context);
        list.setBackgroundColor(Color.WHITE);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                LinearLayout row = new LinearLayout(context);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(pad, pad, pad, pad);
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ImageView icon = new ImageView(context);
                row.addView(icon, new LinearLayout.LayoutParams(pad * 3, pad * 3));
                TextView title = new TextView(context);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                title.setTextColor(Color.DKGRAY);
                title.setPadding(pad, 0, 0, 0);
                row.addView(title);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                LinearLayout row = (LinearLayout) holder.itemView;
                MenuEntity menu = menus.get(position);
                ((ImageView) row.getChildAt(0)).setImageResource(menu.iconId);
                ((TextView) row.getChildAt(1)).setText(menu.title);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sheet.onMenuPicked(holder.getAdapterPosition());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return menus.size();
            }
        });
        return list;
    }
}
