/*
 * Builds one OkHttp request at a time and sends it asynchronously. doGet or doPost stores the
 * request, and execute enqueues it on a client shared by every instance. Calling execute first
 * fails because the lateinit request is still unset, and each new build replaces the last.
 */
package com.norvitix.proxy.http

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class RequestManager {

    private lateinit var request: Request

    fun doGet(url: String, params: Map<String, String>) {
        val builder = url.toHttpUrl().newBuilder()
        params.forEach { (key, value) -> builder.addQueryParameter(key, value) }
        request = Request.Builder().url(builder.build()).build()
    }

    fun doPost(url: String, params: Map<String, Any>) {
        val body = JSONObject(params).toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        request = Request.Builder().url(url).post(body).build()
    }

    fun execute(callback: AbstractCallback) {
        client.newCall(request).enqueue(callback)
    }

    companion object {
        var client = OkHttpClient()
    }
}
