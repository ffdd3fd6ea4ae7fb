/*
 * Lets the game page check for in-app billing and start a purchase through the host app. The
 * outcome returns as an int result code.
 */
package com.pelvito.sdk.iab;

import android.app.Activity;

/**
 * In-app billing as the host app offers it to the game page.
 */
public interface IH5GameIab {

    boolean isIabAvailable();

    void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                            OnIabPurchaseFinishedListener listener, String extraData);

    interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(int resultCode);
    }
}
