/*
 * Robolectric tests of AdsMobManager against ad configs stored in a Realm file. Each test writes
 * an AdvLocation config, asks for an ad of one AdvType, drains the main looper and reads the
 * single AdMessage that reaches EventBus. The tests cover four things: moving past a failing ad
 * unit to one that loads, a null ad when every unit fails, the show and close of an interstitial
 * counting toward a limit, and clicks on a native ad counting only in enabled areas.
 */
package com.norvitix.proxy

import android.os.Looper
import android.view.LayoutInflater
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.norvitix.proxy.manager.AdConfigModule
import com.norvitix.proxy.manager.RealmManager
import com.norvitix.proxy.model.AdMessage
import com.norvitix.proxy.model.AdvConfigInfo
import com.norvitix.proxy.model.AdvIdsInfo
import com.norvitix.proxy.model.AdvInfo
import com.norvitix.proxy.model.AdvLocation
import com.norvitix.proxy.model.NativeSettings
import com.norvitix.proxy.tools.SPUtil
import com.norvitix.proxy.tools.ads.AdsMobManager
import com.norvitix.proxy.tools.ads.AdvTimesManager
import com.norvitix.proxy.tools.ads.AdvType
import io.realm.Realm
import io.realm.RealmConfiguration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * EventBus subscriber that records each AdMessage in arrival order; load clears it before each
     * request.
     */
    class Inbox {
        val got = mutableListOf<AdMessage>()
        @Subscribe fun on(m: AdMessage) { got += m }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val inbox = Inbox()
    private val looper = shadowOf(Looper.getMainLooper())
    private val ads = AdsMobManager.mobManager()
    private val good = "ca-app-pub-1234567890123456/1234567890"

    @Before
    fun setUp() {
        TestHost.setUp()
        (AdvType.values().map { it.name } + "Total").forEach { SPUtil.saveData(it + "Show", ""); SPUtil.saveData(it + "Click", "") }
        EventBus.getDefault().register(inbox)
    }

    @After
    fun tearDown() = EventBus.getDefault().unregister(inbox)

    private fun source(rank: Int, id: String, settings: NativeSettings? = null) = AdvIdsInfo(rank, true, id, settings)

    private fun info(showTime: Int, vararg sources: AdvIdsInfo) = AdvInfo(showTime, 5, realmList(*sources))

    /**
     * Writes the config to "adv.realm" through AdConfigModule; allShow and allClick default to 10.
     */
    private fun store(location: AdvLocation, allShow: Int = 10, allClick: Int = 10) {
        val config = RealmConfiguration.Builder().name("adv.realm").modules(AdConfigModule()).build()
        RealmManager(Realm.getInstance(config)).insertOrUpdate(AdvConfigInfo(location, allShow, allClick))
    }

    /**
     * Exactly one "advert_loaded" event is expected per load, even when no source works; in that
     * case the message carries a null adContent.
     */
    private fun load(type: AdvType): AdMessage {
        inbox.got.clear()
        ads.loadAds(type, 2)
        looper.idle()
        assertEquals(listOf("advert_loaded"), inbox.got.map { it.eventCode })
        return inbox.got[0]
    }

    @Test
    fun loadRetriesOverSourcesAndRounds() {
        // The connect ad has the good unit at rank 2 and a failing one at rank 1, so it loads only
        // if the loader moves past the failing unit. Both disconnect units fail.
        store(AdvLocation(sj_connect_ads = info(5, source(2, good), source(1, "ca-app-pub-bad/1")),
            sj_disconnect_ads = info(5, source(1, "bad-a"), source(2, "bad-b"))))
        assertEquals(good, (load(AdvType.ConnectAdv).adContent as InterstitialAd).adUnitId)
        assertNull(load(AdvType.DisconnectAdv).adContent)
    }

    @Test
    fun interstitialShowIsTrackedAndCountedToTheDailyLimit() {
        store(AdvLocation(sj_connect_ads = info(1, source(1, good))))
        val ad = load(AdvType.ConnectAdv).adContent as InterstitialAd
        inbox.got.clear()
        ad.show()
        // Runs only the first queued task. The interstitial counts as showing, and no close event
        // has been sent yet; idle() then runs the rest, which clears the flag and sends
        // "advert_close".
        looper.runOneTask()
        assertTrue(ads.isInterstitialShow)
        assertTrue(inbox.got.isEmpty())
        looper.idle()
        assertFalse(ads.isInterstitialShow)
        assertEquals(listOf("advert_close"), inbox.got.map { it.eventCode })
        // With the first config value set to 1, one shown interstitial is enough to make the next
        // load return no ad.
        assertNull(load(AdvType.ConnectAdv).adContent)
    }

    @Test
    fun nativeAdViewIsFilledAndDisabledAreasDoNotCountClicks() {
        val settings = NativeSettings(titleEnable = false, ctaEnable = true)
        // The headline area is disabled for clicks and the call to action is enabled; allClick = 1
        // lets a single counted click reach the limit.
        store(AdvLocation(sj_result_ads = info(5, source(1, good, settings))), allClick = 1)
        val msg = load(AdvType.ResultAdv)
        val ad = msg.adContent as UnifiedNativeAd
        val view = LayoutInflater.from(app).inflate(R.layout.layout_ad_unified, null) as UnifiedNativeAdView
        ads.showNativeAdView(AdvType.ResultAdv, ad, view, msg.adId)
        // Headline, body and call to action are all filled in, in that order, including the
        // headline whose area is disabled for clicks.
        assertEquals(listOf(ad.headline, ad.body, ad.callToAction), texts(view))
        view.headlineView.performClick()
        // The result stays false after the headline click, so that click was not counted. The
        // call-to-action click is the one allowed click, after which the check turns true.
        assertFalse(AdvTimesManager.checkAdTimesByType(app))
        view.callToActionView.performClick()
        assertTrue(AdvTimesManager.checkAdTimesByType(app))
    }
}
