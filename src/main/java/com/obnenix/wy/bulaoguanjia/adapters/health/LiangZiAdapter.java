/*
 * Shows a list of check records, one row per LiangziChecksBean, by binding the record's creation
 * time and seven text fields into the it_liangzi row layout. The host ListView calls getCount,
 * getItem and getView; getView either inflates a new row and caches its fifteen TextViews in a
 * LiangZiViewHolder stored as the view's tag, or reuses a recycled row through that tag. After
 * filling in the texts it reads the WHISESIZE setting under STARTPAGE from SharedPrefsUtil and
 * sets every label and value to one shared sp size.
 */
package com.obnenix.wy.bulaoguanjia.adapters.health;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.LiangZiActivity;
import com.obnenix.wy.bulaoguanjia.entity.health.LiangZiBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.util.List;

/**
 * Holds no state of its own besides the activity and the list, so each row is built only from
 * beanList and the stored size setting at the moment getView runs.
 */
public class LiangZiAdapter extends BaseAdapter {

    /**
     * Used as the Context both for the LayoutInflater and for the SharedPrefsUtil lookup in
     * getView.
     */
    private LiangZiActivity liangZiActivity;
    /**
     * Kept by reference, not copied, so changes the caller makes to this list are what getCount
     * and getView see the next time the list asks.
     */
    private List<LiangZiBean.ResultValueBean.LiangziChecksBean> beanList;

    public LiangZiAdapter(LiangZiActivity liangZiActivity, List<LiangZiBean.ResultValueBean.LiangziChecksBean> beanList) {
        this.liangZiActivity = liangZiActivity;
        this.beanList = beanList;
    }

    @Override
    public int getCount() {
        // The row count comes straight from the list; a null list would throw here, so the caller
        // must pass a list, which may be empty to show no rows.
        return beanList.size();
    }

    @Override
    public Object getItem(int position) {
        return beanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable: after items are inserted or
        // removed, the same id points at a different record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiangZiViewHolder liangZiViewHolder;
        // A null convertView means no recycled row is available, so the row is inflated and its
        // views are looked up once. Later binds reuse the cached holder and skip findViewById.
        if (convertView == null) {
            liangZiViewHolder = new LiangZiViewHolder();
            // Inflated with a null parent, so the row is not attached here; the ListView adds the
            // returned view itself.
            convertView = LayoutInflater.from(liangZiActivity).inflate(R.layout.it_liangzi, null);
            liangZiViewHolder.createTime = (TextView) convertView.findViewById(R.id.it_liangzitime);
            liangZiViewHolder.qiseLabel = (TextView) convertView.findViewById(R.id.it_qise);
            liangZiViewHolder.qiseValue = (TextView) convertView.findViewById(R.id.it_qisevalue);
            liangZiViewHolder.dadongzuoLabel = (TextView) convertView.findViewById(R.id.it_dadongzuo);
            liangZiViewHolder.dadongzuoValue = (TextView) convertView.findViewById(R.id.it_dadongzuovalue);
            liangZiViewHolder.xbxingzhuangLabel = (TextView) convertView.findViewById(R.id.it_xbxingzhuang);
            liangZiViewHolder.xbxingzhuangValue = (TextView) convertView.findViewById(R.id.it_xbxingzhuangvalue);
            liangZiViewHolder.xbzhuangtaiLabel = (TextView) convertView.findViewById(R.id.it_xbzhuangtai);
            liangZiViewHolder.xbzhuangtaiValue = (TextView) convertView.findViewById(R.id.it_xbzhuangtaivalue);
            liangZiViewHolder.xbzhiliangLabel = (TextView) convertView.findViewById(R.id.it_xbzhiliang);
            liangZiViewHolder.xbzhiliangValue = (TextView) convertView.findViewById(R.id.it_xbzhiliangvalue);
            liangZiViewHolder.xbliusuLabel = (TextView) convertView.findViewById(R.id.it_xbliusu);
            liangZiViewHolder.xbliusuValue = (TextView) convertView.findViewById(R.id.it_xbliusuvalue);
            liangZiViewHolder.yinshiLabel = (TextView) convertView.findViewById(R.id.it_yinshi);
            liangZiViewHolder.yinshiValue = (TextView) convertView.findViewById(R.id.it_yinshivalue);
            // The holder is stored as the tag so the else branch can recover it. Without this,
            // getTag would return null for a recycled row and the field accesses below would
            // throw.
            convertView.setTag(liangZiViewHolder);
        } else {
            liangZiViewHolder = (LiangZiViewHolder) convertView.getTag();
        }

        // Only the value views and the time get text here; the label views keep whatever text the
        // layout gives them. The time is shown after a fixed prefix, so a createTime of
        // "2020-01-01" would read as the prefix followed directly by that string.
        liangZiViewHolder.createTime.setText("检测时间:" + beanList.get(position).getCreateTime());
        liangZiViewHolder.qiseValue.setText(beanList.get(position).getJingshenQise());
        liangZiViewHolder.dadongzuoValue.setText(beanList.get(position).getAction());
        liangZiViewHolder.xbxingzhuangValue.setText(beanList.get(position).getCellShape());
        liangZiViewHolder.xbzhuangtaiValue.setText(beanList.get(position).getCellState());
        liangZiViewHolder.xbzhiliangValue.setText(beanList.get(position).getCellQuality());
        liangZiViewHolder.xbliusuValue.setText(beanList.get(position).getCellFlow());
        liangZiViewHolder.yinshiValue.setText(beanList.get(position).getDiet());
        // 根据设置调整字体大小
        int whiseSize = SharedPrefsUtil.getValue(liangZiActivity, "STARTPAGE", "WHISESIZE", 99);

        // The size is read again on every bind, so a changed setting shows on rows as they are
        // next bound. 0, 1 and 2 map to 16, 18 and 20 sp for all fifteen views. Any other value,
        // including the 99 fallback passed to getValue, matches no branch and leaves the sizes as
        // they already are on that view.
        if (whiseSize == 0) {
            liangZiViewHolder.createTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            liangZiViewHolder.qiseLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            liangZiViewHolder.qiseValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            liangZiViewHolder.dadongzuoLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            liangZiViewHolder.dadongzuoValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            liangZiViewHolder.xbxingzhuangLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            liangZiViewHolder.xbxingzhuangValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            liangZiViewHolder.xbzhuangtaiLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            liangZiViewHolder.xbzhuangtaiValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            liangZiViewHolder.xbzhiliangLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            liangZiViewHolder.xbzhiliangValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            liangZiViewHolder.xbliusuLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            liangZiViewHolder.xbliusuValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            liangZiViewHolder.yinshiLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            liangZiViewHolder.yinshiValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        } else if (whiseSize == 1) {
            liangZiViewHolder.createTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            liangZiViewHolder.qiseLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            liangZiViewHolder.qiseValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            liangZiViewHolder.dadongzuoLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            liangZiViewHolder.dadongzuoValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            liangZiViewHolder.xbxingzhuangLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            liangZiViewHolder.xbxingzhuangValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            liangZiViewHolder.xbzhuangtaiLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            liangZiViewHolder.xbzhuangtaiValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            liangZiViewHolder.xbzhiliangLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            liangZiViewHolder.xbzhiliangValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            liangZiViewHolder.xbliusuLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            liangZiViewHolder.xbliusuValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            liangZiViewHolder.yinshiLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            liangZiViewHolder.yinshiValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        } else if (whiseSize == 2) {
            liangZiViewHolder.createTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            liangZiViewHolder.qiseLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            liangZiViewHolder.qiseValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            liangZiViewHolder.dadongzuoLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            liangZiViewHolder.dadongzuoValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            liangZiViewHolder.xbxingzhuangLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            liangZiViewHolder.xbxingzhuangValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            liangZiViewHolder.xbzhuangtaiLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            liangZiViewHolder.xbzhuangtaiValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            liangZiViewHolder.xbzhiliangLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            liangZiViewHolder.xbzhiliangValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            liangZiViewHolder.xbliusuLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            liangZiViewHolder.xbliusuValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            liangZiViewHolder.yinshiLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            liangZiViewHolder.yinshiValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        }
        // The same view object is returned whether it was inflated or recycled; the ListView
        // relies on this to reuse it later as convertView.
        return convertView;
    }

    /**
     * Caches the row's views so a recycled row is rebound without fresh lookups; one instance
     * belongs to each inflated row through its tag.
     */
    private class LiangZiViewHolder {

        /**
         * Receives the prefixed creation time and shares the size of the other views.
         */
        public TextView createTime;
        /**
         * Each field pair holds a label and its value; only the value half is written from the
         * bean, while both halves are resized.
         */
        public TextView qiseLabel;
        public TextView qiseValue;
        public TextView dadongzuoLabel;
        public TextView dadongzuoValue;
        public TextView xbxingzhuangLabel;
        public TextView xbxingzhuangValue;
        public TextView xbzhuangtaiLabel;
        public TextView xbzhuangtaiValue;
        public TextView xbzhiliangLabel;
        public TextView xbzhiliangValue;
        public TextView xbliusuLabel;
        public TextView xbliusuValue;
        public TextView yinshiLabel;
        public TextView yinshiValue;

    }
}
