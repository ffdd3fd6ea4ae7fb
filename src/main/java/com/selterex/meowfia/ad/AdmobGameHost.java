/*
 * Routes the game's ad requests to ad providers chosen by type code, and passes activity lifecycle
 * events to those providers and to IronSource. onInitialize builds a map from type codes to
 * providers: "1" is rewarded video and "2" is interstitial. loadAd, hasAd and showAd look the type
 * up in that map, while type "0" sends the call to every provider. Every call does nothing, and
 * hasAd returns false, until onInitialize runs and again after onGameActivityDestroy clears the
 * map.
 */
package com.selterex.meowfia.ad;

import android.app.Activity;
import android.support.annotation.Keep;

import com.selterex.meowfia.ad.admob.AdProvider;
import com.ironsource.mediationsdk.IronSource;
import com.pelvito.sdk.bridge.nativep.LoadAdResultListener;
import com.pelvito.sdk.bridge.nativep.ShowAdResultListener;
import com.pelvito.sdk.h5platform.client.H5GameClient;
import com.pelvito.sdk.h5platform.client.INewGameHostListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;

@Keep
public class AdmobGameHost implements INewGameHostListener {
    private static final String TAG = "Game-Admob";
    private static final boolean DEBUG = false;

    /**
     * Keyed by the type code the game passes in. It is null before onInitialize and after
     * onGameActivityDestroy, which is why every other method checks it first.
     */
    private HashMap<String, AdProvider> mAdProviders;

    @Override
    public void onInitialize(final String cpKey, final String gameId) {
        // This replaces any earlier map, so a second onInitialize discards the old providers
        // without calling their onDestroy.
        mAdProviders = new HashMap<>(2);
        RewardVideoProvider rewardVideoProvider = new RewardVideoProvider();
        rewardVideoProvider.onInitialize(cpKey, gameId);
        mAdProviders.put("1", rewardVideoProvider);

        InterstitialProvider interstitialProvider = new InterstitialProvider();
        interstitialProvider.onInitialize(cpKey, gameId);
        mAdProviders.put("2", interstitialProvider);
    }

    @Override
    public void loadAd(final String type, final String scene, LoadAdResultListener l) {
        if (mAdProviders != null) {
            // "0" addresses every registered provider
            if ("0".equals(type)) {
                for (AdProvider provider : mAdProviders.values()) {
                    if (provider != null) {
                        // With "0", the same listener object is handed to each provider in turn.
                        provider.loadAd(scene, l);
                    }
                }
            } else {
                // An unknown type finds no provider, so the request is dropped and the listener is
                // never called.
                AdProvider provider = mAdProviders.get(type);
                if (provider != null) {
                    provider.loadAd(scene, l);
                }
            }
        }
    }

    @Override
    public boolean hasAd(final String type, final String scene) {
        if (mAdProviders != null) {
            // With "0" the answer is true only if every non-null provider reports an ad. A single
            // missing ad gives false, and an empty map gives true.
            if ("0".equals(type)) {
                for (AdProvider provider : mAdProviders.values()) {
                    if (provider != null) {
                        if (!provider.hasAd(type)) {
                            return false;
                        }
                    }
                }
                return true;
            } else {
                AdProvider provider = mAdProviders.get(type);
                return provider != null && provider.hasAd(type);
            }
        }
        return false;
    }

    @Override
    public void showAd(final String type, final String scene, ShowAdResultListener l) {
        if (mAdProviders != null) {
            if ("0".equals(type)) {
                for (AdProvider provider : mAdProviders.values()) {
                    if (provider != null) {
                        provider.showAd(scene, l);
                    }
                }
            } else {
                AdProvider provider = mAdProviders.get(type);
                if (provider != null) {
                    provider.showAd(scene, l);
                }
            }
        }
    }

    @Override
    public void onGameActivityResume() {
        // The game activity is held weakly and may already be gone. IronSource hears about the
        // resume only when a live activity is available, but the providers are notified either
        // way.
        WeakReference<Activity> weakReference = H5GameClient.getIns().getGameActivity();
        if (weakReference != null && weakReference.get() != null) {
            IronSource.onResume(weakReference.get());
        }

        if (mAdProviders != null) {
            for (AdProvider provider : mAdProviders.values()) {
                if (provider != null) {
                    provider.onGameActivityResume();
                }
            }
        }
    }

    @Override
    public void onGameActivityPause() {
        WeakReference<Activity> weakReference = H5GameClient.getIns().getGameActivity();
        if (weakReference != null) {
            if (weakReference.get() != null) {
                IronSource.onPause(weakReference.get());
            }
        }

        if (mAdProviders != null) {
            for (AdProvider provider : mAdProviders.values()) {
                if (provider != null) {
                    provider.onGameActivityPause();
                }
            }
        }
    }

    @Override
    public void onGameActivityDestroy() {
        if (mAdProviders != null) {
            for (AdProvider provider : mAdProviders.values()) {
                if (provider != null) {
                    provider.onDestroy();
                }
            }
            // Dropping the map makes every later call do nothing until onInitialize builds a new
            // one.
            mAdProviders = null;
        }
    }
}
