/*
 * Lists brain-related check records, one NaonianqingsBean per row in the it_naonianqing layout.
 * Each row shows the creation time and eight measured or observed values, each paired with a label
 * view. getView recycles rows through a NaoNianQingViewHolder kept in the view's tag, fills the
 * values from the bean, and then sets all seventeen text views to the sp size chosen by the
 * WHISESIZE setting read through SharedPrefsUtil. Nothing is cached between calls besides the
 * holder on each row, so every bind reads both the bean and the setting again.
 */
package com.obnenix.wy.bulaoguanjia.adapters.health;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.NaoNianQingActivity;
import com.obnenix.wy.bulaoguanjia.entity.health.NaoNianQingBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.util.List;

/**
 * Exposes the records to a ListView through the four BaseAdapter callbacks, all indexed by list
 * position.
 */
public class NaoNianQingAdapter extends BaseAdapter {

    /**
     * Serves as the Context for inflation and for reading the stored size setting.
     */
    private NaoNianQingActivity naoNianQingActivity;
    /**
     * Stored by reference; the adapter never changes it, and its size is the row count.
     */
    private List<NaoNianQingBean.ResultValueBean.NaonianqingsBean> beanList;

    public NaoNianQingAdapter(NaoNianQingActivity naoNianQingActivity, List<NaoNianQingBean.ResultValueBean.NaonianqingsBean> beanList) {
        this.naoNianQingActivity = naoNianQingActivity;
        this.beanList = beanList;
    }

    @Override
    public int getCount() {
        // An empty list yields zero rows; a null list would throw here.
        return beanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean itself, so a caller reading it from a click handler gets the same
        // object the row was bound from.
        return beanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position is used as the id, so an id matches a record only until the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NaoNianQingViewHolder naoNianQingViewHolder;
        // First-time path: a fresh row is inflated and all seventeen views are looked up and
        // cached once.
        if (convertView == null) {
            naoNianQingViewHolder = new NaoNianQingViewHolder();
            // With a null parent the row is not attached here; the ListView attaches the returned
            // view.
            convertView = LayoutInflater.from(naoNianQingActivity).inflate(R.layout.it_naonianqing, null);
            naoNianQingViewHolder.createTime = (TextView) convertView.findViewById(R.id.it_nnqtime);
            naoNianQingViewHolder.saturationLabel = (TextView) convertView.findViewById(R.id.it_xueyang);
            naoNianQingViewHolder.saturationValue = (TextView) convertView.findViewById(R.id.it_xueyangvalue);
            naoNianQingViewHolder.pulseLabel = (TextView) convertView.findViewById(R.id.it_maibo);
            naoNianQingViewHolder.pulseValue = (TextView) convertView.findViewById(R.id.it_maibovalue);
            naoNianQingViewHolder.heartRateLabel = (TextView) convertView.findViewById(R.id.it_xinlv);
            naoNianQingViewHolder.heartRateValue = (TextView) convertView.findViewById(R.id.it_xinlvvalue);
            naoNianQingViewHolder.headacheLabel = (TextView) convertView.findViewById(R.id.it_toutong);
            naoNianQingViewHolder.headacheValue = (TextView) convertView.findViewById(R.id.it_toutongvalue);
            naoNianQingViewHolder.dizzyLabel = (TextView) convertView.findViewById(R.id.it_touyun);
            naoNianQingViewHolder.dizzyValue = (TextView) convertView.findViewById(R.id.it_touyunvalue);
            naoNianQingViewHolder.memoryLabel = (TextView) convertView.findViewById(R.id.it_jiyi);
            naoNianQingViewHolder.memoryValue = (TextView) convertView.findViewById(R.id.it_jiyivalue);
            naoNianQingViewHolder.headColorLabel = (TextView) convertView.findViewById(R.id.it_fase);
            naoNianQingViewHolder.headColorValue = (TextView) convertView.findViewById(R.id.it_fasevalue);
            naoNianQingViewHolder.scalpLabel = (TextView) convertView.findViewById(R.id.it_toupi);
            naoNianQingViewHolder.scalpValue = (TextView) convertView.findViewById(R.id.it_toupivalue);
            // Setting the tag is what lets the else branch recover the holder; without it a
            // recycled row would give a null holder.
            convertView.setTag(naoNianQingViewHolder);
        } else {
            // A recycled row still carries the previous record's text and sizes, which is why
            // every value view is rewritten below.
            naoNianQingViewHolder = (NaoNianQingViewHolder) convertView.getTag();
        }

        // The creation time is shown after a fixed prefix; the label views are not written and
        // keep the layout's text.
        naoNianQingViewHolder.createTime.setText("检测时间:" + beanList.get(position).getCreateTime());
        // The saturation is the only value given a suffix: a saturation of 97 is shown as "97%".
        // The other values are shown as returned by the bean.
        naoNianQingViewHolder.saturationValue.setText(beanList.get(position).getSaturation() + "%");
        naoNianQingViewHolder.pulseValue.setText(beanList.get(position).getPulse());
        naoNianQingViewHolder.heartRateValue.setText(beanList.get(position).getHeartRate());
        naoNianQingViewHolder.headacheValue.setText(beanList.get(position).getHeadache());
        naoNianQingViewHolder.dizzyValue.setText(beanList.get(position).getDizzy());
        naoNianQingViewHolder.memoryValue.setText(beanList.get(position).getMemory());
        naoNianQingViewHolder.headColorValue.setText(beanList.get(position).getHeadColor());
        // This is the last of the eight value views; each label stays as the layout defines it.
        naoNianQingViewHolder.scalpValue.setText(beanList.get(position).getScalp());

        // 根据设置调整字体大小
        int whiseSize = SharedPrefsUtil.getValue(naoNianQingActivity, "STARTPAGE", "WHISESIZE", 99);

        // Setting 0 puts every label, value and the time at 16 sp, so all text in the row is one
        // size.
        if (whiseSize == 0) {
            naoNianQingViewHolder.createTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            naoNianQingViewHolder.saturationLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            naoNianQingViewHolder.saturationValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            naoNianQingViewHolder.pulseLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            naoNianQingViewHolder.pulseValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            naoNianQingViewHolder.heartRateLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            naoNianQingViewHolder.heartRateValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            naoNianQingViewHolder.headacheLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            naoNianQingViewHolder.headacheValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            naoNianQingViewHolder.dizzyLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            naoNianQingViewHolder.dizzyValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            naoNianQingViewHolder.memoryLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            naoNianQingViewHolder.memoryValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            naoNianQingViewHolder.headColorLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            naoNianQingViewHolder.headColorValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            naoNianQingViewHolder.scalpLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            naoNianQingViewHolder.scalpValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        } else if (whiseSize == 1) {
            naoNianQingViewHolder.createTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            naoNianQingViewHolder.saturationLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            naoNianQingViewHolder.saturationValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            naoNianQingViewHolder.pulseLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            naoNianQingViewHolder.pulseValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            naoNianQingViewHolder.heartRateLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            naoNianQingViewHolder.heartRateValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            naoNianQingViewHolder.headacheLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            naoNianQingViewHolder.headacheValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            naoNianQingViewHolder.dizzyLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            naoNianQingViewHolder.dizzyValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            naoNianQingViewHolder.memoryLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            naoNianQingViewHolder.memoryValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            naoNianQingViewHolder.headColorLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            naoNianQingViewHolder.headColorValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            naoNianQingViewHolder.scalpLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            naoNianQingViewHolder.scalpValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        } else if (whiseSize == 2) {
            naoNianQingViewHolder.createTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            naoNianQingViewHolder.saturationLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            naoNianQingViewHolder.saturationValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            naoNianQingViewHolder.pulseLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            naoNianQingViewHolder.pulseValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            naoNianQingViewHolder.heartRateLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            naoNianQingViewHolder.heartRateValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            naoNianQingViewHolder.headacheLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            naoNianQingViewHolder.headacheValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            naoNianQingViewHolder.dizzyLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            naoNianQingViewHolder.dizzyValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            naoNianQingViewHolder.memoryLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            naoNianQingViewHolder.memoryValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            naoNianQingViewHolder.headColorLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            naoNianQingViewHolder.headColorValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            naoNianQingViewHolder.scalpLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            naoNianQingViewHolder.scalpValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        }
        // The bound row is returned and may come back later as convertView for another position.
        return convertView;
    }

    /**
     * Caches the row's seventeen text views so rebinding a recycled row needs no lookups; one
     * instance belongs to each inflated row via its tag.
     */
    private class NaoNianQingViewHolder {

        /**
         * Holds the prefixed creation time.
         */
        public TextView createTime;
        /**
         * Label views from here on are only resized, never given text.
         */
        public TextView saturationLabel;
        /**
         * Holds the saturation with its percent sign appended.
         */
        public TextView saturationValue;
        /**
         * Each of the following label and value pairs holds one bean field as returned by the
         * bean, with no suffix.
         */
        public TextView pulseLabel;
        public TextView pulseValue;
        public TextView heartRateLabel;
        public TextView heartRateValue;
        public TextView headacheLabel;
        public TextView headacheValue;
        public TextView dizzyLabel;
        public TextView dizzyValue;
        public TextView memoryLabel;
        public TextView memoryValue;
        public TextView headColorLabel;
        public TextView headColorValue;
        public TextView scalpLabel;
        public TextView scalpValue;

    }
}
