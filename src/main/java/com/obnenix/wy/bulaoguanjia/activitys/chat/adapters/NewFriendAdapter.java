/*
 * Adapter for a list of friend applications. Each row shows the applicant's name and photo, the
 * reason given, and an agree control. Tapping the control reports the row's position to a listener
 * the caller sets with setOnButtonClick. The click handler calls that listener directly, so it has
 * to be set before any row can be tapped. The position lets the caller find the matching entry in
 * the same list.
 */
package com.obnenix.wy.bulaoguanjia.activitys.chat.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.chat.NewFriendsActivity;
import com.obnenix.wy.bulaoguanjia.activitys.chat.beans.NewFriendBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 新的朋友适配器
 */
public class NewFriendAdapter extends BaseAdapter {
    private NewFriendsActivity newFriendsActivity;
    /**
     * Entries in the same shape as NewFriendBean's application list; stored, not copied.
     */
    private List<NewFriendBean.ResultValueBean.GOSGossipAppliesBean> beanList;

    /**
     * Receives the position of the row whose agree view was tapped.
     */
    public interface OnButtonClick {
        public void onClick(int position);
    }

    /**
     * Called from every row's agree click.
     */
    private OnButtonClick onButtonClick;

    public OnButtonClick getOnButtonClick() {
        return onButtonClick;
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    public NewFriendAdapter(NewFriendsActivity newFriendsActivity, List<NewFriendBean.ResultValueBean.GOSGossipAppliesBean> beanList) {
        this.newFriendsActivity = newFriendsActivity;
        this.beanList = beanList;
    }

    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public Object getItem(int i) {
        return beanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Position is final so the click listener created below can capture it.
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        NewFriendViewHolder holder = null;
        // A new row is inflated and gets its four child views cached; a recycled row takes its
        // holder from the tag.
        if (view == null) {
            holder = new NewFriendViewHolder();
            view = LayoutInflater.from(newFriendsActivity).inflate(R.layout.it_newfriend, null);
            holder.avatar = (BGAImageView) view.findViewById(R.id.it_nfheader);
            holder.name = (TextView) view.findViewById(R.id.it_nfname);
            holder.content = (TextView) view.findViewById(R.id.it_nfcontent);
            holder.agree = (TextView) view.findViewById(R.id.it_nfagree);
            view.setTag(holder);
        } else {
            holder = (NewFriendViewHolder) view.getTag();
        }


        //填充数据
        holder.name.setText(beanList.get(position).getCustomerName());
        // Only an exact empty string shows the placeholder. Any other value is handed to Glide as
        // the image source.
        if ("".equals(beanList.get(position).getCustomerPhoto())) {
            Glide.with(newFriendsActivity).load(R.drawable.ic_loginheader).into(holder.avatar);
        } else {
            Glide.with(newFriendsActivity).load(beanList.get(position).getCustomerPhoto()).into(holder.avatar);
        }
        // An empty reason is replaced by a fixed prompt text so the row is never blank.
        if ("".equals(beanList.get(position).getApplyReason())) {
            holder.content.setText("加我下好么？");
        } else {
            holder.content.setText(beanList.get(position).getApplyReason());
        }
        // A new listener replaces the old one on every bind. When a row moves from position 3 to
        // 10, a tap then reports 10, not 3.
        holder.agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClick.onClick(position);
            }
        });

        return view;
    }

    /**
     * Inner class holding the four views of one row.
     */
    private class NewFriendViewHolder {
        public BGAImageView avatar;
        public TextView name;
        public TextView content;
        public TextView agree;
    }
}
