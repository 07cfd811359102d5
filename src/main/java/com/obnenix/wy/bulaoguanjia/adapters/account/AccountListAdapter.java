/*
 * Lists a user's cards in a ListView, one row per ResultValueBean, with a status label, a product
 * name and an end date. getView reuses recycled rows through a holder kept in the view tag. On
 * every call it then applies a text-size set read from SharedPrefsUtil and picks the status
 * background and text from the bean's enable code. Rows are recycled, so any value set here stays
 * on that row view until a later bind overwrites it.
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
import com.obnenix.wy.bulaoguanjia.activitys.home.account.AccountActivity;
import com.obnenix.wy.bulaoguanjia.entity.account.AccountListBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.util.List;

/**
 * Describe:用户卡类型列表适配器
 */

public class AccountListAdapter extends BaseAdapter {

    private AccountActivity accountActivity;
    private List<AccountListBean.ResultValueBean> beanList;

    public AccountListAdapter(AccountActivity activity, List<AccountListBean.ResultValueBean> list) {
        this.accountActivity=activity;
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
        AccountItemHolder holder = null;
        if(convertView==null){
            holder=new AccountItemHolder();
            // With no parent passed, the inflater does not apply the layout_* attributes on the
            // root of it_account.
            convertView= LayoutInflater.from(accountActivity).inflate(R.layout.it_account,null);
            holder.statusLayout= (LinearLayout) convertView.findViewById(R.id.ll_accouttype);
            holder.statusText= (TextView) convertView.findViewById(R.id.tv_accouttypetext);

            holder.nameText= (TextView) convertView.findViewById(R.id.tv_accoout_name);
            holder.dateText= (TextView) convertView.findViewById(R.id.tv_accoout_riqi);

            convertView.setTag(holder);
        } else {
            holder = (AccountItemHolder) convertView.getTag();
        }
        // This is read for every row. Values 0, 1 and 2 pick a size set. Any other value,
        // including the fallback 88, leaves the sizes the view already has.
        int whisesize= SharedPrefsUtil.getValue(accountActivity,"STARTPAGE","WHISESIZE",88);
        if(whisesize==0){
            //小
            holder.statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
            holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            holder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        } else if(whisesize==1){
            //中号
            holder.statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            holder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        } else if(whisesize==2){
            //大号
            holder.statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
            holder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
        }
        // The enable code arrives as a string and is parsed again for each comparison, so a null
        // or non-numeric code throws NumberFormatException. Codes 1, 2 and 3 map to normal, frozen
        // and refunded. Any other code sets neither the background nor the text, so a recycled row
        // keeps the label of the entry it last showed.
        if (Integer.parseInt(beanList.get(position).getIsEnables()) == 1) {
            holder.statusLayout.setBackgroundResource(R.drawable.account_bg_label);
            holder.statusText.setText("正常");
        } else if (Integer.parseInt(beanList.get(position).getIsEnables()) == 2) {
            holder.statusLayout.setBackgroundResource(R.drawable.account_bg_dong);
            holder.statusText.setText("冻结");
        } else if (Integer.parseInt(beanList.get(position).getIsEnables()) == 3) {
            holder.statusLayout.setBackgroundResource(R.drawable.account_bg_yitui);
            holder.statusText.setText("已退");
        }

        // The name and date are set on every bind, so these two fields always match the current
        // position.
        holder.nameText.setText(beanList.get(position).getProductName());
        // The end date is shown exactly as the bean returns it, after the validity prefix.
        holder.dateText.setText("有效期："+beanList.get(position).getEndDate());

        return convertView;
    }

    /**
     * Caches the row's four views so that findViewById runs only when a row is first inflated.
     */
    private class AccountItemHolder {
        public LinearLayout statusLayout;
        public TextView statusText;
        public TextView nameText;
        public TextView dateText;
    }
}
