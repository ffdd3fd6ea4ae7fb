/*
 * Hosts the H5 game in the platform web view and runs a timed interstitial cycle on a main-thread
 * Handler. onCreate fetches the host listener from H5GameClient, initialises it, calls loadAd with
 * "2" and posts mShowAdRunnable 20 s out. That runnable shows an ad if one is ready and then
 * starts mScheduleAd, which repeats every 120 s. onPause removes both runnables, and every
 * onResume except the first reposts only mScheduleAd.
 */
package com.selterex.meowfia.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.pelvito.sdk.bridge.nativep.LoadAdResultListener
import com.pelvito.sdk.h5platform.client.H5GameClient
import com.pelvito.sdk.h5platform.client.INewGameHostListener
import com.pelvito.sdk.h5platform.client.PelviToWebViewActivity

class MainActivity: PelviToWebViewActivity() {

    /**
     * This is null when H5GameClient supplies no listener, and the runnables then stop instead of
     * posting again.
     */
    var mNewGameHostListener: INewGameHostListener? = null
    val mHandler = Handler(Looper.getMainLooper())

    val MILLIS_PER_SECOND: Long = 1000

    val DEFAULT_DELAY_PREROLL_TIME = 20 * MILLIS_PER_SECOND // 预加载间隔

    val DEFAULT_INTERVAL_SCHEDULE_TIME = 120 * MILLIS_PER_SECOND // 2分钟间隔

    /**
     * The delay from onCreate to the first show is 20 × 1000 = 20000 ms.
     */
    private var mPrerollTime: Long = DEFAULT_DELAY_PREROLL_TIME

    private var mScheduleTime: Long = DEFAULT_INTERVAL_SCHEDULE_TIME

    private var isFirst: Boolean = true

    // Handle中的任务
    private val mScheduleAd = object : Runnable {
        // Shows an ad if one is loaded, then posts itself again for the next attempt, 120 s out.
        override fun run() {
            if (mNewGameHostListener != null) {
                showInterstitialAd()
                scheduleAd()
            } else {
                // Clears any pending copy so the cycle ends while the listener is missing.
                mHandler.removeCallbacks(this)
            }
        }
    }

    /**
     * First attempt: shows an ad if one is loaded, then starts the 2-minute schedule of
     * mScheduleAd.
     */
    private val mShowAdRunnable = Runnable {
        if (mNewGameHostListener != null) {
            showInterstitialAd()
            scheduleAd()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mNewGameHostListener = H5GameClient.getIns().getINewGameHostListener()
        mNewGameHostListener?.onInitialize("", "")
        mNewGameHostListener?.loadAd("2", "", object: LoadAdResultListener {
            override fun onLoaded() {

            }

            override fun onFailed() {

            }
        })

        showPrerollAd()
    }

    private fun showPrerollAd() {
        mHandler.postDelayed(mShowAdRunnable, mPrerollTime)
    }

    private fun scheduleAd() {
        mHandler.postDelayed(mScheduleAd, mScheduleTime)
    }

    /**
     * Only callable once mNewGameHostListener is set, because the !! below throws otherwise; both
     * runnables check it first. Nothing is shown when hasAd reports no ad.
     */
    fun showInterstitialAd() {
        // 展示Admob插屏广告
        if (mNewGameHostListener!!.hasAd("2", "")) {
            mNewGameHostListener?.showAd("2", "", null)
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume follows onCreate, which already posted the preroll, so only later
        // resumes restart the cycle, 120 s after returning.
        if (isFirst) {
            isFirst = false
        } else {
            scheduleAd()
        }
    }

    override fun onPause() {
        super.onPause()
        // Both runnables are removed so no ad shows while paused. A preroll removed here never
        // runs again, because onResume reposts only mScheduleAd.
        mHandler.removeCallbacks(mShowAdRunnable)
        mHandler.removeCallbacks(mScheduleAd)
    }

    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacks(mShowAdRunnable)
        mHandler.removeCallbacks(mScheduleAd)
    }

    // ------------------------------------------------------ 调试

    fun openDebugTestSuit() {
    }
}
