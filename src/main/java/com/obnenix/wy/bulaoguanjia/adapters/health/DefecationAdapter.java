/*
 * Shows bowel and urine records in rows from the it_defecationcontion layout, each with a record
 * time and four label/value pairs. getView recycles rows with a holder stored as the tag and fills
 * the time and the four values from the item. It then sets one common font size on all nine text
 * views. The labels are only resized here, and this adapter never sets their wording. The caller's
 * list is shared, so edits appear after notifyDataSetChanged.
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
import com.obnenix.wy.bulaoguanjia.entity.health.DefecationBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.util.List;

/**
 * 大小便情况
 *
 */

public class DefecationAdapter extends BaseAdapter {

    /**
     * Inflation context and source for the size preference.
     */
    private Context context;
    /**
     * Shared list read on each call; an empty list yields zero rows.
     */
    private List<DefecationBean.ResultValueBean.DefecationsBean> beanList;

    public DefecationAdapter(Context context, List<DefecationBean.ResultValueBean.DefecationsBean> beanList) {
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
        // The id is the position, so it is not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DefecationHolder defecationHolder;
        // The nine child views are found once per newly inflated row and kept in the holder;
        // recycled rows skip the lookups.
        if (convertView == null) {
            defecationHolder = new DefecationHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.it_defecationcontion, null);
            defecationHolder.createTime = (TextView) convertView.findViewById(R.id.it_pbtime);
            defecationHolder.constipationLabel = (TextView) convertView.findViewById(R.id.it_tv_bianmi);
            defecationHolder.constipationValue = (TextView) convertView.findViewById(R.id.it_tv_bianmivalue);
            defecationHolder.diarrheaLabel = (TextView) convertView.findViewById(R.id.it_tv_dabian);
            defecationHolder.diarrheaValue = (TextView) convertView.findViewById(R.id.it_tv_dabianvalue);
            defecationHolder.urineLabel = (TextView) convertView.findViewById(R.id.it_tv_xiaobian);
            defecationHolder.urineValue = (TextView) convertView.findViewById(R.id.it_tv_xiaobianvalue);
            defecationHolder.nocturiaLabel = (TextView) convertView.findViewById(R.id.it_tv_qiye);
            defecationHolder.nocturiaValue = (TextView) convertView.findViewById(R.id.it_tv_qiyevalue);
            convertView.setTag(defecationHolder);
        } else {
            defecationHolder = (DefecationHolder) convertView.getTag();
        }
        // The time is shown after the "记录时间：" prefix.
        defecationHolder.createTime.setText("记录时间：" + beanList.get(position).getCreateTime());
        // Values map by getter: getShitCount to diarrheaValue, getConstipation to
        // constipationValue, getUrineCount to urineValue and getNightCount to nocturiaValue.
        // Swapping these would put a value next to the wrong label.
        defecationHolder.diarrheaValue.setText(beanList.get(position).getShitCount());
        defecationHolder.constipationValue.setText(beanList.get(position).getConstipation());
        defecationHolder.urineValue.setText(beanList.get(position).getUrineCount());
        defecationHolder.nocturiaValue.setText(beanList.get(position).getNightCount());
        // Every view shares one size per tier: 0 gives 16sp, 1 gives 18sp and 2 gives 20sp. 99 is
        // the default passed in. Any other value skips all branches, so recycled rows keep their
        // previous size.
        int size = SharedPrefsUtil.getValue(context, "STARTPAGE", "WHISESIZE", 99);
        if (size == 0) {
            defecationHolder.createTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            defecationHolder.constipationLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            defecationHolder.constipationValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            defecationHolder.diarrheaLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            defecationHolder.diarrheaValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            defecationHolder.urineValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            defecationHolder.urineLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            defecationHolder.nocturiaLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            defecationHolder.nocturiaValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (size == 1) {
            defecationHolder.createTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            defecationHolder.constipationLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            defecationHolder.constipationValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            defecationHolder.diarrheaLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            defecationHolder.diarrheaValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            defecationHolder.urineValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            defecationHolder.urineLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            defecationHolder.nocturiaLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            defecationHolder.nocturiaValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (size == 2) {
            defecationHolder.createTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            defecationHolder.constipationLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            defecationHolder.constipationValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            defecationHolder.diarrheaLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            defecationHolder.diarrheaValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            defecationHolder.urineValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            defecationHolder.urineLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            defecationHolder.nocturiaLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            defecationHolder.nocturiaValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
        return convertView;
    }

    /**
     * Cache of the nine child views of one row, attached with setTag.
     */
    private class DefecationHolder {
        public TextView createTime;
        public TextView constipationLabel;
        public TextView constipationValue;
        public TextView diarrheaLabel;
        public TextView diarrheaValue;
        public TextView urineValue;
        public TextView urineLabel;
        public TextView nocturiaLabel;
        public TextView nocturiaValue;
    }
}
