/*
 * Feeds a list view with one row per record from the list it is given, reusing the it_cramp row
 * layout and the same binding steps as the other grade-style adapters. getView inflates a row only
 * when no recycled view is offered, caching its children in a tagged holder. On every call it
 * fills in the time and grade, hides the divider only on the first row, and sets text sizes from a
 * shared-preferences level read through the stored Context.
 */
package com.obnenix.wy.bulaoguanjia.adapters.health;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.entity.health.ShoulderPeriathBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.util.List;

/**
 * 肩周炎
 */
public class ShoulderAdapter extends BaseAdapter {
    /**
     * Any Context works here; it is used only to inflate rows and to read the text-size
     * preference.
     */
    private Context context; //上下文
    /**
     * Kept by reference rather than copied; must be non-null, since getCount calls size() on it.
     */
    private List<ShoulderPeriathBean.ResultValueBean.PeriarthritisBean> beanList;

    public ShoulderAdapter(Context context, List<ShoulderPeriathBean.ResultValueBean.PeriarthritisBean> beanList){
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
        // Position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShoulderViewHolder shoulderViewHolder;
        // A new row is inflated only when the list view has nothing to recycle; the five lookups
        // then happen once per row, not once per bind.
        if (convertView == null) {
            shoulderViewHolder = new ShoulderViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.it_cramp,null);
            shoulderViewHolder.divider = (View) convertView.findViewById(R.id.v_cjline);
            shoulderViewHolder.timeText = (TextView) convertView.findViewById(R.id.cjjilutime);
            shoulderViewHolder.valueText = (TextView) convertView.findViewById(R.id.tv_numvalue);
            shoulderViewHolder.unitText = (TextView) convertView.findViewById(R.id.tv_numdanwei);
            shoulderViewHolder.labelText = (TextView) convertView.findViewById(R.id.tv_num);

            convertView.setTag(shoulderViewHolder);
        }else{
            // A reused row carries the holder it was given when it was inflated, because every row
            // created here gets setTag.
            shoulderViewHolder = (ShoulderViewHolder) convertView.getTag();
        }

        // All texts are set on each call so that a recycled row never keeps the previous record's
        // time or grade.
        shoulderViewHolder.timeText.setText("记录时间：" + beanList.get(position).getCreateTime());
        shoulderViewHolder.valueText.setText(beanList.get(position).getDiseaseGrade());
        shoulderViewHolder.unitText.setText("级");
        shoulderViewHolder.labelText.setText("疾病等级（1~3级）");
        // Both branches are required: a view that once held row 0 has a gone divider and must be
        // made visible again when reused lower in the list.
        if (position == 0) {
            shoulderViewHolder.divider.setVisibility(View.GONE);
        }else{
            shoulderViewHolder.divider.setVisibility(View.VISIBLE);
        }
        // Read fresh on each bind. An unset preference yields 99, which no branch handles, so the
        // text keeps its layout sizes or the sizes left by an earlier bind.
        int WHISESIZE = SharedPrefsUtil.getValue(context,"STARTPAGE","WHISESIZE",99);//0、小；1、标；2、特
        // Levels 0, 1 and 2 step time and label through 16, 18 and 20 sp, the value through 24, 25
        // and 26, and the unit through 12, 13 and 14.
        if (WHISESIZE == 0) {
            shoulderViewHolder.timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            shoulderViewHolder.valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            shoulderViewHolder.unitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            shoulderViewHolder.labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        }else if(WHISESIZE == 1){
            shoulderViewHolder.timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            shoulderViewHolder.valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            shoulderViewHolder.unitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            shoulderViewHolder.labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        }else if(WHISESIZE == 2){
            shoulderViewHolder.timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            shoulderViewHolder.valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            shoulderViewHolder.unitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            shoulderViewHolder.labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        }
        return convertView;
    }

    /**
     * Holds the divider and four text views of one row so rebinding needs no view lookups.
     */
    private class ShoulderViewHolder {
        public View divider;
        public TextView timeText;
        public TextView valueText;
        public TextView unitText;
        public TextView labelText;
    }
}
