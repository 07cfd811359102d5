/*
 * Shows cold-dampness records as rows of the it_cramp layout: record time, disease grade with the
 * "级" unit, and a fixed label for the grade range 1 to 3. Rows are recycled through a tagged
 * holder. Every bind rewrites the text, the divider visibility and the font sizes, so reused rows
 * carry nothing over. Sizes come from a preference read on each getView call, which maps settings
 * 0, 1 and 2 to growing sp values.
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
import com.obnenix.wy.bulaoguanjia.entity.health.ColdBodyBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.util.List;

/**
 * 寒湿记录列表
 *
 */

public class ColdBodyAdapter extends BaseAdapter {


    private Context context;
    /**
     * Held by reference from the caller; getCount and getView read it live, so updates need
     * notifyDataSetChanged.
     */
    private List<ColdBodyBean.ResultValueBean.ColdDampnessesBean> beanList;

    public ColdBodyAdapter(Context context, List<ColdBodyBean.ResultValueBean.ColdDampnessesBean> beanList) {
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
        // Position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ColdBodyHolder coldBodyHolder;
        // On first use of a row, the layout is inflated, its child views are cached in the holder,
        // and the holder is stored as the tag for later recycling.
        if (convertView == null) {
            coldBodyHolder = new ColdBodyHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.it_cramp, null);
            coldBodyHolder.divider = convertView.findViewById(R.id.v_cjline);
            coldBodyHolder.createTime = (TextView) convertView.findViewById(R.id.cjjilutime);
            coldBodyHolder.gradeValue = (TextView) convertView.findViewById(R.id.tv_numvalue);
            coldBodyHolder.gradeUnit = (TextView) convertView.findViewById(R.id.tv_numdanwei);
            coldBodyHolder.gradeLabel = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(coldBodyHolder);
        } else {
            coldBodyHolder = (ColdBodyHolder) convertView.getTag();
        }
        // The createTime value is appended after the fixed "记录时间：" prefix.
        coldBodyHolder.createTime.setText("记录时间：" + beanList.get(position).getCreateTime());
        coldBodyHolder.gradeValue.setText(beanList.get(position).getDiseaseGrade());
        coldBodyHolder.gradeUnit.setText("级");
        coldBodyHolder.gradeLabel.setText("疾病等级（1~3级）");
        // The divider line is hidden only on the first row, so no separator sits at the top. The
        // else branch restores it on recycled views that were once shown at position 0.
        if (position == 0) {
            coldBodyHolder.divider.setVisibility(View.GONE);
        } else {
            coldBodyHolder.divider.setVisibility(View.VISIBLE);
        }
        // 99 is the default passed in; values outside 0 to 2 match no branch, and the text keeps
        // its earlier size. Setting 1, for example, gives time 18sp, grade 25sp, unit 13sp and
        // label 18sp.
        int size = SharedPrefsUtil.getValue(context, "STARTPAGE", "WHISESIZE", 99);
        if (size == 0) {
            coldBodyHolder.createTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            coldBodyHolder.gradeValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            coldBodyHolder.gradeUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            coldBodyHolder.gradeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (size == 1) {
            coldBodyHolder.createTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            coldBodyHolder.gradeValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            coldBodyHolder.gradeUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            coldBodyHolder.gradeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (size == 2) {
            coldBodyHolder.createTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            coldBodyHolder.gradeValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            coldBodyHolder.gradeUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            coldBodyHolder.gradeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
        return convertView;
    }

    /**
     * Cached child views of one row, attached via setTag.
     */
    private class ColdBodyHolder {
        public View divider;
        public TextView createTime;
        public TextView gradeValue;
        public TextView gradeUnit;
        public TextView gradeLabel;
    }
}
