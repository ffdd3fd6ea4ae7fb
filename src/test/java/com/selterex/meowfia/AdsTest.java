/*
 * Runs ad flows through the real game screen under Robolectric. It covers the page's new and
 * legacy ad calls and their replies, the timed interstitial schedule driven by the main looper's
 * clock, and a load that fails for lack of an ad unit id. Replies are compared as the
 * onGameHostReply scripts that GameScreen collects, all under callback id 7.
 */
package com.selterex.meowfia;

import static com.selterex.meowfia.GameScreen.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;

import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;
import com.pelvito.sdk.bridge.nativep.LoadAdResultListener;
import com.pelvito.sdk.bridge.nativep.ShowAdResultListener;
import com.pelvito.sdk.h5platform.client.H5GameClient;
import com.selterex.meowfia.ad.AdmobGameHost;
import com.selterex.meowfia.ad.admob.AdmobUtils;
import com.selterex.meowfia.data.bean.H5GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void rewardedVideoLoadsAndShowsFromThePage() throws Exception {
        GameScreen screen = new GameScreen();
        // Before any load, the page hears "0".
        assertEquals(singletonList(reply("0")), screen.call("actionNewHasAd", "{\"adType\":\"1\"}"));
        // A successful load answers "1".
        assertEquals(singletonList(reply("1")), screen.call("actionNewLoadAd", "{\"adType\":\"1\"}"));
        // One show yields two replies, "1" then "2", in that order.
        assertEquals(asList(reply("1"), reply("2")), screen.call("actionNewShowAd", "{\"adType\":\"1\"}"));
    }

    @Test
    public void legacyInterstitialLoadsAndShowsFromThePage() throws Exception {
        GameScreen screen = new GameScreen();
        // ad type "0" loads the rewarded video and the interstitial
        assertEquals(asList(reply("1"), reply("1")), screen.call("actionLoadAdvertisement", ""));
        // The show brings a single reply, "2".
        assertEquals(singletonList(reply("2")), screen.call("actionShowAdvertisement", "{\"param\":5}"));
    }

    /**
     * JUnit creates a new test instance per test, so this starts at 0.
     */
    private int mShown;

    @Test
    public void interstitialsShowAt20sThenEvery2MinutesWhileInFront() {
        // Installed before the screen starts, replacing the host's listeners. The billing,
        // promotion and Facebook services are null here.
        H5GameClient.getIns().init(RuntimeEnvironment.getApplication(), new H5GameHost(), new AdmobGameHost() {
            @Override
            public void showAd(String type, String scene, ShowAdResultListener l) {
                // Every show gets this counting listener in place of the caller's, so only
                // interstitial displays are counted.
                super.showAd(type, scene, new ShowAdResultListener() {
                    public void onRewardDisplayed() {}
                    public void onRewardRewarded() {}
                    public void onRewardClosed() {}
                    public void onInterstitialDisplayed() {
                        mShown++;
                    }
                    public void onInterstitialClosed() {}
                });
            }
        }, null, null, null);
        GameScreen screen = new GameScreen();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The first interstitial appears at 20 s, so the count is 1.
        looper.idleFor(Duration.ofSeconds(20));
        assertEquals(1, mShown);
        // The clock reaches 260 s, adding shows at 140 s and 260 s, for 3.
        looper.idleFor(Duration.ofSeconds(240));
        assertEquals(3, mShown);
        // No show happens across 600 s while paused.
        screen.controller.pause();
        looper.idleFor(Duration.ofSeconds(600));
        assertEquals(3, mShown);
        screen.controller.resume();
        // After resume, the next show comes a full 120 s later, bringing the count to 4.
        looper.idleFor(Duration.ofSeconds(120));
        assertEquals(4, mShown);
    }

    /**
     * Set from inside the anonymous listener; new for each test.
     */
    private boolean mFailed;

    @Test
    public void loadWithoutAdUnitIdFailsAndLogsWhy() {
        // A null id makes the stub InterstitialAd fail the load at once with code 1.
        InterstitialAd ad = AdmobUtils.newInterstitialAd(RuntimeEnvironment.getApplication(), null);
        AdmobUtils.tryloadInterstitialAd(ad, new LoadAdResultListener() {
            public void onLoaded() {}
            public void onFailed() {
                mFailed = true;
            }
        });
        assertTrue(mFailed);
        // The failure text must be the first log under AdmobUtils.TAG.
        assertEquals(AdmobUtils.getAdmobErrorSting(1), ShadowLog.getLogsForTag(AdmobUtils.TAG).get(0).msg);
        assertTrue(AdmobUtils.getAdmobErrorSting(1).startsWith("1"));
        // A code without a text, here 9, must give an empty string rather than null.
        assertEquals("", AdmobUtils.getAdmobErrorSting(9));
    }
}
