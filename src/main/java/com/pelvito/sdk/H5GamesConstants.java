/*
 * Holds the fixed-size list of game ids, taken from GameConst, that a purchase may name.
 */
package com.pelvito.sdk;

import com.pelvito.sdk.h5platform.constvalue.GameConst;

import java.util.Arrays;
import java.util.List;

public class H5GamesConstants {
    // The games a purchase may name
    public static final List<String> GAMES = Arrays.asList(GameConst.GAME_ID_SOFTGAME,
            GameConst.GAME_ID_KNIFE, GameConst.GAME_ID_PIANO, GameConst.GAME_ID_PREROLL);
}
