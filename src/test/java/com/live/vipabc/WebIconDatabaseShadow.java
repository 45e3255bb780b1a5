/*
 * Swaps Robolectric's WebIconDatabase.getInstance for one returning a single shared instance whose
 * methods all do nothing, so screens using the icon database run without a WebView provider. It
 * applies only to tests that list it in @Config shadows.
 */
package com.live.vipabc;

import android.content.ContentResolver;
import android.webkit.WebIconDatabase;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * WebIconDatabase as the platform's WebView has it: an icon database whose calls do nothing (Robolectric has no
 * WebView provider, so getInstance throws). For tests that open a web page screen: @Config(shadows = ...).
 */
@Implements(WebIconDatabase.class)
public class WebIconDatabaseShadow {
    /**
     * Every call is ignored, so listeners passed to the request methods are never called back.
     */
    private static final WebIconDatabase NONE = new WebIconDatabase() {
        public void open(String path) {
        }

        public void close() {
        }

        public void removeAllIcons() {
        }

        public void requestIconForPageUrl(String url, IconListener listener) {
        }

        public void bulkRequestIconForPageUrl(ContentResolver cr, String where, IconListener listener) {
        }

        public void retainIconForPageUrl(String url) {
        }

        public void releaseIconForPageUrl(String url) {
        }
    };

    @Implementation
    protected static WebIconDatabase getInstance() {
        return NONE;
    }
}
