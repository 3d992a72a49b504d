/*
 * Stores the on/off flags, skip settings and style number for a native ad, filled by Gson from
 * JSON keys and kept in Realm.
 */
package com.norvitix.proxy.model

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

/**
 * Each field defaults to false or 0, and that value stays when its JSON key is absent.
 */
open class NativeSettings (
    @field:SerializedName("icon_enable")  var iconEnable: Boolean? = false,
    @field:SerializedName("PuJI")  var titleEnable: Boolean? = false,
    @field:SerializedName("peEFsXT")  var descEnable: Boolean? = false,
    @field:SerializedName("KznNHBp")   var imgEnable: Boolean? = false,
    @field:SerializedName("KlHwD")   var ctaEnable: Boolean? = false,
    @field:SerializedName("pHGGyXq")   var skipAds: Boolean? = false,
    @field:SerializedName("YJXnom")   var skipTime: Int? = 0,
    @field:SerializedName("vAICTrB") var style: Int? = 0,
    @field:SerializedName("pkDs")  var skipRange: Int? = 0
) : RealmObject() {
}
