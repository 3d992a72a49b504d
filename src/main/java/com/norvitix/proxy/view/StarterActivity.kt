package com.norvitix.proxy.view

import android.content.Intent
import android.os.Bundle
import com.google.android.gms.ads.InterstitialAd
import com.norvitix.proxy.R
import com.norvitix.proxy.http.HttpUtil
import com.norvitix.proxy.manager.ServerListLoader
import com.norvitix.proxy.model.AdMessage
import com.norvitix.proxy.tools.LogUtil
import com.norvitix.proxy.tools.ads.AdsMobManager
import com.norvitix.proxy.tools.ads.AdvType
import com.norvitix.proxy.view.basic.BasicActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StarterActivity : BasicActivity() {

    /**
     * Set by MyApp on a return from the background: finishing then shows the screen left behind.
     */
    private val hotLaunch by lazy { intent.getBooleanExtra("hotLaunch", false) }

    override fun getLayoutId(): Int {
        return R.layout.activity_starter
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        if (!hotLaunch) {
            HttpUtil.reportEventOpen()
            ServerListLoader.fillIfEmpty(this)
        }
        LogUtil.advEventLog(AdvType.LoadingAdv, "show_chance")
        AdsMobManager.mobManager().loadAds(AdvType.LoadingAdv)
    }

    /**
     * A loaded interstitial is shown and its close goes on; a load without an ad goes on at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun advEvent(message: AdMessage) {
        if (message.adType != AdvType.LoadingAdv) return
        val ad = message.adContent as? InterstitialAd
        if (message.eventCode == "advert_loaded" && ad != null) {
            ad.show()
        } else {
            if (!hotLaunch) startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }
    }
}
