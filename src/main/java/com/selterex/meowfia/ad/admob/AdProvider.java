/*
 * Lets one ad implementation receive the host's initialize, resume, pause and destroy signals and
 * load, check and show ads for a scene. Results go through the bridge's result listeners.
 */
package com.selterex.meowfia.ad.admob;

import com.pelvito.sdk.bridge.nativep.LoadAdResultListener;
import com.pelvito.sdk.bridge.nativep.ShowAdResultListener;

/**
 * One kind of ad that AdmobGameHost serves under its type key.
 */
public interface AdProvider {

    void onInitialize(String cpKey, String gameId);

    void onGameActivityResume();

    void onGameActivityPause();

    void loadAd(String scene, LoadAdResultListener l);

    boolean hasAd(String scene);

    void showAd(String scene, ShowAdResultListener l);

    void onDestroy();
}
