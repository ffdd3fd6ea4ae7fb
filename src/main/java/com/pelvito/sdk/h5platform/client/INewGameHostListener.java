/*
 * Lists the string-typed ad calls and the game activity lifecycle signals passed to the host.
 * PelviToWebViewActivity calls the three lifecycle methods from its own onResume, onPause and
 * onDestroy, after the superclass call.
 */
package com.pelvito.sdk.h5platform.client;

import com.pelvito.sdk.bridge.nativep.LoadAdResultListener;
import com.pelvito.sdk.bridge.nativep.ShowAdResultListener;

/**
 * The host app's ad host, handed to H5GameClient.init. An ad type is "1" (rewarded video), "2"
 * (interstitial) or "0" (both).
 */
public interface INewGameHostListener {

    void onInitialize(String cpKey, String gameId);

    void loadAd(String type, String scene, LoadAdResultListener l);

    boolean hasAd(String type, String scene);

    void showAd(String type, String scene, ShowAdResultListener l);

    void onGameActivityResume();

    void onGameActivityPause();

    void onGameActivityDestroy();
}
