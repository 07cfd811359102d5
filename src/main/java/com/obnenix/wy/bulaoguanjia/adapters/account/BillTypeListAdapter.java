/*
 * Shows one payment-type name per row for the bill page, read from each bean's getPayName. Rows
 * are recycled through a single-TextView holder stored in the view tag, and the position doubles
 * as the item id.
 */
package com.obnenix.wy.bulaoguanjia.adapters.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.account.BillActivity;
import com.obnenix.wy.bulaoguanjia.entity.account.BillTypeListBean;

import java.util.List;

/**
 * Describe:账单页面类型列表条目适配器
 */

public class BillTypeListAdapter extends BaseAdapter {
    private BillActivity billActivity;
    private List<BillTypeListBean.ResultValueBean> beanList;

    public BillTypeListAdapter(BillActivity activity, List<BillTypeListBean.ResultValueBean> list) {
        this.billActivity=activity;
        this.beanList=list;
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
        BillTypeItemHolder holder=null;
        if(convertView==null){
            holder=new BillTypeItemHolder();
            // With no parent passed, the inflater does not apply the layout_* attributes on the
            // root of it_billtype.
            convertView= LayoutInflater.from(billActivity).inflate(R.layout.it_billtype,null);

            holder.typeText= (TextView) convertView.findViewById(R.id.it_typetext);

            convertView.setTag(holder);
        }else {
            holder= (BillTypeItemHolder) convertView.getTag();
        }

        // The text is set on every bind, so a recycled row always shows the name for this
        // position.
        holder.typeText.setText(beanList.get(position).getPayName());
        return convertView;
    }

    /**
     * Holds the row's one TextView so that binding skips findViewById on reuse.
     */
    private class BillTypeItemHolder {
        public TextView typeText;
    }
}
