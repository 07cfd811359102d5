/*
 * Shows one row per share record in a MysharesActivity, with a state name, a share count, an
 * available balance and an end date. getView builds the row once per recycled view, keeping its
 * views in a holder stored as the tag, then fills four TextViews and sets their sizes from a level
 * read through SharedPrefsUtil. The list passed in is held by reference and read by position.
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
import com.obnenix.wy.bulaoguanjia.activitys.home.account.MysharesActivity;
import com.obnenix.wy.bulaoguanjia.entity.account.ShareBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.util.List;

/**
 * Description ：股份
 */

public class ShareAdapter extends BaseAdapter {

    /**
     * Assigned from the constructor without copying, so the caller's list decides getCount and
     * each row's record.
     */
    private List<ShareBean.ResultValueBean.ReturnCustomerSharesBean> beanList;
    private MysharesActivity mysharesActivity;

    public ShareAdapter(MysharesActivity mysharesActivity, List<ShareBean.ResultValueBean.ReturnCustomerSharesBean> data) {
        this.mysharesActivity = mysharesActivity;
        this.beanList = data;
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
        ShareHolder holder;
        if (convertView == null) {
            holder = new ShareHolder();
            // Inflated only when no recycled row is offered; otherwise the holder comes back from
            // the tag.
            convertView = LayoutInflater.from(mysharesActivity).inflate(R.layout.it_myshares, null);
            holder.statusView = (TextView) convertView.findViewById(R.id.gf_zhuangtai);
            holder.amountView = (TextView) convertView.findViewById(R.id.gf_shuliang);
            holder.balanceLayout= (LinearLayout) convertView.findViewById(R.id.ll_gfshengyv);
            holder.balanceView = (TextView) convertView.findViewById(R.id.gf_shengyv);
            holder.validityView = (TextView) convertView.findViewById(R.id.gf_shijian);
            convertView.setTag(holder);
        } else {
            holder = (ShareHolder) convertView.getTag();
        }
        // The state name is shown with no label, while the other three lines put fixed text before
        // the value.
        holder.statusView.setText(beanList.get(position).getStateName());
        holder.amountView.setText("获得数量：" + beanList.get(position).getShareCount());
        // A balance of 100 displays as 剩余100, and an end date is shown after 有效期至 with no
        // separator.
        holder.balanceView.setText("剩余" + beanList.get(position).getEnableBalance());
        holder.validityView.setText("有效期至" + beanList.get(position).getEndDate());
        // At every level the status text is smaller than the other three: 13 against 17, 14
        // against 20, and 16 against 22 sp for levels 0, 1 and 2. Any other value, such as the 88
        // passed as the last argument, sets no sizes.
        int plhliSize = SharedPrefsUtil.getValue(mysharesActivity, "STARTPAGE", "WHISESIZE", 88);
        if (plhliSize==0){
            holder.statusView.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
            holder.amountView.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            holder.balanceView.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            holder.validityView.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
        }else if (plhliSize==1){
            holder.statusView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            holder.amountView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            holder.balanceView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            holder.validityView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        }else if (plhliSize==2){
            holder.statusView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            holder.amountView.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            holder.balanceView.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            holder.validityView.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
        }
        return convertView;
    }

    /**
     * Keeps the views found on first inflation, including the balance layout, so recycled rows
     * skip the lookups.
     */
    private class ShareHolder {
        public TextView statusView;
        public TextView amountView;
        public LinearLayout balanceLayout;
        public TextView balanceView;
        public TextView validityView;
    }
}
