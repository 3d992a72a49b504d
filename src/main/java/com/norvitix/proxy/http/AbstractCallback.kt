package com.norvitix.proxy.http

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

abstract class AbstractCallback : Callback {

    abstract fun succeed(call: Call, response: Response)

    abstract fun failed(call: Call, e: Exception)

    /** Only a 2xx answer is a success; any other status goes to failed. */
    override fun onResponse(call: Call, response: Response) = response.use {
        if (it.isSuccessful) succeed(call, it) else failed(call, IOException("HTTP ${it.code}"))
    }

    override fun onFailure(call: Call, e: IOException) = failed(call, e)
}
