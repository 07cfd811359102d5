/*
 * Shows a list of comments in a RecyclerView, one TextView per row. onBindViewHolder builds each
 * row's text from the bean at that position. A plain comment reads "name:content" and a reply
 * reads "name回复parent:content". The name parts are coloured with spans, and the text size follows
 * a stored font-size level. A tap on a row is passed back by position through the OnButtonClick
 * listener, which must be set before any row is tapped.
 */
package com.obnenix.wy.bulaoguanjia.adapters.blgroup;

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

public class PingLunRecylerAdapter extends RecyclerView.Adapter<PingLunRecylerAdapter.ViewHolder> {

    /**
     * Comment rows in display order. The adapter keeps the caller's list itself, not a copy, and
     * reads it on every bind and count.
     */
    private List<PingLunListBean.ResultValueBean.CommentMobilesBean> beanList;
    private DynamicDetailsActivity dynamicDetailsActivity;
    private String customerName;
    private String parentName;
    private OnButtonClick onButtonClick;

    public OnButtonClick getOnButtonClick() {
        return onButtonClick;
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    public PingLunRecylerAdapter(List<PingLunListBean.ResultValueBean.CommentMobilesBean> beanList, DynamicDetailsActivity dynamicDetailsActivity) {
        this.beanList = beanList;
        this.dynamicDetailsActivity = dynamicDetailsActivity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding it, since RecyclerView attaches item views itself.
        View view = LayoutInflater.from(dynamicDetailsActivity).inflate(R.layout.it_pinglun, parent, false);
        ViewHolder holder = new ViewHolder(view);


        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // An empty parent creator name marks a plain comment. Any other value is formatted as a
        // reply to that name.
        if ("".equals(beanList.get(position).getParentCreateName())) {
            SpannableString string = new SpannableString(beanList.get(position).getCustomerName() + ":" + beanList.get(position).getContent());
            customerName = beanList.get(position).getCustomerName();
            NoLineClickSpan span1 = new NoLineClickSpan("#2FC685");
            // The span covers only the commenter's name, from 0 up to its length. For example,
            // "Ann:hi" colours "Ann".
            string.setSpan(span1, 0, beanList.get(position).getCustomerName().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.content.append(string);
            // LinkMovementMethod lets taps reach any clickable spans in the text. The fully
            // transparent highlight colour stops a tapped span from being painted with a
            // background.
            holder.content.setMovementMethod(LinkMovementMethod.getInstance());
            holder.content.setHighlightColor(Color.parseColor("#00000000"));
            // setText replaces whatever append added, so the row shows this string once even when
            // the holder is reused.
            holder.content.setText(string);
        } else {
            SpannableString string = new SpannableString(beanList.get(position).getCustomerName() + "回复" + beanList.get(position).getParentCreateName() + ":" + beanList.get(position).getContent());
            customerName = beanList.get(position).getCustomerName();
            parentName = beanList.get(position).getParentCreateName();
            NoLineClickSpan span1 = new NoLineClickSpan("#2FC685");
            NoLineClickSpan span2 = new NoLineClickSpan("#2FC685");
            string.setSpan(span1, 0, beanList.get(position).getCustomerName().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The second span starts after the name plus the two characters of 回复. For example,
            // name "Ann" and parent "Bo" give "Ann回复Bo:…", so span1 covers 0–3 and span2 covers
            // 5–7.
            string.setSpan(span2, beanList.get(position).getCustomerName().length() + 2, beanList.get(position).getCustomerName().length() + 2 + beanList.get(position).getParentCreateName().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.content.append(string);
            holder.content.setMovementMethod(LinkMovementMethod.getInstance());
            holder.content.setHighlightColor(Color.parseColor("#00000000"));
            holder.content.setText(string);
        }

        // Only levels 0, 1 and 2 set a size (16, 17 or 18 sp). Any other value leaves the size
        // from the layout or from this holder's previous bind.
        int fontSize = SharedPrefsUtil.getValue(dynamicDetailsActivity, "STARTPAGE", "WHISESIZE", 88);
        if (fontSize == 0) {
            holder.content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (fontSize == 1) {
            holder.content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else if (fontSize == 2) {
            holder.content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
        // The position is captured at bind time, and each bind replaces the listener, so a reused
        // holder reports the row it now shows.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick.onClick(position);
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

    public interface OnButtonClick {
        void onClick(int position);
    }
}
