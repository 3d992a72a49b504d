/*
 * One ad source entry, stored by Realm and read from JSON by Gson: its rank, on switch, id,
 * platform, type, timing values and optional native settings.
 */
package com.norvitix.proxy.model

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

/**
 * Every parameter has a default, so Kotlin also generates the no-argument constructor that Realm
 * needs to create instances.
 */
open class AdvIdsInfo(
    rank: Int? = 0,
    on: Boolean? = false,
    id: String? = "",
    moreSettings: NativeSettings? = null,
    platform: String? = "",
    type: String? = "",
    expireTime: Int? = 0,
    requiredTimeOut: Int? = 0
) : RealmObject() {
    @SerializedName("LhhW")
    var rank: Int? = rank

    @SerializedName("ROIVQKSwh")
    var on: Boolean? = on

    @SerializedName("OSBOX")
    var id: String? = id

    /**
     * Unlike its sibling keys, this one is spelled plainly, so the JSON must use more_settings.
     */
    @SerializedName("more_settings")
    var moreSettings: NativeSettings? = moreSettings

    @SerializedName("OTBbpkEG")
    var platform: String? = platform

    @SerializedName("xCZpw")
    var type: String? = type

    @SerializedName("ezFmodIXn")
    var expireTime: Int? = expireTime

    @SerializedName("knchZXqvQ")
    var requiredTimeOut: Int? = requiredTimeOut
}
