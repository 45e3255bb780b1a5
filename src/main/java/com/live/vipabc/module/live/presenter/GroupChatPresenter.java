/*
 * Links a live room's instant-messaging group to the room screen. Incoming IM messages are decoded
 * from short text commands of the form "type&field&field" and turned into RxBus LiveEvent posts or
 * lines in the chat view. Outgoing chat text, join and quit notices, praise, mute and link-up
 * commands are encoded the same way. They go either to the room's group conversation or, through a
 * ChatPresenter, to a single user. Many link-up steps are also reported to the server through
 * updateRoom, and High priority commands pass through a Handler-driven retry loop. Callers set the
 * view with setLiveGroupChatView to see chat lines, and call destroy to stop receiving
 * MessageEvent updates.
 */
package com.live.vipabc.module.live.presenter;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;

import com.live.vipabc.R;
import com.live.vipabc.module.live.LiveRoomActivity;
import com.live.vipabc.module.live.ui.LiveGroupChatView;
import com.live.vipabc.module.message.business.ImGlobalObsever;
import com.live.vipabc.module.message.data.TextMessage;
import com.live.vipabc.module.message.event.MessageEvent;
import com.live.vipabc.module.message.presenter.ChatPresenter;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.network.HttpResult;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.rxbus.RxBus;
import com.live.vipabc.rxbus.event.LiveEvent;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.utils.PreferenceUtils;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupSystemElem;
import com.tencent.TIMGroupTipsElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessagePriority;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import rx.Subscriber;
import rx.functions.Action0;

public class GroupChatPresenter implements Observer {

    /**
     * Type codes are the text before the first SPLITCHAR and are compared as whole strings, so "1"
     * and "10" stay distinct even though one is a prefix of the other; a payload with no SPLITCHAR
     * is all type.
     */
    public static final String VLS_JOIN_ROOM = "10";
    public static final String VLS_QUIT_ROOM = "11";
    // 礼物，点赞
    public static final String VLS_GIFT = "0";
    public static final String VLS_PRAISE = "1";
    // 房间管理员进入
    public static final String VLS_ROOT_JOIN_ROOM = "32";
    public static final String VLS_TICKET = "30";       // 老师vticket
    // set room live count
    public static final String VLS_LIVE_COUNT = "31";   // 直播间观众数,老师vticket统计
    // 刷新剩余VT
    public static final String VLS_VTICKET_REFRESH = "115";
    // 黑名单
    public static final String VLS_BLACK = "40";

    // 连线
    // 客人请求连线
    public static final String VLS_GUEST_REQUEST = "100";
    //主播回应连线
    public static final String VLS_ANCHOR_REJECT = "101";
    // 主播接受或者取消，取消
    public static final String VLS_ANCHOR_CANCEL = "102";
    // 主播接受或者取消，接受
    public static final String VLS_ANCHOR_ACCEPT = "103";
    // 切换客人位置
    public static final String VLS_ANCHOR_REPLACE = "104";
    // 禁止客人麦克风
    public static final String VLS_ANCHOR_MUTE = "105";
    // 客人请求连线，自己开麦
    public static final String VLS_GUEST_MUTE_SELF = "106";
    // 客人请求连线，取消
    public static final String VLS_GUEST_RQT_CANCEL = "107";

    // 客人取消连线
    public static final String VLS_GUEST_CANCEL = "108";
    //连线时客人上台
    public static final String VLS_GUEST_ON_CAMERA = "109";
    //主播连线初始化
    public static final String VLS_INIT = "110";
    // 主播连线邀请同学
    public static final String VLS_ANCHOR_INVITE = "111";
    // 接受主播邀请
    public static final String GUEST_ACCEPT_INVITATION = "112";


    // VLS_GAG = "121"：禁言
    public static final String VLS_GAG = "121";

    // VLS_GAG_CANCEL = "122": 取消禁言
    public static final String VLS_GAG_CANCEL = "122";

    //点赞
    public static final String VLS_SEND_PRAISE = "120";



    /**
     * Group id of the room: group custom and text elements are handled only when the conversation
     * peer equals it, and every updateRoom call sends it to the server.
     */
    String mRoomID;
    /**
     * True when the constructor gets a null id; a host instance then has no mChat entry for
     * otherId.
     */
    boolean isHost;
    boolean isLesson;
    /**
     * For a guest, the user one-to-one link-up commands go to; also the default target the
     * two-argument updateRoom passes on.
     */
    String otherId;
    TIMConversation groupConvs;
    /**
     * One C2C ChatPresenter per user id. The constructor fills it for otherId; hostAcceptLinkReq
     * and blackTargetUser add entries lazily; an incoming guest request replaces any existing
     * entry.
     */
    HashMap<String, ChatPresenter> mChat = new HashMap<>();

    /**
     * Separates the type code from its fields, so "104&2&5" carries type 104 with fields 2 and 5.
     */
    public static final String SPLITCHAR = "&";


    /**
     * Null before setLiveGroupChatView and after destroy; every use checks for null, so lines that
     * arrive then are simply not shown.
     */
    LiveGroupChatView liveGroupChatView;

    /**
     * Localized texts are read once in the constructor, so callbacks need no reference to the
     * activity.
     */
    private String txtEnter;
    private String txtAdmin;
    private String txtError;
    private String txtPraise;

    /**
     * A null id builds a host instance; any other id registers a C2C presenter for it and joins
     * the group before the group conversation is fetched. The praise text gets an emoji appended
     * through UserUtil. start() runs last, so updates arrive only after every field is set.
     */
    public GroupChatPresenter(LiveRoomActivity activity, String roomId,String id, boolean isLesson) {
        mRoomID = roomId;
        this.isHost = id == null;
        this.otherId = id;
        this.isLesson = isLesson;
        if (!isHost) { // 1vN 跟老师的单聊
            mChat.put(otherId, new ChatPresenter(null,id, TIMConversationType.C2C));
            GroupManager.joinGroup(roomId);
        }
        groupConvs = TIMManager.getInstance().getConversation(TIMConversationType.Group, roomId);

        txtEnter = activity.getResources().getString(R.string.txt_enter);
        txtAdmin = activity.getText(R.string.txt_admin_enter).toString();
        txtError = activity.getText(R.string.txt_error_word).toString();
        txtPraise = activity.getText(R.string.msg_send_praise).toString() + UserUtil.getEmijoByUnicode(0x1f497);

        start();
    }

    public void setLiveGroupChatView(LiveGroupChatView view) {
        liveGroupChatView = view;
    }

    /**
     * Sends only non-empty text and clears the field at once, before the send result is known; the
     * line appears in the view only from the success callback in sendGroupMessage.
     */
    public void sendCommentStr(EditText mEdit,String nick) {
        String text = mEdit.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            sendCommentStr(text,nick);
            mEdit.setText("");
        }
    }

    /**
     * Wraps plain text as a Low priority group message; nick becomes the prefix shown before the
     * text when sending succeeds.
     */
    public void sendCommentStr(String content,String nick) {
        com.live.vipabc.module.message.data.Message message = new TextMessage(content);
        message.getMessage().setPriority(TIMMessagePriority.Low);
        sendGroupMessage(message.getMessage(),nick);
    }

    private void start() {
        MessageEvent.getInstance().addObserver(this);
    }


    /**
     * Unregisters from MessageEvent first so no further update reaches a view that is being torn
     * down.
     */
    public void destroy() {
        MessageEvent.getInstance().deleteObserver(this);

        if (liveGroupChatView != null) {
            liveGroupChatView.destroy();
            liveGroupChatView = null;
        }
    }

    /**
     * Receives every message MessageEvent broadcasts, and data is cast to TIMMessage. C2C messages
     * go to parseC2CMsg whole; group messages are walked element by element, so a message with two
     * custom elements runs two commands. Any exception is caught and printed, so one malformed
     * message does not stop later ones. That includes NumberFormatException from parsing ids and
     * bad substring bounds.
     */
    @Override
    public void update(Observable observable, Object data) {
        if(data == null) {
            return;
        }
        if(observable instanceof MessageEvent){
            TIMMessage msg = (TIMMessage) data;
            TIMConversationType type = msg.getConversation().getType();
            TIMUserProfile userProfile = msg.getSenderProfile();
            try {
                if(type == TIMConversationType.C2C) {
                    parseC2CMsg(msg);
                } else {
                    // Computed once per message. System elements are instead matched on the group
                    // id held inside the element.
                    boolean isMyGroup =  mRoomID.equals(msg.getConversation().getPeer());
                    for (int i = 0; i < msg.getElementCount(); ++i) {
                        TIMElem elem = msg.getElement(i);

                        switch (elem.getType()) {
                            case Custom:
                                if (isMyGroup) parseGroupCustomMsg((TIMCustomElem) elem, userProfile);
                                break;
                            case GroupSystem:
                                if (mRoomID.equals(((TIMGroupSystemElem) elem).getGroupId())) {
                                    parseGroupSystem((TIMGroupSystemElem) elem);
                                }
                                break;
                            case Text:
                                if (isMyGroup) addGroupStr(userProfile, ImGlobalObsever.getMsgString(msg), true);
                                break;
                            default:
                                break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles one-to-one commands from others only, ignoring messages this user sent. The type is
     * the text before the first '&', so "103&1" gives "103". Sender ids are parsed as integers for
     * the LiveEvent; a non-numeric sender throws, and update catches it.
     */
    private void parseC2CMsg(TIMMessage msg) {
        String customMsg = ImGlobalObsever.getCustomMsg(msg);
        if(!msg.isSelf()) {

            String type = customMsg;
            int index = customMsg.indexOf(SPLITCHAR);
            if (index > -1) {
                type = customMsg.substring(0, index);
            }
            TIMUserProfile senderProfile = msg.getSenderProfile();
            LogUtils.i("c2ccustomMsg ====== " + customMsg + " , " + msg.getSender() +" , "+type+" , "+senderProfile);
            switch (type) {
                case VLS_BLACK:
                    RxBus.getDefault().post(new LiveEvent(0, "", "", VLS_BLACK));
                    break;
                case VLS_GUEST_REQUEST:
                    // 客人请求连线
                    LogUtils.e("连线测试,收到请求");
                    // Keeps a presenter for the requester so a later hostAcceptLinkReq or
                    // blackTargetUser for the same id reuses it.
                    mChat.put(msg.getSender(), new ChatPresenter(null,msg.getSender(), TIMConversationType.C2C));
                    if(!msg.getSender().equals("")){
                        RxBus.getDefault().post(new LiveEvent(Integer.parseInt(msg.getSender()), "", "",VLS_GUEST_REQUEST));
                    }
                    break;
                case VLS_ANCHOR_REJECT:
                    // 拒绝客人连线
                    break;
                case VLS_GUEST_RQT_CANCEL:
                    // 客人取消接受连线请求
                    if(msg.getSender().equals("")) {

                    }else {
                        RxBus.getDefault().post(new LiveEvent(Integer.parseInt(msg.getSender()),"","",VLS_GUEST_RQT_CANCEL));
                    }
                    break;
                case VLS_ANCHOR_ACCEPT:
                    // 接受客人连线
                    RxBus.getDefault().post(new LiveEvent(0, "", "",VLS_ANCHOR_ACCEPT));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Decodes the custom data as UTF-8; if that throws, customMsg stays null and the element is
     * skipped. With no '&', index stays -1, and later substring(index + 1, ...) calls start at 0.
     */
    private void parseGroupCustomMsg(TIMCustomElem elem, TIMUserProfile userProfile) {

        String customMsg = null;
        try {
            customMsg = new String(elem.getData(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if ( customMsg != null ) {
            String type = customMsg;
            int index = customMsg.indexOf(SPLITCHAR);
            if (index > -1) {
                type = customMsg.substring(0, index);
            }
            LogUtils.i("groupcustomMsg " + "====== " + customMsg);
            switch (type) {
                case VLS_JOIN_ROOM:
                    if (userProfile != null && !TextUtils.isEmpty(userProfile.getIdentifier())) {
                        LogUtils.d("VLS_JOIN_ROOM");
                        RxBus.getDefault().post(new LiveEvent(Integer.parseInt(userProfile.getIdentifier()),userProfile.getNickName(),userProfile.getFaceUrl(), VLS_JOIN_ROOM));
                        // Reads the one character after the first '&', the flag joinRoomMsg
                        // appends. "10&2" yields "2" and shows the admin line instead of the usual
                        // enter line. In lessons the admin line is not shown at all.
                        String tmp = customMsg.substring(index+1, index + 2);
                        if ("2".equals(tmp)) {
                            if (!isLesson && liveGroupChatView != null) {
                                liveGroupChatView.addGroupChatStr(txtAdmin, (byte) 0);
                            }
                        } else {
                            addGroupStr(userProfile, txtEnter, false);
                        }
                    }
                    break;
                case VLS_QUIT_ROOM:
                    if (userProfile != null && !TextUtils.isEmpty(userProfile.getIdentifier())) {
                        RxBus.getDefault().post(new LiveEvent(Integer.parseInt(userProfile.getIdentifier()),userProfile.getNickName(),userProfile.getFaceUrl(), VLS_QUIT_ROOM));
                    }
                    break;
                case VLS_LIVE_COUNT:
                    // Expects two separators. For "31&120&45", index is 2 and index1 is 6, giving
                    // liveCount "120" and vtCount "45".
                    int index1 = customMsg.lastIndexOf(SPLITCHAR);
                    String liveCount = customMsg.substring(index+1, index1);
                    String vtCount = customMsg.substring(index1+1, customMsg.length());
                    RxBus.getDefault().post(new LiveEvent(0, liveCount,vtCount,VLS_LIVE_COUNT));
                    break;
                case VLS_GIFT:
                    RxBus.getDefault().post(new LiveEvent(0, customMsg,VLS_GIFT));
                    break;
                case VLS_SEND_PRAISE:
                    if (userProfile != null) addUserGroupTxt(userProfile.getNickName(),txtPraise);
                    break;
                case VLS_PRAISE :
                    RxBus.getDefault().post(new LiveEvent(1, "",VLS_PRAISE));
                    break;
                case VLS_VTICKET_REFRESH:
                    RxBus.getDefault().post(new LiveEvent(0, customMsg,VLS_VTICKET_REFRESH));
                    break;
                case VLS_ROOT_JOIN_ROOM:
                    if (userProfile != null && !TextUtils.isEmpty(userProfile.getIdentifier())) {
                        addGroupStr(userProfile, txtEnter,false);
                        // Posts the VLS_JOIN_ROOM code rather than its own, so listeners treat
                        // both entries alike.
                        RxBus.getDefault().post(new LiveEvent(Integer.parseInt(userProfile.getIdentifier()), userProfile.getNickName(),userProfile.getFaceUrl(), VLS_JOIN_ROOM));
                    }
                    break;
                case VLS_GUEST_CANCEL:
                    // 客人取消连线
                    if(userProfile !=null && !TextUtils.isEmpty(userProfile.getIdentifier())){
                        RxBus.getDefault().post(new LiveEvent(Integer.parseInt(userProfile.getIdentifier()),userProfile.getNickName(),userProfile.getFaceUrl(),VLS_GUEST_CANCEL));
                    }
                    break;
                case VLS_ANCHOR_CANCEL:
                    //主播取消互动
                    String uId = customMsg.substring(index + 1, customMsg.length());
                    RxBus.getDefault().post(new LiveEvent(Integer.parseInt(uId), "","",VLS_ANCHOR_CANCEL));
                    break;
                case VLS_ANCHOR_REPLACE:
                    //切换客人位置
                    int lastIndex_replace = customMsg.lastIndexOf(SPLITCHAR);
                    // "104&2&5" gives from "2" and to "5", the order hostChangeGuestLocation
                    // writes them in.
                    String fId = customMsg.substring(index + 1, lastIndex_replace);
                    String tId = customMsg.substring(lastIndex_replace + 1, customMsg.length());
                    RxBus.getDefault().post(new LiveEvent(Integer.parseInt(fId), tId,"",VLS_ANCHOR_REPLACE));

                    break;
                case VLS_ANCHOR_MUTE:
                    // 主播请求客人禁麦
                    int lastIndex_stopMute = customMsg.lastIndexOf(SPLITCHAR);
                    // "105&12,34&0,1" splits into ids [12, 34] and results [0, 1], and each id
                    // gets one event with the result at the same position. Empty arrays from
                    // hostStopGuestMute encode as "105&&", whose id list splits to a single empty
                    // string that is skipped.
                    String ids = customMsg.substring(index + 1, lastIndex_stopMute);
                    String result = customMsg.substring(lastIndex_stopMute + 1, customMsg.length());
                    String[] idArrays = ids.split(",");
                    String[] resultArrays = result.split(",");
                    for (int i = 0; i < idArrays.length; i++) {
                        if(!idArrays[i].equals("")){

                            RxBus.getDefault().post(new LiveEvent(Integer.parseInt(idArrays[i]), resultArrays[i],userProfile != null ? userProfile.getFaceUrl() : "",VLS_ANCHOR_MUTE));
                        }
                    }
                    break;
                case VLS_GUEST_MUTE_SELF:
                    //客人自己禁麦
                    if (userProfile != null && !TextUtils.isEmpty(userProfile.getIdentifier())) {
                        String gag = "";
                        // Takes the last character as the flag only when something follows the
                        // first '&': "106&1" gives "1", while "106&" leaves gag empty.
                        if(index < customMsg.length()-1) {
                            gag = customMsg.substring(customMsg.length() - 1, customMsg.length());
                        }
                        RxBus.getDefault().post(new LiveEvent(Integer.parseInt(userProfile.getIdentifier()), gag,userProfile.getFaceUrl(),VLS_GUEST_MUTE_SELF));
                    }
                    break;
                case VLS_GUEST_ON_CAMERA:
                    if (userProfile != null && !TextUtils.isEmpty(userProfile.getIdentifier())) {
                        RxBus.getDefault().post(new LiveEvent(Integer.parseInt(userProfile.getIdentifier()), userProfile.getNickName(),userProfile.getFaceUrl(),VLS_GUEST_ON_CAMERA));
                    }
                    break;
                case VLS_INIT:
                    break;
                case VLS_ANCHOR_INVITE:
                    if(userProfile !=null && !TextUtils.isEmpty(userProfile.getIdentifier())){
                        RxBus.getDefault().post(new LiveEvent(Integer.parseInt(userProfile.getIdentifier()), customMsg,VLS_ANCHOR_INVITE));
                    }
                    break;

                case VLS_GAG:
                    RxBus.getDefault().post(new LiveEvent(0, customMsg,VLS_GAG));
                    break;
                case VLS_GAG_CANCEL:
                    RxBus.getDefault().post(new LiveEvent(0, customMsg,VLS_GAG_CANCEL));
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Only logs the tips type; every type falls through to default.
     */
    private void parseGroupTips(TIMGroupTipsElem tipsElem) {
        LogUtils.i("parse group tips ==== " + tipsElem.getTipsType());
        switch (tipsElem.getTipsType()) {
            default:
                break;
        }
    }

    /**
     * Only the group-deleted subtype posts an event, using the subtype's name as the code.
     */
    private void parseGroupSystem(TIMGroupSystemElem systemElem) {
        LogUtils.i("parse group system msg ==== " + systemElem.getSubtype());
        switch (systemElem.getSubtype()) {
            case TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE:
                RxBus.getDefault().post(new LiveEvent(0, "","","TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE"));
                LogUtils.d("destroy room message received ");
                break;
        }
    }

    /**
     * isSemicolon picks "nick:  text" for chat text and "nick   text" for notices; nothing is
     * shown unless view, profile and text are all non-null.
     */
    private void addGroupStr(TIMUserProfile userProfile, String msgStr, boolean isSemicolon) {
        if (liveGroupChatView != null && userProfile != null && msgStr != null) {
            liveGroupChatView.addGroupChatStr(userProfile.getNickName() + (isSemicolon ? ":  " : "   ") + msgStr,userProfile.getNickName(),userProfile.getIdentifier());
        }
    }

    public static final String VLS_TM = "2";

    /**
     * When isSuccess is true, sends two group commands. The first, "120&" at Normal priority, adds
     * the local praise line from its success callback; copies from other users are shown by
     * parseGroupCustomMsg. The second is a Lowest priority VLS_PRAISE payload with student and
     * lesson ids and no callback. Nothing is sent when isSuccess is false.
     */
    public void sendPraise(int count, String student_id, String lesson_id, boolean isSuccess) {
        if (isSuccess) {
            sendDataMsg(VLS_SEND_PRAISE + SPLITCHAR, new Action0() {
                @Override
                public void call() {
                    addUserGroupTxt(UserUtil.getNickName(),txtPraise);
                }
            });

            sendDataMsg(VLS_PRAISE + SPLITCHAR + 1000 + SPLITCHAR + 1 + SPLITCHAR + student_id + SPLITCHAR + lesson_id, TIMMessagePriority.Lowest);
        }
    }

    /**
     * Shows the text as a line with flag 1, the same flag the send-error text uses.
     */
    public void gagAction(String text) {
        if(liveGroupChatView != null) {
            liveGroupChatView.addGroupChatStr(text, (byte) 1);
        }
    }

    /**
     * Drops an empty nick or text with a log; the identifier passed to the view is null, since
     * only the nickname is known here.
     */
    public void addUserGroupTxt(String nickName,String text) {
        if(TextUtils.isEmpty(nickName) || TextUtils.isEmpty(text)) {
            LogUtils.e("addUserGroupTxt = null");
            return;
        }
        if (liveGroupChatView != null) {
            liveGroupChatView.addGroupChatStr(nickName + "   " + text,nickName,null);
        }
    }

    /**
     * On success the view shows pre followed by the message text. On failure only code 80001 shows
     * txtError; every other error is dropped without a line.
     */
    private void sendGroupMessage(final TIMMessage message, final String pre) {
        groupConvs.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                if (i == 80001) {//敏感词汇
                    if (liveGroupChatView != null) {
                        liveGroupChatView.addGroupChatStr(txtError, (byte) 1);
                    }
                }
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                if (liveGroupChatView != null) {
                    if (pre != null) {
                        liveGroupChatView.addGroupChatStr(pre + ImGlobalObsever.getMsgString(message),pre,message.getSender());
                    } else {
                        liveGroupChatView.addGroupChatStr(ImGlobalObsever.getMsgString(message),null,message.getSender());
                    }
                }
            }
        });
    }

    public void getMessage(@Nullable TIMMessage message) {
        groupConvs.getMessage(20, message, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {

            }
        });
    }

    /**
     * Guest side: reports GUEST_REQUEST to the server as C2C and sends "100&1" one-to-one to
     * otherId. It then posts its own id locally, so the guest's own UI updates without waiting for
     * a reply.
     */
    public void requestLink() {
        sendLinkHost(VLS_GUEST_REQUEST, true);
        LogUtils.d("连线红点VLS_GUEST_REQUEST" + UserUtil.getId()+"     "+UserUtil.getNickName());
        RxBus.getDefault().post(new LiveEvent(UserUtil.getId(),UserUtil.getNickName(), "",VLS_GUEST_REQUEST));
    }

    public void cancelRequestLink() {
        sendLinkHost(VLS_GUEST_RQT_CANCEL, true);
        RxBus.getDefault().post(new LiveEvent(UserUtil.getId(),UserUtil.getNickName(), "",VLS_GUEST_RQT_CANCEL));
    }

    /**
     * Unlike a request or a request cancel, this goes to the whole group at High priority and is
     * reported to the server as GROUP.
     */
    public void cancelLink() {// 取消正在连线
        sendLinkHost(VLS_GUEST_CANCEL, false);
        RxBus.getDefault().post(new LiveEvent(UserUtil.getId(), UserUtil.getNickName(),"",VLS_GUEST_CANCEL));
    }

    //老师同意或拒绝客人的连线请求，只处理同意
    public void hostAcceptLinkReq(String userId) {
        // Creates the C2C presenter on demand, so a host can accept even with no earlier entry for
        // userId.
        if (mChat.get(userId) == null) {
            mChat.put(userId, new ChatPresenter(null,userId, TIMConversationType.C2C));
        }
        // The "103&1" reply is what parseC2CMsg on the guest side turns into a VLS_ANCHOR_ACCEPT
        // event.
        mChat.get(userId).sendDataMsg(VLS_ANCHOR_ACCEPT+SPLITCHAR+"1");
        updateRoom(false,"HOST_ACCEPT", userId);
    }

    public void guestOnCamera() {
        LogUtils.i("guestOnCamera = "+UserUtil.getNickName());
        sendLinkHost(VLS_GUEST_ON_CAMERA, false);
        RxBus.getDefault().post(new LiveEvent(UserUtil.getId(), UserUtil.getNickName(), "", VLS_GUEST_ON_CAMERA));
    }

    //老师取消和某客人的连线互动
    public void hostCancelLink(String userId) {
        // Broadcasts "102&userId" at High priority; parseGroupCustomMsg reads the id back from
        // everything after the first '&'.
        sendDataMsg(VLS_ANCHOR_CANCEL + SPLITCHAR + userId, TIMMessagePriority.High);
        updateRoom(false,"HOST_CANCEL", userId);
    }

    public void hostChangeGuestLocation(int from, int to) {

        sendDataMsg(VLS_ANCHOR_REPLACE + SPLITCHAR + from + SPLITCHAR + to, TIMMessagePriority.High);

        // Also posts the move locally, with from as the event id and to as text, matching what
        // receivers post.
        RxBus.getDefault().post(new LiveEvent(from, String.valueOf(to),"",VLS_ANCHOR_REPLACE));
    }

    public void updateVTicket(String message) {
        sendDataMsg(message, TIMMessagePriority.Low);
    }

    public void blackTargetUser(String userId) {
        if (mChat.get(userId) == null) {
            mChat.put(userId, new ChatPresenter(null,userId, TIMConversationType.C2C));
        }
        mChat.get(userId).sendDataMsg(VLS_BLACK+SPLITCHAR+"1");
    }

    /**
     * Encodes "105&ids&results" with comma-separated lists; [12, 34] and [0, 1] give
     * "105&12,34&0,1". The arrays must have equal lengths, because receivers index the results by
     * each id's position.
     */
    public void hostStopGuestMute(int[] id,int[] result) {
        StringBuilder sb = new StringBuilder();
        sb.append(VLS_ANCHOR_MUTE);
        sb.append(SPLITCHAR);
        int i;
        for (i = 0; i < id.length; i++) {
            sb.append(id[i]);
            if(i  <id.length -1){sb.append(",");}
        }
        sb.append(SPLITCHAR);
        for (i = 0; i < result.length; i++) {
            sb.append(result[i]);
            if(i  <result.length -1){sb.append(",");}

        }
        LogUtils.e("hostStopGuestMute  : " +sb.toString() );
        sendDataMsg(sb.toString(), TIMMessagePriority.High);
    }

    /**
     * Sends "106&" plus isMute; receivers keep only the last character, so only single-digit
     * values arrive intact.
     */
    public void guestStopMeMute(int isMute) {
        sendDataMsg(VLS_GUEST_MUTE_SELF + SPLITCHAR + isMute, TIMMessagePriority.High);
    }

    public void hostUpdateRoomLayout() {
    }

    /**
     * Only reports to the server; action runs when the HTTP result is a success.
     */
    public void hostInviteGuest(String toId, String roomId,Action0 action) {
        updateRoom(false,"HOST_INVITE_GUEST", toId, action);
    }

    public void guestAcceptHostInvite(String fromId,String roomId,Action0 action) {
        // Broadcasts "112&fromId&roomId" at High priority with action after delivery. It also
        // reports HOST_INVITE_GUEST to the server with fromId as the target.
        sendDataMsg(GUEST_ACCEPT_INVITATION+SPLITCHAR+fromId+SPLITCHAR+roomId,TIMMessagePriority.High,action);
        updateRoom(false,"HOST_INVITE_GUEST", fromId);
    }

    /**
     * Reports the step to the server first; codes not in the switch skip the report. It then
     * appends "&1". With isAI true the command goes one-to-one through the mChat entry for
     * otherId, which only a guest instance holds. With false it is broadcast to the group at High
     * priority.
     */
    private void sendLinkHost(String msg, boolean isAI) {

        switch (msg) {
            case VLS_GUEST_REQUEST:
                updateRoom(true,"GUEST_REQUEST");
                break;
            case VLS_GUEST_CANCEL:
                updateRoom(false,"GUEST_CANCEL");
                break;
            case VLS_GUEST_RQT_CANCEL:
                updateRoom(true,"GUEST_REQUEST_CANCEL");
                break;
            case VLS_GUEST_ON_CAMERA:
                updateRoom(false,"GUEST_ON_CAMERA");
                break;
        }

        msg = msg + SPLITCHAR + "1";
        if (isAI) {
            mChat.get(otherId).sendDataMsg(msg);
        } else {
            LogUtils.e(msg);
            sendDataMsg(msg, TIMMessagePriority.High);
        }
    }

    /**
     * These overloads default to Normal priority and no callback; all of them end in the
     * four-argument form.
     */
    private void sendDataMsg(String msgData) {
        sendDataMsg(msgData, TIMMessagePriority.Normal);
    }

    private void sendDataMsg(String msgData, Action0 action) {
        sendDataMsg(msgData, TIMMessagePriority.Normal,action);
    }

    private void sendDataMsg(String msgData, TIMMessagePriority priority) {
        sendDataMsg(msgData, priority, null);
    }

    /**
     * Central sender: the payload is UTF-8 encoded into one custom element. High priority always
     * goes through sendMsg with 3 retries and a 5 ms first delay, so even the first attempt is
     * asynchronous via mHandler. Other priorities are sent once and errors are ignored. In both
     * paths action runs only after a successful send.
     */
    private void sendDataMsg(String msgData, TIMMessagePriority priority, final Action0 action) {
        LogUtils.i("sendDataMsg "+"== " + msgData);
        TIMCustomElem elem = new TIMCustomElem();
        try {
            elem.setData(msgData.getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        final TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        msg.setPriority(priority);

        if (priority == TIMMessagePriority.High) {
            sendMsg(msg, action, 3, 5);
        } else {
            groupConvs.sendMessage(msg, new TIMValueCallBack<TIMMessage>(){
                @Override
                public void onError(int i, String s) {
                }
                @Override
                public void onSuccess(TIMMessage timMessage) {
                    if (action != null) action.call();
                }
            });
        }
    }

    /**
     * One pending send: the message, how many retries remain, and the callback to run on success.
     */
    private static class MsgData {
        TIMMessage message;
        int num;
        Action0 action;
    }

    private static final int EVE_SEND_MSG = 305;

    // 高优先级消息发送失败时延迟重试
    private Handler mHandler = new Handler() {
        // A no-argument Handler uses the Looper of the thread that built the presenter, so retries
        // and their callbacks start there.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case EVE_SEND_MSG:
                    final MsgData data = (MsgData) msg.obj;
                    groupConvs.sendMessage(data.message, new TIMValueCallBack<TIMMessage>() {
                        @Override
                        public void onError(int i, String s) {
                            // Starting from sendMsg(..., 3, 5), failures resend after 2000 ms with
                            // num 2, then 1, then 0. An attempt with 0 does not retry, so there
                            // are at most four sends in about six seconds.
                            if (data.num > 0) {
                                sendMsg(data.message, data.action, data.num - 1, 2000);
                            }
                        }

                        @Override
                        public void onSuccess(TIMMessage timMessage) {
                            if (data.action != null) data.action.call();
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Builds a new Message every time, so a retry never reuses one that is still queued.
     */
    private void sendMsg(TIMMessage message, Action0 action, int num, long delay) {
        MsgData data = new MsgData();
        data.message = message;
        data.num = num;
        data.action = action;

        Message msg = new Message();
        msg.what = EVE_SEND_MSG;
        msg.obj = data;
        mHandler.sendMessageDelayed(msg, delay);
    }

    /**
     * Sends "10&" plus isSuperUser; receivers show the admin line when this flag is "2". Once
     * delivered, the user's own enter line is added locally.
     */
    public void joinRoomMsg(String isSuperUser) {
        sendDataMsg(VLS_JOIN_ROOM + SPLITCHAR + isSuperUser, new Action0() {
            @Override
            public void call() {
                if (liveGroupChatView != null) {
                    liveGroupChatView.addGroupChatStr(UserUtil.getNickName() + "   " + txtEnter,UserUtil.getNickName(),String.valueOf(UserUtil.getId()));
                }
            }
        });
    }

    public void quitRoomMsg() {
        // Sends "11&" with an empty payload; receivers use only the sender's profile.
        sendDataMsg(VLS_QUIT_ROOM + SPLITCHAR);
    }

    private void updateRoom(boolean clicent, String type) {
        updateRoom(clicent, type, otherId);
    }

    private void updateRoom(boolean clicent, String type, String iden) {
        updateRoom(clicent, type, iden, null);
    }

    /**
     * client true reports the channel as "C2C", otherwise "GROUP". The token comes from
     * preferences, the user's own id is the sender and iden is the target. action runs only when
     * onNext gets a successful result; errors are logged with the type and go no further.
     */
    private void updateRoom(boolean client, final String type, String iden,final Action0 action) {
        RetrofitManager.getInstance().interact(PreferenceUtils.getInstance().getToken(), mRoomID,
                client?"C2C":"GROUP", UserUtil.getId(), iden,
                type, null, new Subscriber<HttpResult>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("updateRoom  onError ======= " + type);
                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (action != null && httpResult.isSuccess()) {
                            action.call();
                        }
                    }
                });
    }

    /**
     * Wraps the single id as a string in a one-element list for the profile lookup; the result
     * goes straight to callBack.
     */
    public static void getUserProfile(int idRoot, TIMValueCallBack<List<TIMUserProfile>> callBack) {
        List<String> list = new ArrayList<>();
        list.add(String.valueOf(idRoot));
        TIMFriendshipManager.getInstance().getUsersProfile(list, callBack);
    }
}
