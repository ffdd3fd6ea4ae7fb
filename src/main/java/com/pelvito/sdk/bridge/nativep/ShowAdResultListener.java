/*
 * Receives a shown ad's events, with separate methods for rewarded video and interstitial.
 */
package com.pelvito.sdk.bridge.nativep;

public interface ShowAdResultListener {

    void onRewardDisplayed();

    void onRewardRewarded();

    void onRewardClosed();

    void onInterstitialDisplayed();

    void onInterstitialClosed();
}
