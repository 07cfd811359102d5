/*
 * Drives the read-only collection list. Every row reuses the management screen's row layout with
 * the checkbox hidden, and shows each entry's cover, relation value and class name. The adapter
 * reads straight from the list it was given, uses the position as the item id and keeps no state
 * of its own.
 */
package com.obnenix.wy.bulaoguanjia.adapters.sojour;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.sojour.SojourCollectionActivity;
import com.obnenix.wy.bulaoguanjia.entity.sojour.SojourCollectBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class SojourCollectAdapter extends BaseAdapter{
    private SojourCollectionActivity sojourCollectionActivity;
    private List<SojourCollectBean.ResultValueBean.CustomerCollectionMobilesBean>beanList;

    public SojourCollectAdapter(SojourCollectionActivity sojourCollectionActivity, List<SojourCollectBean.ResultValueBean.CustomerCollectionMobilesBean>beanList) {
        this.sojourCollectionActivity = sojourCollectionActivity;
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
        SojourCollectViewHolder sojourCollectViewHolder;
        // A holder is created only for a fresh row; a recycled row carries its holder in its tag,
        // so the view lookups run once per row view. Reused views keep their old state, so
        // everything below, including the hidden checkbox, is set again on every bind.
        if(view==null){
            sojourCollectViewHolder=new SojourCollectViewHolder();
            view=LayoutInflater.from(sojourCollectionActivity).inflate(R.layout.it_sojourcollect,null);
            sojourCollectViewHolder.checkBox= (CheckBox) view.findViewById(R.id.cb_socollecet);
            sojourCollectViewHolder.coverImage= (ImageView) view.findViewById(R.id.it_collectimage);
            sojourCollectViewHolder.nameView= (TextView) view.findViewById(R.id.it_collectname);
            sojourCollectViewHolder.typeView= (TextView) view.findViewById(R.id.it_collecttype);
            view.setTag(sojourCollectViewHolder);
        }else {
             sojourCollectViewHolder= (SojourCollectViewHolder) view.getTag();
        }
        //隐藏ChecBox
    sojourCollectViewHolder.checkBox. setVisibility(View.GONE);
        sojourCollectViewHolder.nameView.setText(beanList.get(i).getRelationValue());
        Log.e("lll",beanList.get(i).getRelationValue());
        sojourCollectViewHolder.typeView.setText(beanList.get(i).getRelationClassName());
        Log.e("llll",beanList.get(i).getRelationClassName());
        // Only an exact empty string gets the colorHui resource. A null path is not equal to "",
        // so it goes to the else branch as the load model.
        if("".equals(beanList.get(i).getRelationCoverPath())){
            Glide.with(sojourCollectionActivity).load(R.color.colorHui).into(sojourCollectViewHolder.coverImage);
        }else {
            // Both branches start a load into the same view, so a recycled row's previous image is
            // always replaced.
            Glide.with(sojourCollectionActivity).load(beanList.get(i).getRelationCoverPath()).into(sojourCollectViewHolder.coverImage);
        }
        return view;
    }
    private class SojourCollectViewHolder{
        public ImageView coverImage;
        public TextView nameView;
        public TextView typeView;
        public CheckBox checkBox;

    }
}
