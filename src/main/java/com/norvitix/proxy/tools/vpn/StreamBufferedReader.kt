/*
 * Reads one stream of a ping process line by line on a GlobalScope coroutine. It takes the average
 * round-trip time from the summary line and stores it in the given ServerRouteInfo. The optional
 * callback passed to start runs after each stored value. When LogUtil allows logging, every line
 * read is collected and logged once the stream ends.
 */
package com.norvitix.proxy.tools.vpn

import android.text.TextUtils
import com.norvitix.proxy.model.ServerRouteInfo
import com.norvitix.proxy.tools.LogUtil
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class StreamBufferedReader(
    private val inputStream: InputStream?,
    private val type: String,
    private val serverRouteInfo: ServerRouteInfo
) {
    fun start(function: ((ServerRouteInfo) -> Unit)? = null) {
        // Returns at once, while reading blocks the launched coroutine until the process closes
        // the stream.
        GlobalScope.launch {
            run(function)
        }
    }

    private fun run(function: ((ServerRouteInfo) -> Unit)?) {
        val needLog = LogUtil.getNeedLog()
        val sb = if (needLog) StringBuffer() else null
        sb?.run {
            append("StreamReader ")
            append(type)
            append("::\n")
        }
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(InputStreamReader(inputStream))
            var data: String?
            while (reader.readLine().also { data = it } != null) {
                data?.run {
                    if (contains("avg")) {
                        // For a summary like "rtt min/avg/max/mdev = 10.123/20.456/30.789/1.234
                        // ms", searching from index 20 skips the slashes in the label. Start is
                        // then the slash after 10.123 and end is the next dot, giving "20", the
                        // average in whole milliseconds.
                        val start = indexOf("/", 20)
                        val end = indexOf(".", start)
                        val timeString = substring(start + 1, end)
                        // Values that fail the digit check are skipped, leaving serverPingTime
                        // unchanged and the callback not called.
                        if (TextUtils.isDigitsOnly(timeString)) {
                            serverRouteInfo.serverPingTime = timeString.toLong()
                            function?.invoke(serverRouteInfo)
                        }
                    }
                    sb?.append(this)?.append("\n")
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Runs even after an IOException, logging whatever lines were read before it.
            sb?.run {
                LogUtil.loggerD("testLog", toString())
            }
            try {
                inputStream?.close()
                reader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
