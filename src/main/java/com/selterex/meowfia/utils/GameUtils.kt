/*
 * Static helpers that turn the JSON game config in the game_data string resource into a GameBean
 * and launch MainActivity with its fields as intent extras. Both helpers read
 * GameApplication.instance, so they need the application to have been created first.
 */
package com.selterex.meowfia.utils

import android.content.Intent
import android.text.TextUtils

import com.selterex.meowfia.R
import com.selterex.meowfia.data.bean.GameBean
import com.selterex.meowfia.ui.GameApplication
import com.selterex.meowfia.ui.MainActivity
import com.google.gson.Gson

class GameUtils {

    companion object {

        fun launchH5Game(gameBean: GameBean?) {
            // A null bean, which getGameBean returns for an empty resource, launches nothing.
            gameBean ?: return

            // H5 游戏配置地址
            val url = gameBean.game_data.location
            // H5 游戏id
            val gid = gameBean.gameid.toString()

            val intent = Intent(GameApplication.instance, MainActivity::class.java)
            intent.putExtra("extra_url", url)
            intent.putExtra("extra_title", gameBean.title)
            intent.putExtra("extra_app_id", gid)
            intent.putExtra("extra_orientation", gameBean.direction)
            intent.putExtra("extra_preroll", 0)
            // This flag is needed because the intent is started from the application context, not
            // from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            Commons.startActivity(GameApplication.instance!!, intent)
        }

        fun getGameBean(): GameBean? {
            // 读取游戏配置
            val gameData = GameApplication.instance!!.getString(R.string.game_data)
            var gameBean: GameBean? = null
            // Skips Gson for an empty resource, so the result stays null.
            if (!TextUtils.isEmpty(gameData)) {
                gameBean = Gson().fromJson(gameData, GameBean::class.java)
            }
            return gameBean
        }

    }
}
