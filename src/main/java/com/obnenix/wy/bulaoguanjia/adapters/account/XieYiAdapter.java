/*
 * Turns a list of room-pricing entries into rows for an Android list view. getView inflates a row
 * or reuses one, writes five labelled fields from the entry at that position, then sets their text
 * size from a stored preference. The adapter keeps the caller's list by reference, so entries the
 * caller changes appear once the adapter is told its data changed.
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
import com.obnenix.wy.bulaoguanjia.entity.account.XieYiBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.util.List;

public class XieYiAdapter extends BaseAdapter{

    /**
     * Used as the Context for inflating rows and for reading the font-size preference, and for
     * nothing else.
     */
    private final FragmentActivity activity;
    /**
     * The caller's own list, not a copy; the positions passed to getItem and getView index
     * straight into it.
     */
    private final List<XieYiBean.ResultValueBean> beanList;

    public XieYiAdapter(FragmentActivity activity, List<XieYiBean.ResultValueBean> beanList) {
        this.activity = activity;
        this.beanList = beanList;
    }

    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public Object getItem(int i) {
        return beanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an entry's id changes when entries before it are
        // inserted or removed.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // A null view means there is no row to reuse: inflate one and keep its five TextViews in a
        // holder set as the tag, so later reuses skip findViewById.
        if (view==null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.it_xieyizhufang,null);
            viewHolder.roomTypeView = (TextView) view.findViewById(R.id.xy_type);
            viewHolder.monthPriceView = (TextView) view.findViewById(R.id.mouthmoneny);
            viewHolder.dayPriceView = (TextView) view.findViewById(R.id.daymoney);
            viewHolder.bedPriceView = (TextView) view.findViewById(R.id.chuangmoney);
            viewHolder.hallView = (TextView) view.findViewById(R.id.xy_huiguan);

            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }
        // Every field is rewritten on each call, because a reused row still shows the entry it was
        // last bound to.
        viewHolder.roomTypeView.setText("房间类型："+beanList.get(i).getRoomTypeName());
        viewHolder.monthPriceView.setText("月房费："+beanList.get(i).getMonthPrice());
        viewHolder.dayPriceView.setText("每天房费："+beanList.get(i).getDayPrice());
        viewHolder.bedPriceView.setText("按床房费："+beanList.get(i).getBedPrice());
        viewHolder.hallView.setText("可用会馆:"+beanList.get(i).getConsumeHallName());
        //设置字体大小方法
        int value = SharedPrefsUtil.getValue(activity, "STARTPAGE", "WHISESIZE", 88);
            // Preference 0, 1 or 2 gives 18, 20 or 22 sp on all five fields; any other value, such
            // as the 88 passed as default, sets no size, so the text keeps the layout's size or
            // the size an earlier bind set.
            if (value==0) {
                viewHolder.roomTypeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                viewHolder.monthPriceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                viewHolder.dayPriceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                viewHolder.bedPriceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                viewHolder.hallView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }else if (value==1) {
                viewHolder.roomTypeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                viewHolder.monthPriceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                viewHolder.dayPriceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                viewHolder.bedPriceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                viewHolder.hallView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            }else if (value==2) {
                viewHolder.roomTypeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                viewHolder.monthPriceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                viewHolder.dayPriceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                viewHolder.bedPriceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                viewHolder.hallView.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            }

        return view;
    }

    /**
     * Holds one row's TextViews so they are looked up once per inflated row rather than on every
     * bind.
     */
    private class ViewHolder {
        public TextView roomTypeView;
        public TextView monthPriceView;
        public TextView dayPriceView;
        public TextView bedPriceView;
        public TextView hallView;
    }
}
