/*
 * Nests public lists: data holds SplashItem entries, each holding ImageItem entries with an image
 * URL and a resolution string.
 */
package com.live.vipabc.entity;

import java.util.ArrayList;

public class SplashScreenResult {

    public static class SplashItem {
        public ArrayList<ImageItem> coopenImage;

    }

    public static class ImageItem {
        public String imgUrl;
        public String resolutionRatio;

    }

    public ArrayList<SplashItem> data;
}
