/*
 * Backs a ListView of club membership applications, one row per entry in the supplied list. Rows
 * are reused through a ViewHolder kept in each row's tag. Each bind fills in the name, the request
 * text and the avatar, then uses the audit state to choose between the agree/refuse buttons and a
 * finished-status label. Taps on those buttons report the row position through the two listener
 * interfaces. The caller sets the listeners and resolves the index against its own list.
 */
package com.obnenix.wy.bulaoguanjia.adapters.club;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.entity.club.GroupmemberListBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class EditmeberlietAdapter extends BaseAdapter {
    /**
     * Held by reference, so every adapter method reads the caller's current list contents.
     */
    private List<GroupmemberListBean.ResultValueBean.GroupMemberMobilsBean> shenhelist;
    /**
     * Used to inflate row layouts and as the Glide context.
     */
    private Context context;
    /**
     * Expected to be set before an agree button is tapped, since the click handler calls it
     * without a check.
     */
    private OnAgreeClick onAgreeClick;

    public void setOnAgreeClick(OnAgreeClick listener) {
        this.onAgreeClick = listener;
    }

    /**
     * Expected to be set before a refuse button is tapped, since the click handler calls it
     * without a check.
     */
    private OnDisAgreeClick onDisAgreeClick;

    public void setOnDisAgreeClick(OnDisAgreeClick listener) {
        this.onDisAgreeClick = listener;
    }

    public EditmeberlietAdapter(Context context, List<GroupmemberListBean.ResultValueBean.GroupMemberMobilsBean> shenhelist) {
        this.context = context;
        this.shenhelist = shenhelist;
    }

    @Override
    public int getCount() {
        return shenhelist.size();
    }

    @Override
    public Object getItem(int i) {
        return shenhelist.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // The layout is inflated and views are looked up only for a new row. Reused rows take
        // their holder from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.it_clubauditing, null);
            viewHolder.imageheader = (BGAImageView) convertView.findViewById(R.id.itshenhe_header);
            viewHolder.shname = (TextView) convertView.findViewById(R.id.it_shenname);
            viewHolder.shagree = (TextView) convertView.findViewById(R.id.it_tvagree);
            viewHolder.shdisagree = (TextView) convertView.findViewById(R.id.it_tvjujue);
            viewHolder.shcont = (TextView) convertView.findViewById(R.id.it_tvshenhe_cont);
            viewHolder.shalreadly = (TextView) convertView.findViewById(R.id.it_alreadly);
            viewHolder.shxsyc = (LinearLayout) convertView.findViewById(R.id.ll_agereeordisagree);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.shname.setText(shenhelist.get(i).getCustomerName());
        // An empty explanation shows a fixed default request to join the club. Any other value,
        // including null, is passed to setText as is.
        if ("".equals(shenhelist.get(i).getAuditExplain())) {
            viewHolder.shcont.setText("我想加入你们的社团，让我加入吧！");
        } else {
            viewHolder.shcont.setText(shenhelist.get(i).getAuditExplain());
        }
        //0:待审核；1:已接受；2:已拒绝
        int auditState = Integer.parseInt(shenhelist.get(i).getAuditState());
        // 0 shows the agree/refuse bar and hides the label. 1 and 2 hide the bar and show the
        // label with its own text and color. Other values leave the recycled row's visibility as
        // it was.
        if (auditState == 0) {
            viewHolder.shxsyc.setVisibility(View.VISIBLE);
            viewHolder.shalreadly.setVisibility(View.GONE);
        } else if (auditState == 1) {
            viewHolder.shxsyc.setVisibility(View.GONE);
            viewHolder.shalreadly.setVisibility(View.VISIBLE);
            viewHolder.shalreadly.setText("已接受");
            viewHolder.shalreadly.setTextColor(convertView.getResources().getColor(R.color.textviewcolor2));
        } else if (auditState == 2) {
            viewHolder.shxsyc.setVisibility(View.GONE);
            viewHolder.shalreadly.setVisibility(View.VISIBLE);
            viewHolder.shalreadly.setText("已拒绝");
            viewHolder.shalreadly.setTextColor(convertView.getResources().getColor(R.color.hong));
        }
        // An empty photo string loads the colorHui color resource into the avatar instead of an
        // image URL.
        if ("".equals(shenhelist.get(i).getCustomerPhoto())) {
            Glide.with(context).load(R.color.colorHui).into(viewHolder.imageheader);
        } else {
            Glide.with(context).load(shenhelist.get(i).getCustomerPhoto()).into(viewHolder.imageheader);
        }
        // The listeners are recreated on every bind so that each one captures the position now
        // shown in this possibly recycled row.
        viewHolder.shagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAgreeClick.onAgreeClick(i);
            }
        });
        viewHolder.shdisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDisAgreeClick.onDisAgreeClick(i);
            }
        });
        return convertView;
    }

    /**
     * Holds the row's child views so they are looked up once per inflated row.
     */
    public class ViewHolder {
        public BGAImageView imageheader;
        public TextView shname;
        public TextView shagree;
        public TextView shdisagree;
        public TextView shcont;
        public TextView shalreadly;
        public LinearLayout shxsyc;
    }

    /**
     * Gets the position of the row whose agree button was tapped.
     */
    public interface OnAgreeClick {
        void onAgreeClick(int i);
    }

    /**
     * Gets the position of the row whose refuse button was tapped.
     */
    public interface OnDisAgreeClick {
        void onDisAgreeClick(int i);
    }
}
