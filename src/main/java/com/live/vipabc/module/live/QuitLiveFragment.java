/*
 * Shows the summary screen once a live room ends: cover images, host avatar and nickname, a topic
 * tag, the title, two counters, a participant strip, share toggles and a quit button. The Live
 * comes in through newInstance's arguments and is read in onCreate, and afterCreate relies on it
 * already being set. afterCreate lets the host settle with stopPlay or offers a viewer the lesson
 * evaluation dialog, then fills in the static info and requests the end-page stats, whose reply
 * feeds renderGuests. Every click goes to onClick: quit returns home, and each share toggle clears
 * the other four before opening the share action.
 */
package com.live.vipabc.module.live;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.base.BaseAdapter;
import com.live.vipabc.base.BaseFragment;
import com.live.vipabc.entity.BaseResult;
import com.live.vipabc.entity.Guest;
import com.live.vipabc.entity.Live;
import com.live.vipabc.entity.LiveEndInfo;
import com.live.vipabc.module.ShareDialog;
import com.live.vipabc.module.course.data.EvaluateLesson;
import com.live.vipabc.module.course.data.EvaluateLessonBody;
import com.live.vipabc.module.course.ui.EvaluateDlg;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.module.user.ui.UserInfoActivity;
import com.live.vipabc.network.HttpResult;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.network.SilentSubscriber;
import com.live.vipabc.network.SubscriberOnNextListener;
import com.live.vipabc.rxbus.RxBus;
import com.live.vipabc.rxbus.event.MainEvent;
import com.live.vipabc.utils.LoadImageUtil;
import com.live.vipabc.utils.LogUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import rx.Subscriber;
import rx.functions.Action0;

/**
 *
 * 结束直播间显示的fragment
 */
public class QuitLiveFragment extends BaseFragment {

  /**
   * Bundle key written by newInstance and read back in onCreate.
   */
  private static final String LIVE_INFO = "live_info";

  @BindView(R.id.tv_watch_count)
  TextView mWatchCount;
  @BindView(R.id.tv_v_count)
  TextView mVCount;
  @BindView(R.id.rb_share_qq)
  CheckBox mRbShareQq;
  @BindView(R.id.rb_share_qqzone)
  CheckBox mRbShareQqzone;
  @BindView(R.id.rb_share_wechat)
  CheckBox mRbShareWechat;
  @BindView(R.id.rb_share_pyq)
  CheckBox mRbSharePyq;
  @BindView(R.id.rb_share_weibo)
  CheckBox mRbShareWeibo;
  @BindView(R.id.rg_shares)
  LinearLayout mRgShares;
  @BindView(R.id.ll_participant)
  LinearLayout mLlParticipant;
  @BindView(R.id.tv_quit)
  TextView mTvQuit;
  @BindView(R.id.tv_nickname)
  TextView mTvNickname;
  @BindView(R.id.tag)
  TextView mTag;
  @BindView(R.id.title)
  TextView mTitle;
  @BindView(R.id.iv_avatar)
  ImageView mAvatar;
  @BindView(R.id.rcv_participant)
  RecyclerView mRcvParticipant;
  @BindView(R.id.top_cover)
  ImageView mTopCover;
  @BindView(R.id.bottom_cover)
  ImageView mBottomCover;

  /**
   * Set only from the arguments in onCreate; every method here uses it without a null check, so
   * the fragment must be created through newInstance.
   */
  private Live mLiveInfo;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_quit_live;
  }

  @Override
  protected void afterCreate(Bundle savedInstanceState) {
    // The hosting activity must be a LiveRoomActivity, otherwise this cast throws
    // ClassCastException.
    boolean isHost = ((LiveRoomActivity) getActivity()).isBroadcaster();
    if (isHost) {
      // The host's stop request carries the current time in milliseconds; the reply is only
      // logged.
      RetrofitManager.getInstance().stopPlay(UserUtil.getToken(), mLiveInfo.getRoomId(),
          System.currentTimeMillis(), new SilentSubscriber<>(new SubscriberOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
              LogUtils.d("主播结算礼物成功!");
            }
          }));
    }else {
      // Only a live tied to a lesson (lessonId > 0) prompts evaluation; 0 or a negative id skips
      // the dialog.
      if(mLiveInfo.getLessonId()>0){
        EvaluateDlg.show(getActivity(), mLiveInfo.getCoverUrl(), new Action0() {
          @Override
          public void call() {
            // Runs when the dialog calls back, reading the star count and text from EvaluateDlg's
            // static getters at that moment; a failed request is only logged.
            EvaluateLessonBody body = new EvaluateLessonBody();
            body.lessonId = mLiveInfo.getLessonId();
            body.rating = EvaluateDlg.getStarNum();
            body.content = EvaluateDlg.getContent();
            RetrofitManager.getInstance()
                .evaluateLesson(UserUtil.getToken(), body, new Subscriber<HttpResult<EvaluateLesson>>() {
                  @Override
                  public void onCompleted() {
                  }

                  @Override
                  public void onError(Throwable e) {
                    LogUtils.e(e.getMessage());
                  }

                  @Override
                  public void onNext(HttpResult<EvaluateLesson> evaluateLessonHttpResult) {
                    LogUtils.d("evaluate  success");
                  }
                });
          }
        });
      }
    }
    // Both renders run for hosts and viewers alike, without waiting for the dialog.
    renderBaseInfo();
    renderEndInfo();
  }

  private void renderBaseInfo() {
    LoadImageUtil.loadImagePH(getActivity(), mLiveInfo.getCoverUrl(), mTopCover); // top上半部分
    LoadImageUtil.loadAvatarImgWithNoCache(getActivity(), mLiveInfo.getHost(), mBottomCover); // bottom下半部分
    LoadImageUtil.loadCircleImage(getActivity(), mLiveInfo.getHost(), mAvatar); // 头像
    mTvNickname.setText(mLiveInfo.getHostNickName());
    // The tag shows the second topic, at index 1; a list with one entry, e.g. ["a"], hides the
    // tag, and index 0 is never shown.
    if (mLiveInfo.getTopics() != null && mLiveInfo.getTopics().size() > 1) {
      mTag.setText(mLiveInfo.getTopics().get(1));
    }else {
      mTag.setVisibility(View.GONE);
    }
    mTitle.setText(mLiveInfo.getTitle());
  }

  // 创建一个新的fragment
  public static QuitLiveFragment newInstance(Live live) {
    // The Live is stored as a Parcelable under LIVE_INFO so it is restored with the fragment's
    // arguments.
    QuitLiveFragment fragment = new QuitLiveFragment();
    Bundle args = new Bundle();
    args.putParcelable(LIVE_INFO, live);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    if (getArguments() != null) {
      // mLiveInfo is filled before super.onCreate runs; without arguments it stays null.
      mLiveInfo = getArguments().getParcelable(LIVE_INFO);
    }
    super.onCreate(savedInstanceState);
  }

  public void onCloseClicked() {
    // Goes through the same click listener as a tap on quit, so both paths share onClick.
    mTvQuit.callOnClick();
  }

  @OnClick({R.id.tv_quit, R.id.rb_share_qq, R.id.rb_share_qqzone, R.id.rb_share_wechat, R.id.rb_share_pyq,
      R.id.rb_share_weibo})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_quit:
        // Posts a MainEvent with "rx_type_main_home" on the RxBus before finishing the activity,
        // so listeners get the event while this screen closes.
        RxBus.getDefault().post(new MainEvent("rx_type_main_home"));
        getActivity().finish();
        break;
      case R.id.rb_share_qq:
        // The five toggles act as one single-choice group: each case unchecks the other four, and
        // the tapped CheckBox keeps the state its own click gave it.
        mRbShareQqzone.setChecked(false);
        mRbShareWechat.setChecked(false);
        mRbSharePyq.setChecked(false);
        mRbShareWeibo.setChecked(false);
        setShareAction(SHARE_MEDIA.QQ, "qq");
        break;
      case R.id.rb_share_qqzone:
        mRbShareQq.setChecked(false);
        mRbShareWechat.setChecked(false);
        mRbSharePyq.setChecked(false);
        mRbShareWeibo.setChecked(false);
        setShareAction(SHARE_MEDIA.QZONE,"qzone");
        break;
      case R.id.rb_share_wechat:
        mRbShareQq.setChecked(false);
        mRbShareQqzone.setChecked(false);
        mRbSharePyq.setChecked(false);
        mRbShareWeibo.setChecked(false);
        setShareAction(SHARE_MEDIA.WEIXIN,"wxsession");
        break;
      case R.id.rb_share_pyq:
        mRbShareQq.setChecked(false);
        mRbShareQqzone.setChecked(false);
        mRbShareWechat.setChecked(false);
        mRbShareWeibo.setChecked(false);
        setShareAction(SHARE_MEDIA.WEIXIN_CIRCLE,"wxtimeline");
        break;
      case R.id.rb_share_weibo:
        mRbShareQq.setChecked(false);
        mRbShareQqzone.setChecked(false);
        mRbShareWechat.setChecked(false);
        mRbSharePyq.setChecked(false);
        setShareAction(SHARE_MEDIA.SINA,"sina");
        break;
    }
  }

  public void setShareAction(SHARE_MEDIA shareMedia, String source) {
    // Shares the host nickname, cover, room id and host along with the source label passed by
    // onClick, e.g. "wxtimeline" for WEIXIN_CIRCLE.
    ShareDialog.setLiveShareAction(getActivity(), shareMedia, mLiveInfo.getHostNickName(), mLiveInfo.getCoverUrl(),
        mLiveInfo.getRoomId(), mLiveInfo.getHost(), source,null);
  }

  public void renderGuests(final List<Guest> guests) {
    // Lays participants out in a horizontal row; tapping one opens that guest's user page by
    // position.
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    mRcvParticipant.setLayoutManager(layoutManager);
    ParticipantAdapter adapter = new ParticipantAdapter(getActivity(), guests);
    adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position) {
        jumpToUserPage(guests.get(position).getUserId());
      }
    });
    mRcvParticipant.setAdapter(adapter);
    // The adapter is installed even when the list is empty; only then is the whole participant
    // section hidden.
    if (guests == null || guests.size() == 0) {
      mLlParticipant.setVisibility(View.GONE);
    }
  }

  private void renderEndInfo() {
    // On success the guests are rendered and both counters are set as decimal text, e.g. a tscNum
    // of 12 shows "12"; an error is only logged and the counters keep their layout text.
    RetrofitManager.getInstance().getEndPageInfo(UserUtil.getToken(), mLiveInfo.getRoomId(), new Subscriber<LiveEndInfo>() {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {
        LogUtils.e(e.getMessage());
      }

      @Override
      public void onNext(LiveEndInfo liveEndInfo) {
        LogUtils.object(liveEndInfo);
        renderGuests(liveEndInfo.getGuests());
        mWatchCount.setText("" + liveEndInfo.getTscNum());
        mVCount.setText("" + liveEndInfo.getGainTicket());
      }
    });
  }

  public void jumpToUserPage(String userId) {
    Bundle bundle = new Bundle();
    // The activity must be a BaseActivity; the target page reads the id under the "userId" key.
    bundle.putString("userId", userId);
    ((BaseActivity) getActivity()).openActivity(UserInfoActivity.class, bundle);
  }

}
