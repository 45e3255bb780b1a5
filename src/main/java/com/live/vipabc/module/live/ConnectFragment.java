/*
 * Shows a dialog that takes a live-room viewer through linking with the host: bind a phone,
 * request, wait, ready, connected, or room full. The int type passed to newInstance picks which
 * panel, title and buttons renderLayout shows, and onClick acts on the type current at the moment
 * of the tap, calling the static presenter on LiveRoomActivity to request, cancel or end the link
 * or turn on the camera. setTypeAndRender lets the owner move an open dialog to another state.
 * onStart sizes the window as a right-hand strip in landscape or a bottom sheet in portrait.
 */
package com.live.vipabc.module.live;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.module.common.VLiveDialog;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.module.user.ui.BindPhoneActivity;
import com.live.vipabc.utils.LoadImageUtil;

import rx.functions.Action1;

public class ConnectFragment extends DialogFragment {
    /**
     * Dialog states; the chosen value travels in the arguments under CUR_TYPE and is compared
     * against mCurType in renderLayout and onClick.
     */
    public static final int TYPE_BIND = 0;
    public static final int TYPE_CONNECT = 1;
    public static final int TYPE_DISCONNECT = 4;
    public static final int TYPE_FULL = 5;
    public static final int TYPE_READY = 3;
    public static final int TYPE_WAITING = 2;
    private static String CUR_TYPE = "cur_type";
    private static String HOST_ID = "host_id";
    protected boolean isNoBind = false;
    /**
     * Starts from the arguments in onCreate and changes only through setTypeAndRender.
     */
    private int mCurType;
    /**
     * Used as the key for loading the host's avatar in renderLayout.
     */
    private String mHostId;
    @BindView(R.id.frag_btn_single)
    Button mBtnSingle;
    @BindView(R.id.ll_btn_two)
    LinearLayout mBtnTwo;
    @BindView(R.id.frag_btn_left)
    TextView mBtnLeft;
    @BindView(R.id.frag_btn_right)
    TextView mBtnRight;

    @BindView(R.id.frag_title)
    TextView mTitle;

    @BindView(R.id.frag_close)
    ImageView mClose;

    @BindView(R.id.connect_self)
    ImageView mIvConnectSelf;

    @BindView(R.id.connect_host)
    ImageView mIvConnectHost;

    @BindView(R.id.iv_success)
    ImageView mIvSuccess;


    @BindView(R.id.part_full)
    RelativeLayout mPartFull;
    @BindView(R.id.part_connect)
    RelativeLayout mPartConnect;

    @BindView(R.id.part_bind)
    RelativeLayout mPartBind;

    protected View mRootView;
    private View mTargetView;
    /**
     * Created in afterCreate; true enables the single button and anything else disables it.
     */
    Action1<Boolean> confirmAction;

    private Unbinder unbinder;

    public ConnectFragment() {
    }

    /**
     * Type and host id go into the arguments so onCreate can read them back, including when the
     * fragment is recreated.
     */
    public static ConnectFragment newInstance(int type, String hostId) {
        ConnectFragment fragment = new ConnectFragment();
        Bundle args = new Bundle();
        args.putInt(CUR_TYPE, type);
        args.putString(HOST_ID, hostId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCurType = getArguments().getInt(CUR_TYPE);
            mHostId = getArguments().getString(HOST_ID);
        }
        // Frameless style with the custom theme; size, gravity and animation of the window are set
        // later in onStart.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.myDialogTheme);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to a bind-phone dialog once a phone number exists asks LiveRoomActivity to
        // show its connect dialog and closes this one; in any other activity nothing happens.
        if (mCurType == TYPE_BIND && !TextUtils.isEmpty(UserUtil.getPhone())) {
            if (getActivity() instanceof LiveRoomActivity) {
                ((LiveRoomActivity) getActivity()).showConnectFrag();
                dismiss();
            }
        }
    }

    @OnClick({R.id.frag_close, R.id.frag_btn_single, R.id.frag_btn_left, R.id.frag_btn_right})
    public void onClick(View view) {
        // The single button is hidden in the waiting and ready states, so only bind, connect,
        // disconnect and full are handled for it.
        switch (view.getId()) {
            case R.id.frag_close:
                dismiss();
                break;
            case R.id.frag_btn_single:
                if (mCurType == TYPE_CONNECT) {
                    requestConnect();
                    // The request is sent and the layout switches to waiting at once, without
                    // waiting for any reply.
                    setTypeAndRender(TYPE_WAITING);
                } else if (mCurType == TYPE_DISCONNECT) {
                    showEndConfirmDialog();
                } else if (mCurType == TYPE_BIND) {
                    ((BaseActivity) getActivity()).openActivity(BindPhoneActivity.class);
                } else if (mCurType == TYPE_FULL) {
                    dismiss();
                }
                break;
            case R.id.frag_btn_left:
                // The left button is shown only in the waiting and ready states, and in both it
                // cancels the pending request before closing.
                cancelConnect();
                dismiss();
                break;
            case R.id.frag_btn_right:
                // Keep waiting only closes the dialog, leaving the request pending; join now turns
                // on the camera and then closes.
                if (mCurType == TYPE_WAITING) {
                    dismiss();
                } else if (mCurType == TYPE_READY) {
                    onCamera();
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Ending needs a second confirmation: the cancel listener does nothing and only the confirm
     * button calls endConnect.
     */
    private void showEndConfirmDialog() {
        VLiveDialog.showStandDialog(getActivity(), R.string.end_connect, R.string.confirm_end_connect, R.string.cancel, -1,
                R.string.confirm, -1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        endConnect();
                    }
                });
    }

    private void chooseCountry() {

    }

    /**
     * 开始连线
     */
    private void requestConnect() {
        // Requesting, cancelling, ending and the camera all go through the static presenter on
        // LiveRoomActivity, so they rely on that field being set.
        LiveRoomActivity.mGroupChatPresenter.requestLink();
    }

    /**
     * 取消连线
     */
    private void cancelConnect() {
        LiveRoomActivity.mGroupChatPresenter.cancelRequestLink();
    }

    /**
     * 结束连线
     */
    private void endConnect() {
        dismiss();
        LiveRoomActivity.mGroupChatPresenter.cancelLink();
    }

    /**
     * 打开摄像头
     */
    private void onCamera() {
        LiveRoomActivity.mGroupChatPresenter.guestOnCamera();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; binding against this view happens in
        // onViewCreated.
        mRootView = inflater.inflate(R.layout.layout_connect_dialog, container, false);
        return mRootView;
    }

    /**
     * Only valid once the view is bound, because renderLayout writes the bound views; the new type
     * also changes what the buttons do on the next tap.
     */
    public void setTypeAndRender(int type) {
        mCurType = type;
        renderLayout(type);
    }

    public int getType() {
        return mCurType;
    }

    /**
     * Both avatars are reloaded on each render. Every case sets all three panels so exactly one
     * shows; waiting and ready leave the hidden single button's styling untouched, and mIvSuccess
     * is set visible for ready and disconnect and left alone by the other cases.
     */
    private void renderLayout(int type) {
        LoadImageUtil.loadHeadWithCache(getActivity(), mHostId, mIvConnectHost);
        LoadImageUtil.loadHeadWithCache(getActivity(), String.valueOf(UserUtil.getId()), mIvConnectSelf);
        switch (type) {
            case TYPE_BIND:
                mPartBind.setVisibility(View.VISIBLE);
                mPartConnect.setVisibility(View.GONE);
                mPartFull.setVisibility(View.GONE);
                mTitle.setText(R.string.title_connect_bind);
                mBtnSingle.setVisibility(View.VISIBLE);
                mBtnTwo.setVisibility(View.GONE);
                mBtnSingle.setBackgroundResource(R.drawable.bg_btn_rect_red);
                mBtnSingle.setText(R.string.goto_bind);
                mBtnSingle.setTextColor(getResources().getColor(R.color.white));
                break;
            case TYPE_CONNECT:
                mPartConnect.setVisibility(View.VISIBLE);
                mPartBind.setVisibility(View.GONE);
                mPartFull.setVisibility(View.GONE);
                mTitle.setText(R.string.title_connect_request);
                mBtnSingle.setVisibility(View.VISIBLE);
                mBtnTwo.setVisibility(View.GONE);
                mBtnSingle.setBackgroundResource(R.drawable.bg_btn_rect_red);
                mBtnSingle.setText(R.string.request_connect);
                mBtnSingle.setTextColor(getResources().getColor(R.color.white));
                break;
            case TYPE_WAITING:
                mPartConnect.setVisibility(View.VISIBLE);
                mPartBind.setVisibility(View.GONE);
                mPartFull.setVisibility(View.GONE);
                mTitle.setText(R.string.title_connect_waiting);
                mBtnSingle.setVisibility(View.GONE);
                mBtnTwo.setVisibility(View.VISIBLE);
                mBtnRight.setText(R.string.keep_waiting);
                break;
            case TYPE_READY:
                mPartConnect.setVisibility(View.VISIBLE);
                mPartBind.setVisibility(View.GONE);
                mPartFull.setVisibility(View.GONE);
                mTitle.setText(R.string.title_connect_ready);
                mBtnSingle.setVisibility(View.GONE);
                mBtnTwo.setVisibility(View.VISIBLE);
                mBtnRight.setText(R.string.join_now);
                mIvSuccess.setVisibility(View.VISIBLE);
                break;
            case TYPE_DISCONNECT:
                mPartConnect.setVisibility(View.VISIBLE);
                mPartBind.setVisibility(View.GONE);
                mPartFull.setVisibility(View.GONE);
                mTitle.setText(R.string.title_connect_connecting);
                mBtnSingle.setVisibility(View.VISIBLE);
                mBtnTwo.setVisibility(View.GONE);
                mBtnSingle.setBackgroundResource(R.drawable.bg_btn_rect_white);
                mBtnSingle.setText(R.string.end_connect);
                mIvSuccess.setVisibility(View.VISIBLE);
                mBtnSingle.setTextColor(getResources().getColor(R.color.black_text));
                break;
            case TYPE_FULL:
                mPartFull.setVisibility(View.VISIBLE);
                mPartBind.setVisibility(View.GONE);
                mPartConnect.setVisibility(View.GONE);
                mTitle.setText(R.string.title_connect_request);
                mBtnSingle.setVisibility(View.VISIBLE);
                mBtnTwo.setVisibility(View.GONE);
                mBtnSingle.setBackgroundResource(R.drawable.bg_btn_rect_red);
                mBtnSingle.setText(R.string.retry_later);
                mBtnSingle.setTextColor(getResources().getColor(R.color.white));
                break;
            default:
                break;
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isNoBind) {
            unbinder = ButterKnife.bind(this, view);
        }
        // Runs after binding so the fields are filled; the type read in onCreate decides the first
        // layout.
        renderLayout(mCurType);
        afterCreate(savedInstanceState);
    }


    private void afterCreate(Bundle savedInstanceState) {
        confirmAction = new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean == true) {
                    mBtnSingle.setEnabled(true);
                } else {
                    mBtnSingle.setEnabled(false);
                }
            }
        };
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!isNoBind) {
            // Clears the bound fields and click listeners when the view goes away, matching the
            // bind in onViewCreated.
            unbinder.unbind();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Orientation is checked on each start, so the window takes the side or bottom placement
        // that matches the current rotation.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 233dp becomes device pixels, for example 699 px at a density of 3.
            params.width = dpToPx(233);
            params.height = WindowManager.LayoutParams.MATCH_PARENT;    //设置dialog的高度为当前手机屏幕的高度
            params.gravity = Gravity.RIGHT;
            params.windowAnimations = R.style.DialogFragAnimationLand;
        } else {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;    //设置dialog 的宽度为当前手机屏幕的宽度
            params.height = dpToPx(250);
            params.gravity = Gravity.BOTTOM;
            params.windowAnimations = R.style.DialogFragAnimation;
        }
        window.setAttributes(params);

        //设置window背景为透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * applyDimension with COMPLEX_UNIT_DIP multiplies by the display density and the int cast
     * truncates: 233dp at density 1.5 gives 349.5, stored as 349, and 250dp gives 375.
     */
    public int dpToPx(float valueInDp) {
        DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }
}
