/*
 * Listens on MessageEvent for incoming IM messages and, for one-to-one messages from others, reads
 * the custom payload as a type code, optionally followed by '&' and JSON. Depending on the code it
 * fetches a profile and stores an official, invite, live-reminder or fan record, posts RxBus
 * events so open screens refresh, and raises a system notification when the app process is in the
 * background. A force-quit code logs the user out. LoginBusiness creates one instance after IM
 * login and destroys it after logout, which adds and removes it as observer.
 */
package com.live.vipabc.module.message.business;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.live.vipabc.R;
import com.live.vipabc.database.DBManager;
import com.live.vipabc.global.Global;
import com.live.vipabc.module.MainActivity;
import com.live.vipabc.module.live.LiveRoomActivity;
import com.live.vipabc.module.message.dao.ImFansMsg;
import com.live.vipabc.module.message.dao.ImHostInviteMsg;
import com.live.vipabc.module.message.dao.ImLiveRemindMsg;
import com.live.vipabc.module.message.dao.ImOfficialMsg;
import com.live.vipabc.module.message.event.MessageEvent;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.rxbus.RxBus;
import com.live.vipabc.rxbus.event.ShowMsgEvent;
import com.live.vipabc.utils.AppContextUtil;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.utils.PreferenceUtils;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ImGlobalObsever implements Observer {
    /**
     * Type codes that prefix a custom payload; VLS_HOSTINVITE is never matched in update but is
     * posted on RxBus when an official message turns out to be a host invite.
     */
    public final static String VLS_TEAM = "201";//通知系统消息:官方
    public final static String VLS_LIVEREMIND = "202";//开播提醒
    public final static String VLS_FANS = "203";//新粉丝通知
    public final static String VLS_HOSTINVITE = "204"; //用户被邀请
    public final static String VLS_FORCE_QUIT = "205";//强制退出
    public final static String VLS_LESSON_START = "206"; //课程开始时间提醒

    /**
     * Registering in the constructor means creating an instance is enough to start receiving
     * messages; destroy must be called to stop.
     */
    public ImGlobalObsever() {
        MessageEvent.getInstance().addObserver(this);
    }

    public void destroy() {
        MessageEvent.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Skips null data and notifications from anything but MessageEvent; data is then assumed
        // to be a TIMMessage.
        if (data == null) return;
        if (!(observable instanceof MessageEvent)) return;
        TIMMessage message = (TIMMessage) data;
        TIMConversationType type = message.getConversation().getType();
        // Only one-to-one conversations are handled; group messages pass through with no action.
        if (type == TIMConversationType.C2C) {
            String customMsg = getCustomMsg(message);
            LogUtils.i("globalcustomMsg ==   " + customMsg + " , " + message.getSender());
            // Messages sent by the current user are logged but then dropped.
            if (message.isSelf()) return; //全局监控的过滤掉自己发的
            // Splits at the first '&': for "202&{...}" vlsType is "202" and the JSON is what
            // follows. Without '&', startIndex stays -1, vlsType is the whole text, and
            // substring(startIndex + 1) later returns the whole text again.
            int startIndex = customMsg.indexOf("&");
            String vlsType = customMsg;
            if (startIndex > -1)
                vlsType = customMsg.substring(0, startIndex);
            // An empty payload, as from a message with no custom element, matches no case and is
            // dropped.
            switch (vlsType) {
                case VLS_LESSON_START: {
                    // Lesson reminders always raise a notification titled with the app name,
                    // whether the app is in the foreground or background.
                    String msg = customMsg.substring(startIndex + 1);
                    Gson gson = new Gson();
                    LessonMsg lessonMsg = gson.fromJson(msg, LessonMsg.class);
                    Context context = AppContextUtil.getInstance();
                    String str = context.getString(R.string.app_name);
                    showMsg(str, lessonMsg.message);
                    break;
                }
                case VLS_TEAM: {
                    String msg = customMsg.substring(startIndex + 1);
                    Gson gson = new Gson();
                    // Background state is sampled once on receipt, before the asynchronous profile
                    // lookup, and that value later decides how the invite is shown.
                    boolean isBackground = isBackground(AppContextUtil.getInstance());
                    // Any payload containing "roomID" anywhere is treated as a host invite and not
                    // as a plain official notice.
                    if (msg.indexOf("roomID") != -1) { //主播邀请
                        final ImHostInviteMsg imMsg = gson.fromJson(msg, ImHostInviteMsg.class);
                        imMsg.timestamp = message.timestamp();
                        // Invites without an anchor id are dropped before any lookup or storage.
                        if (TextUtils.isEmpty(imMsg.anchorID)) return;
                        ArrayList<String> ids = new ArrayList<>();
                        ids.add(imMsg.anchorID);
                        // Fetches the anchor's profile so the stored row carries avatar and
                        // remark; on error the invite is neither stored nor shown.
                        TIMFriendshipManager.getInstance().getUsersProfile(ids, new TIMValueCallBack<List<TIMUserProfile>>() {
                            @Override
                            public void onError(int code, String desc) {
                            }

                            @Override
                            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                                imMsg.headUrl = timUserProfiles.get(0).getFaceUrl();
                                imMsg.remark = timUserProfiles.get(0).getRemark();
                                imMsg.myID = UserUtil.getId();
                                DBManager.getInstance().getDaoSession().getImHostInviteMsgDao().insert(imMsg);
                                RxBus.getDefault().post(VLS_HOSTINVITE);
                                if (isBackground) {
                                    showLive(imMsg.title, imMsg.content, imMsg.anchorID, imMsg.roomID, true);
                                } else {
                                    RxBus.getDefault().post(new ShowMsgEvent());
                                    RxBus.getDefault().post(imMsg);
                                }
                            }
                        });
                    } else { //通知官方消息
                        // Official notices need no profile lookup, so they are stored and
                        // announced at once.
                        final ImOfficialMsg imMsg = gson.fromJson(msg, ImOfficialMsg.class);
                        // Every stored record takes its timestamp from the IM message, not from
                        // the JSON.
                        imMsg.timestamp = message.timestamp();
                        imMsg.myID = UserUtil.getId();
                        DBManager.getInstance().getDaoSession().getImOfficialMsgDao().insert(imMsg);
                        RxBus.getDefault().post(VLS_TEAM);
                        if (isBackground) {
                            showMsg(imMsg.title, imMsg.content);
                        } else {
                            RxBus.getDefault().post(new ShowMsgEvent());
                        }
                    }
                    break;
                }
                case VLS_LIVEREMIND: {
                    // Live reminders are skipped before parsing or storage when the user has
                    // turned the warning preference off.
                    if (!PreferenceUtils.getInstance().isLiveMsgWarn()) return;
                    String msg = customMsg.substring(startIndex + 1);
                    Gson gson = new Gson();
                    final ImLiveRemindMsg imMsg = gson.fromJson(msg, ImLiveRemindMsg.class);
                    imMsg.timestamp = message.timestamp();
                    if (TextUtils.isEmpty(imMsg.anchorID)) return;
                    ArrayList<String> ids = new ArrayList<>();
                    ids.add(imMsg.anchorID);
                    TIMFriendshipManager.getInstance().getUsersProfile(ids, new TIMValueCallBack<List<TIMUserProfile>>() {
                        @Override
                        public void onError(int code, String desc) {
                        }

                        @Override
                        public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                            imMsg.headUrl = timUserProfiles.get(0).getFaceUrl();
                            imMsg.remark = timUserProfiles.get(0).getRemark();
                            imMsg.myID = UserUtil.getId();
                            DBManager.getInstance().getDaoSession().getImLiveRemindMsgDao().insert(imMsg);
                            RxBus.getDefault().post(VLS_LIVEREMIND);
                            // Unlike the team branch, background state is checked here after the
                            // profile arrives; isInvited is false for reminders.
                            if (isBackground(AppContextUtil.getInstance())) {
                                showLive(imMsg.title, imMsg.content, imMsg.anchorID, imMsg.roomID, false);
                            } else {
                                RxBus.getDefault().post(new ShowMsgEvent());
                            }
                        }
                    });
                    break;
                }
                case VLS_FANS: {
                    String msg = customMsg.substring(startIndex + 1);
                    Gson gson = new Gson();
                    // Fan notices look up the new follower by userID and, after storing, only post
                    // RxBus events; no system notification is raised, even in the background.
                    final ImFansMsg imMsg = gson.fromJson(msg, ImFansMsg.class);
                    imMsg.timestamp = message.timestamp();
                    if (TextUtils.isEmpty(imMsg.userID)) return;
                    ArrayList<String> ids = new ArrayList<>();
                    ids.add(imMsg.userID);
                    TIMFriendshipManager.getInstance().getUsersProfile(ids, new TIMValueCallBack<List<TIMUserProfile>>() {
                        @Override
                        public void onError(int code, String desc) {
                        }

                        @Override
                        public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                            imMsg.headUrl = timUserProfiles.get(0).getFaceUrl();
                            imMsg.remark = timUserProfiles.get(0).getRemark();
                            imMsg.myID = UserUtil.getId();
                            DBManager.getInstance().getDaoSession().getImFansMsgDao().insert(imMsg);
                            RxBus.getDefault().post(VLS_FANS);
                            RxBus.getDefault().post(new ShowMsgEvent());
                        }
                    });
                    break;
                }
                case VLS_FORCE_QUIT:
                    // Force quit goes through the live room's own quitToLogin when that room is
                    // the current activity, and straight to UserUtil.logout otherwise.
                    Activity activity = Global.getsCurrentActivity();
                    if (activity != null && activity instanceof LiveRoomActivity) {
                        ((LiveRoomActivity) activity).quitToLogin();
                    } else {
                        UserUtil.logout();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Concatenates, in element order, the UTF-8 decoded data of every custom element; other
     * elements are skipped, so a message with none gives an empty string.
     */
    public static String getCustomMsg(TIMMessage message) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); ++i) {
            TIMElem elem = message.getElement(i);
            TIMElemType elemType = elem.getType();
            switch (elemType) {
                case Custom:
                    TIMCustomElem data = (TIMCustomElem) message.getElement(i); //获取自定义消息
                    try {
                        sb.append(new String(data.getData(), "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Counterpart for text: joins the text of every Text element and ignores all others.
     */
    public static String getMsgString(TIMMessage message) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); ++i) {
            TIMElem elem = message.getElement(i);
            TIMElemType elemType = elem.getType();
            switch (elemType) {
                case Text:
                    TIMTextElem textElem = (TIMTextElem) message.getElement(i);  //获取消息内容
                    sb.append(textElem.getText());
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Finds this app's entry among running processes and returns true only when its importance is
     * exactly IMPORTANCE_BACKGROUND; any other importance, or no matching entry, gives false.
     */
    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    return false;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Posts under the fixed notification id 1, so each new notification replaces the previous one;
     * FLAG_AUTO_CANCEL removes it when tapped.
     */
    private void show(Context context, String title, String text, PendingIntent it) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notify = new Notification.Builder(context).setSmallIcon(R.mipmap.ic_launcher).setTicker(title)
                .setContentTitle(title).setContentText(text).setContentIntent(it).getNotification();
        notify.flags |= Notification.FLAG_AUTO_CANCEL;
        manager.notify(1, notify);
    }

    /**
     * Plain notification that opens MainActivity; NEW_TASK is needed because the intent is started
     * from the application context.
     */
    private void showMsg(String title, String text) {
        Context context = AppContextUtil.getInstance();
        int requestcode = 0;
        Intent it = new Intent(context, MainActivity.class);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestcode, it, 0);
        show(context, title, text, pendingIntent);
    }

    /**
     * Notification that opens a live room as client role 2, with host id, room id and invite flag
     * as extras. If Global.sActList is empty, MainActivity is launched instead with IS_OUT_START
     * set and the same extras.
     */
    private void showLive(String title, String text, String hostID, String roomID, boolean isInvited) {
        Context context = AppContextUtil.getInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("client_role", 2);
        bundle.putString("host_id", hostID);
        bundle.putString("room_id", roomID);
        bundle.putBoolean("is_invited", isInvited);
        Intent it;
        if (Global.sActList.isEmpty()) {
            it = new Intent(context, MainActivity.class);
            it.putExtra("IS_OUT_START", true);
        } else {
            it = new Intent(context, LiveRoomActivity.class);
        }
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.putExtras(bundle);
        // sReqId grows with every call, so each notification gets its own PendingIntent and
        // extras; with a shared request code FLAG_UPDATE_CURRENT would overwrite the earlier
        // extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, sReqId++, it,
                PendingIntent.FLAG_UPDATE_CURRENT);
        show(context, title, text, pendingIntent);
    }

    /**
     * Request-code counter for showLive; static, so it is shared by all instances.
     */
    private static int sReqId = 0;

    /**
     * Gson target for lesson reminders; only the message text is read.
     */
    private static class LessonMsg {
        public String message;
    }
}
