/*
 * Binds a list of detail records, each with a pay type, a pay time and a fee, to list rows for a
 * FoodRecordsActivity screen. getView inflates the row layout only when no recycled view is
 * offered and keeps its three TextViews in a holder stored as the view's tag. On every bind it
 * fills the text, picks the amount color from the row index, and sets text sizes from a level read
 * through SharedPrefsUtil. The list passed in is held by reference, so the caller owns it and its
 * size is the row count.
 */
package com.obnenix.wy.bulaoguanjia.adapters.account;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.account.FoodRecordsActivity;
import com.obnenix.wy.bulaoguanjia.entity.account.FoodRecordBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.util.List;

public class FoodRecordAdapter extends BaseAdapter {

    /**
     * Assigned straight from the constructor argument and never copied, so changes the caller
     * makes to the list show up once the list view asks for rows again.
     */
    private List<FoodRecordBean.ResultValueBean.DetailsBean> beanList;
    private FoodRecordsActivity foodRecordsActivity;

    public FoodRecordAdapter(FoodRecordsActivity foodRecordsActivity, List<FoodRecordBean.ResultValueBean.DetailsBean> list) {
        this.foodRecordsActivity = foodRecordsActivity;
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
        // The row index doubles as the id, so ids move with the rows whenever items are inserted
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FoodRecordHolder foodRecordHolder;
        // First use of a row inflates the layout and looks up its views once; recycled rows reuse
        // the holder from the tag and skip findViewById.
        if (convertView == null) {
            foodRecordHolder = new FoodRecordHolder();
            convertView = LayoutInflater.from(foodRecordsActivity).inflate(R.layout.it_foodrecord, null);
            foodRecordHolder.foodTypeView = (TextView) convertView.findViewById(R.id.it_tvfoodtype);
            foodRecordHolder.foodTimeView = (TextView) convertView.findViewById(R.id.it_tvfoodtime);
            foodRecordHolder.foodMoneyView = (TextView) convertView.findViewById(R.id.it_tvfoodmoney);
            convertView.setTag(foodRecordHolder);
        } else {
            foodRecordHolder = (FoodRecordHolder) convertView.getTag();
        }
        foodRecordHolder.foodTypeView.setText(beanList.get(position).getPaytype());
        foodRecordHolder.foodTimeView.setText(beanList.get(position).getPaytime());
        // The fee is joined to the currency character, so a fee of 25 displays as 25元.
        foodRecordHolder.foodMoneyView.setText(beanList.get(position).getFee() + "元");
        // Amount color cycles through four colors by row
        if (position % 4 == 1) {
            // Position 5 gives 5 % 4 = 1 and lands here, as do positions 1, 9 and 13.
            foodRecordHolder.foodMoneyView.setTextColor(Color.parseColor("#2FC685"));
        } else if (position % 4 == 2) {
            foodRecordHolder.foodMoneyView.setTextColor(Color.parseColor("#F5524D"));
        } else if (position % 4 == 3) {
            foodRecordHolder.foodMoneyView.setTextColor(Color.parseColor("#F5A623"));
        } else if (position % 4 == 0) {
            // Positions 0, 4 and 8 take this color. Because a position is never negative, the
            // remainder is always 0 to 3 and one branch always runs, so a recycled row never keeps
            // the color of its earlier row.
            foodRecordHolder.foodMoneyView.setTextColor(Color.parseColor("#4A90E2"));
        }
        // Read again on every bind, so a new level takes effect as rows are redrawn; only 0, 1 and
        // 2 change sizes, and any other result, for instance the 88 passed as the last argument,
        // leaves the sizes the views already have.
        int plhliSize = SharedPrefsUtil.getValue(foodRecordsActivity, "STARTPAGE", "WHISESIZE", 88);
        if (plhliSize==0){
           foodRecordHolder.foodTypeView.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            foodRecordHolder.foodTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            foodRecordHolder.foodMoneyView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        }else if (plhliSize==1){
            foodRecordHolder.foodTypeView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            foodRecordHolder.foodTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            foodRecordHolder.foodMoneyView.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);
        }else if (plhliSize==2){
            foodRecordHolder.foodTypeView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            foodRecordHolder.foodTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            foodRecordHolder.foodMoneyView.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
        }
        return convertView;
    }

    /**
     * Caches the three row TextViews so a recycled row can be refilled without searching its view
     * tree.
     */
    private class FoodRecordHolder {
        TextView foodTypeView;
        TextView foodTimeView;
        TextView foodMoneyView;
    }

}
