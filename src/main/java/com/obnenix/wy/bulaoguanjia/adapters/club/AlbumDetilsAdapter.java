/*
 * Shows the photos of one album in a RecyclerView, one image per item, loaded by Glide from the
 * bean's photo path. Taps on a photo are reported by the bound position through OnButtonClick,
 * which must be set before any tap. The list is the caller's own and is read directly on each bind
 * and count.
 */
package com.obnenix.wy.bulaoguanjia.adapters.club;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.club.AlbumDetailsActivity;
import com.obnenix.wy.bulaoguanjia.entity.club.AlubumDetailsBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class AlbumDetilsAdapter extends RecyclerView.Adapter<AlbumDetilsAdapter.ViewHolder> {

    /**
     * Photos in display order. getItemCount and every bind read this list as it stands.
     */
    private List<AlubumDetailsBean.ResultValueBean.AlbumDetailMobilesBean> beanList;
    private AlbumDetailsActivity albumDetailsActivity;
    private OnButtonClick onButtonClick;

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    public AlbumDetilsAdapter(AlbumDetailsActivity albumDetailsActivity, List<AlubumDetailsBean.ResultValueBean.AlbumDetailMobilesBean> beanList) {
        this.albumDetailsActivity = albumDetailsActivity;
        this.beanList = beanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView attaches the item view itself while the view keeps
        // the parent's layout params.
        View view = LayoutInflater.from(albumDetailsActivity).inflate(R.layout.it_albumdeteils, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Glide loads whatever path the bean holds. Loading into the same view cancels any earlier
        // request, so a recycled holder does not show the previous photo.
        Glide.with(albumDetailsActivity).load(beanList.get(position).getPhotoPath()).into(holder.it_photo);
        // The listener is replaced on each bind, so a recycled holder reports its new position.
        holder.it_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick.onClick(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return beanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public BGAImageView it_photo;

        public ViewHolder(View view) {
            super(view);
            it_photo = (BGAImageView) view.findViewById(R.id.it_photo);
        }
    }


    public interface OnButtonClick {
        void onClick(int position);
    }

}
