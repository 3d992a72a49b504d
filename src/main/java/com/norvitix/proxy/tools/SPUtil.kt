/*
 * Stores and reads simple values in the private SharedPreferences file vpn_super_sp, choosing the
 * typed put or get from the runtime class name of the value or default.
 */
package com.norvitix.proxy.tools

import android.content.Context
import android.content.SharedPreferences

import com.github.shadowsocks.Core

import java.math.BigDecimal

object SPUtil {

    private val sp: SharedPreferences by lazy {
        Core.app.getSharedPreferences("vpn_super_sp", Context.MODE_PRIVATE)
    }

    fun saveData(key: String, data: Any?) {
        data?.let {
            val edit = sp.edit()
            // A boxed Int reports Integer and a Double is stored as a float; a value of any other
            // type writes nothing, though apply still runs.
            when(it.javaClass.simpleName) {
                "String" -> edit.putString(key, data as String)
                "Integer" -> edit.putInt(key, data as Int)
                "Boolean" -> edit.putBoolean(key, data as Boolean)
                "Float" -> edit.putFloat(key, data as Float)
                "Long" -> edit.putLong(key, data as Long)
                "Double" -> edit.putFloat(key, BigDecimal(data as Double).toFloat())
            }
            edit.apply()
        }
    }

    fun getData(key: String, defValue: Any?): Any? {
        defValue?.let {
            // Reads mirror saveData, so a Double saved as 0.1 comes back as 0.10000000149011612
            // after the float round trip; a null default, or one of an unmatched type, yields
            // null.
            return when(defValue.javaClass.simpleName) {
                "String" -> sp.getString(key, defValue as String)
                "Integer" -> sp.getInt(key, defValue as Int)
                "Boolean" -> sp.getBoolean(key, defValue as Boolean)
                "Float" -> sp.getFloat(key, defValue as Float)
                "Long" -> sp.getLong(key, defValue as Long)
                "Double" -> sp.getFloat(key, (defValue as Double).toFloat()).toDouble()
                else -> {
                    null
                }
            }
        }
        return null
    }
}
