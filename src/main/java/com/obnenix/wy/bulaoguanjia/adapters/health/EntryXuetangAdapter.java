/*
 * Lists blood sugar entries in rows from the it_entryxuetang layout, showing each item's create
 * time, blood sugar value and dosage. Rows reuse a holder stored in the view tag, and each bind
 * overwrites all three texts. No font-size preference is read, so the text keeps the sizes set in
 * the layout.
 */
package com.obnenix.wy.bulaoguanjia.adapters.health;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.entity.health.EntryXuetangBean;

import java.util.List;

/**
 * 血糖
 *
 */

public class EntryXuetangAdapter extends BaseAdapter {
    /**
     * Caller's list, kept by reference; getCount follows its size.
     */
    private List<EntryXuetangBean.ResultValueBean.BloodSugarEmptiesBean> beanList;
    private Context context;

    public EntryXuetangAdapter(Context context,List<EntryXuetangBean.ResultValueBean.BloodSugarEmptiesBean> beanList) {
        this.beanList = beanList;
        this.context=context;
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
        // Position stands in as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EntryXuetangHolder entryXuetangHolder;
        // The three text views are inflated and looked up only for a new row; recycled rows get
        // the holder from the tag.
        if (convertView == null) {
            entryXuetangHolder = new EntryXuetangHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.it_entryxuetang, null);
            entryXuetangHolder.date = (TextView) convertView.findViewById(R.id.it_entryriqi);
            entryXuetangHolder.bloodSugarValue = (TextView) convertView.findViewById(R.id.it_entryvalue);
            entryXuetangHolder.dosage = (TextView) convertView.findViewById(R.id.it_entryuse);
            convertView.setTag(entryXuetangHolder);
        } else {
            entryXuetangHolder = (EntryXuetangHolder) convertView.getTag();
        }
        entryXuetangHolder.date.setText(beanList.get(position).getCreateTime());
        entryXuetangHolder.bloodSugarValue.setText(beanList.get(position).getBloodSugarValue());
        entryXuetangHolder.dosage.setText(beanList.get(position).getDosage());
        return convertView;
    }

    /**
     * Cached views for one row.
     */
    private class EntryXuetangHolder {
        public TextView date;
        public TextView bloodSugarValue;
        public TextView dosage;
    }
}
