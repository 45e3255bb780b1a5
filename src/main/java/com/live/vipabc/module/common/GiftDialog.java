/*
 * Shows a bottom-anchored gift picker for one room: it loads the gift list, lays it out as
 * swipeable pages (two rows of five in portrait, one row of seven in landscape) and keeps the
 * diamond balance in view. The balance comes from a request made on each resume and from
 * PayOKEvent on the RxBus, and both feed refreshDiamond, which enables or disables sending against
 * the selected gift's price. Tapping a gift selects it. The send button posts one gift and
 * switches to a repeat button, and each repeat tap posts again with a rising count in the request
 * header. Orientation changes first rebuild layout params and then the pages, carrying the
 * selection over by gift id.
 */
package com.live.vipabc.module.common;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.entity.BalanceResult;
import com.live.vipabc.entity.BaseResult;
import com.live.vipabc.entity.Gift;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.module.user.adapter.VPagerAdapter;
import com.live.vipabc.module.user.model.VPageChangeListener;
import com.live.vipabc.module.user.ui.VDiamondActivity;
import com.live.vipabc.network.Api;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.network.SilentSubscriber;
import com.live.vipabc.network.SubscriberOnNextListener;
import com.live.vipabc.rxbus.RxBus;
import com.live.vipabc.rxbus.event.PayOKEvent;
import com.live.vipabc.utils.DeviceUtils;
import com.live.vipabc.utils.GiftUtils;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.widget.live.GiftButton;
import com.live.vipabc.widget.live.GiftItem;
import com.live.vipabc.widget.live.SenderInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class GiftDialog extends DialogFragment {

    /**
     * Bundle key under which newInstance stores the room id that onCreate reads back.
     */
    public static final String ROOM_ID = "roomId";
    View mRootView;
    @BindView(R.id.gift_more)
    FrameLayout mGiftMore;
    @BindView(R.id.gift_send)
    TextView mGiftSend;
    @BindView(R.id.gift_charge)
    LinearLayout mGiftCharge;
    @BindView(R.id.charge_layout)
    RelativeLayout mChargeLayout;
    @BindView(R.id.gift_count)
    TextView mGiftCount;
    @BindView(R.id.gift_button)
    GiftButton mGiftButton;
    @BindView(R.id.gift_contanier)
    RelativeLayout mGiftContainer;
    /**
     * Set in onCreateView from the current orientation and then by initPortraitParams or
     * initLandscapeParams; it picks the page builder, the dot group and the button arrangement in
     * use.
     */
    boolean isLandscape = false;
    @BindView(R.id.gift_balence)
    TextView mGiftBalance;
    /**
     * True while the repeat (gift_more) button stands in for the send button; set by setGiftCount
     * and cleared by showGiftSend or onDestroyView.
     */
    boolean isSendMore = false;
    /**
     * Page views and item views per orientation, cleared and refilled on each rebuild.
     */
    final List<FrameLayout> mPagesPortrait = new ArrayList<>();
    final List<FrameLayout> mPagesLandScape = new ArrayList<>();
    /**
     * Gift list from GiftUtils; null until the callback in getGiftList runs, and initPortraitView
     * needs it non-null.
     */
    List<Gift> mLists;
    VPagerAdapter mAdapter;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.radiogroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.landscape_radiogroup)
    RadioGroup mRadioGroupLandscape;
    List<GiftItem> mGiftItemsPortrait = new ArrayList<>();
    List<GiftItem> mGiftItemsLandscape = new ArrayList<>();

    /**
     * Portrait grid of 2 rows by 5 columns, so 10 gifts per page.
     */
    public static final int row = 2, column = 5;
    String roomId;
    /**
     * When true, onViewCreated skips binding and onDestroyView skips unbind, so unbinder stays
     * null.
     */
    protected boolean isNoBind = false;
    private Unbinder unbinder;
    /**
     * Gifts per landscape page, all in a single row.
     */
    int landScapeCellNum = 7;
    /**
     * Makes the first getBalance after onCreateView run at once; later calls wait 3 seconds.
     */
    boolean isFirstGetBalance = true;
    /**
     * Static, so removeCallbacksAndMessages(null) in onDestroyView drops pending balance requests
     * posted by any GiftDialog instance, not just this one.
     */
    public static Handler handler = new Handler();

    /**
     * onCreate reads roomId back from these arguments, and sendGift passes it with every request.
     */
    public static GiftDialog newInstance(String roomId) {
        GiftDialog giftFragment = new GiftDialog();
        Bundle bundle = new Bundle();
        bundle.putString(ROOM_ID, roomId);
        giftFragment.setArguments(bundle);
        return giftFragment;
    }

    @Override
    public void show(FragmentManager fragmentManager, String s) {
        // A second show with a tag whose fragment is already added does nothing; an exception from
        // super.show is printed and swallowed, leaving the dialog unshown.
        Fragment fragment = fragmentManager.findFragmentByTag(s);
        if (fragment == null || !fragment.isAdded()) {
            try {
                super.show(fragmentManager, s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists only after super.onStart: bottom-anchored, full width, content
        // height, custom animation, and a transparent background so only the layout draws.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM); //可设置dialog的位置
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.windowAnimations = R.style.DialogFragAnimation;
        window.setAttributes(wl);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.dialog_gift, container, false);
        ButterKnife.bind(this, mRootView);
        // Orientation is read once here, and onConfigurationChanged keeps isLandscape current
        // afterwards. Landscape shows its own dot group and shrinks the container to 80dp; params
        // for the other views come from initLandscapeParams, which getGiftList calls when the list
        // arrives.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false;
        } else {
            isLandscape = true;
            mRadioGroupLandscape.setVisibility(View.VISIBLE);
            if (mGiftContainer != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dip2px(80));
                mGiftContainer.setLayoutParams(params);
            }
        }
        // Reset so the balance request from the next onResume goes out without delay. The gift
        // list request and the RxBus subscription are started per view, and onDestroyView frees
        // the subscription.
        isFirstGetBalance = true;
        getGiftList();
        initRxInvent();
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Unbinder kept here is the one released in onDestroyView.
        if (!isNoBind) {
            unbinder = ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            roomId = getArguments().getString(ROOM_ID);
        }
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.myDialogTheme);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a running count animation and resets combo state, so a new view starts with the
        // plain send button.
        if (isSendMore) {
            mGiftButton.cancelAnimation();
            isSendMore = false;
        }
        if (!isNoBind) {
            unbinder.unbind();
        }
        // Drops a pending delayed balance request so it does not run after the views are unbound;
        // refreshDiamond also returns early when mGiftBalance is null.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        BaseActivity.freeSubscriber(rxSub);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Params are swapped before pages are rebuilt, and both init*Params methods empty the
        // pager. The portrait rebuild needs mLists, while initLandscapeView checks for null and
        // empty itself. Orientations other than portrait and landscape are ignored.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            initPortraitParams();
            if (mLists != null) {
                initPortraitView();
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            initLandscapeParams();
            initLandscapeView();
        }
    }

    private Subscription rxSub;

    public void initRxInvent() {
        // Each PayOKEvent carries the new balance and takes the same refreshDiamond path as the
        // balance request.
        rxSub = RxBus.getDefault().toObservable(PayOKEvent.class).subscribe(new Action1<PayOKEvent>() {
            @Override
            public void call(PayOKEvent payOKEvent) {
                refreshDiamond(payOKEvent.diamond);
            }
        });
    }

    public void getGiftList() {
        // The list is kept even when mViewPager is null after unbind, so a later orientation
        // change can still build pages from it. Landscape also applies its params here, since
        // onCreateView only set the container height.
        GiftUtils.getGiftList(getActivity(), new Action1<List<Gift>>() {
            @Override
            public void call(List<Gift> gifts) {
                mLists = gifts;
                if (mViewPager == null) {
                    return;
                }
                if (!isLandscape) {
                    initPortraitView();
                } else {
                    initLandscapeParams();
                    initLandscapeView();
                }
            }
        });
    }

    public void getBalance() {
        // Posts the request on the shared handler: 0 ms for the first call after onCreateView and
        // 3000 ms for later resumes. The flag flips right after posting, so two quick calls get 0
        // and then 3000.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RetrofitManager.getInstance().getBalance(UserUtil.getToken(), new SilentSubscriber<>(new SubscriberOnNextListener<BalanceResult>() {
                    @Override
                    public void onNext(BalanceResult balanceResult) {
                        refreshDiamond(balanceResult.getDiamond());
                    }
                }));
            }
        }, isFirstGetBalance ? 0 : 3 * 1000);
        isFirstGetBalance = false;
    }

    /**
     * Last balance from either source. It starts at 0, so until a balance arrives, sending stays
     * disabled for any gift with a positive price.
     */
    int currentDiamond;

    /**
     * Called both by the balance request and by PayOKEvent. If the new balance is below the
     * selected gift's price while the repeat button is shown, the dialog leaves combo mode and
     * shows a disabled send button. Without views (not shown yet, or dismissed) only the balance
     * is kept.
     */
    public void refreshDiamond(int diamond) {
        currentDiamond = diamond;
        if (mGiftBalance == null) return;
        mGiftBalance.setText(String.valueOf(diamond));
        if (mCurrentGift != null) {
            if (currentDiamond < mCurrentGift.getPrice()) {
                if (mGiftButton != null && mGiftButton.isShown()) {
                    mGiftButton.clearAnimation();
                    mGiftMore.setVisibility(View.GONE);
                    mGiftSend.setVisibility(View.VISIBLE);
                    mGiftSend.setEnabled(false);
                }
            } else {
                // Re-enables only a visible send button; in combo mode the repeat button stays and
                // onClick checks the balance itself.
                if (mGiftSend.isShown()) {
                    mGiftSend.setEnabled(true);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getBalance();
    }

    public void initPortraitView() {
        //每页10个，每行5个，分上下两行
        int pageChilds = row * column;
        // Example: 23 gifts give pages = 22/10 + 1 = 3, and page 3 holds gifts 20 to 22. An empty
        // list gives (-1)/10 + 1 = 1 because Java division truncates toward zero, so one blank
        // page is built.
        int pages = (mLists.size() - 1) / pageChilds + 1;
        mGiftItemsPortrait.clear();
        mPagesPortrait.clear();
        mViewPager.removeAllViews();
        for (int i = 0; i < pages; i++) {
            FrameLayout frameLayout = (FrameLayout) View.inflate(getContext(), R.layout.item_gift_page_protrait, null);
            LinearLayout topLayout = (LinearLayout) frameLayout.findViewById(R.id.gift_top);
            LinearLayout bottomLayout = (LinearLayout) frameLayout.findViewById(R.id.gift_bottom);
            LinearLayout.LayoutParams paramsItem = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            for (int j = i * pageChilds; j < i * pageChilds + pageChilds; j++) {
                // Row within the page: j/5 counts rows from the start of the list and %2
                // alternates top and bottom. For j = 17, 17/5 = 3 and 3 % 2 = 1, so the bottom
                // row.
                int line = (j / column) % 2;
                // When j reaches the list size, the list ended mid-page: the current row is padded
                // with blank views so the items keep equal widths, then the loop stops. With 23
                // gifts, j = 23 falls on row (23/5)%2 = 0, and 23 % 5 = 3 gives 2 blanks after
                // gifts 20 to 22 in the top row, leaving the bottom row empty. When the size is a
                // multiple of 10, j never reaches it and no padding is added.
                if (j != mLists.size()) {
                    Gift gift = mLists.get(j);
                    GiftItem item = new GiftItem(getContext());
                    item.setImage(gift.getThumb3x());
                    item.setPrice(gift.getDiamond());
                    item.setGiftId(gift.getId());
                    if (line == 0) {
                        topLayout.addView(item, paramsItem);
                    } else if (line == 1) {
                        bottomLayout.addView(item, paramsItem);
                    }
                    // The tag holds the Gift so selection, sending and reselection after a rebuild
                    // can read it back from the view.
                    item.setTag(gift);
                    item.setOnClickListener(itemClicklistener);
                    mGiftItemsPortrait.add(item);
                } else {
                    int leftCount = mLists.size() % column;
                    if (leftCount != 0) {//非整数倍则增加空的布局
                        int addCount = column - leftCount;
                        if (line == 0) {
                            for (int k = 0; k < addCount; k++) {
                                topLayout.addView(new View(getActivity()), paramsItem);
                            }
                        } else if (line == 1) {
                            for (int k = 0; k < addCount; k++) {
                                bottomLayout.addView(new View(getActivity()), paramsItem);
                            }
                        }
                    }
                    break;
                }
            }
            mPagesPortrait.add(frameLayout);
        }
        if (mPagesPortrait.size() != 0) {
            mAdapter = new VPagerAdapter<FrameLayout>(mPagesPortrait);
            mViewPager.setAdapter(mAdapter);
            mViewPager.addOnPageChangeListener(listener);
            // mCurrentGift may still point at a view from the previous layout; matching by gift id
            // moves the selection to the new item for the same gift.
            if (mCurrentGift != null) {
                Gift gift = (Gift) mCurrentGift.getTag();
                for (GiftItem item : mGiftItemsPortrait) {
                    if (item.getGiftId().equals(gift.getId())) {
                        item.setSelect(true);
                        mCurrentGift = item;
                    } else {
                        item.setSelect(false);
                    }
                }
            }
            if (pages > 1) {
                mRadioGroup.setVisibility(View.VISIBLE);
                // Dots are rebuilt only when their count differs from the page count. With one
                // page, the group's visibility is left as it was.
                if (mRadioGroup.getChildCount() != pages) {
                    mRadioGroup.removeAllViews();
                    for (int i = 0; i < pages; i++) {
                        RadioButton radio = new RadioButton(getContext());
                        radio.setButtonDrawable(null);
                        radio.setBackgroundResource(R.drawable.bg_round_point);
                        radio.setClickable(false);
                        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(DeviceUtils.dip2px(5), DeviceUtils.dip2px(5));
                        if (i != 0) {
                            params.leftMargin = 30;
                        }
                        mRadioGroup.addView(radio, params);
                    }
                }
                // The selected gift's page is its list index divided by 10, so index 12 gives page
                // 1. If indexOf returns -1, -1/10 is 0 and the clamp keeps it at 0. Without a
                // selection the pager is not moved and the first dot is checked.
                int currentIndex = 0;
                if (mCurrentGift != null) {
                    Gift gift = (Gift) mCurrentGift.getTag();
                    int index = mLists.indexOf(gift);
                    currentIndex = index / pageChilds;
                    if (currentIndex >= mRadioGroup.getChildCount()) {//防止三个会切到这页，但是只有两页
                        currentIndex = mRadioGroup.getChildCount() - 1;
                    }
                    if (currentIndex < 0) {
                        currentIndex = 0;
                    }
                    mViewPager.setCurrentItem(currentIndex);
                }
                mRadioGroup.check(mRadioGroup.getChildAt(currentIndex).getId());
            }
            // Keeps combo mode across a rebuild: portrait shows the charge row and hides the send
            // button while keeping its space. Otherwise the send button is restored and its
            // enabled state recalculated.
            if (isSendMore) {
                mChargeLayout.setVisibility(View.VISIBLE);
                mGiftSend.setVisibility(View.INVISIBLE);
            } else {
                showGiftSend();
            }
        }
    }

    public void initLandscapeView() {//横屏
        // Unlike the portrait builder, this returns without touching the pager for a missing or
        // empty list.
        if (mLists == null || mLists.size() == 0) {
            return;
        }
        int pageChilds = landScapeCellNum;
        // Seven per page in one row: 10 gifts give 9/7 + 1 = 2 pages, the second holding gifts 7
        // to 9 plus 7 - 10 % 7 = 4 blank views.
        int pages = (mLists.size() - 1) / pageChilds + 1;
        mGiftItemsLandscape.clear();
        mPagesLandScape.clear();
        mViewPager.removeAllViews();
        for (int i = 0; i < pages; i++) {
            FrameLayout frameLayout = (FrameLayout) View.inflate(getContext(), R.layout.item_gift_page_landscape, null);
            LinearLayout giftPage = (LinearLayout) frameLayout.findViewById(R.id.gift_page);
            LinearLayout.LayoutParams paramsItem = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            for (int j = i * pageChilds; j < i * pageChilds + pageChilds; j++) {
                if (j != mLists.size()) {
                    Gift gift = mLists.get(j);
                    GiftItem item = new GiftItem(getContext());
                    item.setImage(gift.getThumb3x());
                    item.setPrice(gift.getDiamond());
                    item.setGiftId(gift.getId());
                    giftPage.addView(item, paramsItem);
                    item.setTag(gift);
                    item.setOnClickListener(itemClicklistener);
                    mGiftItemsLandscape.add(item);
                } else {
                    int leftCount = mLists.size() % pageChilds;
                    if (leftCount != 0) {//非整数倍则增加空的布局
                        int addCount = pageChilds - leftCount;
                        for (int k = 0; k < addCount; k++) {
                            giftPage.addView(new View(getActivity()), paramsItem);
                        }
                    }
                    break;
                }
            }
            mPagesLandScape.add(frameLayout);
        }
        if (mPagesLandScape.size() != 0) {
            mAdapter = new VPagerAdapter<FrameLayout>(mPagesLandScape);
            mViewPager.setAdapter(mAdapter);
            mViewPager.addOnPageChangeListener(listener);
            if (mCurrentGift != null) {
                Gift gift = (Gift) mCurrentGift.getTag();
                for (GiftItem item : mGiftItemsLandscape) {
                    if (item.getGiftId().equals(gift.getId())) {
                        item.setSelect(true);
                        mCurrentGift = item;
                    } else {
                        item.setSelect(false);
                    }
                }
            }
            if (pages > 1) {
                mRadioGroupLandscape.setVisibility(View.VISIBLE);
                if (mRadioGroupLandscape.getChildCount() != pages) {
                    mRadioGroupLandscape.removeAllViews();
                    for (int i = 0; i < pages; i++) {
                        RadioButton radio = new RadioButton(getContext());
                        radio.setButtonDrawable(null);
                        radio.setBackgroundResource(R.drawable.bg_round_point);
                        radio.setClickable(false);
                        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(DeviceUtils.dip2px(5), DeviceUtils.dip2px(5));
                        if (i != 0) {
                            params.leftMargin = 30;
                        }
                        mRadioGroupLandscape.addView(radio, params);
                    }
                }
                int currentIndex = 0;
                if (mCurrentGift != null) {
                    Gift gift = (Gift) mCurrentGift.getTag();
                    int index = mLists.indexOf(gift);
                    // Same page math with 7 per page: list index 12 gives 12/7 = page 1.
                    currentIndex = index / pageChilds;
                    if (currentIndex >= mRadioGroupLandscape.getChildCount()) {//防止三个会切到这页，但是只有两页
                        currentIndex = mRadioGroupLandscape.getChildCount() - 1;
                    }
                    if (currentIndex < 0) {
                        currentIndex = 0;
                    }
                    mViewPager.setCurrentItem(currentIndex);
                }
                mRadioGroupLandscape.check(mRadioGroupLandscape.getChildAt(currentIndex).getId());
            }
            // In landscape the charge panel and the repeat button share the right-hand slot, so
            // combo mode hides the panel and shows the repeat button.
            if (isSendMore) {
                mChargeLayout.setVisibility(View.INVISIBLE);
                mGiftMore.setVisibility(View.VISIBLE);
            } else {
                showGiftSend();
            }
        }
    }

    /**
     * Item view of the selected gift; its tagged Gift supplies the price for balance checks and
     * the id that is sent.
     */
    GiftItem mCurrentGift;
    View.OnClickListener itemClicklistener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A tap on the item already selected does nothing, so a running combo goes on.
            // Choosing another gift deselects the old one and leaves combo mode through
            // showGiftSend.
            if (view != mCurrentGift) {
                if (mCurrentGift != null) {
                    mCurrentGift.setSelect(false);
                }
                ((GiftItem) view).setSelect(true);
                mCurrentGift = (GiftItem) view;
                showGiftSend();
            }
        }
    };

    public void initPortraitParams() {
        // Portrait layout in code: a 54dp charge row under the pager, a 60x30dp send button at its
        // right, a 148dp pager, a 100x80dp repeat button at bottom right, and container height
        // from gift_dialog_height. The pager is emptied here so initPortraitView can refill it.
        isLandscape = false;
        mRadioGroupLandscape.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dip2px(54));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.BELOW, mViewPager.getId());
        mChargeLayout.setLayoutParams(params);
        mChargeLayout.setBackground(null);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.CENTER_VERTICAL);
        params1.leftMargin = DeviceUtils.dip2px(14);
        mGiftCharge.setLayoutParams(params1);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(DeviceUtils.dip2px(60), DeviceUtils.dip2px(30));
        params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params2.addRule(RelativeLayout.CENTER_VERTICAL);
        params2.rightMargin = DeviceUtils.dip2px(37);
        mGiftSend.setLayoutParams(params2);
        mViewPager.removeAllViews();
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dip2px(148));
        mViewPager.setLayoutParams(params3);
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(DeviceUtils.dip2px(100), DeviceUtils.dip2px(80));
        params4.rightMargin = DeviceUtils.dip2px(23);
        params4.bottomMargin = DeviceUtils.dip2px(16);
        params4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mGiftMore.setLayoutParams(params4);
        LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.gift_dialog_height));
        mGiftContainer.setLayoutParams(params5);
        mGiftMore.setBackground(null);
    }

    public void initLandscapeParams() {
        // Landscape layout: a bordered 100x80dp charge panel at the right with the send button at
        // its top and the charge link at its bottom, an 80dp pager left of it, the repeat button
        // in the same 100x80dp corner, and an 80dp container.
        isLandscape = true;
        mRadioGroup.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DeviceUtils.dip2px(100), DeviceUtils.dip2px(80));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        mChargeLayout.setLayoutParams(params);
        mChargeLayout.setBackgroundResource(R.drawable.rectangle_line);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params1.bottomMargin = DeviceUtils.dip2px(10);
        mGiftCharge.setLayoutParams(params1);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(DeviceUtils.dip2px(60), DeviceUtils.dip2px(30));
        params2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params2.topMargin = DeviceUtils.dip2px(10);
        mGiftSend.setLayoutParams(params2);
        mViewPager.removeAllViews();
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dip2px(80));
        params3.addRule(RelativeLayout.LEFT_OF, mChargeLayout.getId());
        mViewPager.setLayoutParams(params3);
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(DeviceUtils.dip2px(100), DeviceUtils.dip2px(80));
        params4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mGiftMore.setLayoutParams(params4);
        LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dip2px(80));
        mGiftContainer.setLayoutParams(params5);
        mGiftMore.setBackgroundResource(R.drawable.rectangle_line);
    }

    /**
     * Moves the checked dot with the page; getChildAt(position) expects one dot per page in the
     * current orientation's group.
     */
    ViewPager.OnPageChangeListener listener = new VPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (isLandscape) {
                ((RadioButton) mRadioGroupLandscape.getChildAt(position)).setChecked(true);
            } else {
                ((RadioButton) mRadioGroup.getChildAt(position)).setChecked(true);
            }
        }
    };

    private void showGiftSend() {
        // Leaves combo mode. Landscape also shows the charge panel again, which combo mode hid.
        // With a selection, sending is enabled only if balance >= price; with none, the enabled
        // state is left as it was.
        isSendMore = false;
        mGiftMore.setVisibility(View.GONE);
        if (isLandscape) {
            mGiftSend.setVisibility(View.VISIBLE);
            mChargeLayout.setVisibility(View.VISIBLE);
        } else {
            mGiftSend.setVisibility(View.VISIBLE);
        }
        if (mCurrentGift != null) {
            mGiftSend.setEnabled(currentDiamond >= mCurrentGift.getPrice());
        }
    }

    /**
     * Combo state: the display name put into the header, the number of sends in this combo, and
     * the time of the first send, reused by every repeat so all sends of one combo share one
     * timestamp.
     */
    String currentGiftName;
    int sendNum = 0;
    long timerStamp;

    @OnClick({R.id.gift_more, R.id.gift_charge, R.id.gift_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gift_more:
                setGiftCount();
                // Every tap on the repeat button restarts the count animation and sends again. If
                // the balance has dropped below the price, the UI falls back to the send button
                // and nothing is sent.
                if (currentDiamond < mCurrentGift.getPrice()) {
                    showGiftSend();
                    break;
                }
                this.sendGift(timerStamp);
                break;
            // Opens the diamond top-up screen; the new balance comes back through PayOKEvent or
            // the next resume.
            case R.id.gift_charge:
                VDiamondActivity.nav2Me(getActivity(),true);
                break;
            case R.id.gift_send:
                // Starts a new combo with the count back at 0. It expects a selected gift, since
                // mCurrentGift is read without a null check, and sends only when the item carries
                // a Gift tag.
                sendNum = 0;
                Object object = mCurrentGift.getTag();
                if (object != null) {
                    Gift gift = (Gift) object;
                    if (isLandscape) {
                        mChargeLayout.setVisibility(View.INVISIBLE);
                    } else {
                        mGiftSend.setVisibility(View.GONE);
                    }
                    mGiftMore.setVisibility(View.VISIBLE);
                    this.setGiftCount();
                    // Prefers the local gift name; if that is empty, formats send_one with an
                    // empty first argument and the gift's own name.
                    String giftName = GiftUtils.getLocalGiftName(getContext(), gift);

                    if (!TextUtils.isEmpty(giftName)) {
                        currentGiftName = giftName;
                    } else {
                        currentGiftName = String.format(getContext().getString(R.string.send_one),
                                "", gift.getName());
                    }

                    timerStamp = System.currentTimeMillis();
                    this.sendGift(timerStamp);
                }
                break;
        }
    }

    private synchronized void sendGift(long timerStamp) {
        // Each call raises the combo count; synchronized keeps the increment and the header
        // building of two calls from interleaving.
        ++sendNum;
        Gift gift = (Gift) mCurrentGift.getTag();
        // The header below joins 15 values with &: sender id, gift id, avatar URL, nickname, gift
        // name, count, combo timestamp, thumb, gift type, folder name, local flag, aspect ratio,
        // 3x thumb, play-once time and repeat times.
        int id = UserUtil.getId();
        String giftId = gift.getId();
        String avatar = Api.USERS_PATH + UserUtil.getId() + "/avatars.png";
        String nickName = UserUtil.getNickName();
        String giftName = currentGiftName;
        int count = sendNum;
        // 以&拼接的礼物及发送者信息
        String head = id + "&" + giftId + "&" + avatar + "&" + nickName +  "&" + giftName + "&" + count + "&" + timerStamp
                + "&" + gift.getThumb() + "&" + gift.getGiftType() + "&" + gift.getFolderName() + "&" + gift.isIsLocal() + "&"
                + gift.getAspectRatio() + "&" + gift.getThumb3x() + "&" + gift.getPlayOnceTime() + "&" + gift.getRepeatTimes();
        // Each request sends an amount of 1, and the running total travels only in the header's
        // count field. Only success is handled here, by logging it.
        RetrofitManager.getInstance().sendGift(UserUtil.getToken(), gift.getId(), roomId, 1, gift.getGiftType(), head,
                System.currentTimeMillis(), new SilentSubscriber<>(new SubscriberOnNextListener<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        LogUtils.e("gift send success");
                    }
                }));
    }

    private void setGiftCount() {
        // Enters combo mode and restarts the GiftButton animation. When it ends, the reported
        // number is written to mGiftCount, and a reported 0 returns to the send button. The null
        // check covers an animation that ends after the views were unbound.
        isSendMore = true;
        mGiftButton.show(new GiftButton.AnimateEndListener() {
            @Override
            public void onAnimateEnd(int sendNum) {
                if (mGiftCount != null) {
                    mGiftCount.setText(String.valueOf(sendNum));
                    if (sendNum == 0) {
                        showGiftSend();
                    }
                }
            }
        });
    }
}
