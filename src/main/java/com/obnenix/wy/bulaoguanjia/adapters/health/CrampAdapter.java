/*
 * Lists cramp records with the it_cramp layout, filling in the record time and the cramp count for
 * each item. Rows are recycled through a holder kept in the view tag. Each bind reapplies the text
 * and a font-size tier chosen from a preference. countUnit and countLabel are resized with the
 * tiers, but getView does not set their text.
 */
package com.obnenix.wy.bulaoguanjia.adapters.health;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.CrampActivity;
import com.obnenix.wy.bulaoguanjia.entity.health.CrampBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.util.List;

/**
 * 抽筋记录列表
 *
 */

public class CrampAdapter extends BaseAdapter {
    /**
     * Used to inflate rows and to read the size preference.
     */
    private CrampActivity crampActivity;
    /**
     * The caller's list, held by reference, so additions show after notifyDataSetChanged.
     */
    private List<CrampBean.ResultValueBean.CrampsBean> beanList;

    public CrampAdapter(CrampActivity crampActivity, List<CrampBean.ResultValueBean.CrampsBean> beanList) {
        this.crampActivity = crampActivity;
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
        // Position is the id, so ids move when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CrampHolder crampHolder;
        // Without a recycled view, the row is inflated and its child views are cached once.
        // Otherwise the holder is reused from getTag, which assumes every convertView came from
        // this adapter.
        if (convertView == null) {
            crampHolder = new CrampHolder();
            convertView = LayoutInflater.from(crampActivity).inflate(R.layout.it_cramp, null);
            crampHolder.createTime = (TextView) convertView.findViewById(R.id.cjjilutime);
            crampHolder.crampCount = (TextView) convertView.findViewById(R.id.tv_numvalue);
            crampHolder.countUnit = (TextView) convertView.findViewById(R.id.tv_numdanwei);
            crampHolder.countLabel = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(crampHolder);
        } else {
            crampHolder = (CrampHolder) convertView.getTag();
        }
        // The time is shown after the "记录时间：" prefix.
        crampHolder.createTime.setText("记录时间：" + beanList.get(position).getCreateTime());
        crampHolder.crampCount.setText(beanList.get(position).getCrampCount());
        // Setting 0 gives 16sp time and 24sp count, setting 1 gives 18 and 25, and setting 2 gives
        // 20 and 26. The unit follows 12/13/14, and the label matches the time. Any other value,
        // including the default 99, leaves sizes unchanged.
        int size = SharedPrefsUtil.getValue(crampActivity, "STARTPAGE", "WHISESIZE", 99);
        if (size == 0) {
            crampHolder.createTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            crampHolder.crampCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            crampHolder.countUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            crampHolder.countLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (size == 1) {
            crampHolder.createTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            crampHolder.crampCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            crampHolder.countUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            crampHolder.countLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (size == 2) {
            crampHolder.createTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            crampHolder.crampCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            crampHolder.countUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            crampHolder.countLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
        return convertView;
    }

    /**
     * Row view cache attached with setTag.
     */
    private class CrampHolder {
        public TextView createTime;
        public TextView crampCount;
        public TextView countUnit;
        public TextView countLabel;
    }
}
