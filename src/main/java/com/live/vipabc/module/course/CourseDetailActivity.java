/*
 * Shows a course's detail screen: a WebView with the course page, a subscribe button, and a
 * slide-up panel for buying a participant or audience seat with the shown balance. afterCreated
 * reads the extras written by start, loads the page, asks the server whether the user has already
 * subscribed, and listens on the bus for payment events that update the balance. Subscribing takes
 * two taps. The first opens the panel, which fetches the course detail and wires the seat group.
 * The second, made while the panel is visible, asks for confirmation and sends the request with
 * the seat type currently in mSubscriptionType. onResume refetches the detail, and the fetch
 * subscriber and bus subscription are released when the activity is destroyed.
 */
package com.live.vipabc.module.course;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.entity.BaseResult;
import com.live.vipabc.entity.CourseDetail;
import com.live.vipabc.entity.CourseDetailResponse;
import com.live.vipabc.entity.IsSubscription;
import com.live.vipabc.module.ShareDialog;
import com.live.vipabc.module.common.VLiveDialog;
import com.live.vipabc.module.common.VLiveProgressDialog;
import com.live.vipabc.module.common.webview.CommWebViewClient;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.module.user.ui.VDiamondActivity;
import com.live.vipabc.network.Api;
import com.live.vipabc.network.ApiException;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.network.SilentSubscriber;
import com.live.vipabc.rxbus.RxBus;
import com.live.vipabc.rxbus.event.PayOKEvent;
import com.live.vipabc.utils.DeviceUtils;
import com.live.vipabc.utils.LoadImageUtil;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.utils.ToastUtils;
import com.live.vipabc.utils.WebviewUtil;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public class CourseDetailActivity extends BaseActivity {
    @BindView(R.id.activity_course_detail) ViewGroup mRoot;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.wb_info) WebView mWbInfo;
    @BindView(R.id.tv_subscribe) TextView mTvSubscribe;
    @BindView(R.id.mask_area) View mMaskArea;
    @BindView(R.id.dialog_area) RelativeLayout mDialogArea;
    @BindView(R.id.seat_left) TextView seatLeft;
    @BindView(R.id.participant_seat) RadioButton participantSeat;
    @BindView(R.id.audience_seat) RadioButton audienceSeat;
    @BindView(R.id.seat_intro) TextView seatIntro;
    @BindView(R.id.vd_price) TextView vdPrice;
    @BindView(R.id.vd_balance) TextView vdBalance;
    @BindView(R.id.iv_avatar) ImageView ivAvatar;
    @BindView(R.id.seat_group) RadioGroup seatGroup;

    /**
     * Extra keys shared by start, which writes them, and afterCreated, which reads them back.
     */
    public static final String COURSE_ID = "course_id";
    public static final String TEACHER_NAME = "teacher_name";
    public static final String TEACHER_ID = "teacher_id";
    public static final String IS_STARTED = "is_started";
    public static final String COURSE_NAME = "course_name";
    public static final String PIC_COVER = "pic_cover";

    private long mCourseId;
    private String mTeacherName;
    private String mCourseName;
    private String mPicCover;
    private long mTeacherId;
    private boolean isStarted;
    private CourseDetail mCourseDetail;
    private ShareDialog mShareDialog;
    /**
     * Holds 1 for a participant seat and 0 for an audience seat, and is sent unchanged by
     * subscribeCourse. Only the seat group listener assigns it, so it stays 0 until a selection
     * change is reported.
     */
    private int mSubscriptionType;
    /**
     * The current course-detail request. initBaseInfo passes the previous one to freeSubscriber
     * before replacing it, and beforeUnBindOnDestroy passes it again on teardown.
     */
    private Subscriber<CourseDetailResponse> mCourseDetailSubscriber;
    /**
     * The PayOKEvent bus subscription; initEvent replaces it and onDestroy ends it.
     */
    private Subscription rxSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void afterCreated(Bundle savedInstanceState) {
        // Expects the bundle written by start; a key that is absent reads as 0, false or null.
        Bundle bundle = getIntent().getExtras();
        mCourseId = bundle.getLong(COURSE_ID);
        mTeacherName = bundle.getString(TEACHER_NAME);
        mTeacherId = bundle.getLong(TEACHER_ID);
        isStarted = bundle.getBoolean(IS_STARTED);
        mCourseName = bundle.getString(COURSE_NAME);
        mPicCover = bundle.getString(PIC_COVER);

        initWebView();
        checkSubscription();
        initEvent();
    }

    private void checkSubscription() {
        // The API takes an int id, so the long course id is cast here and in the other requests.
        RetrofitManager.getInstance()
                .isSubscription((int) mCourseId, UserUtil.getToken(), new Subscriber<IsSubscription>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(e.getMessage());
                    }

                    @Override
                    public void onNext(IsSubscription isSubscription) {
                        LogUtils.object(isSubscription);
                        // Disabling the button also sets the state that dismissDialog later reads
                        // to choose between the already_subscribed and subscribe_now labels.
                        if (isSubscription.isSubCourse()) {
                            mTvSubscribe.setText(R.string.already_subscribed);
                            mTvSubscribe.setEnabled(false);
                        } else if (mTeacherId != UserUtil.getId() && !isStarted) {
                            mTvTitle.setText(String.format(getString(R.string.subscribe_sb_course), mTeacherName));
                        }
                    }
                });
    }

    @SuppressWarnings("deprecation")
    private void initWebView() {
        // A teacher viewing their own course, or anyone viewing a started course, gets no
        // subscribe button.
        if (mTeacherId == UserUtil.getId() || isStarted) {
            mTvSubscribe.setVisibility(View.GONE);
        }

        WebviewUtil.initCommWebViewSetting(mWbInfo);
        // The cache is cleared before loading, so the page is fetched fresh on each open.
        mWbInfo.clearCache(true);
        mWbInfo.setFocusable(true);
        mWbInfo.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links that the shared CommWebViewClient does not claim are loaded in this same
                // WebView. Returning true in both cases means the system never opens the URL
                // itself.
                if (!CommWebViewClient.shouldOverrideUrlLoading(CourseDetailActivity.this, view, url))
                    view.loadUrl(url);
                return true;
            }
        });
        mWbInfo.setWebChromeClient(new WebChromeClient() {
        });
        // The page URL is Api.COURSEH5 followed by the id: for id 42 it is COURSEH5 + "42".
        // callShare shares the same link.
        mWbInfo.loadUrl(Api.COURSEH5 + mCourseId);
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.tv_subscribe, R.id.mask_area, R.id.dialog_close, R.id.dialog_area
            , R.id.vd_charge, R.id.participant_seat})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // The back icon walks the WebView history first and closes the activity only when
                // there is no earlier page.
                if (mWbInfo.canGoBack()) {
                    mWbInfo.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.iv_share:
                callShare();
                break;
            case R.id.tv_subscribe:
                callSubscribe();
                break;
            case R.id.mask_area:
            // The mask and the close icon both hide the panel.
            case R.id.dialog_close:
                dismissDialog();
                break;
            case R.id.participant_seat:
                // The participant seat is checked only after the detail has loaded and at least
                // one seat remains. With 0 remaining, initBaseInfo also makes the button
                // unclickable.
                if (mCourseDetail != null && mCourseDetail.getSurplusParticipants() > 0) {
                    participantSeat.setChecked(true);
                }
                break;
            case R.id.vd_charge:
                VDiamondActivity.nav2Me(this, true);
                break;
            default:

                break;
        }
    }

    private void callShare() {
        // The share title is the teacher name followed by the course_live string; the link is the
        // page loaded in initWebView.
        mShareDialog = new ShareDialog(this, mTeacherName + getString(R.string.course_live), mCourseName,
                Api.COURSEH5 + mCourseId, mPicCover);
        VLiveDialog.show(mShareDialog);
    }

    private void callSubscribe() {
        // mDialogArea is null once the binder has unbound, so a late call does nothing.
        if (mDialogArea != null) {
            // The panel's visibility picks the step: hidden means open it, visible means go on to
            // purchase confirmation.
            if (mDialogArea.getVisibility() == View.VISIBLE) {
                subscribeCourse();
            } else {
                showDialog();
            }
        }
    }

    private void subscribeCourse() {
        // The request is sent only from the click listener given as the last argument; the
        // dialog's other listener slot is null.
        VLiveDialog.showStandDialog(this, String.format(getString(R.string.subscribe_sb_course_confirmation),
                mTeacherName), null, getString(R.string.think_twice), getResources().getColor(R.color.account_line),
                getString(R.string.buy_now), getResources().getColor(R.color.black_text), null,  new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The progress dialog opens before the request, and both onError and
                        // onNext dismiss it.
                        VLiveProgressDialog.initDialog(CourseDetailActivity.this);
                        RetrofitManager.getInstance()
                                .subscribeCourse(UserUtil.getToken(), (int) mCourseId,
                                        mSubscriptionType, new SilentSubscriber<BaseResult>(null) {
                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                                VLiveProgressDialog.dismiss();

                                                // An ApiException with code 32002 opens the
                                                // not_enough_balance dialog, which offers the top-up
                                                // screen. Any other failure shows its message as a
                                                // toast.
                                                if (e instanceof ApiException && ((ApiException) e).getErrorCode() == 32002) {
                                                    VLiveDialog.showStandDialog(CourseDetailActivity.this, getString(R.string.not_enough_balance)
                                                            , getString(R.string.not_enough_balance_full), getString(R.string.cancel), getResources().getColor(R.color.account_line)
                                                            , getString(R.string.go_charge), getResources().getColor(R.color.golden_text), null, new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    VDiamondActivity.nav2Me(CourseDetailActivity.this, true);
                                                                }
                                                            });
                                                } else {
                                                    ToastUtils.toast(e.getMessage());
                                                }
                                            }

                                            @Override
                                            public void onNext(BaseResult baseResult) {
                                                LogUtils.object(baseResult);
                                                // The button is disabled before dismissDialog runs,
                                                // so the panel closes with the label
                                                // already_subscribed.
                                                mTvSubscribe.setEnabled(false);
                                                dismissDialog();
                                                VLiveProgressDialog.dismiss();
                                            }
                                        });
                    }
                });

    }

    private void initBaseInfo() {
        // This runs from both showDialog and onResume, so the earlier subscriber is handed to
        // freeSubscriber before a new request starts.
        freeSubscriber(mCourseDetailSubscriber);
        mCourseDetailSubscriber = new Subscriber<CourseDetailResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
                ToastUtils.toast("获取课程信息失败,请重试");
                // On failure a fixed toast is shown and the panel is closed.
                dismissDialog();
            }

            @Override
            public void onNext(CourseDetailResponse courseDetail) {

                LogUtils.object(courseDetail.getCourseDetail());
                mCourseDetail = courseDetail.getCourseDetail();
                LoadImageUtil.loadImgWithNoDiskCache(CourseDetailActivity.this, mCourseDetail.getPicTeacher(), ivAvatar);
                // The price follows the checked seat: the audience price when audience_seat is
                // checked, otherwise the participant price, including when nothing is checked (id
                // -1).
                if (seatGroup.getCheckedRadioButtonId() == R.id.audience_seat) {
                    vdPrice.setText("" + mCourseDetail.getPriceAudience());
                } else {
                    vdPrice.setText("" + mCourseDetail.getPriceParticipant());
                }
                vdBalance.setText(String.format(getApplicationContext().getString(R.string.vd_balance), mCourseDetail.getSurplusDiamond()));
                seatLeft.setText(String.format(getApplicationContext().getString(R.string.seat_left), mCourseDetail.getSurplusParticipants()));
                // With fewer than one participant seat left, the seat button is relabeled, greyed
                // and made unclickable.
                if (mCourseDetail.getSurplusParticipants() < 1) {
                    participantSeat.setText(R.string.participant_seat_already_full);
                    participantSeat.setTextColor(Color.parseColor("#c7c7c7"));
                    participantSeat.setBackgroundResource(R.drawable.bg_corners_dddd);
                    participantSeat.setClickable(false);
                }

            }
        };
        RetrofitManager.getInstance().getCourseDetail((int) mCourseId, UserUtil.getToken(), mCourseDetailSubscriber);

    }

    private void initSeatGroup() {
        // Registered each time the panel opens; the group holds a single listener, so each call
        // replaces the previous one.
        seatGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.participant_seat) {
                    if (mCourseDetail != null) {
                        String text = String.format(getString(R.string.participant_can_interact),
                                mCourseDetail.getSurplusParticipants());
                        SpannableString sps = new SpannableString(text);
                        // Both spans cover only the character at index 2 (start 2, end 3,
                        // exclusive), giving it the red colour and a 16dp size.
                        sps.setSpan(new ForegroundColorSpan(Color.parseColor("#ff1130")), 2, 3,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sps.setSpan(new AbsoluteSizeSpan(DeviceUtils.dip2px(16)), 2, 3,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        seatIntro.setText(sps);
                    }
                    // The seat type is set even when the detail has not loaded yet, so the
                    // purchase always reflects the latest selection.
                    mSubscriptionType = 1;
                    if (mCourseDetail != null) {
                        vdPrice.setText("" + mCourseDetail.getPriceParticipant());
                    }
                } else {
                    seatIntro.setText(R.string.audience_can_watch);
                    if (mCourseDetail != null) {
                        vdPrice.setText("" + mCourseDetail.getPriceAudience());
                    }
                    mSubscriptionType = 0;
                }
            }
        });
    }

    /**
     * 显示dialog
     */
    public void showDialog() {
        // Acts only when the panel is GONE. While the hide animation runs the panel is still
        // VISIBLE, so this call does nothing then.
        if (mDialogArea.getVisibility() == View.GONE) {
            mTvSubscribe.setText(R.string.confirm);
            // The panel slides up from 250dp below while fading in over 300ms; only the slide gets
            // the accelerating interpolator.
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(mDialogArea,
                    "translationY", DeviceUtils.dip2px(250), 0f);
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(mDialogArea,
                    "alpha", 0f, 1f);
            anim1.setDuration(300);
            anim2.setDuration(300);
            anim1.setInterpolator(new AccelerateInterpolator());
            anim1.start();
            anim2.start();
            // The panel becomes visible at once so that the animation can be seen. The detail is
            // then refetched and the seat group wired on every open.
            mDialogArea.setVisibility(View.VISIBLE);
            mMaskArea.setVisibility(View.VISIBLE);
            initBaseInfo();
            initSeatGroup();
        }
    }

    /**
     * 隐藏dialog
     */
    public void dismissDialog() {
        if (mDialogArea != null && mDialogArea.getVisibility() == View.VISIBLE) {
            // An enabled button means the user has not subscribed yet, so its label goes back to
            // subscribe_now.
            if (mTvSubscribe.isEnabled()) {
                mTvSubscribe.setText(R.string.subscribe_now);
            } else {
                mTvSubscribe.setText(R.string.already_subscribed);
            }
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(mDialogArea,
                    "translationY", 0f, DeviceUtils.dip2px(250));
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(mDialogArea,
                    "alpha", 1f, 0f);
            anim1.setDuration(222);
            anim2.setDuration(222);
            anim1.setInterpolator(new AccelerateInterpolator());
            anim1.start();
            anim2.start();
            // The views are hidden only when the 222ms slide-out ends. Until then the panel still
            // reads as VISIBLE to every visibility check.
            anim1.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mDialogArea.setVisibility(View.GONE);
                    mMaskArea.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open panel before it leaves the screen.
        if (mDialogArea != null && mDialogArea.getVisibility() == View.VISIBLE) {
            dismissDialog();
        } else {
            finish();
        }
    }

    /**
     * tool to navigate
     */
    public static void start(Activity source, long courseId, long teacherId, String teacherName, String courseName
            , String picCover, boolean isStarted, Bundle options) {
        // Writes the extras that afterCreated reads under the same keys. options goes to
        // ActivityCompat unchanged.
        Bundle bundle = new Bundle();
        bundle.putLong(COURSE_ID, courseId);
        bundle.putString(TEACHER_NAME, teacherName);
        bundle.putLong(TEACHER_ID, teacherId);
        bundle.putBoolean(IS_STARTED, isStarted);
        bundle.putString(COURSE_NAME, courseName);
        bundle.putString(PIC_COVER, picCover);
        Intent intent = new Intent(source, CourseDetailActivity.class);
        intent.putExtras(bundle);

        ActivityCompat.startActivity(source, intent, options);
    }

    @Override
    protected void beforeUnBindOnDestroy() {
        // The detail subscriber and the WebView are released here, while mRoot and mWbInfo are
        // still bound.
        freeSubscriber(mCourseDetailSubscriber);
        WebviewUtil.destroyWebview(mRoot, mWbInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the bus subscription unless it has already been unsubscribed.
        if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
    }

    private void initEvent() {
        rxSubscription = RxBus.getDefault().toObservable(PayOKEvent.class).subscribe(new Action1<PayOKEvent>() {
            @Override
            public void call(PayOKEvent payOKEvent) {
                // The event can arrive after the binder has cleared the views, so vdBalance is
                // checked for null.
                if (vdBalance != null) {
                    vdBalance.setText(String.format(getApplicationContext().getString(R.string.vd_balance), payOKEvent.diamond));
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtils.e("Rxbus throwable  caught " + throwable.getMessage());
                // After an error the handler subscribes again, and rxSubscription then points to
                // the new subscription, which is the one onDestroy ends.
                initEvent();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume refreshes the balance and seats after returning from another
        // screen, such as the top-up screen.
        initBaseInfo();
    }
}
