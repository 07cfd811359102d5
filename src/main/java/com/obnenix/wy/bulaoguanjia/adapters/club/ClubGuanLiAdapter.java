/*
 * Lists club members for a management screen. The member whose id equals groupChief is marked as
 * chief, and every other member can be checked. A map from list position to Boolean holds the
 * check state apart from the recycled rows: initCheck fills it, getView restores and records it,
 * and getMap exposes the live map. removeData shortens the list and moves later entries down one
 * key, so the keys stay aligned with positions. Text sizes follow a level stored in shared
 * preferences.
 */
package com.obnenix.wy.bulaoguanjia.adapters.club;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.club.ManageActivepersonActivity;
import com.obnenix.wy.bulaoguanjia.entity.club.GroupmemberListBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//群管理适配器
public class ClubGuanLiAdapter extends BaseAdapter {
    private ManageActivepersonActivity manageActivepersonActivity;
    private List<GroupmemberListBean.ResultValueBean.GroupMemberMobilsBean> memberList;

    /**
     * groupChief must be non-null, because initCheck and getView both call equals on it.
     */
    public ClubGuanLiAdapter(ManageActivepersonActivity manageActivepersonActivity, List<GroupmemberListBean.ResultValueBean.GroupMemberMobilsBean> memberList, String groupChief) {
        this.manageActivepersonActivity = manageActivepersonActivity;
        this.memberList = memberList;
        // This is set before initCheck runs, since initCheck compares each member id with it;
        // isCheck already exists at this point because field initializers run before the
        // constructor body.
        this.groupChief = groupChief;
        initCheck(false);
    }

    private Map<Integer, Boolean> isCheck = new HashMap<>();

    /**
     * Sets the state for every current position except the chief's, which always gets false, so
     * select-all never includes the chief; with three members and the chief at index 1,
     * initCheck(true) gives {0:true, 1:false, 2:true}.
     */
    public void initCheck(boolean state) {

        for (int i = 0; i < memberList.size(); i++) {
            if(groupChief.equals(memberList.get(i).getCustomerId())){
                isCheck.put(i, false);
            }else{
                isCheck.put(i, state);
            }

        }

    }

    public Map<Integer, Boolean> getMap(){
        return isCheck;
    }

    /**
     * Removes from the list and moves the check states of later members down by one position.
     */
    public void removeData(int position){
        // The position must be a valid index, or list.remove throws IndexOutOfBoundsException
        // before any key moves.
        memberList.remove(position);
        for (int i = position; i < memberList.size(); i++) {
            // Each key takes the value of the next one, and a missing next entry counts as false;
            // with {0:F,1:T,2:F,3:T} and position 1 removed, three members remain, and the loop
            // sets key 1 to F and key 2 to T.
            isCheck.put(i, Boolean.TRUE.equals(isCheck.get(i + 1)));
        }
        // Drops the key equal to the new size, which is 3 in that example and is the slot left
        // over after the shift.
        isCheck.remove(memberList.size());
    }

    @Override
    public int getCount() {
        return memberList.size();
    }

    @Override
    public Object getItem(int position) {
        return memberList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Id compared with each member's customer id; it is set only in the constructor.
     */
    private String groupChief;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(manageActivepersonActivity).inflate(R.layout.it_clubguanli, null);
            //头像
            viewHolder.imageheader = (BGAImageView) convertView.findViewById(R.id.biv_header);
            //成员名称
            viewHolder.zrname = (TextView) convertView.findViewById(R.id.it_glname);
            //显示团长标记
            viewHolder.zrshowtz = (TextView) convertView.findViewById(R.id.it_tzxs);
            //时间
            viewHolder.zrtime = (TextView) convertView.findViewById(R.id.it_gltime);
            //群组管理CB
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_guanli);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //头像
        if ("".equals(memberList.get(position).getCustomerPhoto())) {
            Glide.with(manageActivepersonActivity).load(R.drawable.ic_loginheader).into(viewHolder.imageheader);
        } else {

            Glide.with(manageActivepersonActivity).load(memberList.get(position).getCustomerPhoto()).into(viewHolder.imageheader);
        }
        //判断是否为群组团长本身
        if (groupChief.equals(memberList.get(position).getCustomerId())) {

            //显示团长标记
            viewHolder.zrshowtz.setVisibility(View.VISIBLE);
            // Both the badge and the check box are set in each branch, since a recycled row may
            // last have shown the other kind of member.
            viewHolder.checkBox.setVisibility(View.GONE);
        } else {
            viewHolder.zrshowtz.setVisibility(View.GONE);
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        }
        //名字显示
        viewHolder.zrname.setText(memberList.get(position).getCustomerName());
        //时间显示
        viewHolder.zrtime.setText(memberList.get(position).getApplyTime());
        // The listener is replaced before setChecked, so a state change while a recycled row is
        // restored is written to this position and not to the one the row showed before.
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheck.put(position, isChecked);
            }
        });
        //控制CB的显示
        if(isCheck.get(position) == null){
            // A missing entry is stored as unchecked so that the unboxing in setChecked never gets
            // null.
            isCheck.put(position, false);
        }
        viewHolder.checkBox.setChecked(isCheck.get(position));
        // Level 0 sets the name, time and badge to 17, 14 and 17 sp, level 1 to 18, 15 and 18, and
        // level 2 to 19, 15 and 18; any other value, such as the 99 passed as the last argument,
        // skips every branch.
        int value = SharedPrefsUtil.getValue(manageActivepersonActivity, "STARTPAGE", "WHISESIZE", 99);
        if (value == 0) {
            viewHolder.zrname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            viewHolder.zrtime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            viewHolder.zrshowtz.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

        } else if (value == 1) {
            viewHolder.zrname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            viewHolder.zrtime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            viewHolder.zrshowtz.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (value == 2) {
            viewHolder.zrname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            viewHolder.zrtime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            viewHolder.zrshowtz.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
        return convertView;
    }


    /**
     * Caches the avatar, name, chief badge, time and check box of one row.
     */
    public class ViewHolder {
        public BGAImageView imageheader;
        public TextView zrname;
        public TextView zrshowtz;
        public TextView zrtime;
        public CheckBox checkBox;
    }
}
