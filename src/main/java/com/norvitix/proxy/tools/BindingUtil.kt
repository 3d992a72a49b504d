/*
 * Data-binding adapters that let layouts set an ImageView or TextView from a logo name, a version
 * string or a success flag, each one a static method named by its @BindingAdapter attribute.
 */
package com.norvitix.proxy.tools

import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.github.shadowsocks.Core
import com.norvitix.proxy.R

object BindingUtil {
    @BindingAdapter("serverLogo")
    @JvmStatic
    fun setServerLogo(imageView: ImageView, logoName : String?) {
        // UIUtil.getResource turns the logo name into a resource id using the app context, and let
        // only passes that id to the view.
        UIUtil.getResource(Core.app, logoName).let {
            imageView.setImageResource(it)
        }
    }

    @BindingAdapter("vpnVersion")
    @JvmStatic
    fun setVersionText(textView: TextView, version : String) {
        textView.text = "Version $version"
    }

    @BindingAdapter("resultBg")
    @JvmStatic
    fun setResultBackground(imageView: ImageView, isSuccess : Boolean) {
        // True picks the green background and false the orange one; setResultImg below splits the
        // same way between the success and failed icons.
        if (isSuccess) {
            imageView.setBackgroundResource(R.drawable.bg_vpn_result_gradient_green)
        }else {
            imageView.setBackgroundResource(R.drawable.bg_vpn_result_gradient_orange)
        }
    }

    @BindingAdapter("resultIcon")
    @JvmStatic
    fun setResultImg(imageView: ImageView, isSuccess : Boolean) {
        if (isSuccess) {
            imageView.setImageResource(R.drawable.ic_vpn_result_success)
        }else {
            imageView.setImageResource(R.drawable.ic_vpn_result_failed)
        }
    }
}
