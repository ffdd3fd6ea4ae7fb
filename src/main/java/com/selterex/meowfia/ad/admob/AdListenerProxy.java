/*
 * Keeps the listeners of the latest load and show and forwards an InterstitialAd's callbacks to
 * them. Loaded and failed go to the load listener; opened and closed go to the show listener's
 * interstitial methods. Each setter replaces the earlier listener, so one proxy can serve an ad
 * across many loads and shows. An event with no listener set is dropped.
 */
package com.selterex.meowfia.ad.admob;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.pelvito.sdk.bridge.nativep.LoadAdResultListener;
import com.pelvito.sdk.bridge.nativep.ShowAdResultListener;

/**
 * Passes an InterstitialAd's events on to the listeners of the latest load and show.
 */
public class AdListenerProxy extends AdListener {
    private LoadAdResultListener mLoadAdResultListener;
    private ShowAdResultListener mShowAdResultListener;

    public void setLoadAdResultListener(LoadAdResultListener l) {
        mLoadAdResultListener = l;
    }

    public void setShowAdResultListener(ShowAdResultListener l) {
        mShowAdResultListener = l;
    }

    @Override
    public void onAdLoaded() {
        if (mLoadAdResultListener != null) {
            mLoadAdResultListener.onLoaded();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The cause is only logged, as text from AdmobUtils, because onFailed takes no argument.
        // AdsTest expects this to be the first log under the tag.
        Log.w(AdmobUtils.TAG, AdmobUtils.getAdmobErrorSting(errorCode));
        if (mLoadAdResultListener != null) {
            mLoadAdResultListener.onFailed();
        }
    }

    @Override
    public void onAdOpened() {
        if (mShowAdResultListener != null) {
            mShowAdResultListener.onInterstitialDisplayed();
        }
    }

    @Override
    public void onAdClosed() {
        if (mShowAdResultListener != null) {
            mShowAdResultListener.onInterstitialClosed();
        }
    }
}
