/*
 * Shows a list of records from VaricosityBean as rows giving a record time and a disease grade,
 * with the fixed unit 级 and the title 疾病等级（1~3级） (disease grade, levels 1 to 3). Rows are recycled
 * through a holder tagged onto each view. A divider line is hidden for the first row only. Text
 * sizes follow one of three stored levels, read again on every bind.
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
import com.obnenix.wy.bulaoguanjia.entity.health.VaricosityBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.util.List;

public class VaricostyAdapter extends BaseAdapter {
    private Context context;
    private List<VaricosityBean.ResultValueBean.VaricositiesBean> beanList;

    public VaricostyAdapter(Context context, List<VaricosityBean.ResultValueBean.VaricositiesBean> beanList) {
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
        VaricostyViewHolder holder;
        if (convertView == null) {
            holder = new VaricostyViewHolder();
            // This row layout is shared with WaistPlateAdapter, and the id lookups below rely on
            // it containing these five views.
            convertView = LayoutInflater.from(context).inflate(R.layout.it_cramp, null);
            holder.line = convertView.findViewById(R.id.v_cjline);
            holder.time = (TextView) convertView.findViewById(R.id.cjjilutime);
            holder.gradeValue = (TextView) convertView.findViewById(R.id.tv_numvalue);
            holder.gradeUnit = (TextView) convertView.findViewById(R.id.tv_numdanwei);
            holder.gradeTitle = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (VaricostyViewHolder) convertView.getTag();
        }
        holder.time.setText("记录时间：" + beanList.get(position).getCreateTime());
        // The unit and title are constant, but they are set on each bind and overwrite whatever
        // text the shared layout defines.
        holder.gradeValue.setText(beanList.get(position).getDiseaseGrade());
        holder.gradeUnit.setText("级");
        holder.gradeTitle.setText("疾病等级（1~3级）");
        // Both branches are needed because a recycled row that once sat at position 0 would
        // otherwise keep its line hidden. The result is a line above every row except the first.
        if (position == 0) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        // Levels 0, 1 and 2 give the time and title 16, 18 and 20 sp, the grade 24, 25 and 26 sp,
        // and its unit 12, 13 and 14 sp. Any other value, such as 99, leaves the sizes from the
        // layout or from the row's last binding.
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

    private class VaricostyViewHolder {
        public View line;
        public TextView time;
        public TextView gradeValue;
        public TextView gradeUnit;
        public TextView gradeTitle;
    }
}
