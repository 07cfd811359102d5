/*
 * Builds rows for a list of tours, each with a background cover image and the tour name. A title
 * row carries a type string fixed at construction, and only position 0 shows it, so the list reads
 * as one titled section. Rows are recycled through a view holder kept in each view's tag. Every
 * bind resets the title visibility and the image, because a reused view keeps whatever it showed
 * before.
 */
package com.obnenix.wy.bulaoguanjia.adapters.sojour;

import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.entity.sojour.SojourListBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class SojourListAdapter extends BaseAdapter {
    private FragmentActivity activity;
    private List<SojourListBean.ResultValueBean.ReturnTournsBean>beanList;
    /**
     * Section title shown above the first row. The same text is written into every row.
     */
    private String type;
    public SojourListAdapter(FragmentActivity activity, List<SojourListBean.ResultValueBean.ReturnTournsBean> beanList,String type) {
        this.activity = activity;
        this.beanList = beanList;
        this.type=type;
    }
    @Override
    public int getCount() {
        return beanList.size();
    }
    @Override
    public Object getItem(int i) {
        return beanList.get(i);
    }
    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SojourListViewHolder sojourListViewHolder;
        if(view==null){
            sojourListViewHolder=new SojourListViewHolder();
            // Inflated without a parent, so the list gives the row default layout parameters.
            view= LayoutInflater.from(activity).inflate(R.layout.it_sojourlist,null);
            sojourListViewHolder.layout= (LinearLayout) view.findViewById(R.id.it_llsojourtype);
            sojourListViewHolder.typeView= (TextView) view.findViewById(R.id.it_tvsojourtype);
            sojourListViewHolder.backImage= (BGAImageView) view.findViewById(R.id.it_biv_sojourback);
            sojourListViewHolder.textView= (TextView) view.findViewById(R.id.it_tvsojourtext);
            view.setTag(sojourListViewHolder);
        }else {
            sojourListViewHolder= (SojourListViewHolder) view.getTag();
        }
        // Set on every row, hidden or not, because any recycled view may later be bound to
        // position 0.
        sojourListViewHolder.typeView.setText(type);
        Log.e("type",type);
        //只在第一项显示类型标题
        if(i==0){
            sojourListViewHolder.layout.setVisibility(View.VISIBLE);
        }else {
            // Needed at every other position, because a view once bound to position 0 would
            // otherwise keep its title when reused further down.
            sojourListViewHolder.layout.setVisibility(View.GONE);
        }
        // An empty cover path falls back to lvju_nav_bg, and a null path goes to load. Both
        // branches load, so reused rows are always repainted.
        if("".equals(beanList.get(i).getCoverPath())){
            Glide.with(activity).load(R.drawable.lvju_nav_bg).into(sojourListViewHolder.backImage);
        }else {
            Glide.with(activity).load(beanList.get(i).getCoverPath()).into(sojourListViewHolder.backImage);
        }
        sojourListViewHolder.textView.setText(beanList.get(i).getTourName());
        return view;
    }
    private class SojourListViewHolder{
        public LinearLayout layout;
        public TextView typeView;
        public BGAImageView backImage;
        public TextView textView;
    }
}
