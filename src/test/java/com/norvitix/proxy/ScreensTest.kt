/*
 * Robolectric tests of ConnectedActivity, TextActivity and the dialogs that EventBus posts raise,
 * using UiTest's helpers. The result test runs four outcomes in a row from a connect count of zero
 * and expects the rating dialog only on the third, the second success. The text test opens both
 * protocol screens from the home controls. The last test posts an UpgradeInfo and the string
 * "refuse_area" and reads the dialogs they raise.
 */
package com.norvitix.proxy

import android.app.Activity
import com.github.shadowsocks.Core
import com.norvitix.proxy.databinding.ActivityConnectedBinding
import com.norvitix.proxy.databinding.ActivityHomeBinding
import com.norvitix.proxy.model.UpgradeInfo
import com.norvitix.proxy.tools.SPUtil
import com.norvitix.proxy.view.CommonDialog
import com.norvitix.proxy.view.ConnectedActivity
import com.norvitix.proxy.view.HomeActivity
import com.norvitix.proxy.view.TextActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The result, text and EventBus dialogs as the screens show them.
 */
@RunWith(RobolectricTestRunner::class)
class ScreensTest : UiTest() {
    private lateinit var caller: Activity

    @Before
    fun setUp() {
        // A plain Activity, used only as the context that launches the result screen.
        caller = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    fun resultScreenShowsOutcomeAndRatesOnSecondSuccess() {
        SPUtil.saveData("connectCount", 0)
        Core.switchProfile(1L).apply { name = "Tokyo"; host = "127.0.0.7" }
        // Each pair is the outcome and whether the rating dialog should appear. Successes are the
        // first, third and fourth runs, and only the third expects the dialog.
        for ((ok, rate) in listOf(true to false, false to false, true to true, true to false)) {
            ConnectedActivity.showConnectResult(caller, ok)
            // started() returns the intent that showConnectResult just started, so its extras
            // reach the screen.
            val screen = Robolectric.buildActivity(ConnectedActivity::class.java, started()).setup().get()
            idle()
            val b = screen.getViewDataBinding<ActivityConnectedBinding>()
            assertEquals(app.getString(if (ok) R.string.connect_success else R.string.connect_failed), b.tvStatus.text.toString())
            assertEquals(if (ok) R.drawable.bg_vpn_result_gradient_green else R.drawable.bg_vpn_result_gradient_orange,
                shadowOf(b.bgTop.background).createdFromResId)
            assertEquals(if (ok) R.drawable.ic_vpn_result_success else R.drawable.ic_vpn_result_failed,
                shadowOf(b.ivStatus.drawable).createdFromResId)
            // The server line shows profile 1's name with its host in brackets.
            assertEquals("Tokyo (127.0.0.7)", b.tvServer.text.toString())
            assertEquals(rate, screen.supportFragmentManager.fragments.any { it is CommonDialog })
            b.ivBack.performClick()
            assertTrue(screen.isFinishing)
        }
    }

    @Test
    fun protocolScreensShowTitleAndHtmlText() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get().getViewDataBinding<ActivityHomeBinding>()
        for ((control, title, text) in listOf(Triple(home.termsOfService, "Terms of service", "These are the terms of service"),
            Triple(home.privacyPolicy, "Privacy policy", "This is the privacy policy"))) {
            control.performClick()
            val screen = Robolectric.buildActivity(TextActivity::class.java, started()).setup().get()
            assertEquals(title, text(screen, R.id.tvTitle))
            val shown = text(screen, R.id.content)
            // The body must start with the title, contain the expected text and have no "<" left,
            // so the HTML was rendered rather than shown raw.
            assertTrue(shown, shown.startsWith(title) && shown.contains(text) && !shown.contains("<"))
        }
    }

    @Test
    fun eventBusShowsUpgradeAndRefusalDialogs() {
        val screen = Robolectric.buildActivity(ConnectedActivity::class.java).setup().get()
        idle()
        // Even with isForce = 1, the dialog still shows a Cancel button.
        EventBus.getDefault().post(UpgradeInfo("Version 2 is out", isForce = 1))
        val upgrade = dialog(screen)
        assertEquals(listOf("New version available", "Version 2 is out", "Upgrade", "Cancel"), shown(upgrade))
        // Raw child indexes again: child 3 opens the store link and child 4 then closes the
        // dialog.
        click(upgrade, 3)
        assertStoreLink(started())
        click(upgrade, 4)
        assertTrue(screen.supportFragmentManager.fragments.none { it is CommonDialog })

        EventBus.getDefault().post("refuse_area")
        val refusal = dialog(screen)
        assertEquals(listOf(app.getString(R.string.sys_refuse_area), "OK"), shown(refusal))
        // The refusal dialog cannot be cancelled, leaving only its OK button.
        assertFalse(shadowOf(refusal.requireDialog()).isCancelable)
    }
}
