/*
 * Robolectric tests of DeviceUtil's device ID and advertising ID lookups, which keep their values
 * in files under the app's external Documents directory. The device ID is first the UTDevice
 * value. Once its cache file is deleted and ANDROID_ID is set, it becomes that Android ID, and it
 * stays the same after ANDROID_ID changes. The advertising ID is null with no cache file, and once
 * ".ggAdId.txt" is written, it is read from that file.
 */
package com.norvitix.proxy

import android.os.Environment
import android.provider.Settings
import com.norvitix.proxy.tools.DeviceUtil
import com.ut.device.UTDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.SECONDS

@RunWith(RobolectricTestRunner::class)
class DeviceUtilTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestHost.setUp()
    }

    private fun file(name: String) = File(app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), name)

    /**
     * The callback may arrive on another thread, so a queue carries its value back. A null result
     * is put as Unit because LinkedBlockingQueue rejects null, and it comes back as null through
     * the String cast. !! fails the test if nothing arrives within 10 seconds.
     */
    private fun googleId(): String? {
        val got = LinkedBlockingQueue<Any>()
        DeviceUtil.getGoogleId { got.put(it ?: Unit) }
        return got.poll(10, SECONDS)!!.let { it as? String }
    }

    @Test
    fun deviceIdFallsBackToAndroidIdOrUtdidAndIsCached() {
        assertEquals(UTDevice.getUtdid(app), DeviceUtil.getDeviceId())
        file(".devId.txt").delete()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        assertEquals("a1b2c3", DeviceUtil.getDeviceId())
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "d4e5f6")
        // A changed ANDROID_ID has no effect, because the first ID found is cached.
        assertEquals("a1b2c3", DeviceUtil.getDeviceId())
    }

    @Test
    fun googleIdFromCacheElseNullWithoutPlayServices() {
        assertEquals(null, googleId())
        // A null result does not create the cache file.
        assertFalse(file(".ggAdId.txt").exists())
        file(".ggAdId.txt").writeText("gid-1")
        assertEquals("gid-1", googleId())
    }
}
