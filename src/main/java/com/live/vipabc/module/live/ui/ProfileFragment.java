/*
 * A dialog fragment that shows a user's profile card inside a live room, with actions that depend
 * on who is viewing whom. newInstance stores the viewer role, user id, optional voice status and
 * blur flag as arguments, which onCreate reads back. onViewCreated binds the views, then lets
 * initProfile show or hide controls for the role, and starts an asynchronous profile load that
 * fills the card when it returns. Clicks go through one onClick switch to follow, block, report,
 * gag, mute, invite, disconnect or join actions. Most of these confirm with VLiveDialog and call
 * RetrofitManager, then update the UI when the call succeeds. The follow, block and mute labels
 * double as the current state, and roomId and topics must be set through the setters before the
 * view is created.
 */
package com.live.vipabc.module.live.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.entity.BaseResult;
import com.live.vipabc.entity.ForbiddenResult;
import com.live.vipabc.entity.Profile;
import com.live.vipabc.entity.ProfileResult;
import com.live.vipabc.global.Global;
import com.live.vipabc.module.common.VLiveDialog;
import com.live.vipabc.module.live.LiveRoomActivity;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.module.user.ui.BindPhoneActivity;
import com.live.vipabc.module.user.ui.UserInfoActivity;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.network.SilentSubscriber;
import com.live.vipabc.network.SubscriberOnNextListener;
import com.live.vipabc.rxbus.RxBus;
import com.live.vipabc.rxbus.event.LiveEvent;
import com.live.vipabc.utils.LoadImageUtil;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.utils.PreferenceUtils;
import com.live.vipabc.utils.ToastUtils;

import rx.Subscriber;
import rx.functions.Action0;

public class ProfileFragment extends DialogFragment {

    protected boolean isNoBind = false;

    protected View mRootView;

    private Unbinder unbinder;

    /**
     * Holds the subscriber from the latest renderProfile call, so onDestroyView can hand it to
     * BaseActivity.freeSubscriber.
     */
    private Subscriber<ProfileResult> mBaseInfoSubscriber;


    /**
     * These argument keys are written by newInstance and read back in onCreate. Keeping the values
     * in the arguments Bundle lets them survive fragment re-creation.
     */
    private static final String CUR_TYPE = "cur_type";

    private static final String USER_ID = "user_id";

    private static final String VOICE_STATUS = "voice_status";

    private static final String IS_BLUR = "is_blur";

    /**
     * One of the TYPE_* constants. It selects the control layout in initProfile and the action of
     * the end-connect button in disconnect.
     */
    private int mCurType;

    private String mUserId;

    /**
     * Chooses between the black-background dialog theme and the plain one in onCreate.
     */
    private boolean isBlur = false;


    /**
     * 仅作为观众查看
     */
    public static final int TYPE_AUDIENCE_OTHER = 5;

    /**
     * ROOM: 主人查看观众
     */
    public static final int TYPE_HOST_AUDIENCE = 2;

    /**
     * 主人查看连麦听众
     */
    public static final int TYPE_HOST_PARTICIPANT = 3;

    /**
     * ROOM: 只是一个观众
     */
    public static final int TYPE_AUDIENCE_SELF = 4;

    /**
     * ROOM: 连麦听众查看自己
     */
    public static final int TYPE_PARTICIPANT_SELF = 6;

    /**
     * ROOM: 连麦听众查看其他人
     */
    public static final int TYPE_PARTICIPANT_OTHER = 7;

    /**
     * ROOM: 主播查看自己
     */
    public static final int TYPE_HOST_SELF = 1;

    /**
     * 主播邀请连麦
     */
    public static final int TYPE_HOST_INVITE = 8;

    /**
     * used for mute / cancel mute
     */
    private String mVoiceStatus;

    @BindView(R.id.profile_top)
    RelativeLayout mProfileTop;
    @BindView(R.id.common_layout)
    LinearLayout mCommonLayout;
    @BindView(R.id.topics)
    TextView mTopics;
    @BindView(R.id.btn_report)
    ImageView btnReport;

    @BindView(R.id.btn_gag)
    ImageView btnGag;
    @BindView(R.id.btn_manage)
    ImageView btnManage;
    @BindView(R.id.btn_cancel)
    ImageView btnCancel;



    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_userid)
    TextView tvUserid;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_followed)
    TextView tvFollowed;
    @BindView(R.id.tv_follower)
    TextView tvFollower;

    @BindView(R.id.btn_block)
    LinearLayout btnBlock;
    @BindView(R.id.btn_profile_page)
    LinearLayout btnProfilePage;
    @BindView(R.id.btn_follow)
    LinearLayout btnFollow;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.iv_follow)
    ImageView ivFollow;
    @BindView(R.id.tv_block)
    TextView tvBlock;
    @BindView(R.id.iv_block)
    ImageView ivBlock;

    @BindView(R.id.btn_invite)
    LinearLayout btnInvite;
    @BindView(R.id.btn_mute)
    TextView btnMute;
    @BindView(R.id.btn_end_connect)
    TextView btnEndConnect;

    @BindView(R.id.ll_interact)
    LinearLayout llInteract;
    @BindView(R.id.ll_optional)
    LinearLayout llOptional;
    @BindView(R.id.ll_operation)
    LinearLayout llOperation;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.rl_avatar)
    RelativeLayout rlAvatar;

    @BindView(R.id.invite_connect_layout)
    LinearLayout mInviteConnectLayout;
    @BindView(R.id.join_now)
    TextView mJoinNow;

    /**
     * Topic text set by setTitle. renderProfile shows it only when the invite layout is on screen.
     */
    String topics;

    /**
     * muteStr and cancelMuteStr are loaded at bind time, and doMute compares btnMute's current
     * label with muteStr.
     */
    @BindString(R.string.mute)
    String muteStr;
    @BindString(R.string.cancel_mute)
    String cancelMuteStr;

    /**
     * This overload and the boolean one store no VOICE_STATUS, so mVoiceStatus is null after
     * onCreate.
     */
    public static ProfileFragment newInstance(int type, String userId) {
        return newInstance(type, userId, false);
    }

    public static ProfileFragment newInstance(int type, String userId, boolean isBlur) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putInt(CUR_TYPE, type);
        args.putString(USER_ID, userId);
        args.putBoolean(IS_BLUR, isBlur);
        fragment.setArguments(args);
        return fragment;
    }

    public static ProfileFragment newInstance(int type, String userId, String voice_status) {
        return newInstance(type, userId, voice_status,false);
    }

    /**
     * Used when the mute button must start from a known state. initProfile recognises the values
     * "muted" and "muteSelf".
     */
    public static ProfileFragment newInstance(int type, String userId, String voice_status, boolean isBlur) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putInt(CUR_TYPE, type);
        args.putString(USER_ID, userId);
        args.putString(VOICE_STATUS, voice_status);
        args.putBoolean(IS_BLUR, isBlur);
        fragment.setArguments(args);
        return fragment;
    }

    // 邀请连麦：以 INVITE_TAG 添加对话框，允许状态丢失
    public static final String INVITE_TAG = "invite_tag";
    /**
     * Adds the dialog under INVITE_TAG and commits allowing state loss. The commit goes through
     * even after the host has saved its state, but the add may then be lost if that state is
     * restored.
     */
    public void show(FragmentManager manager) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, INVITE_TAG);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mCurType stays 0, which matches no case in initProfile, so the layout
        // keeps its defaults; mUserId also stays null.
        if (getArguments() != null) {
            mCurType = getArguments().getInt(CUR_TYPE);
            mUserId = getArguments().getString(USER_ID);
            mVoiceStatus = getArguments().getString(VOICE_STATUS);
            isBlur = getArguments().getBoolean(IS_BLUR);
        }
        // setStyle must run in onCreate, before the dialog is built, for STYLE_NO_FRAME and the
        // theme to take effect.
        if (isBlur) {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.myDialogThemeBlackBg);
        } else {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.myDialogTheme);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog. Otherwise the window wraps
        // its content, sits centred and gets a transparent background, so only the layout's own
        // shape is visible.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wlp.gravity = Gravity.CENTER;
            window.setAttributes(wlp);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.layout_profile_info, container, false);
        return mRootView;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views must be bound before initProfile and renderProfile, because both read the
        // bound fields right away.
        if (!isNoBind) { unbinder = ButterKnife.bind(this, view); }
        initProfile(mCurType);
        renderProfile(mUserId);
        afterCreate(savedInstanceState);
    }

    /**
     * Currently an empty hook, called last in onViewCreated.
     */
    private void afterCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The profile subscriber is released before unbinding, while the views it writes to are
        // still referenced.
        BaseActivity.freeSubscriber(mBaseInfoSubscriber);
        if (!isNoBind) { unbinder.unbind(); }
    }

    /**
     * Changes only what differs from the layout's defaults for each role. A type not listed leaves
     * the layout untouched. Example: for TYPE_HOST_PARTICIPANT with status "muteSelf", the mute
     * button reads cancel_mute in grey and is disabled, so the host cannot undo a participant's
     * self-mute.
     */
    public void initProfile(int type) {
        LogUtils.e("TYPE------" + type);
        switch (type) {
            case TYPE_AUDIENCE_OTHER:
                llOptional.setVisibility(View.VISIBLE);
                btnManage.setVisibility(View.GONE);
                break;
            case TYPE_AUDIENCE_SELF:
                btnReport.setVisibility(View.GONE);
                btnManage.setVisibility(View.GONE);
                llOptional.setVisibility(View.GONE);
                break;
            case TYPE_HOST_AUDIENCE:
                // initUserGaged returns before the gag state is known. The gag icon updates later,
                // if the server reports the user as forbidden.
                initUserGaged();
                llOptional.setVisibility(View.VISIBLE);
                llInteract.setVisibility(View.GONE);
                btnInvite.setVisibility(View.VISIBLE);
                btnGag.setVisibility(View.VISIBLE);
                break;
            case TYPE_PARTICIPANT_SELF:
                llOperation.setVisibility(View.GONE);
                btnReport.setVisibility(View.GONE);
                btnManage.setVisibility(View.GONE);
                llInteract.setVisibility(View.VISIBLE);
                btnEndConnect.setText(R.string.end_connect);
                // This branch calls equals on mVoiceStatus directly, so this type expects a voice
                // status passed through newInstance. "muted" disables the button, and "muteSelf"
                // leaves it enabled.
                if (mVoiceStatus.equals("muted")) {
                    btnMute.setText(R.string.cancel_mute);
                    btnMute.setTextColor(getResources().getColor(R.color.grey_text));
                    btnMute.setBackgroundResource(R.drawable.bg_btn_corners_black_stroke);
                    btnMute.setEnabled(false);
                } else if (mVoiceStatus.equals("muteSelf")) {
                    btnMute.setText(R.string.cancel_mute);
                    btnMute.setTextColor(getResources().getColor(R.color.bg_text_black_text));
                    btnMute.setBackgroundResource(R.drawable.bg_btn_corners_black_stroke);
                    btnMute.setEnabled(true);
                } else {
                    btnMute.setText(R.string.mute);
                    btnMute.setTextColor(getResources().getColor(R.color.bg_text_red));
                    btnMute.setBackgroundResource(R.drawable.bg_btn_corners_red_stroke);
                }
                break;
            case TYPE_HOST_SELF:
                llOperation.setVisibility(View.GONE);
                llInteract.setVisibility(View.VISIBLE);
                btnEndConnect.setText(R.string.end_live);
                btnReport.setVisibility(View.GONE);
                // Only "muted" switches the host's own button to cancel_mute; any other status,
                // including null, shows mute.
                if (!TextUtils.isEmpty(mVoiceStatus) && mVoiceStatus.equals("muted")) {
                    btnMute.setText(R.string.cancel_mute);
                    btnMute.setTextColor(getResources().getColor(R.color.bg_text_black_text));
                    btnMute.setBackgroundResource(R.drawable.bg_btn_corners_black_stroke);
                } else {
                    btnMute.setText(R.string.mute);
                    btnMute.setTextColor(getResources().getColor(R.color.bg_text_red));
                    btnMute.setBackgroundResource(R.drawable.bg_btn_corners_red_stroke);
                }
                break;
            case TYPE_HOST_PARTICIPANT:
                initUserGaged();
                llOptional.setVisibility(View.VISIBLE);
                llInteract.setVisibility(View.VISIBLE);
                btnGag.setVisibility(View.VISIBLE);
                btnEndConnect.setText(R.string.cancel_connect);
                // "muteSelf" is checked before "muted", and an empty or null status falls through
                // to the red mute style.
                if (!TextUtils.isEmpty(mVoiceStatus) && mVoiceStatus.equals("muteSelf")) {
                    btnMute.setText(R.string.cancel_mute);
                    btnMute.setTextColor(getResources().getColor(R.color.grey_text));
                    btnMute.setBackgroundResource(R.drawable.bg_btn_corners_black_stroke);
                    btnMute.setEnabled(false);
                } else if (!TextUtils.isEmpty(mVoiceStatus) && mVoiceStatus.equals("muted")) {
                    btnMute.setText(R.string.cancel_mute);
                    btnMute.setTextColor(getResources().getColor(R.color.bg_text_black_text));
                    btnMute.setBackgroundResource(R.drawable.bg_btn_corners_black_stroke);
                    btnMute.setEnabled(true);

                } else {
                    btnMute.setText(R.string.mute);
                    btnMute.setTextColor(getResources().getColor(R.color.bg_text_red));
                    btnMute.setBackgroundResource(R.drawable.bg_btn_corners_red_stroke);
                }
                break;
            case TYPE_PARTICIPANT_OTHER:
                llOptional.setVisibility(View.VISIBLE);
                btnManage.setVisibility(View.GONE);
                break;
            // INVISIBLE keeps the report and manage buttons' space in the header, while GONE
            // removes the common section. renderProfile detects this mode because
            // mInviteConnectLayout is shown.
            case TYPE_HOST_INVITE:
                mInviteConnectLayout.setVisibility(View.VISIBLE);
                btnReport.setVisibility(View.INVISIBLE);
                btnManage.setVisibility(View.INVISIBLE);
                mCommonLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Mirrors the gag icon. The btn_gag handler reads it to choose between lifting and applying a
     * gag.
     */
    boolean isGaged = false;

    /**
     * Needs roomId set through setRoomId first. The result only ever switches the card to gaged,
     * so a user who is not forbidden keeps the default false state.
     */
    public void initUserGaged() {
        LogUtils.e("roomId = " + roomId);
        RetrofitManager.getInstance().isGaged(UserUtil.getToken(), mUserId, roomId, new SilentSubscriber<>(new SubscriberOnNextListener<ForbiddenResult>() {
            @Override public void onNext(ForbiddenResult forbiddenResult) {
                LogUtils.e("forbiddenResult = " + forbiddenResult);
                if (forbiddenResult != null && forbiddenResult.isForbidden()) {
                    setGagedState(forbiddenResult.isForbidden());
                }
            }
        }));
    }

    /**
     * Keeps isGaged and the btn_gag icon in step. Every gag state change goes through here.
     */
    private void setGagedState(boolean isGaged) {
        this.isGaged = isGaged;
        if (isGaged) {
            btnGag.setImageResource(R.drawable.bg_live_profile_gag_cancel);
        } else {
            btnGag.setImageResource(R.drawable.bg_live_profile_gag);
        }
    }

    @OnClick({R.id.btn_report, R.id.btn_gag, R.id.btn_manage,
        R.id.btn_cancel, R.id.btn_block, R.id.btn_profile_page,
        R.id.btn_follow, R.id.btn_invite, R.id.btn_mute,
        R.id.btn_end_connect, R.id.join_now })
    public void onClick(View view) {
        // A single handler for every clickable view, dispatching on view id.
        switch (view.getId()) {
            // 连麦部分
            case R.id.btn_invite:{
                // mGroupChatPresenter is a static on LiveRoomActivity. When it is null the tap
                // does nothing and the card stays open; otherwise the card dismisses once the
                // invite callback runs.
                if (LiveRoomActivity.mGroupChatPresenter != null) {
                    LiveRoomActivity.mGroupChatPresenter.hostInviteGuest(mUserId, roomId, new Action0() {
                        @Override public void call() {
                            ToastUtils.toast(R.string.invited_and_wait);
                            dismiss();
                        }
                    });
                }
                break;
            }

            // 通用操作
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_follow:
                doFollow(mUserId);
                break;
            case R.id.btn_report:
                doReport(mUserId);
                break;
            case R.id.btn_gag: {
                // The state flips only in the success callback of hostGag. Lifting sends "0", and
                // applying sends the decimal string of Integer.MAX_VALUE, each after its own
                // confirmation dialog.
                if (isGaged) {
                    VLiveDialog.showStandDialog(getActivity(), getString(R.string.gag_cancel_title), null,
                        getString(R.string.click_error),
                        this.getResources().getColor(R.color.black_text),
                        getString(R.string.gag_cancel), getResources().getColor(R.color.grey_text), null, new View.OnClickListener()
                        {
                            @Override public void onClick(View view) {
                                RetrofitManager.getInstance().hostGag(UserUtil.getToken(), roomId, "0",
                                    mUserId, new SilentSubscriber<>(new SubscriberOnNextListener<BaseResult>() {
                                        @Override public void onNext(BaseResult baseResult) {
                                            setGagedState(false);
                                        }
                                    }));
                            }
                        });
                } else {
                    VLiveDialog.showStandDialog(getActivity(), R.string.gag_title, R.string.confirm, new View.OnClickListener(){
                        @Override public void onClick(View v) {
                            RetrofitManager.getInstance().hostGag(UserUtil.getToken(), roomId, "2147483647",
                                mUserId, new SilentSubscriber<>(new SubscriberOnNextListener<BaseResult>() {
                                    @Override public void onNext(BaseResult baseResult) {
                                        setGagedState(true);
                                    }
                                }));
                        }
                    });
                }
                break;
            }
            case R.id.btn_block:
                doBlack(mUserId);
                break;
            case R.id.btn_profile_page:
                jumpToUserPage(mUserId);
                break;

            // 主播操作
            case R.id.btn_mute:
                // The user id is parsed as an Integer here, so this button requires a numeric id.
                doMute(Integer.valueOf(mUserId));
                break;
            case R.id.btn_end_connect:
                // Only the participant-self, host-participant and host-self types act; for other
                // types the tap does nothing.
                disconnect(mCurType);
                break;

            case R.id.join_now: {
                LogUtils.e("ProfileFragment JoinNow");
                // Joining requires a bound phone number. Without one, the card stays open and
                // BindPhoneActivity is opened instead.
                if (!TextUtils.isEmpty(UserUtil.getPhone())) {
                    LiveRoomActivity.navToMe(getActivity(), mUserId, roomId, true, "invited");
                    dismiss();
                } else {
                    ((BaseActivity) getActivity()).openActivity(BindPhoneActivity.class);
                }
                break;
            }
        }
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * Call this before the card is shown: initUserGaged, the invite action, hostGag and joining
     * all read roomId.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    String roomId;
    /**
     * Only stores the text. It reaches mTopics when the profile load finishes, and only in invite
     * mode.
     */
    public void setTitle(String topics) {
        this.topics = topics;
    }

    /**
     * After a successful report, the icon changes and the click listener is replaced. Later taps
     * only toast "reported" and do not reach onClick, so the card sends at most one report.
     */
    private void doReport(final String targetId) {
        VLiveDialog.showStandDialog(getActivity(), R.string.report, R.string.confirm_report, R.string.report,
            new View.OnClickListener() {
                @Override public void onClick(View v) {
                    RetrofitManager.getInstance().sendReport(UserUtil.getToken(), targetId,
                        new SilentSubscriber<>(new SubscriberOnNextListener<BaseResult>() {
                            @Override public void onNext(BaseResult baseResult) {
                                ToastUtils.toast(R.string.report_succeed);
                                btnReport.setImageResource(R.mipmap.live_profile_report_pre);
                                btnReport.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ToastUtils.toast(R.string.reported);
                                    }
                                });
                            }
                        }));
                }
            });

    }

    // 结束连麦、取消连麦、结束直播
    private void disconnect(int mCurType) {
        // The parameter shadows the field of the same name; disconnect receives mCurType from
        // onClick.
        switch (mCurType) {
            case TYPE_PARTICIPANT_SELF:
                disconnectSelf();
                break;
            case TYPE_HOST_PARTICIPANT:
                disconnectTarget(mUserId);
                break;
            case TYPE_HOST_SELF:
                destroyRoom();
                break;
        }
   }

    // 静音、取消静音
    private void doMute(int targetId) {
        // The button's current label is the mute state. If it equals muteStr, this call mutes;
        // otherwise it unmutes. Any other code that changes btnMute's text changes what the next
        // tap does. The label flips at once, without waiting for a result. The room is looked up
        // in Global, as the card may also open over InviteConnectActivity.
        if (btnMute.getText().toString().equals(muteStr)) {
            Global.getLivingRoomActivity().muteTarget(targetId, true);
            btnMute.setText(cancelMuteStr);
            btnMute.setTextColor(getResources().getColor(R.color.bg_text_black_text));
            btnMute.setBackgroundResource(R.drawable.bg_btn_corners_black_stroke);
        } else {
            Global.getLivingRoomActivity().muteTarget(targetId, false);
            btnMute.setText(muteStr);
            btnMute.setTextColor(getResources().getColor(R.color.bg_text_red));
            btnMute.setBackgroundResource(R.drawable.bg_btn_corners_red_stroke);
        }
    }

    /**
     * Starts an asynchronous load and stores its subscriber in mBaseInfoSubscriber within the same
     * call. Errors are only logged, leaving the card with its layout defaults. A null intro keeps
     * the existing text, and any gender other than exactly "FEMALE", including null, gets the male
     * icon.
     */
    public void renderProfile(String targetId) {
        LogUtils.d("userId = " + UserUtil.getId());
        RetrofitManager.getInstance().getBaseInfo(
                PreferenceUtils.getInstance().getToken(), targetId, mBaseInfoSubscriber = new Subscriber<ProfileResult>() {
                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("get base info error!" + e.getMessage());
                    }

                    @Override
                    public void onNext(ProfileResult profileResult) {

                        LogUtils.d("get base info success!");
                        LogUtils.object(profileResult);
                        Profile profile = profileResult.getProfile();
                        if (profile != null) {
                            tvNickname.setText(profile.getNickName());
                            if (profile.getIntro() != null) {
                                tvIntro.setText(profile.getIntro());
                            }
                            tvLocation.setText(profile.getUserLocation());
                            tvUserid.setText("ID." + profile.getId());
                            if (profile.getGender() != null && profile.getGender().equals("FEMALE")) {
                                LoadImageUtil.loadImage(getActivity(), R.mipmap.live_profile_woman, ivSex);
                            } else {
                                LoadImageUtil.loadImage(getActivity(), R.mipmap.live_profile_man, ivSex);
                            }

                            LoadImageUtil.loadHeadWithCache(getActivity(),profile.getId() + "", ivAvatar);

                            // isShown is true only when the layout and all of its ancestors are
                            // visible. That happens in TYPE_HOST_INVITE, where the topic replaces
                            // the follow and block section.
                            if (mInviteConnectLayout.isShown()) {
                                if (!TextUtils.isEmpty(topics)) {
                                    mTopics.setText(topics);
                                }
                            } else {
                                tvFollowed.setText(profile.getFollowNumber() + "");
                                tvFollower.setText(profile.getFansNumber() + "");
                                // renderFollow may post HOST_FOLLOW_CHANGED even on this first
                                // render, as its own doc notes.
                                renderFollow(profile.isAttent());
                                renderBlock(profile.isBlack());
                            }
                        }
                    }
                });


    }

    // 关注操作：取关，关注
    private void doFollow(final String targetId) {
        // The label decides the action: if it reads R.string.follow, this follows; otherwise it
        // unfollows. The label changes only after the server call succeeds.
        if (tvFollow.getText().toString().equals(getResources().getString(R.string.follow))) {
            RetrofitManager.getInstance().followUser(UserUtil.getToken(), targetId,
                new SilentSubscriber<>(new SubscriberOnNextListener() {
                    @Override public void onNext(Object o) {
                        // 1. 改状态
                        renderFollow(true);
                        BaseActivity.refreshProfile();
                    }
                }));
        } else {
            RetrofitManager.getInstance().unFollowUser(UserUtil.getToken(), targetId,
                new SilentSubscriber<>(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        renderFollow(false);
                        BaseActivity.refreshProfile();
                    }
                }));
        }
    }

    /**
     * If the user shown is the room host, this also posts HOST_FOLLOW_CHANGED with 1 (followed) or
     * 0 (not followed). That happens on every render, including the first one after the profile
     * loads, and after blocking. The room is looked up in Global, as the card may also open over
     * InviteConnectActivity.
     */
    private void renderFollow(boolean isFollowed) {
        if (isFollowed) {
            ivFollow.setImageResource(R.drawable.bg_live_profile_followed);
            tvFollow.setText(R.string.followed);
            tvFollow.setTextColor(getResources().getColor(R.color.bg_text_grey_text));
            // 若观众关注或者取关了主播，需要刷新主播状态
            if (Global.getLivingRoomActivity().isHost(mUserId)) {
                RxBus.getDefault().post(new LiveEvent(1, "", "", "HOST_FOLLOW_CHANGED"));
            }
        } else {
            ivFollow.setImageResource(R.drawable.bg_live_profile_follow);
            tvFollow.setText(R.string.follow);
            tvFollow.setTextColor(getResources().getColor(R.color.bg_text_red));
            if (Global.getLivingRoomActivity().isHost(mUserId)) {
                RxBus.getDefault().post(new LiveEvent(0, "", "", "HOST_FOLLOW_CHANGED"));
            }
        }
    }

    /**
     * Sets the block label that doBlack later reads to choose between blocking and unblocking.
     */
    private void renderBlock(boolean isBlacked) {
        if (isBlacked) {
            ivBlock.setImageResource(R.drawable.bg_live_profile_blacklisted);
            tvBlock.setText(R.string.blocked);
            tvBlock.setTextColor(getResources().getColor(R.color.bg_text_grey_text));
        } else {
            ivBlock.setImageResource(R.drawable.bg_live_profile_blacklist);
            tvBlock.setText(R.string.block);
            tvBlock.setTextColor(getResources().getColor(R.color.bg_text_black_text));
        }
    }

    public void doBlack(final String targetId) {
        // Blocking asks for confirmation first, while unblocking calls cancelBlack straight away.
        if (tvBlock.getText().toString().equals(getResources().getString(R.string.block))) {
            VLiveDialog.showStandDialog(getActivity(), R.string.set_black, R.string.before_black_warning,
                R.string.black_pull, new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        RetrofitManager.getInstance().pullBlack(UserUtil.getToken(), targetId,
                            new SilentSubscriber<>(new SubscriberOnNextListener() {
                                @Override public void onNext(Object o) {
                                    // 连麦状态下，需要断开连接：disconnect
                                    // 直播间也需要踢出
                                    renderBlock(true);
                                    // After a block, the card also shows "not followed", and
                                    // refreshes the profile elsewhere through BaseActivity.
                                    renderFollow(false);
                                    BaseActivity.refreshProfile();
                                    // A connected participant is unlinked and announced with a
                                    // LiveEvent carrying the parsed numeric id, "black" and "102",
                                    // then blacklisted in the room. An audience member is only
                                    // blacklisted, and the other types get no room action.
                                    if (mCurType == TYPE_HOST_PARTICIPANT) {
                                        ToastUtils.toast(R.string.be_blacked_and_kicked);
                                        LiveRoomActivity.mGroupChatPresenter.hostCancelLink(targetId);
                                        RxBus.getDefault().post(new LiveEvent(Integer.parseInt(targetId), "black",
                                            "", "102"));
                                        LiveRoomActivity.mGroupChatPresenter.blackTargetUser(targetId);
                                    } else if (mCurType == TYPE_HOST_AUDIENCE) { // 听众
                                        ToastUtils.toast(R.string.be_blacked_and_kicked);
                                        LiveRoomActivity.mGroupChatPresenter.blackTargetUser(targetId);
                                    }
                                }
                            }));
                    }
                });
        } else {
            RetrofitManager.getInstance().cancelBlack(UserUtil.getToken(), targetId,
                new SilentSubscriber<>(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        renderBlock(false);
                        BaseActivity.refreshProfile();
                    }
                }));
        }
    }

    /**
     * Opens UserInfoActivity with the id under the "userId" key. The activity must be a
     * BaseActivity.
     */
    public void jumpToUserPage(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        ((BaseActivity) getActivity()).openActivity(UserInfoActivity.class, bundle);
    }

    // 主播踢听众connect
    private void disconnectTarget(final String targetId) {
        // After confirmation, the card dismisses, the link is cancelled and a "disconnect"
        // LiveEvent with code "102" is posted. The target id must parse as an int.
        VLiveDialog.showStandDialog(getActivity(), R.string.cancel_connect, R.string.confirm_cancel_connect,
            R.string.confirm, new View.OnClickListener() {
                @Override public void onClick(View v) {
                    dismiss();
                    LiveRoomActivity.mGroupChatPresenter.hostCancelLink(targetId);
                    RxBus.getDefault().post(new LiveEvent(Integer.parseInt(targetId), "disconnect", "", "102"));
                }
            });
    }

    // 主播结束直播
    private void destroyRoom() {
        // The card does not end the room itself. It dismisses and posts PROFILE_DIALOG_QUIT for
        // whoever listens on RxBus.
        VLiveDialog.showStandDialog(getActivity(), R.string.end_live, R.string.confirm_end_live, R.string.confirm,
            new View.OnClickListener() {
                @Override public void onClick(View v) {
                    dismiss();
                    RxBus.getDefault().post(new LiveEvent(0, "", "",
                        "PROFILE_DIALOG_QUIT"));
                }
            });
    }

    /**
     * Uses the same state-loss-tolerant commit as show(FragmentManager), but with the caller's
     * tag.
     */
    @Override public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Ends the viewer's own link through the shared presenter after confirmation, dismissing the
     * card first.
     */
    private void disconnectSelf() {
        VLiveDialog.showStandDialog(getActivity(), R.string.end_connect, R.string.confirm_end_connect,
            R.string.confirm, new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // 自己结束自己的连麦
                    dismiss();
                    LiveRoomActivity.mGroupChatPresenter.cancelLink();
                }
            });
    }

}
