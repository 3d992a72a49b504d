// Stand-in for the shadowsocks plugin helpers (com.github.shadowsocks.plugin.Utils), which no registry here serves.
package com.github.shadowsocks.plugin

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

object Utils {
    fun showAllowingStateLoss(dialog: DialogFragment, manager: FragmentManager, tag: String?) {
        manager.beginTransaction().add(dialog, tag).commitAllowingStateLoss()
    }
}
