/*
 * Turns a list of HealthBean entries into simple rows that show only a name and a time. It reuses
 * the it_changgui row layout with its two count fields and their unit views hidden. getView
 * recycles rows through a tagged holder and shows a trailing arrow only when the entry has a
 * non-empty time. It then applies one of three stored text-size levels on each bind.
 */
package com.obnenix.wy.bulaoguanjia.adapters.health;

import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.healthrecord.HealthBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.util.ArrayList;

public class TiaoLiAdapter extends BaseAdapter {
    private FragmentActivity activity;
    private ArrayList<HealthBean> arrayList;

    public TiaoLiAdapter(FragmentActivity activity, ArrayList<HealthBean> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TiaoLiViewHolder holder;
        // On the first bind of a row view, the layout is inflated and its seven child views are
        // cached in a holder tagged onto the row.
        if (convertView == null) {
            holder = new TiaoLiViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.it_changgui, null);
            holder.name = (TextView) convertView.findViewById(R.id.it_tvcgnanme);
            holder.count = (TextView) convertView.findViewById(R.id.it_tvcgnum);
            holder.countUnit = (TextView) convertView.findViewById(R.id.it_tvcgdanwei);
            holder.otherCount = (TextView) convertView.findViewById(R.id.it_tvother);
            holder.otherCountUnit = (TextView) convertView.findViewById(R.id.it_tvotherdanwei);
            holder.time = (TextView) convertView.findViewById(R.id.it_tvcgtime);
            holder.arrow= (ImageView) convertView.findViewById(R.id.iv_cgright);
            convertView.setTag(holder);
        } else {
            holder = (TiaoLiViewHolder) convertView.getTag();
        }
        holder.name.setText(arrayList.get(position).getName());
        // The count and unit views are hidden on every bind, not only after inflating, so a row
        // never shows them whatever state the layout starts in.
        holder.count.setVisibility(View.GONE);
        holder.countUnit.setVisibility(View.GONE);
        holder.otherCount.setVisibility(View.GONE);
        holder.otherCountUnit.setVisibility(View.GONE);
        holder.time.setText(arrayList.get(position).getTime());
        // Visibility is set in both branches because rows are recycled; a row last used for an
        // entry with a time would otherwise keep its arrow. Only an exact empty string hides the
        // arrow. A null time makes equals return false, so the arrow still shows.
        if ("".equals(arrayList.get(position).getTime())){
            holder.arrow.setVisibility(View.GONE);
        }else {
            holder.arrow.setVisibility(View.VISIBLE);
        }
        // Levels 0, 1 and 2 set the name to 17, 19 and 21 sp, the counts to 25, 26 and 27 sp, and
        // the units and time to 13, 14 and 15 sp. The hidden count views are still resized. Any
        // other level, including 99, leaves the sizes unchanged.
        int whiseSize = SharedPrefsUtil.getValue(activity, "STARTPAGE", "WHISESIZE", 99);
        if (whiseSize == 0) {
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            holder.count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            holder.countUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            holder.otherCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            holder.otherCountUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            holder.time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        } else if (whiseSize == 1) {
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            holder.count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            holder.countUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.otherCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            holder.otherCountUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else if (whiseSize == 2) {
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            holder.count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
            holder.countUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.otherCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
            holder.otherCountUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        }
        return convertView;
    }

    private class TiaoLiViewHolder {
        public TextView name, count, countUnit, otherCount, otherCountUnit, time;
        public ImageView arrow;
    }
}
