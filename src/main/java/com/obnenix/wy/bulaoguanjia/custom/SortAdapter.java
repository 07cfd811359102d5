/*
 * Binds a list of SortModel rows, expected to be sorted so that rows sharing a first letter sit
 * together, into RecyclerView rows showing name, relation and default mark. A row shows its letter
 * header only when it is the first row whose letters start with that character, which
 * getPositionForSection finds by a linear scan. Clicks go to an optional OnDetailsClicks listener,
 * and updateList swaps the whole backing list.
 */
package com.obnenix.wy.bulaoguanjia.custom;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;

import java.util.List;

/**
 * 我的联系人列表（按首字母排好序的 SortModel）。每组第一行显示首字母，点一行回调 OnDetailsClicks。
 */
public class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHolder> {

    public interface OnDetailsClicks {
        /**
         * Receives the row's current adapter position, which can be RecyclerView.NO_POSITION while
         * the row is being removed.
         */
        void detailsclick(int position);
    }

    private final LayoutInflater mInflater;
    private List<SortModel> mData;
    private OnDetailsClicks onDetailsClicks;

    public SortAdapter(Context context, List<SortModel> data) {
        mInflater = LayoutInflater.from(context);
        mData = data;
    }

    public void setOnDetailsClicks(OnDetailsClicks onDetailsClicks) {
        this.onDetailsClicks = onDetailsClicks;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.it_sortcontact, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        SortModel model = mData.get(position);
        //该组第一行显示首字母
        if (position == getPositionForSection(model.getLetters().charAt(0))) {
            holder.tv_sortletter.setVisibility(View.VISIBLE);
            holder.tv_sortletter.setText(model.getLetters());
        } else {
            holder.tv_sortletter.setVisibility(View.GONE);
        }
        holder.tv_sortname.setText(model.getName());
        holder.tv_sortguanxi.setText(model.getGuanxi());
        holder.tv_sortmoren.setText(model.getMoren());
        holder.ll_sortitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDetailsClicks != null) {
                    // Reads the position at click time rather than capturing the bound one, so it
                    // stays correct after inserts or removals that did not rebind this row.
                    onDetailsClicks.detailsclick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * 换成过滤或重新排序后的数据
     */
    public void updateList(List<SortModel> list) {
        // Only the reference is swapped; notifyDataSetChanged rebinds every row, which also
        // recomputes the headers.
        mData = list;
        notifyDataSetChanged();
    }

    /**
     * 首字母为 section 的第一行的位置，没有则 -1
     */
    public int getPositionForSection(int section) {
        // Bounded by getItemCount, so a null list returns -1; every call scans from the top, so
        // each bind costs time linear in the list size.
        for (int i = 0; i < getItemCount(); i++) {
            if (mData.get(i).getLetters().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sortletter, tv_sortname, tv_sortguanxi, tv_sortmoren;
        View ll_sortitem;

        ViewHolder(View itemView) {
            super(itemView);
            tv_sortletter = (TextView) itemView.findViewById(R.id.tv_sortletter);
            ll_sortitem = itemView.findViewById(R.id.ll_sortitem);
            tv_sortname = (TextView) itemView.findViewById(R.id.tv_sortname);
            tv_sortguanxi = (TextView) itemView.findViewById(R.id.tv_sortguanxi);
            tv_sortmoren = (TextView) itemView.findViewById(R.id.tv_sortmoren);
        }
    }
}
