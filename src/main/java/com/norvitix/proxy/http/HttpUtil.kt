/*
 * Sends two kinds of one-way requests to the server and only logs the outcome: a GET heartbeat to
 * the host of the profile returned by Core.switchProfile(1L), and a POST open event to one of two
 * fixed hosts. Each call builds a parameter map, hands it to a new RequestManager and executes it
 * with an AbstractCallback. The open event shares the index field with getHost, so consecutive
 * failures switch between the two hosts, and each failed attempt schedules another on GlobalScope
 * after a delay.
 */
package com.norvitix.proxy.http

import android.os.Build
import com.github.shadowsocks.Core
import com.norvitix.proxy.tools.DeviceUtil
import com.norvitix.proxy.tools.LogUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

/**
 * 用来和服务器通信
 */
object HttpUtil {

    private val tag = HttpUtil::class.java.simpleName
    private val hostList: ArrayList<String> by lazy {
        arrayListOf(
            "https://api-one.example",
            "https://api-two.example"
        )
    }

    /**
     * Counts consecutive failed open-event attempts; it is only read modulo 2, which picks the
     * host.
     */
    private var index = 0

    /**
     * 心跳
     */
    @JvmStatic
    fun heartBeat(isCheckout: Boolean) {

        val profile = Core.switchProfile(1L)
        val url = String.format("https://%s/snospjht/", profile.host)

        val params = hashMapOf<String, String>()

        params["jkl"] = DeviceUtil.getDeviceId()
        // Sends "on" when isCheckout is true and "off" otherwise.
        params["h1"] = if (isCheckout) "on" else "off"

        val request = RequestManager()
        request.doGet(url, params = params)
        request.execute(object : AbstractCallback() {
            override fun succeed(call: Call, response: Response) {
                LogUtil.loggerD(tag, "succeed: $response")
            }

            override fun failed(call: Call, e: Exception) {
                LogUtil.loggerD(tag, "failed: ${e.message}")
            }

        })
    }

    private fun getHost(isError: Boolean): String {

        // Example: a first call with false sets 0 and uses the first host; a failure retries with
        // true, giving 1 and the second host; a second failure gives 2, which is back to the first
        // host.
        index = if (isError) (index + 1) else 0

        return hostList[index % 2]
    }

    /**
     * 埋点
     */
    @JvmStatic
    fun reportEventOpen(isRetry: Boolean? = false) {

        // The request is built inside this callback, so nothing is sent until the ad id is
        // delivered; a null id is sent as an empty string.
        DeviceUtil.getGoogleId {

            val params = hashMapOf<String, Any>()

            params["os"] = "android"
            params["osv"] = Build.VERSION.RELEASE       //终端系统版本
            params["devfr"] = DeviceUtil.getDeviceId()
            params["adjid"] = ""
            params["rdadid"] = it ?: ""                 //google play广告id
            params["lat"] = 0
            params["model"] = Build.MODEL           //终端品牌型号
            params["locale"] = Locale.getDefault().toString()//系统语言(本地化信息)
            params["build"] = String.format("Build/%s", Build.VERSION.SDK_INT)

            val jsonArray = JSONArray()
            jsonArray.put(0, JSONObject().put("nmae", "sess"))

            params["etv"] = jsonArray
            params["clits"] = System.currentTimeMillis()

            // The host is chosen here, when the ad id arrives, not when reportEventOpen is called.
            val host = getHost(isRetry!!)

            val url = String.format("%s/evets/e1/", host)

            val request = RequestManager()
            request.doPost(url, params = params)
            request.execute(object : AbstractCallback() {
                override fun succeed(call: Call, response: Response) {
                    LogUtil.loggerD(tag, "succeed: $response")
                    LogUtil.fireBaseLog("sp_platform_open_report_success")

                }

                override fun failed(call: Call, e: Exception) {
                    LogUtil.loggerD(tag, "failed: ${e.message}")
                    LogUtil.fireBaseLog("sp_platform_open_report_failed")

                    // retry against the other host after 10 seconds
                    GlobalScope.launch {
                        // This is 10,000 ms.
                        delay(1000 * 10)
                        // Passing true makes getHost advance the index rather than reset it.
                        reportEventOpen(true)
                    }
                }

            })
        }
    }
}
