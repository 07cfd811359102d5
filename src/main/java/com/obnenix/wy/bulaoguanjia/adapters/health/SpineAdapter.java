/*
 * Feeds a list view with one row per record from the list it is given, built from the it_spine
 * layout with a time line and four label/value pairs. getView inflates a row only when none is
 * recycled and caches all nine text views in a holder stored as the tag. Each bind fills the time
 * and the four values from the record, then applies one uniform text size to every view, picked
 * from a shared-preferences level. The labels are only resized, never given text.
 */
package com.obnenix.wy.bulaoguanjia.adapters.health;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.SpineActivity;
import com.obnenix.wy.bulaoguanjia.entity.health.SpineBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.util.List;

/**
 * 脊柱
 */
public class SpineAdapter extends BaseAdapter {
    /**
     * Used only as a Context for inflating and for the preference read; the field type limits the
     * adapter to that activity.
     */
    private SpineActivity spineActivity; //上下文
    /**
     * The caller's list itself, not a copy; it must be non-null, because getCount calls size() on
     * it.
     */
    private List<SpineBean.ResultValueBean.SpinesBean> beanList;

	public SpineAdapter(SpineActivity spineActivity, List<SpineBean.ResultValueBean.SpinesBean> beanList){
        this.spineActivity = spineActivity;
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
		SpineViewHolder spineViewHolder;
		// The nine findViewById calls run once per inflated row; recycled rows take the cached
		// holder from the tag.
		if (convertView == null) {
			spineViewHolder = new SpineViewHolder();
			convertView = LayoutInflater.from(spineActivity).inflate(R.layout.it_spine,null);
			spineViewHolder.timeText = (TextView) convertView.findViewById(R.id.it_jizhutime);
			// Label views are fetched only so their text size can follow the preference; their
			// text comes from the layout.
			spineViewHolder.codeLabel = (TextView) convertView.findViewById(R.id.it_jzdaihao);
			spineViewHolder.codeText = (TextView) convertView.findViewById(R.id.it_jzdaihaovalue);
			spineViewHolder.angleLabel = (TextView) convertView.findViewById(R.id.it_jzjiaodu);
			spineViewHolder.angleText = (TextView) convertView.findViewById(R.id.it_jzjiaoduvalue);
			spineViewHolder.directionLabel = (TextView) convertView.findViewById(R.id.it_jzfangxiang);
			spineViewHolder.directionText = (TextView) convertView.findViewById(R.id.it_jzfangxiangvalue);
			spineViewHolder.assessmentLabel = (TextView) convertView.findViewById(R.id.it_jzpinggu);
			spineViewHolder.assessmentText = (TextView) convertView.findViewById(R.id.it_jzpingguvalue);

			convertView.setTag(spineViewHolder);
		}else{
			spineViewHolder = (SpineViewHolder) convertView.getTag();
		}

		// Each value is rebound on every call, so a recycled row drops the previous record's data.
		spineViewHolder.timeText.setText("记录时间："+beanList.get(position).getCreateTime());
		spineViewHolder.codeText.setText(beanList.get(position).getSpineCode());
		// The result is concatenated with a fixed degree suffix. For example, a result of 12 is
		// shown as 12 followed by that suffix, and a null result is shown as the text null.
		spineViewHolder.angleText.setText(beanList.get(position).getResult()+"度");
		spineViewHolder.directionText.setText(beanList.get(position).getDeviation());
		spineViewHolder.assessmentText.setText(beanList.get(position).getAssessment());
		// Read on every bind. The default 99 matches no branch, so sizes stay as the layout set
		// them or as an earlier bind of a recycled row left them.
		int WHISESIZE = SharedPrefsUtil.getValue(spineActivity,"STARTPAGE","WHISESIZE",99);//0、小；1、标；2、特
		// Unlike the grade-style adapters, all nine views share one size per level: 16 sp for
		// level 0, 18 for level 1 and 20 for level 2.
		if (WHISESIZE == 0) {
			spineViewHolder.timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
			spineViewHolder.codeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
			spineViewHolder.codeText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
			spineViewHolder.angleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
			spineViewHolder.angleText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
			spineViewHolder.directionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
			spineViewHolder.directionText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
			spineViewHolder.assessmentLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
			spineViewHolder.assessmentText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
		}else if(WHISESIZE == 1){
			spineViewHolder.timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			spineViewHolder.codeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			spineViewHolder.codeText.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			spineViewHolder.angleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			spineViewHolder.angleText.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			spineViewHolder.directionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			spineViewHolder.directionText.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			spineViewHolder.assessmentLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
			spineViewHolder.assessmentText.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
		}else if(WHISESIZE == 2){
			spineViewHolder.timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
			spineViewHolder.codeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
			spineViewHolder.codeText.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
			spineViewHolder.angleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
			spineViewHolder.angleText.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
			spineViewHolder.directionLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
			spineViewHolder.directionText.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
			spineViewHolder.assessmentLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
			spineViewHolder.assessmentText.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
		}

		return convertView;
	}

    /**
     * Caches the time view and four label/value pairs of one row.
     */
    private class SpineViewHolder {
        public TextView timeText;
		public TextView codeLabel;
		public TextView codeText;
		public TextView angleLabel;
		public TextView angleText;
		public TextView directionLabel;
		public TextView directionText;
		public TextView assessmentLabel;
		public TextView assessmentText;
    }
}
