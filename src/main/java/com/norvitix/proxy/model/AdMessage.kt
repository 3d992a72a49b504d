/*
 * Carries an ad's type, untyped content, event code and ad id together.
 */
package com.norvitix.proxy.model

import com.norvitix.proxy.tools.ads.AdvType

data class AdMessage(
    var adType: AdvType? = null,
    var adContent: Any? = null,
    var eventCode: String = "",
    var adId: String = ""
)
