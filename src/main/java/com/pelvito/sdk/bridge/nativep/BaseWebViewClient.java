/*
 * Gives the platform WebViewClient a strong reference to the activity showing the page.
 * PelviToWebViewActivity creates it and hands it to GameHostProxy.
 */
package com.pelvito.sdk.bridge.nativep;

import android.app.Activity;
import android.webkit.WebViewClient;

/**
 * The game page's WebViewClient, bound to the game activity that shows the page.
 */
public class BaseWebViewClient extends WebViewClient {
    private Activity mAttachActivity;

    public BaseWebViewClient(Activity activity) {
        mAttachActivity = activity;
    }

    public Activity getAttachActivity() {
        return mAttachActivity;
    }
}
