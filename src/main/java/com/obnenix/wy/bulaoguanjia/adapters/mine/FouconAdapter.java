/*
 * Binds followed users to rows of the it_foucon layout: header image, customer name, signature and
 * a follow icon. getView takes a holder from the view tag, loads images with Glide, and picks the
 * icon from isShow and fansToFollow. Clicks on the icon and on the header pass the row position to
 * the OnGuanZhuClick and OnHeaderClick listeners. Those listeners must be set before any click,
 * since onClick calls them directly.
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
import com.obnenix.wy.bulaoguanjia.activitys.mine.FocusonActivity;
import com.obnenix.wy.bulaoguanjia.entity.mine.FocusonBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class FouconAdapter extends BaseAdapter {
    private final FocusonActivity focusonActivity;
    /**
     * Final reference to the caller's list; getCount, getItem and getView read it on every call,
     * so changes to it show after the list refreshes.
     */
    private final List<FocusonBean.ResultValueBean.CustomerFansMobilesBean> beanList;
    private OnHeaderClick onHeaderClick;
    private OnGuanZhuClick onGuanZhuClick;


    public void setOnGuanZhuClick(OnGuanZhuClick onGuanZhuClick) {
        this.onGuanZhuClick = onGuanZhuClick;
    }

    public void setOnHeaderClick(OnHeaderClick onHeaderClick) {
        this.onHeaderClick = onHeaderClick;
    }

    public FouconAdapter(FocusonActivity focusonActivity, List<FocusonBean.ResultValueBean.CustomerFansMobilesBean> beanList) {
        this.focusonActivity = focusonActivity;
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
        // The row id is the position itself.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FouconHolder fouconHolder;
        if (convertView == null) {
            fouconHolder = new FouconHolder();
            convertView = LayoutInflater.from(focusonActivity).inflate(R.layout.it_foucon, null);
            fouconHolder.header = convertView.findViewById(R.id.it_fouconheader);
            fouconHolder.name = convertView.findViewById(R.id.it_fouconname);
            fouconHolder.signature = convertView.findViewById(R.id.it_fouconcout);
            fouconHolder.guanzhuIcon = convertView.findViewById(R.id.it_isguanzhu);
            convertView.setTag(fouconHolder);
        } else {
            fouconHolder = (FouconHolder) convertView.getTag();
        }
        // Only an exact empty string gets the default header. A null path goes to load.
        if ("".equals(beanList.get(position).getCustomerPhoto())) {
            Glide.with(focusonActivity).load(R.drawable.ic_loginheader).into(fouconHolder.header);
        } else {
            Glide.with(focusonActivity).load(beanList.get(position).getCustomerPhoto()).into(fouconHolder.header);

        }

        fouconHolder.name.setText(beanList.get(position).getCustomerName());
        fouconHolder.signature.setText(beanList.get(position).getPersonSignature());

        String isShow = beanList.get(position).getIsShow();
        // The icon changes only when isShow is "1" or "0"; for any other value, including null,
        // the view keeps the icon it already had.
        if ("1".equals(isShow) || "0".equals(isShow)) {

            // fansToFollow -1 shows fans_btn_yiguanzhu, 0 or more shows fans_btn_huguan, and
            // anything below -1 changes nothing. For example, "3" gives huguan. Text that is not a
            // number makes parseInt throw NumberFormatException.
            if (Integer.parseInt(beanList.get(position).getFansToFollow()) == -1) {
                Glide.with(focusonActivity).load(R.drawable.fans_btn_yiguanzhu).into(fouconHolder.guanzhuIcon);

            } else if (Integer.parseInt(beanList.get(position).getFansToFollow()) > -1) {

                Glide.with(focusonActivity).load(R.drawable.fans_btn_huguan).into(fouconHolder.guanzhuIcon);
            }
        }
        // Set again on every bind so the click reports the current position; unlike FansAdapter,
        // only the position is passed, with no follow state.
        fouconHolder.guanzhuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGuanZhuClick.onguanClick(position);

            }
        });
        fouconHolder.header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHeaderClick.onheaderclick(position);
            }
        });
        return convertView;
    }

    private class FouconHolder {
        public BGAImageView header;
        public TextView name;
        public TextView signature;
        public ImageView guanzhuIcon;
    }

    /**
     * FansAdapter also uses this type for its header clicks.
     */
    public interface OnHeaderClick{
        void onheaderclick(int position);
    }
    public interface OnGuanZhuClick {
        void onguanClick(int position);
    }
}
