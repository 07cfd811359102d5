/*
 * Backs a ListView of people asking to join an activity, one row per entry in the supplied list.
 * getView reuses rows through a ViewHolder stored in each row's tag, then fills in the avatar,
 * name and request text. The audit state decides whether the row shows the agree/refuse buttons or
 * a finished-status label. Button taps are passed back as the row position through the two
 * listener interfaces, so the activity that sets them maps the index back into its own list.
 */
package com.obnenix.wy.bulaoguanjia.adapters.club;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.home.club.ActiveAuditeActivity;
import com.obnenix.wy.bulaoguanjia.entity.club.ActiceNumberBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class EditAcitvelietAdapter extends BaseAdapter {
    /**
     * Kept by reference, so getCount, getItem and getView read whatever the caller's list holds at
     * the time they run.
     */
    private List<ActiceNumberBean.ResultValueBean.GroupActivityMemberMobilsBean> beanList;
    /**
     * Serves as the Context for inflating rows and for Glide image loads.
     */
    private ActiveAuditeActivity activeAuditeActivity;
    /**
     * Should be set before any agree button is tapped, because the click handler calls it
     * directly.
     */
    private OnAgreeClick onAgreeClick;

    public void setOnAgreeClick(OnAgreeClick listener) {
        this.onAgreeClick = listener;
    }

    /**
     * Should be set before any refuse button is tapped, for the same reason as onAgreeClick.
     */
    private OnDisAgreeClick onDisAgreeClick;

    public void setOnDisAgreeClick(OnDisAgreeClick listener) {
        this.onDisAgreeClick = listener;
    }

    public EditAcitvelietAdapter(ActiveAuditeActivity activeAuditeActivity, List<ActiceNumberBean.ResultValueBean.GroupActivityMemberMobilsBean> beanList) {
        this.activeAuditeActivity = activeAuditeActivity;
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
        // The id is just the position, so it changes whenever items are inserted or removed.
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Rows are inflated and their child views looked up only once; a recycled row gets its
        // holder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(activeAuditeActivity).inflate(R.layout.it_clubauditing, null);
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
        // An empty photo string shows the default header drawable. A null photo goes to the else
        // branch, because "".equals(null) is false.
        if ("".equals(beanList.get(i).getCustomerPhoto())) {
            Glide.with(activeAuditeActivity).load(R.drawable.ic_loginheader).into(viewHolder.imageheader);
        } else {
            Glide.with(activeAuditeActivity).load(beanList.get(i).getCustomerPhoto()).into(viewHolder.imageheader);
        }
        viewHolder.shname.setText(beanList.get(i).getCustomerName());
        // An empty explanation is replaced by a fixed default join message.
        if ("".equals(beanList.get(i).getAuditExplain())) {
            viewHolder.shcont.setText("我想加入你们的活动，让我加入吧！");
        } else {
            viewHolder.shcont.setText(beanList.get(i).getAuditExplain());
        }
        //0:待审核；1:已接受；2:已拒绝
        int auditState = Integer.parseInt(beanList.get(i).getAuditState());
        // State 0 shows the button bar and hides the label. States 1 and 2 do the reverse and set
        // the label's text and color. Any other value changes no visibility, so the row keeps
        // whatever the recycled view last showed.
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
        // Both click listeners are rebuilt on every bind so that the captured final position
        // matches the current row even after the view is recycled.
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
     * Caches the child views of one row so getView avoids calling findViewById again on reuse.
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
     * Receives the position of the row whose agree button was tapped.
     */
    public interface OnAgreeClick {
        void onAgreeClick(int i);
    }

    /**
     * Receives the position of the row whose refuse button was tapped.
     */
    public interface OnDisAgreeClick {
        void onDisAgreeClick(int i);
    }
}
