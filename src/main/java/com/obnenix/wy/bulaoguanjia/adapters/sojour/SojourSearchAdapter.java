/*
 * Builds search result rows for tours, reusing the tour list's row layout to show a cover image
 * and the tour name. The title row in that layout is hidden on every bind, so results appear as a
 * flat list with no section header. The adapter holds no type string. Rows are recycled through a
 * view holder stored in each view's tag.
 */
package com.obnenix.wy.bulaoguanjia.adapters.sojour;

import android.support.v4.app.FragmentActivity;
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

public class SojourSearchAdapter extends BaseAdapter {
    private FragmentActivity activity;
    private List<SojourListBean.ResultValueBean.ReturnTournsBean>beanList;
    public SojourSearchAdapter(FragmentActivity activity, List<SojourListBean.ResultValueBean.ReturnTournsBean> beanList) {
        this.activity = activity;
        this.beanList = beanList;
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
        SojourSearchViewHolder sojourSearchViewHolder;
        if(view==null){
            sojourSearchViewHolder=new SojourSearchViewHolder();
            view= LayoutInflater.from(activity).inflate(R.layout.it_sojourlist,null);
            sojourSearchViewHolder.layout= (LinearLayout) view.findViewById(R.id.it_llsojourtype);
            sojourSearchViewHolder.typeView= (TextView) view.findViewById(R.id.it_tvsojourtype);
            sojourSearchViewHolder.backImage= (BGAImageView) view.findViewById(R.id.it_biv_sojourback);
            sojourSearchViewHolder.textView= (TextView) view.findViewById(R.id.it_tvsojourtext);
            view.setTag(sojourSearchViewHolder);
        }else {
            sojourSearchViewHolder= (SojourSearchViewHolder) view.getTag();
        }
        //隐藏
        sojourSearchViewHolder.layout.setVisibility(View.GONE);
        // The title row is hidden just above on every bind, so typeView is never filled here. An
        // exact empty path shows lvju_nav_bg; a null path is not equal to "", so it is passed to
        // Glide as the model.
        if("".equals(beanList.get(i).getCoverPath())){
            Glide.with(activity).load(R.drawable.lvju_nav_bg).into(sojourSearchViewHolder.backImage);
        }else {
            // Either branch loads into the view, so a recycled row never keeps an earlier result's
            // image.
            Glide.with(activity).load(beanList.get(i).getCoverPath()).into(sojourSearchViewHolder.backImage);
        }
        sojourSearchViewHolder.textView.setText(beanList.get(i).getTourName());
        return view;
    }
    private class SojourSearchViewHolder{
        public LinearLayout layout;
        public TextView typeView;
        public BGAImageView backImage;
        public TextView textView;
    }
}
