/*
 * Keeps one process-wide connection status and passes each change to a single listener. When the
 * status becomes Connected, it starts a heartbeat that repeats through HttpUtil. manager() creates
 * the lone instance lazily. The task field is shared by heartbeatStart and heartbeatStop: the
 * first checks it to avoid scheduling twice, and the second clears it.
 */
package com.norvitix.proxy.tools.vpn

import com.norvitix.proxy.http.HttpUtil
import java.util.Timer
import java.util.TimerTask

class VpnManager private constructor() {

    private var currentStatus: Status = Status.Idle
    /**
     * Only one listener is kept. Calling setStatusListener again replaces the earlier one, and
     * nothing here removes it.
     */
    private var mListener: StatusListener? = null
    /**
     * Non-null exactly while a heartbeat task is scheduled. heartbeatStart uses it as its guard,
     * and heartbeatStop resets it so a later start can schedule again.
     */
    private var task: TimerTask? = null

    interface StatusListener {
        fun onStatusChanged(status: Status)
    }

    fun getCurrentStatus(): Status {
        return this.currentStatus
    }

    fun setCurrentStatus(value: Status) {
        this.currentStatus = value
        val listener = this.mListener
        // The listener is called on the caller's thread with the new value before any heartbeat
        // starts.
        listener?.also {
            it.onStatusChanged(value)
        }
        // Every transition into Connected starts the heartbeat unless it is already running;
        // leaving Connected does not stop it, heartbeatStop must be called separately.
        if(this.currentStatus == Status.Connected) heartbeatStart()
    }

    fun setStatusListener(listener: StatusListener) {
        this.mListener = listener
    }

    fun isServerConnected(): Boolean {
        return this.currentStatus == Status.Connected
    }

    fun isConnectingOrStopping(): Boolean {
        return this.currentStatus == Status.Connecting || this.currentStatus == Status.Disconnecting
    }

    private fun heartbeatStart() {
        if (task != null) return
        task = object: TimerTask() {
            override fun run() {
                HttpUtil.heartBeat(true)
            }
        }
        // The first beat runs at once (delay 0), then every 60*1000 ms, which is 60 seconds. Each
        // start creates a new Timer.
        Timer().schedule(task, 0, 60*1000)
    }

    fun heartbeatStop() {
        task?.also {
            it.cancel()
            task = null
        }
        // The stop beat is sent even when no task was running.
        HttpUtil.heartBeat(false)
    }

    companion object {
        @Volatile
        private var instance: VpnManager? = null
        fun manager() = instance ?: synchronized(this) {
            instance ?: VpnManager().also { instance = it }
        }
    }
}
