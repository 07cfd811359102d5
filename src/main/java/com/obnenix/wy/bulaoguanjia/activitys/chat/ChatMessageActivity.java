/*
 * Runs a one-to-one or group chat screen built on the JMessage IM SDK and the jiguang imui message
 * list and input widgets. initViews picks the conversation from the intent extras, getMessages
 * turns its stored messages into MyMessage rows, and initMsgAdapter loads them into the adapter.
 * After that the adapter is fed by the send paths (text, picked or cropped images, video, voice)
 * and by onEvent for incoming messages. Every image that gets a row also gets one entry in
 * mPathList and one in mMsgIdList, so the image browser can page through them. A proximity sensor
 * moves voice playback to the earpiece and holds a screen-off wake lock while a clip plays near
 * the face.
 */
package com.obnenix.wy.bulaoguanjia.activitys.chat;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;
import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;
import cn.jiguang.imui.chatinput.ChatInputView;
import cn.jiguang.imui.chatinput.listener.OnMenuClickListener;
import cn.jiguang.imui.chatinput.listener.RecordVoiceListener;
import cn.jiguang.imui.chatinput.model.FileItem;
import cn.jiguang.imui.chatinput.model.VideoItem;
import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.messages.MessageList;
import cn.jiguang.imui.messages.MsgListAdapter;
import cn.jiguang.imui.messages.ViewHolderController;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VideoContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.obnenix.wy.bulaoguanjia.MyApp;
import com.obnenix.wy.bulaoguanjia.R;
import com.obnenix.wy.bulaoguanjia.activitys.BaseActivity;
import com.obnenix.wy.bulaoguanjia.activitys.chat.beans.MyMessage;
import com.obnenix.wy.bulaoguanjia.activitys.chat.config.ChatView;
import com.obnenix.wy.bulaoguanjia.activitys.chat.config.TipItem;
import com.obnenix.wy.bulaoguanjia.activitys.chat.config.TipView;
import com.obnenix.wy.bulaoguanjia.activitys.chat.utils.StringUtils;
import com.obnenix.wy.bulaoguanjia.activitys.chat.utils.TimeUtils;
import com.obnenix.wy.bulaoguanjia.utils.SharedPrefsUtil;
import com.obnenix.wy.bulaoguanjia.utils.StatusBarUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements SensorEventListener for the proximity handling in onSensorChanged, and
 * OnTouchListener so initViews can attach onTouch to the chat view. It implements
 * EasyPermissions.PermissionCallbacks so that results forwarded from onRequestPermissionsResult
 * reach onPermissionsGranted and onPermissionsDenied.
 */
public class ChatMessageActivity extends BaseActivity implements SensorEventListener, View.OnTouchListener, EasyPermissions.PermissionCallbacks {
    private static final String TAG = "ChatMessageActivity";
    private static final int REQUEST_CODE_PERMISSION_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PERMISSION_TAKE_PHOTO = 2;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_TAKE_PHOTO = 2;
    /**
     * Both the gallery path and the camera path end in a crop request with this code, and only the
     * crop result sends an image.
     */
    private static final int REQUEST_CODE_CROP = 3;
    private ChatView mChatView;
    private BGAPhotoHelper mPhotoHelper;
    private MsgListAdapter<MyMessage> mAdapter;
    private ImageLoader imageLoader;
    private PowerManager mPowerManager;
    private PowerManager.WakeLock mWakeLock;
    private SensorManager mSensorManager;
    private Sensor mSensor;
    private ImageView chattitle_rightIco, chatleftIco;
    private TextView chattitle;
    private Context mContext;
    private Conversation conversation;
    /**
     * Filled once in initViews and cleared after each text or voice send, when non-null.
     */
    private List<Conversation> conversations;
    private String title;
    private long groupId;
    /**
     * Holds what getMessages returns, which is the same ArrayList object as the list field.
     */
    private List<MyMessage> messages;
    private String usename;
    /**
     * Avatar sources for the sender and the receiver. Each is either a file URI string from the
     * SDK or a "R.drawable.<name>" string, which loadAvatarImage resolves to a drawable resource
     * by name. They keep this placeholder when initViews cannot read an avatar file, and in group
     * chats.
     */
    private String imgSend = "R.drawable.ironman";
    private String imgRecrive = "R.drawable.ironman";
    private ChatInputView chat_input;
    private MessageList msg_list;
    /**
     * RC_CAMERA shares the value 2 with REQUEST_CODE_PERMISSION_TAKE_PHOTO; RC_RECORD_VOICE has a
     * code of its own, so a grant of the voice permissions runs no photo method.
     */
    private final int RC_RECORD_VOICE = 4;
    private final int RC_CAMERA = 2;
    private final int RC_PHOTO = 3;
    /**
     * Built by getMessages and copied into the adapter by initMsgAdapter. onEvent appends to it
     * afterwards.
     */
    private ArrayList<MyMessage> list;
    /**
     * Scratch field reused by the loop in initMsgAdapter and by each branch of onEvent.
     */
    private MyMessage myMessage;
    private UserInfo userInfo;
    /**
     * mPathList and mMsgIdList are appended together, so index i of one matches index i of the
     * other. Both are passed to BrowserImageActivity. Stored images contribute their server
     * message id as a string, while newly sent or received images contribute MyMessage.getMsgId().
     */
    private ArrayList<String> mPathList = new ArrayList<>();
    private ArrayList<String> mMsgIdList = new ArrayList<>();
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * on the UI thread. The retract callbacks use it that way with a zero delay.
     */
    private Handler handler = new Handler();
    /**
     * Pixel height for the input menu container. The layout listener from editTextHeight replaces
     * the default of 800 with the measured height hidden by the keyboard whenever that height is
     * positive. The value is only read in initViews, when the menu height is set.
     */
    int heightDifference = 800;
    private Window mWindow;
    /**
     * Used by onTouch to hide the soft keyboard.
     */
    InputMethodManager mManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_message;
    }

    /**
     * The steps run in a required order. initView must come first, because editTextHeight uses
     * chat_input, the title uses chattitle, and initMsgAdapter uses msg_list. conversation must be
     * resolved before its unread count is reset. getMessages must fill list before initMsgAdapter
     * reads it.
     */
    @Override
    protected void initViews() {
        // BGAPhotoHelper writes camera captures under this folder in the external storage root.
        // The crop and delete calls in onActivityResult work on files it manages there.
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
        mPhotoHelper = new BGAPhotoHelper(takePhotoDir);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.colorGreen));
        initView();
        // This loading dialog is dismissed in initMsgAdapter once the stored messages have been
        // added to the adapter.
        showLoadingDialog(this);
        mWindow = this.getWindow();
        mManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The layout listener is attached before the first layout pass, so it sees the keyboard
        // height from then on.
        editTextHeight();
        registerProximitySensorListener();
        mContext = this;
        userInfo = JMessageClient.getMyInfo();
        // Registering makes the SDK deliver MessageEvent objects to onEvent. onDestroy unregisters
        // the receiver.
        JMessageClient.registerEventReceiver(this);
        conversations = JMessageClient.getConversationList();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        usename = intent.getStringExtra("usename");
        // A non-empty "usename" extra selects a single chat. Otherwise the "groupId" extra selects
        // a group, and it defaults to 0 when missing.
        if (!TextUtils.isEmpty(usename)) {
            conversation = JMessageClient.getSingleConversation(usename);
            if (conversation == null) {
                // A peer with no stored conversation gets a new one here, so the rest of initViews
                // has a non-null conversation in the single-chat case.
                conversation = Conversation.createSingleConversation(usename, "");
            }
            // Paired with JMessageClient.exitConversation in onDestroy.
            JMessageClient.enterSingleConversation(usename);
            // Any exception from the avatar lookups is swallowed. imgSend is assigned before
            // imgRecrive, so a failure on the receiver line keeps the sender URI and leaves the
            // receiver on the placeholder.
            try {
                imgSend = userInfo.getAvatarFile().toURI().toString();
                // When StringUtils.isNull reports the receiver avatar URI as null, the placeholder
                // string is used instead.
                imgRecrive = StringUtils.isNull(conversation.getAvatarFile().toURI().toString()) == true ? "R.drawable.ironman" : conversation.getAvatarFile().toURI().toString();
            } catch (Exception e) {
            }
        } else {
            // The group branch sets neither avatar field, so group rows keep the placeholder
            // strings.
            groupId = intent.getLongExtra("groupId", 0L);
            conversation = JMessageClient.getGroupConversation(groupId);
        }
        chattitle.setText(title);

        // Opening the chat counts as reading it, so the stored unread counter goes back to zero.
        conversation.setUnReadMessageCnt(0);
        Log.e("SIZE", "------------" + conversation.getAllMessage().size() + "-----------");
        // getMessages also appends each stored image to mPathList and mMsgIdList before any new
        // message arrives.
        messages = getMessages();
        initMsgAdapter();
        mChatView = (ChatView) findViewById(R.id.chat_view);
        mChatView.initModule();
        // Uses heightDifference as it stands at this point. Later updates from the layout listener
        // are not re-applied by the code shown here.
        chat_input.setMenuContainerHeight(heightDifference);
        // onTouch runs on touches over the chat view. It closes the input menu and the keyboard.
        mChatView.setOnTouchListener(this);

        mChatView.setMenuClickListener(new OnMenuClickListener() {
            @Override
            public boolean onSendTextMessage(CharSequence input) {
                // Empty input sends nothing.
                if (input.toString().length() > 0) {
                    sendMessage(input.toString());
                }
                return true;
            }

            @Override
            public void onSendFiles(List<FileItem> list) {
                // A null or empty selection returns before any message is created.
                if (list == null || list.isEmpty()) {
                    return;
                }
                // Items are sent one at a time in selection order. An item that is neither an
                // image nor a video throws a RuntimeException, which stops the loop after the
                // items before it were already sent.
                for (FileItem item : list) {
                    if (item.getType() == FileItem.Type.Image) {
                        try {
                            File file = new File(item.getFilePath());
                            final ImageContent imageContent = new ImageContent(file);
                            final Message message = conversation.createSendMessage(imageContent);
                            // The row text is null because the image is drawn from the media file
                            // path set on the next line.
                            final MyMessage msg = new MyMessage(null, IMessage.MessageType.SEND_IMAGE.ordinal());
                            msg.setMediaFilePath(item.getFilePath());
                            msg.setMessage(message);
                            msg.setTimeString(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
                            msg.setUserInfo(new DefaultUser(JMessageClient.getMyInfo().getUserName(), "DeadPool", imgSend));
                            // The path and the id are appended together to keep the two browser
                            // lists index-aligned.
                            mPathList.add(item.getFilePath());
                            mMsgIdList.add(msg.getMsgId());
                            // The row is shown before sending so it appears at once. The send
                            // callback later sets its status.
                            mAdapter.addToStart(msg, true);
                            JMessageClient.sendMessage(message);
                            message.setOnSendCompleteCallback(new BasicCallback() {
                                @Override
                                public void gotResult(int i, String s) {
                                    // Result code 0 is success. The adapter refresh is posted with
                                    // runOnUiThread because it touches views. The failure branch
                                    // only changes the status field, and no refresh is triggered
                                    // from there.
                                    if (i == 0) {
                                        msg.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                                        ChatMessageActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mAdapter.updateMessage(msg);
                                                mAdapter.notifyDataSetChanged();
                                            }
                                        });
                                    } else {
                                        msg.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
                                    }
                                }
                            });
                            mAdapter.notifyDataSetChanged();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                    } else if (item.getType() == FileItem.Type.Video) { //发送视频信息
                        try {

                            // MediaMetadataRetriever decodes a frame from the local video file,
                            // and that frame becomes the message thumbnail.
                            Bitmap thumbBitmap = getVideoThumb(item.getFilePath());  //这里获取了视频文件的封面作为视频消息的缩略图显示
                            File videoFile = new File(item.getFilePath());  //接下来还是实例化一个VideoContent对象
                            // The long duration from VideoItem is narrowed to int. For example,
                            // 12000 stays 12000, but 3000000000 would wrap to -1294967296.
                            int duration = new Long(((VideoItem) item).getDuration()).intValue();
                            final VideoContent videoContent = new VideoContent(thumbBitmap, null, videoFile, ((VideoItem) item).getFileName(), duration);
                            Log.e("lll", ((VideoItem) item).getFileName());
                            Log.e("lll", ((VideoItem) item).getType() + "");
                            Message message = conversation.createSendMessage(videoContent);  //然后调用createSendMessage创建一条消息。
                            final MyMessage msg = new MyMessage(null, IMessage.MessageType.SEND_VIDEO.ordinal());
                            msg.setMessage(message);
                            msg.setDuration(((VideoItem) item).getDuration());
                            msg.setMediaFilePath(item.getFilePath());
                            msg.setTimeString(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
                            msg.setUserInfo(new DefaultUser(JMessageClient.getMyInfo().getUserName(), "DeadPool", imgSend));
                            mAdapter.addToStart(msg, true);
                            JMessageClient.sendMessage(message);
                            message.setOnSendCompleteCallback(new BasicCallback() {
                                @Override
                                public void gotResult(int i, String s) {
                                    if (i == 0) {
                                        msg.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                                        ChatMessageActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mAdapter.updateMessage(msg);
                                                mAdapter.notifyDataSetChanged();
                                            }
                                        });
                                        Log.e("suo1", videoContent.getThumbHash());
                                        // Success and failure of the video upload are also shown
                                        // to the user as toasts.
                                        Toast.makeText(mContext, "视频上传成功", Toast.LENGTH_SHORT).show();
                                    } else {
                                        msg.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
                                        Toast.makeText(mContext, "视频上传失败", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // An unexpected item type ends onSendFiles with this exception, which
                        // propagates out of the listener.
                        throw new RuntimeException("Invalid FileItem type. Must be Type.Image or Type.Video");
                    }

                }
            }

            @Override
            public boolean switchToMicrophoneMode() {
                scrollToBottom();
                // Voice clips are written to external storage, so recording asks for storage
                // access as well as the microphone.
                String[] perms = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (!EasyPermissions.hasPermissions(ChatMessageActivity.this, perms)) {
                    // The method returns true whether or not the permissions are already held. A
                    // denial reaches onPermissionsDenied, which may offer the app settings dialog.
                    EasyPermissions.requestPermissions(ChatMessageActivity.this, getResources().getString(R.string.shengyin), RC_RECORD_VOICE, perms);
                }
                return true;
            }

            @Override
            public boolean switchToGalleryMode() {
                scrollToBottom();
                String[] perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                if (!EasyPermissions.hasPermissions(ChatMessageActivity.this, perms)) {
                    EasyPermissions.requestPermissions(ChatMessageActivity.this, getResources().getString(R.string.rationale_photo), RC_PHOTO, perms);
                }
                // The photo grid reloads right away, even while a permission request just issued
                // is still waiting for the user's answer.
                mChatView.getChatInputView().getSelectPhotoView().updateData();
                return true;
            }

            @Override
            public boolean switchToCameraMode() {
                scrollToBottom();
                // Camera capture goes through takePhoto and the crop flow in onActivityResult, not
                // through the input view's built-in camera.
                takePhoto();
                return false;
            }

            @Override
            public boolean switchToEmojiMode() {
                scrollToBottom();
                return true;
            }
        });
        // A tap on the text field scrolls to the newest message. Returning false leaves the touch
        // unconsumed, so the field still gains focus and opens the keyboard.
        mChatView.getChatInputView().getInputView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scrollToBottom();

                return false;
            }
        });

        mChatView.setRecordVoiceListener(new RecordVoiceListener() {
            @Override
            public void onStartRecord() {
                // Recordings go to a "voice" folder in the external storage root. The folder is
                // created on the first recording if it is missing, and the result of mkdirs is not
                // checked.
                String path = Environment.getExternalStorageDirectory().getPath() + "/voice";
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The file name uses the 24-hour "HH" field, so 14:05:09 and 02:05:09 on the same
                // day end in "-140509" and "-020509".
                mChatView.setRecordVoiceFile(file.getPath(), DateFormat.format("yyyy-MM-dd-HHmmss",
                        Calendar.getInstance(Locale.CHINA)) + "");
            }

            @Override
            public void onFinishRecord(File voiceFile, int duration) {
                try {
                    // VoiceContent throws FileNotFoundException when the recorded file is missing.
                    // The catch at the end of this method handles that, and then no row is added.
                    final VoiceContent voiceContent = new VoiceContent(voiceFile, duration);
                    Message message = conversation.createSendMessage(voiceContent);
                    final MyMessage msg = new MyMessage(null, IMessage.MessageType.SEND_VOICE.ordinal());
                    msg.setMessage(message);
                    msg.setUserInfo(new DefaultUser(JMessageClient.getMyInfo().getUserName(), "DeadPool", imgSend));
                    msg.setMediaFilePath(voiceFile.getPath());
                    msg.setDuration(duration);
                    msg.setTimeString(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
                    // Unlike the image path, the voice message is sent before its row is added to
                    // the adapter.
                    JMessageClient.sendMessage(message);
                    mAdapter.addToStart(msg, true);
                    message.setOnSendCompleteCallback(new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {
                            if (i == 0) {
                                msg.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                                mAdapter.updateMessage(msg);
                                mAdapter.notifyDataSetChanged();
                                ChatMessageActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mAdapter.notifyDataSetChanged();
                                    }
                                });
                            } else {
                                Log.e("发送失败？", s);
                                msg.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
                            }
                        }
                    });
                    // The same clearing of the cached conversation list happens after a text send.
                    if (conversations != null) {
                        conversations.clear();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelRecord() {
            }

            @Override
            public void onPreviewCancel() {
            }

            @Override
            public void onPreviewSend() {
            }
        });
        // The album button opens the system gallery through choosePhoto. That path leads to
        // cropping, which the in-panel photo grid does not do.
        mChatView.getSelectAlbumBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePhoto();
            }
        });


    }

    /**
     * Builds a TextContent message for the current conversation. The row is added to the adapter
     * only when the send callback reports 0, so a text that fails to send never gets a row. The
     * time label comes from the message create time with "MM-dd HH:mm". For example, 5 March at
     * 14:07 gives "03-05 14:07".
     */
    private void sendMessage(String input) {
        final TextContent content = new TextContent(input);
        final Message message = conversation.createSendMessage(content);
        final MyMessage msg = new MyMessage(input, IMessage.MessageType.SEND_TEXT.ordinal());
        msg.setMessage(message);
        msg.setTimeString(TimeUtils.ms2date("MM-dd HH:mm", message.getCreateTime()));
        msg.setUserInfo(new DefaultUser(JMessageClient.getMyInfo().getUserName(), "DeadPool", imgSend));

        message.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                if (i == 0) {
                    mAdapter.addToStart(msg, true);
                    msg.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                } else {
                    msg.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
                    Log.e("发送失败？", s);
                }
            }
        });
        JMessageClient.sendMessage(message);
        // When conversations is non-null, the cached list from initViews is emptied after every
        // text send.
        if (conversations != null) {
            conversations.clear();
        }
    }

    /**
     * 隐藏底部标题栏的方法
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            // Only API levels 12 through 18 take this branch. Level 11 and below match neither
            // branch and keep the navigation bar.
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // IMMERSIVE_STICKY, available from API 19, lets a swipe show the navigation bar for a
            // moment and hides it again without app code.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Runs on every return to the screen. It re-hides the navigation bar, refreshes the title from
     * the user's note name or nickname, and reapplies the title size preference.
     */
    @Override
    protected void onResume() {
        super.onResume();
        hideBottomUIMenu();
        JMessageClient.getUserInfo(usename, "", new GetUserInfoCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, UserInfo userInfo) {
                if (responseCode == 0) {
                    String string = userInfo.getNotename();
                    // An empty note name falls back to the nickname. Any other value, null
                    // included, is passed to the title as it is.
                    if ("".equals(string)) {
                        chattitle.setText(userInfo.getNickname());
                    } else {
                        chattitle.setText(userInfo.getNotename());
                    }
                }
            }
        });
        // Reads the int stored under "WHISESIZE" in the "STARTPAGE" preferences, with 88 as the
        // default. The values 0, 1 and 2 map to 18, 21 and 22 sp. Anything else, including the
        // default 88, leaves the size from the layout.
        int i = SharedPrefsUtil.getValue(this, "STARTPAGE", "WHISESIZE", 88);
        if (i == 0) {
            chattitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (i == 1) {
            chattitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
        } else if (i == 2) {
            chattitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }

    }

    /**
     * Looks up the title bar and chat widgets and wires the two title icons. initViews calls this
     * before any of these fields is used.
     */
    private void initView() {
        chatleftIco = (ImageView) findViewById(R.id.chatleftIco);
        chattitle_rightIco = (ImageView) findViewById(R.id.chattitle_rightIco);
        chattitle_rightIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The settings screen depends on friendship. Friends open NewChatSettingActivity
                // with request 11, and others open NoFriendSettingActivity with request 23.
                // onActivityResult closes this chat on 11 with result 77, or on 23 with result 32.
                // A non-zero response code opens nothing.
                JMessageClient.getUserInfo(usename, "", new GetUserInfoCallback() {
                    @Override
                    public void gotResult(int responseCode, String responseMessage, UserInfo userInfo) {
                        if (responseCode == 0) {
                            if (userInfo.isFriend()) {
                                Intent intent = new Intent(ChatMessageActivity.this, NewChatSettingActivity.class);
                                intent.putExtra("username", usename);
                                startActivityForResult(intent, 11);
                            } else {
                                Intent intent = new Intent(ChatMessageActivity.this, NoFriendSettingActivity.class);
                                intent.putExtra("username", usename);
                                startActivityForResult(intent, 23);
                            }
                        }
                    }
                });
            }
        });
        chatleftIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        chattitle = (TextView) findViewById(R.id.chattitle_text);
        chat_input = (ChatInputView) findViewById(R.id.chat_input);
        msg_list = (MessageList) findViewById(R.id.msg_list);
    }


    /**
     * 得到消息列表
     */
    private List<MyMessage> getMessages() {
        // Rebuilds list from conversation.getAllMessage() in stored order. Each SDK message is
        // mapped by direction and content type to a MyMessage of the matching SEND_* or RECEIVE_*
        // type. Content types not handled here produce no row. Text, prompt, voice, image and
        // video are converted.
        list = new ArrayList<MyMessage>();
        // initMsgAdapter feeds this list to addToStart in the same order. The last element
        // therefore ends at adapter position 0, which is where scrollToBottom scrolls.
        for (int i = 0; i < conversation.getAllMessage().size(); i++) {
            MyMessage message = null;
            if (conversation.getAllMessage().get(i).getDirect() == MessageDirect.send) {
                // Prompt content is shown as an ordinary text row carrying its prompt text.
                if (conversation.getAllMessage().get(i).getContent().getContentType().equals(ContentType.prompt)) {
                    message = new MyMessage(((PromptContent) conversation.getAllMessage().get(i).getContent()).getPromptText(), IMessage.MessageType.SEND_TEXT.ordinal());
                } else if (conversation.getAllMessage().get(i).getContentType().equals(ContentType.voice)) {
                    // Voice rows carry the duration as their text, so a duration of 7 gives "7".
                    // The playable file is the content's local path.
                    message = new MyMessage("" + ((VoiceContent) conversation.getAllMessage().get(i).getContent()).getDuration(), IMessage.MessageType.SEND_VOICE.ordinal());
                    message.setDuration(((VoiceContent) conversation.getAllMessage().get(i).getContent()).getDuration());
                    message.setMediaFilePath(((VoiceContent) conversation.getAllMessage().get(i).getContent()).getLocalPath());
                } else if (conversation.getAllMessage().get(i).getContent().getContentType().equals(ContentType.image)) {
                    // Images use the local thumbnail path both as the text and as the media path.
                    // They are registered in the browser lists with the server message id.
                    message = new MyMessage(((ImageContent) conversation.getAllMessage().get(i).getContent()).getLocalThumbnailPath(), IMessage.MessageType.SEND_IMAGE.ordinal());
                    message.setMediaFilePath(((ImageContent) conversation.getAllMessage().get(i).getContent()).getLocalThumbnailPath());
                    mPathList.add(((ImageContent) conversation.getAllMessage().get(i).getContent()).getLocalThumbnailPath());
                    mMsgIdList.add(String.valueOf(conversation.getAllMessage().get(i).getServerMessageId()));
                } else if (conversation.getAllMessage().get(i).getContent().getContentType().equals(ContentType.text)) {
                    message = new MyMessage(((TextContent) conversation.getAllMessage().get(i).getContent()).getText(), IMessage.MessageType.SEND_TEXT.ordinal());
                } else if (conversation.getAllMessage().get(i).getContent().getContentType().equals(ContentType.video)) {
                    // Sent video rows point their media path at the local video file. Received
                    // video rows, further down, point it at the thumbnail path.
                    message = new MyMessage(((VideoContent) conversation.getAllMessage().get(i).getContent()).getVideoLocalPath(), IMessage.MessageType.SEND_VIDEO.ordinal());
                    message.setDuration(((VideoContent) conversation.getAllMessage().get(i).getContent()).getDuration());
                    message.setMediaFilePath(((VideoContent) conversation.getAllMessage().get(i).getContent()).getVideoLocalPath());
                }
                Log.e("conversationT", ":" + conversation.getAllMessage().get(i).getContent().getContentType());
                // A content type with no branch leaves message null, and the loop moves on without
                // adding to list.
                if (message == null) {
                    continue;
                }
                // Sent rows are labelled with usename and the sender avatar, and the placeholder
                // is used when imgSend is null per StringUtils.isNull.
                message.setUserInfo(new DefaultUser(usename, "IronMan", StringUtils.isNull(imgSend) == true ? "R.drawable.ironman" : imgSend));
                // Stored sent messages are marked SEND_SUCCEED without consulting any status kept
                // by the SDK.
                message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
            } else {
                if (conversation.getAllMessage().get(i).getContent().getContentType().equals(ContentType.prompt)) {
                    message = new MyMessage(((PromptContent) conversation.getAllMessage().get(i).getContent()).getPromptText(), IMessage.MessageType.RECEIVE_TEXT.ordinal());
                } else if (conversation.getAllMessage().get(i).getContentType().equals(ContentType.voice)) {
                    message = new MyMessage("" + ((VoiceContent) conversation.getAllMessage().get(i).getContent()).getDuration(), IMessage.MessageType.RECEIVE_VOICE.ordinal());
                    message.setDuration(((VoiceContent) conversation.getAllMessage().get(i).getContent()).getDuration());
                    message.setMediaFilePath(((VoiceContent) conversation.getAllMessage().get(i).getContent()).getLocalPath());
                } else if (conversation.getAllMessage().get(i).getContent().getContentType().equals(ContentType.image)) {
                    message = new MyMessage(((ImageContent) conversation.getAllMessage().get(i).getContent()).getLocalThumbnailPath(), IMessage.MessageType.RECEIVE_IMAGE.ordinal());
                    message.setMediaFilePath(((ImageContent) conversation.getAllMessage().get(i).getContent()).getLocalThumbnailPath());
                    mPathList.add(((ImageContent) conversation.getAllMessage().get(i).getContent()).getLocalThumbnailPath());
                    mMsgIdList.add(String.valueOf(conversation.getAllMessage().get(i).getServerMessageId()));
                } else if (conversation.getAllMessage().get(i).getContent().getContentType().equals(ContentType.video)) {
                    message = new MyMessage(((VideoContent) conversation.getAllMessage().get(i).getContent()).getVideoLocalPath(), IMessage.MessageType.RECEIVE_VIDEO.ordinal());
                    message.setDuration(((VideoContent) conversation.getAllMessage().get(i).getContent()).getDuration());
                    message.setMediaFilePath(((VideoContent) conversation.getAllMessage().get(i).getContent()).getThumbLocalPath());
                } else if (conversation.getAllMessage().get(i).getContent().getContentType().equals(ContentType.text)) {
                    message = new MyMessage(((TextContent) conversation.getAllMessage().get(i).getContent()).getText(), IMessage.MessageType.RECEIVE_TEXT.ordinal());
                }
                if (message == null) {
                    continue;
                }
                // The user name stored in preferences, with a fixed fallback string when nothing
                // is stored. It labels received rows together with the receiver avatar.
                String useid = SharedPrefsUtil.getValue(ChatMessageActivity.this, "JIGUANGUSERNAME", "ISJIGUANGUSERNAME", "有误");
                message.setUserInfo(new DefaultUser(useid, "DeadPool", StringUtils.isNull(imgRecrive) == true ? "R.drawable.ironman" : imgRecrive));
                message.setMessageStatus(IMessage.MessageStatus.RECEIVE_SUCCEED);
            }
            Message message1 = conversation.getAllMessage().get(i);


            // Each row keeps its SDK Message. The click and long-press handlers later read its
            // content and id from it, and use it to delete, forward or retract.
            message.setMessage(conversation.getAllMessage().get(i));
            Message message2 = conversation.getAllMessage().get(i);

            // The row id becomes the server message id, the same number registered in mMsgIdList
            // for stored images.
            message.setMsgID(conversation.getAllMessage().get(i).getServerMessageId());
            // Uses the same "MM-dd HH:mm" label format as sendMessage.
            message.setTimeString(TimeUtils.ms2date("MM-dd HH:mm", conversation.getAllMessage().get(i).getCreateTime()));
            Log.e("Time", "" + conversation.getAllMessage().get(i).getCreateTime());
            Log.e("message", conversation.getAllMessage().get(i).toString());
            Log.e("setMsgID", "" + conversation.getAllMessage().get(i).getServerMessageId());
            list.add(message);
        }
        Log.e("LISTSIZE", list.size() + "-----------");
        return list;
    }

    /**
     * 初始化消息适配器adapter
     */
    private void initMsgAdapter() {
        float density = getResources().getDisplayMetrics().density;
        float radius = density * 60;
        float padding = density * 200;
        float width = density * 60;
        float height = density * 200;
        // Avatar strings containing "R.drawable" are resolved by resource name. For example,
        // "R.drawable.avatar" is reduced to "avatar" and looked up as a drawable in this package.
        // Other strings are loaded by Glide as URIs or paths.
        ImageLoader imageLoader = new ImageLoader() {
            @Override
            public void loadAvatarImage(ImageView avatarImageView, String string) {
                if (string.contains("R.drawable")) {
                    avatarImageView.setImageResource(Integer.valueOf(getResources().getIdentifier(string.replace("R.drawable.", ""), "drawable", getPackageName())));
                } else {
                    try {
                        // Exceptions from Glide are swallowed, so a failed avatar load leaves the
                        // view unchanged.
                        Glide.with(mContext)
                                .load(string)
                                .into(avatarImageView);
                    } catch (Exception e) {
                    }
                }

            }

            @Override
            public void loadImage(ImageView imageView, String string) {
                try {
                    Glide.with(mContext)
                            .load(string)
                            .into(imageView);
                } catch (Exception e) {
                }
            }
            @Override
            public void loadVideo(ImageView videoCover, String uri) {  //在这里实现视频封面的加载
                try {
                    // Glide decodes a still frame as the video cover. The frame option takes
                    // microseconds, so 5 * 1000000 asks for the frame at 5 seconds. override
                    // scales the result to 200 by 400 pixels.
                    Glide.with(mContext)  //这里使用glide加载
                            .asBitmap()
                            .load(uri)
                            .apply(new RequestOptions().frame(5 * 1000000).override(200, 400))
                            .into(videoCover);
                }catch (Exception e){

                }

            }

        };

        MsgListAdapter.HoldersConfig holdersConfig = new MsgListAdapter.HoldersConfig();
        String useid = SharedPrefsUtil.getValue(ChatMessageActivity.this, "JIGUANGUSERNAME", "ISJIGUANGUSERNAME", "有误");
        Log.e("useid", useid);
        // The adapter is built with the user name from preferences, the same value used to label
        // received rows.
        mAdapter = new MsgListAdapter<MyMessage>(useid, holdersConfig, imageLoader);
        msg_list.setAdapter(mAdapter);
        // Adds the stored rows in list order with addToStart. The last stored message ends up at
        // position 0.
        for (int i = 0; i < list.size(); i++) {
            myMessage = list.get(i);
            mAdapter.addToStart(myMessage, true);
        }
        // Closes the dialog opened in initViews once the stored messages are in the adapter.
        dismissdingDialog();
        mAdapter.setOnMsgClickListener(new MsgListAdapter.OnMsgClickListener() {
            @Override
            public void onMessageClick(IMessage message) {
                openMessage((MyMessage) message);
            }

            // Video rows play from the local file, downloading it first when the local path is
            // empty. Image rows open the browser with the shared path and id lists. Other types do
            // nothing here.
            public void openMessage(final MyMessage msg) {
                if (msg.getType() == IMessage.MessageType.RECEIVE_VIDEO.ordinal() || msg.getType() == IMessage.MessageType.SEND_VIDEO.ordinal()) {
                    // The cast to VideoContent holds because both video row types are built only
                    // from messages with video content.
                    if (!TextUtils.isEmpty(((VideoContent) msg.getMessage().getContent()).getVideoLocalPath())) {
                        // 进入视频播放页面
                        Intent intent = new Intent(ChatMessageActivity.this, VideoActivity.class);
                        intent.putExtra("VIDEO_PATH", ((VideoContent) msg.getMessage().getContent()).getVideoLocalPath());
                        startActivity(intent);
                    } else {
                        ((VideoContent) msg.getMessage().getContent()).downloadVideoFile(msg.getMessage(), new DownloadCompletionCallback() {
                            @Override
                            public void onComplete(int status, String desc, File file) {
                                // The loading dialog appears only after the download has already
                                // finished, and both branches dismiss it right away.
                                showLoadingDialog(ChatMessageActivity.this);
                                if (status == 0) {
                                    // 进入视频播放页面
                                    Intent intent = new Intent(ChatMessageActivity.this, VideoActivity.class);
                                    // The player is given the content's local path, read again
                                    // after the download, not the file passed to the callback.
                                    intent.putExtra("VIDEO_PATH", ((VideoContent) msg.getMessage().getContent()).getVideoLocalPath());
                                    startActivity(intent);
                                    dismissdingDialog();
                                } else {
                                    dismissdingDialog();
                                }

                            }
                        });
                    }
                } else if (msg.getType() == IMessage.MessageType.RECEIVE_IMAGE.ordinal() || msg.getType() == IMessage.MessageType.SEND_IMAGE.ordinal()) {
                    Intent intent = new Intent(ChatMessageActivity.this, BrowserImageActivity.class);
                    // The browser gets the tapped row's id plus both parallel lists, so it can
                    // find the matching position among all images.
                    intent.putExtra("msgId", msg.getMsgId());
                    intent.putStringArrayListExtra("pathList", mPathList);
                    intent.putStringArrayListExtra("idList", mMsgIdList);
                    startActivity(intent);
                }
            }
        });
        mAdapter.setMsgLongClickListener(new MsgListAdapter.OnMsgLongClickListener() {
            @Override
            public void onMessageLongClick(View view, IMessage message) {

                showMenu(view, (MyMessage) message);

            }

            // Builds a TipView popup whose items depend on the row type. Received text gets copy,
            // forward and delete. Sent text gets copy, forward, retract and delete. Received media
            // gets forward and delete, and sent media gets forward, retract and delete. The
            // position passed to each click handler is the index in that item order. The first if
            // and the later if-else chain test different types, so at most one popup is built.
            public void showMenu(View view, final MyMessage msg) {
                String msgId = msg.getId();


                if (msg != null) {
                    if (msg.getType() == IMessage.MessageType.RECEIVE_TEXT.ordinal()) {
                        int[] location = new int[2];
                        view.getLocationOnScreen(location);
                        float y = location[1];
                        float x = location[0];

                        // The popup is anchored at the horizontal centre and bottom edge of the
                        // pressed view. For a view at (100, 300) that is 400 wide and 80 tall, the
                        // anchor is (300, 380).
                        new TipView.Builder(ChatMessageActivity.this, mChatView, (int) x + view.getWidth() / 2, (int) y + view.getHeight())
                                .addItem(new TipItem("复制"))
                                .addItem(new TipItem("转发"))
                                .addItem(new TipItem("删除"))
                                .setOnItemClickListener(new TipView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(String item, int position) {

                                        if (position == 0) {  //复制
                                            // Copy works only when the SDK content really is text.
                                            // Prompt rows also appear as text rows, and they get
                                            // the "text only" toast instead.
                                            if (msg.getMessage().getContent().getContentType() == ContentType.text) {
                                                String text = ((TextContent) msg.getMessage().getContent()).getText();
                                                if (android.os.Build.VERSION.SDK_INT > 11) {
                                                    ClipboardManager c = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                                                    // On API 12 and above, the text is placed on the
                                                    // clipboard as plain-text ClipData labelled "Simple
                                                    // text".
                                                    c.setPrimaryClip(ClipData.newPlainText("Simple text", text));

                                                } else {
                                                    android.text.ClipboardManager c = (android.text.ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                                                    if (c.hasText()) {
                                                        c.getText();
                                                    }
                                                }
                                                Toast.makeText(ChatMessageActivity.this, "已复制", Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(ChatMessageActivity.this, "只支持复制文字", Toast.LENGTH_SHORT).show();
                                            }
                                        } else if (position == 1) {  //转发
                                            Intent intent = new Intent(ChatMessageActivity.this, ForwardMsgActivity.class);
                                            // The message reaches ForwardMsgActivity through the
                                            // application-wide MyApp.forwardMsg list, not through
                                            // the intent. Clearing it first leaves exactly this
                                            // one message in it.
                                            MyApp.forwardMsg.clear();
                                            MyApp.forwardMsg.add(msg.getMessage());
                                            startActivity(intent);
                                        } else if (position == 2) {   //删除
                                            // In this menu the row is removed only when the SDK
                                            // reports the deletion succeeded. The other delete
                                            // items remove the row without checking the result.
                                            if (conversation.deleteMessage(msg.getMessage().getId())) {
                                                mAdapter.deleteById(msg.getMsgId());
                                                mAdapter.notifyDataSetChanged();
                                            } else {
                                                Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }

                                    @Override
                                    public void dismiss() {

                                    }
                                }).create();

                    }
                    if (msg.getType() == IMessage.MessageType.SEND_TEXT.ordinal()) {
                        int[] location = new int[2];
                        view.getLocationOnScreen(location);
                        float y = location[1];
                        float x = location[0];

                        new TipView.Builder(ChatMessageActivity.this, mChatView, (int) x + view.getWidth() / 2, (int) y + view.getHeight())
                                .addItem(new TipItem("复制"))
                                .addItem(new TipItem("转发"))
                                .addItem(new TipItem("撤回"))
                                .addItem(new TipItem("删除"))
                                .setOnItemClickListener(new TipView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(String item, int position) {
                                        if (position == 0) {   //复制
                                            if (msg.getMessage().getContent().getContentType() == ContentType.text) {
                                                String text = ((TextContent) msg.getMessage().getContent()).getText();
                                                if (android.os.Build.VERSION.SDK_INT > 11) {
                                                    ClipboardManager c = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                                                    c.setPrimaryClip(ClipData.newPlainText("Simple text", text));

                                                } else {
                                                    android.text.ClipboardManager c = (android.text.ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                                                    if (c.hasText()) {
                                                        c.getText();
                                                    }
                                                }
                                                Toast.makeText(ChatMessageActivity.this, "已复制", Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(ChatMessageActivity.this, "只支持复制文字", Toast.LENGTH_SHORT).show();
                                            }
                                        } else if (position == 1) {
                                            Intent intent = new Intent(ChatMessageActivity.this, ForwardMsgActivity.class);
                                            MyApp.forwardMsg.clear();
                                            MyApp.forwardMsg.add(msg.getMessage());
                                            Log.e("size1", MyApp.forwardMsg.size() + "---");

                                            startActivity(intent);
                                        } else if (position == 2) {  //撤回
                                            // Response code 855001 gets its own toast, 0 counts as
                                            // success, and any other code shows a generic failure
                                            // toast.
                                            conversation.retractMessage(msg.getMessage(), new BasicCallback() {
                                                @Override
                                                public void gotResult(int responseCode, String responseMessage) {
                                                    if (responseCode == 855001) {
                                                        Toast.makeText(ChatMessageActivity.this, "发送时间过长，不能撤回", Toast.LENGTH_SHORT).show();
                                                    } else if (responseCode == 0) {
                                                        // Posting through handler with zero delay moves the
                                                        // toast and the adapter refresh onto the UI thread.
                                                        // updateMessage is given the same MyMessage object
                                                        // that was long-pressed.
                                                        handler.postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                Toast.makeText(mContext, "撤回成功", Toast.LENGTH_SHORT).show();
                                                                mAdapter.updateMessage(msg);
                                                                mAdapter.notifyDataSetChanged();
                                                            }
                                                        }, 0);

                                                    } else {
                                                        Toast.makeText(mContext, "撤回失败", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            });

                                        } else {  //删除
                                            // Position 3, the last item, is the delete item in the
                                            // sent-text menu.
                                            conversation.deleteMessage(msg.getMessage().getId());
                                            Log.e("msgIDdelect", msg.getMsgId());
                                            mAdapter.deleteById(msg.getMsgId());
                                            mAdapter.notifyDataSetChanged();

                                        }
                                    }

                                    @Override
                                    public void dismiss() {

                                    }
                                }).create();


                    } else if (msg.getType() == IMessage.MessageType.RECEIVE_IMAGE.ordinal() || msg.getType() == IMessage.MessageType.RECEIVE_VOICE.ordinal() || msg.getType() == IMessage.MessageType.RECEIVE_VIDEO.ordinal()) {

                        int[] location = new int[2];
                        view.getLocationOnScreen(location);
                        float y = location[1];
                        float x = location[0];

                        new TipView.Builder(ChatMessageActivity.this, mChatView, (int) x + view.getWidth() / 2, (int) y + view.getHeight())
                                .addItem(new TipItem("转发"))
                                .addItem(new TipItem("删除"))
                                .setOnItemClickListener(new TipView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(String item, int position) {
                                        // In the received-media menu, position 1 is delete and the
                                        // else branch, position 0, is forward.
                                        if (position == 1) {
                                            conversation.deleteMessage(msg.getMessage().getId());
                                            mAdapter.deleteById(msg.getMsgId());
                                            mAdapter.notifyDataSetChanged();

                                        } else {
                                            Intent intent = new Intent(ChatMessageActivity.this, ForwardMsgActivity.class);
                                            MyApp.forwardMsg.clear();
                                            MyApp.forwardMsg.add(msg.getMessage());
                                            startActivity(intent);
                                        }
                                    }

                                    @Override
                                    public void dismiss() {

                                    }
                                }).create();


                    } else if (msg.getType() == IMessage.MessageType.SEND_IMAGE.ordinal() || msg.getType() == IMessage.MessageType.SEND_VOICE.ordinal() || msg.getType() == IMessage.MessageType.SEND_VIDEO.ordinal()) {
                        int[] location = new int[2];
                        view.getLocationOnScreen(location);
                        float y = location[1];
                        float x = location[0];

                        new TipView.Builder(ChatMessageActivity.this, mChatView, (int) x + view.getWidth() / 2, (int) y + view.getHeight())
                                .addItem(new TipItem("转发"))
                                .addItem(new TipItem("撤回"))
                                .addItem(new TipItem("删除"))
                                .setOnItemClickListener(new TipView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(String item, int position) {
                                        // In the sent-media menu, 0 is forward, 1 is retract and
                                        // the final else, position 2, is delete.
                                        if (position == 1) {  //撤回
                                            conversation.retractMessage(msg.getMessage(), new BasicCallback() {
                                                @Override
                                                public void gotResult(int responseCode, String responseMessage) {
                                                    if (responseCode == 855001) {
                                                        Toast.makeText(ChatMessageActivity.this, "发送时间过长，不能撤回", Toast.LENGTH_SHORT).show();
                                                    } else if (responseCode == 0) {
                                                        handler.postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                Toast.makeText(mContext, "撤回成功", Toast.LENGTH_SHORT).show();
                                                                mAdapter.updateMessage(msg);
                                                                mAdapter.notifyDataSetChanged();
                                                            }
                                                        }, 0);

                                                    } else {
                                                        Toast.makeText(mContext, "撤回失败", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            });

                                        } else if (position == 0) {
                                            Intent intent = new Intent(ChatMessageActivity.this, ForwardMsgActivity.class);
                                            MyApp.forwardMsg.clear();
                                            MyApp.forwardMsg.add(msg.getMessage());
                                            startActivity(intent);
                                        } else {
                                            conversation.deleteMessage(msg.getMessage().getId());
                                            Log.e("msgIDdelect", msg.getMsgId());
                                            mAdapter.deleteById(msg.getMsgId());
                                            mAdapter.notifyDataSetChanged();

                                        }


                                    }

                                    @Override
                                    public void dismiss() {

                                    }
                                }).create();
                    }

                }

            }
        });

    }

    /**
     * Measures how much of the root view sits below the visible window frame on each global layout
     * pass. For example, a root 1920 pixels tall with a visible bottom of 1120 gives 800, which is
     * stored in heightDifference. A difference of zero or less keeps the previous value. The
     * listener stays attached for the life of the view tree.
     */
    private void editTextHeight() {
        chat_input.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                        int visibleBottom = r.bottom;
                        int totalHeight = getWindow().getDecorView().getRootView().getHeight();
                        int heightDiff = totalHeight - visibleBottom;
                        if (heightDiff > 0) {
                            heightDifference = heightDiff;
                        }
                    }
                });

    }

    /**
     * The SDK calls this for every received message once the receiver is registered in initViews.
     * Messages whose target id differs from this conversation's target id are ignored. Everything
     * else is handed to runOnUiThread, because it changes the adapter and the shared lists.
     */
    public void onEvent(MessageEvent event) {
        final Message message = event.getMessage();
        if (!conversation.getTargetId().equals(message.getTargetID())) {
            return;
        }
        ChatMessageActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String useid = SharedPrefsUtil.getValue(ChatMessageActivity.this, "JIGUANGUSERNAME", "ISJIGUANGUSERNAME", "有误");
                if (message.getContentType().equals(ContentType.text) || message.getContentType().equals("text")) {
                    // Incoming text becomes a RECEIVE_TEXT row labelled like the received rows
                    // from getMessages.
                    myMessage = new MyMessage(((TextContent) message.getContent()).getText(), IMessage.MessageType.RECEIVE_TEXT.ordinal());
                    myMessage.setMessage(message);
                    myMessage.setUserInfo(new DefaultUser(useid, "DeadPool", StringUtils.isNull(imgRecrive) == true ? "R.drawable.ironman" : imgRecrive));
                    mAdapter.addToStart(myMessage, true);
                    mAdapter.updateMessage(myMessage);
                    mAdapter.notifyDataSetChanged();
                    ChatMessageActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                } else if (message.getContentType().equals(ContentType.image) || message.getContentType().equals("image")) {
                    // Incoming images use the local thumbnail path. Like the other image paths,
                    // they add one entry to each browser list so the two lists stay aligned.
                    myMessage = new MyMessage(((ImageContent) message.getContent()).getLocalThumbnailPath(), IMessage.MessageType.RECEIVE_IMAGE.ordinal());
                    myMessage.setUserInfo(new DefaultUser(useid, "DeadPool", StringUtils.isNull(imgRecrive) == true ? "R.drawable.ironman" : imgRecrive));
                    myMessage.setMediaFilePath(((ImageContent) message.getContent()).getLocalThumbnailPath());
                    myMessage.setMessage(message);
                    mPathList.add(((ImageContent) message.getContent()).getLocalThumbnailPath());
                    mMsgIdList.add(myMessage.getMsgId());
                    mAdapter.addToStart(myMessage, true);
                    mAdapter.updateMessage(myMessage);
                    mAdapter.notifyDataSetChanged();
                    ChatMessageActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                } else if (message.getContentType().equals(ContentType.voice) || message.getContentType().equals("voice")) {
                    // Incoming voice rows use the local voice path both as text and as media path,
                    // with the SDK duration.
                    myMessage = new MyMessage(((VoiceContent) message.getContent()).getLocalPath(), IMessage.MessageType.RECEIVE_VOICE.ordinal());
                    myMessage.setUserInfo(new DefaultUser(useid, "DeadPool", StringUtils.isNull(imgRecrive) == true ? "R.drawable.ironman" : imgRecrive));
                    myMessage.setMessage(message);
                    myMessage.setDuration(((VoiceContent) message.getContent()).getDuration());
                    myMessage.setMediaFilePath(((VoiceContent) message.getContent()).getLocalPath());
                    mAdapter.addToStart(myMessage, true);
                    mAdapter.updateMessage(myMessage);
                    mAdapter.notifyDataSetChanged();
                    ChatMessageActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.notifyDataSetChanged();
                        }
                    });

                } else if (message.getContentType() == ContentType.video || message.getContentType().equals("voice")) {
                    // Incoming video rows mirror the received-video case in getMessages: the text
                    // is the video path and the media path is the thumbnail path.
                    myMessage = new MyMessage(((VideoContent) message.getContent()).getVideoLocalPath(), IMessage.MessageType.RECEIVE_VIDEO.ordinal());
                    myMessage.setMediaFilePath(((VideoContent) message.getContent()).getThumbLocalPath());
                    myMessage.setUserInfo(new DefaultUser(useid, "DeadPool", StringUtils.isNull(imgRecrive) == true ? "R.drawable.ironman" : imgRecrive));
                    myMessage.setMessage(message);
                    myMessage.setDuration(((VideoContent) message.getContent()).getDuration());
                    mAdapter.addToStart(myMessage, true);
                    mAdapter.updateMessage(myMessage);
                    mAdapter.notifyDataSetChanged();
                    ChatMessageActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.notifyDataSetChanged();
                        }
                    });

                }
                list.add(myMessage);
            }
        });
    }

    /**
     * Teardown undoes initViews. It pauses Glide requests for the application context, unregisters
     * the SDK receiver, leaves the conversation entered in initViews, releases the wake lock and
     * unregisters the sensor listener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Glide.with(getApplicationContext()).pauseAllRequests();
        JMessageClient.unRegisterEventReceiver(this);
        JMessageClient.exitConversation();
        setScreenOn();
        mSensorManager.unregisterListener(this);
    }

    //滑动到底部
    private void scrollToBottom() {
        // The 200 ms delay lets the list settle after the keyboard, menu or a new row changes the
        // layout. Position 0 holds the most recently added row, because every row is added with
        // addToStart.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mChatView.getMessageListView().smoothScrollToPosition(0);
            }
        }, 200);
    }

    /**
     * 选择系统图库图片
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_CHOOSE_PHOTO)
    public void choosePhoto() {
        // Because choosePhoto carries @AfterPermissionGranted with code 1, EasyPermissions calls
        // it again once the storage request below is granted. That second call takes the gallery
        // branch. Its result comes back in onActivityResult under REQUEST_CODE_CHOOSE_PHOTO.
        String[] perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            startActivityForResult(mPhotoHelper.getChooseSystemGalleryIntent(), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "请开启存储空间权限，以正常使用 Demo", REQUEST_CODE_PERMISSION_CHOOSE_PHOTO, perms);
        }
    }

    /**
     * 拍照
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_TAKE_PHOTO)
    public void takePhoto() {
        // Needs storage for the capture file and the camera itself. @AfterPermissionGranted with
        // code 2 makes a grant call this method again.
        String[] perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            try {
                // A failure to build or start the capture intent is caught, and the library's
                // "take photo not supported" message is shown instead.
                startActivityForResult(mPhotoHelper.getTakePhotoIntent(), REQUEST_CODE_TAKE_PHOTO);
            } catch (Exception e) {
                BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_take_photo);
            }
        } else {
            EasyPermissions.requestPermissions(this, "请开启存储空间和相机权限，以正常使用 Demo", REQUEST_CODE_PERMISSION_TAKE_PHOTO, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the raw result to EasyPermissions. It dispatches to onPermissionsGranted or
        // onPermissionsDenied and re-invokes any method annotated with the same request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only when the user has permanently refused one of the permissions does this show the
        // dialog that leads to the app's system settings. An ordinary denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * On ACTION_DOWN it closes the input menu if it is visible and hides the keyboard of the
     * focused view, then restores ADJUST_RESIZE. On ACTION_UP it calls performClick, as Android
     * expects from views that handle touches. Returning false leaves the event to the view's
     * normal handling.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ChatInputView mChatInputView = mChatView.getChatInputView();
                if (mChatInputView.getMenuState() == View.VISIBLE) {
                    mChatInputView.dismissMenuLayout();
                }

                try {
                    View v = getCurrentFocus();
                    if (mManager != null && v != null) {
                        mManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        view.clearFocus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MotionEvent.ACTION_UP:
                view.performClick();
                break;
            default:
                break;
        }
        return false;

    }

    /**
     * Both settings screens close this chat when they return their specific result code. A
     * RESULT_OK from the gallery or the camera starts a 500 by 600 crop. A RESULT_OK from the crop
     * sends the cropped image. A cancelled crop deletes the temporary files.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11 && resultCode == 77) {
            finish();
        }
        if (requestCode == 23 && resultCode == 32) {
            finish();
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
                try {
                    // The gallery URI is converted to a file path before cropping. Any exception
                    // deletes the crop file and shows the "crop not supported" message.
                    startActivityForResult(mPhotoHelper.getCropIntent(BGAPhotoHelper.getFilePathFromUri(data.getData()), 500, 600), REQUEST_CODE_CROP);
                } catch (Exception e) {
                    mPhotoHelper.deleteCropFile();
                    BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                    e.printStackTrace();
                }

            } else if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
                try {
                    // The camera capture is cropped from the path BGAPhotoHelper chose for it. A
                    // failure deletes both the capture and the crop file.
                    startActivityForResult(mPhotoHelper.getCropIntent(mPhotoHelper.getCameraFilePath(), 500, 600), REQUEST_CODE_CROP);
                } catch (Exception e) {
                    mPhotoHelper.deleteCameraFile();
                    mPhotoHelper.deleteCropFile();
                    BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                    e.printStackTrace();
                }

            } else if (requestCode == REQUEST_CODE_CROP) {
                try {
                    // The cropped file is sent like a picked image. The row is added before
                    // sending, the path and id go into the browser lists, and the callback updates
                    // the status.
                    File file = new File(mPhotoHelper.getCropFilePath());
                    final ImageContent imageContent = new ImageContent(file);
                    Message message = conversation.createSendMessage(imageContent);
                    final MyMessage msg = new MyMessage(null, IMessage.MessageType.SEND_IMAGE.ordinal());
                    mPathList.add(mPhotoHelper.getCropFilePath());
                    msg.setTimeString(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
                    msg.setMessage(message);
                    msg.setMediaFilePath(mPhotoHelper.getCropFilePath());
                    msg.setUserInfo(new DefaultUser(JMessageClient.getMyInfo().getUserName(), "DeadPool", imgSend));
                    mMsgIdList.add(msg.getMsgId());
                    mAdapter.addToStart(msg, true);
                    JMessageClient.sendMessage(message);
                    message.setOnSendCompleteCallback(new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {
                            if (i == 0) {
                                scrollToBottom();
                                msg.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED);
                                ChatMessageActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mAdapter.updateMessage(msg);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                });
                            } else {
                                msg.setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
                            }
                        }
                    });
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

            }
        } else if (requestCode == REQUEST_CODE_CROP) {
            mPhotoHelper.deleteCameraFile();
            mPhotoHelper.deleteCropFile();
        }

    }

    /**
     * Returns a frame from the video at path. The retriever is released in the finally block even
     * when setDataSource throws. getFrameAtTime can return null when no frame can be extracted.
     */
    public static Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(path);
            return media.getFrameAtTime();
        } finally {
            try {
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the proximity screen-off wake lock without acquiring it, and registers this activity
     * for proximity readings at the normal rate. Exceptions are printed and swallowed, so the
     * screen then works without proximity switching.
     */
    private void registerProximitySensorListener() {
        try {
            mPowerManager = (PowerManager) getSystemService(POWER_SERVICE);
            mWakeLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, ChatMessageActivity.class.getSimpleName());
            mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Does nothing while Bluetooth A2DP audio or a wired headset is on. While the adapter's player
     * is playing, a reading at or above the sensor's maximum range means nothing is near, so it
     * passes 0 to setAudioPlayByEarPhone and releases the lock. A nearer reading passes 2, replays
     * the voice clip and turns the screen off. Many proximity sensors report only 0 or the
     * maximum, for example 0.0 or 5.0.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        try {

            if (audioManager.isBluetoothA2dpOn() || audioManager.isWiredHeadsetOn()) {
                return;
            }
            if (mAdapter.getMediaPlayer().isPlaying()) {
                if (event.values[0] >= mSensor.getMaximumRange()) {
                    mAdapter.setAudioPlayByEarPhone(0);
                    setScreenOn();
                } else {
                    mAdapter.setAudioPlayByEarPhone(2);
                    ViewHolderController.getInstance().replayVoice();
                    setScreenOff();
                }
            } else {
                // When nothing is playing, a held lock is released and the field cleared, so
                // setScreenOff builds a fresh lock next time.
                if (null != mWakeLock && mWakeLock.isHeld()) {
                    mWakeLock.release();
                    mWakeLock = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    /**
     * Turning reference counting off lets a single release end the lock however often setScreenOff
     * acquired it. It also avoids the under-locked exception a counted release throws when the
     * lock is not held.
     */
    private void setScreenOn() {
        if (null != mWakeLock) {
            mWakeLock.setReferenceCounted(false);
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    /**
     * Recreates the lock if an earlier release cleared the field. It is acquired without a
     * timeout, and it stays held until setScreenOn or the idle branch of onSensorChanged releases
     * it.
     */
    private void setScreenOff() {
        if (null == mWakeLock) {
            mWakeLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, ChatMessageActivity.class.getSimpleName());
        }
        mWakeLock.acquire();
    }
}
