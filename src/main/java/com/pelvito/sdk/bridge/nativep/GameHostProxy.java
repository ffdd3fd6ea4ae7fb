/*
 * Answers calls from a web game's JavaScript bridge by passing them to listener, billing,
 * promotion and Facebook objects. These objects are read once from the H5GameClient singleton when
 * the proxy is built. Most methods parse a JSON body, call one collaborator, and hand its result
 * or a status code such as "1" or "0" to callBackToJs, which delivers it on the main thread. Every
 * interface method returns null, so answers travel only through the callback, and some paths send
 * none. The legacy ad methods share the isLoadInit flag, so only the first of them to run
 * initializes the ad listener with its game id.
 */
package com.pelvito.sdk.bridge.nativep;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.pelvito.sdk.H5GamesConstants;
import com.pelvito.sdk.bridge.javascriptp.InterfaceForJs;
import com.pelvito.sdk.fb.IH5Facebook;
import com.pelvito.sdk.h5platform.client.H5GameClient;
import com.pelvito.sdk.h5platform.client.IGameHostListener;
import com.pelvito.sdk.h5platform.client.INewGameHostListener;
import com.pelvito.sdk.h5platform.constvalue.GameConst;
import com.pelvito.sdk.iab.IH5GameIab;
import com.pelvito.sdk.promotion.IH5GamePromotion;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GameHostProxy implements InterfaceForJs {

    private static final String TAG = GameHostProxy.class.getSimpleName();
    /**
     * Bound to the main looper, so replies queued by callBackToJs run on the UI thread whichever
     * thread the SDK reports on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Guards the private onInitialize: it is set by the first legacy ad call and never reset, so
     * one proxy initializes the ad listener at most once.
     */
    private boolean isLoadInit = false;
    /**
     * These collaborators are read from the H5GameClient singleton when the proxy is created and
     * never reassigned, so one the client swaps in later does not reach an existing proxy.
     */
    private IGameHostListener mClientListener = H5GameClient.getIns().getClientListener();
    private IH5GameIab mH5GameIab = H5GameClient.getIns().getH5GameIab();
    private IH5GamePromotion mH5GamePromotion = H5GameClient.getIns().getH5GamePromotion();
    private IH5Facebook mH5Facebook = H5GameClient.getIns().getH5Facebook();
    private INewGameHostListener mNewGameHostListener = H5GameClient.getIns().getINewGameHostListener();
    public static final String PARAM_NAME = "param";
    public static final String GAME_SCENE = "gameScene";
    /**
     * Values of the JSON "param" field read by actionShowAdvertisement and actionHasAdvertisement:
     * 1 and 6 select the GAME_ID_PIANO id, and 4 and 5 select GAME_ID_SOFTGAME.
     */
    private static final int AD_TYPE_PIANO = 1;
    private static final int AD_TYPE_SOFT_REWARD = 4;
    private static final int AD_TYPE_SOFT_INTERSTITIAL = 5;
    private static final int AD_TYPE_PIANO_INTERSTITIAL = 6;
    public static final String AD_TYPE = "adType";
    /**
     * Replies sent by the show-ad listeners; the interstitial and reward codes share the value
     * "2", so the page cannot tell them apart by value alone.
     */
    public static final String SHOW_AD_ITITAL = "2";
    public static final String SHOW_AD_REWARD = "2";
    public static final String SHOW_AD_DISPLAY = "1";
    public static final String SHOW_AD_FAILURE = "0";

    private BaseWebViewClient mBaseWebViewClient;

    /**
     * Field initializers run before this body, so mNewGameHostListener has already been read from
     * the client when it is checked; the ad methods rely on it being non-null.
     */
    public GameHostProxy(BaseWebViewClient webViewClient) {
        mBaseWebViewClient = webViewClient;
        if (mNewGameHostListener == null) {
            throw new RuntimeException("ClientListener don't allowed null.");
        }
    }

    public static final String CP_KEY = "cpKey";
    public static final String GAME_ID = "gameId";
    public static final String LOAD_AD_SUCCESS = "1";
    public static final String LOAD_AD_FAILED = "0";
    public static final String SUCCESS_CODE = "1";
    public static final String DEFAULT_CODE = "0";
    public static final String HAS_AD = "1";
    public static final String NO_AD = "0";

    /**
     * Replies with the listener's init data, built from the attached activity's intent and
     * serialized by Gson, or "0" when there is no listener, no activity, or the listener returns
     * null.
     */
    @Override
    public String onInit(String body, CallBackFunction callBackFunction) {
        Map<String, Object> result = null;
        if (mClientListener != null && getAttachActivity() != null) {
            result = mClientListener.getInitData(getAttachActivity().getIntent());
        }
        callBackToJs(callBackFunction, result == null ? DEFAULT_CODE : new Gson().toJson(result));
        return null;
    }

    public static final String PARAM_INTERFACE_NAME_FOR_GAMEX = "interfaceName";
    public static final String PARAM_DATA = "data";

    /**
     * Expects a body like {"interfaceName":"name","data":"x"} and replies with the forwarded map
     * as JSON, e.g. {"data":"x"}, or {} when data is missing or empty. No reply is sent when
     * interfaceName is absent or the body is not valid JSON.
     */
    @Override
    public String onGameX(String body, CallBackFunction callBackFunction) {
        try {
            JSONObject jObj = new JSONObject(body);
            if (jObj.has(PARAM_INTERFACE_NAME_FOR_GAMEX)) {
                String interfaceName = (String) jObj.get(PARAM_INTERFACE_NAME_FOR_GAMEX);
                String extraInfo = null;
                if (jObj.has(PARAM_DATA)) {
                    extraInfo = (String) jObj.get(PARAM_DATA);
                }
                // The map given to the listener is the same one serialized afterwards, so entries
                // the listener adds to it are also sent back to the page.
                Map<String, Object> param = new HashMap<>();
                if (!TextUtils.isEmpty(extraInfo)) {
                    param.put(PARAM_DATA, extraInfo);
                }
                if (mClientListener != null) {
                    mClientListener.onGameX(interfaceName, param);
                }
                callBackToJs(callBackFunction, new Gson().toJson(param));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String onStartGame() {
        if (mClientListener != null) {
            mClientListener.onStartGame();
        }
        return null;
    }

    @Override
    public String onResumeGame() {
        if (mClientListener != null) {
            mClientListener.onResumeGame();
        }
        return null;
    }

    @Override
    public String onPauseGame() {
        if (mClientListener != null) {
            mClientListener.onPauseGame();
        }
        return null;
    }

    /**
     * Reports the end with a fixed argument of 0; the page cannot pass a value through this call.
     */
    @Override
    public String onGameOver() {
        if (mClientListener != null) {
            mClientListener.onGameEnd(0);
        }
        return null;
    }

    /**
     * Ignores the body, initializes with the GAME_ID_PIANO id if no legacy ad call has done so
     * yet, then loads with type "0" and an empty scene. It replies "1" on load and "0" on failure.
     */
    @Override
    public String actionLoadAdvertisement(String body, final CallBackFunction callBackFunction) {
        onInitialize(GameConst.CM_CP_KEY, GameConst.GAME_ID_PIANO);
        mNewGameHostListener.loadAd("0", "", new LoadAdResultListener() {
            @Override
            public void onLoaded() {
                callBackToJs(callBackFunction, LOAD_AD_SUCCESS);
            }

            @Override
            public void onFailed() {
                callBackToJs(callBackFunction, LOAD_AD_FAILED);
            }
        });
        return null;
    }

    /**
     * Same as actionLoadAdvertisement except for the GAME_ID_SOFTGAME id, which takes effect only
     * when this is the first legacy ad call on the proxy.
     */
    @Override
    public String actionPreLoadAdvertisement(String body, final CallBackFunction callBackFunction) {
        onInitialize(GameConst.CM_CP_KEY, GameConst.GAME_ID_SOFTGAME);
        mNewGameHostListener.loadAd("0", "", new LoadAdResultListener() {
            @Override
            public void onLoaded() {
                callBackToJs(callBackFunction, LOAD_AD_SUCCESS);
            }

            @Override
            public void onFailed() {
                callBackToJs(callBackFunction, LOAD_AD_FAILED);
            }
        });
        return null;
    }

    /**
     * Maps the page's param to the listener's ad type: 1 and 4 become "1", and 5 and 6 become "2".
     * A missing param stays 0, and any unlisted value leaves adType null, which is still passed to
     * hasAd. When no ad is ready, it starts a load without a listener and replies "0" at once, so
     * the page must ask again later.
     */
    @Override
    public String actionShowAdvertisement(String body, final CallBackFunction callBackFunction) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            int param = 0;
            if (jsonObject.has(PARAM_NAME)) {
                param = (int) jsonObject.get(PARAM_NAME);
            }
            String adType = null;
            if (param == AD_TYPE_PIANO) {
                adType = "1";
                onInitialize(GameConst.CM_CP_KEY, GameConst.GAME_ID_PIANO);
            } else if (param == AD_TYPE_SOFT_REWARD) {
                adType = "1";
                onInitialize(GameConst.CM_CP_KEY, GameConst.GAME_ID_SOFTGAME);
            } else if (param == AD_TYPE_SOFT_INTERSTITIAL) {
                adType = "2";
                onInitialize(GameConst.CM_CP_KEY, GameConst.GAME_ID_SOFTGAME);
            } else if (param == AD_TYPE_PIANO_INTERSTITIAL) {
                adType = "2";
                onInitialize(GameConst.CM_CP_KEY, GameConst.GAME_ID_PIANO);
            }
            if (mNewGameHostListener.hasAd(adType, "")) {
                mNewGameHostListener.showAd(adType, "", new ShowAdResultListener() {
                    // Per-show state that records a granted reward, so closing afterwards does not
                    // also report failure. Trace: displayed sends "1", rewarded sends "2", closed
                    // sends nothing; displayed then closed sends "1" then "0".
                    private boolean isReward = false;

                    @Override
                    public void onRewardDisplayed() {
                        callBackToJs(callBackFunction, SHOW_AD_DISPLAY);
                    }

                    @Override
                    public void onRewardRewarded() {
                        callBackToJs(callBackFunction, SHOW_AD_REWARD);
                        isReward = true;
                    }

                    @Override
                    public void onRewardClosed() {
                        if (!isReward) {
                            callBackToJs(callBackFunction, SHOW_AD_FAILURE);
                        }
                    }

                    @Override
                    public void onInterstitialDisplayed() {
                        callBackToJs(callBackFunction, SHOW_AD_ITITAL);
                    }

                    // Closing an interstitial sends nothing, so the page's last reply is the "2"
                    // from display.
                    @Override
                    public void onInterstitialClosed() {

                    }
                });
            } else {
                mNewGameHostListener.loadAd(adType, "", null);
                callBackToJs(callBackFunction, SHOW_AD_FAILURE);
            }
        } catch (JSONException e) {
            // A body that is not valid JSON is answered with "0".
            e.printStackTrace();
            callBackToJs(callBackFunction, SHOW_AD_FAILURE);
        }
        return null;
    }

    /**
     * Uses the same param mapping as actionShowAdvertisement and may likewise trigger the one-time
     * initialization. It replies "1" if an ad of that type is ready and "0" otherwise, including
     * for unparseable bodies.
     */
    @Override
    public String actionHasAdvertisement(String body, final CallBackFunction callBackFunction) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            int param = 0;
            if (jsonObject.has(PARAM_NAME)) {
                param = (int) jsonObject.get(PARAM_NAME);
            }
            String adType = null;
            if (param == AD_TYPE_PIANO) {
                adType = "1";
                onInitialize(GameConst.CM_CP_KEY, GameConst.GAME_ID_PIANO);
            } else if (param == AD_TYPE_SOFT_REWARD) {
                adType = "1";
                onInitialize(GameConst.CM_CP_KEY, GameConst.GAME_ID_SOFTGAME);
            } else if (param == AD_TYPE_PIANO_INTERSTITIAL) {
                adType = "2";
                onInitialize(GameConst.CM_CP_KEY, GameConst.GAME_ID_PIANO);
            } else if (param == AD_TYPE_SOFT_INTERSTITIAL) {
                adType = "2";
                onInitialize(GameConst.CM_CP_KEY, GameConst.GAME_ID_SOFTGAME);
            }
            if (mNewGameHostListener.hasAd(adType, "")) {
                callBackToJs(callBackFunction, HAS_AD);
            } else {
                callBackToJs(callBackFunction, NO_AD);
            }
        } catch (JSONException e) {
            callBackToJs(callBackFunction, NO_AD);
        }
        return null;
    }

    @Override
    public String actionLogcat(String body) {
        Log.i(TAG, body);
        return null;
    }

    public static final String PARAM_TABLE = "table";
    public static final String PARAM_FORCE = "force";

    /**
     * optString yields "" and optBoolean yields false for missing keys, so a partial body is still
     * reported; only unparseable JSON is dropped.
     */
    @Override
    public String actionReportInfoc(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String table = jsonObject.optString(PARAM_TABLE);
            String data = jsonObject.optString(PARAM_DATA);
            boolean force = jsonObject.optBoolean(PARAM_FORCE);
            if (mClientListener != null) {
                mClientListener.reportData(table, data, force);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the id from the "appId" key and replies "1" whenever the body parses, whether or not a
     * listener handled it.
     */
    @Override
    public String actionAddDesktopShortCut(String body, CallBackFunction callBackFunction) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String gameId = jsonObject.optString("appId");
            if (mClientListener != null) {
                mClientListener.actionAddDesktopShortCut(gameId);
            }
            callBackToJs(callBackFunction, SUCCESS_CODE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static final String PARAM_GAME_NAME = "game_name";

    /**
     * Starts a purchase only when billing exists, the body is non-empty and names a game found in
     * H5GamesConstants.GAMES, and an activity is attached. Without an activity it replies "0"; a
     * missing name, bad JSON, an unknown game or missing billing returns with no reply. Otherwise
     * the reply is the billing result code as a string.
     */
    @Override
    public String actionLaunchPurchase(String gameinfo, final CallBackFunction callBackFunction) {
        if (mH5GameIab != null && !TextUtils.isEmpty(gameinfo)) {
            if (getAttachActivity() == null) {
                callBackToJs(callBackFunction, "0");
            } else {
                String gameNm;
                try {
                    JSONObject jObj = new JSONObject(gameinfo);
                    if (jObj.has(PARAM_GAME_NAME)) {
                        gameNm = jObj.getString(PARAM_GAME_NAME);
                    } else {
                        return null;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }
                if (!TextUtils.isEmpty(gameNm) && H5GamesConstants.GAMES.contains(gameNm)) {
                    mH5GameIab.launchPurchaseFlow(getAttachActivity(), gameNm, 10001, new IH5GameIab.OnIabPurchaseFinishedListener() {
                        @Override
                        public void onIabPurchaseFinished(int resultCode) {
                            callBackToJs(callBackFunction, String.valueOf(resultCode));
                        }
                    }, "");
                }
            }
        }
        return null;
    }

    /**
     * Replies "1" or "0", treating a missing billing object as unavailable.
     */
    @Override
    public String actionIsIabAvailable(CallBackFunction callBackFunction) {
        String result = "0";
        if (mH5GameIab != null) {
            result = mH5GameIab.isIabAvailable() ? "1" : "0";
        }
        callBackToJs(callBackFunction, result);
        return null;
    }

    /**
     * Relays the promotion payload, or "0" when it is empty; with no promotion object there is no
     * reply.
     */
    @Override
    public String actionLoadPromotData(final CallBackFunction callBackFunction) {
        if (mH5GamePromotion != null) {
            mH5GamePromotion.loadPromotData(new IH5GamePromotion.LoadPromotCallback() {
                @Override
                public void onCallback(String result) {
                    if (TextUtils.isEmpty(result)) {
                        callBackToJs(callBackFunction, "0");
                    } else {
                        callBackToJs(callBackFunction, result);
                    }
                }
            });
        }
        return null;
    }

    /**
     * Replies with the login result map as JSON, or "0" on cancel, error, a null map or no
     * attached activity. An attached activity without a Facebook object gets no reply.
     */
    @Override
    public String actionFbLogin(final CallBackFunction callBackFunction) {
        if (getAttachActivity() == null) {
            callBackToJs(callBackFunction, "0");
        } else {
            if (mH5Facebook != null) {
                mH5Facebook.loginFb(getAttachActivity(), new IH5Facebook.FbLoginCallback() {
                    @Override
                    public void onSuccess(Map<String, Object> resultMap) {
                        if (resultMap == null) {
                            callBackToJs(callBackFunction, "0");
                        } else {
                            callBackToJs(callBackFunction, new Gson().toJson(resultMap));
                        }
                    }

                    @Override
                    public void onCancel() {
                        callBackToJs(callBackFunction, "0");
                    }

                    @Override
                    public void onError() {
                        callBackToJs(callBackFunction, "0");
                    }
                });
            }
        }

        return null;
    }

    /**
     * Replies with the login-state map as JSON, or "0" when that map is null; no reply is sent
     * when the Facebook object is missing.
     */
    @Override
    public String actionIsFbLogined(CallBackFunction callBackFunction) {
        Map<String, Object> resultMap;
        if (mH5Facebook != null) {
            resultMap = mH5Facebook.getFacebookLoginStat();
            callBackToJs(callBackFunction, resultMap == null ? "0" : new Gson().toJson(resultMap));
        }
        return null;
    }

    @Override
    public String actionGetCloudValue(String body, CallBackFunction callBackFunction) {
        return null;
    }

    /**
     * Passes the raw body to the listener and relays its string unchanged; without a listener the
     * reply is an empty string.
     */
    @Override
    public String actionGameExtraInfo(String body, CallBackFunction callBackFunction) {
        String gameInfo = "";
        if (mClientListener != null) {
            gameInfo = mClientListener.onGameExtraInfo(body);
        }
        callBackToJs(callBackFunction, gameInfo);
        return null;
    }

    /**
     * Unlike the private overload, this always forwards the page's cpKey and gameId (empty strings
     * when absent) and leaves isLoadInit alone, so it can initialize again after a legacy ad call
     * has done so.
     */
    @Override
    public String onInitialize(String body, CallBackFunction callBackFunction) {
        try {
            JSONObject jObj = new JSONObject(body);
            String cpKey = jObj.optString(CP_KEY);
            String gameId = jObj.optString(GAME_ID);

            if (mNewGameHostListener != null) {
                mNewGameHostListener.onInitialize(cpKey, gameId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static final String PARAM_CLOUD_SECTION = "section";
    public static final String PARAM_CLOUD_KEY = "key";
    public static final String PARAM_CLOUD_DEFAULT = "defaultvalue";

    /**
     * In the newer ad API, adType and gameScene go from the body to the listener unmapped, and
     * missing keys become empty strings. It replies "1" or "0" from the load result; unparseable
     * JSON gets no reply.
     */
    @Override
    public String actionNewLoadAd(String body, final CallBackFunction callBackFunction) {
        try {
            JSONObject jObj = new JSONObject(body);
            String adType = jObj.optString(AD_TYPE);
            String gameScene = jObj.optString(GAME_SCENE);

            if (mNewGameHostListener != null) {
                mNewGameHostListener.loadAd(adType, gameScene, new LoadAdResultListener() {
                    @Override
                    public void onLoaded() {
                        callBackToJs(callBackFunction, LOAD_AD_SUCCESS);
                    }

                    @Override
                    public void onFailed() {
                        callBackToJs(callBackFunction, LOAD_AD_FAILED);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Replies "1" when an ad of the given type and scene is ready, and "0" otherwise, including
     * for a null listener or bad JSON.
     */
    @Override
    public String actionNewHasAd(String body, final CallBackFunction callBackFunction) {
        try {
            JSONObject jObj = new JSONObject(body);
            String adType = jObj.optString(AD_TYPE);
            String gameScene = jObj.optString(GAME_SCENE);

            if (mNewGameHostListener == null) {
                callBackToJs(callBackFunction, DEFAULT_CODE);
            } else {
                if (mNewGameHostListener.hasAd(adType, gameScene)) {
                    callBackToJs(callBackFunction, SUCCESS_CODE);
                } else {
                    callBackToJs(callBackFunction, DEFAULT_CODE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callBackToJs(callBackFunction, DEFAULT_CODE);
        }
        return null;
    }

    /**
     * Shows an ad without checking or loading first; replies follow the same reward rules as
     * actionShowAdvertisement, and bad JSON is answered with "0".
     */
    @Override
    public String actionNewShowAd(String body, final CallBackFunction callBackFunction) {
        try {
            JSONObject jObj = new JSONObject(body);
            String adType = jObj.optString(AD_TYPE);
            String gameScene = jObj.optString(GAME_SCENE);

            if (mNewGameHostListener != null) {
                mNewGameHostListener.showAd(adType, gameScene, new ShowAdResultListener() {
                    private boolean isReward = false;

                    @Override
                    public void onRewardDisplayed() {
                        callBackToJs(callBackFunction, SHOW_AD_DISPLAY);
                    }

                    @Override
                    public void onRewardRewarded() {
                        callBackToJs(callBackFunction, SHOW_AD_REWARD);
                        isReward = true;
                    }

                    @Override
                    public void onRewardClosed() {
                        if (!isReward) {
                            callBackToJs(callBackFunction, SHOW_AD_FAILURE);
                        }
                    }

                    @Override
                    public void onInterstitialDisplayed() {
                        callBackToJs(callBackFunction, SHOW_AD_ITITAL);
                    }

                    @Override
                    public void onInterstitialClosed() {

                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callBackToJs(callBackFunction, DEFAULT_CODE);
        }
        return null;
    }

    /**
     * Returns null when there is no web view client; callers treat null as a reason to skip work
     * that needs an Activity.
     */
    private Activity getAttachActivity() {
        return mBaseWebViewClient == null ? null : mBaseWebViewClient.getAttachActivity();
    }

    /**
     * Drops the reply when the bridge passed no callback. Otherwise it posts the reply, so even a
     * call already on the main thread answers JavaScript on a later loop pass.
     */
    private void callBackToJs(final CallBackFunction callBackFunction, final String param) {
        if (callBackFunction != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callBackFunction.onCallBack(param);
                }
            });
        }
    }

    /**
     * The first call wins: for example, actionLoadAdvertisement followed by
     * actionPreLoadAdvertisement initializes with GAME_ID_PIANO only, and the second game id is
     * never sent.
     */
    private void onInitialize(String cpKey, String gameId) {
        if (!isLoadInit) {
            isLoadInit = true;
            mNewGameHostListener.onInitialize(cpKey, gameId);
        }
    }
}
