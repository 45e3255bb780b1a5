/*
 * Hosts five tab pages (channel, follow, apply, plan and mine) in one container and switches
 * between them by hiding and showing fragments rather than replacing them. afterCreated may first
 * forward an external start to the live room. It then calls init, which copies the tab views into
 * parallel arrays, restores or creates the fragments by tag, adds them and subscribes to bus
 * events. It also starts the gift, config, update-prompt and live-count requests. onClick and
 * onResume go through changeFrag, which keeps currentTag, the shown fragment and the disabled tab
 * in step, and onDestroy releases the three bus subscriptions.
 */
package com.live.vipabc.module;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.base.BaseFragment;
import com.live.vipabc.entity.HotUpdateResult;
import com.live.vipabc.entity.LiveConfig;
import com.live.vipabc.entity.LiveCountData;
import com.live.vipabc.entity.Profile;
import com.live.vipabc.global.Global;
import com.live.vipabc.module.apply.ui.ApplySplashFragment;
import com.live.vipabc.module.common.VLiveDialog;
import com.live.vipabc.module.common.webview.VideoActivity;
import com.live.vipabc.module.follow.FollowFragment;
import com.live.vipabc.module.home.ChannelFragment;
import com.live.vipabc.module.live.LiveRoomActivity;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.module.user.ui.MineFragment;
import com.live.vipabc.module.user.ui.MyPlanFragment;
import com.live.vipabc.network.HttpResult;
import com.live.vipabc.network.NetUtil;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.rxbus.RxBus;
import com.live.vipabc.rxbus.event.ClickLiveMvEvent;
import com.live.vipabc.rxbus.event.MainEvent;
import com.live.vipabc.rxbus.event.ShowMsgEvent;
import com.live.vipabc.utils.ACache;
import com.live.vipabc.utils.AppContextUtil;
import com.live.vipabc.utils.DeviceUtils;
import com.live.vipabc.utils.GiftUtils;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.utils.PreferenceUtils;
import com.live.vipabc.utils.ToastUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public class MainActivity extends BaseActivity {

    /**
     * Intro video that onClick plays for a host or trial host on the live tab, but only while
     * isShowMv is set and the per-user cache entry is not "1".
     */
    public static final String HOST_MV = "http://cdn01.media.example/apply/%E6%95%99%E5%AD%A6%E8%A7%84%E5%88%99.mp4";

    /**
     * Intent extra; when it is true, afterCreated passes the whole extras bundle straight to
     * LiveRoomActivity.
     */
    public static final String IS_OUT_START = "IS_OUT_START";

    @BindView(R.id.tb_tv_home)
    TextView mTbTvHome;
    @BindView(R.id.tb_tv_follow)
    TextView mTbTvFollow;
    @BindView(R.id.tb_tv_live)
    TextView mTbTvLive;
    @BindView(R.id.tb_tv_order)
    TextView mTbTvOrder;
    @BindView(R.id.tb_tv_mine)
    TextView mTbTvMine;
    @BindView(R.id.tab_iv_home)
    ImageView mTabHome;
    @BindView(R.id.tab_iv_follow)
    ImageView mTabFollow;
    @BindView(R.id.tab_iv_live)
    ImageView mTabLive;
    @BindView(R.id.tab_iv_order)
    ImageView mTabOrder;
    @BindView(R.id.tab_iv_mine)
    ImageView mTabMine;

    /**
     * Fragment tags, indexed 0 to 4 in the same order as fragments, tabIvs and tabTvs; the tags
     * let init find the existing fragments again after the activity is recreated.
     */
    private static final String[] tags = {"HOME", "FOLLOW", "LIVE", "ORDER", "MINE"};

    /**
     * Holds the same five fragments as the named fields, indexed like tags; changeFrag and
     * onResume pick the current one by currentTag.
     */
    private BaseFragment[] fragments;
    FragmentManager fragManager;
    BaseFragment homeFrag, followFrag, liveFrag, orderFrag, mineFrag;

    /**
     * Parallel to fragments; changeTab disables the entry at the selected index.
     */
    private View[] tabIvs = new View[5];
    private View[] tabTvs = new View[5];
    /**
     * Index of the fragment currently shown; it starts at 0 (home) and only changeFrag updates it.
     */
    private int currentTag;
    /**
     * Time of the last back press that showed the exit prompt; it is 0 until the first press.
     */
    private long lastBackTime;
    private Subscription rxSubscriptionM;
    Subscription mSpyImSub;
    Subscription rxClickMv;
    /**
     * Set when the live-count reply reports fewer than 1 live and cleared by a ClickLiveMvEvent;
     * it decides whether the intro video plays in onClick.
     */
    boolean isShowMv;

    /**
     * Needs the views already bound, because it copies them into the tab arrays that changeTab
     * loops over.
     */
    private void init(Bundle savedInstanceState) {
        tabIvs[0] = mTabHome;
        tabIvs[1] = mTabFollow;
        tabIvs[2] = mTabLive;
        tabIvs[3] = mTabOrder;
        tabIvs[4] = mTabMine;

        tabTvs[0] = mTbTvHome;
        tabTvs[1] = mTbTvFollow;
        tabTvs[2] = mTbTvLive;
        tabTvs[3] = mTbTvOrder;
        tabTvs[4] = mTbTvMine;
        fragManager = getSupportFragmentManager();
        // After recreation, the fragment manager already holds the fragments under these tags, so
        // they are looked up instead of created again.
        if (savedInstanceState != null) {
            homeFrag = (BaseFragment) fragManager.findFragmentByTag(tags[0]);
            followFrag = (BaseFragment) fragManager.findFragmentByTag(tags[1]);
            liveFrag = (BaseFragment) fragManager.findFragmentByTag(tags[2]);
            orderFrag = (BaseFragment) fragManager.findFragmentByTag(tags[3]);
            mineFrag = (BaseFragment) fragManager.findFragmentByTag(tags[4]);
        } else {
            homeFrag = ChannelFragment.newInstance();
            followFrag = FollowFragment.newInstance();
            orderFrag = new MyPlanFragment();
            liveFrag = new ApplySplashFragment();
            mineFrag = new MineFragment();
        }

        fragments = new BaseFragment[]{homeFrag, followFrag, liveFrag, orderFrag, mineFrag};

        // Adds only fragments that are not yet attached, so restored ones are not added twice;
        // after this, hide and show alone control which page is visible.
        for (int i = 0; i < fragments.length; i++) {
            if (!fragments[i].isAdded()) {
                fragManager.beginTransaction().add(R.id.fragment_container, fragments[i], tags[i]).commit();
            }
        }
        // Marks the home icon as selected at start, matching currentTag 0; the home label is only
        // disabled by the first changeTab.
        mTabHome.setEnabled(false);
        //显示消息通知
        mSpyImSub = RxBus.getDefault().toObservable(ShowMsgEvent.class).subscribe(new Action1<ShowMsgEvent>() {
            @Override
            public void call(ShowMsgEvent msg) {
                // The home and plan pages both follow the same flag: the notice is shown when
                // isShow is true and ended otherwise.
                if (msg.isShow) {
                    ((ChannelFragment) homeFrag).showMsgNoti();
                    ((MyPlanFragment) orderFrag).showMsgNoti();
                } else {
                    ((ChannelFragment) homeFrag).endMsgNoti();
                    ((MyPlanFragment) orderFrag).endMsgNoti();
                }
            }
        });

        // Runs after the fragments are assigned, because the MainEvent handler calls into
        // homeFrag.
        initEvent();
    }


    @Override
    protected void onDestroy() {
        // Releases the three bus subscriptions so the bus stops delivering events to this activity
        // and its fragments.
        super.onDestroy();
        freeSubscriber(mSpyImSub);
        freeSubscriber(rxSubscriptionM);
        freeSubscriber(rxClickMv);
    }

    @OnClick({R.id.tab_home, R.id.tab_follow, R.id.tab_live, R.id.tab_order, R.id.tab_mine})
    public void onClick(View view) {
        // Each case switches the page and then reports the tab name with the same index that tags
        // uses.
        switch (view.getId()) {
            case R.id.tab_home:
                changeFrag(0);
                NetUtil.actionTrackForCliclMainTab("home", 0);
                break;
            case R.id.tab_follow:
                changeFrag(1);
                NetUtil.actionTrackForCliclMainTab("follow", 1);
                break;
            case R.id.tab_live:
                // Hosts and trial hosts never switch to the live page; they either watch the intro
                // video or open a new room. For example, a host whose live count came back 0 gets
                // VideoActivity until the cache key of user id plus "hasShowMv" reads "1", and
                // after that gets createLive.
                if (UserUtil.isHost() || UserUtil.isTrialHost()) {
                    if (isShowMv && !"1".equals(ACache.getInstance().getAsString(UserUtil.getId() + "hasShowMv"))) {
                        VideoActivity.start(this, HOST_MV);
                    } else {
                        createLive();
                    }
                } else {
                    // For other users, the apply page reloads its status only when the tap comes
                    // from another tab, not on repeated taps of the live tab.
                    if (currentTag != 2) {
                        ((ApplySplashFragment) liveFrag).getStatus();
                    }
                    changeFrag(2);
                }
                NetUtil.actionTrackForCliclMainTab("live", 2);
                break;
            case R.id.tab_order:
                changeFrag(3);
                if (orderFrag != null) {
                }
                NetUtil.actionTrackForCliclMainTab("plan", 3);
                break;
            case R.id.tab_mine:
                changeFrag(4);
                NetUtil.actionTrackForCliclMainTab("mine", 4);
                break;
        }
    }

    /**
     * Hides the previous fragment and shows the one at index in one transaction, then records the
     * index. For example, going from 0 to 3 hides home and shows plan. Calling it with the current
     * index just shows that fragment again, which onResume relies on. commitAllowingStateLoss lets
     * the switch commit even after state was saved.
     */
    public void changeFrag(int index) {
        changeTab(index);
        FragmentTransaction ft = fragManager.beginTransaction();
        if (currentTag != index) {
            ft.hide(fragments[currentTag]);
        }
        // The add branch covers a fragment that is not attached at this point, and it uses the
        // same tag so that init can find it after recreation.
        if (!fragments[index].isAdded()) {
            ft.add(R.id.fragment_container, fragments[index], tags[index]);
            ft.show(fragments[index]).commitAllowingStateLoss();
        } else {
            ft.show(fragments[index]).commitAllowingStateLoss();
        }
        currentTag = index;
    }


    /**
     * Sets enabled to false on the selected icon and label and to true on all others; this is the
     * only selection marker this class sets.
     */
    private void changeTab(int index) {
        for (int i = 0; i < tabIvs.length; i++) {
            if (index == i) {
                tabIvs[i].setEnabled(false);
                tabTvs[i].setEnabled(false);
            } else {
                tabIvs[i].setEnabled(true);
                tabTvs[i].setEnabled(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        long currentBackTime = System.currentTimeMillis();
        // Two presses within 1400 ms exit the app. Presses at 10000 and 11000 ms exit, while
        // presses at 10000 and 11500 ms only show the toast again and restart the window.
        if (currentBackTime - lastBackTime < 1400) {
            Global.destroyApp();
        } else {
            ToastUtils.toast("再按一次,退出!");
            lastBackTime = System.currentTimeMillis();
        }
    }

    /**
     * Hides every non-null page in the given transaction and commits it.
     */
    private void hideAllFragment(FragmentTransaction ft) {
        if (homeFrag != null) ft.hide(homeFrag);
        if (followFrag != null) ft.hide(followFrag);
        if (liveFrag != null) ft.hide(liveFrag);
        if (orderFrag != null) ft.hide(orderFrag);
        if (mineFrag != null) ft.hide(mineFrag);
        ft.commitAllowingStateLoss();
    } //注意：不要调用 ft.commit();

    @Override
    protected void onResume() {
        super.onResume();
        // Hides all pages, shows the current one, and then repeats the switch through changeFrag
        // so that tab state and visibility agree after returning from another screen.
        hideAllFragment(getSupportFragmentManager().beginTransaction());
        getSupportFragmentManager().beginTransaction().show(fragments[currentTag]).commitAllowingStateLoss();
        changeFrag(currentTag);
        if (PreferenceUtils.getInstance().isNeedContinueLive()) {
            // The flag is cleared before the dialog appears, so each stored request prompts the
            // user only once.
            PreferenceUtils.getInstance().setNeedContinueLive(false);
            VLiveDialog.showStandDialog(this, R.string.live_notification,
                    R.string.continue_live_or_not, R.string.continue_live, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This listener ends the last room on the server with the stored room
                            // id and token; on success the home list reloads, while a failure is
                            // only logged.
                            RetrofitManager.getInstance().destroy(
                                    PreferenceUtils.getInstance().getLastLiveRoomId(),
                                    PreferenceUtils.getInstance().getToken(),
                                    new Subscriber<HttpResult>() {
                                        @Override
                                        public void onCompleted() {
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            LogUtils.e("关闭直播失败！");
                                        }

                                        @Override
                                        public void onNext(HttpResult httpResult) {
                                            if (httpResult.isSuccess()) {
                                                LogUtils.d("mainActivity 关闭直播成功！");
                                                ((ChannelFragment) homeFrag).refreshData();
                                                PreferenceUtils.getInstance().setNeedContinueLive(false);
                                            }
                                        }
                                    });
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The other listener rejoins the last room with client_role 2 and
                            // is_continued set, unlike createLive, which uses client_role 1 for a
                            // new room.
                            Bundle args = new Bundle();
                            args.putInt("client_role", 2);
                            args.putString("host_id",
                                    String.valueOf(UserUtil.getId()));
                            args.putString("room_id", PreferenceUtils.getInstance().getLastLiveRoomId());
                            args.putBoolean("is_continued", true);
                            LiveRoomActivity.start(MainActivity.this, args, null);
                        }
                    });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void afterCreated(Bundle savedInstanceState) {
        Intent it = getIntent();
        // An external start opens the live room at once with the incoming extras, and the main
        // tabs are still set up below.
        if (it != null && it.getBooleanExtra(IS_OUT_START, false)) {
            Bundle bundle = it.getExtras();
            LiveRoomActivity.start(this, bundle, null);
        }
        init(savedInstanceState);
        GiftUtils.getGiftList(this, null);
        getConfigInfo();
        spyUpdate();
        updateLiveCount();
    }

    /**
     * 重新加载自己的资料到 Global，然后交给 onLoaded 刷新界面
     */
    public static void refreshMineProfileWithRefreshUi(final Action1<Profile> onLoaded) {
        // onLoaded runs only when refreshProfile delivers a profile, and by then Global already
        // holds it.
        refreshProfile(String.valueOf(UserUtil.getId()), new Action1<Profile>() {
            @Override
            public void call(Profile profile) {
                Global.setProfile(profile);
                onLoaded.call(profile);
            }
        });
    }

    /**
     * Only hosts and trial hosts take part. A ClickLiveMvEvent turns the intro video off, and a
     * live-count reply below 1 turns it on. Request errors are ignored, which leaves isShowMv
     * unchanged.
     */
    private void updateLiveCount() {
        if(UserUtil.isHost() || UserUtil.isTrialHost())
        {
            rxClickMv = RxBus.getDefault().toObservable(ClickLiveMvEvent.class).subscribe(new Action1<ClickLiveMvEvent>() {
                @Override
                public void call(ClickLiveMvEvent clickLiveMvEvent) {
                    isShowMv = false;
                }
            });
            RetrofitManager.getInstance().getLiveCount(new Subscriber<LiveCountData>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(LiveCountData httpResult) {
                    if (httpResult != null && httpResult.count < 1) {
                        isShowMv = true;
                    }
                }
            });
        }
    }

    private void getConfigInfo() {
        // Config is fetched only when a token exists; a null reply or a null config leaves
        // Global.sConfigContent unchanged.
        if (!TextUtils.isEmpty(UserUtil.getToken())) {
            RetrofitManager.getInstance().liveShowConfig(UserUtil.getToken(), new Subscriber<LiveConfig>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(LiveConfig liveConfigHttpResult) {
                    if (liveConfigHttpResult != null && liveConfigHttpResult.config != null) {
                        Global.sConfigContent = liveConfigHttpResult.config;
                    }
                }
            });
        }
    }
    /**
     * Compares the installed version code with the stored bounds. Below min it shows a dialog that
     * cannot be cancelled; below max it shows an optional dialog whose confirm button opens
     * ok_url. For example, with min 5 and max 8, code 4 gets the forced dialog, code 6 gets the
     * optional one and code 8 gets nothing.
     */
    private void spyUpdate() {
        HotUpdateResult.UpdateInfo info = Global.sUpdateInfo;
        if (info == null)
            return;
        int currCode = DeviceUtils.getVersionCode(AppContextUtil.getInstance());
        if (currCode < info.min) {
            VLiveDialog.showConfirmDialogWithNoCancelable(this,
                    info.msg, getString(R.string.confirm), null);
        } else if (currCode < info.max) {
            VLiveDialog.showStandDialog(this,
                    info.msg, getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startWeb(Global.sUpdateInfo.ok_url);
                        }
                    });
        }
    }

    void startWeb(String value) {
        Uri uri = Uri.parse(value ); //url为你要链接的地址
        // Hands the address to whichever app handles ACTION_VIEW for it.
        Intent it = new Intent(Intent.ACTION_VIEW, uri );
        startActivity(it);
    }

    /**
     * Opens a new room with client_role 1 and the user's id as host_id, then sets the push-up
     * animation right after the start call so that it applies to this transition.
     */
    public void createLive() {
        Bundle args = new Bundle();
        args.putInt("client_role", 1);
        args.putString("host_id", String.valueOf(UserUtil.getId()));
        LiveRoomActivity.start(this, args, null);
        overridePendingTransition(com.live.vipabc.R.anim.activity_push_up_in, com.live.vipabc.R.anim.activity_push_down_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on only to the home page; the other four fragments do not receive
        // them from here.
        if (homeFrag != null) {
            homeFrag.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initEvent() {
        // Handles two event types, home refresh and the kicked notice, and ignores all others. An
        // Rx subscription stops after an error, so the error handler calls initEvent again, which
        // replaces rxSubscriptionM with a new subscription.
        rxSubscriptionM = RxBus.getDefault().toObservable(MainEvent.class)
                .subscribe(new Action1<MainEvent>() {
                    @Override
                    public void call(MainEvent mainEvent) {
                        switch (mainEvent.getEventType()) {
                            case "rx_type_main_home":
                                ((ChannelFragment) homeFrag).refreshData();
                                break;
                            case "rx_type_main_kicked":
                                VLiveDialog.showConfirmDialog(MainActivity.this, getString(R.string.be_kicked_by_host),
                                        getString(R.string.isee));
                                break;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("Rxbus throwable  caught " + throwable.getMessage());
                        initEvent();
                    }
                });
    }
}
