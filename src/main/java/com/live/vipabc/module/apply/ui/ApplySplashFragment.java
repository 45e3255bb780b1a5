/*
 * Splash screen for the host application flow: it fetches the current application status, shows
 * one of four panels and routes the single button by that status. afterCreate starts the first
 * status request and subscribes to ApplyOkEvent on RxBus, so each such event triggers a fresh
 * fetch; onDestroy frees that subscription. getStatus stores the response in applyStatus, which
 * clickByBtn reads, so the button does nothing until the first response arrives. For the INITIAL
 * status a second request copies the saved application into ApplyHistory.profile.
 */
package com.live.vipabc.module.apply.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.base.BaseFragment;
import com.live.vipabc.module.MainActivity;
import com.live.vipabc.module.apply.data.ApplyHistory;
import com.live.vipabc.module.apply.data.ApplyOkEvent;
import com.live.vipabc.module.apply.data.DataApplyHostStatus;
import com.live.vipabc.module.apply.data.DataApplyProfile;
import com.live.vipabc.module.common.VLiveDialog;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.module.user.ui.BindPhoneActivity;
import com.live.vipabc.network.HttpResult;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.rxbus.RxBus;
import com.live.vipabc.utils.DeviceUtils;
import com.live.vipabc.utils.PreferenceUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public class ApplySplashFragment extends BaseFragment {

    @BindView(R.id.immediate_apply)
    View immediateApply;
    @BindView(R.id.apply_audit)
    View inprogressApply;
    @BindView(R.id.apply_audit_fail)
    View fail;
    @BindView(R.id.apply_audit_ok)
    View passed;

    @BindView(R.id.aly_spl_btn)
    TextView mBtn;

    @BindView(R.id.ok_txt)
    TextView mOk;
    @BindView(R.id.fail_txt)
    TextView mFail;

    @BindView(R.id.apply_bg)
    ImageView bgImv;


    /**
     * Last status response; it stays null until getStatus' onNext runs, which is why clickByBtn
     * returns early on null.
     */
    private DataApplyHostStatus applyStatus;

    /**
     * Status strings matched exactly by the switch in getStatus; a value not listed here leaves
     * all four panels hidden with the button visible.
     */
    static final String NotApply = "NotApply";
    static final String INITIAL = "INITIAL";
    static final String IN_PROGRESS = "IN_PROGRESS";
    static final String REJECTED = "REJECTED";
    static final String PASSED = "PASSED";

    /**
     * Subscription to ApplyOkEvent, kept so onDestroy can release it.
     */
    private Subscription rxApplyOk;


    @OnClick(R.id.aly_spl_btn)
    void clickByBtn() {
        if (applyStatus == null) {
            return;
        }
        // Only PASSED opens the confirm dialog; every other status goes to the apply flow.
        if (applyStatus.status.equals(PASSED)) {
            VLiveDialog.showStandDialog(getActivity(), R.string.aly_pass_confirm,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The host check runs when the dialog is confirmed, and the cast
                            // requires the hosting activity to be a MainActivity.
                            if (UserUtil.isHost()) {
                                MainActivity mainActivity = (MainActivity) getActivity();
                                mainActivity.createLive();
                            }
                        }
                    });

        } else {
            // Users without a phone number are sent to bind one first; the rest open
            // ApplyWrapActivity directly with 0.
            if (TextUtils.isEmpty(UserUtil.getPhone())) {
                BindPhoneActivity.navForApply(getActivity());
            } else {
                ApplyWrapActivity.nav2Me(getActivity(), 0);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_aly_splash;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // When DeviceUtils.isTw() holds, the background image is replaced; otherwise the layout's
        // own image stays.
        if (DeviceUtils.isTw()) {
            bgImv.setImageResource(R.mipmap.apply_pic2);
        }

        getStatus();

        // The first fetch above is asynchronous; this subscription adds a refetch for every
        // ApplyOkEvent posted afterwards.
        rxApplyOk = RxBus.getDefault().toObservable(ApplyOkEvent.class)
                .subscribe(new Action1<ApplyOkEvent>() {
                    @Override
                    public void call(ApplyOkEvent o) {
                        getStatus();
                    }
                });
    }

    /**
     * Release resources and cancel event subscriptions.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the ApplyOkEvent subscription to BaseActivity.freeSubscriber after the base
        // teardown.
        BaseActivity.freeSubscriber(rxApplyOk);
    }

    public void getStatus() {
        // onError is empty, so a failed request leaves applyStatus and the panels as they were.
        RetrofitManager.getInstance().getApplyHostStatus(PreferenceUtils.getInstance().getToken(), new Subscriber<HttpResult<DataApplyHostStatus>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HttpResult<DataApplyHostStatus> dataApplyHostStatusHttpResult) {
                applyStatus = dataApplyHostStatusHttpResult.getResults();
                // Every panel is hidden and the button shown first, so each response starts from
                // the same state and exactly one panel ends up visible for a known status.
                immediateApply.setVisibility(View.GONE);
                inprogressApply.setVisibility(View.GONE);
                fail.setVisibility(View.GONE);
                passed.setVisibility(View.GONE);
                mBtn.setVisibility(View.VISIBLE);

                switch (applyStatus.status) {
                    case NotApply:
                        immediateApply.setVisibility(View.VISIBLE);
                        break;
                    // INITIAL shows the same panel as NotApply but also fetches the saved
                    // application data.
                    case INITIAL:
                        immediateApply.setVisibility(View.VISIBLE);
                        getApplyData();
                        break;
                    case IN_PROGRESS:
                        // INVISIBLE rather than GONE keeps the button's space in the layout while
                        // it cannot be tapped.
                        mBtn.setVisibility(View.INVISIBLE);
                        inprogressApply.setVisibility(View.VISIBLE);
                        break;
                    case REJECTED:
                        // Builds "Hi,<name>" directly followed by the rejection text resource.
                        mFail.setText("Hi," + applyStatus.name + getResources().getText(R.string.aly_tit_fail));
                        fail.setVisibility(View.VISIBLE);
                        mBtn.setText(R.string.aly_btn_fail);
                        break;
                    case PASSED: {
                        mOk.setText("Hi," + applyStatus.name);
                        passed.setVisibility(View.VISIBLE);
                        mBtn.setText(R.string.aly_btn_passed);

                        // The profile refresh runs on every PASSED response, including refetches
                        // triggered by ApplyOkEvent.
                        BaseActivity.refreshProfile();
                    }
                    break;
                }
            }
        });
    }


    /**
     * Fetches the saved application; onNext stores it in the shared static ApplyHistory.profile,
     * and an error leaves the previous value in place.
     */
    private void getApplyData() {
        RetrofitManager.getInstance().getApplyData(PreferenceUtils.getInstance().getToken(), new Subscriber<HttpResult<DataApplyProfile>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HttpResult<DataApplyProfile> dataApplyProfileHttpResult) {
                ApplyHistory.profile = dataApplyProfileHttpResult.getResults();
            }
        });
    }


}
