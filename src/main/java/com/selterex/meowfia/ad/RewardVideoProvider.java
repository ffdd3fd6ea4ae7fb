/*
 * Serves the rewarded video ad for its host. It hands one RewardedVideoAd and the ad unit id to
 * AdmobUtils for every load, check and show. The ad is created in onInitialize from the game
 * activity that H5GameClient holds, and only while none exists. onDestroy drops it, so a later
 * onInitialize can create a fresh one.
 */
package com.selterex.meowfia.ad;

import android.app.Activity;

import com.selterex.meowfia.ad.admob.AdProvider;
import com.selterex.meowfia.ad.admob.AdmobUtils;
import com.selterex.meowfia.ui.GameApplication;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.pelvito.sdk.bridge.nativep.LoadAdResultListener;
import com.pelvito.sdk.bridge.nativep.ShowAdResultListener;
import com.pelvito.sdk.h5platform.client.H5GameClient;

import java.lang.ref.WeakReference;

/**
 * Wraps the rewarded video ad. After each show it reloads the next one silently.
 */
public class RewardVideoProvider implements AdProvider {
    /**
     * Null when the ad unit id resource is "-".
     */
    private final String ID = AdmobUtils.getRewardedVideoId(GameApplication.Companion.getInstance());

    /**
     * Shared by load, has and show, so a show uses the same ad that the last load filled.
     */
    private RewardedVideoAd mAd;

    @Override
    public void onInitialize(final String cpKey, final String gameId) {
        // Without a live game activity mAd stays null, and load, has and show do nothing.
        if (mAd == null) {
            // The reference is null before any game activity is created, and its activity is null
            // once collected.
            WeakReference<Activity> weakReference = H5GameClient.getIns().getGameActivity();
            if (weakReference != null) {
                Activity activity = weakReference.get();
                if (activity != null) {
                    mAd = AdmobUtils.getRewardedVideoAdInstance(activity);
                }
            }
        }
    }

    @Override
    public void onGameActivityResume() {
    }

    @Override
    public void onGameActivityPause() {
    }

    @Override
    public void loadAd(String scene, LoadAdResultListener l) {
        AdmobUtils.tryloadRewardedVideoAd(mAd, l, ID);
    }

    @Override
    public boolean hasAd(String scene) {
        return AdmobUtils.hasRewardedVideoAd(mAd, ID);
    }

    @Override
    public void showAd(String scene, ShowAdResultListener l) {
        AdmobUtils.showRewardedVideoAd(mAd, l, ID, true);
    }

    @Override
    public void onDestroy() {
        // Only drops the reference; the next onInitialize builds a new ad for whichever game
        // activity is current then.
        mAd = null;
    }
}
