/*
 * Robolectric tests of HttpUtil's open report and of VpnManager's heartbeat, against the
 * MockWebServer from TestHost.setUp, with Firebase Analytics events read back as a list. serve
 * puts an interceptor in front of RequestManager.client that copies each URL's host into a
 * Meant-Host header. That shows which host a request was built for, even though all the requests
 * arrive at the one mock server. The tests check the open report's path and body, its retry on a
 * second host after an error, and the heartbeat's on and off URLs.
 */
package com.norvitix.proxy

import com.github.shadowsocks.Core
import com.google.firebase.analytics.FirebaseAnalytics
import com.norvitix.proxy.http.HttpUtil
import com.norvitix.proxy.http.RequestManager
import com.norvitix.proxy.tools.DeviceUtil
import com.norvitix.proxy.tools.vpn.Status
import com.norvitix.proxy.tools.vpn.VpnManager
import okhttp3.Interceptor
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit.SECONDS

@RunWith(RobolectricTestRunner::class)
class HttpUtilTest {
    private val events = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events
    private val meant = "Meant-Host"

    @Before
    fun setUp() = events.clear()

    private fun serve(answer: (RecordedRequest) -> MockResponse = { MockResponse() }): MockWebServer {
        val server = TestHost.setUp(answer)
        RequestManager.client = RequestManager.client.newBuilder().apply {
            // Index 0 runs this interceptor before the client's others, so it sees the URL as the
            // app built it.
            interceptors().add(0, Interceptor { it.proceed(it.request().newBuilder().header(meant, it.request().url.host).build()) })
        }.build()
        return server
    }

    @Test
    fun openReportPostsDeviceInfoToFirstHost() {
        val server = serve()
        HttpUtil.reportEventOpen()
        val req = server.takeRequest(10, SECONDS)!!
        // Method, path and intended host are joined into one string, so one assertion checks all
        // three.
        assertEquals("POST /evets/e1/ api-one.example", "${req.method} ${req.path} ${req.getHeader(meant)}")
        val body = JSONObject(req.body.readUtf8())
        assertEquals(DeviceUtil.getDeviceId(), body.getString("devfr"))
        // Each field must be present and non-empty; the field name is the failure message.
        listOf("os", "osv", "model", "locale", "build", "clits").forEach { assertTrue(it, body.getString(it).isNotEmpty()) }
        assertEquals("sess", body.getJSONArray("etv").getJSONObject(0).getString("nmae"))
        // Waits for the success event before counting requests, so that an extra retry would show
        // in the count.
        waitUntil(15) { "sp_platform_open_report_success" in events }
        assertEquals(1, server.requestCount)
    }

    @Test
    fun errorAnswerToOpenReportRetriesOnOtherHostAfterTenSeconds() {
        val server = serve {
            // The first host answers 503, and every other host answers with an empty success.
            if (it.getHeader(meant) == "api-one.example") MockResponse().setResponseCode(503) else MockResponse()
        }
        HttpUtil.reportEventOpen()
        waitUntil(15) { "sp_platform_open_report_failed" in events }
        val failedAt = System.currentTimeMillis()
        waitUntil(15) { "sp_platform_open_report_success" in events }
        // More than 9 seconds must pass between the logged failure and the success on the other
        // host.
        assertTrue(System.currentTimeMillis() - failedAt > 9_000)
        // Takes every recorded request with no wait, and the sequence ends at the first null.
        val hosts = generateSequence { server.takeRequest(0, SECONDS) }.map { "${it.path} ${it.getHeader(meant)}" }
        // distinct merges repeated requests, leaving the first host followed by the second.
        assertEquals(listOf("/evets/e1/ api-one.example", "/evets/e1/ api-two.example"), hosts.distinct().toList())
        assertEquals(1, events.count { it == "sp_platform_open_report_failed" })
    }

    @Test
    fun heartbeatGoesToProfileHostOnThenOffAndAReconnectKeepsIt() {
        // The heartbeat host comes from profile 1, so it is set before any request is sent.
        Core.switchProfile(1L).host = "beat.example"
        val server = serve()
        val id = DeviceUtil.getDeviceId()
        val vpn = VpnManager.manager()
        // Connected is set twice, yet only one "on" request is expected before the "off".
        repeat(2) { vpn.setCurrentStatus(Status.Connected) }
        val on = server.takeRequest(10, SECONDS)!!
        vpn.heartbeatStop()
        vpn.setCurrentStatus(Status.Idle)
        val sent = listOf(on, server.takeRequest(10, SECONDS)!!).map { r ->
            r.requestUrl!!.run { "${r.method} $encodedPath jkl=${queryParameter("jkl")} h1=${queryParameter("h1")} ${r.getHeader(meant)}" }
        }
        // Both are GETs to /snospjht/ on the profile's host, with the device ID as jkl and on,
        // then off, as h1.
        assertEquals(listOf("on", "off").map { "GET /snospjht/ jkl=$id h1=$it beat.example" }, sent)
    }
}
