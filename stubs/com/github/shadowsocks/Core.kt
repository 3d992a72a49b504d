// Stand-in for the shadowsocks VPN engine (com.github.shadowsocks core), which no registry here serves.
package com.github.shadowsocks

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.Profile
import java.net.InetSocketAddress
import java.net.Socket
import kotlin.concurrent.thread
import kotlin.reflect.KClass

object Core {
    lateinit var app: Application
    var stateListener: ((state: BaseService.State, msg: String?) -> Unit)? = null
    val workManagerConfiguration: androidx.work.Configuration by lazy { androidx.work.Configuration.Builder().build() }
    private val profiles = HashMap<Long, Profile>()
    private var current = Profile()

    fun init(app: Application, configureClass: KClass<out Any>) {
        this.app = app
    }

    fun updateNotificationChannels() {}

    fun switchProfile(id: Long): Profile = profiles.getOrPut(id) { Profile(id) }.also { current = it }

    /**
     * Starts no VPN, unlike shadowsocks: it only tries a TCP connect to the profile's host and
     * port within 2 seconds, then reports Connected or Stopped.
     */
    fun startService() {
        stateListener?.invoke(BaseService.State.Connecting, null)
        val profile = current
        thread {
            val error = try {
                Socket().use { it.connect(InetSocketAddress(profile.host, profile.remotePort), 2000) }
                null
            } catch (e: Exception) {
                e.message ?: e.toString()
            }
            Handler(Looper.getMainLooper()).post {
                stateListener?.invoke(if (error == null) BaseService.State.Connected else BaseService.State.Stopped, error)
            }
        }
    }

    fun stopService() {
        stateListener?.invoke(BaseService.State.Stopping, null)
        Handler(Looper.getMainLooper()).post { stateListener?.invoke(BaseService.State.Stopped, null) }
    }
}
