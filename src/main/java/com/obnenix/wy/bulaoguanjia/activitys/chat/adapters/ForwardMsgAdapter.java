/*
 * Adapter that shows each conversation in a list as a row with a name, a picture and a checkbox.
 * Rows are reused through a holder kept in the view's tag, so child views are looked up only once
 * per inflated row. Group conversations show their title and a fixed header drawable. Every other
 * conversation is read as a user, showing its display name and an avatar decoded from a local file
 * when one exists.
 */
package com.obnenix.wy.bulaoguanjia.activitys.chat.adapters;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.widget.BGAImageView;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.chat.ForwardMsgActivity;

import java.util.List;

public class ForwardMsgAdapter extends BaseAdapter {

    /**
     * Activity used as the context for inflating rows.
     */
    private ForwardMsgActivity forwardMsgActivity;
    /**
     * The list passed to the constructor is stored, not copied, and is read directly on every
     * count, item and view call.
     */
    private List<Conversation> forwardList;


    public ForwardMsgAdapter(ForwardMsgActivity forwardMsgActivity, List<Conversation> forwardList) {
        this.forwardMsgActivity = forwardMsgActivity;
        this.forwardList = forwardList;
    }

    @Override
    public int getCount() {
        return forwardList.size();
    }

    @Override
    public Object getItem(int i) {
        return forwardList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The ID is just the position, so IDs change when the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ForwardViewHolder holder = null;
        // Only a brand-new row gets inflated and has its child views cached; a recycled row gets
        // its holder back from the tag.
        if(view == null){
            holder = new ForwardViewHolder();
            view = LayoutInflater.from(forwardMsgActivity).inflate(R.layout.it_forward,null);
            holder.title = (TextView) view.findViewById(R.id.it_zhuanfaname);
            holder.image = (BGAImageView) view.findViewById(R.id.it_zhuanfaimage);
            holder.checkBox = (CheckBox) view.findViewById(R.id.itcb_zhuanfa);
            view.setTag(holder);
        }else{
            holder = (ForwardViewHolder) view.getTag();
        }
        Conversation conversation = forwardList.get(i);
        //兼容单聊和群聊
        if(conversation.getType() == ConversationType.group){
            holder.title.setText(conversation.getTitle());
            holder.image.setImageResource(R.drawable.ic_loginheader);
        }else{
            // Any non-group conversation is cast to UserInfo here.
            UserInfo info = (UserInfo) conversation.getTargetInfo();
            holder.title.setText(info.getDisplayName());
            if(info.getAvatarFile() != null){
                // The avatar file is decoded into a full bitmap each time the row is bound.
                holder.image.setImageBitmap(BitmapFactory.decodeFile(info.getAvatarFile().getAbsolutePath()));
            }else{
                holder.image.setImageResource(R.drawable.ic_loginheader);
            }
        }
        return view;
    }
    /**
     * Static, so holders keep no reference to the adapter.
     */
    private static class ForwardViewHolder{
        TextView title;
        BGAImageView image;
        CheckBox checkBox;

    }
}
