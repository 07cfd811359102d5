/*
 * Binds club summaries to it_clubtypelist rows that show a cover, the club name and a joined
 * count, reusing rows through a holder kept in each row's tag. Covers load with Glide from the
 * bean's path, or from the ic_clubzhanwei drawable when that path is an empty string.
 */
package com.obnenix.wy.bulaoguanjia.adapters.club;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.entity.club.ClubListBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * des:这是社团适配器
 */
public class ClubTypeListAdapter extends BaseAdapter {


    /**
     * Serves as the inflater context and the Glide request scope.
     */
    private FragmentActivity activity;
    private List<ClubListBean.ResultValueBean.ValuesBean> valueslist;

    /**
     * 集合数据传过来
     *
     * @param activity
     * @param list
     */
    public ClubTypeListAdapter(FragmentActivity activity, List<ClubListBean.ResultValueBean.ValuesBean> list) {
        this.activity = activity;
        valueslist = list;
    }

    @Override
    public int getCount() {
        return valueslist.size();
    }

    @Override
    public Object getItem(int position) {
        return valueslist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, whatever its position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a new row is inflated and searched for its views; a recycled row reuses the cached
        // holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.it_clubtypelist, null);
            viewHolder.clubimageView = (ImageView) convertView.findViewById(R.id.it_clubtypeimage);
            viewHolder.clubname = (TextView) convertView.findViewById(R.id.it_tvclubname);
            viewHolder.joinnum = (TextView) convertView.findViewById(R.id.it_tvjoinnum);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The check is for an exact empty string; both branches start a load, so the image a
        // recycled row showed before is replaced.
        if ("".equals(valueslist.get(position).getCoverPath())) {
            Glide.with(activity).load(R.drawable.ic_clubzhanwei).into(viewHolder.clubimageView);
        } else {
            Glide.with(activity).load(valueslist.get(position).getCoverPath()).into(viewHolder.clubimageView);
        }
        //设置社团名称
        viewHolder.clubname.setText(valueslist.get(position).getGroupName());
        //设置社团人数
        viewHolder.joinnum.setText(valueslist.get(position).getNowCount() + "人已加入");
        return convertView;
    }

    /**
     * Caches the three child views of one row.
     */
    public class ViewHolder {
        public ImageView clubimageView;
        public TextView clubname;
        public TextView joinnum;
    }
}
