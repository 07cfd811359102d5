/*
 * Fills a list of club entries: position 0 gets the large top layout, and every later position
 * gets the bottom layout, which adds an introduction. getView inflates a row or reuses one,
 * keeping its views in a holder stored as the view's tag. It loads the cover with Glide and sets
 * the name and type from the bean at that position. Text sizes come from an int read through
 * SharedPrefsUtil under "STARTPAGE"/"WHISESIZE": 0, 1 and 2 pick growing sizes, and any other
 * value leaves the sizes as the view already had them.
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
import com.obnenix.wy.bulaoguanjia.entity.mine.JianJieClubBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class ClubTuiJianAdapter extends BaseAdapter {

    /**
     * Type value that selects the top layout; since getItemViewType returns the position, only
     * position 0 equals it.
     */
    public static final int VALUE_Top = 0;
    private LayoutInflater minflater;
    private FragmentActivity activity;
    /**
     * The list passed in by the caller, held by reference: getCount reports its size, and getItem
     * and getView index into it on every call.
     */
    private List<JianJieClubBean.ResultValueBean.ValuesBean> beanList;

    public ClubTuiJianAdapter(FragmentActivity activity, List<JianJieClubBean.ResultValueBean.ValuesBean> beanList) {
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
        // The row id is the position itself, so ids shift whenever entries are inserted or
        // removed.
        return position;
    }

    /**
     * Every position is its own view type (count = list size, at least 1; type = position), so ListView only
     * hands back a view that was built for this same position. That is what makes the holder casts
     * below match the inflated layout.
     */
    @Override
    public int getViewTypeCount() {
        return Math.max(1, beanList.size());
    }

    @Override
    public int getItemViewType(int position) {
        // For a position p in 0..size-1, the type p stays below the count getViewTypeCount returns
        // for that same list size.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ClubTuiJianTopHolder topHolder = null;
        ClubTuiJianBottomHolder bottomHolder = null;
        // Type 0 only for position 0; for example, position 3 gives type 3 and takes the bottom
        // branch.
        int TYPE = getItemViewType(position);
        if (convertView == null) {
            // No view to reuse: inflate the top layout and cache its image and two text views in
            // the holder tag, so later binds skip findViewById.
            if (TYPE == VALUE_Top) {
                topHolder = new ClubTuiJianTopHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.it_tuijiantop, null);
                topHolder.image = convertView.findViewById(R.id.it_ivtopimage);
                topHolder.type = convertView.findViewById(R.id.it_tvtoptype);
                topHolder.name = convertView.findViewById(R.id.it_tvtopname);
                convertView.setTag(topHolder);
            } else {
                bottomHolder = new ClubTuiJianBottomHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.it_tuijianbottom, null);
                bottomHolder.image = convertView.findViewById(R.id.it_ivbtmimage);
                bottomHolder.name = convertView.findViewById(R.id.it_tvbtname);
                bottomHolder.introduce = convertView.findViewById(R.id.it_tvbtmintroce);
                bottomHolder.type = convertView.findViewById(R.id.it_tvbtmtype);
                convertView.setTag(bottomHolder);
            }

        } else {
            // A reused view carries the holder of its own layout, so only the holder matching TYPE
            // is fetched; the other one stays null and is not touched below.
            if (TYPE == VALUE_Top) {
                topHolder = (ClubTuiJianTopHolder) convertView.getTag();
            } else {
                bottomHolder = (ClubTuiJianBottomHolder) convertView.getTag();
            }
        }
            // Font-size choice, read on every bind; each step adds 1sp. For example, 1 sets the
            // top type to 13sp and the name to 15sp, and in the bottom layout the name to 17sp
            // with introduction and type at 15sp.
            int size = SharedPrefsUtil.getValue(activity, "STARTPAGE", "WHISESIZE", 99);
            if (TYPE == VALUE_Top) {
                // Only an exact empty string gets the placeholder. A null path is not equal to ""
                // and goes to load.
                if ("".equals(beanList.get(position).getCoverPath())) {
                    Glide.with(activity).load(R.drawable.ic_clubzhanwei).into(topHolder.image);
                } else {
                    Glide.with(activity).load(beanList.get(position).getCoverPath()).into(topHolder.image);
                }

                topHolder.name.setText(beanList.get(position).getGroupName());
                topHolder.type.setText(beanList.get(position).getGroupTypeName());
                // There is no else branch: with a value other than 0, 1 or 2, the text sizes stay
                // whatever this view already had.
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
                // Same empty-string test as the top row; each branch also logs at error level
                // under tag pp, either a fixed marker or the cover path.
                if ("".equals(beanList.get(position).getCoverPath())) {
                    Glide.with(activity).load(R.drawable.ic_clubzhanwei).into(bottomHolder.image);
                    Log.e("pp", "空");
                } else {
                    Glide.with(activity).load(beanList.get(position).getCoverPath()).into(bottomHolder.image);
                    Log.e("pp", beanList.get(position).getCoverPath());
                }

                bottomHolder.name.setText(beanList.get(position).getGroupName());
                bottomHolder.type.setText(beanList.get(position).getGroupTypeName());
                bottomHolder.introduce.setText(beanList.get(position).getIntroduce());
                if (size == 0) {
                    bottomHolder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    bottomHolder.introduce.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    bottomHolder.type.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                } else if (size == 1) {
                    bottomHolder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    bottomHolder.introduce.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    bottomHolder.type.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                } else if (size == 2) {
                    bottomHolder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    bottomHolder.introduce.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    bottomHolder.type.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                }
            }
        return convertView;
    }


    /**
     * Holder kept in a top row's tag, with a plain ImageView for the cover.
     */
    class ClubTuiJianTopHolder {
        private ImageView image;
        private TextView type;
        private TextView name;
    }

    /**
     * Holder for the bottom layout; its image is a BGAImageView rather than a plain ImageView.
     */
    class ClubTuiJianBottomHolder {
        private BGAImageView image;
        private TextView name;
        private TextView introduce;
        private TextView type;
    }

}
