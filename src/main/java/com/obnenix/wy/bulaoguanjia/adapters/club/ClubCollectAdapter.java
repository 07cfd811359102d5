/*
 * Binds collected-club records to rows of the shared it_shetuan layout, the same row layout that
 * the created/joined club list uses. getView reuses a recycled row through the holder kept in its
 * tag. It loads the cover with Glide and falls back to the ic_clubzhanwei drawable when the cover
 * path is an empty string. It then fills the name, class name, introduction and member count. The
 * list is only read and is kept by reference.
 */
package com.obnenix.wy.bulaoguanjia.adapters.club;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.ClubCollectActivity;
import com.obnenix.wy.bulaoguanjia.entity.sojour.SojourCollectBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class ClubCollectAdapter extends BaseAdapter {


    /**
     * Serves as the inflater context and as the Glide request scope for every row.
     */
    private final ClubCollectActivity clubCollectActivity;
    private final List<SojourCollectBean.ResultValueBean.CustomerCollectionMobilesBean> beanList;

    public ClubCollectAdapter(ClubCollectActivity clubCollectActivity, List<SojourCollectBean.ResultValueBean.CustomerCollectionMobilesBean> beanList) {

        this.clubCollectActivity = clubCollectActivity;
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
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CollectItemHolder collectItemHolder;
        // Child views are inflated and cached only for a new row; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            collectItemHolder = new CollectItemHolder();
            convertView = LayoutInflater.from(clubCollectActivity).inflate(R.layout.it_shetuan, null);
            //封面
            collectItemHolder.coverImage = (BGAImageView) convertView.findViewById(R.id.it_cj_header);
            //社团名称
            collectItemHolder.nameText = (TextView) convertView.findViewById(R.id.it_cjname);
            //类型
            collectItemHolder.typeText = (TextView) convertView.findViewById(R.id.tv_cjtype);
            //人数
            collectItemHolder.sizeText = (TextView) convertView.findViewById(R.id.tv_cjsize);
            //简介
            collectItemHolder.introduceText = (TextView) convertView.findViewById(R.id.tv_cjcontext);
            convertView.setTag(collectItemHolder);
        } else {
            collectItemHolder = (CollectItemHolder) convertView.getTag();
        }
        // Only an exact empty string selects the placeholder; a load runs in both branches, so a
        // recycled row never keeps the cover of the previous item.
        if ("".equals(beanList.get(position).getRelationCoverPath())) {
            Glide.with(clubCollectActivity).load(R.drawable.ic_clubzhanwei).into(collectItemHolder.coverImage);
        } else {
            Glide.with(clubCollectActivity).load(beanList.get(position).getRelationCoverPath()).into(collectItemHolder.coverImage);
        }
        collectItemHolder.nameText.setText(beanList.get(position).getRelationValue());
        collectItemHolder.typeText.setText(beanList.get(position).getRelationClassName());
        collectItemHolder.introduceText.setText(beanList.get(position).getRelationIntroduce());
        // Appends the unit 人 to the count, so 12 becomes "12人".
        collectItemHolder.sizeText.setText(beanList.get(position).getRelationNum() + "人");
        return convertView;
    }

    /**
     * Holds the five child views that are found once for each inflated row.
     */
    private class CollectItemHolder {
        public BGAImageView coverImage;
        public TextView nameText;
        public TextView typeText;
        public TextView introduceText;
        public TextView sizeText;
    }
}
