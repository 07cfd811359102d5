/*
 * Lists cervical spondylopathy records as rows of the shared it_cramp layout, showing the creation
 * time and disease grade with a fixed unit and caption. It also hides a divider line above the
 * first row. Rows are recycled through a NeckViewHolder kept in the view's tag, and the WHISESIZE
 * setting picks one of three size sets.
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
import com.obnenix.wy.bulaoguanjia.entity.health.NeckIllnessBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.util.List;

/**
 * Takes a plain Context instead of a specific activity, so any Context that can inflate layouts
 * and read SharedPrefsUtil settings works.
 */
public class NeckAdapter extends BaseAdapter {

    private Context context;
    private List<NeckIllnessBean.ResultValueBean.CervicalSpondylopathiesBean> beanList;

    /**
     * The list is held by reference and drives getCount and getView; it must not be null.
     */
    public NeckAdapter(Context context, List<NeckIllnessBean.ResultValueBean.CervicalSpondylopathiesBean> beanList) {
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
        // The position serves as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NeckViewHolder neckViewHolder;
        if (convertView == null) {
            neckViewHolder = new NeckViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.it_cramp, null);
            // Only this adapter looks up the v_cjline divider in the shared layout; it is kept as
            // a plain View because only its visibility is changed.
            neckViewHolder.dividerLine = convertView.findViewById(R.id.v_cjline);
            neckViewHolder.createTime = (TextView) convertView.findViewById(R.id.cjjilutime);
            neckViewHolder.diseaseGradeValue = (TextView) convertView.findViewById(R.id.tv_numvalue);
            neckViewHolder.diseaseGradeUnit = (TextView) convertView.findViewById(R.id.tv_numdanwei);
            neckViewHolder.diseaseGradeLabel = (TextView) convertView.findViewById(R.id.tv_num);
            // The holder goes into the tag so recycled rows can skip these lookups.
            convertView.setTag(neckViewHolder);
        } else {
            neckViewHolder = (NeckViewHolder) convertView.getTag();
        }
        neckViewHolder.createTime.setText("记录时间：" + beanList.get(position).getCreateTime());
        // The grade is shown after the creation time, followed by a fixed unit and a caption
        // stating the 1 to 3 range.
        neckViewHolder.diseaseGradeValue.setText(beanList.get(position).getDiseaseGrade());
        neckViewHolder.diseaseGradeUnit.setText("级");
        neckViewHolder.diseaseGradeLabel.setText("疾病等级（1~3级）");

        // Both branches are needed because rows are recycled: a row first bound at position 0 has
        // its divider hidden, and without the VISIBLE branch it would stay hidden when reused for
        // position 3.
        if (position == 0) {
            neckViewHolder.dividerLine.setVisibility(View.GONE);
        } else {
            neckViewHolder.dividerLine.setVisibility(View.VISIBLE);
        }

        // 根据设置调整字体大小
        int whiseSize = SharedPrefsUtil.getValue(context, "STARTPAGE", "WHISESIZE", 99);
        // The grade value is drawn larger than the caption and the unit smaller. Step 0 gives 24,
        // 12 and 16 sp, and each step adds 1 sp to the value and unit and 2 sp to the time and
        // caption. Unmatched values leave the sizes unchanged.
        if (whiseSize == 0) {
            neckViewHolder.createTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            neckViewHolder.diseaseGradeValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f);
            neckViewHolder.diseaseGradeUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            neckViewHolder.diseaseGradeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        } else if (whiseSize == 1) {
            neckViewHolder.createTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            neckViewHolder.diseaseGradeValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25f);
            neckViewHolder.diseaseGradeUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            neckViewHolder.diseaseGradeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        } else if (whiseSize == 2) {
            neckViewHolder.createTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            neckViewHolder.diseaseGradeValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f);
            neckViewHolder.diseaseGradeUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            neckViewHolder.diseaseGradeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        }
        return convertView;
    }

    /**
     * One instance per inflated row, holding the divider and the four text views of it_cramp.
     */
    private class NeckViewHolder {
        public View dividerLine;
        public TextView createTime;
        public TextView diseaseGradeValue;
        public TextView diseaseGradeUnit;
        public TextView diseaseGradeLabel;
    }
}
