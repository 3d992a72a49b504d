/*
 * Robolectric tests of small helpers: SPUtil's typed preference reads, the event names LogUtil
 * builds for each AdvType, and the dropping of quick repeated taps in TextActivity. The tests also
 * cover how RoundProgress sizes itself and where it runs its finish action, the toolbar height
 * including the status bar, and UIUtil's icon lookup by name.
 */
package com.norvitix.proxy

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import com.google.firebase.analytics.FirebaseAnalytics
import com.norvitix.proxy.tools.LogUtil
import com.norvitix.proxy.tools.SPUtil
import com.norvitix.proxy.tools.UIUtil
import com.norvitix.proxy.tools.ads.AdvType
import com.norvitix.proxy.view.RoundProgress
import com.norvitix.proxy.view.TextActivity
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

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestHost.setUp()
    }

    private fun start() = Robolectric.buildActivity(TextActivity::class.java).setup().get()

    @Test
    fun preferencesReadBackEachType() {
        val values = listOf("s", 3, true, 1.5f, 9L, 2.5)
        val defaults = listOf("", 0, false, 0f, 0L, 0.0)
        // Key "k$i" holds the value at index i, and each value is read back with the default of
        // the same type.
        values.forEachIndexed { i, v -> SPUtil.saveData("k$i", v) }
        assertEquals(values, defaults.mapIndexed { i, d -> SPUtil.getData("k$i", d) })
        // k5 holds the Double 2.5, yet a Float default reads it as 2.5f, so the default's type
        // decides the conversion.
        assertEquals(2.5f, SPUtil.getData("k5", 0f))
        // A Char default is not a supported type, so the read gives null.
        assertNull(SPUtil.getData("k0", 'c'))
    }

    @Test
    fun adEventsCarryTheirTypePrefix() {
        // Each type is logged with a unique suffix, so only these events are picked out of the
        // analytics log. The expected prefixes follow the order of AdvType.values().
        AdvType.values().forEach { LogUtil.advEventLog(it, "t2probe") }
        assertEquals(
            listOf("sj_loading_ads_", "sj_home_banner_ads_", "sj_connect_ads_", "sj_disconnect_ads_", "sp_result_ads_").map { it + "t2probe" },
            FirebaseAnalytics.getInstance(app).events.filter { it.endsWith("t2probe") }
        )
    }

    @Test
    fun fastTapsAreConsumedBeforeTheViews() {
        val activity = start()
        val taps = mutableListOf<Long>()
        // The full-size view records the down time of each ACTION_DOWN that reaches it and
        // consumes the touch.
        activity.addContentView(View(activity).apply { setOnTouchListener { _, e -> if (e.action == MotionEvent.ACTION_DOWN) taps += e.downTime; true } },
            ViewGroup.LayoutParams(-1, -1))
        shadowOf(Looper.getMainLooper()).idle()
        val down = { t: Long -> activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 400f, 0)) }
        // Both taps report as handled, but only the first reaches the view; the second, dispatched
        // right after it, is swallowed by the activity.
        assertTrue(down(1))
        assertTrue(down(2))
        assertEquals(listOf(1L), taps)
        // The pause is in real time; the event times are only 1 to 3 ms apart, so the gap is
        // judged by the clock at dispatch, not by the events' own times.
        Thread.sleep(500)
        down(3)
        assertEquals(listOf(1L, 3L), taps)
    }

    @Test
    fun roundProgressIsSquareAndRunsItsActionWhenDone() {
        val progress = RoundProgress(app)
        // The width is exactly 300 and the height at most 200, and the view comes out 200 by 200,
        // so the smaller side sets both.
        progress.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(200, MeasureSpec.AT_MOST))
        assertEquals(200 to 200, progress.measuredWidth to progress.measuredHeight)
        var done: Thread? = null
        progress.startProgressAnimation(50, true) { done = Thread.currentThread() }
        waitUntil { done != null }
        // The finish action is expected to run on the main looper's thread, even though waitUntil
        // is left to detect it.
        assertEquals(Looper.getMainLooper().thread, done)
    }

    @Test
    fun toolbarCoversTheStatusBar() {
        val activity = start()
        val res = activity.resources
        val status = res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"))
        assertTrue(status > 0)
        // The toolbar height is action_bar_height plus the system status_bar_height, which must be
        // positive for the check to mean anything.
        assertEquals(res.getDimensionPixelSize(R.dimen.action_bar_height) + status, activity.getToolBar().layoutParams.height)
    }

    @Test
    fun unknownCountryCodesGetTheDefaultIcon() {
        // An upper-case name still finds the lower-case mipmap, while an unknown code or null
        // falls back to ic_unknow.
        assertEquals(R.mipmap.ic_launcher, UIUtil.getResource(app, "IC_LAUNCHER"))
        listOf("zz", null).forEach { assertEquals(R.mipmap.ic_unknow, UIUtil.getResource(app, it)) }
    }
}
