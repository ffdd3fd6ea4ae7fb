/*
 * Lets the game page start a Facebook login through the host app and read the login state as a
 * map. Results arrive through FbLoginCallback.
 */
package com.pelvito.sdk.fb;

import android.app.Activity;

import java.util.Map;

/**
 * Facebook login as the host app offers it to the game page.
 */
public interface IH5Facebook {

    void loginFb(Activity activity, FbLoginCallback callback);

    Map<String, Object> getFacebookLoginStat();

    interface FbLoginCallback {
        void onSuccess(Map<String, Object> resultMap);

        void onCancel();

        void onError();
    }
}
