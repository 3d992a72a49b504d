/*
 * Resizes a view group to the action bar height plus the system status bar height, and maps a
 * country code to a mipmap resource with the same lowercase name, falling back to
 * R.mipmap.ic_unknow.
 */
package com.norvitix.proxy.tools

import android.content.Context
import android.view.ViewGroup
import com.norvitix.proxy.R
import java.util.Locale

object UIUtil {

    fun changeHeight(toolbar: ViewGroup) {
        changeHeight(toolbar,
            toolbar.context.resources.getDimensionPixelSize(R.dimen.action_bar_height))
    }

    private fun changeHeight(v: ViewGroup, height: Int) {
        val params = v.layoutParams
        // The status bar height is added to the action bar dimension, e.g. 168 + 72 = 240 px, and
        // reassigning layoutParams below applies the new height.
        params.height = height + getStatusBarHeight(v.context)
        v.layoutParams = params
    }

    private fun getStatusBarHeight(context: Context): Int {
        var result = 0
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the platform defines no such dimen, so the added height is
        // then 0.
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    fun getResource(ctx: Context, countryCode: String?): Int {
        val defResource = R.mipmap.ic_unknow
        val resId: Int = if (!countryCode.isNullOrEmpty()) {
            ctx.resources.getIdentifier(countryCode.lowercase(Locale.ROOT), "mipmap", ctx.packageName)
        } else {
            defResource
        }
        // An unknown code, e.g. "XX" looked up as "xx", gives 0 and so the default icon.
        return if (resId != 0) resId else defResource
    }
}
