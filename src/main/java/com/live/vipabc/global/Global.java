/*
 * Holds process-wide static state and startup work: client parameters and analytics setup, the
 * signed-in profile, the cached IM signature, update info, and a list of open activities whose
 * last entry is taken as the topmost. init is the entry point. It fills the client parameters
 * first; when logged in, it loads the profile and posts device info; it then logs in to IM,
 * reports first activation, starts listening for host invites and checks for updates. Invite
 * handling and the forced-offline dialog both read the activity list to pick where to show UI.
 */
package com.live.vipabc.global;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.entity.ActiveBody;
import com.live.vipabc.entity.BaseResult;
import com.live.vipabc.entity.DeviceBody;
import com.live.vipabc.entity.EImSignature;
import com.live.vipabc.entity.HotUpdateResult;
import com.live.vipabc.entity.LiveConfig;
import com.live.vipabc.entity.Profile;
import com.live.vipabc.entity.ProfileResult;
import com.live.vipabc.entity.Relationship;
import com.live.vipabc.module.common.VLiveDialog;
import com.live.vipabc.module.live.LiveRoomActivity;
import com.live.vipabc.module.live.ui.ProfileFragment;
import com.live.vipabc.module.message.business.LoginBusiness;
import com.live.vipabc.module.message.dao.ImHostInviteMsg;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.network.HttpResult;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.network.SilentSubscriber;
import com.live.vipabc.network.SubscriberOnNextListener;
import com.live.vipabc.rxbus.RxBus;
import com.live.vipabc.utils.ACache;
import com.live.vipabc.utils.DeviceUtils;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.utils.PackerNg;
import com.live.vipabc.utils.PreferenceUtils;
import com.live.vipabc.utils.common.Constant;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.TIMUserStatusListener;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Iterator;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * 记录应用内部全局数据
 * */
public class Global {

    /**
     * ACache key whose value "1" marks that activation has already been reported successfully.
     */
    private static final String Action_Active = "global_js_action_active";
    /**
     * ACache key for the persisted IM signature, shared by getSignature, setSignature,
     * spyQcloudOverdue and removeObj.
     */
    private static final String QCLOUD_SIG_KEY = "qcloud_signature";

    /**
     * Signed-in user's profile; null before the profile request returns and after removeObj.
     */
    private static Profile sProfile ;
    public static HotUpdateResult.UpdateInfo sUpdateInfo ;
    /**
     * Open activities in the order they were added; getsCurrentActivity reads the last one as
     * topmost, and removeActivity ends the process when the list empties.
     */
    public static ArrayList<BaseActivity> sActList = new ArrayList<>();

    /**
     * Client parameters filled by initCommenParameter during init; null until then.
     */
    public static String version_name ;
    public static String version_code ;
    public static String client_language ;
    public static String client_os ;
    public static String adsSource ;
    public static String appId ;
    /**
     * In-memory copy of the IM signature, loaded lazily from ACache by getSignature.
     */
    private static EImSignature sSignature ;

    public static LiveConfig.LiveConfigContent sConfigContent;

    /**
     * Reads the version, language and OS release, derives the ad source and app id from the
     * channel string, then initialises the analytics SDKs with that app id and sends an activate
     * event on every call.
     */
    private static void  initCommenParameter(Context ct){
        version_name = DeviceUtils.getVersionName(ct) ;
        version_code = String.valueOf(DeviceUtils.getVersionCode(ct)) ;
        client_language = DeviceUtils.getLanguage();
        client_os = Build.VERSION.RELEASE ;

        String market = PackerNg.getMarket(ct);
        // Falls back to a fixed channel when the package carries none, so the split below always
        // has a non-empty string.
        if(TextUtils.isEmpty(market)){
            market = "vliveshow-vlive";
        }
        // Splits at the first hyphen: "abc-xyz" gives adsSource "abc" and appId "xyz", and
        // "abc-xyz-q" gives appId "xyz-q"; with no hyphen sep is -1, so both become the whole
        // string, e.g. "abc" and "abc".
        int sep = market.indexOf("-");
        adsSource = sep < 0 ? market : market.substring(0,sep) ;
        appId = market.substring(sep + 1);

        //统计初始化
        TCAgent.init(ct,Constant.TCAgent_ID,appId);
        TCAgent.setReportUncaughtExceptions(false);
        TalkingDataAppCpa.init(ct, Constant.TalkingDataAppCpa_ID,appId);
        TCAgent.onEvent(ct,"activate");
    }

    /**
     * Finishes every tracked activity, clears the list, then terminates the process; nothing after
     * this call runs.
     */
    public static void destroyApp(){
        for (BaseActivity bsa : sActList) {
            bsa.finish();
        }
        sActList.clear();
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * ArrayList.remove leaves the list unchanged for an activity it does not hold, but the empty
     * check below still runs and ends the process if nothing is left.
     */
    public static void removeActivity(BaseActivity current) {
        sActList.remove(current);

        if(sActList.isEmpty()){
            //所有页面关闭后杀死进程
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Finishes and removes every LiveRoomActivity except current, so only one live room stays. The
     * iterator's remove is used because removing from the list inside a for-each loop throws
     * ConcurrentModificationException.
     */
    public static void destroyLiveRoomAct(LiveRoomActivity current){
        Iterator<BaseActivity> iter = sActList.iterator();
        while (iter.hasNext()) {
            BaseActivity bsa = iter.next();
            if(current != bsa && bsa instanceof LiveRoomActivity){
                bsa.finish();
                iter.remove();
            }
        }
    }

    /**
     * Asks every tracked LiveRoomActivity to run audienceQuit; the list itself is not changed
     * here.
     */
    public static void quitLiveRoomAct() {
        for (BaseActivity bsa : sActList) {
            if (bsa instanceof LiveRoomActivity) {
                ((LiveRoomActivity) bsa).audienceQuit();
            }
        }
    }

    /**
     * Returns the room id of the first LiveRoomActivity in list order, which is the earliest
     * added, or null when no live room is open.
     */
    public static String getLivingRoomId(){
        for (Activity ac : sActList) {
            if (ac instanceof LiveRoomActivity) {
                return ((LiveRoomActivity) ac).getRoomId();
            }
        }
        return null;
    }

    /**
     * Uses the same search as getLivingRoomId but returns the activity itself; null when no live
     * room is tracked.
     */
    public static LiveRoomActivity getLivingRoomActivity(){
        for (BaseActivity bsa : sActList) {
            if (bsa instanceof LiveRoomActivity) {
                return (LiveRoomActivity) bsa;
            }
        }
        return null;

    }


    /**
     * Last list entry, or null for an empty list; callers use it as the activity that hosts
     * dialogs.
     */
    public static BaseActivity getsCurrentActivity() {
        return sActList.isEmpty() ? null : sActList.get(sActList.size() - 1);
    }

    /**
     * Subscribes to host-invite messages on the RxBus; init calls it once. Each message must pass
     * the login and activity checks before a join dialog is considered.
     */
    private static void observeGuestInviter(){
        RxBus.getDefault().toObservable(ImHostInviteMsg.class).subscribe(new Action1<ImHostInviteMsg>() {
            @Override
            public void call(final ImHostInviteMsg msg) {


                //未登录，不显示
                if(TextUtils.isEmpty(UserUtil.getToken())){
                    return;
                }

                //最外层activity为空，不显示
                if(getsCurrentActivity() == null || getsCurrentActivity().isFinishing()){
                    return;
                }

                String hostId = msg.anchorID ;

                //Host取关或屏蔽后不显示
                if(!PreferenceUtils.getInstance().isUnFollowInvite()){
                    LogUtils.e("is not unfollow invite") ;
                    RetrofitManager.getInstance().getRelationShip(UserUtil.getToken(), hostId, new SilentSubscriber<Relationship>(new SubscriberOnNextListener<Relationship>() {

                        @Override
                        public void onNext(Relationship relationship) {
                            LogUtils.object(relationship);
                            if(relationship.getIsAttended().equals("Y")){
                                showJoinDialog(msg);
                            }
                        }
                    }));
                }else{
                    // Setting on: every invite is shown, with no relationship request.
                    LogUtils.e("is unfollow invite") ;
                    showJoinDialog(msg);
                }

            }
        });
    }

    /**
     * Shows the invite on the topmost activity. Inside a live room it delegates to that room's
     * join dialog; elsewhere it opens a ProfileFragment tagged INVITE_TAG.
     */
    private static void showJoinDialog(ImHostInviteMsg msg){

        String hostId = msg.anchorID ;
        String roomId = msg.roomID ;

        //在房间直接显示弹框
        if(getsCurrentActivity() instanceof LiveRoomActivity){
            //已经添加到前端
            //已经添加到后端无法判断是否到前端了——解决方法是直接显示dialog
            ((LiveRoomActivity) getsCurrentActivity()).showJoinNowDialog(roomId);
            return;
        }

        // Skips when an invite fragment for the same room id is already attached, so repeated
        // messages for one room show one dialog; an invite for a different room opens a new
        // fragment.
        FragmentManager fm = getsCurrentActivity().getSupportFragmentManager();
        ProfileFragment invitedFragment = (ProfileFragment) fm.findFragmentByTag(ProfileFragment.INVITE_TAG);
        if(invitedFragment != null && !TextUtils.isEmpty(invitedFragment.getRoomId()) && invitedFragment.getRoomId().equals(roomId)){
            LogUtils.e("the same invite fragment has shown") ;
            return;
        }
        String title = msg.title;
        invitedFragment = ProfileFragment.newInstance(ProfileFragment.TYPE_HOST_INVITE, hostId, true);
        invitedFragment.setRoomId(roomId);
        invitedFragment.setTitle(title);
        LogUtils.e("Global.getsCurrentActivity() == " + getsCurrentActivity()) ;
        invitedFragment.show(fm);
    }

    public static Profile getProfile() {
        return sProfile;
    }

    /**
     * A null profile is stored, but it leaves the saved host flags untouched.
     */
    public static void setProfile(Profile profile) {
        LogUtils.i("setProfile  ==== " + profile);
        sProfile = profile;
        // The stored host flags (UserUtil.isHost, isTrialHost) follow the reloaded profile, e.g. once an application passes.
        if (profile != null) {
            PreferenceUtils.getInstance().setIsHost(profile.isHost());
            PreferenceUtils.getInstance().setTrialHost(profile.isTrialHost());
        }
    }

    /**
     * Returns the memory copy and loads it from ACache on first use; it stays null while nothing
     * is cached.
     */
    public static EImSignature getSignature() {

        if(sSignature == null){
            sSignature = ACache.getInstance().getAsObject(QCLOUD_SIG_KEY, EImSignature.class) ;
        }

        return sSignature;
    }

    /**
     * Updates memory and disk together, so a later process start reads the same signature.
     */
    public static void setSignature(EImSignature signature) {
        sSignature = signature;
        ACache.getInstance().put(QCLOUD_SIG_KEY, signature);
    }

    /**
     * Must run before anything reads the client parameters, since initCommenParameter fills them
     * here. The profile and device-info requests run only when preferences say logged in; the
     * later steps always run, and spyQcloudOverdue returns early by itself when there is no token.
     */
    public static void init(Context ct){

        initCommenParameter(ct);

        if(PreferenceUtils.getInstance().isLogin()){
            final int userId = UserUtil.getId() ;
            // The profile is stored when the response arrives, which is after init has returned,
            // so getProfile can still be null right after init.
            Subscriber<ProfileResult> subscriber = new SilentSubscriber<ProfileResult>(new SubscriberOnNextListener<ProfileResult>() {
                @Override
                public void onNext(ProfileResult profileResult) {
                    LogUtils.i(profileResult.toString()) ;
                    setProfile(profileResult.getProfile());
                }

            });
            // The user id is sent as a decimal string, e.g. 42 becomes "42".
            RetrofitManager.getInstance().getBaseInfo(UserUtil.getToken(), ""+userId, subscriber);

            postDevInfo();
        }

        //IM登录
        spyQcloudOverdue();
        //当用户下载打开app时上传一次
        spyAppActivate();
        //监听上线推送信息
        observeGuestInviter();
        //执行静默更新
        SpyInitConfig.spyHotFix();
    }

    /**
     * Uploads the user id in the device body. Every callback is empty, so the result and any error
     * are ignored.
     */
    public static void postDevInfo(){
        DeviceBody body = new DeviceBody() ;
        body.userid = String.valueOf(UserUtil.getId()) ;
        RetrofitManager.getInstance().postDevInfo(UserUtil.getToken(), body, new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResult baseResult) {

            }
        });

    }

    /**
     * Reports activation once. The flag "1" is stored only when the server reports success, so a
     * failed or errored request is sent again on the next init.
     */
    public static void spyAppActivate() {

        String action = ACache.getInstance().getAsString(Action_Active);

        if("1".equals(action)){
            return;
        }

        ActiveBody activeBody = new ActiveBody();
        activeBody.deviceName = Build.MODEL;
        // Build.VERSION.SDK is the SDK level as a string.
        activeBody.deviceOsVersion = Build.VERSION.SDK;

        LogUtils.i("spyAppActivate==  , " + activeBody.appId + " , " + activeBody.adsSource);

        RetrofitManager.getInstance().actionActive(activeBody, new Subscriber<HttpResult>(){

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HttpResult s) {

                if(s.isSuccess()){
                    ACache.getInstance().put(Action_Active, "1");
                }
            }
        });

    }

    /**
     * 封装IM登录方法
     * */
    public static void spyQcloudOverdue() {

        //未登录
        final String token = PreferenceUtils.getInstance().getToken();
        // Both a token and a non-zero user id are required; a user id of 0 is treated as no user.
        final int userId = PreferenceUtils.getInstance().getUserId() ;
        if(TextUtils.isEmpty(token) || userId == 0){
            return;
        }

        // getSignature also fills sSignature, so the sig read from sSignature below belongs to
        // this same object.
        EImSignature signature = getSignature() ;

        // Current time in epoch seconds; the window check below compares it directly with initTime
        // and expireTime.
        long cur = System.currentTimeMillis() / 1000L ;

        // Shared by both login paths: a successful login registers the offline listener, and a
        // failure is only logged.
        final TIMCallBack callBack = new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                //错误码 code 和错误描述 desc
                LogUtils.i("loginIm fail ---- "+i+" , "+s);
            }

            @Override
            public void onSuccess() {
                LogUtils.i("im登录成功");
                initOfflineMsg();
            }
        } ;

        //签名未过期直接登录
        if (signature != null && (cur > signature.initTime && cur < signature.initTime + signature.expireTime)){
            // The window is strict: with initTime 1000 and expireTime 3600, a cur from 1001
            // through 4599 logs in directly, while 1000 or 4600 requests a new signature.
            LoginBusiness.loginIm(String.valueOf(userId) , sSignature.sig, callBack) ;
        } else {
            //签名过期
            RetrofitManager
                    .getInstance()
                    .tencentSignature(
                            token,
                            new SilentSubscriber<HttpResult<EImSignature>>(new SubscriberOnNextListener<HttpResult<EImSignature>>() {

                                @Override
                                public void onNext(HttpResult<EImSignature> eImSignatureHttpResult ) {

                                    // A null result leaves the old signature in place and skips
                                    // the login; a new signature is cached in memory and in ACache
                                    // before logging in.
                                    if(eImSignatureHttpResult.getResults() != null){
                                        sSignature = eImSignatureHttpResult.getResults() ;
                                        ACache.getInstance().put(QCLOUD_SIG_KEY, Global.sSignature);
                                        LoginBusiness.loginIm(String.valueOf(userId) , sSignature.sig, callBack) ;
                                    }
                                }
                            }
                    )) ;
        }
    }

    /**
     * Clears the profile and the persisted signature; the memory copy in sSignature is left as is.
     */
    public static void removeObj(){
        sProfile = null ;
        ACache.getInstance().remove(QCLOUD_SIG_KEY) ;
    }

    /**
     * Registers the IM user-status listener after each successful login. On a forced offline it
     * shows a confirm dialog on the topmost activity, and it does nothing when there is none.
     */
    private static void initOfflineMsg() {

        TIMManager.getInstance().setUserStatusListener(new TIMUserStatusListener()
                                                {
                                                    //被其他终端踢下线
                                                    @Override
                                                    public void onForceOffline()
                                                    {
                                                        //离线回调

                                                        final BaseActivity ba = Global.getsCurrentActivity() ;
                                                        if(ba != null){
                                                            VLiveDialog.showConfirmDialog(ba, ba.getString(R.string.login_muti),
                                                                    ba.getString(R.string.confirm), new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                            // The topmost activity is read again at click time,
                                                                            // since it may differ from the one that showed the
                                                                            // dialog. A live room leaves through quitToLogin;
                                                                            // anywhere else the user is logged out.
                                                                            Activity current = Global.getsCurrentActivity() ;
                                                                            if(current != null && current instanceof LiveRoomActivity){
                                                                                ((LiveRoomActivity) current).quitToLogin();
                                                                            } else {
                                                                                UserUtil.logout();
                                                                            }
                                                                        }
                                                                    }) ;
                                                        }
                                                    }
                                                    //用户登录的票据失效
                                                    @Override
                                                    public void onUserSigExpired()
                                                    {
                                                    }
                                                });
    }
}
