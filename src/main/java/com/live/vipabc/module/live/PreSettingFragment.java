/*
 * Collects a title, cover, tag and share choice before going live and hands them to an
 * OnPreSettingListener. The host must install that listener with setPsListener before any click or
 * lesson dialog can reach it. afterCreate wires the views and then fires two token-authenticated
 * requests: one fills the tag lists, and the other may offer a due lesson. Cover choices and
 * full-list tag choices come back through onActivityResult, while popup choices come back through
 * onTagSelect. Once the room exists, the host calls isNeedShare and setShareAction.
 */
package com.live.vipabc.module.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.live.vipabc.R;
import com.live.vipabc.base.BaseFragment;
import com.live.vipabc.entity.PreSeleTagList;
import com.live.vipabc.entity.TimingLesson;
import com.live.vipabc.entity.TimingLessonResponse;
import com.live.vipabc.module.ShareDialog;
import com.live.vipabc.module.apply.data.DataSkillItem;
import com.live.vipabc.module.apply.ui.PhotoBrigeActivity;
import com.live.vipabc.module.common.VLiveDialog;
import com.live.vipabc.module.course.ui.LiveSettingDlg;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.network.SilentSubscriber;
import com.live.vipabc.network.SubscriberOnNextListener;
import com.live.vipabc.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;

import rx.functions.Action0;

/**
 * The host's screen before going live, over the camera preview: title, cover (request 259), tag
 * (request 263 for the full list) and an optional share channel. A lesson due now is offered in a
 * dialog and started as a lesson instead.
 */
public class PreSettingFragment extends BaseFragment implements View.OnClickListener, TagSelector.TagSelectorListener {

    public interface OnPreSettingListener {
        void onStartBroadcasting(String title, String coverUri, String location, DataSkillItem topics);

        void closePreSetting();

        void onSwitchCamera();

        void onStartLesson(String title, File cover, String location, DataSkillItem topics, int lessonId);
    }

    /**
     * SHARE_IDS, SHARE_MEDIAS and SHARE_SOURCES are parallel arrays: the index of a checked box
     * picks the media and the source string together. All three must keep the same length and
     * order.
     */
    private static final int[] SHARE_IDS = {R.id.rb_share_wechat, R.id.rb_share_pyq, R.id.rb_share_qq,
            R.id.rb_share_qqzone, R.id.rb_share_weibo};
    private static final SHARE_MEDIA[] SHARE_MEDIAS = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA};
    private static final String[] SHARE_SOURCES = {"wxsession", "wxtimeline", "qq", "qzone", "sina"};

    private OnPreSettingListener mPsListener;
    private EditText mEtTitle;
    private ImageView mIvCover;
    private TextView mTvTag;
    /**
     * Filled in afterCreate in SHARE_IDS order, so mCbShares[i] lines up with SHARE_MEDIAS[i] and
     * SHARE_SOURCES[i].
     */
    private CheckBox[] mCbShares = new CheckBox[SHARE_IDS.length];
    /**
     * Local file path taken from the picker result. It is null until a cover is chosen, and start
     * will not go live while it is null.
     */
    private String mCoverUri;
    /**
     * The chosen tag, set either from the popup or from the full list. The later choice wins.
     */
    private DataSkillItem mTopic;
    /**
     * The first tag group, offered in the popup; mAllTags holds every group.
     */
    private ArrayList<DataSkillItem> mTags = new ArrayList<>();
    private ArrayList<DataSkillItem> mAllTags = new ArrayList<>();

    public static PreSettingFragment newInstance() {
        return new PreSettingFragment();
    }

    public void setPsListener(OnPreSettingListener psListener) {
        mPsListener = psListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pre_setting;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mEtTitle = (EditText) mRootView.findViewById(R.id.et_title);
        mIvCover = (ImageView) mRootView.findViewById(R.id.iv_cover);
        mTvTag = (TextView) mRootView.findViewById(R.id.tv_tag);
        mIvCover.setOnClickListener(this);
        mTvTag.setOnClickListener(this);
        mRootView.findViewById(R.id.iv_close).setOnClickListener(this);
        mRootView.findViewById(R.id.iv_switch_camera).setOnClickListener(this);
        mRootView.findViewById(R.id.btn_start).setOnClickListener(this);
        for (int i = 0; i < SHARE_IDS.length; i++) {
            mCbShares[i] = (CheckBox) mRootView.findViewById(SHARE_IDS[i]);
            mCbShares[i].setOnClickListener(this);
        }
        // The two requests run independently, and their callbacks may arrive in either order or
        // not at all.
        loadTags();
        loadTimingLesson();
    }

    private void loadTags() {
        RetrofitManager.getInstance().getPreSeleTagList(UserUtil.getToken(), new SilentSubscriber<>(new SubscriberOnNextListener<PreSeleTagList>() {
            @Override
            public void onNext(PreSeleTagList tagList) {
                // A missing body or list leaves both tag lists unchanged.
                if (tagList == null || tagList.list == null) {
                    return;
                }
                for (PreSeleTagList.PreSeleTagListItem group : tagList.list) {
                    if (group.data == null) {
                        continue;
                    }
                    for (PreSeleTagList.TagItem tag : group.data) {
                        // Each server tag becomes a DataSkillItem with its name and topicId. For
                        // example, tags A and B in the first group and C in the second give
                        // mTags=[A,B] and mAllTags=[A,B,C].
                        DataSkillItem item = new DataSkillItem(tag.name);
                        item.id = tag.topicId;
                        // Compares by reference with the first group, so only tags from list index
                        // 0 reach mTags. The same item object is then shared by both lists.
                        if (group == tagList.list.get(0)) {
                            mTags.add(item);
                        }
                        mAllTags.add(item);
                    }
                }
            }
        }));
    }

    private void loadTimingLesson() {
        RetrofitManager.getInstance().getTimingLesson(UserUtil.getToken(), new SilentSubscriber<>(new SubscriberOnNextListener<TimingLessonResponse>() {
            @Override
            public void onNext(TimingLessonResponse response) {
                // A null response or no due lesson means no dialog is shown.
                final TimingLesson lesson = response == null ? null : response.getTimingLesson();
                // isAdded stops the dialog from being shown against an activity the fragment has
                // already left.
                if (lesson == null || !isAdded()) {
                    return;
                }
                LiveSettingDlg.show(getActivity(), lesson, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts the lesson using the lesson's name as the title and its course
                        // type name as the tag, ignoring what was typed. The cover is passed only
                        // if one was picked, otherwise null, and the location is empty.
                        mPsListener.onStartLesson(lesson.getLessonName(), mCoverUri == null ? null : new File(mCoverUri),
                                "", new DataSkillItem(lesson.getCourseTypeName()), lesson.getLessonId());
                    }
                });
            }
        }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                onCloseClicked();
                break;
            case R.id.iv_switch_camera:
                mPsListener.onSwitchCamera();
                break;
            case R.id.iv_cover:
                // The picked image path is read back in onActivityResult, which sets mCoverUri.
                VLiveDialog.showUploadImg(getActivity(), true, 1.0f, R.string.pre_cover_title);
                break;
            case R.id.tv_tag:
                // mTags and mAllTags are passed by reference and stay empty until loadTags
                // returns. A pick from the popup arrives through onTagSelect.
                TagSelector.ShowTags(mTvTag, getActivity(), mTags, mAllTags, this);
                break;
            case R.id.btn_start:
                start();
                break;
            // Every view not matched above is one of the share boxes, since only they and the
            // listed ids have this listener.
            default:
                // The share boxes act as one single choice.
                for (CheckBox cb : mCbShares) {
                    // The clicked box has already toggled itself, so clicking the checked one
                    // leaves none checked. This leaves zero or one box checked.
                    if (cb != v) {
                        cb.setChecked(false);
                    }
                }
                break;
        }
    }

    private void start() {
        // Checks run in the order title, cover, tag, and only the first missing one is reported.
        // The location is always sent as an empty string.
        String title = mEtTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.toast(R.string.pre_title_empty);
        } else if (mCoverUri == null) {
            ToastUtils.toast(R.string.pre_cover_empty);
        } else if (mTopic == null) {
            ToastUtils.toast(R.string.pre_tag_empty);
        } else {
            mPsListener.onStartBroadcasting(title, mCoverUri, "", mTopic);
        }
    }

    @Override
    public void onTagSelect(DataSkillItem item) {
        // Only records the choice; this method sets no text on mTvTag, unlike the full-list path
        // in onActivityResult.
        mTopic = item;
    }

    /**
     * True when any share box is checked; under the single-choice rule at most one can be.
     */
    public boolean isNeedShare() {
        for (CheckBox cb : mCbShares) {
            if (cb.isChecked()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shares the new room on the chosen channel; onShared runs once sharing ends, whatever the
     * outcome.
     */
    public void setShareAction(String hostNick, String coverUrl, String roomId, String userId, Action0 onShared) {
        // The index of the first checked box selects the matching SHARE_MEDIAS and SHARE_SOURCES
        // entries. When a box is checked, onShared is handed on and this method does not call it.
        for (int i = 0; i < mCbShares.length; i++) {
            if (mCbShares[i].isChecked()) {
                ShareDialog.setLiveShareAction(getActivity(), SHARE_MEDIAS[i], hostNick, coverUrl, roomId, userId,
                        SHARE_SOURCES[i], onShared);
                return;
            }
        }
        // With no channel chosen, onShared runs at once, so the caller's next step never waits on
        // sharing.
        onShared.call();
    }

    public void onCloseClicked() {
        mPsListener.closePreSetting();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result changes nothing and keeps the previous cover or tag.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 259) {
            // Stores the path and previews the local file at once; from here on start sees a
            // non-null cover.
            mCoverUri = data.getStringExtra(PhotoBrigeActivity.PHOTO_PATH);
            Glide.with(this).load(new File(mCoverUri)).into(mIvCover);
        } else if (requestCode == 263) {
            // A tag from the full list replaces any popup choice and is shown in the tag field.
            mTopic = data.getParcelableExtra(MoreTagActivity.KEY_TAG);
            mTvTag.setText(mTopic.name);
        }
    }
}
