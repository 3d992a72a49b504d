/*
 * Robolectric UI test of the home screen's controls, plus UiTest, the base class the screen tests
 * share. The test opens the drawer from the settings button, then checks that share starts a
 * chooser around the store URL. It also checks that rate opens a CommonDialog whose store button
 * opens the store link and leaves no dialog behind. UiTest reads started intents from the
 * application shadow and reads a dialog through the direct children of its root view.
 */
package com.norvitix.proxy

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.norvitix.proxy.databinding.ActivityHomeBinding
import com.norvitix.proxy.view.CommonDialog
import com.norvitix.proxy.view.HomeActivity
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

/**
 * Home's drawer, share and rate controls reach their actions through the hand-written binding.
 */
@RunWith(RobolectricTestRunner::class)
class BindingTest : UiTest() {

    @Test
    fun homeControlsReachTheirActions() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val b = home.getViewDataBinding<ActivityHomeBinding>()
        b.btnSetting.performClick()
        // Advances the main looper's clock by one second so that work posted with a delay for the
        // drawer can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        b.drawer.computeScroll() // no frames are drawn here, so the slide is finished by hand
        idle()
        assertTrue(b.drawer.isOpen)

        b.share.performClick()
        // started() consumes the next started intent, so each call returns a new one.
        val share = started()
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The chooser wraps the real send intent in EXTRA_INTENT, and that inner intent carries
        // the store URL as its text.
        assertEquals(app.getString(R.string.app_store_url),
            share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        b.rateUs.performClick()
        val rate = dialog(home)
        assertEquals(listOf("image", app.getString(R.string.str_rate_va), "Rate now", "Cancel"), shown(rate))
        // click counts hidden children as well, so index 3 is the fourth child of the layout, not
        // the fourth entry of the shown list.
        click(rate, 3)
        assertStoreLink(started())
        assertTrue(home.supportFragmentManager.fragments.none { it is CommonDialog })
    }
}

/** Shared by the screen tests: the host set up, and the app's started intents and shown dialogs. */
abstract class UiTest {
    protected val app = RuntimeEnvironment.getApplication()

    @Before
    fun hostSetUp() {
        TestHost.setUp()
    }

    /**
     * Removes and returns the next intent that the application started; Robolectric returns null
     * when none is queued.
     */
    protected fun started() = shadowOf(app).nextStartedActivity

    protected fun text(a: Activity, id: Int) = a.findViewById<TextView>(id)!!.text.toString()

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idles first so that a pending fragment transaction commits. single() fails when there is no
     * CommonDialog or more than one.
     */
    protected fun dialog(a: FragmentActivity): CommonDialog {
        idle()
        return a.supportFragmentManager.fragments.filterIsInstance<CommonDialog>().single()
    }

    /** The dialog's visible views in order: an image as "image", else its text. */
    protected fun shown(d: CommonDialog): List<String> = (d.requireView() as ViewGroup).let { root ->
        (0 until root.childCount).map { root.getChildAt(it) }.filter { it.visibility == View.VISIBLE }
            .map { (it as? TextView)?.text?.toString() ?: "image" }
    }

    /**
     * The index counts every child of the dialog's root, whether visible or not; idling afterwards
     * lets the click's effects, such as a dismiss, finish.
     */
    protected fun click(d: CommonDialog, index: Int) {
        (d.requireView() as ViewGroup).getChildAt(index).performClick()
        idle()
    }

    protected fun assertStoreLink(intent: Intent) {
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(app.getString(R.string.app_store_url), intent.dataString)
    }
}
