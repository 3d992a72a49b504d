// Stand-in for the shadowsocks server profile (com.github.shadowsocks.database.Profile), which no registry here serves.
package com.github.shadowsocks.database

import org.json.JSONObject

class Profile(var id: Long = 0) {
    var name: String? = null
    var host = ""
    var remotePort = 0
    var password = ""
    var method = ""
    var icon: String? = null

    fun toJson(): JSONObject = JSONObject().put("id", id).put("name", name).put("host", host)
        .put("remotePort", remotePort).put("password", password).put("method", method).put("icon", icon)
}
