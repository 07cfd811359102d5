package cn.jpush.im.android.api.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.api.BasicCallback;

/**
 * Stand-in for the JMessage IM service: an in-process replacement of the IM server and its client
 * store, holding this device's state for every user who uses the IM here: users and passwords,
 * friend invitations, friendships, note names, no-disturb and blacklist flags, and each user's
 * conversations with their messages. A message sent to a user lands, as received, in that user's
 * conversation with the sender (unread count up) and is handed to the event receivers that user
 * registered. The state lives in a JSON file under the app's files dir, loaded by init and saved on
 * every change. Callbacks run on the main thread, posted after the call that starts them.
 * JMessageClient and ContactManager hand their calls on to this class.
 */
public final class ImStore {

    public static final int OK = 0;
    public static final int WRONG_PASSWORD = 801004;
    public static final int IN_BLACKLIST = 803008;
    public static final int ALREADY_FRIENDS = 805001;
    public static final int NO_INVITATION = 805002;
    public static final int NOT_FRIENDS = 805003;
    public static final int RETRACT_TOO_LATE = 855001;
    public static final int CANNOT_RETRACT = 855002;
    public static final int INVALID_ARGUMENT = 871102;
    public static final int NOT_LOGGED_IN = 871300;
    public static final int NO_AVATAR = 871302;
    public static final int FILE_MISSING = 871303;

    /** A sent message can be retracted within this time. */
    static final long RETRACT_LIMIT_MS = 3 * 60 * 1000L;

    private static final Gson PLAIN = new Gson();
    private static final Gson GSON = new GsonBuilder()
            .registerTypeHierarchyAdapter(MessageContent.class, new ContentAdapter()).create();

    private static Context context;
    private static File stateFile;
    private static Handler main;
    private static State state = new State();
    /** Registered event receivers, each with the user who was logged in when it registered. */
    private static final Map<Object, String> receivers = new IdentityHashMap<>();
    /** The users' nicknames as the app's server registered them (see setNicknames), or null. */
    private static Directory directory;
    /** The open conversation: its owner and target (kept when its owner logs out, like the receivers). */
    private static String enteredOwner;
    private static String enteredTarget;

    private ImStore() {
    }

    /** The IM server's register of users, kept by the app's server: a user's nickname, or null. */
    public interface Directory {
        String nickname(String userName);
    }

    static final class State {
        String me;
        long nextServerId = 1;
        int nextLocalId = 1;
        Map<String, Account> users = new LinkedHashMap<>();
    }

    static final class Account {
        String name;
        /** Null until the user logs in for the first time. */
        String password;
        String nickname;
        List<String> friends = new ArrayList<>();
        Map<String, String> notes = new HashMap<>();
        List<String> noDisturb = new ArrayList<>();
        List<String> blacklist = new ArrayList<>();
        /** Invitations this user received: inviter -> reason. */
        Map<String, String> invitations = new LinkedHashMap<>();
        List<Conversation> conversations = new ArrayList<>();

        Conversation single(String target) {
            for (Conversation c : conversations) {
                if (c.targetId.equals(target)) {
                    return c;
                }
            }
            return null;
        }
    }

    // ---------------------------------------------------------------- start, session

    public static synchronized void init(Context ctx) {
        // All IM state comes from this one local file, so every account, friendship and message
        // exists only on this device, while JMessage keeps accounts and messages on its server.
        context = ctx.getApplicationContext();
        main = new Handler(Looper.getMainLooper());
        stateFile = new File(new File(context.getFilesDir(), "jmessage"), "state.json");
        receivers.clear();
        enteredOwner = null;
        enteredTarget = null;
        state = new State();
        if (stateFile.exists()) {
            try {
                state = GSON.fromJson(new String(readAll(stateFile), StandardCharsets.UTF_8), State.class);
            } catch (IOException e) {
                throw new IllegalStateException("IM state unreadable: " + stateFile, e);
            }
            for (Account a : state.users.values()) {
                for (Conversation c : a.conversations) {
                    for (Message m : c.messages) {
                        m.conversation = c;
                    }
                }
            }
        }
    }

    /**
     * The app's server registers its customers with the IM service under their nicknames; a user it
     * registered nothing for is known by their user name.
     */
    public static synchronized void setNicknames(Directory users) {
        directory = users;
    }

    /**
     * A user name not seen before gets an account here, and its first password is kept, whereas
     * JMessage's login fails for a user who was never registered.
     */
    public static void login(String userName, String password, BasicCallback callback) {
        int code;
        synchronized (ImStore.class) {
            if (isEmpty(userName) || isEmpty(password)) {
                code = INVALID_ARGUMENT;
            } else {
                Account a = ensure(userName);
                if (a.password == null) {
                    a.password = password;
                }
                if (a.password.equals(password)) {
                    state.me = userName;
                    code = OK;
                } else {
                    code = WRONG_PASSWORD;
                }
                save();
            }
        }
        reply(callback, code);
    }

    public static synchronized UserInfo myInfo() {
        return state.me == null ? null : new UserInfo(state.me);
    }

    static synchronized String me() {
        return state.me;
    }

    public static synchronized void register(Object receiver) {
        receivers.put(receiver, state.me);
    }

    public static synchronized void unregister(Object receiver) {
        receivers.remove(receiver);
    }

    public static synchronized void enter(String target) {
        enteredOwner = state.me;
        enteredTarget = target;
    }

    public static synchronized void exit() {
        enteredOwner = null;
        enteredTarget = null;
    }

    // ---------------------------------------------------------------- conversations, messages

    /** The logged-in user's conversations, newest last message first, as a fresh list. */
    public static synchronized List<Conversation> conversations() {
        List<Conversation> list = new ArrayList<>();
        Account a = state.me == null ? null : state.users.get(state.me);
        if (a != null) {
            list.addAll(a.conversations);
        }
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation o1, Conversation o2) {
                return Long.compare(o2.getLastMsgDate(), o1.getLastMsgDate());
            }
        });
        return list;
    }

    public static synchronized Conversation singleConversation(String target) {
        Account a = state.me == null ? null : state.users.get(state.me);
        return a == null || target == null ? null : a.single(target);
    }

    /** Removes the logged-in user's conversation with target, and its messages. */
    public static synchronized boolean deleteSingle(String target) {
        Account a = state.me == null ? null : state.users.get(state.me);
        Conversation c = a == null || target == null ? null : a.single(target);
        if (c == null) {
            return false;
        }
        a.conversations.remove(c);
        save();
        return true;
    }

    static synchronized Conversation createSingle(String target) {
        if (state.me == null || isEmpty(target)) {
            return null;
        }
        Account a = ensure(state.me);
        Conversation c = a.single(target);
        if (c == null) {
            c = newConversation(state.me, target);
            a.conversations.add(c);
            save();
        }
        return c;
    }

    private static Conversation newConversation(String owner, String target) {
        Conversation c = new Conversation();
        c.owner = owner;
        c.targetId = target;
        c.createTime = System.currentTimeMillis();
        return c;
    }

    static synchronized Message createSendMessage(Conversation c, MessageContent content) {
        Message m = newMessage(c, MessageDirect.send, content, state.nextServerId++, System.currentTimeMillis());
        save();
        return m;
    }

    private static Message newMessage(Conversation c, MessageDirect direct, MessageContent content, long serverId, long time) {
        Message m = new Message();
        m.id = state.nextLocalId++;
        m.serverMessageId = serverId;
        m.createTime = time;
        m.direct = direct;
        m.content = content;
        m.conversation = c;
        c.messages.add(m);
        return m;
    }

    /**
     * Delivery to the target happens in process, inside the class lock, with no network, so no
     * send fails for lack of a connection; the send-complete callback is posted to the main thread
     * afterwards.
     */
    public static void send(final Message m) {
        final int code;
        synchronized (ImStore.class) {
            code = deliver(m);
            save();
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (m.sendCompleteCallback != null) {
                    m.sendCompleteCallback.gotResult(code, describe(code));
                }
            }
        });
    }

    public static void forward(Message original, Conversation to, BasicCallback callback) {
        int code;
        synchronized (ImStore.class) {
            if (to == null || original == null) {
                code = INVALID_ARGUMENT;
            } else {
                Message copy = newMessage(to, MessageDirect.send, copyOf(original.content),
                        state.nextServerId++, System.currentTimeMillis());
                code = deliver(copy);
            }
            save();
        }
        reply(callback, code);
    }

    /** Puts a received copy of a sent message into the target's conversation with the sender. */
    private static int deliver(Message sent) {
        Conversation from = sent.conversation;
        if (from == null || sent.direct != MessageDirect.send) {
            return INVALID_ARGUMENT;
        }
        if (!from.owner.equals(state.me)) {
            return NOT_LOGGED_IN;
        }
        Account target = ensure(from.targetId);
        if (target.blacklist.contains(from.owner)) {
            return IN_BLACKLIST;
        }
        Conversation inbox = target.single(from.owner);
        if (inbox == null) {
            inbox = newConversation(target.name, from.owner);
            target.conversations.add(inbox);
        }
        Message received = newMessage(inbox, MessageDirect.receive, copyOf(sent.content),
                sent.serverMessageId, sent.createTime);
        if (!(target.name.equals(enteredOwner) && from.owner.equals(enteredTarget))) {
            inbox.unread++;
        }
        dispatch(target.name, received);
        return OK;
    }

    /**
     * Receivers are matched by the user who was logged in when they registered, and only a public
     * onEvent(MessageEvent) is looked up by reflection; JMessage's other handler forms, such as
     * onEventMainThread, and event kinds other than MessageEvent never reach a receiver here.
     */
    private static void dispatch(String user, final Message message) {
        for (final Map.Entry<Object, String> e : receivers.entrySet()) {
            if (!user.equals(e.getValue())) {
                continue;
            }
            final Object receiver = e.getKey();
            post(new Runnable() {
                @Override
                public void run() {
                    synchronized (ImStore.class) {
                        if (!receivers.containsKey(receiver)) {
                            return;
                        }
                    }
                    Method onEvent;
                    try {
                        onEvent = receiver.getClass().getMethod("onEvent", MessageEvent.class);
                    } catch (NoSuchMethodException ignored) {
                        return;
                    }
                    try {
                        onEvent.invoke(receiver, new MessageEvent(message));
                    } catch (IllegalAccessException ex) {
                        throw new IllegalStateException(ex);
                    } catch (InvocationTargetException ex) {
                        throw new RuntimeException(ex.getCause());
                    }
                }
            });
        }
    }

    /**
     * The receiver's copy is rewritten in place and no event tells the receiving side, where
     * JMessage notifies it with a retract event.
     */
    static void retract(Conversation c, Message m, BasicCallback callback) {
        int code;
        synchronized (ImStore.class) {
            if (m == null || m.direct != MessageDirect.send || !c.messages.contains(m)) {
                code = CANNOT_RETRACT;
            } else if (!c.owner.equals(state.me)) {
                code = NOT_LOGGED_IN;
            } else if (System.currentTimeMillis() - m.createTime > RETRACT_LIMIT_MS) {
                code = RETRACT_TOO_LATE;
            } else {
                m.content = new PromptContent("你撤回了一条消息");
                Account target = state.users.get(c.targetId);
                Conversation inbox = target == null ? null : target.single(c.owner);
                if (inbox != null) {
                    for (Message r : inbox.messages) {
                        if (r.serverMessageId.equals(m.serverMessageId)) {
                            r.content = new PromptContent(nickname(c.owner) + "撤回了一条消息");
                        }
                    }
                }
                code = OK;
                save();
            }
        }
        reply(callback, code);
    }

    // ---------------------------------------------------------------- users and contacts

    public static void userInfo(String userName, final GetUserInfoCallback callback) {
        // Any non-empty name succeeds, even one that has no account, while JMessage reports an
        // error for a user it does not know.
        final int code = isEmpty(userName) ? INVALID_ARGUMENT : OK;
        final UserInfo info = code == OK ? new UserInfo(userName) : null;
        post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, describe(code), info);
            }
        });
    }

    static synchronized String nickname(String userName) {
        String registered = directory == null ? null : directory.nickname(userName);
        if (!isEmpty(registered)) {
            return registered;
        }
        Account a = state.users.get(userName);
        return a == null || isEmpty(a.nickname) ? userName : a.nickname;
    }

    static synchronized String notename(String userName) {
        Account a = state.me == null ? null : state.users.get(state.me);
        String note = a == null ? null : a.notes.get(userName);
        return note == null ? "" : note;
    }

    static synchronized boolean isFriend(String userName) {
        Account a = state.me == null ? null : state.users.get(state.me);
        return a != null && a.friends.contains(userName);
    }

    static synchronized boolean hasNoDisturb(String userName) {
        Account a = state.me == null ? null : state.users.get(state.me);
        return a != null && a.noDisturb.contains(userName);
    }

    static synchronized boolean isBlacklisted(String userName) {
        Account a = state.me == null ? null : state.users.get(state.me);
        return a != null && a.blacklist.contains(userName);
    }

    static void setNoDisturb(String userName, boolean on, BasicCallback callback) {
        int code;
        synchronized (ImStore.class) {
            code = state.me == null ? NOT_LOGGED_IN : OK;
            if (code == OK) {
                setMember(ensure(state.me).noDisturb, userName, on);
                save();
            }
        }
        reply(callback, code);
    }

    public static void blacklist(List<String> userNames, boolean on, BasicCallback callback) {
        int code;
        synchronized (ImStore.class) {
            code = state.me == null ? NOT_LOGGED_IN : OK;
            if (code == OK) {
                Account a = ensure(state.me);
                for (String name : userNames) {
                    setMember(a.blacklist, name, on);
                }
                save();
            }
        }
        reply(callback, code);
    }

    static void updateNoteName(String userName, String note, BasicCallback callback) {
        int code;
        synchronized (ImStore.class) {
            if (state.me == null) {
                code = NOT_LOGGED_IN;
            } else if (!ensure(state.me).friends.contains(userName)) {
                code = NOT_FRIENDS;
            } else {
                ensure(state.me).notes.put(userName, note == null ? "" : note);
                save();
                code = OK;
            }
        }
        reply(callback, code);
    }

    static void removeFriend(String userName, BasicCallback callback) {
        int code;
        synchronized (ImStore.class) {
            if (state.me == null) {
                code = NOT_LOGGED_IN;
            } else if (!ensure(state.me).friends.contains(userName)) {
                code = NOT_FRIENDS;
            } else {
                ensure(state.me).friends.remove(userName);
                ensure(state.me).notes.remove(userName);
                ensure(userName).friends.remove(state.me);
                save();
                code = OK;
            }
        }
        reply(callback, code);
    }

    /**
     * The invitee's account is made if it is missing, and no contact event reaches the invitee;
     * JMessage rejects an invitation to an unknown user and notifies the invitee with a contact
     * event.
     */
    public static void invite(String userName, String reason, BasicCallback callback) {
        int code;
        synchronized (ImStore.class) {
            if (state.me == null) {
                code = NOT_LOGGED_IN;
            } else if (isEmpty(userName) || userName.equals(state.me)) {
                code = INVALID_ARGUMENT;
            } else if (ensure(state.me).friends.contains(userName)) {
                code = ALREADY_FRIENDS;
            } else {
                ensure(userName).invitations.put(state.me, reason == null ? "" : reason);
                save();
                code = OK;
            }
        }
        reply(callback, code);
    }

    /**
     * Both sides become friends at once and no event tells the inviter, unlike JMessage, which
     * notifies the inviter that the request was accepted.
     */
    public static void accept(String userName, BasicCallback callback) {
        int code;
        synchronized (ImStore.class) {
            if (state.me == null) {
                code = NOT_LOGGED_IN;
            } else if (userName == null || !ensure(state.me).invitations.containsKey(userName)) {
                code = NO_INVITATION;
            } else {
                Account mine = ensure(state.me);
                Account other = ensure(userName);
                mine.invitations.remove(userName);
                other.invitations.remove(state.me);
                setMember(mine.friends, userName, true);
                setMember(other.friends, state.me, true);
                save();
                code = OK;
            }
        }
        reply(callback, code);
    }

    public static void friends(final GetUserInfoListCallback callback) {
        final int code;
        final List<UserInfo> list = new ArrayList<>();
        synchronized (ImStore.class) {
            code = state.me == null ? NOT_LOGGED_IN : OK;
            if (code == OK) {
                for (String name : ensure(state.me).friends) {
                    list.add(new UserInfo(name));
                }
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, describe(code), code == OK ? list : null);
            }
        });
    }

    /** No avatars are kept: the app never sets one. */
    static void avatar(final GetAvatarBitmapCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(NO_AVATAR, describe(NO_AVATAR), null);
            }
        });
    }

    // ---------------------------------------------------------------- media files

    /** Copies a media file into the IM storage and returns the copy's path. */
    public static String keepFile(File file) throws FileNotFoundException {
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException(String.valueOf(file));
        }
        File dir = mediaDir();
        if (dir == null) {
            return file.getAbsolutePath();
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        File copy = new File(dir, UUID.randomUUID() + (dot < 0 ? "" : name.substring(dot)));
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(copy)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot store " + file, e);
        }
        return copy.getAbsolutePath();
    }

    /** Stores a picture ("png" or, by default, jpeg) in the IM storage and returns its path. */
    public static String keepBitmap(Bitmap bitmap, String format) throws IOException {
        boolean png = "png".equalsIgnoreCase(format);
        File dir = mediaDir();
        if (dir == null) {
            dir = new File(System.getProperty("java.io.tmpdir"));
        }
        File file = new File(dir, UUID.randomUUID() + (png ? ".png" : ".jpg"));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    public static String hashOf(File file) throws IOException {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(readAll(file));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static File mediaDir() {
        if (context == null) {
            return null;
        }
        File dir = new File(new File(context.getFilesDir(), "jmessage"), "media");
        dir.mkdirs();
        return dir;
    }

    // ---------------------------------------------------------------- helpers

    /** Runs on the main thread, after the current call returns. */
    public static void post(Runnable r) {
        Handler h;
        synchronized (ImStore.class) {
            if (main == null) {
                main = new Handler(Looper.getMainLooper());
            }
            h = main;
        }
        h.post(r);
    }

    static void reply(final BasicCallback callback, final int code) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, describe(code));
            }
        });
    }

    static String describe(int code) {
        switch (code) {
            case OK:
                return "Success";
            case WRONG_PASSWORD:
                return "密码错误";
            case IN_BLACKLIST:
                return "发送失败，你已被对方拉入黑名单";
            case ALREADY_FRIENDS:
                return "对方已是你的好友";
            case NO_INVITATION:
                return "没有对方的好友申请";
            case NOT_FRIENDS:
                return "对方不是你的好友";
            case RETRACT_TOO_LATE:
                return "发送时间过长，不能撤回";
            case CANNOT_RETRACT:
                return "只能撤回自己发出的消息";
            case INVALID_ARGUMENT:
                return "参数无效";
            case NOT_LOGGED_IN:
                return "尚未登录";
            case NO_AVATAR:
                return "未设置头像";
            case FILE_MISSING:
                return "文件不存在";
            default:
                return "错误 " + code;
        }
    }

    static synchronized void save() {
        if (stateFile == null) {
            return;
        }
        stateFile.getParentFile().mkdirs();
        File tmp = new File(stateFile.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            out.write(GSON.toJson(state).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("IM state not saved", e);
        }
        if (!tmp.renameTo(stateFile)) {
            throw new IllegalStateException("IM state not saved: " + stateFile);
        }
    }

    private static Account ensure(String userName) {
        Account a = state.users.get(userName);
        if (a == null) {
            a = new Account();
            a.name = userName;
            a.nickname = userName;
            state.users.put(userName, a);
        }
        return a;
    }

    private static void setMember(List<String> list, String name, boolean on) {
        if (on && !list.contains(name)) {
            list.add(name);
        } else if (!on) {
            list.remove(name);
        }
    }

    private static MessageContent copyOf(MessageContent content) {
        return GSON.fromJson(GSON.toJsonTree(content, MessageContent.class), MessageContent.class);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static byte[] readAll(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Keeps each content's class next to its fields, so a stored message reads back as it was. */
    private static final class ContentAdapter implements JsonSerializer<MessageContent>, JsonDeserializer<MessageContent> {

        @Override
        public JsonElement serialize(MessageContent src, Type type, JsonSerializationContext ctx) {
            JsonObject o = PLAIN.toJsonTree(src).getAsJsonObject();
            o.addProperty("kind", src.getClass().getName());
            return o;
        }

        @Override
        public MessageContent deserialize(JsonElement json, Type type, JsonDeserializationContext ctx) {
            JsonObject o = json.getAsJsonObject();
            try {
                Class<?> kind = Class.forName(o.get("kind").getAsString());
                return (MessageContent) PLAIN.fromJson(o, kind);
            } catch (ClassNotFoundException e) {
                throw new JsonParseException(e);
            }
        }
    }
}
