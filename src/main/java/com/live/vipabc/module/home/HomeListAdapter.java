/*
 * Shows a mixed home feed of IHomeItem entries, each as one of seven card types. getLayoutId picks
 * a layout resource from the item's concrete class. createViewHolder receives that same resource
 * id as its view type and builds the matching holder, whose constructor binds its views through
 * ButterKnife. onBindView then casts the holder and the item at the same position to their paired
 * types, fills the views, and subscribes click handlers that open a live room, video, web page,
 * course detail or profile screen. onViewRecycled stops the loop-ad card's subscription when its
 * row is reused.
 */
package com.live.vipabc.module.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dodola.rocoo.Hack;
import com.jakewharton.rxbinding.view.RxView;
import com.live.vipabc.R;
import com.live.vipabc.base.BaseAdapter;
import com.live.vipabc.base.BaseViewHolder;
import com.live.vipabc.entity.Banner;
import com.live.vipabc.entity.Course;
import com.live.vipabc.entity.HotColumns;
import com.live.vipabc.entity.HotHostItem;
import com.live.vipabc.entity.IHomeItem;
import com.live.vipabc.entity.Live;
import com.live.vipabc.entity.LoopAds;
import com.live.vipabc.entity.PlayBack;
import com.live.vipabc.module.common.webview.VideoActivity;
import com.live.vipabc.module.common.webview.WebviewActivity;
import com.live.vipabc.module.course.AllColumnActivity;
import com.live.vipabc.module.course.ColumnAdapter;
import com.live.vipabc.module.course.CourseDetailActivity;
import com.live.vipabc.module.live.LiveRoomActivity;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.module.user.ui.UserInfoActivity;
import com.live.vipabc.network.NetUtil;
import com.live.vipabc.utils.DeviceUtils;
import com.live.vipabc.utils.LoadImageUtil;
import com.live.vipabc.utils.LogUtils;
import com.live.vipabc.utils.TimeUtils;
import com.live.vipabc.widget.home.LoopAdLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 列表适配器
 */
public class HomeListAdapter extends BaseAdapter<IHomeItem> {

    /**
     * Set once in the constructor; when true, live cards also fill mUpdateTime with a relative
     * creation time, otherwise that view is left untouched.
     */
    private boolean isShowTime;

    /**
     * mContext and mList are held by BaseAdapter and read by every method below; click handlers
     * cast mContext to Activity, so those clicks need an Activity here or the cast throws.
     */
    public HomeListAdapter(Context mContext, List<IHomeItem> mList, boolean isShowTime) {
        super(mContext, mList);
        this.isShowTime = isShowTime;
        Class<Hack> c = Hack.class;
    }

    /**
     * The layout resource id doubles as the view type, so each branch here needs a matching branch
     * in createViewHolder and onBindView; an item of any other class gets -1, for which
     * createViewHolder has no holder.
     */
    @Override
    protected int getLayoutId(int position) {
        IHomeItem item = mList.get(position);
        if (item instanceof Live) {
            return R.layout.item_home_live;
        } else if (item instanceof Banner) {
            return R.layout.item_home_banner;
        } else if (item instanceof Course) {
            return R.layout.item_home_course;
        } else if (item instanceof PlayBack) {
            return R.layout.item_home_playback;
        } else if (item instanceof HotColumns) {
            return R.layout.item_home_hots;
        } else if (item instanceof LoopAds) {
            return R.layout.item_home_loopads;
        } else if (item instanceof HotHostItem) {
            return R.layout.item_home_hothosts;
        } else
            return -1;
    }

    /**
     * Compares against the same layout ids that getLayoutId returns; for an unknown view type,
     * including -1, it returns null.
     */
    @Override
    protected BaseViewHolder createViewHolder(int viewType, View view) {
        if (viewType == R.layout.item_home_live) {
            return new LiveHolder(view);
        } else if (viewType == R.layout.item_home_banner) {
            return new BannerHolder(view);
        } else if (viewType == R.layout.item_home_course) {
            return new CourseHolder(view);
        } else if (viewType == R.layout.item_home_playback) {
            return new PlayBackHolder(view);
        } else if (viewType == R.layout.item_home_hots) {
            return new HotsHolder(view);
        } else if (viewType == R.layout.item_home_loopads) {
            return new LoopAdsHolder(view);
        } else if (viewType == R.layout.item_home_hothosts) {
            return new HotHostHolder(view);
        } else
            return null;
    }

    @Override
    protected void onBindView(BaseViewHolder holder, int position) {
        // Each branch below casts the item to the entity paired with its holder; the pairing holds
        // because the holder type was chosen from this item's class in getLayoutId, otherwise the
        // cast throws ClassCastException.
        IHomeItem homeItem = mList.get(position);
        if (holder instanceof LiveHolder) {
            final Live liveItem = (Live) homeItem;
            final LiveHolder liveHolder = (LiveHolder) holder;

            // Forces a 16:9 cover across the full width: on a 1080-pixel screen the height is 1080
            // * 9 / 16 = 607 after integer division. Multiplying before dividing matters, since 9
            // / 16 alone is 0 in integer math. Banner, course and playback cards repeat the same
            // sizing.
            liveHolder.mCover.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (DeviceUtils.getScreenWidth() * 9) / 16));
            LoadImageUtil.loadHeadWithCache(mContext, liveItem.getHost(), liveHolder.mHostAvatar);
            // The same placeholder image shows while loading and when the load fails.
            Glide.with(mContext).load(liveItem.getCoverUrl()).placeholder(R.mipmap.blset_placeholder).error(R.mipmap.blset_placeholder).into(liveHolder.mCover);

            // The tag appears only when topics has exactly two entries, and it shows the second:
            // ["a","b"] shows "b", while a null list, one entry or three entries hide it. Both
            // branches set visibility because a reused holder would otherwise keep the previous
            // item's state.
            if (liveItem.getTopics() != null && liveItem.getTopics().size() == 2) {
                liveHolder.mTag.setText(liveItem.getTopics().get(1));
                liveHolder.mTag.setVisibility(View.VISIBLE);
            } else {
                liveHolder.mTag.setVisibility(View.GONE);
            }
            liveHolder.mHostName.setText(liveItem.getHostNickName());
            liveHolder.mTitle.setText(liveItem.getTitle());
            // The location text and its icon appear together only when the item has a geo point;
            // the text comes from getLocation, not from the point itself.
            if (liveItem.getGeoPoint() != null) {
                liveHolder.mIcAddress.setVisibility(View.VISIBLE);
                liveHolder.mLocation.setVisibility(View.VISIBLE);
                liveHolder.mLocation.setText(liveItem.getLocation());
            } else {
                liveHolder.mIcAddress.setVisibility(View.GONE);
                liveHolder.mLocation.setVisibility(View.GONE);
            }
            // The official badge is shown for a priority above zero; zero or a negative priority
            // hides it.
            if (liveItem.getPriority() <= 0) {
                liveHolder.mOfficial.setVisibility(View.GONE);
            } else {
                liveHolder.mOfficial.setVisibility(View.VISIBLE);
            }
            //有课程时显示在线人数，否则显示 scNum
            if (liveItem.getCourseId() > 0) {
                // Appending "" turns the count into a String; passing the int directly would call
                // setText(int), which treats it as a string resource id.
                liveHolder.mOnlineNum.setText(liveItem.getOnlineNum() + "");
            } else {
                liveHolder.mOnlineNum.setText(liveItem.getScNum() + "");
            }

            // throttleFirst lets the first click through and drops further clicks for 250 ms, so a
            // quick double tap opens the room once. RxView.clicks installs the card's click
            // listener, so the listener set by a later bind takes over the card.
            RxView.clicks(liveHolder.mCvLive).throttleFirst(250, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                {
                    Class<Hack> c = Hack.class;
                }

                @Override
                public void call(Void aVoid) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("client_role", 2);
                    bundle.putString("host_id", liveItem.getHost());
                    LogUtils.e(liveItem.getHost());
                    bundle.putString("room_id", liveItem.getRoomId());
                    // getHost must hold a decimal integer, since Integer.valueOf throws
                    // NumberFormatException otherwise; when it equals UserUtil.getId(),
                    // is_continued is added, and for any other host the key is absent.
                    if (Integer.valueOf(liveItem.getHost()) == UserUtil.getId()) {
                        bundle.putBoolean("is_continued", true);
                    }
                    bundle.putInt("course_id", liveItem.getCourseId());
                    bundle.putString("teacher_name", liveItem.getTeacherName());
                    bundle.putString("join_type", "living_list");
                    bundle.putString("course_name", liveItem.getTitle());
                    bundle.putString("pic_cover", liveItem.getCoverUrl());
                    LiveRoomActivity.start((Activity) mContext, bundle, null);
                    // The click is reported with the room id after the room screen has been
                    // requested.
                    NetUtil.actionTrackForClickLiveroom(liveItem.getRoomId());
                }
            });
            if (isShowTime) {
                liveHolder.mUpdateTime.setText(TimeUtils.getRelativeTime(liveItem.getCreateTime()));
            }
        } else if (holder instanceof BannerHolder) {
            BannerHolder bannerHolder = (BannerHolder) holder;
            final Banner bannerItem = (Banner) homeItem;
            // Cover sizing and image loading follow the live card, but the banner's avatar comes
            // from getAvatarUrl instead of a host id.
            bannerHolder.mCover.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (DeviceUtils.getScreenWidth() * 9) / 16));
            LoadImageUtil.loadImgWithNoDiskCache(mContext, bannerItem.getAvatarUrl(), bannerHolder.mHostAvatar);
            Glide.with(mContext).load(bannerItem.getCoverUrl()).placeholder(R.mipmap.blset_placeholder).error(R.mipmap.blset_placeholder).into(bannerHolder.mCover);
            bannerHolder.mTitle.setText(bannerItem.getTitle());
            // The card's fields are reused for banner text: mType gets getCustom and mHostName
            // gets getDetailTitle.
            bannerHolder.mType.setText(bannerItem.getCustom());
            bannerHolder.mHostName.setText(bannerItem.getDetailTitle());
            RxView.clicks(bannerHolder.mCvBanner).throttleFirst(250, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                {
                    Class<Hack> c = Hack.class;
                }

                @Override
                public void call(Void aVoid) {
                    // A null or empty outer URL makes the click do nothing; otherwise the URL is
                    // routed by its prefix, then by its suffix, and anything else opens a web
                    // page.
                    String outUrl = bannerItem.getOuterUrl();
                    if (outUrl != null && !outUrl.equals("")) {
                        // Inner routes look like "appInnerRouting?pageVC=Profile&uid=42", which
                        // parses to {pageVC=Profile, uid=42}. A pair without an '=' gets an empty
                        // value. Without a '?', indexOf gives -1 and the whole string is parsed.
                        if (outUrl.startsWith("appInnerRouting")) {
                            int index = outUrl.indexOf("?");
                            String sub = outUrl.substring(index + 1);
                            String[] kvs = sub.split("&");
                            HashMap<String, String> kvMap = new HashMap<>();
                            for (int i = 0; i < kvs.length; i++) {
                                // The limit of 2 keeps any later '=' inside the value, so
                                // "url=a=b" maps url to "a=b". A repeated key keeps its last
                                // value, so "uid=1&uid=2" gives uid=2.
                                String[] kv = kvs[i].split("=", 2);
                                kvMap.put(kv[0], kv.length > 1 ? kv[1] : "");
                            }
                            // Only the Profile page is routed; any other pageVC value, or none, is
                            // ignored.
                            String pageVC = kvMap.get("pageVC");
                            // Switching on a null String throws NullPointerException, so a missing
                            // pageVC is mapped to "" and falls to default.
                            switch (pageVC == null ? "" : pageVC) {
                                case "Profile":
                                    // uid is null when the route has no uid pair; it is passed on
                                    // unchanged.
                                    UserInfoActivity.navToMe(mContext, kvMap.get("uid"));
                                    break;
                                default:
                                    break;
                            }
                        } else if (outUrl.endsWith(".mp4")) {
                            VideoActivity.start((Activity) mContext, outUrl, null);
                        } else {
                            // Other URLs open WebviewActivity in its ad mode, started from
                            // mContext directly rather than through an Activity cast, and the
                            // click is then tracked with the same URL.
                            Bundle bundle = new Bundle();
                            bundle.putString(WebviewActivity.WEB_URL, bannerItem.getOuterUrl());
                            bundle.putInt(WebviewActivity.WEB_TYPE, WebviewActivity.TYPE_AD);
                            Intent intent = new Intent(mContext, WebviewActivity.class);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                            NetUtil.actionTrackForClickAd(bannerItem.getOuterUrl());
                        }
                    }
                }

            });
        } else if (holder instanceof CourseHolder) {
            final CourseHolder courseHolder = (CourseHolder) holder;
            final Course courseItem = (Course) homeItem;
            // Course cards follow the same pattern: a 16:9 cover, the teacher picture as avatar,
            // the teacher name in mHostName and the course type name in mTag.
            courseHolder.mCover.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (DeviceUtils.getScreenWidth() * 9) / 16));
            LoadImageUtil.loadImgWithNoDiskCache(mContext, courseItem.getPicTeacher(), courseHolder.mHostAvatar);
            Glide.with(mContext).load(courseItem.getPicCover()).placeholder(R.mipmap.blset_placeholder).error(R.mipmap.blset_placeholder).into(courseHolder.mCover);
            courseHolder.mHostName.setText(courseItem.getTeacherName());
            courseHolder.mTitle.setText(courseItem.getCourseName());
            courseHolder.mTag.setText(courseItem.getCourseTypeName());
            // mTvStartTime is filled on every bind, unlike mUpdateTime on live cards, which
            // depends on isShowTime.
            courseHolder.mTvStartTime.setText(TimeUtils.getFormatYMDHM(courseItem.getStartTime()));
            RxView.clicks(courseHolder.mCvLive).throttleFirst(250, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                {
                    Class<Hack> c = Hack.class;
                }

                @Override
                public void call(Void aVoid) {
                    // Opens the course detail with the course id, teacher id and name, course name
                    // and cover taken from the bound item.
                    CourseDetailActivity.start((Activity) mContext, courseItem.getId(), courseItem.getTeacherId(), courseItem.getTeacherName(),
                            courseItem.getCourseName(), courseItem.getPicCover(), false, null);
                }
            });
        } else if (holder instanceof PlayBackHolder) {
            PlayBackHolder playBackHolder = (PlayBackHolder) holder;
            final PlayBack playBackItem = (PlayBack) homeItem;
            playBackHolder.mCover.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (DeviceUtils.getScreenWidth() * 9) / 16));
            LoadImageUtil.loadImgWithNoDiskCache(mContext, playBackItem.getAvatarUrl(), playBackHolder.mHostAvatar);
            Glide.with(mContext).load(playBackItem.getCoverUrl()).placeholder(R.mipmap.blset_placeholder).error(R.mipmap.blset_placeholder).into(playBackHolder.mCover);
            playBackHolder.mHostName.setText(playBackItem.getDetailTitle());
            playBackHolder.mTitle.setText(playBackItem.getTitle());
            playBackHolder.mTag.setText(playBackItem.getCustom());
            playBackHolder.mDuration.setText(playBackItem.getDuration());
            RxView.clicks(playBackHolder.mCvLive).throttleFirst(250, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                {
                    Class<Hack> c = Hack.class;
                }

                @Override
                public void call(Void aVoid) {
                    // A playback card always goes to VideoActivity with getVideoUrl, unlike
                    // banners, which choose the screen by the shape of the URL.
                    VideoActivity.start((Activity) mContext, playBackItem.getVideoUrl(), null);
                }
            });
        } else if (holder instanceof HotsHolder) {
            HotsHolder hotsHolder = (HotsHolder) holder;
            final HotColumns hotItem = (HotColumns) homeItem;
            // Each bind builds a fresh horizontal LayoutManager and adapter for the inner
            // RecyclerView, so a reused holder does not show the previous row's columns.
            final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            hotsHolder.mRcvHots.setLayoutManager(layoutManager);
            // At most five columns are shown: with 3 columns all 3 are passed, and with 8 the
            // subList view of indexes 0 to 4 is passed. getColumns must be non-null or size()
            // throws.
            ColumnAdapter adapter = new ColumnAdapter(mContext, hotItem.getColumns().size() < 5 ? hotItem.getColumns() : hotItem.getColumns().subList(0, 5));
            hotsHolder.mRcvHots.setAdapter(adapter);
            hotsHolder.mMore.setOnClickListener(new View.OnClickListener() {
                {
                    Class<Hack> c = Hack.class;
                }

                @Override
                public void onClick(View v) {
                    // More passes the full column list, not the capped one; the raw cast needs
                    // getColumns to return an ArrayList at runtime or it throws
                    // ClassCastException.
                    AllColumnActivity.start((Activity) mContext, (ArrayList) hotItem.getColumns());
                }
            });
        } else if (holder instanceof LoopAdsHolder) {
            LoopAdsHolder loopAdsHolder = (LoopAdsHolder) holder;
            final LoopAds loopItem = (LoopAds) homeItem;
            // initVp receives the item's ad list on each bind and is paired with
            // cancelSubscription in onViewRecycled.
            loopAdsHolder.mLoopads.initVp(loopItem.getLoopAD());
        } else if (holder instanceof HotHostHolder) {
            HotHostHolder hotHostHolder = (HotHostHolder) holder;
            final HotHostItem hotHostItem = (HotHostItem) homeItem;
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            hotHostHolder.mRcvHots.setLayoutManager(layoutManager);
            // getHotHost must be non-null; it supplies the title, the host list and the outer URL
            // used by both click paths below.
            hotHostHolder.mTitle.setText(hotHostItem.getHotHost().getTitle());
            // The listener is handed to HotHostAdapter for its own rows; it opens the same outer
            // URL as a click on the whole card below.
            HotHostAdapter adapter = new HotHostAdapter(mContext, hotHostItem.getHotHost().getHosts(), new View.OnClickListener() {
                {
                    Class<Hack> c = Hack.class;
                }

                @Override
                public void onClick(View v) {
                    WebviewActivity.start((Activity) mContext, hotHostItem.getHotHost().getOuterUrl());
                }
            });
            hotHostHolder.mRcvHots.setAdapter(adapter);
            // A card click goes through the same 250 ms throttle as the other cards before opening
            // the hot-host page.
            RxView.clicks(hotHostHolder.mCvHotHosts).throttleFirst(250, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                {
                    Class<Hack> c = Hack.class;
                }

                @Override
                public void call(Void aVoid) {
                    WebviewActivity.start((Activity) mContext, hotHostItem.getHotHost().getOuterUrl());
                }
            });
        }
    }

    /**
     * Public shortcut for notifyDataSetChanged, which makes the RecyclerView rebind visible rows
     * through onBindView and so re-subscribe each card's click handler.
     */
    public void notifyDataSet() {
        this.notifyDataSetChanged();
    }

    /**
     * Only loop-ad rows need cleanup here: cancelSubscription runs before super, while the holder
     * still refers to this row's LoopAdLayout, and the next onBindView for it calls initVp again.
     */
    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        if (holder instanceof LoopAdsHolder) {
            LoopAdsHolder loopAdsHolder = (LoopAdsHolder) holder;
            loopAdsHolder.mLoopads.cancelSubscription();
        }
        super.onViewRecycled(holder);
    }

    /**
     * Field names are filled from ids that must exist in item_home_live; ButterKnife.bind in the
     * constructor throws if one is missing or has another view class.
     */
    class LiveHolder extends BaseViewHolder {
        @BindView(R.id.cv_live)
        CardView mCvLive;
        @BindView(R.id.host_avatar)
        ImageView mHostAvatar;
        @BindView(R.id.host_name)
        TextView mHostName;
        @BindView(R.id.tag)
        TextView mTag;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.official)
        ImageView mOfficial;
        @BindView(R.id.ic_address)
        ImageView mIcAddress;
        @BindView(R.id.location)
        TextView mLocation;
        @BindView(R.id.online_num)
        TextView mOnlineNum;
        @BindView(R.id.cover)
        ImageView mCover;
        @BindView(R.id.type)
        TextView mType;
        @BindView(R.id.update_time)
        TextView mUpdateTime;

        public LiveHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            Class<Hack> c = Hack.class;
        }
    }

    /**
     * Bound from item_home_banner; mCvBanner is the click target that routes the banner's outer
     * URL.
     */
    class BannerHolder extends BaseViewHolder {
        @BindView(R.id.cv_banner)
        CardView mCvBanner;
        @BindView(R.id.host_avatar)
        ImageView mHostAvatar;
        @BindView(R.id.host_name)
        TextView mHostName;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.cover)
        ImageView mCover;
        @BindView(R.id.type)
        TextView mType;

        public BannerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            Class<Hack> c = Hack.class;
        }
    }

    /**
     * Its card field is named mCvLive but is bound to cv_course, the click target that opens
     * course detail.
     */
    class CourseHolder extends BaseViewHolder {
        @BindView(R.id.cv_course)
        CardView mCvLive;
        @BindView(R.id.host_avatar)
        ImageView mHostAvatar;
        @BindView(R.id.host_name)
        TextView mHostName;
        @BindView(R.id.tag)
        TextView mTag;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.cover)
        ImageView mCover;
        @BindView(R.id.tv_start_time)
        TextView mTvStartTime;

        public CourseHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            Class<Hack> c = Hack.class;
        }
    }

    /**
     * Shares the cv_live id with LiveHolder, but createViewHolder builds it only for
     * item_home_playback.
     */
    class PlayBackHolder extends BaseViewHolder {
        @BindView(R.id.cv_live)
        CardView mCvLive;
        @BindView(R.id.host_avatar)
        ImageView mHostAvatar;
        @BindView(R.id.host_name)
        TextView mHostName;
        @BindView(R.id.tag)
        TextView mTag;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.cover)
        ImageView mCover;
        @BindView(R.id.tv_duration)
        TextView mDuration;

        public PlayBackHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            Class<Hack> c = Hack.class;
        }
    }

    /**
     * Holds the horizontal column list and the More button of an item_home_hots row.
     */
    class HotsHolder extends BaseViewHolder {
        @BindView(R.id.cv_hots)
        CardView mCvHots;
        @BindView(R.id.rcv_hots)
        RecyclerView mRcvHots;
        @BindView(R.id.btn_more)
        TextView mMore;

        public HotsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            Class<Hack> c = Hack.class;
        }
    }

    /**
     * Bound from item_home_loopads; mLoopads is the view whose subscription onViewRecycled
     * cancels.
     */
    class LoopAdsHolder extends BaseViewHolder {
        @BindView(R.id.cv_loopads)
        CardView mCvLoopAds;
        @BindView(R.id.loopads)
        LoopAdLayout mLoopads;

        public LoopAdsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            Class<Hack> c = Hack.class;
        }
    }

    /**
     * Uses the rcv_hots id like HotsHolder, looked up inside item_home_hothosts only; a click on
     * the whole card opens the hot-host web page.
     */
    class HotHostHolder extends BaseViewHolder {

        @BindView(R.id.cv_hot_hosts)
        CardView mCvHotHosts;
        @BindView(R.id.rcv_hots)
        RecyclerView mRcvHots;
        @BindView(R.id.title)
        TextView mTitle;

        public HotHostHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            Class<Hack> c = Hack.class;
        }
    }
}
