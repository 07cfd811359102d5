/*
 * Shows forgetfulness records with the same it_cramp row layout and the same binding as the
 * cold-dampness list: record time, disease grade with the "级" unit and a fixed 1 to 3 grade label.
 * Rows recycle through a tagged holder. Each bind sets all the text, hides the divider only on the
 * first row and applies a font-size tier from a preference. The list is the caller's own, so
 * changes show after notifyDataSetChanged.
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
import com.obnenix.wy.bulaoguanjia.entity.health.ForgetfulBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.util.List;

/**
 * 健忘记录列表
 *
 */

public class ForgetfulAdapter extends BaseAdapter {

    private List<ForgetfulBean.ResultValueBean.AmnesiasBean> beanList;
    /**
     * Context for inflation and preference reads.
     */
    private Context context;

    public ForgetfulAdapter(Context context, List<ForgetfulBean.ResultValueBean.AmnesiasBean> beanList) {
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
        // Ids are positions and shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ForgetfulHolder forgetfulHolder;
        // For a new row, the layout is inflated and the divider and four text views are found once
        // and stored in the holder tag.
        if (convertView == null) {
            forgetfulHolder = new ForgetfulHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.it_cramp, null);

            forgetfulHolder.divider = convertView.findViewById(R.id.v_cjline);
            forgetfulHolder.createTime = (TextView) convertView.findViewById(R.id.cjjilutime);
            forgetfulHolder.gradeValue = (TextView) convertView.findViewById(R.id.tv_numvalue);
            forgetfulHolder.gradeUnit = (TextView) convertView.findViewById(R.id.tv_numdanwei);
            forgetfulHolder.gradeLabel = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(forgetfulHolder);
        } else {
            forgetfulHolder = (ForgetfulHolder) convertView.getTag();
        }
        // The time is shown after the "记录时间：" prefix; the grade text comes straight from
        // getDiseaseGrade.
        forgetfulHolder.createTime.setText("记录时间：" + beanList.get(position).getCreateTime());
        forgetfulHolder.gradeValue.setText(beanList.get(position).getDiseaseGrade());
        forgetfulHolder.gradeUnit.setText("级");
        forgetfulHolder.gradeLabel.setText("疾病等级（1~3级）");
        // No divider above the first row. The else branch is needed because a recycled view hidden
        // at position 0 would otherwise stay hidden at a later position.
        if (position == 0) {
            forgetfulHolder.divider.setVisibility(View.GONE);
        } else {
            forgetfulHolder.divider.setVisibility(View.VISIBLE);
        }
        // Setting 2, for example, gives time 20sp, grade 26sp, unit 14sp and label 20sp. With the
        // default 99, or any value outside 0 to 2, no size is applied.
        int size = SharedPrefsUtil.getValue(context, "STARTPAGE", "WHISESIZE", 99);
        if (size == 0) {
            forgetfulHolder.createTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            forgetfulHolder.gradeValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            forgetfulHolder.gradeUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            forgetfulHolder.gradeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (size == 1) {
            forgetfulHolder.createTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            forgetfulHolder.gradeValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            forgetfulHolder.gradeUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            forgetfulHolder.gradeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (size == 2) {
            forgetfulHolder.createTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            forgetfulHolder.gradeValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            forgetfulHolder.gradeUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            forgetfulHolder.gradeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
        return convertView;
    }

    /**
     * Per-row cache for the divider and four text views.
     */
    private class ForgetfulHolder {
        public View divider;
        public TextView createTime;
        public TextView gradeValue;
        public TextView gradeUnit;
        public TextView gradeLabel;
    }
}
