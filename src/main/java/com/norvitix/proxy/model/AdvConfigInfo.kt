/*
 * Realm-stored root of the ad configuration, filled from JSON by Gson: the per-slot location tree
 * plus overall show count, click count and a rate.
 */
package com.norvitix.proxy.model

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

open class AdvConfigInfo(
    advLocation: AdvLocation? = null,
    allShowTimes: Int? = 0,
    allClickTimes: Int? = 0,
    rate: Int? = 0
) : RealmObject() {

    @SerializedName("ULswSCZWt")
    var advLocation: AdvLocation? = advLocation

    @SerializedName("vRVFmXg")
    var allShowTimes: Int? = allShowTimes

    @SerializedName("HPbp")
    var allClickTimes: Int? = allClickTimes

    /**
     * This field has no SerializedName, so Gson reads it from the JSON key rate.
     */
    var rate: Int? = rate
}
