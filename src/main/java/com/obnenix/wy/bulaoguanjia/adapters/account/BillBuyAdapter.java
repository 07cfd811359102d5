/*
 * Shows purchase records from a ZhangDanBean in a ListView, one row each, with product
 * description, amount, payment method and time. getView recycles rows through a holder stored in
 * the view tag. On every bind it fills the four texts and then applies a text-size set chosen by
 * the WHISESIZE value read from SharedPrefsUtil.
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
import com.obnenix.wy.bulaoguanjia.entity.account.ZhangDanBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.util.List;

/**
 * Describe:账单页面购买服务数据的适配器
 */

public class BillBuyAdapter extends BaseAdapter {
    private FragmentActivity activity;
    private List<ZhangDanBean.ResultValueBean.ReturnCustomerConsumeRecorsBean> beanList;

    public BillBuyAdapter(FragmentActivity activity, List<ZhangDanBean.ResultValueBean.ReturnCustomerConsumeRecorsBean> list) {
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
        BillBuyItemHolder holder=null;
        if(convertView==null){
            holder=new BillBuyItemHolder();
            // With no parent passed, the inflater does not apply the layout_* attributes on the
            // root of it_billbuy.
            convertView= LayoutInflater.from(activity).inflate(R.layout.it_billbuy,null);

            holder.nameText= (TextView) convertView.findViewById(R.id.it_goumainame);
            holder.priceText= (TextView) convertView.findViewById(R.id.it_goumaiprice);
            holder.typeText= (TextView) convertView.findViewById(R.id.it_goumaitype);
            holder.dateText= (TextView) convertView.findViewById(R.id.it_goumairiqi);

            convertView.setTag(holder);
        }else {
            holder= (BillBuyItemHolder) convertView.getTag();
        }

       holder.nameText.setText(beanList.get(position).getProductDescript());
       // The minus sign is added as text in front of the amount, which is otherwise shown as the
       // bean returns it.
       holder.priceText.setText("-"+beanList.get(position).getConsumeAmount());
       holder.typeText.setText("支付方式:"+beanList.get(position).getPayName());
       holder.dateText.setText(beanList.get(position).getConsumeTime());
        // The last branch here is a plain else, so every value other than 0 or 1 gets the large
        // sizes. That includes the fallback 88 returned when nothing is stored, which gives 18sp
        // for name and price and 14sp for type and date.
        int whisesize= SharedPrefsUtil.getValue(activity,"STARTPAGE","WHISESIZE",88);
        if(whisesize==0){
            //小
            holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            holder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            holder.typeText.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            holder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        } else if(whisesize==1){
            //中号
            holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            holder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            holder.typeText.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
            holder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        } else {
            //大
            holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            holder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            holder.typeText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            holder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        }
        return convertView;
    }

    /**
     * Caches the row's four TextViews so that a recycled row skips the view lookups.
     */
    private class BillBuyItemHolder {
        public TextView nameText;
        public TextView priceText;
        public TextView typeText;
        public TextView dateText;
    }
}
