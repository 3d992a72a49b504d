/*
 * Wraps each subclass layout in a shared toolbar layout. initView binds the outer layout, inflates
 * getContentView into its viewContent container, adjusts the toolbar when fitting system windows,
 * and then calls initContentView; initData forwards to initContentData.
 */
package com.norvitix.proxy.view.basic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.norvitix.proxy.R
import com.norvitix.proxy.databinding.ActivityToolBarGeneralBinding
import com.norvitix.proxy.tools.UIUtil

abstract class GeneralToolbarActivity : BasicActivity() {
    private lateinit var generalBinding: ActivityToolBarGeneralBinding
    private lateinit var contentViewBinding: ViewDataBinding


    abstract fun initContentView(savedInstanceState: Bundle?)

    abstract fun initContentData(savedInstanceState: Bundle?)

    abstract fun getContentView(): Int

    /**
     * Unchecked cast; it is only valid once initView has inflated the content.
     */
    open fun <T : ViewDataBinding?> getContentViewBinding(): T {
        return contentViewBinding as T
    }

    open fun getToolBar(): ViewGroup {
        // Throws if the layout has no R.id.toolbar view.
        return findViewById<ViewGroup>(R.id.toolbar)!!
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_tool_bar_general
    }

    override fun initView(savedInstanceState: Bundle?) {
        generalBinding = getViewDataBinding()
        // Exposes the activity to the layout's binding expressions.
        generalBinding.activity = this

        // attachToRoot is true, so the content is added to viewContent here.
        contentViewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            getContentView(),
            generalBinding.viewContent,
            true
        )
        if (isFitsSystemWindows()) {
            UIUtil.changeHeight(getToolBar())
        }
        initContentView(savedInstanceState)
    }

    override fun initData(savedInstanceState: Bundle?) {
        initContentData(savedInstanceState)
    }

    /**
     * Needs generalBinding, so call it from initContentView or later.
     */
    open fun setTitleTxt(resId: Int){
        generalBinding.tvTitle.setText(resId)
    }


}
