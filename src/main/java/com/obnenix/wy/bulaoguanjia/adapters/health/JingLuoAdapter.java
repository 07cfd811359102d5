/*
 * Binds JingLuoBean records to rows inflated from R.layout.it_spinatiaoli, each showing only the
 * record's creation time after a fixed prefix. A JingLuoViewHolder in the row tag lets recycled
 * rows skip the view lookup. The time's size follows the "WHISESIZE" preference, read per call:
 * 16sp, 18sp or 20sp for 0, 1 or 2.
 */
package com.obnenix.wy.bulaoguanjia.adapters.health;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.JingLuoActivity;
import com.obnenix.wy.bulaoguanjia.entity.health.JingLuoBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.util.List;

/**
 * 我的体检——经络体检适配器
 */
public class JingLuoAdapter extends BaseAdapter {
    /**
     * The activity is the Context for inflation and for the preference read.
     */
    private JingLuoActivity jingLuoActivity;//上下文
    private List<JingLuoBean.ResultValueBean.JingluosBean> beanList;//数据源

    public JingLuoAdapter(JingLuoActivity jingLuoActivity, List<JingLuoBean.ResultValueBean.JingluosBean> beanList) {
        this.jingLuoActivity = jingLuoActivity;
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
        // The position is the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JingLuoViewHolder viewHolder;
        // Inflation and lookup happen only when no recycled row is offered; otherwise the cached
        // holder is read from the tag.
        if (convertView == null) {
            viewHolder = new JingLuoViewHolder();
            convertView = LayoutInflater.from(jingLuoActivity).inflate(R.layout.it_spinatiaoli, null);//加载布局文件
            viewHolder.checkTime = (TextView) convertView.findViewById(R.id.it_spinatime);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (JingLuoViewHolder) convertView.getTag();
        }

        // Only this view is bound, so any other content of the layout stays as inflated.
        viewHolder.checkTime.setText("检测时间：" + beanList.get(position).getCreateTime());

        // When the key is absent, the default 99 runs no branch and the size is left unchanged.
        int whiseSize = SharedPrefsUtil.getValue(jingLuoActivity, "STARTPAGE", "WHISESIZE", 99);//0标准字体，1大号字体，2特大号字体
        if (whiseSize == 0) {//标准字体
            viewHolder.checkTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);//检测时间

        } else if (whiseSize == 1) {//大号字体
            viewHolder.checkTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);//检测时间
        } else if (whiseSize == 2) {//特大号字体
            viewHolder.checkTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);//检测时间
        }

        return convertView;
    }

    private class JingLuoViewHolder {
        public TextView checkTime;//检测时间
    }
}
