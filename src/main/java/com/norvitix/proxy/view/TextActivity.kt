/*
 * Shows either the about-us page or the terms of service by rendering a raw HTML resource into the
 * content view under a matching title.
 */
package com.norvitix.proxy.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.text.HtmlCompat
import com.norvitix.proxy.R
import com.norvitix.proxy.databinding.ActivityTextBinding
import com.norvitix.proxy.view.basic.GeneralToolbarActivity

class TextActivity : GeneralToolbarActivity() {

    companion object {

        /**
         * Shared by every instance; 2 selects about-us, and any other value selects the terms of
         * service.
         */
        private var tag = 1

        fun setTag(tag: Int) {
            this.tag = tag
        }

        /**
         * The type goes in the companion and in the intent, so a screen recreated after its
         * process was killed shows the same text.
         */
        fun showProtocol(context: Activity, type: Int) {
            setTag(type)
            val intent = Intent(context, TextActivity::class.java).putExtra("tag", type)
            context.startActivity(intent)
        }

    }


    private lateinit var binding: ActivityTextBinding

    override fun initContentView(savedInstanceState: Bundle?) {
        // The intent extra wins, and the companion value is only the fallback. This runs before
        // initContentData, so the text read there matches the title.
        setTag(intent.getIntExtra("tag", tag))
        binding = getContentViewBinding()
        setTitleTxt(if (tag == 2) R.string.lib_about_us else R.string.f_about_conditions_service)
    }

    override fun initContentData(savedInstanceState: Bundle?) {

        // use closes the reader once the whole resource has been read.
        val readText = resources.openRawResource(if (tag == 2) R.raw.about_us else R.raw.terms_of_service)
            .bufferedReader().use { it.readText() }

        binding.content.text = HtmlCompat.fromHtml(readText, HtmlCompat.FROM_HTML_MODE_LEGACY)

    }


    override fun getContentView(): Int = R.layout.activity_text
}
