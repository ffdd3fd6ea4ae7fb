// Stand-in for Google Mobile Ads (an ad service, not rebuilt): a load with an ad unit id succeeds at once, one
// without fails as an invalid request; show() of a loaded ad opens and closes it and leaves it unloaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.text.TextUtils;

public class InterstitialAd {
    private String mAdUnitId;
    private AdListener mAdListener;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    public AdListener getAdListener() {
        return mAdListener;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public boolean isLoading() {
        // Always false in this stub, whereas the real InterstitialAd reports true while a load is
        // under way.
        return false;
    }

    public void loadAd(AdRequest request) {
        mLoaded = !TextUtils.isEmpty(mAdUnitId);
        if (mLoaded) {
            mAdListener.onAdLoaded();
        } else {
            mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
        }
    }

    public void show() {
        if (mLoaded) {
            mLoaded = false;
            mAdListener.onAdOpened();
            mAdListener.onAdClosed();
        }
    }
}
