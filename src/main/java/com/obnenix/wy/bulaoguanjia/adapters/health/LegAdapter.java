/*
 * Binds LegBean records to rows inflated from R.layout.it_leg. Each row shows a record time and
 * two values with units appended: getSwelling() with 分钟 and getSinking() with 米. A LegViewHolder
 * stored in each row's tag keeps the five TextViews, so recycled rows are only rebound. Sizes for
 * all five views follow the "WHISESIZE" preference under "STARTPAGE", read on every getView call.
 */
package com.obnenix.wy.bulaoguanjia.adapters.health;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.LegActivity;
import com.obnenix.wy.bulaoguanjia.entity.health.LegBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.util.List;

/**
 * 我的体检——腿部水肿适配器
 */
public class LegAdapter extends BaseAdapter {
    /**
     * The activity is the Context for the LayoutInflater and the preference lookup.
     */
    private LegActivity legActivity;//上下文
    /**
     * Held by reference and indexed directly by position, so edits to it show only when rows are
     * rebound.
     */
    private List<LegBean.ResultValueBean.LegsBean> beanList;//数据源

    public LegAdapter(LegActivity legActivity, List<LegBean.ResultValueBean.LegsBean> beanList) {
        this.legActivity = legActivity;
        this.beanList = beanList;
    }

    @Override
    public int getCount() {
        // An empty list yields zero rows.
        return beanList.size();
    }

    @Override
    public Object getItem(int position) {
        return beanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LegViewHolder viewHolder;
        // A new row and holder are made only when no recycled row is offered; the five TextViews
        // are looked up once.
        if (convertView == null) {
            viewHolder = new LegViewHolder();
            convertView = LayoutInflater.from(legActivity).inflate(R.layout.it_leg, null);//加载布局文件
            viewHolder.checkTime = (TextView) convertView.findViewById(R.id.it_tbtime);
            viewHolder.anmotimeLabel = (TextView) convertView.findViewById(R.id.it_tbanmotime);
            viewHolder.anmotimeValue = (TextView) convertView.findViewById(R.id.it_tbanmotimevalue);
            viewHolder.zouluLabel = (TextView) convertView.findViewById(R.id.it_tbzoulu);
            viewHolder.zouluValue = (TextView) convertView.findViewById(R.id.it_tbzouluvalue);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LegViewHolder) convertView.getTag();
        }

        viewHolder.checkTime.setText("记录时间：" + beanList.get(position).getCreateTime());
        // Both values are joined to their units as returned, with no parsing or range check, so 15
        // shows as 15分钟.
        viewHolder.anmotimeValue.setText(beanList.get(position).getSwelling() + "分钟");
        viewHolder.zouluValue.setText(beanList.get(position).getSinking() + "米");

        // When the key is absent, the default 99 matches no branch, so sizes stay as the layout or
        // a previous binding set them.
        int whiseSize = SharedPrefsUtil.getValue(legActivity, "STARTPAGE", "WHISESIZE", 99);//0标准字体，1大号字体，2特大号字体
        if (whiseSize == 0) {//标准字体
            // All five views get 16sp here; the next two branches give the same five views 18sp
            // and 20sp.
            viewHolder.checkTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);//检测时间
            viewHolder.anmotimeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);//按摩标签
            viewHolder.anmotimeValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);//按摩值
            viewHolder.zouluLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);//走路标签
            viewHolder.zouluValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);//走路值
        } else if (whiseSize == 1) {//大号字体
            viewHolder.checkTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);//检测时间
            viewHolder.anmotimeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);//按摩标签
            viewHolder.anmotimeValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);//按摩值
            viewHolder.zouluLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);//走路标签
            viewHolder.zouluValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);//走路值
        } else if (whiseSize == 2) {//特大号字体
            viewHolder.checkTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);//检测时间
            viewHolder.anmotimeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);//按摩标签
            viewHolder.anmotimeValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);//按摩值
            viewHolder.zouluLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);//走路标签
            viewHolder.zouluValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);//走路值
        }
        return convertView;
    }

    /**
     * One holder per inflated row, kept in its tag. The label views are only resized, so their
     * text comes from the layout.
     */
    private class LegViewHolder {
        public TextView checkTime;//检测时间
        public TextView anmotimeLabel;//按摩时长标签
        public TextView anmotimeValue;//按摩时长
        public TextView zouluLabel;//走路增加
        public TextView zouluValue;//走路增加值
    }
}
