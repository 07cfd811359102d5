/*
 * Feeds a list view with one row per record from the list it is given, using the it_entryxuetang
 * row layout. getView inflates a row only when none is recycled, caching its three text views in a
 * holder kept as the tag. It then writes the record's creation time, sleep length and dosage into
 * them. Unlike the sibling adapters it reads no text-size preference, so rows keep the sizes set
 * in the layout.
 */
package com.obnenix.wy.bulaoguanjia.adapters.health;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.entity.health.SleepQuailtyBean;

import java.util.List;

/**
 * 睡眠
 */
public class SleepQualityAdapter extends BaseAdapter {
    /**
     * Used only to get a LayoutInflater for new rows.
     */
    private Context context; //上下文
    /**
     * Stored as passed, so the caller's edits show after a refresh; null would fail in getCount.
     */
    private List<SleepQuailtyBean.ResultValueBean.SleepQualitiesBean> beanList;

    public SleepQualityAdapter(Context context, List<SleepQuailtyBean.ResultValueBean.SleepQualitiesBean> beanList){
        this.context = context;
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
        SleepQualityViewHolder sleepQualityViewHolder;
        // Only a missing convertView triggers inflation and the three lookups; reused rows get
        // their holder back from the tag.
        if (convertView == null) {
            sleepQualityViewHolder = new SleepQualityViewHolder();
            // Inflated without a parent; the list view attaches the returned row.
            convertView = LayoutInflater.from(context).inflate(R.layout.it_entryxuetang,null);
            sleepQualityViewHolder.dateText = (TextView) convertView.findViewById(R.id.it_entryriqi);
            sleepQualityViewHolder.valueText = (TextView) convertView.findViewById(R.id.it_entryvalue);
            sleepQualityViewHolder.usageText = (TextView) convertView.findViewById(R.id.it_entryuse);

            convertView.setTag(sleepQualityViewHolder);
        }else{
            sleepQualityViewHolder = (SleepQualityViewHolder) convertView.getTag();
        }

        // All three fields are overwritten on every bind, with no prefix or unit, so a recycled
        // row cannot show stale values.
        sleepQualityViewHolder.dateText.setText(beanList.get(position).getCreateTime());
        sleepQualityViewHolder.valueText.setText(beanList.get(position).getSleepLength());
        sleepQualityViewHolder.usageText.setText(beanList.get(position).getDosage());

        return convertView;
    }

    /**
     * Caches the date, value and usage views of one row.
     */
    private class SleepQualityViewHolder {
        public TextView dateText;
        public TextView valueText;
        public TextView usageText;
    }
}
