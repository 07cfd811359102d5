/*
 * Lists the gift services bought with a user's card, one row per account-detail bean. Each row
 * shows the name, the gifted count, the usable count, the valid days and the end date. getView
 * recycles rows through a holder in the view tag. It fills all five texts on every bind, then
 * applies a text-size set chosen by the WHISESIZE value read from SharedPrefsUtil.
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
import com.obnenix.wy.bulaoguanjia.entity.account.GiftBuyBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.util.List;

/**
 * Describe:用户卡所购买的礼品服务的适配器
 */

public class BuyGiftServiceAdapter extends BaseAdapter {

    private final FragmentActivity activity;
    private final List<GiftBuyBean.ResultValueBean.ReturnAccountDetailsBean> beanList;

    public BuyGiftServiceAdapter(FragmentActivity activity, List<GiftBuyBean.ResultValueBean.ReturnAccountDetailsBean> list) {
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
        BuyGiftItemHolder holder = null;
        if(convertView==null){
            holder=new BuyGiftItemHolder();
            // With no parent passed, the inflater does not apply the layout_* attributes on the
            // root of it_buyservice.
            convertView= LayoutInflater.from(activity).inflate(R.layout.it_buyservice,null);

            holder.nameText= (TextView) convertView.findViewById(R.id.it_servicename);
            holder.numText= (TextView) convertView.findViewById(R.id.it_buynum);
            holder.useNumText= (TextView) convertView.findViewById(R.id.usenum);
            holder.validDaysText= (TextView) convertView.findViewById(R.id.it_youxiaoday);
            holder.validDateText= (TextView) convertView.findViewById(R.id.it_youxiaoriqi);

            convertView.setTag(holder);
        } else {
            holder= (BuyGiftItemHolder) convertView.getTag();
        }



        holder.nameText.setText(beanList.get(position).getProductName());
        // The counts are joined into the labels as text, so whatever the getters return, including
        // null, appears verbatim.
        holder.numText.setText("赠送数量："+beanList.get(position).getCnt());
        holder.useNumText.setText("可用数量:"+beanList.get(position).getEnableCnt());
        // A 天 (day) suffix follows the value, so an effective value of 30 shows as 有效天数:30天.
        holder.validDaysText.setText("有效天数:"+beanList.get(position).getEffective()+"天");
        holder.validDateText.setText("有效期:"+beanList.get(position).getEndDate());

        // Values 0 and 1 pick the small and medium sets. The plain else sends everything else to
        // the large set, including the fallback 88 when nothing is stored, which gives 22sp for
        // the name and 20sp for the other four texts.
        int whisesize= SharedPrefsUtil.getValue(activity,"STARTPAGE","WHISESIZE",88);
        if(whisesize==0){
            //小
            holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            holder.numText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            holder.useNumText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            holder.validDaysText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            holder.validDateText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        } else if(whisesize==1){
            //中号
            holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            holder.numText.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            holder.useNumText.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            holder.validDaysText.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            holder.validDateText.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        } else {
            //大
            holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            holder.numText.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            holder.useNumText.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            holder.validDaysText.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            holder.validDateText.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        }
        return convertView;
    }

    /**
     * Caches the row's five TextViews so that a recycled row skips the view lookups.
     */
    private class BuyGiftItemHolder {
        public TextView nameText;
        public TextView numText;
        public TextView useNumText;
        public TextView validDaysText;
        public TextView validDateText;
    }
}
