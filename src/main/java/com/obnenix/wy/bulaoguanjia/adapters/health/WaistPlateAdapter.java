/*
 * Renders lumbar records from WaistPlateBean as rows showing a record time and a disease grade,
 * using the same it_cramp layout and the same binding steps as VaricostyAdapter. getView reuses a
 * recycled row through its tagged holder and sets the fixed 级 unit and the 1~3 grade title. It
 * hides the top divider only on the first row and resizes text from the stored level.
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
import com.obnenix.wy.bulaoguanjia.entity.health.WaistPlateBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.util.List;

public class WaistPlateAdapter extends BaseAdapter {
    private Context context;
    private List<WaistPlateBean.ResultValueBean.LumbarsBean> beanList;

    public WaistPlateAdapter(Context context, List<WaistPlateBean.ResultValueBean.LumbarsBean> beanList) {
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
        WaistPlateViewHolder holder;
        // When no recycled view is given, the row is inflated, and its divider and four text views
        // are looked up once and kept in the holder.
        if (convertView == null) {
            holder = new WaistPlateViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.it_cramp, null);
            holder.line = convertView.findViewById(R.id.v_cjline);
            holder.time = (TextView) convertView.findViewById(R.id.cjjilutime);
            holder.gradeValue = (TextView) convertView.findViewById(R.id.tv_numvalue);
            holder.gradeUnit = (TextView) convertView.findViewById(R.id.tv_numdanwei);
            holder.gradeTitle = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (WaistPlateViewHolder) convertView.getTag();
        }
        // The time is prefixed with 记录时间： (record time); the grade text comes from the record
        // unchanged.
        holder.time.setText("记录时间：" + beanList.get(position).getCreateTime());
        holder.gradeValue.setText(beanList.get(position).getDiseaseGrade());
        holder.gradeUnit.setText("级");
        holder.gradeTitle.setText("疾病等级（1~3级）");
        // A recycled view may have served any position, so visibility is set explicitly either
        // way: position 0 drops the divider and every later row shows it.
        if (position == 0) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        // Reading the level on each bind means text size follows the stored setting without
        // recreating the adapter. For example, level 1 makes the time and title 18 sp, the grade
        // 25 sp and the unit 13 sp. Values outside 0 to 2 change nothing.
        int whiseSize = SharedPrefsUtil.getValue(context, "STARTPAGE", "WHISESIZE", 99);
        if (whiseSize == 0) {
            holder.time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.gradeValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            holder.gradeUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.gradeTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (whiseSize == 1) {
            holder.time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            holder.gradeValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            holder.gradeUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            holder.gradeTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (whiseSize == 2) {
            holder.time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            holder.gradeValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            holder.gradeUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.gradeTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
        return convertView;
    }

    /**
     * Matches the it_cramp views used by getView. line is a plain View because only its visibility
     * changes.
     */
    private class WaistPlateViewHolder {
        public View line;
        public TextView time;
        public TextView gradeValue;
        public TextView gradeUnit;
        public TextView gradeTitle;
    }
}
