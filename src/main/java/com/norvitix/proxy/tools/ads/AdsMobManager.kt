/*
 * Loads and caches AdMob ads for each configured ad source, using native ads for HomeAdv and
 * ResultAdv and interstitial ads for every other AdvType. loadAds first checks whether any source
 * of the type already has a loaded ad or a load in flight. If not, it resets the attempt counter
 * and calls startLoad. Each load failure goes through retryNextAd back into startLoad, until the
 * sources run out. Every outcome, including limits being hit and exhausted retries, is reported as
 * an AdMessage with code "advert_loaded" on the default EventBus. adsMap is the shared cache that
 * the load, check and show methods read and overwrite.
 */
package com.norvitix.proxy.tools.ads

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.github.shadowsocks.Core
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.norvitix.proxy.R
import com.norvitix.proxy.manager.ConfigAdvManager
import com.norvitix.proxy.model.AdMessage
import com.norvitix.proxy.model.NativeSettings
import com.norvitix.proxy.tools.LogUtil

import org.greenrobot.eventbus.EventBus

class AdsMobManager(private val context: Context) {
    /**
     * Keyed by ad unit id. A value is an InterstitialAd, an AdLoader, a loaded UnifiedNativeAd, or
     * null once a native ad has been shown. checkNativeAdState tells loaded from not-loaded purely
     * by this runtime type.
     */
    val adsMap = java.util.HashMap<String, Any?>()
    /**
     * True only between an interstitial's onAdOpened and onAdClosed callbacks.
     */
    var isInterstitialShow = false
    private val TAG = AdsMobManager::class.java.simpleName
    /**
     * Filled by loadAds before any load starts. The ad listeners read it with !!, so an id must be
     * registered here before its callbacks fire.
     */
    private val idTypeMap: HashMap<String, AdvType> = HashMap()
    /**
     * Counts load attempts per type rather than pointing into the list. startLoad wraps it with
     * modulo the source count.
     */
    private val adIndexMap: HashMap<AdvType, Int> = HashMap()
    private val repeatMap: HashMap<AdvType, Int> = HashMap()


    /**
     * 中插
     * */
    private fun initInterstitialAd(adsId: String): InterstitialAd {
        // The instance is stored in adsMap before it is returned. A later check therefore finds it
        // and can see isLoading, instead of building a duplicate.
        val mInterstitialAd = InterstitialAd(context)
        // 设置广告Id
        mInterstitialAd.adUnitId = adsId
        mInterstitialAd.adListener = object : AdListener() {
            override fun onAdLoaded() {
                LogUtil.loggerD(
                    TAG,
                    "ad loaded:${mInterstitialAd.adUnitId}"
                )
                // Puts the same object back under its id. For interstitials the cached object
                // itself reports isLoaded, unlike native ads, where the loader is replaced.
                adsMap[adsId] = mInterstitialAd
                //上传log
                LogUtil.advEventLog(idTypeMap[mInterstitialAd.adUnitId]!!, "request_success")
                EventBus.getDefault().post(
                    AdMessage(
                        idTypeMap[mInterstitialAd.adUnitId],
                        mInterstitialAd, "advert_loaded"
                    )
                )
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                LogUtil.loggerD(
                    TAG,
                    "ad failed to load ${mInterstitialAd.adUnitId} with error ${error.message}"
                )
                // Moves on to the next source, or the next round, through the shared attempt
                // counter.
                retryNextAd(mInterstitialAd.adUnitId)
            }

            override fun onAdOpened() {
                LogUtil.loggerD(
                    TAG,
                    "show ad:${mInterstitialAd.adUnitId}"
                )
                // 代码触发广告显示成功
                LogUtil.advEventLog(idTypeMap[mInterstitialAd.adUnitId]!!, "show_success")
                AdvTimesManager.setAdvTimes(idTypeMap[mInterstitialAd.adUnitId], true)
                isInterstitialShow = true
            }

            override fun onAdClicked() {
                // Clicks call setAdvTimes without the true flag that onAdOpened passes.
                AdvTimesManager.setAdvTimes(idTypeMap[mInterstitialAd.adUnitId])
            }

            override fun onAdClosed() {
                LogUtil.loggerD(
                    TAG,
                    "close ad:${mInterstitialAd.adUnitId}"
                )
                EventBus.getDefault().post(
                    AdMessage(
                        idTypeMap[mInterstitialAd.adUnitId],
                        mInterstitialAd, "advert_close"
                    )
                )
                // Reset only after the close event is posted, so subscribers handling advert_close
                // still see the flag as true.
                isInterstitialShow = false
            }
        }
        adsMap[adsId] = mInterstitialAd
        return mInterstitialAd
    }

    /**
     * 重试下一个广告
     * */
    private fun retryNextAd(adsId: String) {
        // Both !! lookups need loadAds to have registered the id and set the counter. Example:
        // with 2 sources and repeat 1, failures move the index 0→1→2, and startLoad then posts an
        // empty advert_loaded.
        val currentType = idTypeMap[adsId]!!
        val currentIndex = adIndexMap[currentType]!!
        adIndexMap[currentType] = currentIndex + 1
        startLoad(currentType)
    }

    /**
     * 加载广告
     * @param repeat 总共几轮循环，repeat*个数即实际尝试加载次数
     * */
    fun loadAds(advType: AdvType, repeat: Int? = 1) {
        // Posts advert_loaded with no ad object, so callers waiting on the event can continue
        // without one.
        if (AdvTimesManager.checkAdTimesByType(context, advType)) {
            EventBus.getDefault().post(
                AdMessage(
                    advType,
                    eventCode = "advert_loaded"
                )
            )
            return
        }
        val adList = ConfigAdvManager.configManager(context).getAdSourceByType(advType)
        // A type with no configured sources is reported the same way as exhausted retries.
        if (adList.isNullOrEmpty()) {
            EventBus.getDefault().post(
                AdMessage(
                    advType,
                    eventCode = "advert_loaded"
                )
            )
            return
        }
        // A first pass over all sources. It registers every id and creates any missing loader or
        // InterstitialAd, so a second call made while a load is pending does not start a second
        // retry chain.
        adList.forEach {
            idTypeMap[it.id!!] = advType
            if (advType == AdvType.HomeAdv || advType == AdvType.ResultAdv) {
                val mLoader = adsMap[it.id]
                if (checkNativeAdState(advType, mLoader, it.id!!)) {
                    // return inside the inline forEach lambda exits loadAds itself, skipping the
                    // counter reset and the new load.
                    return
                }
            } else {
                var mInterstitialAd = adsMap[it.id] as InterstitialAd?
                if (mInterstitialAd == null) {
                    mInterstitialAd = initInterstitialAd(it.id!!)
                }
                if (checkInterstitialAdState(advType, mInterstitialAd)) {
                    return
                }
            }
        }
        // A fresh chain always starts at the first source.
        adIndexMap[advType] = 0
        repeatMap[advType] = repeat!!
        startLoad(advType)
        // The "request" event is logged after startLoad has already issued the first load.
        LogUtil.advEventLog(advType, "request")
    }

    /**
     * 执行加载
     * */
    private fun startLoad(advType: AdvType) {
        val adList = ConfigAdvManager.configManager(context).getAdSourceByType(advType)
        // Missing entries fall back to the first attempt and one round, so a retry without prior
        // setup still works.
        val index = adIndexMap[advType] ?: 0
        val repeat = repeatMap[advType] ?: 1
        // Example: 3 sources with repeat 2 allow attempts at indices 0 to 5. Index 6 ends the
        // chain with an empty advert_loaded.
        if (adList.isNullOrEmpty() || index >= adList.size * repeat) {
            EventBus.getDefault().post(
                AdMessage(
                    advType,
                    eventCode = "advert_loaded"
                )
            )
            return
        }

        // Index 4 with 3 sources picks source 4 % 3 = 1, the second source in its second round.
        val currentAdId = adList.get(index % adList.size).id!!
        if (advType == AdvType.HomeAdv || advType == AdvType.ResultAdv) {
            val mLoader = adsMap[currentAdId]
            // A retry can land on a source that is already loaded or still loading, for example
            // from an earlier chain. In that case this path stops rather than starting a second
            // request.
            if (checkNativeAdState(advType, mLoader, currentAdId)) {
                return
            }
            // Falls back to initAdLoader only if the cache holds neither a loader nor a loaded ad.
            val loader = mLoader as AdLoader? ?: initAdLoader(currentAdId)

            LogUtil.loggerD(TAG, "start load ad:${currentAdId}")
            loader.loadAd(AdRequest.Builder().build())
        } else {
            var mInterstitialAd = adsMap[currentAdId] as InterstitialAd?
            if (mInterstitialAd == null) {
                mInterstitialAd = initInterstitialAd(currentAdId)
            }
            if (checkInterstitialAdState(advType, mInterstitialAd)) {
                return
            }

            LogUtil.loggerD(TAG, "start load ad:${mInterstitialAd.adUnitId}")
            mInterstitialAd.loadAd(AdRequest.Builder().build())
        }
    }

    /**
     * Returning true tells the caller to stop. A loaded ad is announced immediately, while a
     * loading one is left for its listener to announce.
     */
    private fun checkInterstitialAdState(
        advType: AdvType,
        mInterstitialAd: InterstitialAd
    ): Boolean {
        if (mInterstitialAd.isLoaded) {
            LogUtil.loggerD(
                TAG,
                "check ad is loaded:${advType.name}"
            )
            EventBus.getDefault().post(
                AdMessage(
                    advType,
                    mInterstitialAd, "advert_loaded"
                )
            )
            return true
        } else if (mInterstitialAd.isLoading) {
            LogUtil.loggerD(
                TAG,
                "check ad is loading:${advType.name}"
            )
            return true
        }
        return false
    }

    /**
     * Returns true when the source needs no new request. As a side effect, a missing AdLoader is
     * created and cached here.
     */
    private fun checkNativeAdState(
        advType: AdvType,
        mLoader: Any?,
        currentAdId: String
    ): Boolean {
        if (mLoader is UnifiedNativeAd) {
            LogUtil.loggerD(
                TAG,
                "check ad is loaded:${advType.name}"
            )
            EventBus.getDefault().post(
                AdMessage(
                    advType,
                    mLoader,
                    "advert_loaded",
                    currentAdId
                )
            )
            return true
        } else {
            // A null cache entry, for example after showNativeAdView cleared it, leads to a new
            // loader. That loader's isLoading is false, so the caller goes on to load.
            val loader: AdLoader = mLoader as AdLoader? ?: initAdLoader(currentAdId)
            if (loader.isLoading) {
                LogUtil.loggerD(
                    TAG,
                    "check ad is loading:${advType.name}"
                )
                return true
            }
        }
        return false
    }

    /**
     * nativeAd
     * */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun initAdLoader(currentAdId: String): AdLoader {
        // The loaded callback overwrites this loader in adsMap with the ad, so each native load
        // after a show needs a newly built loader.
        val builder: AdLoader.Builder = AdLoader.Builder(context, currentAdId)
        builder.forUnifiedNativeAd { unifiedNativeAd ->
            LogUtil.loggerD(
                TAG,
                "native ad loaded:${currentAdId}"
            )
            // Storing the ad makes later checks for this id report loaded until showNativeAdView
            // clears it.
            adsMap[currentAdId] = unifiedNativeAd
            //上传log
            LogUtil.advEventLog(idTypeMap[currentAdId]!!, "request_success")
            EventBus.getDefault()
                .post(
                    AdMessage(
                        idTypeMap[currentAdId],
                        unifiedNativeAd,
                        "advert_loaded",
                        currentAdId
                    )
                )
        }
        val adListener = object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError?) {
                LogUtil.loggerD(
                    TAG,
                    "native ad load failed:${currentAdId} for ${error?.message}"
                )
                // The same retry path used for interstitials, keyed by this loader's ad id.
                retryNextAd(currentAdId)
            }

            override fun onAdClicked() {
                AdvTimesManager.setAdvTimes(idTypeMap[currentAdId])
            }
        }
        builder.withAdListener(adListener)
        builder.withNativeAdOptions(NativeAdOptions.Builder().build())
        val loader = builder.build()
        // Cached before use so checkNativeAdState can find it and see whether it is loading.
        adsMap[currentAdId] = loader
        return loader
    }


    /**
     * 展示NativeAd，展示后释放此Id
     * */
    fun showNativeAdView(
        advType: AdvType,
        nativeAd: UnifiedNativeAd,
        adView: UnifiedNativeAdView,
        adId: String,
        isConnect: Boolean? = false
    ) {
        // Binds each asset view by id. Missing body and call-to-action texts become INVISIBLE and
        // keep their layout space, while a missing icon is removed with GONE.
        adView.mediaView = adView.findViewById(R.id.media_view)
        adView.mediaView.mediaContent = nativeAd.mediaContent
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        (adView.headlineView as TextView).text = nativeAd.headline
        adView.bodyView = adView.findViewById(R.id.ad_body)
        (adView.bodyView as TextView).apply {
            visibility = if (nativeAd.body == null) View.INVISIBLE else View.VISIBLE
            text = nativeAd.body
        }
        adView.iconView = adView.findViewById(R.id.icon_view)
        (adView.iconView as ImageView).apply {
            visibility = if (nativeAd.icon == null) View.GONE else View.VISIBLE
            if (nativeAd.icon != null) setImageDrawable(nativeAd.icon?.drawable)
        }
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        (adView.callToActionView as Button).apply {
            visibility = if (nativeAd.callToAction == null) View.INVISIBLE else View.VISIBLE
            text = nativeAd.callToAction
        }
        // Called after every asset view is assigned, so the ad view knows which child views belong
        // to which asset.
        adView.setNativeAd(nativeAd)
        var settings = NativeSettings()
        val adSourceList = ConfigAdvManager.configManager(context).getAdSourceByType(advType)
        if (adSourceList != null) {
            // Finds this ad id's settings. If several entries match, the last one wins; a match
            // without moreSettings, or no match, gives default NativeSettings.
            for (info in adSourceList) {
                if (info.id == adId) {
                    settings = if (info.moreSettings == null) NativeSettings() else info.moreSettings!!
                }
            }
        }

        // 禁用的区域设置空点击，拦截广告点击
        if (!settings.iconEnable!!) {
            adView.iconView.setOnClickListener { }
        }
        if (!settings.titleEnable!!) {
            adView.headlineView.setOnClickListener { }
        }
        if (!settings.descEnable!!) {
            adView.bodyView.setOnClickListener { }
        }
        if (!settings.imgEnable!!) {
            adView.mediaView.setOnClickListener { }
        }
        if (!settings.ctaEnable!!) {
            adView.callToActionView.setOnClickListener { }
        }
        LogUtil.loggerD(TAG, "show the native ad: $adId")
        // Called with true here, as when an interstitial opens.
        AdvTimesManager.setAdvTimes(advType, true)

        // HomeAdv always logs the home event. Every other type chooses a connect or disconnect
        // event from isConnect.
        val logType = when (advType) {
            AdvType.HomeAdv -> "sj_home_banner_ads_show_success"
            else -> {
                if (isConnect!!) {
                    "sj_connect_result_ads_show_success"
                } else {
                    "sj_disconnect_result_ads_show_success"
                }
            }
        }
        LogUtil.fireBaseLog(logType)
        // Clears the shown ad so the next load for this id finds null and builds a new AdLoader.
        adsMap[adId] = null
    }

    companion object {
        /**
         * Volatile together with the synchronized second null check means only one instance is
         * ever created. It is built on Core.app, so it holds the application context rather than
         * an activity.
         */
        @Volatile
        private var instance: AdsMobManager? = null

        //双重检查机制得到单例
        fun mobManager(): AdsMobManager =
            instance ?: synchronized(this) {
                instance ?: AdsMobManager(Core.app).also { instance = it }
            }
    }
}
