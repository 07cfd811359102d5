/*
 * Fills a list of recommended tours: position 0 uses the large top layout, and every later
 * position uses the bottom layout, which adds a start date. getView inflates a row or reuses one
 * with a holder in its tag. It loads the cover with Glide (lvju_nav_bg when the path is an empty
 * string) and sets the tour name and class name from the bean at that position. Text sizes follow
 * an int from SharedPrefsUtil under "STARTPAGE"/"WHISESIZE": 0, 1 and 2 give growing sizes.
 * Because there are only two view types, a bottom row's view can be handed to another bottom
 * position, so every bind rewrites the image and all texts.
 */
package com.obnenix.wy.bulaoguanjia.adapters.mine;

import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.entity.mine.LvJuTuiJianBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class LvJuTuiJianAdapter extends BaseAdapter {

    /**
     * Type of position 0; every other position reports 1.
     */
    public static final int VALUE_Top = 0;
    private FragmentActivity activity;
    /**
     * The caller's list, held by reference and indexed by position in getItem and getView.
     */
    private List<LvJuTuiJianBean.ResultValueBean.ReturnRecommendTournsBean> beanList;

    public LvJuTuiJianAdapter(FragmentActivity activity, List<LvJuTuiJianBean.ResultValueBean.ReturnRecommendTournsBean> beanList) {
        this.activity = activity;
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
        // The row id is the position itself.
        return position;
    }

    /**
     * Two view types (top and bottom), so a recycled view always comes from the same layout and
     * the getTag casts match the layout.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Always below getViewTypeCount(): VALUE_Top for position 0, 1 for the rest.
        return position == 0 ? VALUE_Top : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LvJuTopHolder topHolder = null;
        LvJuBottomHolder bottomHolder = null;
        // TYPE is VALUE_Top only for position 0, which takes the top layout.
        int TYPE = getItemViewType(position);
        // No view to reuse: inflate the layout for this type and cache its views in a holder tag.
        if (convertView == null) {
            if (TYPE == VALUE_Top) {
                topHolder = new LvJuTopHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.it_tuijiantop, null);
                topHolder.image = convertView.findViewById(R.id.it_ivtopimage);
                topHolder.type = convertView.findViewById(R.id.it_tvtoptype);
                topHolder.name = convertView.findViewById(R.id.it_tvtopname);
                convertView.setTag(topHolder);
            } else {
                bottomHolder = new LvJuBottomHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.it_tuijianbottom, null);
                bottomHolder.image = convertView.findViewById(R.id.it_ivbtmimage);
                bottomHolder.name = convertView.findViewById(R.id.it_tvbtname);
                // In this adapter, the bottom layout's it_tvbtmintroce view holds the begin date,
                // not an introduction.
                bottomHolder.beginDate = convertView.findViewById(R.id.it_tvbtmintroce);
                bottomHolder.type = convertView.findViewById(R.id.it_tvbtmtype);
                convertView.setTag(bottomHolder);
            }

        } else {
            // A reused view comes from the same type, so its tag is the matching holder; the other
            // holder stays null.
            if (TYPE == VALUE_Top) {
                topHolder = (LvJuTopHolder) convertView.getTag();
            } else {
                bottomHolder = (LvJuBottomHolder) convertView.getTag();
            }
        }
            // Read on every bind. For example, 2 sets the top class to 14sp and the name to 16sp,
            // and in bottom rows the name to 18sp with date and class at 16sp.
            int size = SharedPrefsUtil.getValue(activity, "STARTPAGE", "WHISESIZE", 99);
            if (TYPE == VALUE_Top) {
                // Only "" gets the lvju_nav_bg placeholder. A null cover path goes to load.
                if ("".equals(beanList.get(position).getCoverPath())) {
                    Glide.with(activity).load(R.drawable.lvju_nav_bg).into(topHolder.image);
                } else {
                    Glide.with(activity).load(beanList.get(position).getCoverPath()).into(topHolder.image);
                }

                topHolder.name.setText(beanList.get(position).getTourName());
                topHolder.type.setText(beanList.get(position).getClassName());
                if (size == 0) {
                    topHolder.type.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    topHolder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                } else if (size == 1) {
                    topHolder.type.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    topHolder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                } else if (size == 2) {
                    topHolder.type.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    topHolder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                }
            } else {
                // An empty path gives lvju_nav_bg; both branches log at error level under tag pp.
                if ("".equals(beanList.get(position).getCoverPath())) {
                    Glide.with(activity).load(R.drawable.lvju_nav_bg).into(bottomHolder.image);
                    Log.e("pp", "空");
                } else {
                    Glide.with(activity).load(beanList.get(position).getCoverPath()).into(bottomHolder.image);
                    Log.e("pp", beanList.get(position).getCoverPath());
                }

                bottomHolder.name.setText(beanList.get(position).getTourName());
                bottomHolder.type.setText(beanList.get(position).getClassName());
                // Prepends a fixed label to getBeginDate; a null date is appended as the text
                // "null" by string concatenation.
                bottomHolder.beginDate.setText("开始时间:" + beanList.get(position).getBeginDate());
                // There is no else branch: values other than 0, 1 or 2 keep the sizes this view
                // already had.
                if (size == 0) {
                    bottomHolder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    bottomHolder.beginDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    bottomHolder.type.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                } else if (size == 1) {
                    bottomHolder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    bottomHolder.beginDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    bottomHolder.type.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                } else if (size == 2) {
                    bottomHolder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    bottomHolder.beginDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    bottomHolder.type.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                }
            }
        return convertView;
    }


    /**
     * Holder kept in the top row's tag, with a plain ImageView for the cover.
     */
    class LvJuTopHolder {
        private ImageView image;
        private TextView type;
        private TextView name;
    }

    /**
     * Holder for bottom rows; beginDate points at the layout's introduction view.
     */
    class LvJuBottomHolder {
        private BGAImageView image;
        private TextView name;
        private TextView beginDate;
        private TextView type;
    }

}
