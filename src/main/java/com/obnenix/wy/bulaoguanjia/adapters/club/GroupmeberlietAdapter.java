/*
 * Lists club members for TransferClubActivity. Each row shows the avatar, name, apply time and a
 * badge marking the member whose customer id equals groupChief. Rows are reused through a
 * ViewHolder in the row tag. Font sizes follow a value read from SharedPrefsUtil on every bind.
 * Unlike the other member adapter, rows here carry no click handling.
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
import com.obnenix.wy.bulaoguanjia.activitys.home.club.TransferClubActivity;
import com.obnenix.wy.bulaoguanjia.entity.club.GroupmemberListBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class GroupmeberlietAdapter extends BaseAdapter {
    private List<GroupmemberListBean.ResultValueBean.GroupMemberMobilsBean> memberList;
    private TransferClubActivity transferClubActivity;
    /**
     * Customer id of the member whose row shows the badge; it must be non-null, since equals is
     * called on it in getView.
     */
    private String groupChief;

    public GroupmeberlietAdapter(TransferClubActivity transferClubActivity, List<GroupmemberListBean.ResultValueBean.GroupMemberMobilsBean> memberList,String groupChief) {
        this.memberList = memberList;
        this.transferClubActivity = transferClubActivity;
        this.groupChief=groupChief;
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
        // Position is used as the id.
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row is inflated and its views are cached only when no recycled view is passed in.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(transferClubActivity).inflate(R.layout.it_clubzhuanrang, null);
            viewHolder.imageheader = (BGAImageView) convertView.findViewById(R.id.zr_header);
            viewHolder.zrname = (TextView) convertView.findViewById(R.id.tv_zrname);
            viewHolder.zrshowtz = (TextView) convertView.findViewById(R.id.tv_showtuanzhang);
            viewHolder.zrtime = (TextView) convertView.findViewById(R.id.tv_zrtime);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // An empty photo string shows the default header drawable; anything else is loaded by
        // Glide.
        if ("".equals(memberList.get(i).getCustomerPhoto())) {
            Glide.with(transferClubActivity).load(R.drawable.ic_loginheader).into(viewHolder.imageheader);
        } else {
            Glide.with(transferClubActivity).load(memberList.get(i).getCustomerPhoto()).into(viewHolder.imageheader);
        }
        // Visibility is set in both branches so a recycled row never keeps a stale badge.
        if(groupChief.equals(memberList.get(i).getCustomerId())){
            viewHolder.zrshowtz.setVisibility(View.VISIBLE);
        }else{
            viewHolder.zrshowtz.setVisibility(View.GONE);
        }
        viewHolder.zrname.setText(memberList.get(i).getCustomerName());
        viewHolder.zrtime.setText(memberList.get(i).getApplyTime());
        // Sizes come from the WHISESIZE value in STARTPAGE, with 99 as the default. 0 gives badge
        // 17sp, name 17sp and time 14sp, while 1 and 2 both give 18, 18 and 15. Any other value,
        // including the default, sets no size at all.
        int sizebig = SharedPrefsUtil.getValue(transferClubActivity, "STARTPAGE", "WHISESIZE", 99);
        if (sizebig == 0) {
            viewHolder.zrshowtz.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            viewHolder.zrname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            viewHolder.zrtime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else if (sizebig == 1) {
            viewHolder.zrshowtz.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            viewHolder.zrname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            viewHolder.zrtime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        } else if (sizebig == 2) {
            viewHolder.zrshowtz.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            viewHolder.zrname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            viewHolder.zrtime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
        return convertView;
    }

    /**
     * Keeps the four row views found at inflation time.
     */
    public class ViewHolder {
        public BGAImageView imageheader;
        public TextView zrname;
        public TextView zrshowtz;
        public TextView zrtime;
    }
}
