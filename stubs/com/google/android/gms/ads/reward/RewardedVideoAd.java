// Stand-in for Google Mobile Ads (an ad service, not rebuilt): a load with an ad unit id succeeds at once, one
// without fails as an invalid request; show() of a loaded video opens it, grants its reward, closes it and leaves
// it unloaded.
package com.google.android.gms.ads.reward;

import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener mListener;
    private boolean mLoaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        mListener = listener;
    }

    public RewardedVideoAdListener getRewardedVideoAdListener() {
        return mListener;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        // The library loads asynchronously over the network, but this stub reports the result
        // before returning.
        mLoaded = !TextUtils.isEmpty(adUnitId);
        if (mLoaded) {
            mListener.onRewardedVideoAdLoaded();
        } else {
            mListener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
        }
    }

    public void show() {
        if (mLoaded) {
            mLoaded = false;
            mListener.onRewardedVideoAdOpened();
            mListener.onRewarded(new RewardItem() {
            });
            mListener.onRewardedVideoAdClosed();
        }
    }
}
