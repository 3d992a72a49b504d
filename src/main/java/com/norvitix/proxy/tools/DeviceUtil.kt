/*
 * Supplies a device identifier and the Google advertising id, caching each as the first line of a
 * text file in the app's external Documents directory. getDeviceId works synchronously, while
 * getGoogleId may bind to the Play services advertising-id service on an IO coroutine and answer
 * through a callback. getFileContent and saveFile are the shared read and write path for both
 * caches.
 */
package com.norvitix.proxy.tools

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Environment
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.provider.Settings
import android.telephony.TelephonyManager

import com.github.shadowsocks.Core
import com.ut.device.UTDevice

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.util.concurrent.LinkedBlockingQueue

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object DeviceUtil {

    /**
     * 获取机器imei，从本地缓存获取，若没有则新生成一个并保存到本地文件
     */
    fun getDeviceId(): String {
        // A missing file, an empty file or a read error all count as a cache miss here.
        var deviceId = getFileContent(".devId.txt")
        if (deviceId.isNullOrEmpty()) {
            // Sources are tried in order, so a device whose IMEI lookup throws and returns null
            // gets its Android ID, which is then cached and returned on later calls.
            deviceId = getImei() ?: getAndroidId() ?: UTDevice.getUtdid(Core.app)
            saveFile(".devId.txt", deviceId)
        }
        return deviceId!!
    }

    @SuppressLint("HardwareIds")
    private fun getImei(): String? {
        return try {
            val tm = Core.app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            tm.deviceId
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @SuppressLint("HardwareIds")
    private fun getAndroidId(): String? {
        return try {
            Settings.Secure.getString(Core.app.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 获取GoogleAdId，从本地文件缓存中获取
     */
    fun getGoogleId(action: (String?) -> Unit) {
        val gid = getFileContent(".ggAdId.txt")
        if (gid.isNullOrEmpty()) {
            // On a miss the callback runs later on an IO thread, while a hit calls it at once on
            // the caller's thread; saveFile ignores a null id, so a failed lookup is tried again
            // next time.
            getGoogleAdId(Core.app) { id ->
                saveFile(".ggAdId.txt", id)
                action.invoke(id)
            }
        } else {
            action.invoke(gid)
        }
    }

    private fun getGoogleAdId(context: Context, function: (String?) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                context.packageManager.getPackageInfo("com.android.vending", 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            var googleId: String? = null
            val connection = GoogleConnection()
            val intent = Intent("com.google.android.gms.ads.identifier.service.START").setPackage(
                "com.google.android.gms"
            )
            // A true result means a connection was requested, so unbindService in finally releases
            // it whether or not reading the id succeeds.
            val needUnBind = context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
            if (needUnBind) {
                try {
                    // connection.binder blocks until onServiceConnected delivers the binder, so
                    // this coroutine waits on an IO thread.
                    val adInterface = GoogleInterface(connection.binder)
                    googleId = adInterface.id
                } catch (e: Exception) {
                    // the ad id stays null when the service call fails
                } finally {
                    context.unbindService(connection)
                }
            }
            function.invoke(googleId)
        }
    }

    private class GoogleInterface(private val binder: IBinder) :
        IInterface {

        override fun asBinder(): IBinder {
            return binder
        }

        val id: String?
            get() {
                // Both parcels come from the pool and are recycled in finally even when transact
                // or readException throws; the request carries only the interface token, and the
                // reply holds an exception header followed by the id string.
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                val id: String?
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                    binder.transact(1, data, reply, 0)
                    reply.readException()
                    id = reply.readString()
                } finally {
                    reply.recycle()
                    data.recycle()
                }
                return id
            }
    }

    private class GoogleConnection :
        ServiceConnection {
        /**
         * With capacity one, the queue hands the single binder from onServiceConnected across
         * threads to the one reader of binder.
         */
        private val queue =
            LinkedBlockingQueue<IBinder>(1)
        private var retrieved = false

        override fun onServiceConnected(name: ComponentName?, service: IBinder) {
            try {
                queue.put(service)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {}

        @get:Throws(InterruptedException::class)
        val binder: IBinder
            get() {
                // The binder can be taken only once; a second read fails check with
                // IllegalStateException instead of blocking on the emptied queue.
                check(!retrieved)
                retrieved = true
                return queue.take()
            }
    }

    private fun getFileContent(fileName: String) : String? {
        val  file = File(Core.app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), fileName)
        if (!file.exists()) {
            return null
        }
        try {
            val content = BufferedReader(
                InputStreamReader(
                    file.inputStream(),
                    Charsets.UTF_8
                ), DEFAULT_BUFFER_SIZE
            ).use { bufferedReader -> bufferedReader.readLines() }
            return if (content.isNotEmpty()) {
                content.first()
            } else {
                null
            }
        } catch (e : Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun saveFile(fileName: String, content: String?) {
        // Null or empty content leaves any existing file as it is.
        if (content.isNullOrEmpty()) return
        val  file = File(Core.app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), fileName)
        // Any old file is deleted before writing, so a later read sees only the new value.
        if (file.exists()) {
            file.delete()
        }
        try {
            BufferedWriter(
                OutputStreamWriter(
                    file.outputStream(),
                    Charsets.UTF_8
                )
            ).use { bufferedWriter ->
                bufferedWriter.write(content)
                bufferedWriter.flush()
            }
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }
}
