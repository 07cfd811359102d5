/*
 * Lists bean-point records for the "my 不老豆" page. Each row shows a type name, plus a background
 * and a sentence chosen by whether the record adds points or spends them. getView recycles rows
 * through a holder in the view tag. After filling the texts, it applies a text-size set chosen by
 * the WHISESIZE value read from SharedPrefsUtil.
 */
package com.obnenix.wy.bulaoguanjia.adapters.account;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.account.MyoldbeanActivity;
import com.obnenix.wy.bulaoguanjia.entity.account.MyBlDouBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.util.List;

/**
 * Describe:我的不老豆页面的适配器
 */

public class BldListAdapter extends BaseAdapter {
    private MyoldbeanActivity myoldbeanActivity;
    private List<MyBlDouBean.ResultValueBean.ReturntCustomerPointsRecordsBean> beanList;

    public BldListAdapter(MyoldbeanActivity activity, List<MyBlDouBean.ResultValueBean.ReturntCustomerPointsRecordsBean> list) {
        this.myoldbeanActivity=activity;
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
        BldItemHolder holder=null;
        if(convertView==null){
            holder=new BldItemHolder();
            // With no parent passed, the inflater does not apply the layout_* attributes on the
            // root of it_oldbean.
            convertView= LayoutInflater.from(myoldbeanActivity).inflate(R.layout.it_oldbean,null);

            holder.typeLayout= (LinearLayout) convertView.findViewById(R.id.it_llbudtype);
            holder.typeText= (TextView) convertView.findViewById(R.id.it_tvbldtype);
            holder.contentText= (TextView) convertView.findViewById(R.id.it_tvcontext);

            convertView.setTag(holder);
        }else {
            holder= (BldItemHolder) convertView.getTag();
        }

        holder.typeText.setText(beanList.get(position).getInOutName());
        // An in/out code of 1 gets the purchase background and wording. Every other parsed value
        // falls to the spend branch, not only one particular code: for example, code 0 with 50
        // points reads 消费50不老豆. A null or non-numeric code throws NumberFormatException.
        if(Integer.parseInt(beanList.get(position).getInOut())==1){
            holder.typeLayout.setBackgroundResource(R.drawable.account_bg_label);
            holder.contentText.setText("购买"+beanList.get(position).getPointsCnt()+"不老豆");
        }else {
            holder.typeLayout.setBackgroundResource(R.drawable.account_bg_yitui);
            holder.contentText.setText("消费"+beanList.get(position).getPointsCnt()+"不老豆");
        }

        // Only 0, 1 and 2 set sizes here. Any other value, including the fallback 88, sets none,
        // so the sizes come from the layout or from the row's previous bind.
        int whisesize= SharedPrefsUtil.getValue(myoldbeanActivity,"STARTPAGE","WHISESIZE",88);
        if(whisesize==0){
            //小
            holder.typeText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            holder.contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
        } else if(whisesize==1){
            //中号
            holder.typeText.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            holder.contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        } else if(whisesize==2){
            //大
            holder.typeText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            holder.contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP,23);
        }

        return convertView;
    }

    /**
     * Caches the row's background layout and two TextViews for reuse across binds.
     */
    private class BldItemHolder {
        public LinearLayout typeLayout;
        public TextView typeText;
        public TextView contentText;
    }
}
