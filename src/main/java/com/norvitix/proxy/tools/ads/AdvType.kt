/*
 * Ad placements whose names prefix the counter keys in AdvTimesManager.
 */
package com.norvitix.proxy.tools.ads

enum class AdvType {
    LoadingAdv,
    HomeAdv,
    ConnectAdv,
    DisconnectAdv,
    ResultAdv
}
