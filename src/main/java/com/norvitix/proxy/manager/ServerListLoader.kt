/*
 * Seeds the stored server groups from a JSON list in a raw resource when none are stored yet, and
 * leaves an already saved list untouched.
 */
package com.norvitix.proxy.manager

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norvitix.proxy.R
import com.norvitix.proxy.model.VpnGroupInfo
import io.realm.RealmList

object ServerListLoader {

    /**
     * Stores the shipped server list when group.realm holds no group yet.
     */
    fun fillIfEmpty(context: Context) {
        val groupManager = ServerGroupManager.getInstance(context)
        if (groupManager.getGroupList().isNotEmpty()) return
        // Gson fills a RealmList through the TypeToken, and use closes the reader even when
        // parsing throws.
        val groups: RealmList<VpnGroupInfo> = context.resources.openRawResource(R.raw.server_list).reader().use {
            Gson().fromJson(it, object : TypeToken<RealmList<VpnGroupInfo>>() {}.type)
        }
        groupManager.setGroupList(groups)
    }
}
