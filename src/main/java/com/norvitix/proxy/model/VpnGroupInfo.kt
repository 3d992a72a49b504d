/*
 * Realm-persisted group record that Gson fills from JSON, holding display data for a group, its
 * RealmList of ServerRouteInfo routes and a UI flag. Values come in through the constructor or the
 * setters, and the private fields are reached only through the paired get/set methods.
 */
package com.norvitix.proxy.model

import com.google.gson.annotations.SerializedName

import io.realm.RealmList
import io.realm.RealmObject

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; the class is open
 * so that Realm can subclass its model.
 */
open class VpnGroupInfo(
    groupImg: String? = "",
    groupId: Long? = 0,
    groupName: String? = "",
    groupLevel: Int? = 0,
    groupRank: Int? = 0,
    list: RealmList<ServerRouteInfo>? = null,
    isSubViewShow: Boolean? = false
) : RealmObject() {
    @SerializedName("sw_img")
    private var groupImg : String?

    @SerializedName("sw_id")
    private var groupId : Long?
    @SerializedName("sw_nm")
    private var groupName : String?
    @SerializedName("sw_ll")
    private var groupLevel : Int?
    @SerializedName("sw_rk")
    private var groutRank : Int?
    @SerializedName("xl")
    private var vpnServerRouteList : RealmList<ServerRouteInfo>?
    private var isSubViewShow : Boolean?

    init {
        this.groupImg = groupImg
        this.groupId = groupId
        this.groupName = groupName
        this.groupLevel = groupLevel
        // The groupRank parameter is stored in the field groutRank, which getGroutRank and
        // setGroutRank expose.
        this.groutRank = groupRank
        this.vpnServerRouteList = list
        this.isSubViewShow = isSubViewShow
    }

    fun getGroupImg() = groupImg
    fun setGroupImg(value : String?) {
        groupImg = value
    }

    fun getGroupId() = groupId
    fun setGroupId(value : Long?) {
        groupId = value
    }
    fun getGroupName() = groupName
    fun setGroupName(value : String?) {
        groupName = value
    }
    fun getGroupLevel() = groupLevel
    fun setGroupLevel(value : Int?) {
        groupLevel = value
    }
    fun getGroutRank() = groutRank
    fun setGroutRank(value : Int?) {
        groutRank = value
    }
    fun getVpnServerRouteList() = vpnServerRouteList
    fun setVpnServerRouteList(list : RealmList<ServerRouteInfo>?) {
        vpnServerRouteList = list
    }
    fun isSubViewShow() = isSubViewShow
    fun setSubViewShow(value : Boolean?) {
        isSubViewShow = value
    }
}
