/*
 * Shows one row per cash recharge record with its amount, payment method, date and place. getView
 * caches five row TextViews in a holder kept in the view tag, fills four of them with record text
 * and sets the text size of all five from a level read through SharedPrefsUtil. The activity and
 * list are stored in final fields exactly as passed in.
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
import com.obnenix.wy.bulaoguanjia.entity.account.RechageBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.util.List;

/**
 * Description ：充值记录
 */

public class RechageAdapter extends BaseAdapter  {
    /**
     * Used only to get a LayoutInflater and to read the size level.
     */
    private final FragmentActivity activity;
    private  final List<RechageBean.ResultValueBean.ReturnCashRechargeRecordsBean> beanList;

    public  RechageAdapter(FragmentActivity activity, List<RechageBean.ResultValueBean.ReturnCashRechargeRecordsBean> list) {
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
        RechargeHolder holder;
        if (convertView==null){
            holder=new RechargeHolder();
            // Inflated once per row without a recycled view; later binds take the holder from the
            // tag.
            convertView=LayoutInflater.from(activity).inflate(R.layout.it_rechage,null);
            // No text is set on this view here, so it keeps whatever text its layout gives it,
            // while its size still follows the level below.
            holder.titleView=(TextView)convertView.findViewById(R.id.it_cz);
            holder.valueView=(TextView) convertView.findViewById(R.id.it_czvalue);
            holder.typeView=(TextView) convertView.findViewById(R.id.it_cztype);
            holder.dateView=(TextView)convertView.findViewById(R.id.it_czrq) ;
            holder.addressView=(TextView)convertView.findViewById(R.id.it_czadress) ;
            convertView.setTag(holder);
        }else{
            holder=(RechargeHolder) convertView.getTag();
        }
        // The amount is shown raw; the other three lines put a label before the value.
        holder.valueView.setText(beanList.get(position).getTransactionAmount());
        holder.typeView.setText("充值方式:"+beanList.get(position).getCostType());
        holder.dateView.setText("充值日期:"+beanList.get(position).getTransactionDate());
        holder.addressView.setText("充值地点:"+beanList.get(position).getHallName());

        // Levels 0 and 1 map to 18 and 20 sp.
        int plhliSize = SharedPrefsUtil.getValue(activity, "STARTPAGE", "WHISESIZE", 88);
        if (plhliSize==0){
            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            holder.valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            holder.typeView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            holder.dateView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            holder.typeView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            holder.addressView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        }else if (plhliSize==1){
            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            holder.valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            holder.typeView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            holder.dateView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            holder.typeView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            holder.addressView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        }else{
            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            holder.valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            holder.typeView.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            holder.dateView.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            holder.typeView.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            holder.addressView.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
        }
        return convertView;
    }
     /**
      * Holds the title, amount, method, date and place TextViews found on first inflation.
      */
     private class RechargeHolder{
         public TextView titleView;
         public TextView valueView;
         public TextView typeView;
         public TextView dateView;
         public TextView addressView;
     }
}
