/*
 * A dialog fragment whose view comes from a data-bound layout bound to the fragment itself. The
 * constructor values and the lazy show flags are properties for that layout to read. onCreateView
 * inflates and binds the layout. onStart then makes the window background transparent and full
 * width, and applies the cancelable flag.
 */
package com.norvitix.proxy.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import com.norvitix.proxy.R
import com.norvitix.proxy.databinding.DialogCommonBinding

class CommonDialog(
    val dialogTitle: String? = "",
    val dialogContent: String? = "",
    val ivTopShow: Boolean? = false,
    private val cancelable: Boolean? = false,
    val cancelShow: Boolean? = false,
    val btnText: String? = "",
    val btnAction:((dialog: Dialog) -> Unit)? = null) : AppCompatDialogFragment() {
    private lateinit var binding: DialogCommonBinding
    /**
     * Computed once on first read. It is false for both null and "", so those two cases behave
     * alike.
     */
    val contentShow by lazy { !dialogContent.isNullOrEmpty() }
    val titleShow by lazy { !dialogTitle.isNullOrEmpty() }

    override fun onStart() {
        super.onStart()
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // cancelable defaults to false, and one flag controls both outside taps and back-press
        // cancelling.
        dialog!!.setCanceledOnTouchOutside(cancelable!!)
        dialog!!.setCancelable(cancelable!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_common, container, false)
        // requestWindowFeature must come before the dialog's content is set. The fragment sets it
        // later from the view returned here.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Binding this instance lets the layout's expressions read dialogTitle, contentShow,
        // btnAction and the other properties.
        binding.dialog = this
        return binding.root
    }
}
