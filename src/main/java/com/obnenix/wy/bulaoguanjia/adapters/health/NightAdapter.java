/*
 * Lists night get-up records as rows of the shared it_cramp layout, binding each NightGetupsBean's
 * creation time and count and a fixed caption. Rows are recycled through a NightViewHolder kept in
 * the view's tag, and the WHISESIZE setting chooses one of three size sets for the four text
 * views.
 */
package com.obnenix.wy.bulaoguanjia.adapters.health;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.NightBean;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.NightUpActivity;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.util.List;

/**
 * Follows the same BaseAdapter flow as the other health adapters, with the list's size as the row
 * count.
 */
public class NightAdapter extends BaseAdapter {

    private NightUpActivity nightUpActivity;
    private List<NightBean.ResultValueBean.NightGetupsBean> beanList;

    /**
     * Stores the activity as the Context for inflation and settings, and keeps the caller's list
     * by reference.
     */
    public NightAdapter(NightUpActivity nightUpActivity,List<NightBean.ResultValueBean.NightGetupsBean> beanList) {
        this.nightUpActivity = nightUpActivity;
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
        // The position is returned as the id, so it identifies a record only while the list is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NightViewHolder nightViewHolder;
        // A new row is inflated and its views cached only when no recycled row is offered;
        // otherwise the holder comes back from the tag.
        if (convertView == null){
            nightViewHolder = new NightViewHolder();
            convertView = LayoutInflater.from(nightUpActivity).inflate(R.layout.it_cramp, null);
            nightViewHolder.createTime = (TextView) convertView.findViewById(R.id.cjjilutime);
            nightViewHolder.getUpCountValue = (TextView) convertView.findViewById(R.id.tv_numvalue);
            nightViewHolder.getUpCountUnit = (TextView) convertView.findViewById(R.id.tv_numdanwei);
            nightViewHolder.getUpCountLabel = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(nightViewHolder);
        }else{
            nightViewHolder = (NightViewHolder) convertView.getTag();
        }

        nightViewHolder.createTime.setText("记录时间：" + beanList.get(position).getCreateTime());
        // The count is written on every bind so a recycled row never shows another record's count.
        nightViewHolder.getUpCountValue.setText(beanList.get(position).getGetCount());
        // The unit view is not given text here, unlike the caption, so it shows what the inflated
        // layout gives it.
        nightViewHolder.getUpCountLabel.setText("起夜次数");

        // 根据设置调整字体大小
        int  whiseSize = SharedPrefsUtil.getValue(nightUpActivity, "STARTPAGE", "WHISESIZE", 99);
        // Step 0 gives 16 sp for the time and caption, 24 for the count and 12 for the unit. Steps
        // 1 and 2 add 1 sp per step to the count and unit and 2 sp per step to the others. Any
        // other stored value changes no size.
        if(whiseSize==0){
            nightViewHolder.createTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f);
            nightViewHolder.getUpCountValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,24f);
            nightViewHolder.getUpCountUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            nightViewHolder.getUpCountLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f);
        }else if(whiseSize==1){
            nightViewHolder.createTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,18f);
            nightViewHolder.getUpCountValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,25f);
            nightViewHolder.getUpCountUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP,13f);
            nightViewHolder.getUpCountLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,18f);
        }else if(whiseSize==2){
            nightViewHolder.createTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,20f);
            nightViewHolder.getUpCountValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,26f);
            nightViewHolder.getUpCountUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f);
            nightViewHolder.getUpCountLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,20f);
        }
        return convertView;
    }

    /**
     * Holds the four it_cramp text views of one row; one instance is created per inflated row.
     */
    private class NightViewHolder{
        public TextView createTime;
        public TextView getUpCountValue;
        public TextView getUpCountUnit;
        public TextView getUpCountLabel;

    }
}
