/*
 * Lists cough records in rows inflated from the it_cramp layout, showing the record time, the
 * cough count and a fixed "咳嗽（天/次数）" label. getView recycles rows through a holder stored as the
 * view tag. It applies one of three font-size tiers from a preference read on every bind. The list
 * is the caller's own, so its changes appear after notifyDataSetChanged, and no divider is looked
 * up or toggled here.
 */
package com.obnenix.wy.bulaoguanjia.adapters.health;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.CoughActivity;
import com.obnenix.wy.bulaoguanjia.entity.health.CoughBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.util.List;

/**
 * 咳嗽记录列表
 *
 */

public class CoughAdapter extends BaseAdapter {
    /**
     * Context for inflating rows and reading the size preference.
     */
    private CoughActivity coughActivity;
    private List<CoughBean.ResultValueBean.CoughsBean> beanList;

    public CoughAdapter(CoughActivity coughActivity, List<CoughBean.ResultValueBean.CoughsBean> beanList) {
        this.coughActivity = coughActivity;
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
        // Ids equal positions, so they change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CoughHolder coughHolder;
        // Holder lookups run once per inflated row; recycled rows take the cached holder from the
        // tag.
        if (convertView == null) {
            coughHolder = new CoughHolder();
            convertView = LayoutInflater.from(coughActivity).inflate(R.layout.it_cramp, null);
            coughHolder.createTime = (TextView) convertView.findViewById(R.id.cjjilutime);
            coughHolder.coughCount = (TextView) convertView.findViewById(R.id.tv_numvalue);
            coughHolder.countUnit = (TextView) convertView.findViewById(R.id.tv_numdanwei);
            coughHolder.countLabel = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(coughHolder);
        } else {
            coughHolder = (CoughHolder) convertView.getTag();
        }
        // The time gets the "记录时间：" prefix; countUnit is touched only by the size tiers below.
        coughHolder.createTime.setText("记录时间：" + beanList.get(position).getCreateTime());
        coughHolder.coughCount.setText(beanList.get(position).getCoughCount());
        coughHolder.countLabel.setText("咳嗽（天/次数）");
        // Settings 0, 1 and 2 give 16/24/12/16, 18/25/13/18 and 20/26/14/20 sp for time, count,
        // unit and label. The default 99, or any other value, changes nothing.
        int size = SharedPrefsUtil.getValue(coughActivity, "STARTPAGE", "WHISESIZE", 99);
        if (size == 0) {
            coughHolder.createTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            coughHolder.coughCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            coughHolder.countUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            coughHolder.countLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (size == 1) {
            coughHolder.createTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            coughHolder.coughCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            coughHolder.countUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            coughHolder.countLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (size == 2) {
            coughHolder.createTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            coughHolder.coughCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            coughHolder.countUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            coughHolder.countLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
        return convertView;
    }

    /**
     * Per-row view cache stored via setTag.
     */
    private class CoughHolder {
        public TextView createTime;
        public TextView coughCount;
        public TextView countUnit;
        public TextView countLabel;
    }
}
