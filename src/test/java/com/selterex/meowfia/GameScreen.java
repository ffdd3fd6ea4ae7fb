/*
 * Drives the app under Robolectric the way a user and the game page would. It starts
 * SplashActivity, takes the intent the splash starts, launches MainActivity with that intent and
 * finds its WebView. call invokes the bridge's call method as page script would. It then runs the
 * main looper task by task, collecting each new script the WebView evaluates as a reply.
 */
package com.selterex.meowfia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.selterex.meowfia.ui.MainActivity;
import com.selterex.meowfia.ui.SplashActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Launches the app as a user does and talks to the game screen as its page does. */
public class GameScreen {
    public final ActivityController<MainActivity> controller;
    public final WebView webView;

    /** The splash's intent for the game screen. */
    public static Intent splash() {
        // setup drives the splash through create, start and resume, after which its launch shows
        // up on the application's shadow.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        // Null if the splash started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    public GameScreen() {
        controller = Robolectric.buildActivity(MainActivity.class, splash()).setup();
        // Expects the WebView to be the content view's first child.
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        webView = (WebView) content.getChildAt(0);
    }

    /** Calls the bridge as the page does, and returns the replies the page got. */
    public List<String> call(String method, String data) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("GameHostProxy");
        Method call = bridge.getClass().getMethod("call", String.class, String.class, String.class);
        // The bridge is an anonymous class, which is not public, so reflective invocation from
        // here needs setAccessible.
        call.setAccessible(true);
        // Every call uses callback id 7, which reply also assumes.
        call.invoke(bridge, method, data, "7");
        List<String> replies = new ArrayList<>();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        ShadowWebView shadowWebView = shadowOf(webView);
        // Taken before the loop, so only scripts evaluated by this call count as replies.
        String last = shadowWebView.getLastEvaluatedJavascript();
        // Runs the tasks due now one by one, including the posted dispatch and any reply it posts.
        // Delayed tasks wait.
        while (!looper.isIdle()) {
            looper.runOneTask();
            // Compares by reference. Each reply builds a new string, so a reply whose text repeats
            // the previous one still counts, while a task that evaluates twice records only its
            // last script.
            if (shadowWebView.getLastEvaluatedJavascript() != last) {
                last = shadowWebView.getLastEvaluatedJavascript();
                replies.add(last);
            }
        }
        return replies;
    }

    /** What the page gets for a reply. */
    public static String reply(String value) {
        return "onGameHostReply(\"7\"," + JSONObject.quote(value) + ")";
    }
}
