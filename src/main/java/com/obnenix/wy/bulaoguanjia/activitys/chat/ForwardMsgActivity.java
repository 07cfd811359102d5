/*
 * Shows the user's chat conversations so one message can be forwarded to a chosen one. initViews
 * binds the title bar and fills the list, leaving out the conversation with target id
 * "feedback_Android". Tapping a row opens a confirmation dialog that previews the first entry of
 * MyApp.forwardMsg. Confirming forwards that message through JMessageClient with a read receipt
 * requested, then closes the screen on success. onResume hides the navigation bar and applies the
 * saved font-size level to the title texts.
 */
package com.obnenix.wy.bulaoguanjia.activitys.chat;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.widget.BGAImageView;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VideoContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

import com.obnenix.wy.bulaoguanjia.MyApp;
import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.BaseActivity;
import com.obnenix.wy.bulaoguanjia.activitys.chat.adapters.ForwardMsgAdapter;
import com.obnenix.wy.bulaoguanjia.activitys.chat.config.Event;
import com.obnenix.wy.bulaoguanjia.activitys.chat.config.EventType;
import com.obnenix.wy.bulaoguanjia.activitys.message.jiguang.HandleResponseCode;
import com.obnenix.wy.bulaoguanjia.utils.SharePreferenceManager;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen built on BaseActivity, which supplies the layout through getLayoutId, calls initViews,
 * and provides the loading dialog helpers used during sending.
 */
public class ForwardMsgActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_textback;
    private TextView tv_textcontent,tv_textright;
    private ListView lv_forward;
    /**
     * Filled once by showForwordMesList and handed to the adapter, so the rows follow this list's
     * order.
     */
    private List<Conversation> forwardList=new ArrayList<>();
    private ForwardMsgAdapter mAdapter;
    /**
     * Holds the confirmation dialog. The confirm and cancel listeners read this field when
     * clicked, so it must point at the dialog that is showing; it is assigned just before show().
     */
    private AlertDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forward_msg;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setImage(this);
        initView();
        // Runs after initView because it sets the adapter on lv_forward, which initView looks up.
        showForwordMesList();
    }

    /**
     * Binds the shared title bar, labelling the right text "全选" and the title "转发"; the right text
     * gets this activity as its click listener.
     */
    private void initView() {
        iv_textback= (ImageView) findViewById(R.id.iv_textback);
        iv_textback.setOnClickListener(this);
        tv_textright= (TextView) findViewById(R.id.tv_textright);
        tv_textright.setText("全选");
        tv_textright.setOnClickListener(this);
        tv_textcontent= (TextView) findViewById(R.id.tv_textcontent);
        tv_textcontent.setText("转发");
        lv_forward= (ListView) findViewById(R.id.lv_forward);

    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled; a click on any other view, including the right text,
        // falls through with no effect.
        switch (v.getId()){
            case R.id.iv_textback:
                finish();
                break;
        }
    }

    /**
     * Appends rather than replaces, so each call adds the current conversations to forwardList
     * again; it is called once, from initViews.
     */
    public void showForwordMesList() {
        List<Conversation> conversationList = JMessageClient.getConversationList();
        for (Conversation con:conversationList) {

            // Skips exactly one target id. Comparison is case-sensitive, and it assumes every
            // conversation has a non-null target id.
            if(!con.getTargetId().equals("feedback_Android")){
                forwardList.add(con);
            }
        }
        mAdapter = new ForwardMsgAdapter(this, forwardList);
        lv_forward.setAdapter(mAdapter);
        lv_forward.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row object is the Conversation itself, taken from the adapter at the tapped
                // position.
                Conversation conversations = (Conversation) parent.getItemAtPosition(position);
                Intent intent = getIntent();
                // Compares the whole flag word of the launching Intent to 1. Only when it is not
                // exactly 1 is the confirmation dialog opened, with no user info, so the tapped
                // conversation becomes the forward target.
                if(intent.getFlags()==1){
                    conversations.getTitle();
                }else{
                    showForwardAlerDlog(conversations, null);
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();
        // Font-size level saved under file "STARTPAGE", key "WHISESIZE", defaulting to 99. Levels
        // 0, 1 and 2 map to title/right sizes of 18/17, 21/19 and 23/20 sp; for example level 1
        // sets the title to 21 sp. Any other value, including the unset default 99, keeps the
        // layout's sizes.
        int value = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 99);
        if(value==0){
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
        }else if(value==1){
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP,21);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
        }else if(value==2){
            tv_textcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP,23);
            tv_textright.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        }
    }

    /**
     * On API 12 to 18, the hide-navigation flag is passed as the visibility flags. On 19 and up the navigation
     * bar is hidden with sticky immersive mode, so a swipe shows it only briefly.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * 转发确认弹框
     */
    public void showForwardAlerDlog(final Conversation conversation, final UserInfo mInfo) {
        // Builds the dialog from a custom layout. The title shows the conversation, the body
        // previews the message, and two layouts act as confirm and cancel buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.alerdialogzhuanfa,null);
        final BGAImageView headerView = (BGAImageView) view.findViewById(R.id.biv_zfheader);
        TextView nameView = (TextView) view.findViewById(R.id.tv_zfname);
        TextView contentView = (TextView) view.findViewById(R.id.tv_zfcontent);
        ImageView imageView= (ImageView) view.findViewById(R.id.iv_zfimage);
        LinearLayout imageView2= (LinearLayout) view.findViewById(R.id.iv_bofang);
        LinearLayout ll_zfdqueren= (LinearLayout) view.findViewById(R.id.ll_zfdqueren);
        LinearLayout ll_zfdqvxiao= (LinearLayout) view.findViewById(R.id.ll_zfdqvxiao);
        if(conversation!= null){

            // Only single chats carry a UserInfo target, so the cast and the avatar request happen
            // only here. Other conversations show their title and no avatar.
            if(conversation.getType()== ConversationType.single){
                nameView.setText(((UserInfo)conversation.getTargetInfo()).getDisplayName());
                ((UserInfo)conversation.getTargetInfo()).getAvatarBitmap(new GetAvatarBitmapCallback() {
                    @Override
                    public void gotResult(int status, String desc, Bitmap bitmap) {
                        // The avatar is fetched asynchronously and loaded with Glide only on
                        // status 0; on failure the header keeps its layout image.
                        if(status==0){
                            Glide.with(ForwardMsgActivity.this).load(bitmap).into(headerView);
                        }
                    }
                });
            }else{
                nameView.setText(conversation.getTitle());
            }
        }
        // The message to forward is always the first entry of the shared MyApp.forwardMsg list,
        // which must hold at least one element. A null entry shows a toast and returns before the
        // dialog is built.
        final Message m = MyApp.forwardMsg.get(0);
        if(m==null){
            Toast.makeText(this, "jjjsla", Toast.LENGTH_SHORT).show();
            return;
        }
        // Each content type sets which preview views show. Text shows its text, or the placeholder
        // "[名片]" when the "businessCard" extra is present. Voice shows "[语音消息]". Image shows its
        // local thumbnail. Video shows its thumbnail and also reveals iv_bofang. File, location
        // and event notifications keep the layout's visibility.
        switch (m.getContentType()){
            case text:
                contentView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                imageView2.setVisibility(View.GONE);
                TextContent textContent = (TextContent) m.getContent();
                //业务名片
                String s = textContent.getStringExtra("businessCard");
                if(s!=null){
                    contentView.setText("[名片]");
                }else{
                    Log.e("tv_zfcontent",textContent.getText());
                    contentView.setText(textContent.getText());
                }
                break;
            case voice:
                contentView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                imageView2.setVisibility(View.GONE);
                contentView.setText("[语音消息]");
                break;
            case image:
                contentView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                imageView2.setVisibility(View.GONE);
                ImageContent imageContent = (ImageContent) m.getContent();
                // Decodes the thumbnail from its local path on the UI thread. If that file can't
                // be decoded the bitmap is null and the image view is cleared.
                Bitmap bit = BitmapFactory.decodeFile(imageContent.getLocalThumbnailPath());
                imageView.setImageBitmap(bit);



                break;
            case video:
                VideoContent videoContent = (VideoContent) m.getContent();
                Bitmap decodeFile = BitmapFactory.decodeFile(videoContent.getThumbLocalPath());
                imageView.setImageBitmap(decodeFile);

                contentView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                imageView2.setVisibility(View.VISIBLE);
                break;
            case file:
                break;
            case location:
                break;
            case eventNotification:
                break;
        }
        ll_zfdqueren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dialog before the loading indicator appears. The send callback
                // dismisses it again and closes the loading indicator.
                dialog.dismiss();
                showLoadingDialog(ForwardMsgActivity.this);
                //获取conversation对象
                Conversation conversationTo;
                String targetId = null;
                String targetAppKey= null;
                if(mInfo!=null){
                    targetId = mInfo.getUserName();
                    targetAppKey = mInfo.getAppKey();
                }
                // With no user info the tapped conversation is the target. With user info, the
                // single conversation for that user name and app key is looked up. If none exists
                // it is created, and a createConversation event is posted on EventBus.
                if(mInfo == null){
                    conversationTo = conversation;
                }else{
                    conversationTo = JMessageClient.getSingleConversation(targetId, targetAppKey);
                    if(conversationTo == null){
                        conversationTo = Conversation.createSingleConversation(targetId, targetAppKey);
                        EventBus.getDefault().post(new Event.Builder()
                                .setType(EventType.createConversation)
                                .setConversation(conversationTo)
                                .build());
                    }
                }

                //发送消息
                MessageSendingOptions options=new MessageSendingOptions();
                // Read receipts are requested for the forwarded copy.
                options.setNeedReadReceipt(true);
                JMessageClient.forwardMessage(m, conversationTo, options, new BasicCallback() {
                    @Override
                    public void gotResult(int i, String s) {
                        dismissdingDialog();
                        dialog.dismiss();
                        // Code 0 means the forward succeeded: a toast appears, the shared "is
                        // open" preference is set to true, and the screen finishes. Any other code
                        // goes to HandleResponseCode and the screen stays open.
                        if(i == 0){
                            Toast.makeText(ForwardMsgActivity.this, "已发送成功", Toast.LENGTH_SHORT).show();
                            SharePreferenceManager.setIsOpen(true);
                            finish();
                        }else {
                            HandleResponseCode.onHandle(ForwardMsgActivity.this, i, false);
                        }
                    }
                });
            }
        });
        //取消弹框
        ll_zfdqvxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        builder.setView(view);
        // Cancelable, so back or an outside tap also closes it without forwarding.
        dialog = builder.setCancelable(true).create();
        dialog.show();

    }
}
