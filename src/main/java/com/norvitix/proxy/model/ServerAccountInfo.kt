/*
 * Holds one server account's passwords, port, method, model and domain, read by Gson from short
 * JSON keys and kept in Realm in a route's account list.
 */
package com.norvitix.proxy.model

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

open class ServerAccountInfo(
    @field:SerializedName("p2") var serverPwd: String? = null,
    @field:SerializedName("p4") var serverModel: String? = null,
    @field:SerializedName("p3") var serverMethod: String? = null,
    @field:SerializedName("p1") var serverPort: Int? = 0,
    @field:SerializedName("s2") var serverPwd2: String? = null,
    @field:SerializedName("p5") var serverDomain: String? = null
) : RealmObject() {
}
