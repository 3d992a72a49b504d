/*
 * Logging helpers: Logcat output gated by a compile-time flag, long toasts on the app context, and
 * Firebase Analytics events.
 */
package com.norvitix.proxy.tools

import android.util.Log
import android.widget.Toast

import com.github.shadowsocks.Core
import com.google.firebase.analytics.FirebaseAnalytics
import com.norvitix.proxy.tools.ads.AdvType

object LogUtil {
    /**
     * Because this is a const false, loggerI and loggerD never write to Logcat, including the call
     * inside fireBaseLog.
     */
    private const val needLog = false
    fun getNeedLog() = needLog

    fun loggerI(tag: String, msg: String) {
        if (needLog) {
            Log.i(tag, msg)
        }
    }

    fun loggerD(tag: String, msg: String) {
        if (needLog) {
            Log.d(tag, msg)
        }
    }

    fun showToast(msg: String) {
        Toast.makeText(Core.app, msg, Toast.LENGTH_LONG).show()
    }

    fun fireBaseLog(eventLog: String) {
        loggerD("fireBaseLog", eventLog)
        FirebaseAnalytics.getInstance(Core.app).logEvent(eventLog, null)
    }

    fun advEventLog(advType: AdvType, otherStr: String) {
        // Each case picks a prefix that is joined directly to otherStr; for example, HomeAdv with
        // "show" logs the event sj_home_banner_ads_show.
        val eventPrefix = when (advType) {
            AdvType.LoadingAdv -> "sj_loading_ads_"
            AdvType.ConnectAdv -> "sj_connect_ads_"
            AdvType.DisconnectAdv -> "sj_disconnect_ads_"
            AdvType.HomeAdv -> "sj_home_banner_ads_"
            AdvType.ResultAdv -> "sp_result_ads_"
        }
        fireBaseLog("$eventPrefix$otherStr")
    }
}
