/*
 * Drives the server list under Robolectric, from Home's servers button through pinging, picking a
 * server and pulling to refresh. Each test resets the host in setUp, stores servers through the
 * app's managers, then opens LocationActivity through pinged, which returns once the loading view
 * is gone. Picks are read back from RouteManager by chosen, and screen text through texts from
 * StartTest.kt. drag calls frame after each touch event, so the pull advances as it would on a
 * device.
 */
package com.norvitix.proxy

import android.app.Activity
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norvitix.proxy.databinding.ActivityHomeBinding
import com.norvitix.proxy.databinding.ActivityLocationBinding
import com.norvitix.proxy.manager.GroupRealmModule
import com.norvitix.proxy.manager.RealmManager
import com.norvitix.proxy.manager.RouteManager
import com.norvitix.proxy.manager.ServerGroupManager
import com.norvitix.proxy.manager.ServerListLoader
import com.norvitix.proxy.model.ServerRouteInfo
import com.norvitix.proxy.model.VpnGroupInfo
import com.norvitix.proxy.tools.vpn.PingTest
import com.norvitix.proxy.view.HomeActivity
import com.norvitix.proxy.view.LocationActivity
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ServerListTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestHost.setUp()
    }

    /** Opens the list and waits for the ping run to end. */
    private fun pinged(intent: Intent? = null): Pair<LocationActivity, ActivityLocationBinding> {
        val list = Robolectric.buildActivity(LocationActivity::class.java, intent).setup().get()
        val binding = list.getContentViewBinding<ActivityLocationBinding>()
        // Idles the main looper in 50 ms steps, sleeping between them, for up to 10 seconds, so
        // work finishing off the main thread can post back before each check.
        waitUntil { binding.loading.visibility == View.GONE }
        return list to binding
    }

    /** Draws the screen once, as the display would: the host draws nothing, and the pull moves on draws. */
    private fun frame(screen: Activity) {
        // Moving the paused looper clock on by 20 ms runs whatever falls due by then, before the
        // draw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        screen.window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
    }

    /** A finger drawn down over the view, as a user pulls a list to refresh it. */
    private fun drag(screen: Activity, view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val down = SystemClock.uptimeMillis()
        val touch = { action: Int, y: Int ->
            screen.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                at[0] + view.width / 2f, at[1] + 10f + y, 0))
            frame(screen)
        }
        touch(MotionEvent.ACTION_DOWN, 0)
        // Twenty moves, at 20, 40 and so on up to 400 px, each followed by a frame, carry the
        // finger 400 px down before it lifts.
        for (y in 20..400 step 20) touch(MotionEvent.ACTION_MOVE, y)
        touch(MotionEvent.ACTION_UP, 400)
    }

    private fun chosen() = RouteManager.getInstance(app).getServerRouteInfo()!!.serverRouteName

    @Test
    fun groupOpensWithPingTimesAndChoiceShowsOnHome() {
        ServerListLoader.fillIfEmpty(app)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.getViewDataBinding<ActivityHomeBinding>().btnServers.performClick()
        // The same request intent opens the list and later carries the result back to Home.
        val request = shadowOf(home).nextStartedActivityForResult.intent
        val (list, binding) = pinged(request)
        assertTrue(texts(binding.list).containsAll(listOf("United States", "Germany")))

        binding.list.getChildAt(0)!!.findViewById<View>(R.id.layoutGroup)!!.performClick()
        val servers = { binding.list.getChildAt(0)!!.findViewById<RecyclerView>(R.id.rvServers)!! }
        waitUntil { servers().isShown && servers().childCount == 3 }
        // Order and times both count: New York 12ms Los Angeles 8ms Chicago 15ms passes, while a
        // name without its time fails.
        assertTrue(texts(servers()).joinToString(" ").matches(Regex("New York \\d+ms Los Angeles \\d+ms Chicago \\d+ms")))

        servers().getChildAt(1)!!.performClick()
        assertTrue(list.isFinishing)
        assertEquals(RESULT_OK, shadowOf(list).resultCode)
        assertEquals("Los Angeles", chosen())
        // Robolectric delivers no result by itself, so the request and RESULT_OK are handed to
        // Home here.
        shadowOf(home).receiveResult(request, RESULT_OK, null)
        waitUntil { texts(home.getViewDataBinding<ActivityHomeBinding>().root).contains("Los Angeles") }
    }

    @Test
    fun refreshPingsStoredListAfreshAndFastestPicksLowestFinishedPing() {
        val store = { goneAddress: String ->
            ServerGroupManager.getInstance(app).setGroupList(realmList(VpnGroupInfo(groupName = "G", list = realmList(
                ServerRouteInfo(1, "Unpinged", ipAddress = "0", serverPingTime = 999),
                ServerRouteInfo(3, "Gone", ipAddress = goneAddress),
                ServerRouteInfo(2, "Loopback", ipAddress = "127.0.0.1")
            ))))
        }
        store("127.0.0.2")
        val (list, binding) = pinged()
        val rows = { texts(binding.list).filter { it.isNotEmpty() }.joinToString(" ") }
        val open = { binding.list.getChildAt(0)!!.findViewById<View>(R.id.layoutGroup)!!.performClick() }
        open()
        waitUntil { rows().matches(Regex(".*Gone \\d+ms Loopback \\d+ms")) }

        // Gone stops answering: the stored list now gives it an address that ping refuses.
        RealmManager(Realm.getInstance(RealmConfiguration.Builder().name("group.realm").modules(GroupRealmModule()).build())).clearDatabase()
        store("255.255.255.255")
        // A reload shows up as a new adapter on the list, so the current one is kept for
        // comparison.
        val shown = binding.list.adapter
        drag(list, binding.list)
        // Each check draws a frame first, so the pull can finish and start the reload.
        waitUntil { frame(list); binding.list.adapter !== shown }
        waitUntil { binding.loading.visibility == View.GONE }
        open()
        waitUntil { rows().contains("Gone") }
        // Unpinged keeps its stored 999ms, Gone now shows no time, and Loopback shows a fresh one;
        // passing rows() as the message shows the actual text on failure.
        assertTrue(rows(), rows().matches(Regex(".*Unpinged 999ms Gone Loopback \\d+ms")))
        // Fastest must pick Loopback, not Unpinged with its stored 999 and not Gone, which shows
        // no time.
        binding.layoutFastest.performClick()
        assertEquals(RESULT_OK, shadowOf(list).resultCode)
        assertEquals("Loopback", chosen())
    }

    @Test
    fun pingRunningItsFullCountStillSetsAccessibility() {
        val server = ServerRouteInfo(1, "Loopback", ipAddress = "127.0.0.1").apply { isServerAccessible = false }
        PingTest.startPing(listOf(server), pingCount = 4, timeout = 4) {}
        // The flag starts false, so its turning true shows that the four-ping run still set it.
        waitUntil { server.isServerAccessible == true }
    }
}
