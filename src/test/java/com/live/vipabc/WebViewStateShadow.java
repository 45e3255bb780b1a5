/*
 * Robolectric shadow for WebView whose restoreState returns null for a null Bundle and passes any
 * other Bundle unchanged to ShadowWebView.
 */
package com.live.vipabc;

import android.os.Bundle;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** WebView as the platform has it for a null saved state: nothing is restored (Robolectric's shadow throws). */
@Implements(WebView.class)
public class WebViewStateShadow extends ShadowWebView {
    @Implementation
    @Override
    protected WebBackForwardList restoreState(Bundle inState) {
        // A null result means no back/forward history was restored, which is what callers get for
        // an empty saved state.
        return inState == null ? null : super.restoreState(inState);
    }
}
