/*
 * Shows the screen that follows a connect or disconnect attempt. It displays profile 1's icon and
 * "name (host)", may ask for a rating, and shows a native result ad. The success flag is a static
 * in the companion that showConnectResult sets just before starting the activity, so the value
 * comes from whichever launch set it last. Ads reach the screen two ways: onStart shows ads
 * already held in AdsMobManager's map, and advEvent shows ads that finish loading later on the
 * main thread. Both paths replace what the ad frame holds.
 */
package com.norvitix.proxy.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.github.shadowsocks.Core
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.norvitix.proxy.R
import com.norvitix.proxy.databinding.ActivityConnectedBinding
import com.norvitix.proxy.manager.ConfigAdvManager
import com.norvitix.proxy.model.AdMessage
import com.norvitix.proxy.tools.LogUtil
import com.norvitix.proxy.tools.SPUtil
import com.norvitix.proxy.tools.UIUtil
import com.norvitix.proxy.tools.ads.AdsMobManager
import com.norvitix.proxy.tools.ads.AdvType
import com.norvitix.proxy.view.basic.BasicActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ConnectedActivity : BasicActivity() {

    private lateinit var binding: ActivityConnectedBinding

    override fun getLayoutId(): Int {
        return R.layout.activity_connected
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding = getViewDataBinding()
        binding.setActivity(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        showConnectResult()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // An existing instance that gets a new intent redraws with the current static flag.
        showConnectResult()
    }

    private fun showConnectResult() {
        // The flag comes from the companion field, not from the intent.
        binding.setIsSucceed(isSucceed)
        //Profile
        val profile = Core.switchProfile(1L)
        LogUtil.loggerD(
            ConnectedActivity::class.java.simpleName,
            profile.toJson().toString()
        )
        //icon
        binding.ivServer.setImageResource(
            UIUtil.getResource(this, profile.icon)
        )
        //name
        binding.tvServer.text = "${profile.name} (${profile.host})"
        //rate us
        if (isSucceed) {
            // Counts successful results. At 0 it becomes 1. At 1 the rate dialog shows and it
            // becomes 2. From 2 on nothing changes, so this path prompts at most once.
            val dataVal = SPUtil.getData("connectCount", 0) as Int
            if (dataVal < 2) {
                if (dataVal == 1) showRateDialog()
                SPUtil.saveData("connectCount", dataVal + 1)
            }
        }
    }

    /**
     * shows result ads that are already loaded
     */
    override fun onStart() {
        super.onStart()
        // The event name records a success or failure result.
        LogUtil.fireBaseLog(if (isSucceed) "sj_connect_result_ads_show_chance" else "sj_disconnect_result_ads_show_chance")
        ConfigAdvManager.configManager(this).getAdSourceByType(AdvType.ResultAdv)?.let {
            // Each configured result ad already in the map is shown in turn. Because showNativeAd
            // clears the frame each time, the last loaded one in list order stays visible.
            for (advInfo in it) {
                (AdsMobManager.mobManager().adsMap[advInfo.id] as? UnifiedNativeAd)?.also { ad ->
                    showNativeAd(ad, advInfo.id!!)
                }
            }
        }
    }

    /**
     * advEvent -> to show ad
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun advEvent(message: AdMessage) {
        if (message.adType == AdvType.ResultAdv) {
            // This is a nullable cast, so null content passes it. The check below then requires
            // content, a non-empty id and the "advert_loaded" code.
            val adContent = message.adContent as UnifiedNativeAd?
            val adId = message.adId
            if (message.eventCode == "advert_loaded" &&
                adContent != null && !adId.isNullOrEmpty()
            ) showNativeAd(adContent, adId)
        }
    }

    private fun showNativeAd(ad: UnifiedNativeAd?, advId: String) {
        if (isActive() && ad != null) {
            val unifiedNativeView = layoutInflater.inflate(
                R.layout.layout_ad_unified,
                null
            ) as UnifiedNativeAdView
            AdsMobManager.mobManager().showNativeAdView(
                AdvType.ResultAdv, ad, unifiedNativeView, advId, isSucceed
            )
            // Clearing first keeps at most one ad view in the frame.
            binding.frameAd.removeAllViews()
            binding.frameAd.addView(unifiedNativeView)
        }
    }

    companion object {
        /**
         * The flag is static, so it outlives instances, and the last setSucceed call applies to
         * every one of them.
         */
        private var isSucceed: Boolean = false
        fun setSucceed(succeed: Boolean) {
            isSucceed = succeed
        }
        fun showConnectResult(context: Activity, isSucceed: Boolean) {
            setSucceed(isSucceed)
            context.startActivity(Intent(context, ConnectedActivity::class.java))
        }
    }
}
