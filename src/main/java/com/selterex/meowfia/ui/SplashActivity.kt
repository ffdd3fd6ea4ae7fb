/*
 * Launch screen with no UI of its own: it reads the game config, starts MainActivity through
 * GameUtils and finishes at once.
 */
package com.selterex.meowfia.ui

import android.app.Activity
import android.os.Bundle

import com.selterex.meowfia.utils.GameUtils

class SplashActivity: Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        doSplashPromotion()
    }

    private fun doSplashPromotion() {
        // 获取游戏配置
        val gameBean = GameUtils.getGameBean()
        // 跳转启动游戏
        GameUtils.launchH5Game(gameBean)
        // Runs even when no config was found and nothing was launched.
        finish()
    }

 }
