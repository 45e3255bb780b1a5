/*
 * Keeps a process-wide cache of the gift list and starts GIF downloads for it. getGiftList fetches
 * the list with the user's token, replaces the cache's contents, starts DownloadService for each
 * gift that has a resource URL and is not already downloading, then passes the list to the
 * optional callback. findGiftById reads from that cache, and getLocalGiftName builds display text
 * from one gift's attributes.
 */
package com.live.vipabc.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.live.vipabc.R;
import com.live.vipabc.download.DownloadService;
import com.live.vipabc.entity.Gift;
import com.live.vipabc.module.user.UserUtil;
import com.live.vipabc.network.ListResult;
import com.live.vipabc.network.RetrofitManager;
import com.live.vipabc.network.SilentSubscriber;
import com.live.vipabc.network.SubscriberOnNextListener;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 礼物相关工具类
 */
public class GiftUtils {

    /**
     * Shared mutable list that stays empty until a fetch succeeds, so findGiftById returns null
     * before then.
     */
    public static List<Gift> sGiftList = new ArrayList<>();

    public static void getGiftList(Activity activity, Action1<List<Gift>> action) {
        RetrofitManager.getInstance().getGiftList(UserUtil.getToken(), new SilentSubscriber<ListResult<Gift>>(new SubscriberOnNextListener<ListResult<Gift>>() {
            @Override
            public void onNext(ListResult<Gift> listResult) {
                List<Gift> gifts = listResult.getList();
                // Clearing before addAll replaces the cache instead of appending, so repeated
                // fetches do not duplicate gifts.
                sGiftList.clear();
                sGiftList.addAll(gifts);
                startDownload(activity, gifts);
                // The callback is optional; a null action still updates the cache and starts
                // downloads.
                if (action != null) {
                    action.call(gifts);
                }
            }
        }));
    }


    public static Gift findGiftById(String giftId) {
        for (Gift gift : sGiftList) {
            // Linear search on each gift's id; a giftId with no match, including null, gives null.
            if (gift.getId().equals(giftId)) {
                return gift;
            }
        }
        return null;
    }

    public static String getLocalGiftName(Context context, Gift gift) {
        if (gift.getAttrs() != null) {
            for (Gift.AttrsBean bean : gift.getAttrs()) {
                // The first attribute whose i18n code equals the user's language, ignoring case,
                // wins; with no match or no attrs the method returns null.
                if (bean.getI18n().equalsIgnoreCase(UserUtil.getLanguage())) {
                    // The send_one format receives the unit first and the name second.
                    return String.format(context.getString(R.string.send_one), bean.getUnit(), bean.getName());
                }
            }
        }
        return null;
    }

    public static void startDownload(Activity activity, List<Gift> giftList) {
        if (giftList != null) {
            for (Gift gift : giftList) {
                // Gifts with no resource URL are skipped and get no download.
                if (TextUtils.isEmpty(gift.getGifResource())) {
                    continue;
                }
                String giftFolderName = gift.getFolderName();
                // A folder already downloading is skipped; later gifts are still queued.
                if (!ZipUtils.sDownloadingName.contains(giftFolderName)) {
                    String giftUrl = gift.getGifResource();
                    Intent intent = new Intent(activity, DownloadService.class);
                    Bundle bundle = new Bundle();
                    // The service reads the URL, the gift's folder name and the type "gif" under
                    // these three keys.
                    bundle.putString("download_url", giftUrl);
                    bundle.putString("download_name", giftFolderName);
                    bundle.putString("download_fix", "gif");
                    intent.putExtras(bundle);
                    activity.startService(intent);
                }
            }
        }
    }
}
