/*
 * Registers the group, route and account model classes as a Realm library module, used by the
 * group.realm configuration.
 */
package com.norvitix.proxy.manager

import com.norvitix.proxy.model.ServerAccountInfo
import com.norvitix.proxy.model.ServerRouteInfo
import com.norvitix.proxy.model.VpnGroupInfo
import io.realm.annotations.RealmModule

@RealmModule(classes = [VpnGroupInfo::class, ServerRouteInfo::class, ServerAccountInfo::class], library = true)
internal class GroupRealmModule
