// Stand-in for the Tencent IM SDK (TIM): in-process, no network.
package com.tencent;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Tencent IM SDK (TIM), all in this process. Logins are kept by identifier. A sent
 * message is stored in the sender's history and a copy goes to the message listeners of each receiving
 * login (the C2C peer, or the group's members), never back to the sender. Every callback and listener
 * call is posted to the main Looper (under Robolectric: shadowOf(Looper.getMainLooper()).idle()).
 * A receiver that is not logged in keeps the message in its history and gets it at its next login.
 *
 * Static hooks for the backend stand-in and tests:
 * - pushCustom(from, type, peer, data): a server message with one custom elem holding data in UTF-8
 *   ("code&json"). type C2C: to the user whose identifier is peer; Group / System: to group peer's members.
 *   push(from, type, peer, elems...) sends any elems, e.g. a room's end:
 *   push("admin", TIMConversationType.Group, roomId, new TIMGroupSystemElem(roomId, TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE)).
 *   Example: TIMManager.pushCustom("admin", TIMConversationType.C2C, "1001", "203&{\"userID\":\"7\",\"nickname\":\"小明\"}");
 * - addGroupMember(groupId, identifier): a member without applyJoinGroup (the host of a room: the backend owns the group).
 * - setProfile(identifier, nickName, faceUrl): what getUsersProfile and getSenderProfile answer.
 * - forceOffline(identifier): logs that user out and calls its onForceOffline, as a login elsewhere does.
 * - getInstanceById(identifier): a second manager, to log in another identity in this process.
 * - reset(): forgets logins, groups, histories and profiles (listeners stay).
 * The backend stand-in, loaded in another class loader, reaches these hooks through the JDK-typed
 * Consumer<String[]> that each login leaves in System properties under SERVER_HOOK (see server).
 */
public class TIMManager {
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_NOT_MEMBER = 10007;
    static final int ERR_BAD_SIG = 70001;
    /** System property key of the hook the backend stand-in calls: the IM of the process whose user logged in last. */
    public static final String SERVER_HOOK = "stubs.tim.server";

    private static final TIMManager sInstance = new TIMManager();
    private static final Map<String, TIMManager> sOnline = new HashMap<>();
    /**
     * Histories live only in this map for the process's life; the real SDK keeps them in local
     * storage.
     */
    private static final Map<String, TIMConversation> sConvs = new LinkedHashMap<>();
    private static final Map<String, Set<String>> sGroups = new HashMap<>();
    private static final Map<String, TIMUserProfile> sProfiles = new HashMap<>();
    private static final Map<String, List<TIMMessage>> sPending = new HashMap<>();

    String identifier;
    private final List<TIMMessageListener> listeners = new ArrayList<>();
    private TIMUserStatusListener statusListener;

    public static TIMManager getInstance() {
        return sInstance;
    }

    public static TIMManager getInstanceById(String identifier) {
        TIMManager m = sOnline.get(identifier);
        return m != null ? m : new TIMManager();
    }

    /** Any non-empty signature is accepted; an earlier login of the same identifier is forced offline. */
    public void login(int sdkAppId, TIMUser user, String userSig, final TIMCallBack cb) {
        final String id = user.getIdentifier();
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(userSig)) {
            post(() -> cb.onError(ERR_BAD_SIG, "empty identifier or userSig"));
            return;
        }
        TIMManager old = sOnline.get(id);
        if (old != null && old != this) forceOffline(id);
        if (identifier != null && !identifier.equals(id)) sOnline.remove(identifier);
        identifier = id;
        sOnline.put(id, this);
        System.getProperties().put(SERVER_HOOK, (java.util.function.Consumer<String[]>) TIMManager::server);
        post(cb::onSuccess);
        final List<TIMMessage> pending = sPending.remove(id);
        if (pending != null) post(() -> deliver(pending));
    }

    public void logout(TIMCallBack cb) {
        if (identifier != null) {
            sOnline.remove(identifier);
            for (Set<String> members : sGroups.values()) members.remove(identifier);
            identifier = null;
        }
        post(cb::onSuccess);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return conversation(identifier == null ? "" : identifier, type, peer);
    }

    /** This login's conversations that hold messages. */
    public List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        for (TIMConversation c : sConvs.values()) {
            if (c.owner.equals(identifier) && !c.history.isEmpty()) list.add(c);
        }
        return list;
    }

    public void setUserStatusListener(TIMUserStatusListener listener) {
        statusListener = listener;
    }

    public void addMessageListener(TIMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    public static void push(String from, TIMConversationType type, String peer, TIMElem... elems) {
        dispatch(from, type, peer, Arrays.asList(elems), System.currentTimeMillis() / 1000);
    }

    public static void pushCustom(String from, TIMConversationType type, String peer, String data) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes(Charset.forName("UTF-8")));
        push(from, type, peer, elem);
    }

    public static void addGroupMember(String groupId, String identifier) {
        members(groupId).add(identifier);
    }

    public static void setProfile(String identifier, String nickName, String faceUrl) {
        sProfiles.put(identifier, new TIMUserProfile(identifier, nickName, faceUrl));
    }

    public static void forceOffline(String identifier) {
        final TIMManager m = sOnline.remove(identifier);
        if (m == null) return;
        m.identifier = null;
        if (m.statusListener != null) post(m.statusListener::onForceOffline);
    }

    public static void reset() {
        for (TIMManager m : sOnline.values()) m.identifier = null;
        sOnline.clear();
        sConvs.clear();
        sGroups.clear();
        sProfiles.clear();
        sPending.clear();
    }

    /**
     * What the backend does over IM, run on the main Looper: {"addGroupMember", groupId, identifier},
     * {"pushCustom", "C2C" | "Group" | "System", peer, data}, sent from "admin", or {"dismissGroup", groupId}:
     * the group's members get its end (a GroupSystem elem) and the group is gone.
     */
    static void server(final String[] a) {
        post(() -> {
            if (a[0].equals("addGroupMember")) addGroupMember(a[1], a[2]);
            if (a[0].equals("pushCustom")) pushCustom("admin", TIMConversationType.valueOf(a[1]), a[2], a[3]);
            if (a[0].equals("dismissGroup")) {
                push("admin", TIMConversationType.Group, a[1],
                        new TIMGroupSystemElem(a[1], TIMGroupSystemElem.TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE));
                sGroups.remove(a[1]);
            }
        });
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static boolean isOnline(String identifier) {
        return sOnline.containsKey(identifier);
    }

    static TIMUserProfile profile(String identifier) {
        TIMUserProfile p = sProfiles.get(identifier);
        return p != null ? p : new TIMUserProfile(identifier, "", "");
    }

    static Set<String> members(String groupId) {
        Set<String> s = sGroups.get(groupId);
        if (s == null) sGroups.put(groupId, s = new HashSet<>());
        return s;
    }

    static TIMConversation conversation(String owner, TIMConversationType type, String peer) {
        String key = owner + "/" + type + "/" + peer;
        TIMConversation c = sConvs.get(key);
        if (c == null) sConvs.put(key, c = new TIMConversation(owner, type, peer));
        return c;
    }

    /** Called by TIMConversation.sendMessage; getConversation() and isSelf() hold when this returns. */
    static void send(TIMConversation conv, final TIMMessage msg, final TIMValueCallBack<TIMMessage> cb) {
        msg.conversation = conv;
        msg.self = true;
        msg.sender = conv.owner;
        if (!isOnline(conv.owner)) {
            msg.status = TIMMessageStatus.SendFail;
            post(() -> cb.onError(ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        msg.time = System.currentTimeMillis() / 1000;
        msg.status = TIMMessageStatus.SendSucc;
        conv.add(msg, false);
        dispatch(conv.owner, conv.getType(), conv.getPeer(), msg.elems, msg.time);
        post(() -> cb.onSuccess(msg));
    }

    private static void dispatch(String from, TIMConversationType type, String peer, List<TIMElem> elems, long time) {
        boolean c2c = type == TIMConversationType.C2C;
        Collection<String> receivers = c2c ? Collections.singleton(peer) : new ArrayList<>(members(peer));
        for (String to : receivers) {
            if (to.equals(from)) continue;
            final TIMMessage m = new TIMMessage();
            m.elems.addAll(elems);
            m.sender = from;
            m.self = false;
            m.time = time;
            m.status = TIMMessageStatus.SendSucc;
            m.conversation = conversation(to, type, c2c ? from : peer);
            m.conversation.add(m, true);
            final TIMManager r = sOnline.get(to);
            if (r != null) {
                post(() -> r.deliver(Collections.singletonList(m)));
            } else {
                List<TIMMessage> list = sPending.get(to);
                if (list == null) sPending.put(to, list = new ArrayList<>());
                list.add(m);
            }
        }
    }

    private void deliver(List<TIMMessage> msgs) {
        for (TIMMessageListener l : new ArrayList<>(listeners)) {
            if (l.onNewMessages(msgs)) break;
        }
    }
}
