/*
 * Follows two starts under Robolectric. A cold start goes from the launcher intent to
 * StarterActivity, which must hand on to HomeActivity and finish, and then Home's text is checked.
 * A return to Home after more than two seconds in the background must reopen StarterActivity as a
 * hot launch. That launch shows the loading ad and finishes without starting another Home, while a
 * quick return starts nothing.
 */
package com.norvitix.proxy

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.analytics.FirebaseAnalytics
import com.norvitix.proxy.databinding.ActivityHomeBinding
import com.norvitix.proxy.tools.SPUtil
import com.norvitix.proxy.view.HomeActivity
import com.norvitix.proxy.view.StarterActivity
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

/**
 * Starts the app as its users do: the manifest's application and launcher, then Home.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestHost.setUp()
    }

    @Test
    fun coldStartGoesOnToHome() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val starter = Robolectric.buildActivity(StarterActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertTrue(starter.isFinishing)

        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val texts = texts(home.getViewDataBinding<ActivityHomeBinding>().root)
        println("Home shows: " + texts.joinToString(" | "))
        assertTrue(texts.contains("Version 1.0.2"))
        assertTrue(texts.contains("New York"))
    }

    @Test
    fun returnAfterTwoSecondsShowsLoadingAdWithoutSecondHome() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        home.pause().stop()
        // Stopping Home stored its leave time under InBackgroundTime, which is checked here to be
        // less than a second old.
        val left = SPUtil.getData("InBackgroundTime", 0L) as Long
        assertTrue(System.currentTimeMillis() - left < 1000)
        home.restart()
        // A return within a second starts no new screen.
        assertNull(shadowOf(app).nextStartedActivity)

        home.stop()
        // Setting the leave time 2100 ms back puts it just past two seconds.
        SPUtil.saveData("InBackgroundTime", System.currentTimeMillis() - 2100)
        home.restart()
        val hot = shadowOf(app).nextStartedActivity
        assertEquals(StarterActivity::class.java.name, hot.component!!.className)
        assertTrue(hot.getBooleanExtra("hotLaunch", false))

        // Clears the analytics stub's event names so that only this launch's events are checked.
        val events = FirebaseAnalytics.getInstance(app).events.apply { clear() }
        val starter = Robolectric.buildActivity(StarterActivity::class.java, hot).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(events.contains("sj_loading_ads_show_success"))
        assertTrue(starter.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}

/**
 * Collects text depth first in child order, including subclasses of TextView such as buttons.
 * Views of other kinds give nothing, and visibility is not checked, so hidden text is included.
 */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
