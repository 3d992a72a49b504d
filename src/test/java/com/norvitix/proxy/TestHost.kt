package com.norvitix.proxy

import com.norvitix.proxy.http.RequestManager
import com.norvitix.proxy.tools.ads.AdsMobManager
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The host as a device without Play services, whose requests all go to a local server; ads left
 * loading by an earlier test are dropped.
 */
object TestHost {
    fun setUp(answer: (RecordedRequest) -> MockResponse = { MockResponse() }): MockWebServer {
        shadowOf(RuntimeEnvironment.getApplication())
            .declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        AdsMobManager.mobManager().adsMap.clear()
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
