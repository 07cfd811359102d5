/*
 * Feeds a list view with one row per record from the list it is given, using the it_spinatiaoli
 * layout, which shows only a check time. getView inflates a row when none is recycled and keeps
 * its single text view in a holder set as the tag. Each bind writes the prefixed creation time and
 * sets its size from a three-level shared-preferences value.
 */
package com.obnenix.wy.bulaoguanjia.adapters.health;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.entity.health.SpinalTiaoLiBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.util.List;

/**
 * 脊柱调理
 */
public class SpinaTiaoLiAdapter extends BaseAdapter{
    private Context context; //上下文
    /**
     * Held by reference, not copied; must be non-null because getCount calls size() on it.
     */
    private List<SpinalTiaoLiBean.ResultValueBean.JizhutiaohengChecksBean> beanList;

	public SpinaTiaoLiAdapter(Context context, List<SpinalTiaoLiBean.ResultValueBean.JizhutiaohengChecksBean> beanList){
        this.context = context;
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
		return position;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SpinaTiaoLiViewHolder spinaViewHolder;
		// The holder is built once per inflated row; reused rows skip the lookup by reading the
		// tag.
		if (convertView == null) {
			spinaViewHolder = new SpinaTiaoLiViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.it_spinatiaoli,null);
			spinaViewHolder.timeText = (TextView) convertView.findViewById(R.id.it_spinatime);

			convertView.setTag(spinaViewHolder);
		}else{
			spinaViewHolder = (SpinaTiaoLiViewHolder) convertView.getTag();
		}

		// The time is rebound on every call because a recycled row still holds the last record's
		// text.
		spinaViewHolder.timeText.setText("检测时间："+beanList.get(position).getCreateTime());
		// A fresh read on each bind; the default 99 falls through all branches, leaving the
		// layout's size or the size from an earlier bind. Levels 0, 1 and 2 give 16, 18 and 20 sp.
		int WHISESIZE = SharedPrefsUtil.getValue(context,"STARTPAGE","WHISESIZE",99);//0、小；1、标；2、特
		if (WHISESIZE == 0) {
			spinaViewHolder.timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
		}else if(WHISESIZE == 1){
			spinaViewHolder.timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
		}else if(WHISESIZE == 2){
			spinaViewHolder.timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
		}

		return convertView;
	}

    /**
     * Holds the one text view this row layout needs.
     */
    private class SpinaTiaoLiViewHolder {
        public TextView timeText;
    }
}
