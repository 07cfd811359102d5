/*
 * Binds angina records to rows showing the record time, the angina count and a pain-grade word
 * derived from a numeric grade. Rows are reused through a holder stored in the view tag. On every
 * bind a font-size level is read from SharedPrefsUtil and one of three sizes is applied to all
 * five text views.
 */
package com.obnenix.wy.bulaoguanjia.adapters.health;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.health.AnginaActivity;
import com.obnenix.wy.bulaoguanjia.entity.health.AnginaBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.util.List;

/**
 *
 * 心绞痛页面适配器
 */

public class AnginaAdapter extends BaseAdapter{
    private AnginaActivity anginaActivity;
    private List<AnginaBean.ResultValueBean.AnginasBean> beanList;

    public AnginaAdapter(AnginaActivity anginaActivity, List<AnginaBean.ResultValueBean.AnginasBean> beanList) {
        this.anginaActivity = anginaActivity;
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
        AnginaHolder holder;
        // A new row is inflated and its five views looked up once; recycled rows reuse the holder
        // from the tag.
        if (convertView == null){
            holder = new AnginaHolder();
            convertView = LayoutInflater.from(anginaActivity).inflate(R.layout.it_angina,null);
            holder.timeText = (TextView) convertView.findViewById(R.id.it_xjttime);
            holder.painLabel = (TextView) convertView.findViewById(R.id.it_xjttengtong);
            holder.painValue = (TextView) convertView.findViewById(R.id.it_xjttengtongvalue);
            holder.gradeLabel = (TextView) convertView.findViewById(R.id.it_xjtdengji);
            holder.gradeValue = (TextView) convertView.findViewById(R.id.it_xjtdengjivalue);
            convertView.setTag(holder);
        }else {
            holder = (AnginaHolder) convertView.getTag();
        }
        holder.timeText.setText("记录时间："+beanList.get(position).getCreateTime());
        // The count string is shown exactly as stored, with no parsing or unit.
        holder.painValue.setText(beanList.get(position).getAnginaCount());
        // The grade must be a decimal integer string: parseInt throws NumberFormatException on
        // null, empty or other text, which aborts the bind. Grades map as 0 to 无痛, 1–3 to 轻微疼痛,
        // 4–6 to 中度疼痛 and 7–9 to 重度疼痛, so "5" passes the 4–6 test and shows 中度疼痛. A negative grade
        // or one above 9 matches no branch and leaves the word a recycled row had.
        int painGrade = Integer.parseInt(beanList.get(position).getPainGrade());
        if (painGrade==0){
            holder.gradeValue.setText("无痛");
        }else if (painGrade>0&&painGrade<=3){
            holder.gradeValue.setText("轻微疼痛");
        }else if (painGrade>=4&&painGrade<=6){
            holder.gradeValue.setText("中度疼痛");
        }else  if (painGrade>=7&&painGrade<=9){
            holder.gradeValue.setText("重度疼痛");
        }
        // Level 0, 1 or 2 gives all five views 16, 18 or 20 sp. Any other value, including the 99
        // default when nothing is stored, leaves the sizes the view already has.
        int whisesize = SharedPrefsUtil.getValue(anginaActivity, "STARTPAGE", "WHISESIZE", 99);
        if (whisesize==0){
            holder.timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            holder.painLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            holder.painValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            holder.gradeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            holder.gradeValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        }else if (whisesize==1){
            holder.timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            holder.painLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            holder.painValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            holder.gradeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            holder.gradeValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        }else if (whisesize==2){
            holder.timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            holder.painLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            holder.painValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            holder.gradeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            holder.gradeValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        }
        return convertView;
    }

    /**
     * painLabel and gradeLabel keep their layout text; they are held here only so their size can
     * follow the font level.
     */
    private class AnginaHolder{
        public TextView timeText;
        public TextView painLabel;
        public TextView painValue;
        public TextView gradeLabel;
        public TextView gradeValue;
    }
}
