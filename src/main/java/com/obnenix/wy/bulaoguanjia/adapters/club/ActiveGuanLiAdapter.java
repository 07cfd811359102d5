/*
 * Backs a ListView of activity members with a check box on each row for picking members. The row
 * whose customer id equals createCustomerId shows a creator label instead of a check box, and
 * initCheck always stores false for it. Selection lives in isCheck, keyed by row position.
 * initCheck fills it, the check-box listener changes it, and callers read it through getMap.
 * removeData keeps the map aligned with the list by shifting keys down, and text sizes follow a
 * stored font-size level.
 */
package com.obnenix.wy.bulaoguanjia.adapters.club;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.entity.club.ActiceNumberBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActiveGuanLiAdapter extends BaseAdapter {

    private final Context context;
    private final List<ActiceNumberBean.ResultValueBean.GroupActivityMemberMobilsBean> beanList2;
    private final String createCustomerId;
    /**
     * Maps row position to checked state. Keys must match current list indices, which is why
     * removeData renumbers them.
     */
    private Map<Integer, Boolean> isCheck = new HashMap<Integer, Boolean>();


    public ActiveGuanLiAdapter(Context context, List<ActiceNumberBean.ResultValueBean.GroupActivityMemberMobilsBean> beanList2, String createCustomerId) {
        this.context = context;
        this.beanList2 = beanList2;
        this.createCustomerId = createCustomerId;
        initCheck(false);
    }

    /**
     * Sets every member's entry to b and the creator's entry to false, so initCheck(true) selects
     * all the others. It does not redraw the list, so the caller must notify the adapter for the
     * boxes to update.
     */
    public void initCheck(boolean b) {
        for (int i = 0; i < beanList2.size(); i++) {
            if (createCustomerId.equals(beanList2.get(i).getCustomerId())) {
                isCheck.put(i, false);
            } else {
                isCheck.put(i, b);
            }

        }
    }

    @Override
    public int getCount() {
        return beanList2.size();
    }

    @Override
    public Object getItem(int position) {
        return beanList2.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.it_clubguanli, null);
            holder.imageheader1 = (BGAImageView) convertView.findViewById(R.id.biv_header);
            holder.zrname1 = (TextView) convertView.findViewById(R.id.it_glname);
            holder.zrshowtz1 = (TextView) convertView.findViewById(R.id.it_tzxs);
            holder.zrtime1 = (TextView) convertView.findViewById(R.id.it_gltime);
            holder.checkBox1 = (CheckBox) convertView.findViewById(R.id.cb_guanli);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The label text is fixed. The visibility set below decides whether it shows.
        holder.zrshowtz1.setText("（活动创建人）");
        if ("".equals(beanList2.get(position).getCustomerPhoto())) {
            Glide.with(context).load(R.drawable.ic_loginheader).into(holder.imageheader1);
        } else {
            Glide.with(context).load(beanList2.get(position).getCustomerPhoto()).into(holder.imageheader1);
        }
        // On the creator's row the label is shown and the check box hidden, so it cannot be
        // ticked. Both branches set visibility because rows are recycled.
        if (createCustomerId.equals(beanList2.get(position).getCustomerId())) {
            holder.zrshowtz1.setVisibility(View.VISIBLE);
            holder.checkBox1.setVisibility(View.GONE);
        } else {
            holder.zrshowtz1.setVisibility(View.GONE);
            holder.checkBox1.setVisibility(View.VISIBLE);
        }
        holder.zrname1.setText(beanList2.get(position).getCustomerName());
        holder.zrtime1.setText(beanList2.get(position).getApplyTime());
        // The listener is replaced before setChecked, so the change fired by setChecked writes to
        // this position and not to the one the recycled row last showed.
        holder.checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheck.put(position, isChecked);
            }
        });
        // Positions added after the last initCheck have no entry yet, so they start unchecked.
        if (isCheck.get(position) == null) {
            isCheck.put(position, false);
        }
        holder.checkBox1.setChecked(isCheck.get(position));


        // Level 0 gives 17/14/17 sp for name, time and label, 1 gives 18/15/18, and 2 gives
        // 19/15/18. Any other value leaves the sizes in place.
        int fontSize = SharedPrefsUtil.getValue(context, "STARTPAGE", "WHISESIZE", 99);
        if (fontSize == 0) {
            holder.zrname1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            holder.zrtime1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.zrshowtz1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

        } else if (fontSize == 1) {
            holder.zrname1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            holder.zrtime1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.zrshowtz1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (fontSize == 2) {
            holder.zrname1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            holder.zrtime1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.zrshowtz1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }

        return convertView;
    }

    /**
     * Returns the live map, not a copy, so callers see later ticks, and their edits change what
     * the rows show on the next bind.
     */
    public Map<Integer, Boolean> getMap() {
        return isCheck;
    }

    public class ViewHolder {
        public TextView zrshowtz1;
        public CheckBox checkBox1;
        public TextView zrname1;
        public BGAImageView imageheader1;
        public TextView zrtime1;

    }

    /**
     * Removes the list entry and shifts the later isCheck keys down by one. No data change is
     * announced here.
     */
    public void removeData(int position) {
        beanList2.remove(position);
        for (int i = position; i < beanList2.size(); i++) {
            // For example, with four rows and removeData(1), keys 1 and 2 take the old values of
            // keys 2 and 3. A missing key reads as false.
            isCheck.put(i, Boolean.TRUE.equals(isCheck.get(i + 1)));
        }
        // Drops the last key, which now lies one past the end of the list.
        isCheck.remove(beanList2.size());

    }


}
