/*
 * Checks, with plain JUnit and Gson, how a parsed GameBean classifies its game and how it compares
 * with other beans.
 */
package com.selterex.meowfia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.selterex.meowfia.data.bean.GameBean;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

public class GameBeanTest {

    private static GameBean parse(String json) {
        return new Gson().fromJson(json, GameBean.class);
    }

    @Test
    public void typeChecksAndEqualityFollowTheJson() throws Exception {
        // game_type 2 with sub_game_type 2 is an H5 instant game, and both Cocos checks are false.
        GameBean instant = parse("{\"gameid\":1,\"game_type\":2,\"game_data\":{\"sub_game_type\":2}}");
        assertTrue(instant.isH5InstantGame());
        assertFalse(instant.isCocosGame());
        assertFalse(instant.isCocosSingleGame());

        // game_type 1 is a Cocos game, and with sub_game_type 2 it is also a single game.
        GameBean single = parse("{\"gameid\":1,\"game_type\":1,\"game_data\":{\"sub_game_type\":2,\"ver\":3}}");
        assertTrue(single.isCocosGame());
        assertTrue(single.isCocosSingleGame());
        // sub_game_type 1, or no game_data at all, is not a single game, and the missing object
        // must not throw.
        assertFalse(parse("{\"game_type\":1,\"game_data\":{\"sub_game_type\":1}}").isCocosSingleGame());
        assertFalse(parse("{\"game_type\":1}").isCocosSingleGame());

        // Equal JSON gives equal beans, and a clone stays equal with the same hash, so the set
        // holds one bean. A different gameid or type breaks equality.
        assertEquals(single, parse("{\"gameid\":1,\"game_type\":1,\"game_data\":{\"sub_game_type\":2,\"ver\":3}}"));
        assertEquals(single, single.clone());
        assertEquals(1, new HashSet<>(Arrays.asList(single, single.clone())).size());
        assertNotEquals(single, parse("{\"gameid\":2,\"game_type\":1,\"game_data\":{\"sub_game_type\":2,\"ver\":3}}"));
        assertNotEquals(single, instant);
    }
}
