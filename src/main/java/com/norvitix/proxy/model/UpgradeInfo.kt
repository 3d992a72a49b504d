/*
 * Carries upgrade prompt texts, a version code and a force flag from JSON; isForce defaults to 1.
 */
package com.norvitix.proxy.model

import com.google.gson.annotations.SerializedName

data class UpgradeInfo(
    @field:SerializedName("up1")
    var tipsEn: String? = null,
    @field:SerializedName("up2")
    var tipsMulti: String? = null,
    @field:SerializedName("up3")
    var verCode: String? = null,
    @field:SerializedName("up4")
    var isForce: Int? = 1
)
