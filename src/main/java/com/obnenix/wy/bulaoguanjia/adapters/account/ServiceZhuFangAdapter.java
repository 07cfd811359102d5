/*
 * Shows one row per service item with its name, unit price, bought count and available count, each
 * built from a label and the record's value. getView reuses recycled rows through a holder stored
 * in the view tag, refills all four TextViews on every bind and sets one text size for them from a
 * level read through SharedPrefsUtil. The list is kept by reference, so its size and order decide
 * the rows.
 */
package com.obnenix.wy.bulaoguanjia.adapters.account;

import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.entity.account.ServiceZhuFangBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.util.List;

/**
 * Description ：服务项目
 */

public class ServiceZhuFangAdapter extends BaseAdapter {
    /**
     * Taken from the constructor without copying; getCount and getItem read it directly by
     * position.
     */
    private List<ServiceZhuFangBean.ResultValueBean> beanList;
    private FragmentActivity activity;

    public ServiceZhuFangAdapter(FragmentActivity activity, List<ServiceZhuFangBean.ResultValueBean> list) {
        this.activity = activity;
        this.beanList = list;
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
        ServiceHolder holder;
        if (convertView == null) {
            holder = new ServiceHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.it_fuwuxiangmu, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.servicehname);
            holder.priceView = (TextView) convertView.findViewById(R.id.servicprice);
            holder.countView = (TextView) convertView.findViewById(R.id.servicenum);
            holder.availableView = (TextView) convertView.findViewById(R.id.serviekeyong);
            convertView.setTag(holder);
        } else {
            holder = (ServiceHolder) convertView.getTag();
        }
        // All four lines are rewritten on every bind, so a recycled row shows only the current
        // record.
        holder.nameView.setText("服务名称：" + beanList.get(position).getChildProductName());
        // A unit price of 30 displays as 购买单价：30元/次.
        holder.priceView.setText("购买单价：" + beanList.get(position).getUnitPrice() + "元/次");
        // These two labels have no colon before the number, so a count of 5 displays as 购买数量5次.
        holder.countView.setText("购买数量" + beanList.get(position).getCnt() + "次");
        holder.availableView.setText("可用数量" + beanList.get(position).getEnableCnt() + "次");
        // Levels 0, 1 and 2 give all four views 18, 20 or 22 sp. Any other value, such as the 88
        // passed as the last argument, changes no sizes.
        int plhliSize = SharedPrefsUtil.getValue(activity, "STARTPAGE", "WHISESIZE", 88);
        if (plhliSize==0){
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            holder.priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            holder.countView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            holder.availableView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        }else if (plhliSize==1){
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            holder.priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            holder.countView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            holder.availableView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        }else if (plhliSize==2){
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            holder.priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            holder.countView.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            holder.availableView.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
        }
        return convertView;
    }

    /**
     * Caches the name, price, count and available TextViews for reuse on recycled rows.
     */
    private class ServiceHolder {
        public TextView nameView;
        public TextView priceView;
        public TextView countView;
        public TextView availableView;
    }
}
