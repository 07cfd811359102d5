/*
 * Lists vital-sign results as rows holding just a date cut from each result's creation time.
 * getView inflates it_vitalsigns once per row view and keeps its single text view in a holder
 * stored as the view's tag. On reuse only the text is rebound. No stored text-size level is
 * applied here.
 */
package com.obnenix.wy.bulaoguanjia.adapters.health;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.VitalSignsActivity;
import com.obnenix.wy.bulaoguanjia.entity.health.HealthSignsBean;

import java.util.List;

public class VitalSignsAdapter extends BaseAdapter {
    private VitalSignsActivity vitalSignsActivity;
    private List<HealthSignsBean.ResultsBean> resultsBeanList;

    public VitalSignsAdapter(VitalSignsActivity vitalSignsActivity, List<HealthSignsBean.ResultsBean> resultsBeanList) {
        this.vitalSignsActivity = vitalSignsActivity;
        this.resultsBeanList = resultsBeanList;
    }

    @Override
    public int getCount() {
        return resultsBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return resultsBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VitalSignsViewHolder holder;
        if (convertView == null) {
            holder = new VitalSignsViewHolder();
            convertView = LayoutInflater.from(vitalSignsActivity).inflate(R.layout.it_vitalsigns, null);
            holder.date = (TextView) convertView.findViewById(R.id.it_vitaltime);
            convertView.setTag(holder);
        } else {
            holder = (VitalSignsViewHolder) convertView.getTag();
        }
        // Keeps only the first ten characters of getCreatedAt(). A string shorter than ten
        // characters throws StringIndexOutOfBoundsException, and a null one throws
        // NullPointerException.
        String date = resultsBeanList.get(position).getCreatedAt().substring(0, 10);
        holder.date.setText(date);
        return convertView;
    }

    private class VitalSignsViewHolder {
        public TextView date;
    }
}
