/*
 * Binds comment entries to RecyclerView rows: each bind builds a coloured string from the entry,
 * sizes the text from a stored preference and forwards taps and long presses to listeners the
 * detail screen registers. The adapter keeps the caller's list itself, so the caller must notify
 * the adapter after changing that list.
 */
package com.obnenix.wy.bulaoguanjia.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.blgroup.DynamicDetailsActivity;
import com.obnenix.wy.bulaoguanjia.config.NoLineClickSpan;
import com.obnenix.wy.bulaoguanjia.entity.blgroup.PingLunListBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.util.List;

/**
 * 动态详情的评论列表：一行一条评论，“名字:内容”，回复显示为“名字回复名字:内容”。
 * 点击一行回复它，长按一行交给详情页判断能否删除。
 */
public class ry_pinglun_Adapter extends RecyclerView.Adapter<ry_pinglun_Adapter.ViewHolder> {

    /**
     * Used as the context for inflating rows and for reading the font-size preference.
     */
    private DynamicDetailsActivity dynamicDetailsActivity;
    private List<PingLunListBean.ResultValueBean.CommentMobilesBean> beanList;
    /**
     * Both listeners may stay null; a tap is then ignored, but a long press is still consumed.
     */
    private OnItemClickListeners onItemClickListener;
    private OnItemLongClickListeners onItemLongClickListener;

    public ry_pinglun_Adapter(DynamicDetailsActivity dynamicDetailsActivity, List<PingLunListBean.ResultValueBean.CommentMobilesBean> beanList) {
        this.dynamicDetailsActivity = dynamicDetailsActivity;
        this.beanList = beanList;
    }

    public void setOnItemClickListener(OnItemClickListeners onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListeners(OnItemLongClickListeners onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(dynamicDetailsActivity).inflate(R.layout.it_pinglun, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        PingLunListBean.ResultValueBean.CommentMobilesBean bean = beanList.get(position);
        String customerName = bean.getCustomerName();
        SpannableString string;
        // An empty parent name marks a top-level comment; otherwise the row is a reply. Only the
        // names get a span, and the content stays plain.
        if ("".equals(bean.getParentCreateName())) {
            string = new SpannableString(customerName + ":" + bean.getContent());
            string.setSpan(new NoLineClickSpan("#2FC685"), 0, customerName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            String parentName = bean.getParentCreateName();
            string = new SpannableString(customerName + "回复" + parentName + ":" + bean.getContent());
            string.setSpan(new NoLineClickSpan("#2FC685"), 0, customerName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The reply marker is two characters long, hence the +2. Example: name "Ann", parent
            // "Bo" and content "hi" give "Ann回复Bo:hi", with coloured ranges [0,3) and [5,7).
            string.setSpan(new NoLineClickSpan("#2FC685"), customerName.length() + 2, customerName.length() + 2 + parentName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // LinkMovementMethod passes touches on the text to its clickable spans; the fully
        // transparent highlight hides the colour it would paint behind a pressed span.
        holder.content.setMovementMethod(LinkMovementMethod.getInstance());
        holder.content.setHighlightColor(Color.parseColor("#00000000"));
        holder.content.setText(string);

        // Stored levels 0, 1 and 2 map to 16, 17 and 18 sp; the default 88, or any other value,
        // leaves the layout's text size untouched.
        int fontSize = SharedPrefsUtil.getValue(dynamicDetailsActivity, "STARTPAGE", "WHISESIZE", 88);
        if (fontSize == 0) {
            holder.content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (fontSize == 1) {
            holder.content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else if (fontSize == 2) {
            holder.content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }

        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays right after rows shift; it can be RecyclerView.NO_POSITION while a row
                    // is being removed.
                    onItemClickListener.OnItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.OnItemLongClick(v, holder.getAdapterPosition());
                }
                // Returning true consumes the long press, so a tap is not also delivered when the
                // finger lifts.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView content;

        public ViewHolder(View view) {
            super(view);
            content = (TextView) view.findViewById(R.id.it_pingluntext);
        }
    }

    public interface OnItemClickListeners {
        void OnItemClick(View v, int pos);
    }

    public interface OnItemLongClickListeners {
        void OnItemLongClick(View v, int pos);
    }
}
