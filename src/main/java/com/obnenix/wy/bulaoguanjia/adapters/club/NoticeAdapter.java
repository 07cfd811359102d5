/*
 * Binds notice records to rows showing title, content, time and a category icon. The godo value
 * fixed at construction decides whether every row also shows a settings icon. When godo is 1,
 * tapping that icon sends the notice's ID and set-top value to the listener registered with
 * setOnSettingClick. Rows are reused through a holder kept in the view tag, and the list is read
 * live, so changes to it show after notifyDataSetChanged.
 */
package com.obnenix.wy.bulaoguanjia.adapters.club;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.entity.club.NoticeBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 公告列表适配器
 */

public class NoticeAdapter extends BaseAdapter{

    private FragmentActivity activity;
    private List<NoticeBean.ResultValueBean.NoticeMobilesBean> noticelist;
    /**
     * The value 1 turns the settings icon on for all rows; any other value hides it on all rows.
     */
    private int godo;
    private OnSettingClick onSettingClick;

    public void setOnSettingClick(OnSettingClick onSettingClick) {
        this.onSettingClick = onSettingClick;
    }

    public NoticeAdapter(FragmentActivity activity, List<NoticeBean.ResultValueBean.NoticeMobilesBean> noticelist, int godo) {
        this.activity = activity;
        this.noticelist = noticelist;
        this.godo = godo;
    }

    @Override
    public int getCount() {
        return noticelist.size();
    }

    @Override
    public Object getItem(int position) {
        return noticelist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NoticeHolder holder;
        // Child views are looked up only when a row is first inflated; recycled rows take them
        // from the tag.
        if (convertView==null){
            holder = new NoticeHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.it_notice,null);
            holder.titleText = (TextView) convertView.findViewById(R.id.it_cntitle);
            holder.countText = (TextView) convertView.findViewById(R.id.it_cncount);
            holder.timeText = (TextView) convertView.findViewById(R.id.it_cntime);
            holder.categoryIcon = (ImageView) convertView.findViewById(R.id.it_cncategory);
            holder.settingIcon = (ImageView) convertView.findViewById(R.id.it_cnset);
            convertView.setTag(holder);
        }else {
            holder = (NoticeHolder) convertView.getTag();
        }
        holder.titleText.setText(noticelist.get(position).getNoticeTitle());
        holder.countText.setText(noticelist.get(position).getContent());
        holder.timeText.setText(noticelist.get(position).getCreateTime());
        // Category "1" and "2" each load their own icon; any other category loads nothing, so a
        // recycled row keeps its previous icon.
        if ("1".equals(noticelist.get(position).getNoticeCategory())){//1 团区公告
            Glide.with(activity).load(R.drawable.ic_tuan).into(holder.categoryIcon);
        }else if ("2".equals(noticelist.get(position).getNoticeCategory())){//2 活动公告
            Glide.with(activity).load(R.drawable.ic_huo).into(holder.categoryIcon);
        }
        // Visibility is set in both branches so a recycled row cannot keep the other mode's state.
        // When godo is 1, onSettingClick must be set before a tap, because it is called without a
        // null check.
        if (godo==1){
            holder.settingIcon.setVisibility(View.VISIBLE);
            Glide.with(activity).load(R.drawable.ic_dingzhi).into(holder.settingIcon);
            holder.settingIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ID and setTop are read from the list at tap time, using the position
                    // captured when the row was bound.
                    onSettingClick.onsetClick(noticelist.get(position).getID(),noticelist.get(position).getSetTop());
                }
            });
        }else {
            holder.settingIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class NoticeHolder{
        public TextView titleText;
        public TextView countText;
        public TextView timeText;
        public ImageView categoryIcon;
        public ImageView settingIcon;
    }
   /**
    * Receives the notice ID and its set-top value, both as strings taken straight from the bean.
    */
   public interface OnSettingClick{
        void onsetClick(String id,String sheNum);
   }
}
