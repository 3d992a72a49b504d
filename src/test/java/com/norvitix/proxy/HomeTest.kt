package com.norvitix.proxy

import android.os.Looper
import android.view.View
import com.norvitix.proxy.databinding.ActivityConnectedBinding
import com.norvitix.proxy.databinding.ActivityHomeBinding
import com.norvitix.proxy.manager.RouteManager
import com.norvitix.proxy.model.ServerAccountInfo
import com.norvitix.proxy.model.ServerRouteInfo
import com.norvitix.proxy.tools.vpn.Status
import com.norvitix.proxy.tools.vpn.VpnManager
import com.norvitix.proxy.view.ConnectedActivity
import com.norvitix.proxy.view.HomeActivity
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.SECONDS

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: MockWebServer

    @Before
    fun setUp() {
        server = TestHost.setUp()
        // Each test starts from the Idle status, whatever an earlier test left behind.
        VpnManager.manager().setCurrentStatus(Status.Idle)
    }

    private fun home(port: Int): HomeActivity {
        val account = ServerAccountInfo("pw", null, "aes-256-gcm", port)
        RouteManager.getInstance(app).setServerRouteInfo(
            ServerRouteInfo(9, "Loopback", "de", serverAccountList = realmList(account), ipAddress = "127.0.0.1")
        )
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    /** Taps connect, the button unless told otherwise, and returns the result screen it opens. */
    private fun connectTap(home: HomeActivity, control: (ActivityHomeBinding) -> View = { it.btnConnect }): ConnectedActivity {
        control(home.getViewDataBinding()).performClick()
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it.
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ConnectedActivity::class.java.name, next.component!!.className)
        // The result screen is built from the started intent so that it receives that intent's
        // extras.
        return Robolectric.buildActivity(ConnectedActivity::class.java, next).setup().get()
    }

    private fun status(result: ConnectedActivity) =
        result.getViewDataBinding<ActivityConnectedBinding>().tvStatus.text.toString()

    private fun waitForResultAd(result: ConnectedActivity) =
        waitUntil { result.getViewDataBinding<ActivityConnectedBinding>().frameAd.childCount == 1 }

    /**
     * Skips every other request to the same server, such as ad or report calls, until a heartbeat
     * path arrives. !! fails the test when no request comes within 5 seconds.
     */
    private fun heartbeat(): String {
        while (true) {
            val path = server.takeRequest(5, SECONDS)!!.path!!
            if (path.startsWith("/snospjht/")) return path
        }
    }

    @Test
    fun homeShowsStoredServerVersionAndBanner() {
        val home = home(1)
        shadowOf(Looper.getMainLooper()).idle()
        val binding = home.getViewDataBinding<ActivityHomeBinding>()
        val texts = texts(binding.root)
        assertTrue(texts.contains("Loopback"))
        assertTrue(texts.contains("Version 1.0.2"))
        assertEquals(1, binding.flHomeBanner.childCount)
    }

    @Test
    fun connectToListeningServerThenDisconnect() {
        // Port 0 picks a free port. A bound socket completes TCP connects into its backlog of 50
        // even though the test never calls accept.
        ServerSocket(0, 50, InetAddress.getByName("127.0.0.1")).use { socket ->
            val home = home(socket.localPort)
            val connected = connectTap(home)
            assertEquals(Status.Connected, VpnManager.manager().getCurrentStatus())
            assertEquals(app.getString(R.string.connect_success), status(connected))
            assertTrue(heartbeat().contains("h1=on"))
            // Waits until the result ad sits in frameAd before finishing the screen.
            waitForResultAd(connected)
            connected.finish()

            // The same button, tapped again while connected, disconnects and opens the result
            // screen once more.
            val disconnected = connectTap(home)
            assertEquals(Status.Disconnected, VpnManager.manager().getCurrentStatus())
            assertTrue(heartbeat().contains("h1=off"))
            assertEquals(app.getString(R.string.connect_failed), status(disconnected))
            waitForResultAd(disconnected)
        }
    }

    @Test
    fun connectToClosedPortFails() {
        // use closes the socket as soon as its port is read, so nothing listens there when the tap
        // connects.
        val port = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1")).use { it.localPort }
        // The ivConnect image acts as the connect control here instead of the button.
        val result = connectTap(home(port)) { it.ivConnect }
        assertEquals(Status.Disconnected, VpnManager.manager().getCurrentStatus())
        assertEquals(app.getString(R.string.connect_failed), status(result))
        assertNull(server.takeRequest(500, MILLISECONDS))
    }
}
