/*
 * Feeds a list view with one row per record from the list it is given, using the it_stomach layout
 * with a time line and four label/value pairs. getView inflates a row only when the list offers no
 * recycled view, storing the nine looked-up text views in a holder set as the tag. Each bind
 * writes the time and four record fields, then gives every view one text size taken from a
 * three-level shared-preferences value. The label views are only resized; their text comes from
 * the layout.
 */
package com.obnenix.wy.bulaoguanjia.adapters.health;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.StomachActivity;
import com.obnenix.wy.bulaoguanjia.entity.health.StomachBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.util.List;

/**
 * 消化系统
 */
public class StomachAdapter extends BaseAdapter {
    /**
     * Serves only as the Context for inflation and preference reads, though typed to one activity.
     */
    private StomachActivity stomachActivity; //上下文
    /**
     * Stored by reference; the caller's edits show after a refresh, and a null list fails in
     * getCount.
     */
    private List<StomachBean.ResultValueBean.StomachesBean> beanList;

	public StomachAdapter(StomachActivity stomachActivity, List<StomachBean.ResultValueBean.StomachesBean> beanList){
        this.stomachActivity = stomachActivity;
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
		StomachViewHolder stomachViewHolder;
		// Inflation and the nine lookups happen once per row; later binds read the holder back
		// from the tag.
		if (convertView == null) {
			stomachViewHolder = new StomachViewHolder();
			convertView = LayoutInflater.from(stomachActivity).inflate(R.layout.it_stomach,null);
			stomachViewHolder.timeText = (TextView) convertView.findViewById(R.id.it_cwttime);
			// The label views are cached so their size can follow the preference; no text is ever
			// set on them.
			stomachViewHolder.digestLabel = (TextView) convertView.findViewById(R.id.it_cwdage);
			stomachViewHolder.digestText = (TextView) convertView.findViewById(R.id.it_cwdagevalue);
			stomachViewHolder.stomachLabel = (TextView) convertView.findViewById(R.id.it_cwweizhang);
			stomachViewHolder.stomachText = (TextView) convertView.findViewById(R.id.it_cwweizhangvalue);
			stomachViewHolder.acidLabel = (TextView) convertView.findViewById(R.id.it_cwfansuan);
			stomachViewHolder.acidText = (TextView) convertView.findViewById(R.id.it_cwfansuanvalue);
			stomachViewHolder.regurgitationLabel = (TextView) convertView.findViewById(R.id.it_cwfanliang);
			stomachViewHolder.regurgitationText = (TextView) convertView.findViewById(R.id.it_cwfanliangvalue);

			convertView.setTag(stomachViewHolder);
		}else{
			stomachViewHolder = (StomachViewHolder) convertView.getTag();
		}

		// The time is shown as returned, with no label prefix.
		stomachViewHolder.timeText.setText(beanList.get(position).getCreateTime());
		// The value fields take the getters shown, one per line. The acid field shows
		// getRegurgitation and the regurgitation field shows getMealAmount, so the holder names do
		// not match the data they display.
		stomachViewHolder.digestText.setText(beanList.get(position).getHiccup());
		stomachViewHolder.stomachText.setText(beanList.get(position).getGastrectasia());
		stomachViewHolder.acidText.setText(beanList.get(position).getRegurgitation());
		stomachViewHolder.regurgitationText.setText(beanList.get(position).getMealAmount());

		// Read on each bind; a missing preference yields 99, which no branch handles, so sizes
		// stay as they were before this call.
		int WHISESIZE = SharedPrefsUtil.getValue(stomachActivity,"STARTPAGE","WHISESIZE",99);//0、小；1、标；2、特
		// Every one of the nine views gets the same size per level: 16 sp at level 0, 18 at level
		// 1 and 20 at level 2.
		if (WHISESIZE == 0) {
			stomachViewHolder.timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
			stomachViewHolder.digestLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
			stomachViewHolder.digestText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
			stomachViewHolder.stomachLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
			stomachViewHolder.stomachText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
			stomachViewHolder.acidLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
			stomachViewHolder.acidText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
			stomachViewHolder.regurgitationLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
			stomachViewHolder.regurgitationText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
		}else if(WHISESIZE == 1){
			stomachViewHolder.timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			stomachViewHolder.digestLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			stomachViewHolder.digestText.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			stomachViewHolder.stomachLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			stomachViewHolder.stomachText.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			stomachViewHolder.acidLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			stomachViewHolder.acidText.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			stomachViewHolder.regurgitationLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			stomachViewHolder.regurgitationText.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
		}else if(WHISESIZE == 2){
			stomachViewHolder.timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
			stomachViewHolder.digestLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
			stomachViewHolder.digestText.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
			stomachViewHolder.stomachLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
			stomachViewHolder.stomachText.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
			stomachViewHolder.acidLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
			stomachViewHolder.acidText.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
			stomachViewHolder.regurgitationLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
			stomachViewHolder.regurgitationText.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
		}

		return convertView;
	}

    /**
     * Holds one row's time view and its four label/value pairs.
     */
    private class StomachViewHolder {
        public TextView timeText;
		public TextView digestLabel;
		public TextView digestText;
		public TextView stomachLabel;
		public TextView stomachText;
		public TextView acidLabel;
		public TextView acidText;
		public TextView regurgitationLabel;
		public TextView regurgitationText;
    }
}
