/*
 * Hosts the game page in a WebView and dispatches the page's calls to GameHostProxy. onCreate
 * registers the activity with H5GameClient, applies the title and orientation from the launch
 * intent, installs the bridge object and only then loads the page. Bridge calls arrive on a
 * WebView thread and are moved to the UI thread, where reflection finds and invokes the matching
 * InterfaceForJs method. Lifecycle changes go to the INewGameHostListener only when the host
 * supplied one.
 */
package com.pelvito.sdk.h5platform.client;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.pelvito.sdk.bridge.javascriptp.InterfaceForJs;
import com.pelvito.sdk.bridge.nativep.BaseWebViewClient;
import com.pelvito.sdk.bridge.nativep.GameHostProxy;

import org.json.JSONObject;

import java.lang.reflect.Method;

/**
 * Shows the game page of extra_url in a WebView. The page reaches GameHostProxy through the JS
 * object GameHostProxy: call(method, data, callbackId) runs the InterfaceForJs method of that name,
 * and each reply comes back to the page as onGameHostReply(callbackId, reply).
 */
public class PelviToWebViewActivity extends Activity {
    private static final String TAG = PelviToWebViewActivity.class.getSimpleName();

    private WebView mWebView;
    private GameHostProxy mGameHostProxy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first, so that RewardVideoProvider.onInitialize can find this activity and
        // create its ad.
        H5GameClient.getIns().setGameActivity(this);

        Intent intent = getIntent();
        setTitle(intent.getStringExtra("extra_title"));
        // A missing extra defaults to 1 and gives portrait. Any other value, 0 or 2 alike, gives
        // landscape.
        setRequestedOrientation(intent.getIntExtra("extra_orientation", 1) == 1
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        BaseWebViewClient webViewClient = new BaseWebViewClient(this);
        mWebView.setWebViewClient(webViewClient);
        // The proxy receives the client, which carries this activity through getAttachActivity.
        mGameHostProxy = new GameHostProxy(webViewClient);
        // JavascriptInterface methods run on a WebView background thread. call therefore posts its
        // work to the UI thread, where evaluateJavascript in the reply must run.
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void call(final String method, final String data, final String callbackId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callGameHostProxy(method, data, callbackId);
                    }
                });
            }
        }, "GameHostProxy");
        setContentView(mWebView);
        // Loaded after addJavascriptInterface, because an injected object becomes visible to the
        // page only from the next load on.
        mWebView.loadUrl(intent.getStringExtra("extra_url"));
    }

    /**
     * Replies are sent as the script onGameHostReply(callbackId, reply), with both strings
     * JSON-quoted so that quotes or newlines in a reply cannot break the script. For example,
     * callbackId 7 and reply {} run onGameHostReply("7","{}").
     */
    private void callGameHostProxy(String method, String data, final String callbackId) {
        CallBackFunction callBackFunction = new CallBackFunction() {
            @Override
            public void onCallBack(String reply) {
                mWebView.evaluateJavascript("onGameHostReply(" + JSONObject.quote(callbackId) + ","
                        + JSONObject.quote(reply) + ")", null);
            }
        };
        // Matches by name only and takes the first match, so the parameter types come from the
        // method it finds. InterfaceForJs declares no overloads.
        for (Method m : InterfaceForJs.class.getMethods()) {
            if (m.getName().equals(method)) {
                Class<?>[] types = m.getParameterTypes();
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    // Each String parameter gets the page's data and every other parameter gets
                    // the callback. For example, actionGetCloudValue gets (data, callback),
                    // onStartGame gets no arguments, and actionIsIabAvailable gets only the
                    // callback, so its data is dropped.
                    args[i] = types[i] == String.class ? data : callBackFunction;
                }
                try {
                    // The returned String is discarded; only the callback reaches the page.
                    m.invoke(mGameHostProxy, args);
                } catch (ReflectiveOperationException e) {
                    Log.e(TAG, "call " + method, e);
                }
                return;
            }
        }
        // Unknown names are only logged, and the page's callback is never called for them.
        Log.w(TAG, "no such call: " + method);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every lifecycle change, because init may have replaced the listener or set it to
        // null.
        INewGameHostListener listener = H5GameClient.getIns().getINewGameHostListener();
        if (listener != null) {
            listener.onGameActivityResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        INewGameHostListener listener = H5GameClient.getIns().getINewGameHostListener();
        if (listener != null) {
            listener.onGameActivityPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        INewGameHostListener listener = H5GameClient.getIns().getINewGameHostListener();
        if (listener != null) {
            listener.onGameActivityDestroy();
        }
    }
}
