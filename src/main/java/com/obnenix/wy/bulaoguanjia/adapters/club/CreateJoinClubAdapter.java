/*
 * Binds the user's created or joined clubs, given as MyCreateJoinBean values, to the shared
 * it_shetuan row, reusing rows through a holder kept in each row's tag. Each bind loads the cover
 * with Glide and uses the ic_clubzhanwei drawable when the path is an empty string. It then fills
 * the name, member count, type name and introduction. An OnButtonClick callback can be registered
 * through setOnButtonClick.
 */
package com.obnenix.wy.bulaoguanjia.adapters.club;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.entity.club.MyCreateJoinBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class CreateJoinClubAdapter extends BaseAdapter {


    /**
     * Serves as the inflater context and the Glide request scope.
     */
    private FragmentActivity activity;
    /**
     * Kept by reference; getCount and getView read it directly, so edits the caller makes to it
     * show on the next bind.
     */
    private List<MyCreateJoinBean.ResultValueBean.ValuesBean> beanList;

    public CreateJoinClubAdapter(FragmentActivity activity, List<MyCreateJoinBean.ResultValueBean.ValuesBean> beanList) {
        this.activity = activity;
        this.beanList = beanList;
    }

    private OnButtonClick onButtonClick;

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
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
        CreateJoinItemHolder createJoinItemHolder;
        // New rows inflate and cache their views; recycled rows get the holder back from the tag.
        if (convertView == null) {
            createJoinItemHolder = new CreateJoinItemHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.it_shetuan, null);
            //封面
            createJoinItemHolder.coverImage = (BGAImageView) convertView.findViewById(R.id.it_cj_header);
            //社团名称
            createJoinItemHolder.nameText = (TextView) convertView.findViewById(R.id.it_cjname);
            //类型
            createJoinItemHolder.typeText = (TextView) convertView.findViewById(R.id.tv_cjtype);
            //人数
            createJoinItemHolder.sizeText = (TextView) convertView.findViewById(R.id.tv_cjsize);
            //简介
            createJoinItemHolder.introduceText = (TextView) convertView.findViewById(R.id.tv_cjcontext);
            convertView.setTag(createJoinItemHolder);
        } else {
            createJoinItemHolder = (CreateJoinItemHolder) convertView.getTag();
        }
        // Only an exact empty string selects the placeholder; both branches load something, so no
        // recycled row keeps an old cover.
        if ("".equals(beanList.get(position).getCoverPath())) {
            Glide.with(activity).load(R.drawable.ic_clubzhanwei).into(createJoinItemHolder.coverImage);
        } else {
            Glide.with(activity).load(beanList.get(position).getCoverPath()).into(createJoinItemHolder.coverImage);
        }
        createJoinItemHolder.nameText.setText(beanList.get(position).getGroupName());
        // Appends the unit 人 to the count, so 30 becomes "30人".
        createJoinItemHolder.sizeText.setText(beanList.get(position).getNowCount() + "人");
        createJoinItemHolder.typeText.setText(beanList.get(position).getGroupTypeName());
        createJoinItemHolder.introduceText.setText(beanList.get(position).getIntroduce());
        return convertView;
    }

    private class CreateJoinItemHolder {
        public BGAImageView coverImage;
        public TextView nameText;
        public TextView typeText;
        public TextView introduceText;
        public TextView sizeText;

    }

    /**
     * Callback that takes a row position.
     */
    public interface OnButtonClick {
        void onClick(int position);

    }
}
