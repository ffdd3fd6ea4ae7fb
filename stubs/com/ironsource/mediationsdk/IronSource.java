// Stand-in for the IronSource mediation SDK (an ad service, not rebuilt): takes the calls the app makes and does nothing.
package com.ironsource.mediationsdk;

import android.app.Activity;

public class IronSource {

    /**
     * Consent is dropped, not forwarded to networks.
     */
    public static void setConsent(boolean consent) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
