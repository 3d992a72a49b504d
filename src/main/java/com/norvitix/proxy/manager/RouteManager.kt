/*
 * Keeps the server route in its own Realm file behind a process-wide singleton. Each method opens
 * a Realm from the shared config, wraps it in RealmManager and closes it before returning, so no
 * live Realm object leaves the class. Reads return detached copies. Writes clear the file first,
 * so only the last route saved is kept.
 */
package com.norvitix.proxy.manager

import android.content.Context
import com.norvitix.proxy.model.ServerRouteInfo
import com.norvitix.proxy.tools.LogUtil
import io.realm.Realm
import io.realm.RealmConfiguration

/**
 * 存储路由信息
 */
class RouteManager private constructor(context: Context) {

    private val tag = RouteManager::class.java.simpleName

    private var config: RealmConfiguration = with(RealmConfiguration.Builder()) {
        name("route.realm")
        // If the schema changes, the stored route is dropped instead of being migrated.
        deleteRealmIfMigrationNeeded()
        modules(RouteRealmModule())
        schemaVersion(1L)
        build()
    }

    fun getServerRouteInfo(): ServerRouteInfo? {

        val realmManager = RealmManager(Realm.getInstance(config))

        val routeInfo = realmManager.findFirst(ServerRouteInfo::class.java)

        // The copy stays usable after the close below; the result is null when nothing has been
        // stored.
        val result = routeInfo?.let {
            realmManager.copyFromRealm(it)
        }

        realmManager.close()

        return result
    }

    fun setServerRouteInfo(routeInfo: ServerRouteInfo?) {

        // A null argument returns early and leaves the stored route as it was.
        routeInfo ?: return

        val realmManager = RealmManager(Realm.getInstance(config))

        realmManager.clearDatabase()

        val result = realmManager.insertOrUpdate(routeInfo)

        LogUtil.loggerD(tag, "result:$result")

        realmManager.close()
    }

    fun clear() {
        val realmManager = RealmManager(Realm.getInstance(config))

        realmManager.clearDatabase()

        realmManager.close()

    }

    companion object {
        @Volatile
        private var manager: RouteManager? = null

        /**
         * In this double-checked locking, the volatile read skips the lock once the instance
         * exists. The second read inside the lock stops two threads from each building one.
         */
        fun getInstance(context: Context): RouteManager {
            var mr = manager
            if (mr == null) {
                synchronized(this) {
                    mr = manager
                    if (mr == null) {
                        val appContext = context.applicationContext
                        mr = RouteManager(appContext)
                        manager = mr
                    }
                }
            }
            return mr!!
        }
    }
}
