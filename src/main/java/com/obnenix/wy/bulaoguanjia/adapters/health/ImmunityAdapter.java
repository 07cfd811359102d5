/*
 * Binds ImmunityBean records to rows inflated from R.layout.it_cramp. Each row shows a record
 * time, a disease grade with the unit 级, a fixed caption, and a divider that is hidden on the
 * first row. Rows are recycled through an ImmunityViewHolder kept in the view tag. Text sizes
 * follow the "WHISESIZE" preference under "STARTPAGE", read on every getView call.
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
import com.obnenix.wy.bulaoguanjia.entity.health.ImmunityBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.util.List;

/**
 * 我的体检——免疫力体检适配器
 */
public class ImmunityAdapter extends BaseAdapter {
    /**
     * Any Context works here; it is used for inflation and for the preference read.
     */
    private Context context;//上下文
    private List<ImmunityBean.ResultValueBean.ImmunitiesBean> beanList;//数据集合

    public ImmunityAdapter(Context context, List<ImmunityBean.ResultValueBean.ImmunitiesBean> beanList) {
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
        // The position is the id, so ids are not stable across insertions or removals.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImmunityViewHolder viewHolder;
        // A new row is made only when none is recycled; its five views are looked up once and
        // cached.
        if (convertView == null) {
            viewHolder = new ImmunityViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.it_cramp, null);//加载布局问题件
            viewHolder.divider = convertView.findViewById(R.id.v_cjline);
            viewHolder.checkTime = (TextView) convertView.findViewById(R.id.cjjilutime);
            viewHolder.gradeValue = (TextView) convertView.findViewById(R.id.tv_numvalue);
            viewHolder.gradeUnit = (TextView) convertView.findViewById(R.id.tv_numdanwei);
            viewHolder.gradeLabel = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ImmunityViewHolder) convertView.getTag();

        }
        // The unit and caption are also rewritten on every bind, although they are the same for
        // every record.
        viewHolder.checkTime.setText("记录时间：" + beanList.get(position).getCreateTime());
        // The grade is handed to setText exactly as the getter returns it, with no range check.
        viewHolder.gradeValue.setText(beanList.get(position).getDiseaseGrade());
        viewHolder.gradeUnit.setText("级");
        viewHolder.gradeLabel.setText("疾病等级（1~3级）");

        // Visibility is set in both branches because a recycled row that once sat at position 0
        // would otherwise keep its divider hidden, and the reverse.
        if (position == 0) {//如果为第一条数据
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        // When the key is absent, the default 99 matches no branch, so earlier sizes stay.
        int whiseSize = SharedPrefsUtil.getValue(context, "STARTPAGE", "WHISESIZE", 99);//0标准字体，1大号字体，2特大号字体
        if (whiseSize == 0) {//标准字体
            viewHolder.checkTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // The grade number and its unit step up by 1sp per level (24/12, 25/13, 26/14), while
            // the time and caption step by 2sp (16, 18, 20).
            viewHolder.gradeValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            viewHolder.gradeUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            viewHolder.gradeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (whiseSize == 1) {//大号字体
            viewHolder.checkTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            viewHolder.gradeValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            viewHolder.gradeUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            viewHolder.gradeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (whiseSize == 2) {//特大号字体
            viewHolder.checkTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            viewHolder.gradeValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            viewHolder.gradeUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            viewHolder.gradeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }

        return convertView;
    }

    /**
     * Cached children of one row. The divider is held as a plain View because only its visibility
     * changes.
     */
    private class ImmunityViewHolder {
        public View divider;//分割线
        public TextView checkTime;//检测时间
        public TextView gradeValue;//等级值
        public TextView gradeUnit;//等级单位
        public TextView gradeLabel;//等级标题

    }
}
