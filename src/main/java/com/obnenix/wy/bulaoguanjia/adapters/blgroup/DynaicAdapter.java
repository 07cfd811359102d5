/*
 * Renders a feed of posts from a list of CustomerDynamicMobilesBean in a RecyclerView, choosing a
 * row layout from each item's mode string. getItemViewType maps the mode to one of three type
 * constants, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * fills text and image rows with the author photo, name, time, content, praise and comment counts,
 * plus a photo grid for image rows. Taps on a row are forwarded to five listener interfaces that
 * the host sets, each given the position the row was bound at. Text sizes follow a stored size
 * preference read through SharedPrefsUtil on every bind, and the list is kept by reference, so the
 * host edits it and then calls notify methods such as addRresh.
 */
package com.obnenix.wy.bulaoguanjia.adapters.blgroup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.widget.BGAImageView;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.entity.blgroup.DynamicBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态的适配器
 */

public class DynaicAdapter extends RecyclerView.Adapter {

    /**
     * Returned by getItemViewType for mode "1"; onCreateViewHolder then inflates it_dynaictext
     * with a DynaicTextHolder.
     */
    public static final int TYPE_TEXT = 0;

    /**
     * Returned for mode "2" and also for any mode that is not "1", "2" or "3", so unknown modes
     * get the photo row layout.
     */
    public static final int TYPE_IMAGE = 1;

    /**
     * Returned for mode "3"; onCreateViewHolder inflates it_dynaicvideo for this and for any other
     * type not matched above.
     */
    public static final int TYPE_VIDEO = 2;

    /**
     * Used to inflate layouts, to start Glide loads and to read preferences; when an image row
     * binds it is also cast to the photo layout delegate.
     */
    private Context context;

    /**
     * Held by reference from the constructor, so items added or removed by the caller show up
     * here; every bind and type lookup indexes it by adapter position.
     */
    private List<DynamicBean.ResultValueBean.CustomerDynamicMobilesBean> mobilesBeanList;

    /**
     * Each listener field shares its interface's name and is called unguarded from the click
     * handlers set in onBindViewHolder, so the host sets it before rows can be tapped.
     */
    private OnZhanClick OnZhanClick;

    public void setOnZhanClick(OnZhanClick onZhanClick) {
        OnZhanClick = onZhanClick;
    }

    /**
     * Receives the tapped row's position and its isPraiseStatus as read when the tap happens;
     * onBindViewHolder shows the clicked icon for "1" and the unclicked icon for "-1".
     */
    public interface OnZhanClick{
        void onZanClick(int position,String isPraiseStatusZan);
    }


    /**
     * Called when the comment area of a text or image row is tapped.
     */
    private OnPingLunClick OnPingLunClick;

    public void setOnPingLunClick(OnPingLunClick onPingLunClick) {
        OnPingLunClick = onPingLunClick;
    }

    /**
     * Gets only the position; the host looks the item up in its own list.
     */
    public interface OnPingLunClick{
        void onPinglunClick(int position);
    }

    /**
     * Called from the delete icon, which onBindViewHolder shows only on rows posted by the stored
     * current user.
     */
    private OnDeleteClick OnDeleteClick;

    public void setOnDeleteClick(OnDeleteClick onDeleteClick) {
        OnDeleteClick = onDeleteClick;
    }

    public interface OnDeleteClick{
        void ondeleteClick(int position);
    }

    /**
     * Called when the author photo of a row is tapped.
     */
    private OnHeader OnHeader;

    public void setOnHeader(OnHeader onHeader) {
        OnHeader = onHeader;
    }

    public interface OnHeader{
        void onheaderClick(int position);
    }

    /**
     * Called when the more icon of a row is tapped.
     */
    private OnMoreClick OnMoreClick;

    public void setOnMoreClick(OnMoreClick onMoreClick) {
        OnMoreClick = onMoreClick;
    }

    public interface OnMoreClick{
        void ondmoreClick(int position);
    }

    /**
     * The list must be non-null, since getItemCount calls size on it directly.
     */
    public DynaicAdapter(Context context, List<DynamicBean.ResultValueBean.CustomerDynamicMobilesBean> mobilesBeanList) {
        this.context=context;
        this.mobilesBeanList=mobilesBeanList;
    }

    /**
     * Only viewType 0 and 1 are matched explicitly; any other value, including 2, builds a
     * DynaicVideoHolder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        if(viewType==TYPE_TEXT){
            View view= LayoutInflater.from(context).inflate(R.layout.it_dynaictext,parent,false);
            holder=new DynaicTextHolder(view);
        }else if(viewType==TYPE_IMAGE){
            View view= LayoutInflater.from(context).inflate(R.layout.it_dynaicimage,parent,false);
            holder=new DynaicImageHolder(view);
        }else {
            View view= LayoutInflater.from(context).inflate(R.layout.it_dynaicvideo,parent,false);
            holder=new DynaicVideoHolder(view);
        }
        return holder;
    }

    /**
     * Chooses the branch by holder class rather than view type; both branches repeat the same
     * steps on their own view fields, and image rows also fill the photo grid.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder,final int position) {
        if (holder instanceof DynaicTextHolder){
            // An empty photo string loads the bundled ic_loginheader drawable; any other value is
            // handed to Glide as the image source.
            if("".equals(mobilesBeanList.get(position).getCustomerPhoto())){
                Glide.with(context).load(R.drawable.ic_loginheader).into(((DynaicTextHolder) holder).header);
            }else {
                Glide.with(context).load(mobilesBeanList.get(position).getCustomerPhoto()).into(((DynaicTextHolder) holder).header);
            }
            ((DynaicTextHolder) holder).name.setText(mobilesBeanList.get(position).getCustomerName());
            ((DynaicTextHolder) holder).riqi.setText(mobilesBeanList.get(position).getCreateTime());
            ((DynaicTextHolder) holder).qianming.setText(mobilesBeanList.get(position).getContent());
            ((DynaicTextHolder) holder).tv_zan.setText(mobilesBeanList.get(position).getPraiseCount());
            ((DynaicTextHolder) holder).tv_pingluncout.setText(mobilesBeanList.get(position).getCommentCount());
            //设置点赞是否有图
            String isPraiseStatus = mobilesBeanList.get(position).getIsPraiseStatus();
            // Only "1" and "-1" set an icon; any other status loads nothing here.
            if("1".equals(isPraiseStatus)){
                Glide.with(context).load(R.drawable.ic_zanclick).into(((DynaicTextHolder) holder).iv_zan);
            }else if("-1".equals(isPraiseStatus)){
                Glide.with(context).load(R.drawable.ic_zannoclick).into(((DynaicTextHolder) holder).iv_zan);
            }
            //点赞的点击事件
            ((DynaicTextHolder) holder).it_dyllzan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The status is read when the tap happens, not when the row was bound, so a
                    // host that updates the bean and rebinds gets the current value.
                    OnZhanClick.onZanClick(position,mobilesBeanList.get(position).getIsPraiseStatus());
                }
            });
            //评论的点击事件
            ((DynaicTextHolder) holder).it_dyllpinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnPingLunClick.onPinglunClick(position);
                }
            });
            //删除的点击事件
            String currentUserName= SharedPrefsUtil.getValue(context,"JIGUANGUSERNAME","ISJIGUANGUSERNAME","");
            // The delete icon is shown only when the item's customerId equals the name stored
            // under JIGUANGUSERNAME/ISJIGUANGUSERNAME, and hidden with GONE otherwise; both cases
            // must be set because holders are recycled between rows.
            if(mobilesBeanList.get(position).getCustomerId().equals(currentUserName)){
                ((DynaicTextHolder) holder).iv_delete.setVisibility(View.VISIBLE);
            }else {
                ((DynaicTextHolder) holder).iv_delete.setVisibility(View.GONE);
            }
            ((DynaicTextHolder) holder).iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnDeleteClick.ondeleteClick(position);
                }
            });
            ((DynaicTextHolder) holder).iv_dymore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnMoreClick.ondmoreClick(position);
                }
            });
            //头像的点击事件
            ((DynaicTextHolder) holder).header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnHeader.onheaderClick(position);
                }
            });


            // Size levels: 0 gives 15sp text and 14sp counts, 1 gives 17sp and 15sp, 2 gives 19sp
            // and 15sp; any other value, including the default 88 when nothing is stored, leaves
            // the sizes as they already are.
            int type = SharedPrefsUtil.getValue(context, "STARTPAGE", "WHISESIZE", 88);
            if (type==0){
                ((DynaicTextHolder) holder).name.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                ((DynaicTextHolder) holder).riqi.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                ((DynaicTextHolder) holder).qianming.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                ((DynaicTextHolder) holder).name.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                ((DynaicTextHolder) holder).tv_zan.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                ((DynaicTextHolder) holder).tv_pingluncout.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            }else if (type==1) {
                ((DynaicTextHolder) holder).name.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                ((DynaicTextHolder) holder).riqi.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                ((DynaicTextHolder) holder).qianming.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                ((DynaicTextHolder) holder).name.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                ((DynaicTextHolder) holder).tv_zan.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                ((DynaicTextHolder) holder).tv_pingluncout.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            }else if (type==2) {
                ((DynaicTextHolder) holder).name.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
                ((DynaicTextHolder) holder).riqi.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
                ((DynaicTextHolder) holder).qianming.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
                ((DynaicTextHolder) holder).name.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
                ((DynaicTextHolder) holder).tv_zan.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                ((DynaicTextHolder) holder).tv_pingluncout.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            }
        }

        // A separate if rather than else if, but a holder is only one of the two classes, so at
        // most one branch runs per bind.
        if (holder instanceof DynaicImageHolder){
            if("".equals(mobilesBeanList.get(position).getCustomerPhoto())){
                Glide.with(context).load(R.drawable.ic_loginheader).into(((DynaicImageHolder) holder).header1);
            }else {
                Glide.with(context).load(mobilesBeanList.get(position).getCustomerPhoto()).into(((DynaicImageHolder) holder).header1);
            }
            ((DynaicImageHolder) holder).name1.setText(mobilesBeanList.get(position).getCustomerName());
            ((DynaicImageHolder) holder).riqi1.setText(mobilesBeanList.get(position).getCreateTime());
            ((DynaicImageHolder) holder).qianming1.setText(mobilesBeanList.get(position).getContent());
            ((DynaicImageHolder) holder).tv_zan1.setText(mobilesBeanList.get(position).getPraiseCount());
            ((DynaicImageHolder) holder).tv_pingluncout1.setText(mobilesBeanList.get(position).getCommentCount());
            //设置点赞是否有图
            String isPraiseStatus = mobilesBeanList.get(position).getIsPraiseStatus();
            // Same rule as text rows: "1" loads ic_zanclick, "-1" loads ic_zannoclick, other
            // values load nothing.
            if("1".equals(isPraiseStatus)){
                Glide.with(context).load(R.drawable.ic_zanclick).into(((DynaicImageHolder) holder).iv_zan1);
            }else if("-1".equals(isPraiseStatus)){
                Glide.with(context).load(R.drawable.ic_zannoclick).into(((DynaicImageHolder) holder).iv_zan1);
            }
            //点赞的点击事件
            ((DynaicImageHolder) holder).it_dyllzan1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnZhanClick.onZanClick(position,mobilesBeanList.get(position).getIsPraiseStatus());
                }
            });
            //评论的点击事件
            ((DynaicImageHolder) holder).it_dyllpinglun1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnPingLunClick.onPinglunClick(position);
                }
            });
            //删除的点击事件
            String currentUserName= SharedPrefsUtil.getValue(context,"JIGUANGUSERNAME","ISJIGUANGUSERNAME","");
            // Same ownership check as text rows, against the same stored name with an empty-string
            // default.
            if(mobilesBeanList.get(position).getCustomerId().equals(currentUserName)){
                ((DynaicImageHolder) holder).iv_delete1.setVisibility(View.VISIBLE);
            }else {
                ((DynaicImageHolder) holder).iv_delete1.setVisibility(View.GONE);
            }
            ((DynaicImageHolder) holder).iv_delete1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnDeleteClick.ondeleteClick(position);
                }
            });
            ((DynaicImageHolder) holder).iv_dymore1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnMoreClick.ondmoreClick(position);
                }
            });
            //头像的点击事件
            ((DynaicImageHolder) holder).header1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnHeader.onheaderClick(position);
                }
            });
            //图片
            ArrayList<String> list=new ArrayList<>();
            // The photo path is one comma-separated string, for example "a.jpg,b.jpg", which
            // yields a list of two paths for the grid.
            String photoList=mobilesBeanList.get(position).getPhotoPath();
            // String.split drops trailing empty pieces, so "a.jpg,b.jpg," still gives two entries,
            // while an empty path gives a single empty entry.
            String[] split=photoList.split(",");
            for (int i=0;i<split.length;i++){
                list.add(split[i]);
            }
            ((DynaicImageHolder) holder).it_dyiphotolayout1.setDelegate((BGANinePhotoLayout.Delegate)context);
            ((DynaicImageHolder) holder).it_dyiphotolayout1.setData(list);

            // Same size levels as text rows: 0 gives 15/14sp, 1 gives 17/15sp, 2 gives 19/15sp,
            // and other values leave sizes unchanged.
            int type = SharedPrefsUtil.getValue(context, "STARTPAGE", "WHISESIZE", 88);
            if (type==0){
                ((DynaicImageHolder) holder).name1.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                ((DynaicImageHolder) holder).riqi1.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                ((DynaicImageHolder) holder).qianming1.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                ((DynaicImageHolder) holder).name1.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                ((DynaicImageHolder) holder).tv_zan1.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                ((DynaicImageHolder) holder).tv_pingluncout1.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            }else if (type==1) {
                ((DynaicImageHolder) holder).name1.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                ((DynaicImageHolder) holder).riqi1.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                ((DynaicImageHolder) holder).qianming1.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                ((DynaicImageHolder) holder).name1.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                ((DynaicImageHolder) holder).tv_zan1.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                ((DynaicImageHolder) holder).tv_pingluncout1.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            }else if (type==2) {
                ((DynaicImageHolder) holder).name1.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
                ((DynaicImageHolder) holder).riqi1.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
                ((DynaicImageHolder) holder).qianming1.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
                ((DynaicImageHolder) holder).name1.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
                ((DynaicImageHolder) holder).tv_zan1.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                ((DynaicImageHolder) holder).tv_pingluncout1.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            }
        }

    }

    @Override
    public int getItemCount() {
        // One row per list item, so an empty list shows no rows.
        return mobilesBeanList.size();
    }

    /**
     * Looks up the views of a text row once per holder, so binding only sets values and listeners.
     */
    public class DynaicTextHolder extends RecyclerView.ViewHolder{
        /**
         * A BGAImageView, loaded by Glide and also the target of the author photo tap.
         */
        public BGAImageView header;//头像
        public TextView name;//名字
        public TextView riqi;//日期
        public TextView shijian;//时间
        public TextView qianming;//签名
        public ImageView iv_zan;//赞图片
        public TextView tv_zan;//赞数量
        public ImageView iv_pinglun;//评论图片
        public TextView tv_pingluncout;//评论数量
        public ImageView iv_delete;//删除
        public ImageView iv_dymore;//更多
        /**
         * The whole praise area is the click target, not just the icon or the count.
         */
        public LinearLayout it_dyllzan;//赞点击
        public LinearLayout it_dyllpinglun;//评论的点击事件

        public DynaicTextHolder(View itemView) {
            super(itemView);
            header=itemView.findViewById(R.id.it_dyiamge);
            name=itemView.findViewById(R.id.it_dywangming);
            riqi=itemView.findViewById(R.id.it_dytvriqi);
            shijian=itemView.findViewById(R.id.it_dytvshijian);
            qianming=itemView.findViewById(R.id.it_dytvqianming);
            iv_zan=itemView.findViewById(R.id.itiv_dyzan);
            tv_zan=itemView.findViewById(R.id.ittv_dyzancount);
            iv_pinglun=itemView.findViewById(R.id.itiv_dypinglun);
            tv_pingluncout=itemView.findViewById(R.id.ittv_dypingluncont);
            iv_delete=itemView.findViewById(R.id.itiv_dydelete);
            iv_dymore=itemView.findViewById(R.id.iv_dymore);
            it_dyllzan=itemView.findViewById(R.id.it_dyllzan);
            it_dyllpinglun =itemView.findViewById(R.id.it_dyllpinglun);
        }
    }

    /**
     * Same fields as DynaicTextHolder with a 1 suffix, bound to the it_dyi ids of the image
     * layout, plus the photo grid.
     */
    public class DynaicImageHolder extends RecyclerView.ViewHolder{
        public BGAImageView header1;//头像
        public TextView name1;//名字
        public TextView riqi1;//日期
        public TextView shijian1;//时间
        public TextView qianming1;//签名
        public ImageView iv_zan1;//赞图片
        public TextView tv_zan1;//赞数量
        public ImageView iv_pinglun1;//评论图片
        public TextView tv_pingluncout1;//评论数量
        public ImageView iv_delete1;//删除
        public ImageView iv_dymore1;//更多
        public LinearLayout it_dyllzan1;//赞点击
        public LinearLayout it_dyllpinglun1;//评论的点击事件
        /**
         * Filled from the split photo path and given the context as its delegate in
         * onBindViewHolder.
         */
        public BGANinePhotoLayout it_dyiphotolayout1;//图片
        public DynaicImageHolder(View itemView) {
            super(itemView);
            header1=itemView.findViewById(R.id.it_dyiiamge);
            name1=itemView.findViewById(R.id.it_dyiwangming);
            riqi1=itemView.findViewById(R.id.it_dyitvriqi);
            shijian1=itemView.findViewById(R.id.it_dyitvshijian);
            qianming1=itemView.findViewById(R.id.it_dyitvqianming);
            iv_zan1=itemView.findViewById(R.id.itiv_dyizan);
            tv_zan1=itemView.findViewById(R.id.ittv_dyizancount);
            iv_pinglun1=itemView.findViewById(R.id.itiv_dyipinglun);
            tv_pingluncout1=itemView.findViewById(R.id.ittv_dyipingluncont);
            iv_delete1=itemView.findViewById(R.id.itiv_dyidelete);
            iv_dymore1=itemView.findViewById(R.id.iv_dyimore);
            it_dyllzan1=itemView.findViewById(R.id.it_dyillzan);
            it_dyllpinglun1 =itemView.findViewById(R.id.it_dyillpinglun);
            it_dyiphotolayout1=itemView.findViewById(R.id.it_dyiphotolayout);
        }
    }

    /**
     * Holds no view references, and onBindViewHolder has no branch for this class, so these rows
     * show the inflated layout as is.
     */
    public class DynaicVideoHolder extends RecyclerView.ViewHolder{

        public DynaicVideoHolder(View itemView) {
            super(itemView);

        }
    }



    /**
     * Maps the item's mode string to a view type; each call reads the bean again, so changing an
     * item's mode changes its layout on the next rebind.
     */
    @Override
    public int getItemViewType(int position) {
        if("1".equals(mobilesBeanList.get(position).getMode())){
            return TYPE_TEXT;
        }else if ("2".equals(mobilesBeanList.get(position).getMode())){
            return TYPE_IMAGE;
        }else if ("3".equals(mobilesBeanList.get(position).getMode())){
            return TYPE_VIDEO;
        }
        return TYPE_IMAGE;
    }
    /**
     * Call after the new item is already in the list at position, since the mode is read from it
     * and get throws for an index past the end.
     */
    public void addRresh(int position){
        if("1".equals(mobilesBeanList.get(position).getMode())){

        }else if ("2".equals(mobilesBeanList.get(position).getMode())){

        }
        // For example, with five items after inserting at 2, this announces row 2, and the next
        // call rebinds rows 3 and 4, a count of 5 - 2 - 1 = 2.
        notifyItemInserted(position);
        // The rows below move down one: rebind them so every click of theirs carries its new position.
        notifyItemRangeChanged(position + 1, getItemCount() - position - 1);
    }
}
