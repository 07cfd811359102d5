/*
 * Adapter for a contact list that shows each user's nickname and avatar, with the name's text size
 * taken from a stored preference. Rows are reused through a holder in the view's tag. Each bind
 * first shows a placeholder, then asks the user object for its avatar bitmap through a callback.
 * The holder remembers which user it was last bound to, so a late callback for a row that has
 * since been rebound is ignored.
 */
package com.obnenix.wy.bulaoguanjia.activitys.chat.adapters;

import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.widget.BGAImageView;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.model.UserInfo;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.chat.MailListActivity;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class MailListAdapter extends BaseAdapter {
    private final MailListActivity mailListActivity;
    /**
     * Stored as passed in; count and items read straight from it.
     */
    private final List<UserInfo> list;

    public MailListAdapter(MailListActivity mailListActivity, List<UserInfo> list) {
        this.mailListActivity = mailListActivity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Only a new row is inflated and has its child views looked up; a recycled row reuses its
        // cached holder.
        MailListViewHolder viewHolder = null;
        if(view == null){
            viewHolder = new MailListViewHolder();
            view = LayoutInflater.from(mailListActivity).inflate(R.layout.it_forward,null);
            viewHolder.title = ((TextView) view.findViewById(R.id.it_zhuanfaname));
            viewHolder.image = ((BGAImageView) view.findViewById(R.id.it_zhuanfaimage));
            viewHolder.checkBox = ((CheckBox) view.findViewById(R.id.itcb_zhuanfa));

            view.setTag(viewHolder);
        }else{
            viewHolder = ((MailListViewHolder) view.getTag());
        }

        //从sp获取属性来对文字大小进行设置
        int fontSize = SharedPrefsUtil.getValue(mailListActivity, "STARTPAGE", "WHISESIZE", 99);
        // Stored value 0 gives 17sp, 1 gives 19sp and 2 gives 21sp. The default 99, or any other
        // value, leaves the size as it is.
        if (fontSize == 0) {
            viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else if (fontSize == 1) {
            viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        } else if (fontSize == 2) {
            viewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
        }


        final UserInfo userInfo = list.get(i);
        viewHolder.title.setText(userInfo.getNickname());
        // The placeholder is set at once, so a recycled row does not keep showing the previous
        // user's avatar while the fetch runs.
        Glide.with(mailListActivity).load(R.drawable.ic_loginheader).into(viewHolder.image);
        final MailListViewHolder holder = viewHolder;
        // Marks the row as belonging to this user before the request starts, so the callback can
        // check it.
        holder.boundUser = userInfo;
        userInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
            @Override
            public void gotResult(int status, String desc, Bitmap bitmap) {
                // Compares by reference. If the row was recycled for position 5 and then rebound
                // for position 12, a late result for 5 finds a different user and is dropped.
                if (holder.boundUser != userInfo) {
                    return;
                }
                // Only status 0 with a bitmap shows the avatar; a null bitmap or any other status
                // falls back to the placeholder.
                if(status == 0){
                    if(bitmap == null){
                        Glide.with(mailListActivity).load(R.drawable.ic_loginheader).into(holder.image);
                    }else {
                        Glide.with(mailListActivity).load(bitmap).into(holder.image);
                    }
                }else{
                    Glide.with(mailListActivity).load(R.drawable.ic_loginheader).into(holder.image);
                }
            }
        });
        return view;
    }
    private static class MailListViewHolder{
        TextView title;
        BGAImageView image;
        CheckBox checkBox;
        /**
         * User the row was most recently bound to, read by the avatar callback.
         */
        UserInfo boundUser;

    }

}
