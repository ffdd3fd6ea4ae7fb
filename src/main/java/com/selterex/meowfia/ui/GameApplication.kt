/*
 * Application entry point that stores itself as a process-wide singleton. It then initialises the
 * Admob helper, IronSource consent and the H5 game client, passing this package's two host
 * objects.
 */
package com.selterex.meowfia.ui

import android.support.multidex.MultiDexApplication

import com.selterex.meowfia.ad.AdmobGameHost
import com.selterex.meowfia.ad.admob.AdmobUtils
import com.selterex.meowfia.data.bean.H5GameHost
import com.ironsource.mediationsdk.IronSource
import com.pelvito.sdk.h5platform.client.H5GameClient

class GameApplication: MultiDexApplication() {

    companion object {
        // 获取唯一实例
        private var sIns: GameApplication? = null
         val instance: GameApplication?
            get() = sIns
    }

    override fun onCreate() {
        super.onCreate()
        // This is set first so that instance is non-null for later callers such as GameUtils,
        // which dereference it with !!.
        sIns = this

        AdmobUtils.init(this)
        // IronSource
        IronSource.setConsent(true)
        // 游戏接入库初始化
        H5GameClient.getIns().init(this, H5GameHost(), AdmobGameHost(), null, null, null)
    }

}
