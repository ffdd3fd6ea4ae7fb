/*
 * Lists the game events the native side forwards to the host app: lifecycle, begin and exit,
 * score, custom GameX events, shortcuts and data reports. Legacy ad requests also go here; they
 * are addressed by an int type and answer through LoadAdResultListener and ShowAdResultListener.
 */
package com.pelvito.sdk.h5platform.client;

import android.content.Intent;

import com.pelvito.sdk.bridge.nativep.LoadAdResultListener;
import com.pelvito.sdk.bridge.nativep.ShowAdResultListener;

import java.util.Map;

/**
 * The host app's listener for game events, handed to H5GameClient.init.
 */
public interface IGameHostListener {

    void onStartGame();

    void onResumeGame();

    void onPauseGame();

    void onBeginGame(Intent data, String eventName);

    void onExitGame(Map<String, Object> data);

    void onExitGameEvent(Map<String, Object> data);

    void onGameEnd(int score);

    void onGameX(String eventName, Map<String, Object> data);

    /**
     * The only event here that hands a String back to its caller.
     */
    String onGameExtraInfo(String data);

    void showPrerollAd();

    void showAdvertisement(int type, ShowAdResultListener showAdResultListener);

    void showKnifeAd(int type, ShowAdResultListener showAdResultListener);

    void preLoadAdvertisement(int type, LoadAdResultListener loadAdResultListener);

    boolean hasKnifeAd(int type);

    void loadPrerollAd();

    void loadKnifeAd();

    boolean hasAdvertisement(int type);

    void loadAdvertisement(LoadAdResultListener loadAdResultListener);

    void reloadAdvertisement(int type);

    void actionAddDesktopShortCut(String data);

    void reportData(String key, String value, boolean flag);

    Map<String, Object> getInitData(Intent data);
}
