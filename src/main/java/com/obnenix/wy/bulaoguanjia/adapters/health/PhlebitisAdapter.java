/*
 * Feeds a list view with one row per record from the list it is given, each row built from the
 * it_cramp layout. The activity passed in is used only as the context for inflating rows and for
 * reading the text-size setting. getView inflates a row once and keeps its child views in a holder
 * stored as the view's tag. On every call it rebinds the record's time and grade, shows or hides
 * the top divider, and applies one of three text-size sets picked by the stored preference.
 */
package com.obnenix.wy.bulaoguanjia.adapters.health;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.PhlebitisActivity;
import com.obnenix.wy.bulaoguanjia.entity.health.PhlebitissBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.util.List;

/**
 * 静脉曲张适配器
 */
public class PhlebitisAdapter extends BaseAdapter {
    /**
     * Used only as a Context, for LayoutInflater and for SharedPrefsUtil reads, but its declared
     * type ties the adapter to that one activity.
     */
    private PhlebitisActivity phlebitisActivity; //上下文
    /**
     * The constructor stores the caller's list itself, so the caller's later edits show once the
     * list view is refreshed; it must not be null, because getCount calls size() on it.
     */
    private List<PhlebitissBean.ResultValueBean.PhlebitisBean> beanList;

    public PhlebitisAdapter(PhlebitisActivity phlebitisActivity, List<PhlebitissBean.ResultValueBean.PhlebitisBean> beanList){
        this.phlebitisActivity = phlebitisActivity;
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
        // The id is just the position, so a record's id changes when items are inserted or removed
        // before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhlebitisViewHolder phlebitisViewHolder;
        // A null convertView means there is no recycled row to reuse, so a new row is inflated and
        // its children are looked up once; the holder saved as the tag lets later reuses skip
        // findViewById.
        if (convertView == null) {
            phlebitisViewHolder = new PhlebitisViewHolder();
            // With a null root the row is not attached here; the list view adds the returned view
            // itself.
            convertView = LayoutInflater.from(phlebitisActivity).inflate(R.layout.it_cramp,null);
            phlebitisViewHolder.divider = (View) convertView.findViewById(R.id.v_cjline);
            phlebitisViewHolder.timeText = (TextView) convertView.findViewById(R.id.cjjilutime);
            phlebitisViewHolder.valueText = (TextView) convertView.findViewById(R.id.tv_numvalue);
            phlebitisViewHolder.unitText = (TextView) convertView.findViewById(R.id.tv_numdanwei);
            phlebitisViewHolder.labelText = (TextView) convertView.findViewById(R.id.tv_num);

            convertView.setTag(phlebitisViewHolder);
        }else{
            // Every row this adapter creates is tagged with its holder, so a recycled row can be
            // cast back without another lookup.
            phlebitisViewHolder = (PhlebitisViewHolder) convertView.getTag();
        }

        // Every field is rebound on each call, including the fixed unit and label strings, because
        // a recycled row still shows whatever it was last given.
        phlebitisViewHolder.timeText.setText("记录时间：" + beanList.get(position).getCreateTime());
        phlebitisViewHolder.valueText.setText(beanList.get(position).getDiseaseGrade());
        phlebitisViewHolder.unitText.setText("级");
        phlebitisViewHolder.labelText.setText("疾病等级（1~3级）");
        // The divider is hidden only on the first row, and the else branch is needed because
        // recycled views move between positions. For example, if row 0's view is reused for row 7,
        // its divider must be made visible again.
        if (position == 0) {
            phlebitisViewHolder.divider.setVisibility(View.GONE);
        }else{
            phlebitisViewHolder.divider.setVisibility(View.VISIBLE);
        }
        // The preference is read on every getView call, so a changed setting appears on rows as
        // they are rebound. The default 99 matches none of the three branches, which leaves the
        // sizes from the layout, or from an earlier bind of a recycled row.
        int WHISESIZE = SharedPrefsUtil.getValue(phlebitisActivity,"STARTPAGE","WHISESIZE",99);//0、小；1、标；2、特
        // Each level sets four sp sizes. Time and label share one size, the value is largest and
        // the unit smallest. From level 0 to 2, time and label go 16, 18, 20, the value goes 24,
        // 25, 26, and the unit goes 12, 13, 14.
        if (WHISESIZE == 0) {
            phlebitisViewHolder.timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            phlebitisViewHolder.valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            phlebitisViewHolder.unitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            phlebitisViewHolder.labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        }else if(WHISESIZE == 1){
            phlebitisViewHolder.timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            phlebitisViewHolder.valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            phlebitisViewHolder.unitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            phlebitisViewHolder.labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        }else if(WHISESIZE == 2){
            phlebitisViewHolder.timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            phlebitisViewHolder.valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            phlebitisViewHolder.unitText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            phlebitisViewHolder.labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        }
        return convertView;
    }

    /**
     * Caches one row's four child views. As a non-static inner class, each holder also keeps a
     * reference to its adapter.
     */
    private class PhlebitisViewHolder {
        public View divider;
        public TextView timeText;
        public TextView valueText;
        public TextView unitText;
        public TextView labelText;
    }
}
