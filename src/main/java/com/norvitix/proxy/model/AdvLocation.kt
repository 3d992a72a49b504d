/*
 * Groups ad settings by slot (loading, connect, disconnect, result and home banner), each an
 * optional AdvInfo.
 */
package com.norvitix.proxy.model

import io.realm.RealmObject

open class AdvLocation(
    sj_loading_ads: AdvInfo? = null,
    sj_connect_ads: AdvInfo? = null,
    sj_disconnect_ads: AdvInfo? = null,
    sj_result_ads: AdvInfo? = null,
    sj_home_banner_ads: AdvInfo? = null
) : RealmObject() {

    /**
     * No SerializedName is set here, so Gson matches JSON keys to these snake_case names exactly.
     */
    var sj_loading_ads: AdvInfo? = sj_loading_ads

    var sj_connect_ads: AdvInfo? = sj_connect_ads

    var sj_disconnect_ads: AdvInfo? = sj_disconnect_ads

    var sj_result_ads: AdvInfo? = sj_result_ads

    var sj_home_banner_ads: AdvInfo? = sj_home_banner_ads
}
