/*
 * Shows a user's profile header, with name, avatar, gender, intro, area, ID, fan and follow counts
 * and a vote button, and turns taps on it into navigation, sharing or a vote request. Construction
 * inflates the layout into this view and binds the fields, so they are usable as soon as a
 * constructor returns. refreshView fills the fields either from a Profile, which it also stores,
 * or, when given null, from the logged-in user's cached data. onClick ignores every tap until a
 * Profile has been stored. The vote flow shows a confirm dialog, sends the request through
 * RetrofitManager, and on success writes the new counts into both the button and the stored
 * Profile.
 */
package com.live.vipabc.widget.account;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.entity.Profile;
import com.live.vipabc.entity.VoteResult;
import com.live.vipabc.module.ShareDialog;
import com.live.vipabc.module.common.VLiveDialog;
import com.live.vipabc.module.live.LiveRoomActivity;
import com.live.vipabc.module.message.ui.FansActivity;
import com.live.vipabc.module.message.ui.FollowsActivity;
import com.live.vipabc.module.message.ui.UserFansActivity;
import com.live.vipabc.module.message.ui.UserFollowsActivity;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.module.user.ui.ImageActivity;
import com.live.vipabc.module.user.ui.UserInfoActivity;
import com.live.vipabc.module.user.ui.VDiamondActivity;
import com.live.vipabc.network.Api;
import com.live.vipabc.network.ApiException;
import com.live.vipabc.network.BaseSubscriber;
import com.live.vipabc.network.ProgressSubscriber;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.utils.LoadImageUtil;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.utils.ToastUtils;

public class UserInfoLayout extends LinearLayout {
    /**
     * The Context the view was built with. onClick walks its wrapper chain to find the hosting
     * Activity for dialogs and navigation.
     */
    Context mContext;

    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.user_back)
    ImageView mUserBack;
    @BindView(R.id.user_level)
    LevelView mUserLevel;
    @BindView(R.id.user_playing)
    TextView mUserPlaying;
    @BindView(R.id.user_gender)
    ImageView mUserGender;
    @BindView(R.id.follows_num)
    TextView mFollowNum;
    @BindView(R.id.layout_follow)
    LinearLayout mFollowLayout;
    @BindView(R.id.fans_num)
    TextView mFansNum;
    @BindView(R.id.layout_fans)
    LinearLayout mFansLayout;
    @BindView(R.id.user_intro)
    TextView mUserIntro;
    @BindView(R.id.user_headicon)
    ImageView mHeadImg;
    @BindView(R.id.user_edit)
    ImageView mUserEdit;
    @BindView(R.id.user_id)
    TextView mUserID;
    @BindView(R.id.user_split)
    View mUserSplit;
    @BindView(R.id.user_city)
    TextView mUserCity;
    @BindView(R.id.txt_vote)
    TextView mTxtVote;
    @BindView(R.id.user_share)
    ImageView mUserShare;

    /**
     * Set only when refreshView receives a non-null argument. While it is null, every tap that
     * reaches onClick is ignored.
     */
    Profile profile = null;

    public UserInfoLayout(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end here, so the children are inflated and bound whichever constructor is
     * used.
     */
    public UserInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the children directly under this LinearLayout.
        // That has to happen before bind, or bind cannot find the ids.
        inflater.inflate(R.layout.widget_userinfo, this);
        ButterKnife.bind(this);
    }

    /**
     * Shows the back button and hides the edit icon. Nothing in this class restores the opposite
     * state.
     */
    public void setUserMode() {
        mUserBack.setVisibility(VISIBLE);
        mUserEdit.setVisibility(GONE);
    }

    public void setPlayingAction(final String userId, final String roomId) {
        boolean hasRoom = !TextUtils.isEmpty(roomId);
        // INVISIBLE rather than GONE keeps the label's space in the layout when roomId is null or
        // empty.
        mUserPlaying.setVisibility(hasRoom ? VISIBLE : INVISIBLE);
        if (hasRoom) mUserPlaying.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the given room for the given user, passing the tag "profile" to the live
                // room screen.
                LiveRoomActivity.navToMe(mContext, userId, roomId, "profile");
            }
        });
    }

    /**
     * Unwraps ContextWrapper layers recursively until an Activity turns up. It returns null for a
     * null context, or when the chain ends in a context that is neither an Activity nor a wrapper.
     */
    private static Activity scanForActivity(Context cont) {
        if (cont == null)
            return null;
        else if (cont instanceof Activity)
            return (Activity) cont;
        else if (cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) cont).getBaseContext());

        return null;
    }

    /**
     * One handler serves all five clickable views and dispatches on the view id.
     */
    @OnClick({R.id.user_share, R.id.user_headicon, R.id.layout_follow, R.id.layout_fans, R.id.txt_vote})
    public void onClick(View view) {
        Activity activity = scanForActivity(this.mContext);
        if (activity == null || profile == null)
            return;

        // isFromSelf chooses between the viewer's own follow and fan screens and another user's
        // screens. In the vote dialog it also chooses between the self string and the name
        // currently shown.
        boolean isFromSelf = profile.getId() == UserUtil.getId();

        switch (view.getId()) {
            case R.id.layout_follow: {
                if (isFromSelf) {
                    ((BaseActivity) activity).openActivity(FollowsActivity.class);
                } else {
                    // Another user's list is opened with that user's id under the key user_id. The
                    // own-profile screens get no extras.
                    Bundle bundle = new Bundle();
                    bundle.putInt("user_id", profile.getId());
                    ((BaseActivity) activity).openActivity(UserFollowsActivity.class, bundle);
                }
            }
            break;
            case R.id.layout_fans: {
                if (isFromSelf) {
                    ((BaseActivity) activity).openActivity(FansActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("user_id", profile.getId());
                    ((BaseActivity) activity).openActivity(UserFansActivity.class, bundle);
                }
            }
            break;
            case R.id.txt_vote: {
                // A null or empty residue count becomes 0. A profile whose residue is "3" puts 3
                // into the dialog text.
                int residueVotes = profile == null || TextUtils.isEmpty(profile.getResidueVotes())
                        ? 0 : Integer.valueOf(profile.getResidueVotes());
                String voteTitle = String.format(mContext.getString(R.string.vote_title),
                        isFromSelf ? mContext.getString(R.string.self) : mUserName.getText().toString());
                String voteContent = String.format(mContext.getString(R.string.vote_content),
                        isFromSelf ? mContext.getString(R.string.self) : mUserName.getText().toString(), residueVotes);
                int cancelColor = mContext.getResources().getColor(R.color.grey_text);
                String cancelStr = mContext.getString(R.string.cancel);
                int confirmColor = mContext.getResources().getColor(R.color.golden_text);
                String confirmStr = mContext.getString(R.string.vote_atonce);

                activity = scanForActivity(mContext);
                if (activity != null) {
                    // The cancel button has no listener. Only the confirm listener sends the vote.
                    VLiveDialog.showStandDialog(activity, voteTitle, voteContent,
                            cancelStr, cancelColor, confirmStr, confirmColor, null,
                            new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BaseSubscriber<VoteResult> subscriber = new ProgressSubscriber<VoteResult>(mContext, null) {
                                        @Override
                                        public void onError(Throwable e) {
                                            // The base handling runs first. Only codes 34003 and
                                            // 34004 get a dialog of their own, and other errors
                                            // get nothing more here. Both dialogs use the
                                            // Activity found by scanning mContext.
                                            super.onError(e);
                                            if (e instanceof ApiException) {
                                                switch (((ApiException) e).getErrorCode()) {
                                                    case 34003:     // vote times over
                                                        VLiveDialog.showConfirmDialog(scanForActivity(mContext),
                                                                mContext.getString(R.string.vote_times_over), mContext.getString(R.string.good));
                                                    break;
                                                    case 34004:     // not enough balance
                                                        VLiveDialog.showStandDialog(scanForActivity(mContext), R.string.not_enough_balance, R.string.vote_charge,
                                                                R.string.cancel, R.color.grey_text,
                                                                R.string.go_charge, R.color.golden_text, null,
                                                                new OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                VDiamondActivity.nav2Me(mContext, false);
                                                            }
                                                        });
                                                    break;
                                                }
                                            }
                                        }

                                        @Override
                                        public void onNext(VoteResult voteResult) {
                                            LogUtils.e("voteResult = " + voteResult);
                                            // A null result is ignored. Otherwise the button is
                                            // updated first, then each non-empty count is copied
                                            // into profile, so the next vote dialog shows the new
                                            // remaining count.
                                            if (voteResult != null) {
                                                ToastUtils.toast(mContext.getString(R.string.vote_one));
                                                updateVotes(voteResult.getTotalVotes(), voteResult.getResidueVotes());
                                                if (!TextUtils.isEmpty(voteResult.getTotalVotes()))
                                                    profile.setTotalVotes(voteResult.getTotalVotes());
                                                if (!TextUtils.isEmpty(voteResult.getResidueVotes()))
                                                    profile.setResidueVotes(voteResult.getResidueVotes());
                                            }
                                        }
                                    };
                                    // The subscriber's own toast is switched off. Success shows
                                    // its own toast in onNext, and the errors are handled in
                                    // onError.
                                    subscriber.setNeedShowToast(false);
                                    // Votes for the stored profile's id as it stands when confirm
                                    // is tapped, and sends the logged-in user's token with the
                                    // request.
                                    RetrofitManager.getInstance().voteAction(UserUtil.getToken(), String.valueOf(profile.getId()), subscriber);
                                }
                            });
                }
            }
            break;
            case R.id.user_headicon: {
                Bundle bundle = new Bundle();
                // The avatar opens in ImageActivity from the URL derived from the user id. The
                // share dialog uses the same URL as its image.
                bundle.putString("IMAGE_URL", LoadImageUtil.getUrlByUserId(String.valueOf(profile.getId())));
                ((BaseActivity) activity).openActivity(ImageActivity.class, bundle);
            }
            break;
            case R.id.user_share: {
                // The share dialog is built from the profile stored at the first share tap and is
                // then reused. Later taps show the same title and link even if refreshView stores
                // another profile.
                if (mShareDialog == null) {
                    String shareTitle = mContext.getString(R.string.app_name) + "-" + profile.getNickName() + mContext.getString(R.string.user_card);
                    String shareDetail = shareTitle;
                    // The share link is Api.BASE_HOST plus a fixed path, with the profile id as
                    // its query value.
                    String shareUrl = Api.BASE_HOST + "/pages/course/list.html?id=" + profile.getId();
                    String shareImage = LoadImageUtil.getUrlByUserId(String.valueOf(profile.getId()));
                    mShareDialog = new ShareDialog(activity, shareTitle, shareDetail, shareUrl, shareImage);
                }
                VLiveDialog.show(mShareDialog);
            }
            break;
        }
    }

    /**
     * An empty total leaves the label text as it was. The button stays enabled unless residueVotes
     * is exactly "0", so a null or empty residue keeps it clickable. For example, ("12", "0")
     * shows 12 in the vote format and disables the button, while ("12", "") shows 12 and keeps it
     * enabled.
     */
    public void updateVotes(String totalVotes, String residueVotes) {
        if (!TextUtils.isEmpty(totalVotes))
            mTxtVote.setText(String.format(mContext.getString(R.string.vote), totalVotes));
        mTxtVote.setEnabled(TextUtils.isEmpty(residueVotes) || !residueVotes.equals("0"));
    }

    /**
     * The cached share dialog. It stays null until the first share tap.
     */
    ShareDialog mShareDialog = null;

    /**
     * With null, the stored profile is left unchanged. Inside UserInfoActivity nothing is drawn at
     * all, and elsewhere the fields come from UserUtil's logged-in user data. Only a non-null
     * profile sets the avatar, the fan and follow counts and the vote button.
     */
    public void refreshView(Profile profile) {
        if (profile == null) {
            if (mContext instanceof UserInfoActivity)
                return;

            mUserName.setText(UserUtil.getNickName());
            mUserID.setText("ID " + UserUtil.getId());
            // An empty intro leaves whatever text the field already had.
            if (!TextUtils.isEmpty(UserUtil.getIntro()))
                mUserIntro.setText(UserUtil.getIntro());

            // The separator and the city are always shown or hidden together.
            if (!TextUtils.isEmpty(UserUtil.getArea())) {
                mUserCity.setText(UserUtil.getArea());
                mUserSplit.setVisibility(VISIBLE);
                mUserCity.setVisibility(VISIBLE);
            } else {
                mUserSplit.setVisibility(GONE);
                mUserCity.setVisibility(GONE);
            }

            // A gender other than MALE or FEMALE hides the icon, but an empty gender leaves the
            // icon as it was.
            if (!TextUtils.isEmpty(UserUtil.getGender())) {
                if (UserUtil.getGender().equals("MALE")) {
                    mUserGender.setVisibility(VISIBLE);
                    mUserGender.setImageResource(R.mipmap.live_profile_man);
                } else if (UserUtil.getGender().equals("FEMALE")) {
                    mUserGender.setVisibility(VISIBLE);
                    mUserGender.setImageResource(R.mipmap.live_profile_woman);
                } else {
                    mUserGender.setVisibility(GONE);
                }
            }
        } else {
            // Stored first so that onClick acts on this profile from now on.
            this.profile = profile;

            if (!TextUtils.isEmpty(profile.getNickName())) {
                mUserName.setText(profile.getNickName());
            }

            // An id of 0 skips the avatar load and keeps the previous image.
            if (profile.getId() != 0)
                LoadImageUtil.loadHeadWithNoCache(mContext, "" + profile.getId(), mHeadImg);

            if (!TextUtils.isEmpty(profile.getGender())) {
                if (profile.getGender().equals("MALE")) {
                    mUserGender.setVisibility(VISIBLE);
                    mUserGender.setImageResource(R.mipmap.live_profile_man);
                } else if (profile.getGender().equals("FEMALE")) {
                    mUserGender.setVisibility(VISIBLE);
                    mUserGender.setImageResource(R.mipmap.live_profile_woman);
                } else {
                    mUserGender.setVisibility(GONE);
                }
            }

            if (!TextUtils.isEmpty(profile.getIntro()))
                mUserIntro.setText(profile.getIntro());

            if (!TextUtils.isEmpty(profile.getArea())) {
                mUserSplit.setVisibility(VISIBLE);
                mUserCity.setVisibility(VISIBLE);
                // Unlike the null branch, the area is wrapped in the from_area format string here.
                mUserCity.setText(String.format(getResources().getString(R.string.from_area), profile.getArea()));
            } else {
                mUserSplit.setVisibility(GONE);
                mUserCity.setVisibility(GONE);
            }

            mUserID.setText("ID " + profile.getId());

            mFansNum.setText(String.valueOf(profile.getFansNumber()));
            mFollowNum.setText(String.valueOf(profile.getFollowNumber()));

            // Votes go through updateVotes, so the button's enabled state follows the profile's
            // remaining count.
            updateVotes(profile.getTotalVotes(), profile.getResidueVotes());
        }
    }

}
