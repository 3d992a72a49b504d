/*
 * Sets up the app process and shows StarterActivity again when the app returns from the
 * background. Core is initialised in every process that runs this class. Realm, MobileAds and
 * activity tracking are set up only in the process named after the package. The lifecycle
 * callbacks share a started-activity counter and a background flag with a saved timestamp. A
 * return after more than 2000 ms with no interstitial showing opens StarterActivity with the
 * hotLaunch extra.
 */
package com.norvitix.proxy.view.basic

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle

import androidx.appcompat.app.AppCompatDelegate

import com.github.shadowsocks.Core
import com.google.android.gms.ads.MobileAds
import com.norvitix.proxy.tools.SPUtil
import com.norvitix.proxy.tools.ads.AdsMobManager
import com.norvitix.proxy.view.HomeActivity
import com.norvitix.proxy.view.StarterActivity

import io.realm.Realm

class MyApp : Application(), androidx.work.Configuration.Provider {

    /**
     * Core also supplies the WorkManager configuration returned at the end of this class.
     */
    private val delegate = Core

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Core.updateNotificationChannels()
    }

    override fun onCreate() {
        super.onCreate()
        // Runs before the process check, so secondary processes get Core set up as well.
        Core.init(this, HomeActivity::class)
        //Enables loading vector drawables from resources through the compat library on older Android versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // Application.onCreate runs once in each app process, so the other processes skip the
        // database, ads and lifecycle tracking.
        if(isMainProcess()){
            //init database
            Realm.init(this)
            //init google mob
            MobileAds.initialize(this)
            //register app lifecycle callback
            registerLifecycle()
        }
    }

    /**
     * Returns true only when a running process has this pid and is named exactly after the
     * package; a process named "package:worker" fails the name check.
     */
    private fun isMainProcess(): Boolean {
        val pid = android.os.Process.myPid()
        val mActivityManager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (appProcess in mActivityManager.runningAppProcesses) {
            if (appProcess.pid == pid && applicationContext.packageName == appProcess.processName) {
                return true
            }
        }
        return false
    }

    /**
     * Number of activities started but not yet stopped.
     */
    private var activitiesCount = 0
    /**
     * True from the moment the counter drops to zero until the next start.
     */
    private var inBackground = false

    private fun registerLifecycle() {
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityStarted(activity: Activity) {
                activitiesCount++
                SPUtil.saveData("needStarter", false)
                // Only the first start after going to the background is checked: with background
                // time 0 ms, a start at 3000 ms gives 3000 > 2000 and opens the starter, while one
                // at 1500 ms does not.
                if (activitiesCount == 1) {
                    if (inBackground) {
                        inBackground = false

                        val showingGoogleAds = AdsMobManager.mobManager().isInterstitialShow
                        val startTime = System.currentTimeMillis()
                        val inBackgroundTime = SPUtil.getData("InBackgroundTime", 0L) as Long
                        if ((startTime - inBackgroundTime) > 2000 && !showingGoogleAds) {
                            // Keeps the starter from being launched on top of itself.
                            if (activity !is StarterActivity) {
                                SPUtil.saveData("needStarter", true)
                                val intent = Intent(activity, StarterActivity::class.java)
                                intent.putExtra("hotLaunch", true)
                                activity.startActivity(intent)
                            }

                        }
                    }

                }
            }

            override fun onActivityStopped(activity: Activity) {
                activitiesCount--
                if (activitiesCount <= 0) {
                    // Saves the time only on the first drop to zero, so repeated stops keep the
                    // earliest background time.
                    if (!inBackground) {
                        inBackground = true
                        //应用进入后台
                        SPUtil.saveData("InBackgroundTime", System.currentTimeMillis())
                    }
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

            }

            override fun onActivityDestroyed(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityResumed(activity: Activity) {

            }
        })
    }

    override fun getWorkManagerConfiguration(): androidx.work.Configuration {
        return delegate.workManagerConfiguration
    }
}
