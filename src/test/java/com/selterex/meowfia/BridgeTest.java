/*
 * Checks that page calls reach GameHostProxy through the JS bridge and that its replies come back
 * to the page. The cases are an onGameX echo, init, the billing check and an ad query whose body
 * is not JSON.
 */
package com.selterex.meowfia;

import static com.selterex.meowfia.GameScreen.reply;
import static org.junit.Assert.assertEquals;

import static java.util.Collections.singletonList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    @Test
    public void pageCallsReachTheProxyAndGetItsReplies() throws Exception {
        GameScreen screen = new GameScreen();
        // onGameX answers with the data under a data key, or with an empty object when the body
        // has no data.
        assertEquals(singletonList(reply("{\"data\":\"meow\"}")),
                screen.call("onGameX", "{\"interfaceName\":\"hello\",\"data\":\"meow\"}"));
        assertEquals(singletonList(reply("{}")), screen.call("onGameX", "{\"interfaceName\":\"hello\"}"));
        assertEquals(singletonList(reply("0")), screen.call("onInit", ""));
        assertEquals(singletonList(reply("0")), screen.call("actionIsIabAvailable", ""));
    }

    @Test
    public void malformedBodyRepliesNoAd() throws Exception {
        // A body that is not JSON still gets the no-ad reply "0".
        assertEquals(singletonList(reply("0")), new GameScreen().call("actionNewHasAd", "not json"));
    }
}
