/*
 * Shows albums in a RecyclerView, each item with a cover image, the album name and a photo count
 * followed by 张. onBindViewHolder fills an item from the bean at its position and wires the cover
 * to two listeners. A tap goes to OnButtonClick and a long press goes to OnLongClick, and both
 * report the bound position. Both listeners must be set before the user touches a cover.
 */
package com.obnenix.wy.bulaoguanjia.adapters.club;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.entity.club.AlbumBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ViewHolder> {


    private FragmentActivity activity;
    /**
     * Albums in display order. The adapter keeps the caller's list itself and reads it on each
     * bind.
     */
    private List<AlbumBean.ResultValueBean.AlbumMobilesBean> beanList;
    private OnButtonClick onButtonClick;
    private OnLongClick onLongClick;

    public void setOnLongClick(OnLongClick onLongClick) {
        this.onLongClick = onLongClick;
    }

    public OnButtonClick getOnButtonClick() {
        return onButtonClick;
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;

    }

    public AlbumAdapter(FragmentActivity activity, List<AlbumBean.ResultValueBean.AlbumMobilesBean> beanList) {
        this.activity = activity;
        this.beanList = beanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the item view itself but the view still gets
        // the parent's layout params.
        View view = LayoutInflater.from(activity).inflate(R.layout.it_album, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Glide loads the cover for a non-empty cover path. An empty path clears the image view.
        if (!("".equals(beanList.get(position).getAlbumPhotoPath()))) {
            Glide.with(activity).load(beanList.get(position).getAlbumPhotoPath()).into(holder.it_alumimage);
        } else {
            Glide.with(activity).load((String) null).into(holder.it_alumimage);
        }
        holder.it_tvalumname.setText(beanList.get(position).getAlbumName());
        // The count is shown with 张 appended, so 12 becomes "12张".
        holder.it_tvnum.setText(beanList.get(position).getAlbumCount() + "张");
        // A tap reports the position captured at bind time, and onButtonClick must be set before
        // it.
        holder.it_alumimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick.onClick(position);
            }
        });
        holder.it_alumimage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so lifting the finger does not also
                // deliver the normal click. setOnLongClick must also have been called.
                onLongClick.onlongclick(position);
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView it_alumimage;
        public TextView it_tvnum;
        public TextView it_tvalumname;

        public ViewHolder(View view) {
            super(view);
            it_alumimage = (ImageView) view.findViewById(R.id.it_alumimage);
            it_tvnum = (TextView) view.findViewById(R.id.it_tvnum);
            it_tvalumname = (TextView) view.findViewById(R.id.it_tvalumname);

        }
    }

    public interface OnButtonClick {
        void onClick(int position);
    }

    public interface OnLongClick {
        void onlongclick(int position);
    }
}
