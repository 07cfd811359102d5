/*
 * Shows contracts as rows of the it_contract layout, each pairing a contract number and a begin
 * date with two labels. getView reuses a holder kept in the view tag and fills both values from
 * the bean at that position. It then gives all four views one text size, chosen from an int read
 * through SharedPrefsUtil under "STARTPAGE"/"WHISESIZE". Values 0, 1 and 2 give 16, 19 and 21sp;
 * any other value, such as the 88 passed as the last argument, leaves the sizes as they were.
 */
package com.obnenix.wy.bulaoguanjia.adapters.mine;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.mine.MyContractActivity;
import com.obnenix.wy.bulaoguanjia.entity.mine.MyContractBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.util.List;

/**
 * 我的契约适配器
 */

public class MyContractAdapter extends BaseAdapter {
    private MyContractActivity myContractActivity;
    /**
     * The caller's list, read by position on every call.
     */
    private List<MyContractBean.ResultValueBean.ReturnContractsBean> beanList;

    public MyContractAdapter(MyContractActivity myContractActivity, List<MyContractBean.ResultValueBean.ReturnContractsBean> beanList) {
        this.myContractActivity = myContractActivity;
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
        // The row id is the position itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyContractHolder myContractHolder;
        // New row: inflate the layout and cache the four text views; later binds fetch them from
        // the tag.
        if (convertView == null) {
            myContractHolder = new MyContractHolder();
            convertView = LayoutInflater.from(myContractActivity).inflate(R.layout.it_contract, null);
            myContractHolder.label = convertView.findViewById(R.id.it_biaohao);
            myContractHolder.value = convertView.findViewById(R.id.it_biaohaovalue);
            myContractHolder.dateLabel = convertView.findViewById(R.id.it_usedate);
            myContractHolder.dateValue = convertView.findViewById(R.id.it_usedatevalue);
            convertView.setTag(myContractHolder);

        } else {
            myContractHolder = (MyContractHolder) convertView.getTag();
        }
        // The contract number and the date come from the bean; the labels keep the layout's texts.
        myContractHolder.value.setText(beanList.get(position).getContractNum());
        myContractHolder.dateValue.setText(beanList.get(position).getBeginDate());

        // Read on every bind, so a changed setting shows on rows bound after the change. For
        // example, 1 sets all four views to 19sp.
        int type = SharedPrefsUtil.getValue(myContractActivity, "STARTPAGE", "WHISESIZE", 88);

        if (type == 0) {
            myContractHolder.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            myContractHolder.value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            myContractHolder.dateLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            myContractHolder.dateValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (type == 1) {
            myContractHolder.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            myContractHolder.value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            myContractHolder.dateLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            myContractHolder.dateValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);

        } else if (type == 2) {
            myContractHolder.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            myContractHolder.value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            myContractHolder.dateLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            myContractHolder.dateValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);

        }

        return convertView;
    }

    /**
     * Holds the two label views and the two value views of one row.
     */
    private class MyContractHolder {
        TextView label;
        TextView value;
        TextView dateLabel;
        TextView dateValue;
    }
}
