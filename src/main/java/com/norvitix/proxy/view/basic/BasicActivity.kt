/*
 * Base screen that sets up data binding, a light translucent status bar and EventBus, then calls
 * initView and then initData. While created, it receives bus events on the main thread: an
 * UpgradeInfo shows an upgrade dialog, and the string refuse_area shows a dialog whose button
 * exits the process. It also tracks start and stop for isActive, and it drops ACTION_DOWN events
 * that come within 500 ms of the last accepted one.
 */
package com.norvitix.proxy.view.basic

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.github.shadowsocks.plugin.Utils
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.norvitix.proxy.R
import com.norvitix.proxy.model.UpgradeInfo
import com.norvitix.proxy.tools.LogUtil
import com.norvitix.proxy.view.CommonDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BasicActivity : AppCompatActivity(){

    private val tag = BasicActivity::class.java.simpleName

    private var viewDataBinding: ViewDataBinding? = null
    private var lastClickTime: Long = 0
    private val minDelayTime = 500
    /**
     * True between onStart and onStop; isActive also requires that the activity is not finishing
     * or destroyed.
     */
    private var isActivityActive = false

    protected abstract fun getLayoutId(): Int

    protected abstract fun initView(savedInstanceState: Bundle?)

    protected abstract fun initData(savedInstanceState: Bundle?)

    protected fun isFitsSystemWindows(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so this screen gets bus events for its whole
        // created lifetime.
        EventBus.getDefault().register(this)
        viewDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        if (isFitsSystemWindows()) {
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this,R.color.white))
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        initView(savedInstanceState)
        initData(savedInstanceState)
    }


    /**
     * Unchecked cast to whatever binding type the caller names; it is null until onCreate has set
     * the content view.
     */
    open fun <T : ViewDataBinding?> getViewDataBinding(): T {
        return viewDataBinding as T
    }

    fun isActive() = !isFinishing && !this.isDestroyed && isActivityActive

    fun isTopActivity( activityName: String): Boolean {
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Reads only the front task; the match uses contains, so a name such as Main also matches
        // MainActivity.
        val runningTaskInfos = am.getRunningTasks(1)
        LogUtil.loggerD(tag, "isTopActivity:" + runningTaskInfos[0].topActivity!!.className)
        val topActivity = runningTaskInfos[0].topActivity
        val isTop = topActivity!!.className.contains(activityName)
        LogUtil.loggerD(tag, "isTop = $isTop")
        return isTop
    }

    override fun onStart() {
        super.onStart()
        isActivityActive = true
    }

    override fun onStop() {
        super.onStop()
        isActivityActive = false
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUpgrade(bean: UpgradeInfo) {
        upgrade(bean)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventForbidden(code: String) {
       // Any other string is ignored.
       if (code == "refuse_area"){
           Utils.showAllowingStateLoss(
               CommonDialog(
                   null,
                   this.getString(R.string.sys_refuse_area),
                   null,
                   false, null,
                   "OK"
               ) {
                   System.exit(0)
               }, supportFragmentManager, ""
           )
       }

    }

    fun upgrade(upgradeInfo: UpgradeInfo) {
        try {

            // isForce == 1 is passed for two of the dialog's flags; the button opens the store URL
            // with ACTION_VIEW.
            val dialog  = CommonDialog(
                this.getString(R.string.title_upgrade),
                upgradeInfo.tipsEn,
                null,
                upgradeInfo.isForce == 1,
                upgradeInfo.isForce == 1,
                this.getString(R.string.str_upgrade)
            ){
                startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse(this.getString(R.string.app_store_url))
                    )
                )
            }
            Utils.showAllowingStateLoss(dialog, supportFragmentManager, "")
        } catch (e: Exception) {
            // A failure to build or show the dialog is only printed.
            e.printStackTrace()
        }

    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN is checked; after a swallowed down, the later move and up events still
        // pass through.
        if (ev!!.action == MotionEvent.ACTION_DOWN) {
            if (isFastClick()) {
                return true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Rejected presses do not move lastClickTime. If the last accepted press was at 1000 ms, a
     * press at 1300 returns true, and a press at 1600 returns false and becomes the new reference.
     * Because lastClickTime starts at 0, the first press passes.
     */
    open fun isFastClick(): Boolean {
        var flag = false
        val curClickTime = System.currentTimeMillis()
        if (curClickTime - lastClickTime >= minDelayTime) {
            lastClickTime = curClickTime
        } else {
            flag = true
        }
        return flag
    }

    fun showRateDialog(){
      // The button opens the store URL and then calls cancel on the lambda's argument.
      val dialog = CommonDialog(null, getString(R.string.str_rate_va),
          true, true,
          true, getString(R.string.string_rate_now)){
          startActivity(Intent("android.intent.action.VIEW", Uri.parse(getString(R.string.app_store_url))))
          it.cancel()
      }
        Utils.showAllowingStateLoss(dialog, supportFragmentManager, "")
    }

}
