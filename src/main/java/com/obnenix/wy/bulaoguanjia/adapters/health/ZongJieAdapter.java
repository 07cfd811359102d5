/*
 * Shows check summary records as rows with a time, a result description and a programme text, each
 * under a fixed label from the it_zongjie layout. getView inflates and caches six text views the
 * first time a row view is used. It rebinds the three record fields on every call, then scales all
 * six views to 16, 18 or 20 sp depending on the stored size level.
 */
package com.obnenix.wy.bulaoguanjia.adapters.health;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.ZongjieActivity;
import com.obnenix.wy.bulaoguanjia.entity.health.ZongJieBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.util.List;

public class ZongJieAdapter extends BaseAdapter {
    private ZongjieActivity zongjieActivity;
    /**
     * Kept by reference. getCount, getItem and getView all index into it, so each position must be
     * within its bounds.
     */
    private List<ZongJieBean.ResultValueBean.CheckSummariesBean> beanList;

    public ZongJieAdapter(ZongjieActivity zongjieActivity, List<ZongJieBean.ResultValueBean.CheckSummariesBean>
            beanList) {
        this.zongjieActivity = zongjieActivity;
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
        ZongJieViewHolder holder;
        // The placeholder and both title views are cached only so their sizes can follow the
        // level; getView never sets their text.
        if (convertView == null) {
            holder = new ZongJieViewHolder();
            convertView = LayoutInflater.from(zongjieActivity).inflate(R.layout.it_zongjie, null);
            holder.time = (TextView) convertView.findViewById(R.id.zongjietime);
            holder.placeholder = (TextView) convertView.findViewById(R.id.it_zhanwei);
            holder.descriptionTitle = (TextView) convertView.findViewById(R.id.it_miaoshu);
            holder.description = (TextView) convertView.findViewById(R.id.it_miaoshuvalue);
            holder.programmeTitle = (TextView) convertView.findViewById(R.id.it_fangan);
            holder.programme = (TextView) convertView.findViewById(R.id.it_fanganvalue);
            convertView.setTag(holder);
        } else {
            holder = (ZongJieViewHolder) convertView.getTag();
        }
        // The label 检测时间 means check time. A null create time shows as the word null after the
        // label, because of Java string concatenation.
        holder.time.setText("检测时间:" + beanList.get(position).getCreateTime());
        // The description and programme texts are set on every bind, so a recycled row never keeps
        // the previous record's text.
        holder.description.setText(beanList.get(position).getCheckResult());
        holder.programme.setText(beanList.get(position).getProgramme());
        // All six views share one size per level: 0 gives 16 sp, 1 gives 18 sp and 2 gives 20 sp.
        // With 99 or any other value no branch runs, and a recycled row keeps whatever size its
        // last binding applied.
        int whiseSize = SharedPrefsUtil.getValue(zongjieActivity, "STARTPAGE", "WHISESIZE", 99);
        if (whiseSize == 0) {
            holder.time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.placeholder.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.descriptionTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.programmeTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.programme.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (whiseSize == 1) {
            holder.time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            holder.placeholder.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            holder.descriptionTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            holder.description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            holder.programmeTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            holder.programme.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (whiseSize == 2) {
            holder.time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            holder.placeholder.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            holder.descriptionTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            holder.description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            holder.programmeTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            holder.programme.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
        return convertView;
    }

    /**
     * Six text views: the time header, a placeholder, and a title view and a value view each for
     * the description and the programme.
     */
    private class ZongJieViewHolder {
        public TextView time, placeholder, descriptionTitle, description, programmeTitle, programme;
    }
}
