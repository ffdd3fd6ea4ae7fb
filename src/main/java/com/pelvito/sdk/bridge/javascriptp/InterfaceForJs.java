/*
 * Lists the calls a game page may make on the native host. PelviToWebViewActivity looks a method
 * up here by the name the page sends. It passes the page's data string to every String parameter
 * and the reply callback to every CallBackFunction parameter, then invokes the method on
 * GameHostProxy. That dispatch drops the String each method returns, so a reply reaches the page
 * only through the callback. Methods without one, such as onStartGame or actionLogcat, never
 * answer the page.
 */
package com.pelvito.sdk.bridge.javascriptp;

import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * The calls a game page makes on the native host, by method name. Replies go back through the
 * CallBackFunction.
 */
public interface InterfaceForJs {

    String onInit(String body, CallBackFunction callBackFunction);

    String onGameX(String body, CallBackFunction callBackFunction);

    String onStartGame();

    String onResumeGame();

    String onPauseGame();

    String onGameOver();

    String actionLoadAdvertisement(String body, CallBackFunction callBackFunction);

    String actionPreLoadAdvertisement(String body, CallBackFunction callBackFunction);

    String actionShowAdvertisement(String body, CallBackFunction callBackFunction);

    String actionHasAdvertisement(String body, CallBackFunction callBackFunction);

    String actionLogcat(String body);

    String actionReportInfoc(String body);

    String actionAddDesktopShortCut(String body, CallBackFunction callBackFunction);

    String actionLaunchPurchase(String gameinfo, CallBackFunction callBackFunction);

    String actionIsIabAvailable(CallBackFunction callBackFunction);

    String actionLoadPromotData(CallBackFunction callBackFunction);

    String actionFbLogin(CallBackFunction callBackFunction);

    String actionIsFbLogined(CallBackFunction callBackFunction);

    String actionGetCloudValue(String body, CallBackFunction callBackFunction);

    String actionGameExtraInfo(String body, CallBackFunction callBackFunction);

    String onInitialize(String body, CallBackFunction callBackFunction);

    String actionNewLoadAd(String body, CallBackFunction callBackFunction);

    String actionNewHasAd(String body, CallBackFunction callBackFunction);

    String actionNewShowAd(String body, CallBackFunction callBackFunction);
}
