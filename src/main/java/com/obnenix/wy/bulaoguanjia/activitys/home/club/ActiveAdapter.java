/*
 * Binds comment records to recycled rows of an item layout and keeps each row's views in a holder
 * stored as the view tag. Each bind loads the avatar and like icon with Glide and fills the text
 * fields from the record. It also hides the delete and more icons and applies the user's stored
 * text-size level to three of the text views. The adapter reads the list it was given on every
 * call, so changes to that list show after notifyDataSetChanged.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.club;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.entity.club.ClubOrgranizeLeavewordResponse;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 活动详情里的留言列表适配器（只读：头像、名字、时间、内容、点赞数、评论数）
 */

public class ActiveAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Kept by reference, not copied; getView and getItem index straight into it by position.
     */
    private final List<ClubOrgranizeLeavewordResponse.RecordsBean> records;

    public ActiveAdapter(Context context, List<ClubOrgranizeLeavewordResponse.RecordsBean> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the id, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActiveHolder holder;
        // Inflated with a null parent, so the item layout's root layout params are not applied.
        // The holder saves the nine findViewById lookups for later binds of a recycled row.
        if (convertView == null) {
            holder = new ActiveHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.it_dynaictext, null);
            holder.image = (ImageView) convertView.findViewById(R.id.it_dyiamge);
            holder.nameText = (TextView) convertView.findViewById(R.id.it_dywangming);
            holder.dateText = (TextView) convertView.findViewById(R.id.it_dytvriqi);
            holder.signatureText = (TextView) convertView.findViewById(R.id.it_dytvqianming);
            holder.zanIcon = (ImageView) convertView.findViewById(R.id.itiv_dyzan);
            holder.zanCount = (TextView) convertView.findViewById(R.id.ittv_dyzancount);
            holder.commentCount = (TextView) convertView.findViewById(R.id.ittv_dypingluncont);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.itiv_dydelete);
            holder.moreIcon = (ImageView) convertView.findViewById(R.id.iv_dymore);
            convertView.setTag(holder);
        } else {
            holder = (ActiveHolder) convertView.getTag();
        }
        ClubOrgranizeLeavewordResponse.RecordsBean record = records.get(position);
        // Only the empty string picks the default avatar; any other value, null included, goes to
        // Glide as the load source.
        if ("".equals(record.getCustomerPhoto())) {
            Glide.with(context).load(R.drawable.ic_loginheader).into(holder.image);
        } else {
            Glide.with(context).load(record.getCustomerPhoto()).into(holder.image);
        }
        holder.nameText.setText(record.getCustomerName());
        holder.dateText.setText(record.getCreateTime());
        holder.signatureText.setText(record.getContent());
        holder.zanCount.setText(record.getPraiseNum());
        holder.commentCount.setText(record.getCommentNum());
        // "1" shows the clicked like icon; every other value, null included, shows the unclicked
        // one.
        if ("1".equals(record.getIsPraiseStatus())) {
            Glide.with(context).load(R.drawable.ic_zanclick).into(holder.zanIcon);
        } else {
            Glide.with(context).load(R.drawable.ic_zannoclick).into(holder.zanIcon);
        }
        //只读列表，不显示删除和更多
        holder.deleteIcon.setVisibility(View.GONE);
        holder.moreIcon.setVisibility(View.GONE);
        // Read on every bind. Levels 0, 1 and 2 give 15, 17 and 19 sp. The default 88 or any other
        // value leaves the size the row already had, which for a recycled row is the size set on
        // its last bind.
        int size = SharedPrefsUtil.getValue(context, "STARTPAGE", "WHISESIZE", 88);
        if (size == 0) {
            holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.signatureText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        } else if (size == 1) {
            holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            holder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            holder.signatureText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else if (size == 2) {
            holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            holder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            holder.signatureText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        }
        return convertView;
    }

    /**
     * Keeps a row's child views. deleteIcon and moreIcon are kept only so they can be hidden.
     */
    private class ActiveHolder {
        ImageView image;
        TextView nameText;
        TextView dateText;
        TextView signatureText;
        ImageView zanIcon;
        TextView zanCount;
        TextView commentCount;
        ImageView deleteIcon;
        ImageView moreIcon;
    }
}
