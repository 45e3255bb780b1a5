/*
 * Wraps Glide requests that load images into ImageViews, each method fixing one mix of caching,
 * placeholder, crop and transformation. The avatar methods build their URL from a user id with
 * getUrlByUserId and differ mainly in which caches they skip and whether the image goes through
 * CircleTransformation or BlurTransformation. Loading is asynchronous: each method returns once
 * the request is queued and the view is filled later.
 */
package com.live.vipabc.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.live.vipabc.R;
import com.live.vipabc.network.Api;
import com.live.vipabc.utils.glide.BlurTransformation;
import com.live.vipabc.utils.glide.CircleTransformation;

import java.io.File;

public class LoadImageUtil {

    public static void loadImageBase(Context context, String url, ImageView imv) {
        // asBitmap decodes a static bitmap, so an animated source shows one frame; no placeholder
        // or error image is set.
        Glide.with(context).load(url).asBitmap().into(imv);
    }

    /**
     * The same placeholder covers loading and failure, and centerCrop fills the view, cutting off
     * the longer side.
     */
    public static void loadImagePH(Context context, String url, ImageView imv) {
        Glide.with(context)
                .load(url)
                .asBitmap()
                .placeholder(R.mipmap.blset_placeholder)
                .error(R.mipmap.blset_placeholder)
                .centerCrop()
                .into(imv);
    }

    /**
     * Looks like loadImagePH but skips both memory and disk cache, so every call fetches the URL
     * again and an image replaced at the same address shows its new content.
     */
    public static void loadImagePHNoCache(Context context, String url, ImageView imv) {
        Glide.with(context).load(url)
                .asBitmap()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.blset_placeholder)
                .error(R.mipmap.blset_placeholder)
                .centerCrop()
                .into(imv);
    }

    public static void loadImage(Context context, String url, ImageView imv) {
        // The String overload delegates here, so it gets the placeholder and center crop.
        loadImagePH(context, url, imv);
    }

    public static void loadImage(Context context, int resource, ImageView imv) {
        // Loads a drawable resource id as a bitmap with no placeholder.
        Glide.with(context).load(resource).asBitmap().into(imv);
    }

    public static void loadCircleImage(Context context, String userId, ImageView imv) {
        String urlAvatar = getUrlByUserId(userId);
        // Both caches are skipped so a changed avatar at the same URL is fetched fresh;
        // dontAnimate shows it without a fade, and it passes through CircleTransformation.
        Glide.with(context).load(urlAvatar)
                .dontAnimate()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.ic_avatar_default)
                .error(R.mipmap.ic_avatar_default)
                .bitmapTransform(new CircleTransformation(context))
                .into(imv);
    }

    public static void loadHeadWithCache(Context context, String userId, ImageView imv) {
        String urlAvatar = getUrlByUserId(userId);
        // Keeps the memory cache but not the disk cache, so a repeat load in the same process may
        // reuse the earlier avatar.
        Glide.with(context)
                .load(urlAvatar)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.ic_avatar_default)
                .error(R.mipmap.ic_avatar_default)
                .bitmapTransform(new CircleTransformation(context))
                .into(imv);
    }

    public static String getUrlByUserId(String userId) {
        StringBuilder builder = new StringBuilder();
        // Example: userId "42" gives Api.USERS_PATH followed by "42/avatars.png"; no separator is
        // added, so USERS_PATH must end with one, and a null id becomes "null/avatars.png".
        builder.append(Api.USERS_PATH).append(userId).append("/avatars.png");
        return builder.toString();
    }

    public static void loadHeadImage(Context context, String url, ImageView imv) {
        // Takes a full URL with Glide's default caching, the default avatar as placeholder and
        // error image, and CircleTransformation.
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.ic_avatar_default)
                .error(R.mipmap.ic_avatar_default)
                .bitmapTransform(new CircleTransformation(context))
                .into(imv);
    }

    /**
     * 加载本地图片，裁剪为圆形
     */
    public static void loadLocalCircleImage(Context context, String path, ImageView imageView, int phId, int errId) {
        // A null or empty path makes no request at all, leaving the view as it was.
        if (!TextUtils.isEmpty(path)) {
            Glide.with(context)
                    .load(new File(path))
                    .placeholder(phId)
                    .error(errId)
                    .bitmapTransform(new CircleTransformation(context))
                    .into(imageView);
        }
    }

    public static void loadHeadWithNoCache(Context context, String userId, ImageView imv) {
        String urlAvatar = getUrlByUserId(userId);
        // The view's current drawable becomes placeholder and error image, so the old avatar stays
        // shown while the uncached one loads or if it fails; an empty view gives null.
        Drawable drawable = imv.getDrawable();
        Glide.with(context)
                .load(urlAvatar)
                .dontAnimate()
                .skipMemoryCache(true)// 不使用内存缓存
                .diskCacheStrategy(DiskCacheStrategy.NONE)// 不使用磁盘缓存
                .placeholder(drawable)
                .error(drawable)
                .bitmapTransform(new CircleTransformation(context))
                .into(imv);
    }

    public static void loadGif(Context context, File gifFile, ImageView imageView, RequestListener listener) {
        // GlideDrawableImageViewTarget with 1 plays the GIF once; SOURCE keeps the file's source
        // data on disk while memory caching is skipped, and the listener hears success or failure.
        Glide.with(context)
                .load(gifFile)
                .asGif()
                .listener(listener)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(imageView, 1));
    }

    public static void loadAvatarImgWithNoCache(Context context, String userId, ImageView imageView) {
        String urlAvatar = getUrlByUserId(userId);
        // Blurs the avatar through BlurTransformation with disk caching off and no placeholder,
        // drawing through a GlideDrawableImageViewTarget.
        Glide.with(context)
                .load(urlAvatar)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .bitmapTransform(new BlurTransformation(context))
                .into(new GlideDrawableImageViewTarget(imageView));
    }

    //加载大图 不缓存磁盘
    public static void loadBigImage(Context context, String url, ImageView imv) {
        // Skips both caches, so the image is fetched every time and not kept, with no placeholder
        // or transformation.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imv);
    }

    public static void loadImgWithNoDiskCache(Context context, String url, ImageView imv){
        // Same default avatar, no-fade and circle setup as the user-id avatar methods, but for a
        // full URL with only the disk cache off.
        Glide.with(context)
                .load(url)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.ic_avatar_default)
                .error(R.mipmap.ic_avatar_default)
                .bitmapTransform(new CircleTransformation(context))
                .into(imv);
    }

}
