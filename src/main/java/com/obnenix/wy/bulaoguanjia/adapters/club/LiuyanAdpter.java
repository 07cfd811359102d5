/*
 * Binds each 留言 record from a caller-owned list to a row showing the poster's photo, name, time,
 * content, praise and comment counts, plus a delete icon on the poster's own entries only. getView
 * reuses rows through a holder stored in the view tag. On every bind it reads two SharedPrefsUtil
 * values: the current user's id, which decides delete visibility, and a font-size level, which
 * picks text sizes. Taps on the praise area, comment area, delete icon and photo go to listeners
 * the host registers through the four setters, and each gets the row position so the host can find
 * the record in the same list it passed in.
 */
package com.obnenix.wy.bulaoguanjia.adapters.club;

import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.adapters.blgroup.DynaicAdapter;
import com.obnenix.wy.bulaoguanjia.entity.blgroup.PingLunListBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 留言列表适配器
 */

public class LiuyanAdpter extends BaseAdapter{

    private final FragmentActivity activity;
    /**
     * The list is held by reference and read live by getCount and getView, so the host refreshes
     * the rows by changing this same list and calling notifyDataSetChanged.
     */
    private final List<PingLunListBean.ResultValueBean.CommentMobilesBean> beanList;
    /**
     * These listener fields take DynaicAdapter's callback types and stay null until the matching
     * setter runs; the click handlers call them without a null check, so each must be set before
     * its view can be tapped.
     */
    private DynaicAdapter.OnZhanClick OnZhanClick;
    private DynaicAdapter.OnPingLunClick OnPingLunClick;
    private DynaicAdapter.OnDeleteClick OnDeleteClick;
    private DynaicAdapter.OnHeader OnHeader;

    public void setOnZhanClick(DynaicAdapter.OnZhanClick onZhanClick) {
        OnZhanClick = onZhanClick;
    }

    public void setOnPingLunClick(DynaicAdapter.OnPingLunClick onPingLunClick) {
        OnPingLunClick = onPingLunClick;
    }

    public void setOnDeleteClick(DynaicAdapter.OnDeleteClick onDeleteClick) {
        OnDeleteClick = onDeleteClick;
    }

    public void setOnHeader(DynaicAdapter.OnHeader onHeader) {
        OnHeader = onHeader;
    }

    public LiuyanAdpter(FragmentActivity activity, List<PingLunListBean.ResultValueBean.CommentMobilesBean> beanList) {
        this.activity = activity;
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
        // The row index doubles as the id, so ids shift whenever items are inserted or removed
        // before a row.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LiuyanHolder holder;
        // A new row is inflated and its children are looked up once, then cached in the tag;
        // recycled rows skip every findViewById call.
        if (convertView == null) {
            holder = new LiuyanHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.it_dynaictext,null);
            holder.image= (ImageView) convertView.findViewById(R.id.it_dyiamge);
            holder.nameText= (TextView) convertView.findViewById(R.id.it_dywangming);
            holder.dateText= (TextView) convertView.findViewById(R.id.it_dytvriqi);
            holder.timeText= (TextView) convertView.findViewById(R.id.it_dytvshijian);
            holder.signatureText= (TextView) convertView.findViewById(R.id.it_dytvqianming);
            holder.zanIcon= (ImageView) convertView.findViewById(R.id.itiv_dyzan);
            holder.zanCount= (TextView) convertView.findViewById(R.id.ittv_dyzancount);
            holder.commentIcon= (ImageView) convertView.findViewById(R.id.itiv_dypinglun);
            holder.commentCount= (TextView) convertView.findViewById(R.id.ittv_dypingluncont);
            holder.deleteIcon= (ImageView) convertView.findViewById(R.id.itiv_dydelete);
            holder.moreIcon= (ImageView) convertView.findViewById(R.id.iv_dymore);
            holder.zanLayout= (LinearLayout) convertView.findViewById(R.id.it_dyllzan);
            holder.commentLayout= (LinearLayout) convertView.findViewById(R.id.it_dyllpinglun);
            convertView.setTag(holder);
        }else {
            holder = (LiuyanHolder) convertView.getTag();
        }
        // Only an exactly empty photo string falls back to the bundled default header; any other
        // value is handed to Glide as the image source.
        if ("".equals(beanList.get(position).getCustomerPhoto())){
            Glide.with(activity).load(R.drawable.ic_loginheader).into(holder.image);
        }else {
            Glide.with(activity).load(beanList.get(position).getCustomerPhoto()).into(holder.image);
        }
        holder.nameText.setText(beanList.get(position).getCustomerName());
        holder.dateText.setText(beanList.get(position).getCreateTime());
        holder.signatureText.setText(beanList.get(position).getContent());
        holder.zanCount.setText(beanList.get(position).getPraiseNum());
        holder.commentCount.setText(beanList.get(position).getCommentNum());
        String isPraiseStatus = beanList.get(position).getIsPraiseStatus();
        // Status "1" loads the clicked praise icon and "-1" the unclicked one; any other value
        // loads nothing, so a recycled row keeps the icon it last showed.
        if ("1".equals(isPraiseStatus)){
            Glide.with(activity).load(R.drawable.ic_zanclick).into(holder.zanIcon);
        }else if ("-1".equals(isPraiseStatus)){
            Glide.with(activity).load(R.drawable.ic_zannoclick).into(holder.zanIcon);
        }
        //点赞
        holder.zanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The praise status is read from the list at tap time rather than captured at
                // bind, so the host receives whatever the bean holds when the tap happens.
                OnZhanClick.onZanClick(position,beanList.get(position).getIsPraiseStatus());
            }
        });
        //评论
        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnPingLunClick.onPinglunClick(position);
            }
        });
        //删除
        String ISJIGUANGUSERNAME = SharedPrefsUtil.getValue(activity, "JIGUANGUSERNAME", "ISJIGUANGUSERNAME", "");
        // The creator id must be non-null because equals is called on it. Visibility is set in
        // both branches because a recycled row may still carry the previous row's state.
        if (beanList.get(position).getCreateCustomerId().equals(ISJIGUANGUSERNAME)){
            holder.deleteIcon.setVisibility(View.VISIBLE);
        }else {
            holder.deleteIcon.setVisibility(View.GONE);
        }
        // The listener is attached even when the icon is GONE, but a GONE view gets no taps, so
        // ondeleteClick can only fire on rows whose creator matches the stored id.
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnDeleteClick.ondeleteClick(position);
            }
        });
        // A tap on the photo reports only the position; the host looks up whose header it was.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnHeader.onheaderClick(position);
            }
        });
        // The more icon in the shared row layout is hidden in this list on every bind.
        holder.moreIcon.setVisibility(View.GONE);
        // Level 0, 1 or 2 gives name, date and content 15, 17 or 19 sp and both counts 14, 15 or
        // 15 sp. Any other value, including the 88 default when nothing is stored, changes
        // nothing, so the row keeps the layout sizes or those from its last bind.
        int aBoolean = SharedPrefsUtil.getValue(activity, "STARTPAGE", "WHISESIZE", 88);
        if (aBoolean==0){
            holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            holder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            holder.signatureText.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            holder.zanCount.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            holder.commentCount.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        }else  if (aBoolean==1){
            holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            holder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            holder.signatureText.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            holder.zanCount.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            holder.commentCount.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        }else if (aBoolean==2){
            holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
            holder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
            holder.signatureText.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
            holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
            holder.zanCount.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            holder.commentCount.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        }
        return convertView;
    }

    /**
     * Caches one row's child views so that each inflated row pays for its lookups only once.
     */
    private class LiuyanHolder{

        public ImageView image;
        public TextView nameText;
        public TextView dateText;
        public TextView timeText;
        public TextView signatureText;
        public ImageView zanIcon;
        public TextView zanCount;
        public ImageView commentIcon;
        public TextView commentCount;
        public LinearLayout zanLayout;
        public LinearLayout commentLayout;
        public ImageView deleteIcon;
        public ImageView moreIcon;
    }
    public interface  OnZhanClick{
        void onZanClick(int position,String isZan);
    }
    public interface OnPingLunClick {
        void onPinglunClick(int position);
    }
    public interface OnDeleteClick{
        void ondeleteClick(int position);
    }
    public interface OnHeader{
        void onheaderClick(int position);
    }
}
