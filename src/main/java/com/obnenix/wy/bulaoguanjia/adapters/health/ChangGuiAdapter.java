/*
 * Binds a list of HealthBean daily checkup indicators to ListView rows built from the it_changgui
 * layout. The caller's list is held by reference, so getCount, getItem and getView read its
 * current contents, and changes show after notifyDataSetChanged. getView reuses a holder stored as
 * the row tag and chooses which views are visible from the item's time. It then fills the text and
 * applies one of three font-size tiers, read from shared preferences on every bind.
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

/**
 * 日常体检指标
 *
 */

public class ChangGuiAdapter extends BaseAdapter {
    /**
     * Shared with the caller, not copied; positions passed to getItem and getView index straight
     * into it.
     */
    private ArrayList<HealthBean> arrayList;
    /**
     * Used both to inflate rows and to read the font-size preference.
     */
    private FragmentActivity activity;

    public ChangGuiAdapter(FragmentActivity activity, ArrayList<HealthBean> list) {
        this.activity = activity;
        this.arrayList = list;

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
        // The row id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChangGuiHolder changGuiHolder;
        // A null convertView means no recycled row is available. The new row's child views are
        // looked up once and cached in a holder attached as the tag, so later binds skip
        // findViewById.
        if (convertView == null) {
            changGuiHolder = new ChangGuiHolder();
            // Inflated with a null parent, so the root's XML layout params are not resolved
            // against the list.
            convertView = LayoutInflater.from(activity).inflate(R.layout.it_changgui, null);
            changGuiHolder.name = (TextView) convertView.findViewById(R.id.it_tvcgnanme);
            changGuiHolder.num = (TextView) convertView.findViewById(R.id.it_tvcgnum);
            changGuiHolder.unit = (TextView) convertView.findViewById(R.id.it_tvcgdanwei);
            changGuiHolder.other = (TextView) convertView.findViewById(R.id.it_tvother);
            changGuiHolder.otherUnit = (TextView) convertView.findViewById(R.id.it_tvotherdanwei);
            changGuiHolder.time = (TextView) convertView.findViewById(R.id.it_tvcgtime);
            changGuiHolder.arrow = (ImageView) convertView.findViewById(R.id.iv_cgright);


            convertView.setTag(changGuiHolder);
        } else {
            changGuiHolder = (ChangGuiHolder) convertView.getTag();
        }
        changGuiHolder.name.setText(arrayList.get(position).getName());
        changGuiHolder.num.setText(arrayList.get(position).getNum());
        changGuiHolder.unit.setText(arrayList.get(position).getDanwei());
        // An empty time string marks a name-only row, where only the name stays visible. A null
        // time does not match and falls to the else branch, which shows every view. Both branches
        // set all seven views because a recycled row may still be in the other state.
        if ("".equals(arrayList.get(position).getTime())) {
            changGuiHolder.name.setVisibility(View.VISIBLE);
            changGuiHolder.num.setVisibility(View.GONE);
            changGuiHolder.unit.setVisibility(View.GONE);
            changGuiHolder.other.setVisibility(View.GONE);
            changGuiHolder.otherUnit.setVisibility(View.GONE);
            changGuiHolder.time.setVisibility(View.GONE);
            changGuiHolder.arrow.setVisibility(View.GONE);
        } else {
            changGuiHolder.name.setVisibility(View.VISIBLE);
            changGuiHolder.num.setVisibility(View.VISIBLE);
            changGuiHolder.unit.setVisibility(View.VISIBLE);
            changGuiHolder.other.setVisibility(View.VISIBLE);
            changGuiHolder.otherUnit.setVisibility(View.VISIBLE);
            changGuiHolder.time.setVisibility(View.VISIBLE);
            changGuiHolder.arrow.setVisibility(View.VISIBLE);
        }


        // These texts are set even when the views are hidden, so a row that later shows them never
        // keeps stale values.
        changGuiHolder.other.setText(arrayList.get(position).getOther());
        changGuiHolder.otherUnit.setText(arrayList.get(position).getOtherdanwei());
        changGuiHolder.time.setText(arrayList.get(position).getTime());
        // Read on every getView call, with 99 as the default passed in. Any value other than 0, 1
        // or 2 skips all branches and leaves the sizes from the layout or from the previous bind.
        int size = SharedPrefsUtil.getValue(activity, "STARTPAGE", "WHISESIZE", 99);
        // Tier 0 gives name 17sp, value 25sp and unit 13sp. Each step up adds 2sp to the name and
        // 1sp to the other views, reaching 21/27/15 at tier 2.
        if(size==0){
            changGuiHolder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            changGuiHolder.num.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
            changGuiHolder.unit.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
            changGuiHolder.other.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
            changGuiHolder.otherUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
            changGuiHolder.time.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        }else if(size==1){
            changGuiHolder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
            changGuiHolder.num.setTextSize(TypedValue.COMPLEX_UNIT_SP,26);
            changGuiHolder.unit.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            changGuiHolder.other.setTextSize(TypedValue.COMPLEX_UNIT_SP,26);
            changGuiHolder.otherUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            changGuiHolder.time.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        }else if(size==2){
            changGuiHolder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);
            changGuiHolder.num.setTextSize(TypedValue.COMPLEX_UNIT_SP,27);
            changGuiHolder.unit.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            changGuiHolder.other.setTextSize(TypedValue.COMPLEX_UNIT_SP,27);
            changGuiHolder.otherUnit.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            changGuiHolder.time.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        }
        return convertView;
    }

    /**
     * View cache for one row, stored in the row's tag; arrow is the only non-text view and gets no
     * size change.
     */
    private class ChangGuiHolder {
        public TextView name;
        public TextView num;
        public TextView unit;
        public TextView time;
        public TextView other;
        public TextView otherUnit;
        public ImageView arrow;
    }
}
