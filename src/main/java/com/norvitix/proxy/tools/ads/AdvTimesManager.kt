/*
 * Keeps daily ad show and click counts in preferences and checks them against limits from
 * ConfigAdvManager. A key is an AdvType name or "Total" followed by "Show" or "Click", and its
 * value is "count:yyyy.MM.dd". By default setAdvTimes also bumps the Total counter.
 */
package com.norvitix.proxy.tools.ads

import android.content.Context
import com.norvitix.proxy.manager.ConfigAdvManager
import com.norvitix.proxy.tools.LogUtil
import com.norvitix.proxy.tools.SPUtil
import java.text.SimpleDateFormat
import java.util.Date

object AdvTimesManager {

    private val tag = AdvTimesManager::class.java.simpleName
    private val simpleDateFormat by lazy { SimpleDateFormat("yyyy.MM.dd") }

    // With recursion, the "Total" counter is increased as well.
    fun setAdvTimes(type: AdvType? = null, showAdv: Boolean? = false, recursion: Boolean? = true) {
        val timeStr = simpleDateFormat.format(Date(System.currentTimeMillis()))
        val prefName = "${type?.name ?: "Total"}${if (showAdv!!) "Show" else "Click"}"
        // A stored count of 3 from today becomes 4, and a count from an earlier day restarts at 1.
        val advertTimes: Int = getAdvTimes(type, showAdv) + 1
        SPUtil.saveData(prefName, "${advertTimes}:$timeStr")
        LogUtil.loggerD(tag, "AdsMob save advert $prefName count:${advertTimes}:$timeStr")
        if (recursion!!) {
            // The type is left null, so this updates the Total counter, and recursion = false
            // stops after that one step.
            this.setAdvTimes(showAdv = showAdv, recursion = false)
        }
    }

    // Stored as "count:date"; a count saved on another day reads as 0.
    private fun getAdvTimes(type: AdvType? = null, showAdv: Boolean? = false): Int {
        val timeStr = simpleDateFormat.format(Date(System.currentTimeMillis()))
        val prefName = "${type?.name ?: "Total"}${if (showAdv!!) "Show" else "Click"}"
        val advertTimes = SPUtil.getData(prefName, "") as String
        LogUtil.loggerD(tag, "AdsMob get advert $prefName count:$advertTimes")
        return if (advertTimes.isNotEmpty()) {
            val split = advertTimes.split(":")
            // split[1] is the saved date, so a count from a different day is discarded.
            if (split.isNotEmpty() && timeStr == split[1]) split[0].toInt() else 0
        } else 0
    }

    fun checkAdTimesByType(context: Context, type: AdvType? = null): Boolean {
        // For a specific type, the Total limits are checked first, and reaching them returns true
        // whatever the type's own counts.
        if (type?.let { checkAdTimesByType(context) } == true) return true
        // A missing limit becomes 0, which any count reaches, so the check then returns true.
        val showTimes = ConfigAdvManager.configManager(context).getShowTimesByType(type) ?: 0
        val clickTimes = ConfigAdvManager.configManager(context).getClickTimesByType(type) ?: 0
        LogUtil.loggerD(tag, "AdsMob ${type?.name ?: "Total"}ShowTime:$showTimes >> ${type?.name ?: "Total"}ClickTime:$clickTimes")
        return getAdvTimes(type, true) >= showTimes || getAdvTimes(type) >= clickTimes
    }
}
