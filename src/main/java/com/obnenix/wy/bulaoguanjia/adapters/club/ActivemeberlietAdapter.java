/*
 * Backs a ListView of activity members, each row showing an avatar, a name and an apply time. A
 * creator label appears on the row whose customer id equals activeid. getView reuses recycled rows
 * through the ViewHolder kept in the view's tag. Avatar taps are sent back by position through
 * OnButtonClick, which must be set before a tap, and text sizes follow a stored font-size level of
 * 0, 1 or 2.
 */
package com.obnenix.wy.bulaoguanjia.adapters.club;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.entity.club.ActiceNumberBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class ActivemeberlietAdapter extends BaseAdapter {
    private List<ActiceNumberBean.ResultValueBean.GroupActivityMemberMobilsBean> beanList2;
    private Context context;
    private OnButtonClick onButtonClick;
    /**
     * Customer id compared with each member's id to decide on which row the creator label shows.
     */
    private String activeid;

    public OnButtonClick getOnButtonClick() {
        return onButtonClick;
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    public ActivemeberlietAdapter(Context context, List<ActiceNumberBean.ResultValueBean.GroupActivityMemberMobilsBean> beanList2, String activeid) {
        this.context = context;
        this.beanList2 = beanList2;
        this.activeid = activeid;

    }

    @Override
    public int getCount() {
        return beanList2.size();
    }

    @Override
    public Object getItem(int position) {
        return beanList2.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ActivemeberlietAdapter.ViewHolder holder = null;
        // A row is inflated only when nothing can be recycled. The holder stored in the tag spares
        // repeated view lookups.
        if (convertView == null) {
            holder = new ActivemeberlietAdapter.ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.it_clubzhuanrang, null);
            holder.imageheader = (BGAImageView) convertView.findViewById(R.id.zr_header);
            holder.zrname = (TextView) convertView.findViewById(R.id.tv_zrname);
            holder.zrshowtz = (TextView) convertView.findViewById(R.id.tv_showtuanzhang);
            holder.zrtime = (TextView) convertView.findViewById(R.id.tv_zrtime);

            convertView.setTag(holder);
        } else {
            holder = (ActivemeberlietAdapter.ViewHolder) convertView.getTag();
        }
        // An empty photo path falls back to the bundled default avatar.
        if ("".equals(beanList2.get(position).getCustomerPhoto())) {
            Glide.with(context).load(R.drawable.ic_loginheader).into(holder.imageheader);
        } else {
            Glide.with(context).load(beanList2.get(position).getCustomerPhoto()).into(holder.imageheader);
        }

        // Visibility is set on both branches because a recycled row may still show the label from
        // the creator's row.
        if (activeid.equals(beanList2.get(position).getCustomerId())) {
            holder.zrshowtz.setVisibility(View.VISIBLE);
        } else {
            holder.zrshowtz.setVisibility(View.GONE);
        }

        holder.zrshowtz.setText("（活动创建人）");
        holder.zrname.setText(beanList2.get(position).getCustomerName());
        holder.zrtime.setText(beanList2.get(position).getApplyTime());

        // Each bind swaps in a listener that holds this row's position.
        holder.imageheader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick.onClick(position);
            }
        });
        // Level 0 gives 17/14/17 sp for name, time and label, 1 gives 18/15/18, and 2 gives
        // 19/15/18. Any other value keeps the previous sizes.
        int fontSize = SharedPrefsUtil.getValue(context, "STARTPAGE", "WHISESIZE", 99);
        if (fontSize == 0) {
            holder.zrname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            holder.zrtime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.zrshowtz.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

        } else if (fontSize == 1) {
            holder.zrname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            holder.zrtime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.zrshowtz.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (fontSize == 2) {
            holder.zrname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            holder.zrtime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.zrshowtz.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }


        return convertView;
    }

    public class ViewHolder {
        public BGAImageView imageheader;
        public TextView zrname;
        public TextView zrshowtz;
        public TextView zrtime;
    }

    public interface OnButtonClick{
        void onClick(int position);
    }
}
