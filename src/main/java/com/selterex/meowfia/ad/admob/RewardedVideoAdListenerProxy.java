/*
 * Keeps the listeners of the latest load and show and forwards a RewardedVideoAd's callbacks to
 * them. Loaded and failed go to the load listener; opened, rewarded and closed go to the show
 * listener's reward methods. Setters replace earlier listeners, and an event with no listener set
 * is dropped. The RewardItem is not passed on, so the show listener learns only that a reward was
 * earned.
 */
package com.selterex.meowfia.ad.admob;

import android.util.Log;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.pelvito.sdk.bridge.nativep.LoadAdResultListener;
import com.pelvito.sdk.bridge.nativep.ShowAdResultListener;

/**
 * Passes a RewardedVideoAd's events on to the listeners of the latest load and show.
 */
public class RewardedVideoAdListenerProxy implements RewardedVideoAdListener {
    private LoadAdResultListener mLoadAdResultListener;
    private ShowAdResultListener mShowAdResultListener;

    public void setLoadAdResultListener(LoadAdResultListener l) {
        mLoadAdResultListener = l;
    }

    public void setShowAdResultListener(ShowAdResultListener l) {
        mShowAdResultListener = l;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        if (mLoadAdResultListener != null) {
            mLoadAdResultListener.onLoaded();
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // The error code is turned into text by AdmobUtils and only logged; the load listener
        // hears just that the load failed.
        Log.w(AdmobUtils.TAG, AdmobUtils.getAdmobErrorSting(errorCode));
        if (mLoadAdResultListener != null) {
            mLoadAdResultListener.onFailed();
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        if (mShowAdResultListener != null) {
            mShowAdResultListener.onRewardDisplayed();
        }
    }

    @Override
    public void onRewarded(RewardItem reward) {
        if (mShowAdResultListener != null) {
            mShowAdResultListener.onRewardRewarded();
        }
    }

    @Override
    public void onRewardedVideoAdClosed() {
        if (mShowAdResultListener != null) {
            mShowAdResultListener.onRewardClosed();
        }
    }
}
