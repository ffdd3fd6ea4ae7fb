// Stand-in for Google Mobile Ads (an ad service, not rebuilt): the events of a RewardedVideoAd.
package com.google.android.gms.ads.reward;

/**
 * Omits the library's started, completed and left-application events.
 */
public interface RewardedVideoAdListener {

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoAdOpened();

    void onRewarded(RewardItem reward);

    void onRewardedVideoAdClosed();
}
