/*
 * Shows one row per gift record, with room type, status, gift days, usable days, minimum
 * consumption, hall and end date, each as a labelled line. getView reuses a recycled row through a
 * holder kept in the view's tag, fills all seven TextViews on every bind and then sets one shared
 * text size chosen from a level read through SharedPrefsUtil. The adapter keeps the caller's list
 * and activity as given, and getCount, getItem and getItemId read the list directly by row index.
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
import com.obnenix.wy.bulaoguanjia.entity.account.GiftBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.util.List;

public class GiftAdapter extends BaseAdapter {

    /**
     * Held by reference from the constructor; getCount reports its current size, so it must not be
     * null when the list view first asks for rows.
     */
    private List<GiftBean.ResultValueBean> beanList;
    private FragmentActivity activity;

    public GiftAdapter(FragmentActivity activity, List<GiftBean.ResultValueBean> resultValue) {
        this.activity = activity;
        this.beanList = resultValue;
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
        final GiftHolder giftHolder;
        if (convertView == null) {
            giftHolder = new GiftHolder();
            // Inflated with no parent root and tagged with a new holder; a recycled row instead
            // goes straight to the tag lookup below.
            convertView = LayoutInflater.from(activity).inflate(R.layout.it_gifthouse,
                    null);
            giftHolder.roomTypeView = (TextView) convertView.findViewById(R.id.tv_fjleixing);
            giftHolder.statusView = (TextView) convertView.findViewById(R.id.tv_zhuangtai);
            giftHolder.giftDateView = (TextView) convertView.findViewById(R.id.tv_giftdate);
            giftHolder.usableDaysView = (TextView) convertView.findViewById(R.id.tv_keyongdata);
            giftHolder.minConsumeView = (TextView) convertView.findViewById(R.id.tv_zuididata);
            giftHolder.hallView = (TextView) convertView.findViewById(R.id.tv_huiguan);
            giftHolder.validDateView = (TextView) convertView.findViewById(R.id.tv_youxiaoriqi);
            convertView.setTag(giftHolder);
        } else {
            giftHolder = (GiftHolder) convertView.getTag();
        }
        // Each line is a fixed label plus the raw value; if a getter returns null, Java string
        // joining prints the word null after the label.
        giftHolder.roomTypeView.setText("房间类型：" + beanList.get(position).getRoomTypeName());
        // The literal-first equals keeps a null status from throwing. Only "1", "2" and "3" set
        // a status name; any other value shows the label alone, so a recycled row clears the
        // status it showed before.
        if ("1".equals(beanList.get(position).getIsEnables())) {
            giftHolder.statusView.setText("当前状态：正常");
        } else if ("2".equals(beanList.get(position).getIsEnables())) {
            giftHolder.statusView.setText("当前状态：冻结");
        } else if ("3".equals(beanList.get(position).getIsEnables())) {
            giftHolder.statusView.setText("当前状态：已退");
        } else {
            giftHolder.statusView.setText("当前状态：");
        }
        // All five labels below are written on every bind, so a recycled row never shows values
        // left over from an earlier record.
        giftHolder.giftDateView.setText("赠送天数：" + beanList.get(position).getCnt());
        giftHolder.usableDaysView.setText("可用天数：" + beanList.get(position).getEnableCnt());
        giftHolder.minConsumeView.setText("最低消费天数:" + beanList.get(position).getMinConsume());
        giftHolder.hallView.setText("可用会馆:" + beanList.get(position).getConsumeHallName());
        giftHolder.validDateView.setText("有效日期：" + beanList.get(position).getEndDate());
        // Every one of the seven views gets the same size at each level: 18, 20 or 22 sp for
        // levels 0, 1 and 2. Any other value, such as the 88 passed as the last argument, skips
        // all three branches, so the views keep the sizes they already have.
        int plhliSize = SharedPrefsUtil.getValue(activity, "STARTPAGE", "WHISESIZE", 88);
        if (plhliSize==0){
            giftHolder.roomTypeView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            giftHolder.statusView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            giftHolder.giftDateView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            giftHolder.usableDaysView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            giftHolder.minConsumeView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            giftHolder.hallView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            giftHolder.validDateView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        }else if (plhliSize==1){
            giftHolder.roomTypeView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            giftHolder.statusView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            giftHolder.giftDateView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            giftHolder.usableDaysView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            giftHolder.minConsumeView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            giftHolder.hallView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            giftHolder.validDateView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        }else if (plhliSize==2){
            giftHolder.roomTypeView.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            giftHolder.statusView.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            giftHolder.giftDateView.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            giftHolder.usableDaysView.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            giftHolder.minConsumeView.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            giftHolder.hallView.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            giftHolder.validDateView.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
        }
        return convertView;
    }

    /**
     * Holds the seven TextViews found on first inflation, in the order the record's lines are
     * filled.
     */
    private class GiftHolder {
        public TextView roomTypeView;
        public TextView statusView;
        public TextView giftDateView;
        public TextView usableDaysView;
        public TextView minConsumeView;
        public TextView hallView;
        public TextView validDateView;
    }
}
