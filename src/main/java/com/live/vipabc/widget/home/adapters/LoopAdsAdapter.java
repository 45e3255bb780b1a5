package com.live.vipabc.widget.home.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.live.vipabc.R;
import com.live.vipabc.module.common.webview.VideoActivity;
import com.live.vipabc.module.common.webview.WebviewActivity;
import com.live.vipabc.module.user.ui.UserInfoActivity;
import com.live.vipabc.network.NetUtil;
import com.live.vipabc.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Pages a fixed list of prebuilt ad views. Each page object is the view itself.
 */
public class LoopAdsAdapter extends PagerAdapter {
    private Context mContext;
    private List<View> mAds;
    public LoopAdsAdapter(Context context, List<View> adViews){
        mContext=context;
        mAds=adViews;
    }
    @Override
    public int getCount() {
        // A null list shows no pages.
        return mAds!=null?mAds.size():0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the view itself as the page key.
        return view==object;
    }

    /**
     * Remove a page for the given position.  The adapter is responsible
     * for removing the view from its container, although it only must ensure
     * this is done by the time it returns from {@link #finishUpdate(ViewGroup)}.
     *
     * @param container The containing View from which the page will be removed.
     *
     * @param position The page position to be removed.
     *
     * @param object The same object that was returned by
     * {@link #instantiateItem(View, int)}.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in mAds and is added to the container again when the page is recreated.
        container.removeView((View)object);
    }

    /**
     * Create the page for the given position.  The adapter is responsible
     * for adding the view to the container given here, although it only
     * must ensure this is done by the time it returns from
     * {@link #finishUpdate(ViewGroup)}.
     *
     * @param container The containing View in which the page will be shown.
     * @param position The page position to be instantiated.
     * @return Returns an Object representing the new page.  This does not
     * need to be a View, but can be some other container of the page.
     */
    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // Each call adds another click subscription to the same view. throttleFirst drops taps
        // within 250 ms of the last accepted one.
        final View adViewItem=mAds.get(position);
        RxView.clicks(adViewItem).
                throttleFirst(250L, TimeUnit.MILLISECONDS).
                subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The target URL is stored as a String tag on the ad view. An empty or
                        // missing tag makes the tap do nothing.
                        String outUrl= (String) adViewItem.getTag(R.id.loop_ad_tag_id);
                        LogUtils.e("outUrl:     "+outUrl);
                        if(outUrl!=null&&!outUrl.equals("")){
                            // In-app route: the query after '?' becomes a key/value map. For
                            // example, "appInnerRouting?pageVC=Profile&uid=42" opens the profile
                            // for uid 42. Other pageVC values do nothing.
                            if(outUrl.startsWith("appInnerRouting")){
                                int startindex = outUrl.indexOf("?");
                                String querys = outUrl.substring(startindex + 1);
                                String[] parastrings = querys.split("&");
                                HashMap<String, String> dict = new HashMap<>();
                                for (int idx = 0; idx < parastrings.length; idx++) {
                                    String parastring = parastrings[idx];
                                    String[] pair = parastring.split("=", 2);
                                    dict.put(pair[0], pair.length > 1 ? pair[1] : "");
                                }
                                String pageVC = dict.get("pageVC");
                                switch (pageVC == null ? "" : pageVC) {
                                    case "Profile":
                                        String uid = dict.get("uid");
                                        UserInfoActivity.navToMe(mContext,uid);
                                        break;
                                }
                            }else {
                                // Video links need mContext to be an Activity.
                                if(outUrl.endsWith(".mp4")){
                                    VideoActivity.start((Activity)mContext,outUrl,null);
                                }else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString(WebviewActivity.WEB_URL, outUrl);
                                    bundle.putInt(WebviewActivity.WEB_TYPE, WebviewActivity.TYPE_AD);
                                    Intent intent = new Intent(mContext, WebviewActivity.class);
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                    // The click is tracked only for web-page ads, after the page
                                    // is started.
                                    NetUtil.actionTrackForClickAd(outUrl);
                                }
                            }
                        }
                    }
                });
        // The view must have no parent here, since a view can belong to only one container.
        container.addView(adViewItem);
        return adViewItem;
    }
}
