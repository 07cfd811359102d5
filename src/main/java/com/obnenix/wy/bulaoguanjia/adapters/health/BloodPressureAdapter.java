/*
 * Binds blood-pressure records to rows showing time, high pressure, low pressure and dosage. Each
 * value is copied from the bean as is, with no checks or formatting. Rows are reused through a
 * holder stored in the view tag. The activity passed to the constructor serves only as the context
 * for inflating rows.
 */
package com.obnenix.wy.bulaoguanjia.adapters.health;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.BloodPressureActivity;
import com.obnenix.wy.bulaoguanjia.entity.health.BloodPressureBean;

import java.util.List;

/**
 * 血压适配器
 */

public class BloodPressureAdapter extends BaseAdapter{
    private BloodPressureActivity bloodPressureActivity;
    private List<BloodPressureBean.ResultValueBean.BloodPressuresBean> beanList;

    public BloodPressureAdapter(BloodPressureActivity bloodPressureActivity, List<BloodPressureBean.ResultValueBean.BloodPressuresBean> beanList) {
        this.bloodPressureActivity = bloodPressureActivity;
        // The list is kept by reference, so edits the activity makes to it show after
        // notifyDataSetChanged.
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BloodPressureHolder holder;
        // The layout is inflated and its four views found only for a new row; a recycled row
        // brings its holder in the tag.
        if (convertView==null){
            holder = new BloodPressureHolder();
            convertView = LayoutInflater.from(bloodPressureActivity).inflate(R.layout.it_xueya,null);
            holder.timeText = (TextView) convertView.findViewById(R.id.it_xyriqi);
            holder.lowValue = (TextView) convertView.findViewById(R.id.it_xydivalue);
            holder.highValue = (TextView) convertView.findViewById(R.id.it_xygaovalue);
            holder.useText = (TextView) convertView.findViewById(R.id.it_xyuse);
            convertView.setTag(holder);
        }else {
            holder = (BloodPressureHolder) convertView.getTag();
        }
        holder.timeText.setText(beanList.get(position).getCreateTime());
        holder.highValue.setText(beanList.get(position).getHighPressure());
        holder.lowValue.setText(beanList.get(position).getLowPressure());
        holder.useText.setText(beanList.get(position).getDosage());
        return convertView;
    }

    /**
     * Caches one row's four text views so each bind only sets text.
     */
    private class BloodPressureHolder{
        public TextView timeText;
        public TextView lowValue;
        public TextView highValue;
        public TextView useText;
    }
}
