/*
 * Implements the H5 platform's IGameHostListener with no behaviour: every lifecycle, event, ad and
 * reporting callback returns without doing anything. GameApplication hands a new instance to
 * H5GameClient at startup. The query methods answer with fixed values, so the platform sees no ad
 * available, empty extra info and no init data.
 */
package com.selterex.meowfia.data.bean

import android.content.Intent

import com.pelvito.sdk.bridge.nativep.LoadAdResultListener
import com.pelvito.sdk.bridge.nativep.ShowAdResultListener
import com.pelvito.sdk.h5platform.client.IGameHostListener

class H5GameHost: IGameHostListener {
    override fun onStartGame() {
    }

    override fun onResumeGame() {
    }

    override fun onPauseGame() {
    }

    override fun onBeginGame(data: Intent?, eventName: String?) {
    }

    override fun onExitGame(data: MutableMap<String, Any?>?) {
    }

    override fun onExitGameEvent(data: MutableMap<String, Any?>?) {
    }

    override fun onGameEnd(score: Int) {
    }

    override fun onGameX(eventName: String?, data: MutableMap<String, Any?>?) {
    }

    override fun onGameExtraInfo(data: String?): String {
        return ""
    }

    override fun showPrerollAd() {
    }

    override fun showAdvertisement(type: Int, showAdResultListener: ShowAdResultListener?) {
    }

    override fun showKnifeAd(type: Int, showAdResultListener: ShowAdResultListener?) {
    }

    override fun preLoadAdvertisement(type: Int, loadAdResultListener: LoadAdResultListener?) {
    }

    /**
     * This and hasAdvertisement both report false for every type, so no ad is ever reported ready
     * through this host.
     */
    override fun hasKnifeAd(type: Int): Boolean {
        return false
    }

    override fun loadPrerollAd() {
    }

    override fun loadKnifeAd() {
    }

    override fun hasAdvertisement(type: Int): Boolean {
        return false
    }

    override fun loadAdvertisement(loadAdResultListener: LoadAdResultListener?) {
    }

    override fun reloadAdvertisement(type: Int) {
    }

    override fun actionAddDesktopShortCut(data: String?) {
    }

    override fun reportData(key: String?, value: String?, flag: Boolean) {
    }

    /**
     * Returns null rather than an empty map, so no init values are supplied for any intent.
     */
    override fun getInitData(data: Intent?): MutableMap<String, Any?>? {
        return null
    }

}
