/*
 * Backs a ListView of users who liked a post, each row showing an avatar and a name from the bean
 * at its position. getView reuses a recycled row through the ViewHolder stored in its tag. Taps on
 * the avatar are reported by position through OnButtonClick, which must be set before a tap.
 */
package com.obnenix.wy.bulaoguanjia.adapters.blgroup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.blgroup.ZanListActivity;
import com.obnenix.wy.bulaoguanjia.entity.blgroup.ZanListBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class ZanListAdapter extends BaseAdapter {

    private List<ZanListBean.ResultValueBean.PraiseMobilesBean> beanList;
    private ZanListActivity zanListActivity;
    private OnButtonClick onButtonClick;

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    public ZanListAdapter(ZanListActivity zanListActivity, List<ZanListBean.ResultValueBean.PraiseMobilesBean> beanList) {
        this.zanListActivity = zanListActivity;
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
        // The row index doubles as the item id, so an id follows the position, not the user, when
        // the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ZanListAdapter.ViewHolder holder = null;
        // A new row is inflated only when there is no view to recycle. Its holder is kept in the
        // tag so later binds skip the findViewById lookups.
        if (convertView == null) {
            holder = new ZanListAdapter.ViewHolder();
            convertView = LayoutInflater.from(zanListActivity).inflate(R.layout.it_zanlist, null);
            holder.headerImage = (ImageView) convertView.findViewById(R.id.it_zanheader);
            holder.nameText=(TextView)convertView.findViewById(R.id.it_zanname);

            convertView.setTag(holder);
        } else {
            holder = (ZanListAdapter.ViewHolder) convertView.getTag();

        }

        // An empty photo path shows the bundled default avatar. Otherwise Glide loads the path.
        if ("".equals(beanList.get(position).getCustomerPhoto())) {
            Glide.with(zanListActivity).load(R.drawable.ic_loginheader).into(holder.headerImage);
        } else {
            Glide.with(zanListActivity).load(beanList.get(position).getCustomerPhoto()).into(holder.headerImage);
        }
        holder.nameText.setText(beanList.get(position).getCustomerName());
        // The new listener replaces the one from the row's earlier position, so a recycled row
        // reports its current index.
        holder.headerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick.onClick(position);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        public ImageView headerImage;
        public TextView nameText;
    }
    public interface OnButtonClick{
        void onClick(int position);
    }
}
