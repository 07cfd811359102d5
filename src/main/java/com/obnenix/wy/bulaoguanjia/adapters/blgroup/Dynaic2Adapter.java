/*
 * Binds a feed of posts into a RecyclerView and picks a text, image or video row from each entry's
 * mode string. onBindViewHolder fills the avatar, name, time, content, like count and comment
 * count. It shows a delete icon only when the entry's customer id matches one stored in
 * preferences. Taps on like, comment, delete, more and avatar go to listener interfaces that the
 * host registers through the setters. Image rows also split a comma-separated photo path into a
 * nine-photo grid; video rows are created but get no data bound.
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
import com.obnenix.wy.bulaoguanjia.config.likeview.LikeView;
import com.obnenix.wy.bulaoguanjia.entity.blgroup.DynamicBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class Dynaic2Adapter extends RecyclerView.Adapter{


    /**
     * Used to inflate rows, load avatars through Glide and read preferences; image rows also cast
     * it to BGANinePhotoLayout.Delegate, so for image rows it must implement that interface or the
     * cast throws ClassCastException.
     */
    private Context context;
    /**
     * The caller's list itself; every callback reports an index into it, and the caller's later
     * changes to it show up here once the adapter is notified.
     */
    private List<DynamicBean.ResultValueBean.CustomerDynamicMobilesBean> mobilesBeanList;
    /**
     * View types that getItemViewType returns and onCreateViewHolder matches; onCreateViewHolder
     * also gives a video holder to any type that is neither text nor image.
     */
    public final static int TYPE_TEXT = 0;
    public final static int TYPE_IMAGE = 1;
    public final static int TYPE_VIDEO = 2;
    /**
     * The listeners are called without a null check, so the host must register each one whose
     * control the user can tap, or that tap throws NullPointerException.
     */
    private OnZhanClick OnZhanClick;

    public void setOnZhanClick(OnZhanClick OnZhanClick) {
        this.OnZhanClick = OnZhanClick;
    }

    /**
     * Called only from image rows, when their LikeView reports hasLike as true; text rows never
     * call it.
     */
    private OnCancelZhanClick OnCancelZhanClick;

    public void setOnCancelZhanClick(OnCancelZhanClick OnCancelZhanClick) {
        this.OnCancelZhanClick = OnCancelZhanClick;
    }

    private OnPingLunClick OnPingLunClick;

    public void setOnPingLunClick(OnPingLunClick OnPingLunClick) {
        this.OnPingLunClick = OnPingLunClick;
    }

    private OnDeleteClick OnDeleteClick;

    public void setOnDeleteClick(OnDeleteClick OnDeleteClick) {
        this.OnDeleteClick = OnDeleteClick;
    }

    private OnHeader OnHeader;

    public void setOnHeader(OnHeader OnHeader) {
        this.OnHeader = OnHeader;
    }

    private OnMoreClick OnMoreClick;

    public void setOnMoreClick(OnMoreClick OnMoreClick) {
        this.OnMoreClick = OnMoreClick;
    }

    public Dynaic2Adapter(Context context, List<DynamicBean.ResultValueBean.CustomerDynamicMobilesBean> mobilesBeanList) {
        this.context = context;
        this.mobilesBeanList = mobilesBeanList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Inflating with the parent and attachToRoot false applies the row's layout params from
        // the parent while leaving RecyclerView to add the view itself.
        if (viewType == TYPE_TEXT){
            View textview = LayoutInflater.from(context).inflate(R.layout.it_dynaictext2, parent, false);
            holder = new DynaicTextHolder(textview);
        } else if (viewType == TYPE_IMAGE){
            View imageview = LayoutInflater.from(context).inflate(R.layout.it_dynaicimage2, parent, false);
            holder = new DynaicImageHolder(imageview);
        } else {
            View videoview = LayoutInflater.from(context).inflate(R.layout.it_dynaicvideo2, parent, false);
            holder = new DynaicVideoHolder(videoview);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Video holders match neither instanceof branch, so they keep their inflated layout. The
        // praise count is parsed with Integer.parseInt, so a string that is not a decimal integer
        // throws NumberFormatException during binding.
        if (holder instanceof DynaicTextHolder) {
            // An empty photo string shows the bundled default avatar; any other value is passed to
            // Glide as the source.
            if ("".equals(mobilesBeanList.get(position).getCustomerPhoto())) {
                Glide.with(context).load(R.drawable.ic_loginheader).into(((DynaicTextHolder) holder).header);
            }else {
                Glide.with(context).load(mobilesBeanList.get(position).getCustomerPhoto()).into(((DynaicTextHolder) holder).header);
            }
            ((DynaicTextHolder) holder).name.setText(mobilesBeanList.get(position).getCustomerName());
            ((DynaicTextHolder) holder).riqi.setText(mobilesBeanList.get(position).getCreateTime());
            ((DynaicTextHolder) holder).qianming.setText(mobilesBeanList.get(position).getContent());
            ((DynaicTextHolder) holder).ittv_dylikeView.setLikeCount(Integer.parseInt(mobilesBeanList.get(position).getPraiseCount()));
            ((DynaicTextHolder) holder).tv_pingluncout.setText(mobilesBeanList.get(position).getCommentCount());
            // Only "1" and "-1" set the like state; any other status leaves the LikeView
            // unchanged, and a recycled holder then shows the state from the entry it showed
            // before.
            String isPraiseStatus = mobilesBeanList.get(position).getIsPraiseStatus();
            if ("1".equals(isPraiseStatus)) {
                ((DynaicTextHolder) holder).ittv_dylikeView.setHasLike(true);
            }else if ("-1".equals(isPraiseStatus)) {
                ((DynaicTextHolder) holder).ittv_dylikeView.setHasLike(false);
            }

            ((DynaicTextHolder) holder).ittv_dylikeView.setOnLikeListeners(new LikeView.OnLikeListeners() {
                @Override
                public void like(boolean hasLike) {
                    // Text rows send every like toggle to OnZhanClick with the position, the
                    // entry's stored status and the new hasLike flag.
                    OnZhanClick.onZanClick(position,mobilesBeanList.get(position).getIsPraiseStatus(),hasLike);
                }
            });
            ((DynaicTextHolder) holder).it_dyllpinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener keeps the position from bind time, so it stays right only while
                    // rows are rebound after inserts or removals, as addRresh does for inserts.
                    OnPingLunClick.onPinglunClick(position);
                }
            });
            //如果是本人的动态就能进行删除操作
            String cumerId = SharedPrefsUtil.getValue(context, "JIGUANGUSERNAME", "ISJIGUANGUSERNAME", "");
            // Delete is offered only when the entry's customer id exactly equals the stored one,
            // read with an empty string as the default; visibility is set in both branches because
            // a reused holder may still show another author's state.
            if (mobilesBeanList.get(position).getCustomerId().equals(cumerId)) {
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
                    // Like every row callback, this one reports only the position; the host reads
                    // the entry from the shared list at that index.
                    OnMoreClick.ondmoreClick(position);
                }
            });

            ((DynaicTextHolder) holder).header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnHeader.onheaderClick(position);
                }
            });
            // Preference 0, 1 or 2 sets the name, date and content to 15, 17 or 19 sp, while the
            // comment count is 15 sp in all three cases; any other value, such as the 88 default,
            // sets no size.
            int value = SharedPrefsUtil.getValue(context, "STARTPAGE", "WHISESIZE", 88);
            if (value==0) {
                ((DynaicTextHolder) holder).name.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                ((DynaicTextHolder) holder).riqi.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                ((DynaicTextHolder) holder).qianming.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                ((DynaicTextHolder) holder).name.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                ((DynaicTextHolder) holder).tv_pingluncout.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            }else if (value==1) {
                ((DynaicTextHolder) holder).name.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                ((DynaicTextHolder) holder).riqi.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                ((DynaicTextHolder) holder).qianming.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                ((DynaicTextHolder) holder).name.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                ((DynaicTextHolder) holder).tv_pingluncout.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            }else if (value==2) {
                ((DynaicTextHolder) holder).name.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
                ((DynaicTextHolder) holder).riqi.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
                ((DynaicTextHolder) holder).qianming.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
                ((DynaicTextHolder) holder).name.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
                ((DynaicTextHolder) holder).tv_pingluncout.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            }
        }
        // Image rows repeat the text-row binding through their own view ids, with a different like
        // handler and a photo grid added.
        if (holder instanceof DynaicImageHolder) {
            if ("".equals(mobilesBeanList.get(position).getCustomerPhoto())) {
                Glide.with(context).load(R.drawable.ic_loginheader).into(((DynaicImageHolder) holder).header1);
            }else {
                Glide.with(context).load(mobilesBeanList.get(position).getCustomerPhoto()).into(((DynaicImageHolder) holder).header1);
            }
            ((DynaicImageHolder) holder).name1.setText(mobilesBeanList.get(position).getCustomerName());
            ((DynaicImageHolder) holder).riqi1.setText(mobilesBeanList.get(position).getCreateTime());
            ((DynaicImageHolder) holder).qianming1.setText(mobilesBeanList.get(position).getContent());
            ((DynaicImageHolder) holder).itiv_dylikeView2.setLikeCount(Integer.parseInt(mobilesBeanList.get(position).getPraiseCount()));
            ((DynaicImageHolder) holder).tv_pingluncout1.setText(mobilesBeanList.get(position).getCommentCount());
            String isPraiseStatus1 = mobilesBeanList.get(position).getIsPraiseStatus();
            if ("1".equals(isPraiseStatus1)) {
                ((DynaicImageHolder) holder).itiv_dylikeView2.setHasLike(true);
            }else if ("-1".equals(isPraiseStatus1)) {
                ((DynaicImageHolder) holder).itiv_dylikeView2.setHasLike(false);
            }

            ((DynaicImageHolder) holder).itiv_dylikeView2.setOnLikeListeners(new LikeView.OnLikeListeners() {
                @Override
                public void like(boolean hasLike) {
                    // Image rows route by the new flag: hasLike true goes to OnCancelZhanClick and
                    // false to OnZhanClick, each with the position and the entry's stored status.
                    if (hasLike){
                        OnCancelZhanClick.onCancelZanClick(position,mobilesBeanList.get(position).getIsPraiseStatus(),hasLike);
                    }else {
                        OnZhanClick.onZanClick(position,mobilesBeanList.get(position).getIsPraiseStatus(),hasLike);
                    }
                }
            });
            ((DynaicImageHolder) holder).it_dyllpinglun1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnPingLunClick.onPinglunClick(position);
                }
            });
            //如果是本人的动态就能进行删除操作
            String cumerId1 = SharedPrefsUtil.getValue(context, "JIGUANGUSERNAME", "ISJIGUANGUSERNAME", "");
            // The same ownership rule as text rows, shown or hidden both ways for reused holders.
            if (mobilesBeanList.get(position).getCustomerId().equals(cumerId1)) {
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

            ((DynaicImageHolder) holder).header1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnHeader.onheaderClick(position);
                }
            });
            // The photo path is comma-separated: "a.jpg,b.jpg,c.jpg" gives three grid images, and
            // because String.split drops trailing empty pieces, "a.jpg,b.jpg," gives two.
            final ArrayList<String> photoPaths = new ArrayList<>();
            String[] urlimages = mobilesBeanList.get(position).getPhotoPath().split(",");
            for (int index=0;index<urlimages.length;index++){
                photoPaths.add(urlimages[index]);
            }

            ((DynaicImageHolder) holder).it_dyiphotolayout1.setDelegate((BGANinePhotoLayout.Delegate) context);
            ((DynaicImageHolder) holder).it_dyiphotolayout1.setData(photoPaths);
            // Same size rule as text rows: 15, 17 or 19 sp for name, date and content, and 15 sp
            // for the comment count.
            int value1 = SharedPrefsUtil.getValue(context, "STARTPAGE", "WHISESIZE", 88);
            if (value1==0) {
                ((DynaicImageHolder) holder).name1.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                ((DynaicImageHolder) holder).riqi1.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                ((DynaicImageHolder) holder).qianming1.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                ((DynaicImageHolder) holder).name1.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                ((DynaicImageHolder) holder).tv_pingluncout1.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            }else if (value1==1) {
                ((DynaicImageHolder) holder).name1.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                ((DynaicImageHolder) holder).riqi1.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                ((DynaicImageHolder) holder).qianming1.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                ((DynaicImageHolder) holder).name1.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                ((DynaicImageHolder) holder).tv_pingluncout1.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            }else if (value1==2) {
                ((DynaicImageHolder) holder).name1.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
                ((DynaicImageHolder) holder).riqi1.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
                ((DynaicImageHolder) holder).qianming1.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
                ((DynaicImageHolder) holder).name1.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
                ((DynaicImageHolder) holder).tv_pingluncout1.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            }

        }

    }

    @Override
    public int getItemCount() {
        // Counts every entry, including mode "3" entries, whose rows show no bound data.
        return mobilesBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Mode "1" gives text, "2" image and "3" video; any other value, null included, gives
        // TYPE_IMAGE, so such an entry is bound as an image post and its photo path must be
        // non-null for split.
        if ("1".equals(mobilesBeanList.get(position).getMode())) {
            return TYPE_TEXT;
        }
        if ("2".equals(mobilesBeanList.get(position).getMode())) {
            return TYPE_IMAGE;
        }
        if ("3".equals(mobilesBeanList.get(position).getMode())) {
            return TYPE_VIDEO;
        }
        return TYPE_IMAGE;
    }

    /**
     * Looks up the text row's views once per inflated row so every later bind reuses them.
     */
    public class DynaicTextHolder extends RecyclerView.ViewHolder{
        public BGAImageView header;
        public TextView name;
        public TextView riqi;
        public TextView shijian;
        public TextView qianming;
        public ImageView iv_pinglun;
        public TextView tv_pingluncout;
        public ImageView iv_delete;
        public ImageView iv_dymore;
        public LinearLayout it_dyllpinglun;
        public LikeView ittv_dylikeView;

        public DynaicTextHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.it_dyiamge2);
            name = itemView.findViewById(R.id.it_dywangming2);
            riqi = itemView.findViewById(R.id.it_dytvriqi2);
            shijian = itemView.findViewById(R.id.it_dytvshijian2);
            qianming = itemView.findViewById(R.id.it_dytvqianming2);
            iv_pinglun = itemView.findViewById(R.id.ittv_dypinglun2);
            tv_pingluncout = itemView.findViewById(R.id.ittv_dypingluncont2);
            iv_delete = itemView.findViewById(R.id.itiv_dydelete2);
            iv_dymore = itemView.findViewById(R.id.iv_dymore2);
            it_dyllpinglun = itemView.findViewById(R.id.it_dyllpinglun2);
            ittv_dylikeView = itemView.findViewById(R.id.ittv_dylikeView2);
        }
    }

    /**
     * Same lookups as the text holder plus the photo grid, using the image layout's ids.
     */
    public class DynaicImageHolder extends RecyclerView.ViewHolder{
        public BGAImageView header1;
        public TextView name1;
        public TextView riqi1;
        public TextView shijian1;
        public TextView qianming1;
        public BGANinePhotoLayout it_dyiphotolayout1;
        public ImageView iv_pinglun1;
        public TextView tv_pingluncout1;
        public ImageView iv_delete1;
        public ImageView iv_dymore1;
        public LinearLayout it_dyllpinglun1;
        public LikeView itiv_dylikeView2;



        public DynaicImageHolder(View itemView) {
            super(itemView);
            header1 = itemView.findViewById(R.id.it_dyiiamge2);
            name1 = itemView.findViewById(R.id.it_dyiwangming2);
            riqi1 = itemView.findViewById(R.id.it_dyitvriqi2);
            shijian1 = itemView.findViewById(R.id.it_dyitvshijian2);
            qianming1 = itemView.findViewById(R.id.it_dyitvqianming2);
            iv_pinglun1 = itemView.findViewById(R.id.itiv_dyipinglun2);
            tv_pingluncout1 = itemView.findViewById(R.id.ittv_dyipingluncont2);
            iv_delete1 = itemView.findViewById(R.id.itiv_dyidelete2);
            iv_dymore1 = itemView.findViewById(R.id.iv_dyimore2);
            it_dyllpinglun1 = itemView.findViewById(R.id.it_dyillpinglun2);
            it_dyiphotolayout1 = itemView.findViewById(R.id.it_dyiphotolayout2);
            itiv_dylikeView2 = itemView.findViewById(R.id.itiv_dylikeView2);
        }
    }

    /**
     * Holds no views, so a video row shows its layout as inflated.
     */
    public class DynaicVideoHolder extends RecyclerView.ViewHolder{


        public DynaicVideoHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * Fired on every like toggle of a text row and when an image row's LikeView reports hasLike
     * false.
     */
    public interface OnZhanClick{
        void onZanClick(int pos, String isPraiseStatus, boolean hasLike);
    }
    public interface OnCancelZhanClick{
        void onCancelZanClick(int pos, String isPraiseStatus, boolean hasLike);
    }
    /**
     * Each click interface below receives the adapter position of the tapped row.
     */
    public interface OnPingLunClick{
        void onPinglunClick(int pos);
    }
    public interface OnDeleteClick{
        void ondeleteClick(int pos);
    }
    public interface OnHeader{
        void onheaderClick(int pos);
    }
    public interface OnMoreClick{
        void ondmoreClick(int pos);
    }

    /**
     * Call only after the new entry is already in the shared list at position, because the mode is
     * read from there and getItemCount must already include it.
     */
    public void addRresh(int position){
        if ("1".equals(mobilesBeanList.get(position).getMode())) {

        }else if ("2".equals(mobilesBeanList.get(position).getMode())) {

        }
        // Example: after an insert at 2 into a list that now holds 5 entries, rows 3 and 4 are
        // rebound (start 3, count 5 - 2 - 1 = 2); an insert at the end gives a count of 0.
        notifyItemInserted(position);
        // The rows below move down one: rebind them so every click of theirs carries its new position.
        notifyItemRangeChanged(position + 1, getItemCount() - position - 1);
    }
}
