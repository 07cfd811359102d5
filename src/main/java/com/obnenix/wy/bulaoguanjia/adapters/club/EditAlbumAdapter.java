/*
 * Shows album photos in a RecyclerView, each with a checkbox. The checked state is kept in a
 * position-to-Boolean map rather than in the views, because holders are recycled. The activity
 * reads that map through getMap to find the selected photos, can check or clear all of them with
 * initCheck, and can drop an entry with removeData.
 */
package com.obnenix.wy.bulaoguanjia.adapters.club;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.club.EditAlbumActivity;
import com.obnenix.wy.bulaoguanjia.entity.club.AlubumDetailsBean;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditAlbumAdapter extends RecyclerView.Adapter<EditAlbumAdapter.ViewHolder> {
    private EditAlbumActivity editAlbumActivity;
    private List<AlubumDetailsBean.ResultValueBean.AlbumDetailMobilesBean> beanList;
    /**
     * Keyed by adapter position, not by photo. The constructor creates one entry per item through
     * initCheck(false).
     */
    private Map<Integer, Boolean> isCheck = new HashMap<>();

    public EditAlbumAdapter(EditAlbumActivity editAlbumActivity, List<AlubumDetailsBean.ResultValueBean.AlbumDetailMobilesBean> beanList) {
        this.editAlbumActivity = editAlbumActivity;
        this.beanList = beanList;
        initCheck(false);
    }

    /**
     * Writes flag for indices 0 to size-1. For example, with 3 photos initCheck(true) sets keys 0,
     * 1 and 2 to true. Keys at or beyond the current size are left untouched. Rows only show the
     * new values once they are rebound.
     */
    public void initCheck(boolean flag) {
        for (int i = 0; i < beanList.size(); i++) {
            isCheck.put(i, flag);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(editAlbumActivity).inflate(R.layout.it_editalbum, viewGroup, false);
        EditAlbumAdapter.ViewHolder holderItem = new EditAlbumAdapter.ViewHolder(view);
        return holderItem;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        Glide.with(editAlbumActivity).load(beanList.get(i).getPhotoPath()).into(viewHolder.it_bgaedital);
        // The listener is replaced before setChecked runs. Otherwise a recycled holder's old
        // listener would fire with its previous position and overwrite that position's state.
        viewHolder.it_cbalbum.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isCheck.put(i, b);
            }
        });
        // Fills in a missing key, such as for an item added after initCheck ran, so that unboxing
        // in setChecked never meets null.
        if (isCheck.get(i) == null) {
            isCheck.put(i, false);
        }
        // This call also fires the new listener, which writes the same value back to position i.
        viewHolder.it_cbalbum.setChecked(isCheck.get(i));
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    /**
     * Returns the live map itself, so later checkbox changes show up in what the caller holds.
     */
    public Map<Integer, Boolean> getMap() {
        return isCheck;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public BGAImageView it_bgaedital;
        public CheckBox it_cbalbum;

        public ViewHolder(View view) {
            super(view);
            it_bgaedital = view.findViewById(R.id.it_bgaedital);
            it_cbalbum = view.findViewById(R.id.it_cbalbum);
        }
    }

    /**
     * Only the list changes here. isCheck keeps its entries keyed by the old positions.
     */
    public void removeData(int position) {
        beanList.remove(position);
    }
}
