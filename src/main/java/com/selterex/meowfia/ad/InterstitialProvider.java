/*
 * Wraps a single AdMob interstitial behind the AdProvider calls that the game host makes, and
 * hands load, availability and show to AdmobUtils. The ad object is created once, in onInitialize,
 * and only if the game activity is still alive. Until then every call works on a null ad, which
 * AdmobUtils skips. Each show goes through a reusable wrapper listener, which forwards
 * interstitial events to the game's current listener and requests the next ad after the ad is
 * closed.
 */
package com.selterex.meowfia.ad;

import android.app.Activity;

import com.selterex.meowfia.ad.admob.AdProvider;
import com.selterex.meowfia.ad.admob.AdmobUtils;
import com.selterex.meowfia.ui.GameApplication;
import com.google.android.gms.ads.InterstitialAd;
import com.pelvito.sdk.bridge.nativep.LoadAdResultListener;
import com.pelvito.sdk.bridge.nativep.ShowAdResultListener;
import com.pelvito.sdk.h5platform.client.H5GameClient;

import java.lang.ref.WeakReference;

public class InterstitialProvider implements AdProvider {
    /**
     * Read when the provider is constructed. It is null when the resource holds the "-"
     * placeholder.
     */
    private final String ID = AdmobUtils.getInterstitialId(GameApplication.Companion.getInstance());

    private InterstitialAd mAd;
    private ReloadShowAdResultListener mReloadShowAdResultListener;

    @Override
    public void onInitialize(final String cpKey, final String gameId) {
        // A repeat call keeps the existing ad and wrapper.
        if (mAd == null) {
            WeakReference<Activity> weakReference = H5GameClient.getIns().getGameActivity();
            if (weakReference != null) {
                Activity activity = weakReference.get();
                if (activity != null) {
                    mAd = AdmobUtils.newInterstitialAd(activity, ID);
                    mReloadShowAdResultListener = new ReloadShowAdResultListener(mAd);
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
        AdmobUtils.tryloadInterstitialAd(mAd, l);
    }

    @Override
    public boolean hasAd(String scene) {
        return AdmobUtils.hasInterstitialAd(mAd);
    }

    @Override
    public void showAd(String scene, ShowAdResultListener l) {
        if (mReloadShowAdResultListener != null) {
            // The wrapper keeps only the latest game listener, so each show replaces the listener
            // from the previous show.
            mReloadShowAdResultListener.setShowAdResultListener(l);
        }
        AdmobUtils.showInterstitialAd(mAd, mReloadShowAdResultListener);
    }

    @Override
    public void onDestroy() {
        // Only the ad field is cleared. After this, loadAd and showAd see null and do nothing, and
        // hasAd returns false.
        mAd = null;
    }

    // Forwards interstitial callbacks and preloads the next ad once one is closed
    private static class ReloadShowAdResultListener implements ShowAdResultListener {
        private InterstitialAd mInterstitialAd;
        private ShowAdResultListener mShowAdResultListener;

        public ReloadShowAdResultListener(InterstitialAd interstitialAd) {
            mInterstitialAd = interstitialAd;
        }

        public void setShowAdResultListener(ShowAdResultListener listener) {
            mShowAdResultListener = listener;
        }

        /**
         * The rewarded-video callbacks are left empty because this wrapper only serves
         * interstitials.
         */
        @Override
        public void onRewardDisplayed() {
        }

        @Override
        public void onRewardRewarded() {
        }

        @Override
        public void onRewardClosed() {
        }

        @Override
        public void onInterstitialDisplayed() {
            if (mShowAdResultListener != null) {
                mShowAdResultListener.onInterstitialDisplayed();
            }
        }

        @Override
        public void onInterstitialClosed() {
            if (mShowAdResultListener != null) {
                mShowAdResultListener.onInterstitialClosed();
            }
            // Requesting a new ad right after a close keeps one ready for the next show. No load
            // listener is passed for this background request.
            AdmobUtils.tryloadInterstitialAd(mInterstitialAd, null);
        }
    }
}
