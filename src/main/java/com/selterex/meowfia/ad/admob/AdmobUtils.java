/*
 * Static helpers that read AdMob settings from resources and the manifest, start the SDK, and
 * drive interstitial and rewarded video ads. Ad unit ids come from string resources, and a "-"
 * value counts as not configured. Every ad these helpers load or show must carry the proxy
 * listener set by newInterstitialAd or getRewardedVideoAdInstance. The load and show helpers cast
 * the ad's listener back to that proxy and give it the game's callbacks before acting.
 */
package com.selterex.meowfia.ad.admob;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.selterex.meowfia.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.pelvito.sdk.bridge.nativep.LoadAdResultListener;
import com.pelvito.sdk.bridge.nativep.ShowAdResultListener;

public class AdmobUtils {
    public static final String TAG = "Game-Admob";
    public static final boolean DEBUG = false;

    @Nullable
    private static String getAdmobApplicationId(@NonNull Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai != null && ai.metaData != null) {
                return ai.metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean init(@NonNull Context context) {
        String interstitialId = getInterstitialId(context);
        String rewardedVideoId = getRewardedVideoId(context);

        boolean isSuccess = false;
        // The SDK is initialized only when both ad unit ids are configured. The return value tells
        // the caller whether that happened.
        if (interstitialId != null && rewardedVideoId != null) {
            MobileAds.initialize(context, getAdmobApplicationId(context));
            isSuccess = true;
        }
        return isSuccess;
    }

    @Nullable
    public static String getInterstitialId(@NonNull Context context) {
        String interstitialId = context.getResources().getString(R.string.admob_interstitial_id);
        // A resource value of "-" becomes null, so callers can test for a missing id.
        if (checkoutIdIllegal(interstitialId)) {
            interstitialId = null;
        }
        return interstitialId;
    }

    @Nullable
    public static String getRewardedVideoId(@NonNull Context context) {
        String rewardedVideoId = context.getResources().getString(R.string.admob_reward_video_id);
        if (checkoutIdIllegal(rewardedVideoId)) {
            rewardedVideoId = null;
        }
        return rewardedVideoId;
    }

    // "-" marks an unconfigured ad unit id
    private static boolean checkoutIdIllegal(String id) {
        return id == null || TextUtils.equals("-", id);
    }

    public static InterstitialAd newInterstitialAd(@NonNull Context context, String id) {
        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(id);
        // tryloadInterstitialAd and showInterstitialAd later cast the listener to this proxy, so
        // an interstitial built without it makes those casts fail.
        interstitialAd.setAdListener(new AdListenerProxy());
        return interstitialAd;
    }

    public static boolean hasInterstitialAd(@NonNull InterstitialAd interstitialAd) {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    public static void tryloadInterstitialAd(@NonNull InterstitialAd interstitialAd, LoadAdResultListener l) {
        // Skipped while an ad is loaded or already loading, so a second call during a load neither
        // restarts it nor replaces the load listener. For example, two quick loadAd calls leave
        // only the first listener attached.
        if (interstitialAd != null && !interstitialAd.isLoaded() && !interstitialAd.isLoading()) {
            AdListenerProxy adListenerProxy = (AdListenerProxy) interstitialAd.getAdListener();
            adListenerProxy.setLoadAdResultListener(l);
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public static void showInterstitialAd(@NonNull InterstitialAd interstitialAd, ShowAdResultListener l) {
        if (interstitialAd != null) {
            AdListenerProxy adListenerProxy = (AdListenerProxy) interstitialAd.getAdListener();
            adListenerProxy.setShowAdResultListener(l);
            interstitialAd.show();
        }
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(@NonNull Activity activity) {
        RewardedVideoAd rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListenerProxy());
        return rewardedVideoAd;
    }

    public static boolean hasRewardedVideoAd(@NonNull RewardedVideoAd rewardedVideoAd, String id) {
        return rewardedVideoAd != null && rewardedVideoAd.isLoaded();
    }

    public static void tryloadRewardedVideoAd(@NonNull RewardedVideoAd rewardedVideoAd, LoadAdResultListener l, String id) {
        // Unlike the interstitial helper, this checks only isLoaded and not a load in progress.
        // The load listener is set even when an empty id stops the request.
        if (rewardedVideoAd != null && !rewardedVideoAd.isLoaded()) {
            RewardedVideoAdListenerProxy rewardedVideoAdListenerProxy = (RewardedVideoAdListenerProxy) rewardedVideoAd.getRewardedVideoAdListener();
            rewardedVideoAdListenerProxy.setLoadAdResultListener(l);
            if (!TextUtils.isEmpty(id)) {
                rewardedVideoAd.loadAd(id, new AdRequest.Builder().build());
            }
        }
    }

    public static void showRewardedVideoAd(@NonNull RewardedVideoAd rewardedVideoAd, ShowAdResultListener l, String id,boolean isSilenceReLoadAd) {
        if (rewardedVideoAd != null) {
            RewardedVideoAdListenerProxy rewardedVideoAdListenerProxy = (RewardedVideoAdListenerProxy) rewardedVideoAd.getRewardedVideoAdListener();
            rewardedVideoAdListenerProxy.setShowAdResultListener(l);
            rewardedVideoAd.show();
            // When isSilenceReLoadAd is set, a new rewarded ad is requested right after show(),
            // with no load listener attached.
            if(isSilenceReLoadAd){
                tryloadRewardedVideoAd(rewardedVideoAd,null,id);
            }
        }
    }

    public static String getAdmobErrorSting(int errorCode) {
        String tips = "";
        // Gives fixed descriptions for the four AdRequest error codes. Any other code returns the
        // initial value unchanged.
        switch (errorCode) {
            case AdRequest.ERROR_CODE_NO_FILL:
                tips = "3   广告请求已成功，但由于缺少广告资源，因此未返回任何广告。";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                tips = "2   由于网络连接，广告请求未成功。";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                tips = "1   广告请求无效; 例如，广告单元ID不正确。";
                break;
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                tips = "0   内部发生了一些事情; 例如，从广告服务器收到无效响应。";
                break;
        }
        return tips;
    }
}
