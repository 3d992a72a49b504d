/*
 * Describes one server route with its name, image, level, rank, load, country code, accounts and
 * addresses, parsed by Gson and persisted in Realm. The constructor derives the chosen address
 * from the address list, and the ping time starts at a sentinel that isPingFinish tests.
 */
package com.norvitix.proxy.model

import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject

open class ServerRouteInfo(
    @field:SerializedName(value = "xl_id", alternate = ["co_id"]) var serverRouteId: Long? = 0,
    @field:SerializedName(value = "xl_nm", alternate = ["co_nm"]) var serverRouteName: String? = null,
    @field:SerializedName(value = "xl_img") var serverRouteImg: String? = "",
    @field:SerializedName(value = "xl_ll") var serverLevel: Int? = 0,
    @field:SerializedName(value = "xl_rk") var serverRank: Int? = 0, //排序
    @field:SerializedName(value = "co_ld") var serverRouteLoad: Float? = 0f,
    @field:SerializedName(value = "co_acc") var serverAccountList: RealmList<ServerAccountInfo>? = null,
    @field:SerializedName(value = "co_do") var SSDomain: String? = null,
    @field:SerializedName(value = "co_ctrcd") var countryCode: String? = null,
    @field:SerializedName(value = "xl_dst") var ipAddressList: RealmList<String>? = null,
    // Defaults to the first address of the list, or empty when there is none
    @field:SerializedName(value = "co_dst") var ipAddress: String? = if (ipAddressList.isNullOrEmpty()) "" else ipAddressList[0],
    var serverPingTime: Long? = 999999L
) : RealmObject() {

    var isServerAccessible: Boolean? = true

    /**
     * Example: the default 999999 gives false, while a measured time such as 120, or null, gives
     * true.
     */
    fun isPingFinish() = serverPingTime == null || serverPingTime != 999999L
}
