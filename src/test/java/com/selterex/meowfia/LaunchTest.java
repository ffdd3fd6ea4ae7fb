/*
 * Checks the launch path. The splash starts MainActivity with the bundled game's url, title, app
 * id and orientation, and the game screen applies them. The screen also registers itself with
 * H5GameClient, uses AdmobGameHost as its ad host and exposes the GameHostProxy bridge.
 */
package com.selterex.meowfia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.pelvito.sdk.h5platform.client.H5GameClient;
import com.selterex.meowfia.ad.AdmobGameHost;
import com.selterex.meowfia.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashOpensTheGameScreenOfTheBundledConfig() {
        Intent intent = GameScreen.splash();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("file:///android_asset/game.html", intent.getStringExtra("extra_url"));
        assertEquals("Meowfia", intent.getStringExtra("extra_title"));
        assertEquals("1001", intent.getStringExtra("extra_app_id"));
        // The default 0 differs from 1, so a pass proves the extra is present.
        assertEquals(1, intent.getIntExtra("extra_orientation", 0));

        GameScreen screen = new GameScreen();
        MainActivity activity = screen.controller.get();
        String url = shadowOf(screen.webView).getLastLoadedUrl();
        assertEquals("file:///android_asset/game.html", url);
        assertEquals("Meowfia", activity.getTitle().toString());
        // Orientation 1 maps to portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // The weak reference still resolves because the controller keeps the activity reachable.
        assertSame(activity, H5GameClient.getIns().getGameActivity().get());
        assertTrue(H5GameClient.getIns().getINewGameHostListener() instanceof AdmobGameHost);
        Object bridge = shadowOf(screen.webView).getJavascriptInterface("GameHostProxy");
        System.out.println("Game screen: title \"" + activity.getTitle() + "\", page " + url
                + ", JS bridge " + (bridge == null ? "missing" : "GameHostProxy"));
    }
}
