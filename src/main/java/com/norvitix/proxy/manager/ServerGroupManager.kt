/*
 * Stores the VPN group list in group.realm behind a process-wide singleton. Every call opens a
 * Realm from the shared config and closes it before returning. Reads hand back detached copies or
 * an empty list. Writes upsert the given groups without clearing first, so groups stored earlier
 * remain.
 */
package com.norvitix.proxy.manager

import android.content.Context
import com.norvitix.proxy.model.VpnGroupInfo
import com.norvitix.proxy.tools.LogUtil
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmList

/**
 * 数据库管理在这里
 */
class ServerGroupManager private constructor(context: Context) {

    private val tag = ServerGroupManager::class.java.simpleName

    private var config: RealmConfiguration = with(RealmConfiguration.Builder()) {
        name("group.realm")
        deleteRealmIfMigrationNeeded()
        modules(GroupRealmModule())
        schemaVersion(1L)
        build()
    }

    fun getGroupList(): List<VpnGroupInfo> {

        val realmManager = RealmManager(Realm.getInstance(config))

        val groupInfo = realmManager.findAll(VpnGroupInfo::class.java)

        // When findAll gives null, the method returns a new empty list instead of null.
        val result = groupInfo?.let {
            realmManager.copyFromRealm(it)
        } ?: arrayListOf()

        realmManager.close()

        return result

    }

    fun setGroupList(groupList: RealmList<VpnGroupInfo>?) {

        // A null list or an empty list returns here, before any Realm is opened.
        groupList ?: return

        if (groupList.isEmpty()) return

        val realmManager = RealmManager(Realm.getInstance(config))

        val result = realmManager.insertOrUpdate(groupList)

        LogUtil.loggerD(tag, "result:$result")

        realmManager.close()
    }

    companion object {
        @Volatile
        private var manager: ServerGroupManager? = null

        /**
         * This uses the same double-checked locking as RouteManager, with one instance for each
         * process.
         */
        fun getInstance(context: Context): ServerGroupManager {
            var mr = manager
            if (mr == null) {
                synchronized(this) {
                    mr = manager
                    if (mr == null) {
                        val appContext = context.applicationContext
                        mr = ServerGroupManager(appContext)
                        manager = mr
                    }
                }
            }
            return mr!!
        }
    }
}
