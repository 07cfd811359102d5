/*
 * Feeds a RecyclerView with posts from a caller-owned list. getItemViewType picks a row layout
 * from each post's mode string, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills it. Text and image rows show the poster's photo, name, time, content and
 * counts, a praise icon chosen from the praise status, a delete icon shown only when the post's
 * customer id matches a stored preference, and text sizes picked from another stored preference.
 * Taps on the praise, comment, delete and header areas are passed with the row position to
 * listener interfaces, which the caller is expected to install through the setters before rows are
 * tapped.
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

public class DynaicGRAdapter extends RecyclerView.Adapter {

    /**
     * Used for inflating, for Glide requests and for preference lookups; image rows also cast it
     * to BGANinePhotoLayout.Delegate, so it has to implement that interface whenever image posts
     * are shown.
     */
    private Context context;
    /**
     * Held by reference as passed to the constructor, so the caller's later edits to this list are
     * what getItemCount and binding read.
     */
    private List<DynamicBean.ResultValueBean.CustomerDynamicMobilesBean> mobilesBeanList;
    public static final int TYPE_TEXT = 0;//文字
    public static final int TYPE_IMAGE = 1;//图片+文字
    public static final int TYPE_VIDEO = 2;//视频+文字



    /**
     * Callback targets for the tap areas; the click handlers call them directly, so each is
     * expected to be set before its area can be tapped.
     */
    private OnZhanClick OnZhanClick;
    private OnPingLunClick OnPingLunClick;
    private OnDeleteClick OnDeleteClick;
    private OnHeader OnHeader;
    private OnMoreClick OnMoreClick;

    public void setOnZhanClick(DynaicGRAdapter.OnZhanClick onZhanClick) {
        OnZhanClick = onZhanClick;
    }

    public void setOnPingLunClick(DynaicGRAdapter.OnPingLunClick onPingLunClick) {
        OnPingLunClick = onPingLunClick;
    }

    public void setOnDeleteClick(DynaicGRAdapter.OnDeleteClick onDeleteClick) {
        OnDeleteClick = onDeleteClick;
    }

    public void setOnHeader(DynaicGRAdapter.OnHeader onHeader) {
        OnHeader = onHeader;
    }

    public void setOnMoreClick(DynaicGRAdapter.OnMoreClick onMoreClick) {
        OnMoreClick = onMoreClick;
    }

    /**
     * Receives the row position plus that post's praise status, read from the list at the moment
     * of the tap rather than when the row was bound.
     */
    public interface OnZhanClick {
        void onZanClick(int position,String isPraiseStatus);
    }

    public interface OnPingLunClick {
        void onPinglunClick(int position);
    }

    public interface OnDeleteClick {
        void ondeleteClick(int position);
    }

    public interface OnHeader {
        void onheaderClick(int position);
    }

    public interface OnMoreClick {
        void ondmoreClick(int position);
    }


    /**
     * Stores both references only; no view work happens until RecyclerView asks for holders.
     */
    public DynaicGRAdapter(Context context, List<DynamicBean.ResultValueBean.CustomerDynamicMobilesBean> mobilesBeanList) {
        this.context = context;
        this.mobilesBeanList = mobilesBeanList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any viewType other than TYPE_TEXT or TYPE_IMAGE falls through to the video layout, so
        // the final branch covers TYPE_VIDEO.
        RecyclerView.ViewHolder holder = null;

        if (viewType == TYPE_TEXT) {

            // Passing the parent with attachToRoot false lets the row root's layout params resolve
            // against the RecyclerView while leaving the attaching to RecyclerView.
            View word = LayoutInflater.from(context).inflate(R.layout.it_dynaictext, parent, false);

            holder = new DynaicTextHolder(word);


        } else if (viewType == TYPE_IMAGE) {

            View iamge = LayoutInflater.from(context).inflate(R.layout.it_dynaicimage, parent, false);

            holder = new DynaicImageHolder(iamge);

        } else {

            View video = LayoutInflater.from(context).inflate(R.layout.it_dynaicvideo, parent, false);

            holder = new DynaicVideoHolder(video);
        }


        return holder;


    }

    /**
     * Only text and image holders receive data; the two instanceof blocks repeat the same steps on
     * each holder's own fields, and image rows also fill a photo grid. Because holders are
     * recycled, visibility is set in both branches so a row never keeps the state of an earlier
     * post.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof DynaicTextHolder) {

            // An empty photo string selects the bundled default header drawable; any other value
            // is handed to Glide as the image source.
            if ("".equals(mobilesBeanList.get(position).getCustomerPhoto())) {
                Glide.with(context).load(R.drawable.ic_loginheader).into(((DynaicTextHolder) holder).header);
            } else {
                Glide.with(context).load(mobilesBeanList.get(position).getCustomerPhoto()).into(((DynaicTextHolder) holder).header);
            }
            ((DynaicTextHolder) holder).name.setText(mobilesBeanList.get(position).getCustomerName());
            ((DynaicTextHolder) holder).riqi.setText(mobilesBeanList.get(position).getCreateTime());
            ((DynaicTextHolder) holder).qianming.setText(mobilesBeanList.get(position).getContent());
            ((DynaicTextHolder) holder).tv_zan.setText(mobilesBeanList.get(position).getPraiseCount());
            ((DynaicTextHolder) holder).tv_pingluncout.setText(mobilesBeanList.get(position).getCommentCount());



            // Only "1" and "-1" pick a praise icon; any other status leaves whatever icon the
            // ImageView already shows.
            String isPraiseStatus = mobilesBeanList.get(position).getIsPraiseStatus();
            if ("1".equals(isPraiseStatus)) {
                Glide.with(context).load(R.drawable.ic_zanclick).into(((DynaicTextHolder) holder).iv_zan);

            } else if ("-1".equals(isPraiseStatus)) {
                Glide.with(context).load(R.drawable.ic_zannoclick).into(((DynaicTextHolder) holder).iv_zan);
            }


            ((DynaicTextHolder) holder).it_dyllzan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is the one captured when this row was bound, while the praise
                    // status is looked up again at tap time.
                    OnZhanClick.onZanClick(position,mobilesBeanList.get(position).getIsPraiseStatus());
                }
            });
            ((DynaicTextHolder) holder).it_dyllpinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    OnPingLunClick.onPinglunClick(position);

                }
            });

            // The value stored under these keys, or an empty string if none is stored, is compared
            // with the post's customer id to decide whether the delete icon appears.
            String cName = SharedPrefsUtil.getValue(context, "JIGUANGUSERNAME", "ISJIGUANGUSERNAME", "");

            // Setting GONE in the else branch matters because a recycled holder may still be
            // VISIBLE from the current user's own post.
            if (mobilesBeanList.get(position).getCustomerId().equals(cName)) {
                ((DynaicTextHolder) holder).iv_delete.setVisibility(View.VISIBLE);
            } else {
                ((DynaicTextHolder) holder).iv_delete.setVisibility(View.GONE);
            }

            ((DynaicTextHolder) holder).iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    OnDeleteClick.ondeleteClick(position);

                }
            });

            ((DynaicTextHolder) holder).iv_dymore.setVisibility(View.GONE);
            ((DynaicTextHolder) holder).header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    OnHeader.onheaderClick(position);

                }
            });

            // The stored size level picks sp sizes: 0 gives 15 for name, time and content and 14
            // for the counts, 1 gives 17 and 15, and 2 gives 19 and 15. Any other value, including
            // the 88 returned when nothing is stored, leaves the sizes as the layout or an earlier
            // bind set them.
            int whisesize = SharedPrefsUtil.getValue(context, "STARTPAGE", "WHISESIZE", 88);
            if (whisesize == 0) {
                ((DynaicTextHolder) holder).name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                ((DynaicTextHolder) holder).riqi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                ((DynaicTextHolder) holder).qianming.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                ((DynaicTextHolder) holder).name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                ((DynaicTextHolder) holder).tv_zan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                ((DynaicTextHolder) holder).tv_pingluncout.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            } else if (whisesize == 1) {
                ((DynaicTextHolder) holder).name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                ((DynaicTextHolder) holder).riqi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                ((DynaicTextHolder) holder).qianming.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                ((DynaicTextHolder) holder).name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                ((DynaicTextHolder) holder).tv_zan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                ((DynaicTextHolder) holder).tv_pingluncout.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            } else if (whisesize == 2) {
                ((DynaicTextHolder) holder).name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                ((DynaicTextHolder) holder).riqi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                ((DynaicTextHolder) holder).qianming.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                ((DynaicTextHolder) holder).name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                ((DynaicTextHolder) holder).tv_zan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                ((DynaicTextHolder) holder).tv_pingluncout.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            }

        }
        // Same steps as the text branch, using the image holder's fields, followed by the photo
        // grid.
        if (holder instanceof DynaicImageHolder) {
            if ("".equals(mobilesBeanList.get(position).getCustomerPhoto())) {
                Glide.with(context).load(R.drawable.ic_loginheader).into(((DynaicImageHolder) holder).header1);
            } else {
                Glide.with(context).load(mobilesBeanList.get(position).getCustomerPhoto()).into(((DynaicImageHolder) holder).header1);
            }
            ((DynaicImageHolder) holder).name1.setText(mobilesBeanList.get(position).getCustomerName());
            ((DynaicImageHolder) holder).riqi1.setText(mobilesBeanList.get(position).getCreateTime());
            ((DynaicImageHolder) holder).qianming1.setText(mobilesBeanList.get(position).getContent());
            ((DynaicImageHolder) holder).tv_zan1.setText(mobilesBeanList.get(position).getPraiseCount());
            ((DynaicImageHolder) holder).tv_pingluncout1.setText(mobilesBeanList.get(position).getCommentCount());


            String isPraiseStatus = mobilesBeanList.get(position).getIsPraiseStatus();
            if ("1".equals(isPraiseStatus)) {
                Glide.with(context).load(R.drawable.ic_zanclick).into(((DynaicImageHolder) holder).iv_zan1);

            } else if ("-1".equals(isPraiseStatus)) {
                Glide.with(context).load(R.drawable.ic_zannoclick).into(((DynaicImageHolder) holder).iv_zan1);
            }


            ((DynaicImageHolder) holder).it_dyllzan1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnZhanClick.onZanClick(position,mobilesBeanList.get(position).getIsPraiseStatus());
                }
            });
            ((DynaicImageHolder) holder).it_dyllpinglun1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnPingLunClick.onPinglunClick(position);

                }
            });


            // Same delete-icon rule as in text rows, compared against the same stored value.
            String cName = SharedPrefsUtil.getValue(context, "JIGUANGUSERNAME", "ISJIGUANGUSERNAME", "");

            if (mobilesBeanList.get(position).getCustomerId().equals(cName)) {
                ((DynaicImageHolder) holder).iv_delete1.setVisibility(View.VISIBLE);
            } else {
                ((DynaicImageHolder) holder).iv_delete1.setVisibility(View.GONE);
            }

            ((DynaicImageHolder) holder).iv_delete1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    OnDeleteClick.ondeleteClick(position);
                }
            });
            ((DynaicImageHolder) holder).iv_dymore1.setVisibility(View.GONE);
            ((DynaicImageHolder) holder).header1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    OnHeader.onheaderClick(position);
                }
            });

            // A fresh list per bind keeps one post's photos from mixing into another post's grid;
            // the grid's delegate is the context, cast again on each bind.
            ArrayList<String> cclist = new ArrayList<>();
            // The path string is split on commas. For example, "a.jpg,b.jpg" gives two entries and
            // trailing commas are dropped, while an empty path still yields one empty entry.
            String[] split = mobilesBeanList.get(position).getPhotoPath().split(",");
            for (int i = 0; i < split.length; i++) {
                cclist.add(split[i]);
            }
            ((DynaicImageHolder) holder).it_dyiphotolayout1.setDelegate((BGANinePhotoLayout.Delegate) context);
            ((DynaicImageHolder) holder).it_dyiphotolayout1.setData(cclist);


            // Image rows use the same size levels and sp values as text rows.
            int whisesize = SharedPrefsUtil.getValue(context, "STARTPAGE", "WHISESIZE", 88);
            if (whisesize == 0) {
                ((DynaicImageHolder) holder).name1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                ((DynaicImageHolder) holder).riqi1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                ((DynaicImageHolder) holder).qianming1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                ((DynaicImageHolder) holder).name1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                ((DynaicImageHolder) holder).tv_zan1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                ((DynaicImageHolder) holder).tv_pingluncout1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            } else if (whisesize == 1) {
                ((DynaicImageHolder) holder).name1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                ((DynaicImageHolder) holder).riqi1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                ((DynaicImageHolder) holder).qianming1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                ((DynaicImageHolder) holder).name1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                ((DynaicImageHolder) holder).tv_zan1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                ((DynaicImageHolder) holder).tv_pingluncout1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            } else if (whisesize == 2) {
                ((DynaicImageHolder) holder).name1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                ((DynaicImageHolder) holder).riqi1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                ((DynaicImageHolder) holder).qianming1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                ((DynaicImageHolder) holder).name1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                ((DynaicImageHolder) holder).tv_zan1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                ((DynaicImageHolder) holder).tv_pingluncout1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            }

        }


    }

    @Override
    public int getItemCount() {
        // The row count follows the list size directly, so an empty list shows no rows.
        return mobilesBeanList.size();
    }

    /**
     * Maps mode "1" to TYPE_TEXT, "2" to TYPE_IMAGE and "3" to TYPE_VIDEO, comparing with the
     * literal first so a null mode does not throw here.
     */
    @Override
    public int getItemViewType(int position) {
        if ("1".equals(mobilesBeanList.get(position).getMode())) {
            return TYPE_TEXT;
        } else if ("2".equals(mobilesBeanList.get(position).getMode())) {
            return TYPE_IMAGE;
        } else if ("3".equals(mobilesBeanList.get(position).getMode())) {
            return TYPE_VIDEO;
        }
        // Any other mode falls back to the image layout; for example, mode "4" or null gets
        // TYPE_IMAGE.
        return TYPE_IMAGE;
    }

    /**
     * Looks up the text row's child views once per inflated row, so each bind only sets values on
     * them.
     */
    public class DynaicTextHolder extends RecyclerView.ViewHolder {
        public BGAImageView header;
        public TextView name, riqi, shijian, qianming, tv_zan, tv_pingluncout;
        public ImageView iv_zan, iv_pinglun, iv_delete, iv_dymore;
        public LinearLayout it_dyllzan, it_dyllpinglun;

        public DynaicTextHolder(View itemView) {
            super(itemView);

            header = itemView.findViewById(R.id.it_dyiamge);
            name = itemView.findViewById(R.id.it_dywangming);
            riqi = itemView.findViewById(R.id.it_dytvriqi);
            shijian = itemView.findViewById(R.id.it_dytvshijian);
            qianming = itemView.findViewById(R.id.it_dytvqianming);
            iv_zan = itemView.findViewById(R.id.itiv_dyzan);
            tv_zan = itemView.findViewById(R.id.ittv_dyzancount);
            iv_pinglun = itemView.findViewById(R.id.itiv_dypinglun);
            tv_pingluncout = itemView.findViewById(R.id.ittv_dypingluncont);
            iv_delete = itemView.findViewById(R.id.itiv_dydelete);
            iv_dymore = itemView.findViewById(R.id.iv_dymore);
            it_dyllzan = itemView.findViewById(R.id.it_dyllzan);
            it_dyllpinglun = itemView.findViewById(R.id.it_dyllpinglun);
        }
    }

    /**
     * Plays the same role for the image layout, adding the nine-photo grid; its view ids differ
     * from the text layout's ids.
     */
    public class DynaicImageHolder extends RecyclerView.ViewHolder {
        public BGAImageView header1;
        public TextView name1, riqi1, shijian1, qianming1, tv_zan1, tv_pingluncout1;
        public ImageView iv_zan1, iv_pinglun1, iv_delete1, iv_dymore1;
        public LinearLayout it_dyllzan1, it_dyllpinglun1;
        public BGANinePhotoLayout it_dyiphotolayout1;

        public DynaicImageHolder(View itemView) {
            super(itemView);

            header1 = itemView.findViewById(R.id.it_dyiiamge);
            name1 = itemView.findViewById(R.id.it_dyiwangming);
            riqi1 = itemView.findViewById(R.id.it_dyitvriqi);
            shijian1 = itemView.findViewById(R.id.it_dyitvshijian);
            qianming1 = itemView.findViewById(R.id.it_dyitvqianming);
            iv_zan1 = itemView.findViewById(R.id.itiv_dyizan);
            tv_zan1 = itemView.findViewById(R.id.ittv_dyizancount);
            iv_pinglun1 = itemView.findViewById(R.id.itiv_dyipinglun);
            tv_pingluncout1 = itemView.findViewById(R.id.ittv_dyipingluncont);
            iv_delete1 = itemView.findViewById(R.id.itiv_dyidelete);
            iv_dymore1 = itemView.findViewById(R.id.iv_dyimore);
            it_dyllzan1 = itemView.findViewById(R.id.it_dyillzan);
            it_dyllpinglun1 = itemView.findViewById(R.id.it_dyillpinglun);
            it_dyiphotolayout1 = itemView.findViewById(R.id.it_dyiphotolayout);
        }
    }

    /**
     * Holds the inflated video row without looking up any child views.
     */
    public class DynaicVideoHolder extends RecyclerView.ViewHolder {

        public DynaicVideoHolder(View itemView) {
            super(itemView);
        }
    }


}
