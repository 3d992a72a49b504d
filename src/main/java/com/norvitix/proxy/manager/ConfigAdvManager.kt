/*
 * Serves ad settings per placement from a local Realm store, and seeds the store from the bundled
 * adv_config JSON while it holds no AdvConfigInfo. Every query goes through getConfigInfo, which
 * reopens the store each time. A null type reads the overall counts, and one instance is shared,
 * built lazily under a lock.
 */
package com.norvitix.proxy.manager

import android.content.Context
import com.google.gson.Gson
import com.norvitix.proxy.R
import com.norvitix.proxy.model.AdvConfigInfo
import com.norvitix.proxy.model.AdvIdsInfo
import com.norvitix.proxy.model.AdvInfo
import com.norvitix.proxy.tools.ads.AdvType
import io.realm.Realm
import io.realm.RealmConfiguration

/**
 * 广告配置: kept in adv.realm, filled from the shipped raw file while the store is empty.
 */
class ConfigAdvManager private constructor(private val context: Context) {

    private val config: RealmConfiguration = with(RealmConfiguration.Builder()) {
        name("adv.realm")
        // A schema change wipes the store instead of migrating it; the next read then reseeds it
        // from the raw file.
        deleteRealmIfMigrationNeeded()
        modules(AdConfigModule())
        schemaVersion(1L)
        build()
    }

    private fun getConfigInfo(): AdvConfigInfo? {
        val realmManager = RealmManager(Realm.getInstance(config))
        // Seeds only when the store is empty, so an existing record is kept rather than replaced
        // by the raw file.
        if (realmManager.findFirst(AdvConfigInfo::class.java) == null) {
            val shipped = context.resources.openRawResource(R.raw.adv_config).reader().use {
                Gson().fromJson(it, AdvConfigInfo::class.java)
            }
            realmManager.insertOrUpdate(shipped)
        }
        // Looks the record up again after any seeding, and closes the manager only once the result
        // has passed through copyFromRealm.
        val result = realmManager.findFirst(AdvConfigInfo::class.java)?.let { realmManager.copyFromRealm(it) }
        realmManager.close()
        return result
    }

    /**
     * Null when the config or its advLocation is null; each AdvType maps to exactly one placement.
     */
    private fun getAdvInfo(type: AdvType): AdvInfo? = getConfigInfo()?.advLocation?.let {
        when (type) {
            AdvType.LoadingAdv -> it.sj_loading_ads
            AdvType.HomeAdv -> it.sj_home_banner_ads
            AdvType.ConnectAdv -> it.sj_connect_ads
            AdvType.DisconnectAdv -> it.sj_disconnect_ads
            AdvType.ResultAdv -> it.sj_result_ads
        }
    }

    /**
     * Only sources switched on, lowest rank first: the order AdsMobManager tries them in.
     */
    fun getAdSourceByType(type: AdvType): List<AdvIdsInfo>? =
        getAdvInfo(type)?.adSources?.filter { it.on == true }?.sortedBy { it.rank }

    fun getShowTimesByType(type: AdvType?): Int? =
        if (type == null) getConfigInfo()?.allShowTimes else getAdvInfo(type)?.showTime

    fun getClickTimesByType(type: AdvType?): Int? =
        if (type == null) getConfigInfo()?.allClickTimes else getAdvInfo(type)?.clickTime

    companion object {
        @Volatile
        private var manager: ConfigAdvManager? = null

        fun configManager(context: Context): ConfigAdvManager =
            manager ?: synchronized(this) {
                manager ?: ConfigAdvManager(context.applicationContext).also { manager = it }
            }
    }
}
