/*
 * Shows consumption records in a ListView. It reads the same ZhangDanBean record type as
 * BillBuyAdapter but displays the card name, service, count, date and hall, each behind its own
 * label. Rows are recycled through a holder in the view tag. No font-size preference is read, so
 * the text sizes come only from the layout.
 */
package com.obnenix.wy.bulaoguanjia.adapters.account;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.entity.account.ZhangDanBean;

import java.util.List;

/**
 * Describe:账单页面消费产品数据的适配器
 */

public class ConsumeAdapter extends BaseAdapter {
    private final FragmentActivity activity;
    private final List<ZhangDanBean.ResultValueBean.ReturnCustomerConsumeRecorsBean> beanList;

    public ConsumeAdapter(FragmentActivity activity,List<ZhangDanBean.ResultValueBean.ReturnCustomerConsumeRecorsBean> list){
        this.activity=activity;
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
        ConsumeItemHolder holder=null;
        if(convertView==null){
            holder=new ConsumeItemHolder();
            // With no parent passed, the inflater does not apply the layout_* attributes on the
            // root of it_billconsume.
            convertView= LayoutInflater.from(activity).inflate(R.layout.it_billconsume,null);

            holder.nameText= (TextView) convertView.findViewById(R.id.it_zdxfname);
            holder.serviceText= (TextView) convertView.findViewById(R.id.it_zdxffuwu);
            holder.numText= (TextView) convertView.findViewById(R.id.it_zdxfnum);
            holder.dateText= (TextView) convertView.findViewById(R.id.it_zdxfriqi);
            holder.hallText= (TextView) convertView.findViewById(R.id.it_zdxgwhere);

            convertView.setTag(holder);
        }else {
            holder= (ConsumeItemHolder) convertView.getTag();
        }

        // Each value is joined to its label by string concatenation, so a null getter result shows
        // as the text null; for example, a missing hall name gives 消费会馆:null.
        holder.nameText.setText("卡型名称:"+beanList.get(position).getProductDescript());
        holder.serviceText.setText("消费服务:"+beanList.get(position).getConsumeProductName());
        holder.numText.setText("消费数量:"+beanList.get(position).getConsumeCnt());
        holder.dateText.setText("消费日期:"+beanList.get(position).getConsumeTime());
        holder.hallText.setText("消费会馆:"+beanList.get(position).getConsumeHallName());

        // All five texts are rewritten on every bind, so a recycled row never shows values from an
        // earlier position.
        return convertView;
    }

    /**
     * Holds the row's five TextViews so that findViewById runs only when a row is first inflated.
     */
    private class ConsumeItemHolder {
        public TextView nameText;
        public TextView serviceText;
        public TextView numText;
        public TextView dateText;
        public TextView hallText;
    }
}
