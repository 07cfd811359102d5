/*
 * Shows one row per detail entry of a NutritonMessageBean result in a NutritionMessageActivity,
 * with a name, a count and a price text. getView reuses recycled rows through a holder kept in the
 * view tag, puts the three strings in unchanged and sets one shared text size per level read
 * through SharedPrefsUtil. The list is stored as given in a final field, so its size and order
 * decide the rows.
 */
package com.obnenix.wy.bulaoguanjia.adapters.account;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.account.NutritionMessageActivity;
import com.obnenix.wy.bulaoguanjia.entity.account.NutritonMessageBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.util.List;

/**
 * Description ：营养成分
 */

public class NutritonAdapter extends BaseAdapter {
    /**
     * Final and set once, so the adapter stays bound to this activity and list for its whole life,
     * although the list's contents can still change.
     */
    private final NutritionMessageActivity nutritionMessageActivity;
    private  final List<NutritonMessageBean.ResultValueBean.DetailsBean> beanList;

    public  NutritonAdapter(NutritionMessageActivity nutritionMessageActivity, List<NutritonMessageBean. ResultValueBean.DetailsBean> list) {
        this.nutritionMessageActivity = nutritionMessageActivity;
        this.beanList = list;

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
        NutritionHolder holder;
        if (convertView==null){
            holder=new NutritionHolder();
            // Runs only for a row without a recycled view; the holder built here is stored as the
            // tag and read back on later binds.
            convertView=LayoutInflater.from(nutritionMessageActivity).inflate(R.layout.it_nutriton,null);
            holder.nameView=(TextView)convertView.findViewById(R.id.it_nutrtionname);
            holder.numView=(TextView) convertView.findViewById(R.id.it_nutrtionnum);
            holder.priceView=(TextView) convertView.findViewById(R.id.it_nutrtionprice);
            convertView.setTag(holder);
        }else{
            holder=(NutritionHolder) convertView.getTag();
        }
        // The name, count and price strings are shown exactly as stored, with no label or unit
        // added.
        holder.nameView.setText(beanList.get(position).getXfmena());
        holder.numView.setText(beanList.get(position).getXfacount());
        holder.priceView.setText(beanList.get(position).getXfpirce());
        // The three views share one size per level: 16, 17 or 20 sp for levels 0, 1 and 2. Other
        // values, such as the 88 passed as the last argument, leave the sizes unchanged.
        int plhliSize = SharedPrefsUtil.getValue(nutritionMessageActivity, "STARTPAGE", "WHISESIZE", 88);
        if (plhliSize==0){
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            holder.numView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            holder.priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        }else if (plhliSize==1){
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            holder.numView.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            holder.priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
        }else if (plhliSize==2){
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            holder.numView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            holder.priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        }
        return convertView;
    }

  /**
   * Caches the name, count and price TextViews for reuse on recycled rows.
   */
  private  class  NutritionHolder{
        public TextView nameView;
        public TextView numView;
      public TextView priceView;

    }
}
