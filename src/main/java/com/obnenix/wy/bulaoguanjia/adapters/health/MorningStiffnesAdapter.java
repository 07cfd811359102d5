/*
 * Lists morning stiffness records as rows of the shared it_cramp layout, showing each record's
 * creation time and duration with a fixed unit and caption. Rows are recycled through a
 * MorningStiffnesViewHolder kept in the view tag, and the WHISESIZE setting then picks one of
 * three size sets.
 */
package com.obnenix.wy.bulaoguanjia.adapters.health;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.MorningStiffnessActivity;
import com.obnenix.wy.bulaoguanjia.entity.health.MorningStiffnesBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.util.List;

/**
 * Relies on the same ListView flow as the other health adapters: getCount sizes the list and
 * getView binds one RigidBodiesBean per row.
 */
public class MorningStiffnesAdapter extends BaseAdapter {
    private MorningStiffnessActivity morningStiffnessActivity;
    private List<MorningStiffnesBean.ResultValueBean.RigidBodiesBean> beanList;

    public MorningStiffnesAdapter(MorningStiffnessActivity morningStiffnessActivity, List<MorningStiffnesBean.ResultValueBean.RigidBodiesBean> beanList) {
        this.morningStiffnessActivity = morningStiffnessActivity;
        // The list is held by reference, so the caller's later edits to it show once the list is
        // redrawn.
        this.beanList = beanList;
    }

    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public Object getItem(int position) {
        return beanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is returned as the id, so ids shift whenever the list contents shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MorningStiffnesViewHolder morningStiffnesViewHolder;
        // Views are looked up only on first inflation; recycled rows come back through the tag,
        // which is set just below.
        if (convertView == null) {
            morningStiffnesViewHolder = new MorningStiffnesViewHolder();
            // The it_cramp layout is shared with other adapters, so this adapter writes the unit
            // and caption itself rather than relying on the layout's text.
            convertView = LayoutInflater.from(morningStiffnessActivity).inflate(R.layout.it_cramp, null);
            morningStiffnesViewHolder.createTime = (TextView) convertView.findViewById(R.id.cjjilutime);
            morningStiffnesViewHolder.durationValue = (TextView) convertView.findViewById(R.id.tv_numvalue);
            morningStiffnesViewHolder.durationUnit = (TextView) convertView.findViewById(R.id.tv_numdanwei);
            morningStiffnesViewHolder.durationLabel = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(morningStiffnesViewHolder);
        } else {
            morningStiffnesViewHolder = (MorningStiffnesViewHolder) convertView.getTag();
        }

        // The creation time follows a fixed prefix that ends in a full-width colon.
        morningStiffnesViewHolder.createTime.setText("记录时间：" + beanList.get(position).getCreateTime());
        morningStiffnesViewHolder.durationValue.setText(beanList.get(position).getDuration());
        // The unit and caption are written on every bind, though they never change, so any row
        // this adapter produces always shows the same caption.
        morningStiffnesViewHolder.durationUnit.setText("分钟");
        morningStiffnesViewHolder.durationLabel.setText("晨僵时长（分钟）");

        // 根据设置调整字体大小
        int whiseSize = SharedPrefsUtil.getValue(morningStiffnessActivity, "STARTPAGE", "WHISESIZE", 99);
        // Unlike the plain text views, the duration value is drawn larger than its caption and the
        // unit smaller. For example, step 0 gives 24 sp for the value, 12 sp for the unit and 16
        // sp for the time and caption. Each step adds 1 sp to the value and unit and 2 sp to the
        // time and caption. Values other than 0 to 2 change nothing.
        if (whiseSize == 0) {
            morningStiffnesViewHolder.createTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            morningStiffnesViewHolder.durationValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f);
            morningStiffnesViewHolder.durationUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            morningStiffnesViewHolder.durationLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        } else if (whiseSize == 1) {
            morningStiffnesViewHolder.createTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            morningStiffnesViewHolder.durationValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25f);
            morningStiffnesViewHolder.durationUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            morningStiffnesViewHolder.durationLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        } else if (whiseSize == 2) {
            morningStiffnesViewHolder.createTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            morningStiffnesViewHolder.durationValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f);
            morningStiffnesViewHolder.durationUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            morningStiffnesViewHolder.durationLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        }
        // The same view is returned for reuse as convertView on later calls.
        return convertView;
    }

    /**
     * Holds the four text views of one it_cramp row; one instance is created for each inflated
     * row.
     */
    private class MorningStiffnesViewHolder {
        public TextView createTime;
        public TextView durationValue;
        public TextView durationUnit;
        public TextView durationLabel;

    }
}
