/*
 * Binds after-meal blood-sugar records to rows of three text views: record time, sugar value and
 * dosage. Each value is copied straight from the bean with no formatting. Rows are reused through
 * a holder kept in the view tag. The list is held by reference, so the caller refreshes the
 * display by changing that list and calling notifyDataSetChanged.
 */
package com.obnenix.wy.bulaoguanjia.adapters.health;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.entity.health.AteXuetangBean;

import java.util.List;

public class AteXuetangAdapter extends BaseAdapter{

    private List<AteXuetangBean.ResultValueBean.BloodSugarAftMealsBean> beanList;
    private Context context;

    public AteXuetangAdapter(Context context, List<AteXuetangBean.ResultValueBean.BloodSugarAftMealsBean> beanList) {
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
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        XuetangHolder holder;
        // Views are looked up only for a newly inflated row; recycled rows take the cached holder
        // from their tag.
        if (convertView==null){
            holder = new XuetangHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.it_entryxuetang,null);
            holder.dateText = (TextView) convertView.findViewById(R.id.it_entryriqi);
            holder.valueText = (TextView) convertView.findViewById(R.id.it_entryvalue);
            holder.useText = (TextView) convertView.findViewById(R.id.it_entryuse);
            convertView.setTag(holder);
        }else {
            holder = (XuetangHolder) convertView.getTag();
        }
        holder.dateText.setText(beanList.get(position).getCreateTime());
        holder.valueText.setText(beanList.get(position).getBloodSugarValue());
        holder.useText.setText(beanList.get(position).getDosage());
        return convertView;
    }

    /**
     * Holds the three text views of one row so rebinding needs no lookups.
     */
    private class XuetangHolder{
        public TextView dateText;
        public TextView valueText;
        public TextView useText;
    }
}
