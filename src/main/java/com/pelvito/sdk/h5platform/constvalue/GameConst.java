/*
 * Holds fixed string keys, with one key shared across games and one identifier per game, all read
 * through static references.
 */
package com.pelvito.sdk.h5platform.constvalue;

public class GameConst {
    public static final String CM_CP_KEY = "cpkey_lb";  // 游戏公用的cpkey

    /**
     * Every game identifier shares one prefix and differs only by its suffix.
     */
    public static final String GAME_ID_SOFTGAME = "gamekey_lb_softgame";    // softgame游戏id
    public static final String GAME_ID_KNIFE = "gamekey_lb_knife";  // knife游戏id
    public static final String GAME_ID_PIANO = "gamekey_lb_pinao";  // piano游戏id
    public static final String GAME_ID_PREROLL = "gamekey_lb_preroll";  // preroll游戏id

}
