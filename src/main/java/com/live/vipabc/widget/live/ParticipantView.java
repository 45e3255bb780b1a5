/*
 * A relative layout that shows one participant's tile in a multi-person video session: video
 * surface, nickname, host tag, a connecting mask and mute controls, all driven by an Anchor. The
 * constructor inflates the layout, finds the views and fetches the nickname asynchronously with up
 * to three attempts; connectSuccess later removes the mask. doMuteAction(true) opens mute editing
 * with the checkbox over a black cover, and doMuteAction(false) writes the checkbox back to the
 * Anchor's voice. cancelMuteAction and reSettle instead rebuild the display from the voice as it
 * stands. Voices compared are "opened", "muted" and "muteSelf"; user types "master" and "slave"
 * mark hosts.
 */
package com.live.vipabc.widget.live;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.live.vipabc.R;
import com.live.vipabc.entity.Anchor;
import com.live.vipabc.module.live.presenter.GroupChatPresenter;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.utils.ToastUtils;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.List;

public class ParticipantView extends RelativeLayout {
    private Context context;
    private String nickName;
    RelativeLayout mWhole;
    TextView mUserConnecting;
    TextView mHostTag;
    RelativeLayout mDragArea;
    FrameLayout mVideoArea;
    View mBlackCover;
    CheckBox mCbMute;
    TextView mUserName;
    ImageView mOnline;
    RelativeLayout mMaskArea;
    ImageView mIvMuted;


    private Anchor mAnchor;


    /**
     * Surface currently placed in the video area.
     */
    private SurfaceView mSV;

    public SurfaceView getSV() {
        return mSV;
    }

    public void setSV(SurfaceView SV) {
        mSV = SV;
        // Clearing first leaves a single child in the video area, sized to fill it.
        mVideoArea.removeAllViews();
        mVideoArea.addView(SV, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }


    public ParticipantView(Context context, Anchor anchor) {
        super(context);
        this.context = context;
        this.mAnchor = anchor;
        renderLayout();
    }

    private void renderLayout() {
        inflate(getContext(), R.layout.item_participant_view, this);
        mWhole = (RelativeLayout) findViewById(R.id.whole);
        mUserConnecting = (TextView) findViewById(R.id.user_connecting);
        mHostTag = (TextView) findViewById(R.id.host_tag);
        mDragArea = (RelativeLayout) findViewById(R.id.drag_area);
        mVideoArea = (FrameLayout) findViewById(R.id.video_area);
        mBlackCover = findViewById(R.id.black_cover);
        mCbMute = (CheckBox) findViewById(R.id.cb_mute);
        mUserName = (TextView) findViewById(R.id.user_name);
        mOnline = (ImageView) findViewById(R.id.iv_online);
        mMaskArea = (RelativeLayout) findViewById(R.id.mask_area);
        mIvMuted = (ImageView) findViewById(R.id.iv_muted);
        // Starts the nickname lookup with three attempts; the name and hint text are filled in
        // later by its callback.
        getNickName(mAnchor.getUserId(), 3);

        // Any voice other than "opened" shows as muted: checked, disabled box and the muted icon.
        if (!mAnchor.getVoice().equals("opened")) {
            mCbMute.setChecked(true);
            mIvMuted.setVisibility(VISIBLE);
            mCbMute.setEnabled(false);
        } else {
            mCbMute.setChecked(false);
            mCbMute.setVisibility(GONE);
            mIvMuted.setVisibility(GONE);
        }

        // Hosts get the tag and a primary-colour drag area; everyone else gets a white one.
        if (mAnchor.getUserType().equals("master") || mAnchor.getUserType().equals("slave")) {
            mHostTag.setVisibility(VISIBLE);
            mDragArea.setBackgroundResource(R.color.colorPrimary);
        } else {
            mHostTag.setVisibility(GONE);
            mDragArea.setBackgroundResource(R.color.white);
        }
    }


    /**
     * On error it calls itself with maxTime less one while that stays above 0, so maxTime 3 gives
     * at most three requests. On success the nickname fills the name and the connecting hint, and
     * hosts keep the name hidden.
     */
    public void getNickName(final int id, final int maxTime) {
        GroupChatPresenter.getUserProfile(id, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {
                if (maxTime - 1 > 0) {
                    getNickName(id, maxTime - 1);
                }
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                // Only the first returned profile is read.
                nickName = timUserProfiles.get(0).getNickName();
                mUserName.setText(nickName);
                if (mAnchor.getUserType().equals("master") || mAnchor.getUserType()
                        .equals("slave")) {
                    mUserName.setVisibility(GONE);
                }
                String hint = String.format(context.getString(R.string.somebody_connecting),
                        nickName);
                mUserConnecting.setText(hint);

            }
        });
    }


    /**
     * Hides the connecting mask and shows the name for non-hosts only. When the Anchor is the
     * local user, the nickname comes from UserUtil instead of the fetched one.
     */
    public void connectSuccess() {
        mMaskArea.setVisibility(GONE);
        if (!mAnchor.getUserType().equals("master") && !mAnchor.getUserType()
                .equals("slave")) {
            mUserName.setVisibility(VISIBLE);
        } else {
            mUserName.setVisibility(GONE);

        }

        if (mAnchor.getUserId() == (UserUtil.getId())) {
            mUserName.setText(UserUtil.getNickName());
        } else {
            mUserName.setText(nickName);
        }

    }

    /**
     * 覆盖住小窗口
     *
     * @param isShow 是否显示
     */
    public void doMuteAction(boolean isShow) {
        // Opening edit mode: the checkbox becomes enabled and visible over the black cover, in
        // place of the muted icon.
        if (isShow) {
            isMuteOperating = true;
            mCbMute.setEnabled(true);
            mBlackCover.setVisibility(VISIBLE);
            mCbMute.setVisibility(VISIBLE);
            mIvMuted.setVisibility(GONE);

            // For a "muteSelf" participant a click shows a toast and re-checks the box, so this
            // view cannot unmute them.
            if (mAnchor.getVoice().equals("muteSelf")) {
                mCbMute.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.toast(R.string.no_right_to_unmute);
                        mCbMute.setChecked(true);
                    }
                });
            } else {
                mCbMute.setOnClickListener(null);
            }
        } else {
            // Closing edit mode: the icon follows the checkbox, which stays disabled while
            // checked.
            isMuteOperating = false;
            mCbMute.setVisibility(GONE);
            mBlackCover.setVisibility(GONE);

            if (mCbMute.isChecked()) {
                mIvMuted.setVisibility(VISIBLE);
                mCbMute.setEnabled(false);
            } else {
                mCbMute.setVisibility(GONE);
                mIvMuted.setVisibility(GONE);
            }

            // The checkbox is written back to the voice, but a "muteSelf" voice is left as it is.
            if (!mAnchor.getVoice().equals("muteSelf")) {
                if (mCbMute.isChecked()) {
                    mAnchor.setVoice("muted");
                } else {
                    mAnchor.setVoice("opened");
                }
            }
        }
    }

    public Anchor getAnchor() {
        return mAnchor;
    }

    /**
     * Changes only the checkbox; the Anchor's voice follows when doMuteAction(false) applies it.
     */
    public void setMute(boolean isMute) {
        if (isMute) {
            mCbMute.setChecked(true);
        } else {
            mCbMute.setChecked(false);
        }
    }

    /**
     * True between doMuteAction(true) and its close or cancel; while true, reSettle leaves the
     * muted icon hidden.
     */
    private boolean isMuteOperating;

    /**
     * Closes mute editing without applying it: the checkbox hides and the voice shows as before.
     */
    public void cancelMuteAction() {
        isMuteOperating = false;
        mCbMute.setVisibility(GONE);
        reSettle();
    }

    public void reSettle() {
        mBlackCover.setVisibility(View.GONE);
        // Rebuilds the display from the Anchor's voice with the same rule as the constructor.
        if (!mAnchor.getVoice().equals("opened")) {
            mCbMute.setChecked(true);
            mCbMute.setEnabled(false);
            if (!isMuteOperating) {
                mIvMuted.setVisibility(VISIBLE);
            }

        } else {
            mCbMute.setChecked(false);
            mCbMute.setVisibility(GONE);
            mIvMuted.setVisibility(GONE);
        }
    }

}
