/*
 * Binds cerebral infarction records to rows showing the record time and disease grade, with the
 * unit and label texts rewritten on every bind. A divider line is hidden on the first row only.
 * Each bind also reads the font-size level from SharedPrefsUtil to size the four text views. Rows
 * are reused through a holder kept in the view tag.
 */
package com.obnenix.wy.bulaoguanjia.adapters.health;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.CerebralActivity;
import com.obnenix.wy.bulaoguanjia.entity.health.CrerebralBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.util.List;

public class CerebralAdapter extends BaseAdapter {
    private CerebralActivity cerebralActivity;
    private List<CrerebralBean.ResultValueBean.CerebralInfarctionsBean> beanList;

    public CerebralAdapter(CerebralActivity cerebralActivity, List<CrerebralBean.ResultValueBean.CerebralInfarctionsBean> beanList) {
        this.cerebralActivity = cerebralActivity;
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
        CerebralHolder holder;
        // First use of a row inflates it and caches the divider and three text views; later uses
        // read them back from the tag.
        if (convertView == null) {
            holder = new CerebralHolder();
            convertView = LayoutInflater.from(cerebralActivity).inflate(R.layout.it_cramp, null);
            holder.divider = (View) convertView.findViewById(R.id.v_cjline);
            holder.timeText = (TextView) convertView.findViewById(R.id.cjjilutime);
            holder.gradeValue = (TextView) convertView.findViewById(R.id.tv_numvalue);
            holder.gradeUnit = (TextView) convertView.findViewById(R.id.tv_numdanwei);
            holder.gradeLabel = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (CerebralHolder) convertView.getTag();
        }
        holder.timeText.setText("记录时间：" + beanList.get(position).getCreateTime());
        // The grade string is shown without parsing, so a value outside the 1~3 range named in the
        // label is displayed as given.
        holder.gradeValue.setText(beanList.get(position).getDiseaseGrade());
        holder.gradeUnit.setText("级");
        holder.gradeLabel.setText("疾病等级（1~3级）");
        // Both branches set visibility because a row recycled from position 0 would otherwise keep
        // its divider hidden, and a row moved to position 0 would keep it shown.
        if (position == 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // Level 0, 1 or 2 gives the time and label 16, 18 or 20 sp, the grade 24, 25 or 26 sp, and
        // the unit 12, 13 or 14 sp. Any other value, including the 99 default, keeps the current
        // sizes.
        int whisesize = SharedPrefsUtil.getValue(cerebralActivity, "STARTPAGE", "WHISESIZE", 99);
        if (whisesize == 0) {
            holder.timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.gradeValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            holder.gradeUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.gradeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (whisesize == 1) {
            holder.timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            holder.gradeValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            holder.gradeUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            holder.gradeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (whisesize == 2) {
            holder.timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            holder.gradeValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            holder.gradeUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.gradeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
        return convertView;
    }

    /**
     * Holds the views one row needs on each bind, including the divider whose visibility depends
     * on position.
     */
    private class CerebralHolder {
        public TextView timeText;
        public TextView gradeValue;
        public TextView gradeUnit;
        public TextView gradeLabel;
        public View divider;
    }
}
