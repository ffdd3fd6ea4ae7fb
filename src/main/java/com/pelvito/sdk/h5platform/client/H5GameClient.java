/*
 * Keeps one process-wide record of the host app's listeners and services and of the game activity
 * on screen. The host calls init with its implementations. The game screen, its bridge dispatch
 * and the ad providers then read them back through getIns. PelviToWebViewActivity registers itself
 * when it is created.
 */
package com.pelvito.sdk.h5platform.client;

import android.app.Activity;
import android.content.Context;

import com.pelvito.sdk.fb.IH5Facebook;
import com.pelvito.sdk.iab.IH5GameIab;
import com.pelvito.sdk.promotion.IH5GamePromotion;

import java.lang.ref.WeakReference;

/**
 * Holds what the host app hands the game SDK at startup, and the game activity now showing.
 */
public class H5GameClient {
    /**
     * Created eagerly when the class loads, so getIns never returns null and needs no locking.
     */
    private static final H5GameClient sIns = new H5GameClient();

    private IGameHostListener mClientListener;
    private INewGameHostListener mNewGameHostListener;
    private IH5GameIab mH5GameIab;
    private IH5GamePromotion mH5GamePromotion;
    private IH5Facebook mH5Facebook;
    /**
     * Weak so that a finished game activity can still be collected. It is null until the first
     * game activity is created, and its referent may be cleared later, so callers check both.
     */
    private WeakReference<Activity> mGameActivity;

    public static H5GameClient getIns() {
        return sIns;
    }

    /**
     * Every call overwrites all five services, even with null. AdsTest calls it again to swap in
     * its own ad host. Every getter returns null until the first call.
     */
    public void init(Context context, IGameHostListener clientListener, INewGameHostListener newGameHostListener,
                     IH5GameIab h5GameIab, IH5GamePromotion h5GamePromotion, IH5Facebook h5Facebook) {
        mClientListener = clientListener;
        mNewGameHostListener = newGameHostListener;
        mH5GameIab = h5GameIab;
        mH5GamePromotion = h5GamePromotion;
        mH5Facebook = h5Facebook;
    }

    public IGameHostListener getClientListener() {
        return mClientListener;
    }

    public INewGameHostListener getINewGameHostListener() {
        return mNewGameHostListener;
    }

    public IH5GameIab getH5GameIab() {
        return mH5GameIab;
    }

    public IH5GamePromotion getH5GamePromotion() {
        return mH5GamePromotion;
    }

    public IH5Facebook getH5Facebook() {
        return mH5Facebook;
    }

    public WeakReference<Activity> getGameActivity() {
        return mGameActivity;
    }

    /**
     * Each new game activity replaces the previous one. Package-private, so it can only be set
     * from this package, such as from PelviToWebViewActivity.onCreate.
     */
    void setGameActivity(Activity activity) {
        mGameActivity = new WeakReference<>(activity);
    }
}
