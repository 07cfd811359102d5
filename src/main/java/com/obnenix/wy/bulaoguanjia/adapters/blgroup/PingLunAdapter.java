/*
 * Builds comment rows for a list view from a caller-owned list and reuses row views through a
 * holder stored in each view's tag. Each row reads either "name:content" or
 * "name回复parent:content". The name parts are colored and made tappable by NoLineClickSpan with
 * LinkMovementMethod. The text size comes from the same stored preference level that the post rows
 * use.
 */
package com.obnenix.wy.bulaoguanjia.adapters.blgroup;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.blgroup.DynamicDetailsActivity;
import com.obnenix.wy.bulaoguanjia.config.NoLineClickSpan;
import com.obnenix.wy.bulaoguanjia.entity.blgroup.PingLunListBean;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import java.util.List;

public class PingLunAdapter extends BaseAdapter {

    private List<PingLunListBean.ResultValueBean.CommentMobilesBean> beanList;
    /**
     * Serves both as the inflater context and as the context for preference lookups.
     */
    private DynamicDetailsActivity dynamicDetailsActivity;
    private String customerName;
    private String parentCreateName;

    public OnButtonClick getOnButtonClick() {
        return onButtonClick;
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    private OnButtonClick onButtonClick;

    public interface OnButtonClick {
        void onClick(int position);
    }


    /**
     * Keeps the caller's list by reference, so getCount and getView read whatever the list holds
     * when they run.
     */
    public PingLunAdapter(DynamicDetailsActivity dynamicDetailsActivity, List<PingLunListBean.ResultValueBean.CommentMobilesBean> beanList) {
        this.dynamicDetailsActivity = dynamicDetailsActivity;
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
    public long getItemId(int i) {
        // The row position doubles as the item id.
        return i;
    }

    @Override
    public View getView(final int position, View itemView, ViewGroup viewGroup) {
        CommentViewHolder commentViewHolder;

        // A null itemView means no recycled row is available, so a new one is inflated and its
        // holder is stored as the tag; otherwise the holder is read back from the tag.
        if (itemView == null) {
            commentViewHolder = new CommentViewHolder();

            // Inflating with a null root means the row root's layout_* attributes are not applied
            // against the ListView.
            itemView = LayoutInflater.from(dynamicDetailsActivity).inflate(R.layout.it_pinglun, null);

            commentViewHolder.text = itemView.findViewById(R.id.it_pingluntext);
            commentViewHolder.layout = itemView.findViewById(R.id.it_llpinglun);

            itemView.setTag(commentViewHolder);
        } else {
            commentViewHolder = (CommentViewHolder) itemView.getTag();
        }

        // An empty parent name selects the plain form; any other value selects the reply form.
        if ("".equals(beanList.get(position).getParentCreateName())) {
            SpannableString spanalbeString = new SpannableString(beanList.get(position).getCustomerName() + ":" + beanList.get(position).getContent());
            customerName = beanList.get(position).getCustomerName();
            NoLineClickSpan noLineClickSpan = new NoLineClickSpan("#2FC685");
            // The span covers only the leading name. For "Ann:hi" it spans 0 to 3 and leaves ":hi"
            // plain.
            spanalbeString.setSpan(noLineClickSpan, 0, beanList.get(position).getCustomerName().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            commentViewHolder.text.append(spanalbeString);

            // 需要让textview可以点击
            commentViewHolder.text.setMovementMethod(LinkMovementMethod.getInstance());
            //没有点击后的背景，防止点击后出现背景
            commentViewHolder.text.setHighlightColor(Color.parseColor("#00000000"));
            // setText sets the row's final content and replaces any text the view already held,
            // including text left from a recycled row.
            commentViewHolder.text.setText(spanalbeString);
        } else {
            SpannableString spanalbeString = new SpannableString(beanList.get(position).getCustomerName() + "回复" + beanList.get(position).getParentCreateName() + ":" + beanList.get(position).getContent());
            customerName = beanList.get(position).getCustomerName();
            parentCreateName = beanList.get(position).getParentCreateName();
            NoLineClickSpan noLineClickSpan = new NoLineClickSpan("#2FC685");
            NoLineClickSpan noLineClickSpan1 = new NoLineClickSpan("#2FC685");
            spanalbeString.setSpan(noLineClickSpan, 0, beanList.get(position).getCustomerName().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The second span starts after the name plus the two-character 回复 marker. For name
            // "Ann" and parent "Bob" the text is "Ann回复Bob:hi", so the spans cover 0 to 3 and 5 to
            // 8.
            spanalbeString.setSpan(noLineClickSpan1, beanList.get(position).getCustomerName().length() + 2, beanList.get(position).getCustomerName().length() + 2 + beanList.get(position).getParentCreateName().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            commentViewHolder.text.append(spanalbeString);


            commentViewHolder.text.setMovementMethod(LinkMovementMethod.getInstance());
            //没有点击后的背景，防止点击后出现背景
            commentViewHolder.text.setHighlightColor(Color.parseColor("#00000000"));
            commentViewHolder.text.setText(spanalbeString);
        }


        // Levels 0, 1 and 2 give 16, 17 and 18 sp; any other value, including the 88 returned when
        // nothing is stored, leaves the size unchanged.
        int whisesize = SharedPrefsUtil.getValue(dynamicDetailsActivity, "STARTPAGE", "WHISESIZE", 88);
        if (whisesize == 0) {
            commentViewHolder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (whisesize == 1) {
            commentViewHolder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else if (whisesize == 2) {
            commentViewHolder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }

        return itemView;


    }

    /**
     * Stored as each row view's tag so a recycled row skips the findViewById lookups.
     */
    private class CommentViewHolder {
        public TextView text;
        public LinearLayout layout;
    }

}
