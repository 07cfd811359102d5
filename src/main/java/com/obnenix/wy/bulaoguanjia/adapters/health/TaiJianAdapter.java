/*
 * Binds a list of check records to list rows, one row per record, showing a time plus left and
 * right arm, left and right leg and bending angles and a walking speed. Each getView call reuses a
 * recycled row when one is given and fills the time and six value views from the record at that
 * position. It then reads the stored text-size level and resizes every label and value. The list
 * is held by reference, so changes the caller makes to it are seen on the next getView call.
 */
package com.obnenix.wy.bulaoguanjia.adapters.health;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.TaiJinActivity;
import com.obnenix.wy.bulaoguanjia.entity.health.TaiJianBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.util.List;

public class TaiJianAdapter extends BaseAdapter {
    private TaiJinActivity taiJinActivity;
    /**
     * Held by reference, not copied. getCount and getView index straight into it, so every
     * position must be within its size, and a null list throws on the first getCount.
     */
    private List<TaiJianBean.ResultValueBean.TaijinChecksBean> beanList;

    public TaiJianAdapter(TaiJinActivity taiJinActivity, List<TaiJianBean.ResultValueBean.TaijinChecksBean> beanList) {
        this.taiJinActivity = taiJinActivity;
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
        // The row id is simply the position; no field of the record is used.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaiJianViewHolder holder;
        // A null convertView means no recycled row is available. A fresh it_taijian layout is
        // inflated and its thirteen text views are looked up once, then stored in a holder tagged
        // onto the view so later binds of that row skip findViewById.
        if (convertView == null) {
            holder = new TaiJianViewHolder();
            convertView = LayoutInflater.from(taiJinActivity).inflate(R.layout.it_taijian, null);
            holder.time = (TextView) convertView.findViewById(R.id.it_taijintime);
            holder.leftArmTitle = (TextView) convertView.findViewById(R.id.it_zuobi);
            holder.leftArmValue = (TextView) convertView.findViewById(R.id.it_zuobivalue);
            holder.rightArmTitle = (TextView) convertView.findViewById(R.id.it_youbi);
            holder.rightArmValue = (TextView) convertView.findViewById(R.id.it_youbivalue);
            holder.leftLegTitle = (TextView) convertView.findViewById(R.id.it_zuotui);
            holder.leftLegValue = (TextView) convertView.findViewById(R.id.it_zuotuivalue);
            holder.rightLegTitle = (TextView) convertView.findViewById(R.id.it_youtui);
            holder.rightLegValue = (TextView) convertView.findViewById(R.id.it_youtuivalue);
            holder.bendTitle = (TextView) convertView.findViewById(R.id.it_wanyao);
            holder.bendValue = (TextView) convertView.findViewById(R.id.it_wanyaovalue);
            holder.walkTitle = (TextView) convertView.findViewById(R.id.it_zoulu);
            holder.walkValue = (TextView) convertView.findViewById(R.id.it_zouluvalue);
            convertView.setTag(holder);
        } else {
            // A recycled row carries the holder set when it was first inflated. The cast assumes
            // every row view passed back here came from this adapter.
            holder = (TaiJianViewHolder) convertView.getTag();
        }
        // Only the time and the six value views get text; the title views keep what the layout
        // gives them and are touched only for size. Each value is joined to a unit by string
        // concatenation: a left arm reading of 45 shows as 45°, and a walk of 30 shows as 30米/分钟
        // (metres per minute). A null reading renders as the text null followed by the unit.
        holder.time.setText("检测时间：" + beanList.get(position).getCreateTime());
        holder.leftArmValue.setText(beanList.get(position).getLeftArm() + "°");
        holder.rightArmValue.setText(beanList.get(position).getRightArm() + "°");
        holder.leftLegValue.setText(beanList.get(position).getLeftLeg() + "°");
        holder.rightLegValue.setText(beanList.get(position).getRightLeg() + "°");
        holder.bendValue.setText(beanList.get(position).getBend() + "°");
        holder.walkValue.setText(beanList.get(position).getWalk() + "米/分钟");
        // The size level is read on every bind, so a change to the stored value shows the next
        // time a row is drawn. Levels 0, 1 and 2 set all thirteen views to 16, 18 and 20 sp. The
        // value 99 passed here, like any other value outside 0 to 2, matches no branch, so the
        // views keep the size from the layout or from the row's previous binding.
        int whiseSize = SharedPrefsUtil.getValue(taiJinActivity, "STARTPAGE", "WHISESIZE", 99);
        if (whiseSize == 0) {
            holder.time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.leftArmTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.leftArmValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.rightArmTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.rightArmValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.leftLegTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.leftLegValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.rightLegTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.rightLegValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.bendTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.bendValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.walkTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.walkValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (whiseSize == 1) {
            holder.rightArmValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            holder.time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            holder.leftArmTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            holder.leftArmValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            holder.rightArmTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            holder.leftLegTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            holder.leftLegValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            holder.rightLegTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            holder.rightLegValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            holder.bendTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            holder.bendValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            holder.walkTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            holder.walkValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (whiseSize == 2) {
            holder.rightArmValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            holder.time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            holder.leftArmTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            holder.leftArmValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            holder.rightArmTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            holder.leftLegTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            holder.leftLegValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            holder.rightLegTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            holder.rightLegValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            holder.bendTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            holder.bendValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            holder.walkTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            holder.walkValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
        return convertView;
    }

    /**
     * Caches the row's thirteen text views: the time header plus a title view and a value view for
     * each of the six measurements.
     */
    private class TaiJianViewHolder {
        public TextView time;
        public TextView leftArmTitle;
        public TextView leftArmValue;
        public TextView rightArmTitle;
        public TextView rightArmValue;
        public TextView leftLegTitle;
        public TextView leftLegValue;
        public TextView rightLegTitle;
        public TextView rightLegValue;
        public TextView bendTitle;
        public TextView bendValue;
        public TextView walkTitle;
        public TextView walkValue;
    }
}
