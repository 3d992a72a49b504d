package com.norvitix.proxy.manager

import com.norvitix.proxy.model.ServerAccountInfo
import com.norvitix.proxy.model.ServerRouteInfo
import io.realm.annotations.RealmModule

/**
 * 路由信息
 */
@RealmModule(classes = [ServerRouteInfo::class, ServerAccountInfo::class], library = true)
internal class RouteRealmModule
