package com.norvitix.proxy

import android.os.Looper
import com.norvitix.proxy.http.RequestManager
import com.norvitix.proxy.tools.ads.AdsMobManager
import io.realm.RealmList
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The host as a device without Play services, whose requests all go to a local server; ads left
 * loading by an earlier test are dropped, and so are the screens it left subscribed to events.
 */
object TestHost {
    fun setUp(answer: (RecordedRequest) -> MockResponse = { MockResponse() }): MockWebServer {
        shadowOf(RuntimeEnvironment.getApplication())
            .declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        AdsMobManager.mobManager().adsMap.clear()
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer(request)
        }
        server.start()
        RequestManager.client = OkHttpClient.Builder().addInterceptor { chain ->
            val url = chain.request().url.newBuilder().scheme("http").host(server.hostName).port(server.port).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }.build()
        return server
    }
}

/** Idles the main looper until the condition holds, for at most the given seconds. */
fun waitUntil(seconds: Long = 10, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (condition()) return
        assertTrue("timed out", System.currentTimeMillis() < end)
        Thread.sleep(50)
    }
}

fun <T> realmList(vararg items: T) = RealmList<T>().apply { addAll(items) }
