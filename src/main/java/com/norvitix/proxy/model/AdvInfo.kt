/*
 * Ad settings for one slot: show and click times, a timeout kept as a string, and the list of
 * sources to load from.
 */
package com.norvitix.proxy.model

import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject

open class AdvInfo(
    showTime: Int? = 0,
    clickTime: Int? = 0,
    adSources: RealmList<AdvIdsInfo>? = null,
    timeOut: String? = ""
) : RealmObject() {

    @SerializedName("kIIcm")
    var showTime: Int? = showTime

    @SerializedName("UzDbZcCukt")
    var clickTime: Int? = clickTime

    /**
     * Kept as a RealmList so the source entries persist as linked Realm objects, in JSON array
     * order.
     */
    @SerializedName("bFXy")
    var adSources: RealmList<AdvIdsInfo>? = adSources

    @SerializedName("ickdzyes")
    var timeOut: String? = timeOut
}
