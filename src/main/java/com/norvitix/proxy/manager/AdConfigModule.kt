package com.norvitix.proxy.manager

import com.norvitix.proxy.model.AdvConfigInfo
import com.norvitix.proxy.model.AdvIdsInfo
import com.norvitix.proxy.model.AdvInfo
import com.norvitix.proxy.model.AdvLocation
import com.norvitix.proxy.model.NativeSettings
import io.realm.annotations.RealmModule

/**
 * 广告配置
 */
@RealmModule(classes = [AdvConfigInfo::class, AdvIdsInfo::class, AdvLocation::class, AdvInfo::class, NativeSettings::class], library = true)
internal class AdConfigModule
