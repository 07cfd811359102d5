/*
 * Binds fan entries to rows of the it_foucon layout, each with a header image, the fan's name, a
 * signature and a follow icon. getView takes a holder from the view tag, loads images with Glide,
 * and picks the follow icon and a boolean from the numeric followToFans value. Clicks on the icon
 * and on the header pass the row position to listeners set through setOnGuanZhuClick and
 * setOnHeaderClick. Both listeners must be set before any click, because onClick calls them
 * directly.
 */
package com.obnenix.wy.bulaoguanjia.adapters.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.mine.FansActivity;
import com.obnenix.wy.bulaoguanjia.entity.mine.FocusonBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class FansAdapter extends BaseAdapter {
    private FansActivity fansActivity;
    private List<FocusonBean.ResultValueBean.CustomerFansMobilesBean> beanList;
    private OnGuanZhuClick onGuanZhuClick;
    /**
     * Follow state of the row bound most recently; getView writes it and copies it into rowGuanzhu
     * for that row's click.
     */
    private boolean isGuanzhu;
    /**
     * Uses the listener type declared by FouconAdapter, so one implementation can serve both
     * adapters.
     */
    private FouconAdapter.OnHeaderClick onHeaderClick;

    /**
     * Accepts FouconAdapter's header listener, not the OnHeaderClick declared at the end of this
     * class.
     */
    public void setOnHeaderClick(FouconAdapter.OnHeaderClick onHeaderClick) {
        this.onHeaderClick = onHeaderClick;
    }

    public FansAdapter(FansActivity fansActivity, List<FocusonBean.ResultValueBean.CustomerFansMobilesBean> beanList) {
        this.fansActivity = fansActivity;
        this.beanList = beanList;
    }

    public void setOnGuanZhuClick(OnGuanZhuClick onGuanZhuClick) {
        this.onGuanZhuClick = onGuanZhuClick;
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FansHolder fansHolder;
        if (convertView == null) {
            fansHolder = new FansHolder();
            convertView = LayoutInflater.from(fansActivity).inflate(R.layout.it_foucon, null);
            fansHolder.header = convertView.findViewById(R.id.it_fouconheader);
            fansHolder.name = convertView.findViewById(R.id.it_fouconname);
            fansHolder.signature = convertView.findViewById(R.id.it_fouconcout);
            fansHolder.guanzhuIcon = convertView.findViewById(R.id.it_isguanzhu);
            convertView.setTag(fansHolder);
        } else {
            fansHolder = (FansHolder) convertView.getTag();
        }
        // An empty photo path shows the default header drawable. A null path goes to load.
        if ("".equals(beanList.get(position).getCustomerPhoto())) {
            Glide.with(fansActivity).load(R.drawable.ic_loginheader).into(fansHolder.header);
        } else {
            Glide.with(fansActivity).load(beanList.get(position).getCustomerPhoto()).into(fansHolder.header);

        }

        // Shows getFansName, whereas FouconAdapter shows getCustomerName for the same bean type.
        fansHolder.name.setText(beanList.get(position).getFansName());
        fansHolder.signature.setText(beanList.get(position).getPersonSignature());


        String isShow = beanList.get(position).getIsShow();
        // followToFans is parsed as an int: -1 or 2 shows my_btn_guanzhu and gives false, while 0
        // or 1 shows fans_btn_huguan and gives true. For example, "2" parses to 2 and a later
        // click passes false. Text that is not a number makes parseInt throw
        // NumberFormatException. Any other number leaves the icon and isGuanzhu as they were.
        if (Integer.parseInt(beanList.get(position).getFollowToFans()) == -1
                || Integer.parseInt(beanList.get(position).getFollowToFans()) == 2) {
            Glide.with(fansActivity).load(R.drawable.my_btn_guanzhu).into(fansHolder.guanzhuIcon);
            isGuanzhu = false;
        } else if (Integer.parseInt(beanList.get(position).getFollowToFans()) == 0
                || Integer.parseInt(beanList.get(position).getFollowToFans()) == 1) {
            Glide.with(fansActivity).load(R.drawable.fans_btn_huguan).into(fansHolder.guanzhuIcon);
            isGuanzhu = true;
        }
        // the state of this row, not of the row bound last
        final boolean rowGuanzhu = isGuanzhu;

        // Both listeners are set again on every bind, so a recycled view reports its current
        // position rather than the one it was first built for.
        fansHolder.guanzhuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGuanZhuClick.onguanClick(position, rowGuanzhu);
            }
        });
        fansHolder.header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHeaderClick.onheaderclick(position);
            }
        });
        return convertView;
    }

    private class FansHolder {
        public BGAImageView header;
        public TextView name;
        public TextView signature;
        public ImageView guanzhuIcon;
    }

    public interface OnGuanZhuClick {
        void onguanClick(int position, boolean isGuanzhu);
    }
    public interface OnHeaderClick{
        void onheaderclick(int position);
    }

}
