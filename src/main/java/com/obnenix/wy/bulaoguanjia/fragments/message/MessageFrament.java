/*
 * Lists the user's JMessage chat conversations with pinned ones first, under entries for the
 * contacts page and the user's own QR code. conversationList is handed to the adapter once and
 * refilled in place by showConversations rather than replaced. onResume registers for JMessage
 * events and rebuilds the list; onPause unregisters, so new messages refresh the list only while
 * the screen is visible. EventBus stays registered from onCreateView to onDestroyView to receive
 * new-conversation events. A long press offers pin, unpin or delete, and the adapter carries out
 * each choice.
 */
package com.obnenix.wy.bulaoguanjia.fragments.message;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;

import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.chat.ChatMessageActivity;
import com.obnenix.wy.bulaoguanjia.activitys.chat.MailListActivity;
import com.obnenix.wy.bulaoguanjia.activitys.chat.MessageHuihuaAdapter;
import com.obnenix.wy.bulaoguanjia.activitys.chat.MyQRcodeActivity;
import com.obnenix.wy.bulaoguanjia.activitys.chat.SortConvList;
import com.obnenix.wy.bulaoguanjia.activitys.chat.SortTopConvList;
import com.obnenix.wy.bulaoguanjia.activitys.chat.config.Event;
import com.obnenix.wy.bulaoguanjia.activitys.chat.config.EventType;
import com.obnenix.wy.bulaoguanjia.utils.SharePreferenceManager;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 消息：极光会话列表（置顶的在前，其余按最后一条消息的时间），点一行进入聊天，长按置顶、取消置顶或删除；
 * 上方是通讯录和我的二维码的入口。收到新消息时列表刷新。
 */
public class MessageFrament extends Fragment implements View.OnClickListener {

    private TextView tv_messagetitle, tv_maillist, tv_myqrcode;
    private LinearLayout ll_maillist, ll_myqrcode, ll_huihuakong;
    private ListView lv_huihua;
    /**
     * Never reassigned. The click handlers index into it by row position, so it must keep the
     * displayed order.
     */
    private List<Conversation> conversationList = new ArrayList<>();
    private MessageHuihuaAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        tv_messagetitle = (TextView) view.findViewById(R.id.tv_messagetitle);
        tv_maillist = (TextView) view.findViewById(R.id.tv_maillist);
        tv_myqrcode = (TextView) view.findViewById(R.id.tv_myqrcode);
        ll_maillist = (LinearLayout) view.findViewById(R.id.ll_maillist);
        ll_maillist.setOnClickListener(this);
        ll_myqrcode = (LinearLayout) view.findViewById(R.id.ll_myqrcode);
        ll_myqrcode.setOnClickListener(this);
        ll_huihuakong = (LinearLayout) view.findViewById(R.id.ll_huihuakong);
        lv_huihua = (ListView) view.findViewById(R.id.lv_huihua);
        adapter = new MessageHuihuaAdapter(getActivity(), conversationList);
        lv_huihua.setAdapter(adapter);
        lv_huihua.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation conversation = conversationList.get(position);
                Intent intent = new Intent(getActivity(), ChatMessageActivity.class);
                intent.putExtra("title", conversation.getTitle());
                // The other party's id travels under the key "usename", which the chat screen
                // reads by that exact name.
                intent.putExtra("usename", conversation.getTargetId());
                startActivity(intent);
            }
        });
        lv_huihua.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                showTopDialog(conversationList.get(position));
                // Returning true consumes the long press, so the ordinary item click does not fire
                // as well.
                return true;
            }
        });
        // Paired with unregister in onDestroyView, so events arrive only while the view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        JMessageClient.registerEventReceiver(this);
        // Rebuilt on each resume, so changes made inside a chat show when the user comes back.
        showConversations();
        //获取字体大小
        int size = SharedPrefsUtil.getValue(getActivity(), "STARTPAGE", "WHISESIZE", 99);
        if (size == 0) {
            tv_messagetitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_maillist.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_myqrcode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else if (size == 1) {
            tv_messagetitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_maillist.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tv_myqrcode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        } else if (size == 2) {
            tv_messagetitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            tv_maillist.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            tv_myqrcode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        JMessageClient.unRegisterEventReceiver(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_maillist:
                startActivity(new Intent(getActivity(), MailListActivity.class));
                break;
            case R.id.ll_myqrcode:
                startActivity(new Intent(getActivity(), MyQRcodeActivity.class));
                break;
        }
    }

    /**
     * 会话列表：按最后一条消息的时间排好，再把置顶的会话按置顶顺序放到最前面
     */
    private void showConversations() {
        List<Conversation> list = JMessageClient.getConversationList();
        // First everything is ordered by SortConvList. A conversation with a non-empty extra
        // counts as pinned.
        Collections.sort(list, new SortConvList());
        List<Conversation> topConv = new ArrayList<>();
        for (Conversation conversation : list) {
            if (!TextUtils.isEmpty(conversation.getExtra())) {
                topConv.add(conversation);
            }
        }
        // The pinned ones are pulled out, ordered by SortTopConvList, and put back at the front,
        // so the unpinned ones keep the time order. For example, sorted B, A, C with A and C
        // pinned gives A, C, B, assuming the pin sort keeps A before C.
        list.removeAll(topConv);
        Collections.sort(topConv, new SortTopConvList());
        list.addAll(0, topConv);
        // Stores the count of pinned conversations in preferences.
        SharePreferenceManager.setCancelTopSize(topConv.size());
        conversationList.clear();
        conversationList.addAll(list);
        adapter.notifyDataSetChanged();
        showEmpty();
    }

    private void showEmpty() {
        lv_huihua.setVisibility(conversationList.isEmpty() ? View.GONE : View.VISIBLE);
        ll_huihuakong.setVisibility(conversationList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 长按会话：置顶或取消置顶，删除会话
     */
    private void showTopDialog(final Conversation conversation) {
        // Uses the same pinned test as showConversations: a non-empty extra.
        final boolean isTop = !TextUtils.isEmpty(conversation.getExtra());
        new AlertDialog.Builder(getActivity())
                .setItems(new String[]{isTop ? "取消置顶" : "置顶", "删除会话"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 1 is "删除会话" (delete). Item 0 pins or unpins, depending on the
                        // current state.
                        if (which == 1) {
                            JMessageClient.deleteSingleConversation(conversation.getTargetId());
                            adapter.deleteConversation(conversation);
                            // The deleted conversation may have been the last one, so the empty
                            // layout is re-checked.
                            showEmpty();
                        } else if (isTop) {
                            adapter.setCancelConvTop(conversation);
                        } else {
                            adapter.setConvTop(conversation);
                        }
                    }
                })
                .show();
    }

    /**
     * 收到新消息，刷新会话列表
     */
    public void onEvent(MessageEvent event) {
        // Called from JMessage's event delivery, which may run off the main thread, so the rebuild
        // is moved onto the UI thread.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the fragment may be removed between posting and
                    // running.
                    if (isAdded()) {
                        showConversations();
                    }
                }
            });
        }
    }

    /**
     * 新建了会话（如转发给新的联系人），加入列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        if (event.getType() == EventType.createConversation && event.getConversation() != null) {
            adapter.setToTop(event.getConversation());
            // Shows the list directly, since it now holds at least one conversation.
            lv_huihua.setVisibility(View.VISIBLE);
            ll_huihuakong.setVisibility(View.GONE);
        }
    }
}
