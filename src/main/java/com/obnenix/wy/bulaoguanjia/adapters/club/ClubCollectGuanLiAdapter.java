/*
 * Shows collected clubs in the same it_shetuan row as the plain collect list, but with the check
 * box visible so entries can be picked. Check state lives outside the views, in a map from list
 * position to Boolean, because rows are recycled and a check box would otherwise carry over to
 * whatever item reuses it. initCheck sets every current position at once and getMap hands the live
 * map to the caller. Each bind restores the box from the map and records the user's changes back
 * into it.
 */
package com.obnenix.wy.bulaoguanjia.adapters.club;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.club.ClubCollectGuanLiActivity;
import com.obnenix.wy.bulaoguanjia.entity.sojour.SojourCollectBean;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClubCollectGuanLiAdapter extends BaseAdapter {


    private ClubCollectGuanLiActivity activity;
    private List<SojourCollectBean.ResultValueBean.CustomerCollectionMobilesBean> beanList;
    /**
     * Keys are list positions, not item identities; initCheck fills them, and getView adds any
     * that are missing.
     */
    private Map<Integer, Boolean> isCheck = new HashMap<>();

    public ClubCollectGuanLiAdapter(ClubCollectGuanLiActivity activity, List<SojourCollectBean.ResultValueBean.CustomerCollectionMobilesBean> beanList) {

        this.activity = activity;
        this.beanList = beanList;
        initCheck(false);
    }

    /**
     * Writes the given state for positions 0 to size-1, so true selects all and false clears all;
     * any key at or above the current size keeps its old value.
     */
    public void initCheck(boolean state) {

        for (int i = 0; i < beanList.size(); i++) {
            isCheck.put(i, state);
        }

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
    public View getView(final int position, View convertView, ViewGroup parent) {
        CollectManageItemHolder collectManageItemHolder;
        if (convertView == null) {
            collectManageItemHolder = new CollectManageItemHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.it_shetuan, null);
            collectManageItemHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cj_check);
            //封面
            collectManageItemHolder.headerImage = (BGAImageView) convertView.findViewById(R.id.it_cj_header);
            //社团名称
            collectManageItemHolder.nameText = (TextView) convertView.findViewById(R.id.it_cjname);
            //类型
            collectManageItemHolder.typeText = (TextView) convertView.findViewById(R.id.tv_cjtype);
            //人数
            collectManageItemHolder.sizeText = (TextView) convertView.findViewById(R.id.tv_cjsize);
            //简介
            collectManageItemHolder.introduceText = (TextView) convertView.findViewById(R.id.tv_cjcontext);
            convertView.setTag(collectManageItemHolder);
        } else {
            collectManageItemHolder = (CollectManageItemHolder) convertView.getTag();

        }
        collectManageItemHolder.checkBox.setVisibility(View.VISIBLE);
        Glide.with(activity).load(beanList.get(position).getRelationCoverPath()).into(collectManageItemHolder.headerImage);
        collectManageItemHolder.nameText.setText(beanList.get(position).getRelationValue());
        collectManageItemHolder.typeText.setText(beanList.get(position).getRelationClassName());
        collectManageItemHolder.introduceText.setText(beanList.get(position).getRelationIntroduce());
        collectManageItemHolder.sizeText.setText(beanList.get(position).getRelationNum() + "人");
        // The new listener is attached before setChecked, so when a row last used for, say,
        // position 2 is rebound to position 9, the state change is written to 9 and not to 2.
        collectManageItemHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheck.put(position, isChecked);
            }
        });
        //控制CB的显示
        if(isCheck.get(position) == null){
            // A position with no entry, for example one added after initCheck, is stored as
            // unchecked so that the unboxing in setChecked never gets null.
            isCheck.put(position, false);
        }
        collectManageItemHolder.checkBox.setChecked(isCheck.get(position));
        return convertView;
    }




    /**
     * Returns the map itself, not a copy, so the caller sees later toggles and its own edits
     * change what getView shows.
     */
    public Map<Integer, Boolean> getMap() {
        return isCheck;
    }

    /**
     * Only the list shrinks; the check map keeps its keys as they were.
     */
    public void removeData(int position) {
        beanList.remove(position);
    }


    /**
     * Caches the row's child views, including the check box.
     */
    private class CollectManageItemHolder {
        public BGAImageView headerImage;
        public TextView nameText;
        public TextView typeText;
        public TextView introduceText;
        public TextView sizeText;
        public CheckBox checkBox;
    }
}
