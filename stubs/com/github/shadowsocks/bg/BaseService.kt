// Stand-in for the shadowsocks service states (com.github.shadowsocks.bg.BaseService), which no registry here serves.
package com.github.shadowsocks.bg

object BaseService {
    enum class State { Idle, Connecting, Connected, Stopping, Stopped }
}
