/*
 * Backs the conversation list screen: it binds each conversation in a shared, caller-owned list to
 * a row showing its title, last-message time, a text preview, an avatar, an unread dot and a mute
 * icon. Pinned conversations are marked by a non-empty conversation extra and are kept as a block
 * at the head of the list. setConvTop, setCancelConvTop and setToTop rearrange that list and keep
 * the stored pinned count (SharePreferenceManager's cancel-top size) in step, so setToTop can
 * insert new activity just below the pinned block. Most refreshes go through a handler with a 200
 * ms delay rather than redrawing at once.
 */
package com.obnenix.wy.bulaoguanjia.activitys.chat;

import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.widget.BGAImageView;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.chat.utils.TimeFormat;
import com.obnenix.wy.bulaoguanjia.utils.SharePreferenceManager;
import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 消息会话的适配器
 */

public class MessageHuihuaAdapter extends BaseAdapter {
    private FragmentActivity activity;
    /**
     * The list passed to the constructor itself, not a copy, so every add, remove and sort below
     * changes the caller's list too.
     */
    private List<Conversation> conversationList;
    /**
     * Holds the target of the single-chat row bound most recently; it is overwritten on every such
     * getView call.
     */
    private UserInfo mUserInfo;
    private GroupInfo mGroupInfo;
    /**
     * Message code for the delayed refresh; it is the only code the handler reacts to.
     */
    private static final int REFRESH_CONVERSATION_LIST = 0x3003;
    private MessageHuihuaAdapter.UiHandler mUIHandler = new MessageHuihuaAdapter.UiHandler(this);
    /**
     * Static nested class with a weak reference, so a queued refresh does not keep the adapter
     * alive. If the adapter has been collected, the message is dropped.
     */
    private static class UiHandler extends Handler {
        private final WeakReference<MessageHuihuaAdapter> adapterRef;

        public UiHandler(MessageHuihuaAdapter adapter) {
            adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            MessageHuihuaAdapter adapter = adapterRef.get();
            if (adapter != null) {
                switch (msg.what) {
                    case REFRESH_CONVERSATION_LIST:
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        }
    }
    // 用来保存置顶对话
    List<Conversation> topConv = new ArrayList<>();
    /**
     * Scratch list that setCancelConvTop clears and refills on each call to collect the
     * conversations that are still pinned.
     */
    List<Conversation> forCurrent = new ArrayList<>();

    public MessageHuihuaAdapter(FragmentActivity activity, List<Conversation> conversationList){
        this.activity = activity;
        this.conversationList = conversationList;
    }

    @Override
    public int getCount() {
        return conversationList.size();
    }

    @Override
    public Object getItem(int position) {
        return conversationList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the row position, so it changes whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MyViewHolder viewHolder;

        // Standard view-holder reuse: a new row is inflated and its child views are looked up only
        // once, then recovered from the tag on later calls.
        if (convertView==null) {
            viewHolder = new MyViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.it_huihua,null);

            viewHolder.back = (LinearLayout) convertView.findViewById(R.id.ll_it_huihua);
            viewHolder.messageheader = (BGAImageView) convertView.findViewById(R.id.biv_messageheader);
            viewHolder.messagepoint = (ImageView) convertView.findViewById(R.id.it_ivredpoint);
            viewHolder.messagename = (TextView) convertView.findViewById(R.id.it_tvmessagename);
            viewHolder.messagetime = (TextView) convertView.findViewById(R.id.it_messagetime);
            viewHolder.messagecontext = (TextView) convertView.findViewById(R.id.it_messagecontext);
            viewHolder.messageshengyin = (ImageView) convertView.findViewById(R.id.iv_itshengyin);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }

        // 置顶显示不同的背景
        if(!TextUtils.isEmpty(conversationList.get(position).getExtra())){
            viewHolder.back.setBackgroundResource(R.color.colorHui);
        } else {
            viewHolder.back.setBackgroundResource(R.color.white);
        }

        viewHolder.messagename.setText(conversationList.get(position).getTitle());
        final String convId = conversationList.get(position).getId();
        // Records which conversation this recycled row now shows; the avatar callbacks below
        // compare against it.
        viewHolder.convId = convId;
        Message lastMsg = conversationList.get(position).getLatestMessage();
        if(lastMsg != null){
            TimeFormat xiaoxitiem = new TimeFormat(activity,lastMsg.getCreateTime());
            viewHolder.messagetime.setText(xiaoxitiem.getTime());
            String draft = "";
            // Picks the preview text from the content type. Types with no case of their own fall
            // to default, which shows text only for TextContent and an empty preview otherwise.
            switch (lastMsg.getContentType()) {
                default:
                    //普通消息
                    draft = lastMsg.getContent() instanceof TextContent
                            ? ((TextContent) lastMsg.getContent()).getText() : "";
                    break;
                case location:
                    draft = "[位置]";
                    break;
                case image:
                    draft = "[图片]";
                    break;
                case voice:
                    draft = "[语音]";
                    break;
                case video:
                    draft = "[视频]";
                    break;
                case file:
                    // File messages carrying a non-empty "video" string extra are shown as short
                    // videos; all others as plain files.
                    draft = !TextUtils.isEmpty(lastMsg.getContent().getStringExtra("video")) ?
                            "[小视频]" : "[文件]";
                    break;
                case eventNotification:
                    draft = "[群组消息]";
                    break;
                case custom:
                    //自定义消息，此处仅作为最后一条消息来展示，如要获取自定义消息中内容，请自行解析
                    CustomContent customContent = (CustomContent)
                            lastMsg.getContent();
                    // The value is boxed and may be absent, so the null check comes before
                    // unboxing.
                    Boolean blackList = customContent.getBooleanValue("blackList");
                    if (null != blackList && blackList) {
                        draft = "消息已发出，但被对方拒绝";
                    } else {
                        draft = "自定义消息";
                    }
                    break;
                case prompt:
                    PromptContent promptContent = (PromptContent)
                            lastMsg.getContent();
                    draft = promptContent.getPromptText();
                    break;
            }
            MessageContent messageContent = lastMsg.getContent();
            messageContent.getBooleanExtra("isRead");
            messageContent.getBooleanExtra("isReadAtAll");
            viewHolder.messagecontext.setText(draft);

            // Single chats take a UserInfo target; every other conversation type is treated as a
            // group below.
            if (conversationList.get(position).getType().equals(ConversationType.single)) {
                mUserInfo = (UserInfo)conversationList.get(position).getTargetInfo();
                if (null != mUserInfo) {
                    // 获取用户头像
                    mUserInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
                        @Override
                        public void gotResult(int status, String desc, Bitmap bitmap) {
                            // Avatar loading is asynchronous. If the row was reused for another
                            // conversation before the result came back, the stale bitmap is
                            // discarded.
                            if (!convId.equals(viewHolder.convId)) {
                                return;
                            }
                            // Status 0 means the bitmap was fetched; any other status falls back
                            // to the default header image.
                            if (status == 0) {
                                Glide.with(activity)
                                        .load(bitmap)
                                        .into(viewHolder.messageheader);
                            }else {
                                Glide.with(activity)
                                        .load(R.drawable.ic_loginheader)
                                        .into(viewHolder.messageheader);
                            }
                        }
                    });
                } else {
                    // With no target user, the row still gets the default header so a recycled row
                    // does not keep the previous avatar.
                    Glide.with(activity)
                            .load(R.drawable.ic_loginheader)
                            .into(viewHolder.messageheader);
                }

                // Any unread count above zero shows the red dot; zero hides it completely with
                // GONE.
                if (conversationList.get(position).getUnReadMsgCnt() > 0) {
                    viewHolder.messagepoint.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.messagepoint.setVisibility(View.GONE);
                }

                //自己设置的免打扰
                if (mUserInfo != null && mUserInfo.getNoDisturb() == 1) {
                    // A no-disturb value of exactly 1 shows the mute icon; any other value hides
                    // it.
                    viewHolder.messageshengyin.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.messageshengyin.setVisibility(View.GONE);
                }

            } else {
                // The target info is cast to GroupInfo without a type check, relying on the
                // non-single branch.
                mGroupInfo = (GroupInfo)conversationList.get(position).getTargetInfo();
                if (null != mGroupInfo) {
                    // 获取群头像
                    mGroupInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
                        @Override
                        public void gotResult(int status, String desc, Bitmap bitmap) {
                            if (!convId.equals(viewHolder.convId)) {
                                return;
                            }
                            if (status == 0) {
                                Glide.with(activity)
                                        .load(bitmap)
                                        .into(viewHolder.messageheader);
                            }else {
                                Glide.with(activity)
                                        .load(R.drawable.ic_loginheader)
                                        .into(viewHolder.messageheader);
                            }
                        }
                    });
                }

                // Same unread-dot rule as the single-chat branch, written as a conditional.
                viewHolder.messagepoint.setVisibility(conversationList.get(position).getUnReadMsgCnt() > 0 ? View.VISIBLE : View.GONE);

                //自己设置的免打扰
                if (mGroupInfo != null && mGroupInfo.getNoDisturb() == 1) {
                    viewHolder.messageshengyin.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.messageshengyin.setVisibility(View.GONE);
                }
            }
        } else {
            // With no latest message, every field is reset so a recycled row shows nothing from
            // its previous conversation.
            viewHolder.messagetime.setText("");
            viewHolder.messagecontext.setText("");
            Glide.with(activity)
                    .load(R.drawable.ic_loginheader)
                    .into(viewHolder.messageheader);
            viewHolder.messagepoint.setVisibility(View.GONE);
            viewHolder.messageshengyin.setVisibility(View.GONE);
        }

        return convertView;
    }


    /**
     * 将最新grid置为最顶部
     */
    public void setToTop(final Conversation grid) {
        ThreadUtil.runInUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
        // If the conversation is already in the list, it is handled here. In both branches the
        // loop returns right after any removal, so the iterator is never advanced over a changed
        // list.
        for (Conversation pre : conversationList) {
            if (grid.getId().equals(pre.getId())) {
                // Unpinned: the conversation is moved by timestamp. Pinned: its position is left
                // alone and only a refresh is queued.
                if (TextUtils.isEmpty(grid.getExtra())) {
                    conversationList.remove(pre);

                    // 从末尾向前查找插入位置，置顶会话不参与
                    int start = 0;
                    // Walks from the tail toward the end of the pinned block and stops at the
                    // first entry at least as new as grid. For example, with a pinned count of 1,
                    // list [P, A(50), B(30)] and grid at 40: i=3 gives start=2, then i=2 finds
                    // 40<=50 and breaks, so grid lands between A and B. If the list holds no more
                    // entries than the pinned count, the loop never runs and start stays 0.
                    for (int i = conversationList.size(); i > SharePreferenceManager.getCancelTopSize(); i--) {
                        if (grid.getLatestMessage() != null
                                && conversationList.get(i - 1).getLatestMessage() != null) {
                            if (grid.getLatestMessage().getCreateTime()
                                    <= (conversationList.get(i - 1).getLatestMessage()).getCreateTime()) {
                                start = i;
                                break;
                            }
                            start = i - 1;
                        } else {
                            // When either side has no latest message, the position just after that
                            // entry is taken and the walk goes on.
                            start = i;
                        }

                    }
                    conversationList.add(start, grid);

                    // The redraw is posted 200 ms later on the handler instead of calling
                    // notifyDataSetChanged directly.
                    mUIHandler.sendEmptyMessageDelayed(REFRESH_CONVERSATION_LIST, 200);
                    return;
                } else {
                    mUIHandler.sendEmptyMessageDelayed(REFRESH_CONVERSATION_LIST, 200);
                    return;
                }

            }

        }
        // New conversation: the same timestamp walk places it, while an empty list simply receives
        // it as the only entry.
        if (conversationList.size() != 0) {
            int start = 0;
            for (int i = conversationList.size(); i > SharePreferenceManager.getCancelTopSize(); i--) {
                if (grid.getLatestMessage() != null
                        && conversationList.get(i - 1).getLatestMessage() != null) {
                    if (grid.getLatestMessage().getCreateTime()
                            <= (conversationList.get(i - 1).getLatestMessage()).getCreateTime()) {
                        start = i;
                        break;
                    }
                    start = i - 1;
                } else {
                    start = i;
                }
            }
            conversationList.add(start, grid);

        } else {
            conversationList.add(grid);
        }
        mUIHandler.sendEmptyMessageDelayed(REFRESH_CONVERSATION_LIST, 200);
    }

    /**
     * 置为顶部
     */
    public void setConvTop(Conversation grid) {
        // Counts the rows already pinned; that count becomes the new conversation's pin slot. For
        // example, with two pinned rows i is 2.
        int i = 0;
        for (final Conversation topCV : conversationList) {

            if (!TextUtils.isEmpty(topCV.getExtra())) {
                i++;
            }

        }

        // Writes the slot index as the pin marker, e.g. "2"; any non-empty value marks the
        // conversation as pinned for getView and the other methods.
        grid.updateConversationExtra(i + "");
        // Stores the new size of the pinned block, e.g. 3, which setToTop uses as its lower bound.
        SharePreferenceManager.setCancelTopSize(i + 1);

        conversationList.remove(grid);

        // Moves the conversation to the end of the pinned block, at index i.
        conversationList.add(i, grid);
        // Drops any refresh still queued so that calls in quick succession result in a single
        // redraw.
        mUIHandler.removeMessages(REFRESH_CONVERSATION_LIST);
        mUIHandler.sendEmptyMessageDelayed(REFRESH_CONVERSATION_LIST, 200);
    }

    /**
     * 取消置顶
     */
    public void setCancelConvTop(Conversation grid) {
        // Both scratch lists are fields, so they are emptied first to avoid carrying pinned
        // entries over from an earlier call.
        forCurrent.clear();
        topConv.clear();
        int i = 0;
        for (Conversation pre : conversationList) {
            if (pre.getId().equals(grid.getId())) {
                // Clearing the extra removes the pin marker; only the first matching id is
                // changed.
                pre.updateConversationExtra("");
                //清除extra值
                break;
            }
        }

        SortConvList sortConvList = new SortConvList();
        // The whole list is sorted with SortConvList before the pinned entries are pulled out
        // again.
        Collections.sort((List<Conversation>) conversationList, sortConvList);

        for (Conversation pre : conversationList) {

            // Collects every conversation whose extra is still non-empty, i.e. all the ones that
            // remain pinned.
            if (!TextUtils.isEmpty(pre.getExtra())) {
                forCurrent.add(pre);
            }

        }

        topConv.addAll(forCurrent);

        // Saves the reduced pinned count so later setToTop insertions start below the new block.
        SharePreferenceManager.setCancelTopSize(topConv.size());

        conversationList.removeAll(forCurrent);



        if (topConv != null && topConv.size() > 0) {

            SortTopConvList sortTopConvList = new SortTopConvList();//置顶会话的排序
            Collections.sort(topConv, sortTopConvList);//将置顶会话排好序
            // Reinserts the pinned block at indices 0, 1, 2 and so on, in the order given by
            // SortTopConvList, so pinned rows lead the list.
            for (Conversation topCon : topConv) {
                conversationList.add(i, topCon);
                i++;
            }

        }

        // Unlike the other mutators, this one redraws at once instead of going through the delayed
        // handler.
        notifyDataSetChanged();

    }

    /**
     * Appends and then re-sorts the whole list with SortConvList, so any earlier placement of
     * pinned rows is subject to that comparator.
     */
    public void addAndSort(Conversation conversation) {
        conversationList.add(conversation);
        SortConvList sortConvList = new SortConvList();
        Collections.sort((List<Conversation>) conversationList, sortConvList);
        notifyDataSetChanged();
    }
    public void deleteConversation(Conversation conversation) {
        conversationList.remove(conversation);
        notifyDataSetChanged();
    }

    /**
     * Caches a row's child views; convId is the only field holding data rather than a view.
     */
    public static class MyViewHolder {

        LinearLayout back;
        BGAImageView messageheader;
        TextView messagename;
        TextView messagetime;
        TextView messagecontext;
        ImageView messagepoint;
        ImageView messageshengyin;
        String convId;
    }

}
