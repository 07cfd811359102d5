/*
 * Lists club members for ActivepersonnelActivity. Each row shows the avatar, name and apply time,
 * plus a badge when the member's customer id equals groupChief. Tapping the avatar passes the row
 * position to the OnButtonClick listener. Text sizes are chosen on every bind from a value stored
 * in SharedPrefsUtil, so a change to that setting shows up as rows are redrawn.
 */
package com.obnenix.wy.bulaoguanjia.adapters.club;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.club.ActivepersonnelActivity;
import com.obnenix.wy.bulaoguanjia.entity.club.GroupmemberListBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class Groupmeberliet2Adapter extends BaseAdapter {
    private List<GroupmemberListBean.ResultValueBean.GroupMemberMobilsBean> memberList;
    private ActivepersonnelActivity activepersonnelActivity;
    /**
     * Customer id compared against each member in getView; it must not be null, because equals is
     * called on it.
     */
    private String groupChief;

    public OnButtonClick getOnButtonClick() {
        return onButtonClick;
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    /**
     * Invoked when an avatar is tapped; it should be set before any tap, since the handler calls
     * it directly.
     */
    private OnButtonClick onButtonClick;

    public Groupmeberliet2Adapter(ActivepersonnelActivity activepersonnelActivity, List<GroupmemberListBean.ResultValueBean.GroupMemberMobilsBean> memberList, String groupChief) {
        this.memberList = memberList;
        this.activepersonnelActivity = activepersonnelActivity;
        this.groupChief = groupChief;
    }

    @Override
    public int getCount() {
        return memberList.size();
    }

    @Override
    public Object getItem(int i) {
        return memberList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, not a member identifier.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Standard holder reuse: inflate and look up views only when no recycled row is given.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(activepersonnelActivity).inflate(R.layout.it_clubzhuanrang, null);
            viewHolder.imageheader = (BGAImageView) convertView.findViewById(R.id.zr_header);
            viewHolder.zrname = (TextView) convertView.findViewById(R.id.tv_zrname);
            viewHolder.zrshowtz = (TextView) convertView.findViewById(R.id.tv_showtuanzhang);
            viewHolder.zrtime = (TextView) convertView.findViewById(R.id.tv_zrtime);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // An empty photo string loads the default header drawable; otherwise the string is handed
        // to Glide as the image source.
        if ("".equals(memberList.get(position).getCustomerPhoto())) {
            Glide.with(activepersonnelActivity).load(R.drawable.ic_loginheader).into(viewHolder.imageheader);
        } else {
            Glide.with(activepersonnelActivity).load(memberList.get(position).getCustomerPhoto()).into(viewHolder.imageheader);
        }
        // The badge is shown only for the row whose customer id equals groupChief, and is
        // explicitly hidden on every other row so recycled rows do not keep it.
        if (groupChief.equals(memberList.get(position).getCustomerId())) {
            viewHolder.zrshowtz.setVisibility(View.VISIBLE);
        } else {
            viewHolder.zrshowtz.setVisibility(View.GONE);
        }
        viewHolder.zrname.setText(memberList.get(position).getCustomerName());
        viewHolder.zrtime.setText(memberList.get(position).getApplyTime());
        // Rebuilt on each bind so the captured position matches the row currently shown.
        viewHolder.imageheader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClick.onClick(position);
            }
        });
        // Reads the WHISESIZE value under STARTPAGE, with 99 as the default. For example, a stored
        // 1 gives name 18sp, time 15sp and badge 18sp, and 2 gives 19, 15 and 18. The default 99,
        // or any value other than 0 to 2, sets no size, leaving the layout's or a recycled row's
        // sizes in place.
        int sizebig = SharedPrefsUtil.getValue(activepersonnelActivity, "STARTPAGE", "WHISESIZE", 99);
        if (sizebig == 0) {
            viewHolder.zrname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            viewHolder.zrtime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            viewHolder.zrshowtz.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else if (sizebig == 1) {
            viewHolder.zrname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            viewHolder.zrtime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            viewHolder.zrshowtz.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (sizebig == 2) {
            viewHolder.zrname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            viewHolder.zrtime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            viewHolder.zrshowtz.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
        return convertView;
    }

    /**
     * Caches the four child views of a row between binds.
     */
    public class ViewHolder {
        public BGAImageView imageheader;
        public TextView zrname;
        public TextView zrshowtz;
        public TextView zrtime;
    }

    /**
     * Receives the position of the row whose avatar was tapped.
     */
    public interface OnButtonClick {
        public void onClick(int i);
    }
}
