/*
 * Names five connection states, from Idle through Connected to Disconnected.
 */
package com.norvitix.proxy.tools.vpn

enum class Status {
    Idle,
    Connecting,
    // 成功连接到服务器
    Connected,
    // 开始关闭连接
    Disconnecting,
    // 断开连接
    Disconnected
}
