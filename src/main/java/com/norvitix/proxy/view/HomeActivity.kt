/*
 * Main screen that connects and disconnects the proxy and shows ads around each change.
 * getServerOrStop either asks Core to stop, or writes the selected server into a profile and
 * starts the service. VpnManager holds the shared status and calls onStatusChanged to relabel the
 * button. Core's state callback completes each transition and then calls showAdThen, which waits
 * on an interstitial before opening the result screen. Ad results arrive as EventBus messages on
 * the main thread: the home native ad fills the banner frame, and events for the awaited
 * interstitial type decide when the stored action runs.
 */
package com.norvitix.proxy.view

import android.content.Intent
import android.os.Bundle
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.norvitix.proxy.R
import com.norvitix.proxy.databinding.ActivityHomeBinding
import com.norvitix.proxy.manager.RouteManager
import com.norvitix.proxy.manager.ServerGroupManager
import com.norvitix.proxy.model.AdMessage
import com.norvitix.proxy.model.ServerRouteInfo
import com.norvitix.proxy.tools.LogUtil
import com.norvitix.proxy.tools.ads.AdsMobManager
import com.norvitix.proxy.tools.ads.AdvType
import com.norvitix.proxy.tools.vpn.Status
import com.norvitix.proxy.tools.vpn.VpnManager
import com.norvitix.proxy.view.basic.BasicActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeActivity : BasicActivity(), VpnManager.StatusListener {

    private lateinit var binding: ActivityHomeBinding
    private var selectedServer: ServerRouteInfo? = null
    /**
     * pendingAdType and afterAd together describe the single ad wait in progress, and each
     * showAdThen replaces both.
     */
    private var pendingAdType: AdvType? = null
    private var afterAd: (() -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_home
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding = getViewDataBinding()
        binding.setActivity(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Uses the saved route first, otherwise the first server of the first stored group; with
        // no groups it stays null and connecting does nothing.
        selectedServer = RouteManager.getInstance(this).getServerRouteInfo()
            ?: ServerGroupManager.getInstance(this).getGroupList().firstOrNull()
                ?.getVpnServerRouteList()?.firstOrNull()
        binding.setSelectedServer(selectedServer)
        VpnManager.manager().setStatusListener(this)
        // Labels the button at once from the status already held, without waiting for a change.
        onStatusChanged(VpnManager.manager().getCurrentStatus())
        Core.stateListener = { state, _ -> onCoreState(state) }
        AdsMobManager.mobManager().loadAds(AdvType.HomeAdv)
    }

    override fun onStatusChanged(status: Status) {
        binding.btnConnect.text = when (status) {
            Status.Connected -> "Disconnect"
            // Transitional states show the enum name itself, such as Connecting; Disconnected and
            // any other state show Connect.
            Status.Connecting, Status.Disconnecting -> status.name
            else -> "Connect"
        }
    }

    private fun onCoreState(state: BaseService.State) {
        val vpn = VpnManager.manager()
        // Acts on Connected only while this screen is still Connecting, so repeated callbacks
        // after the status is Connected fall through.
        if (state == BaseService.State.Connected && vpn.getCurrentStatus() == Status.Connecting) {
            vpn.setCurrentStatus(Status.Connected)
            showAdThen(AdvType.ConnectAdv) { ConnectedActivity.showConnectResult(this, true) }
        } else if (state == BaseService.State.Stopped && vpn.isConnectingOrStopping()) {
            // Read before the status is overwritten: Disconnecting means the user stopped, and
            // Connecting means the attempt stopped without connecting.
            val stopping = vpn.getCurrentStatus() == Status.Disconnecting
            vpn.setCurrentStatus(Status.Disconnected)
            binding.roundProgress.resetData(true)
            if (stopping) vpn.heartbeatStop()
            // A user stop leads to the disconnect ad and a stopped attempt to the connect ad; both
            // open the result screen with false.
            showAdThen(if (stopping) AdvType.DisconnectAdv else AdvType.ConnectAdv) {
                ConnectedActivity.showConnectResult(this, false)
            }
        }
    }

    /**
     * Gives the interstitial of the type its chance; action runs after it closes, or at once when
     * the load brings no ad. The result screen's ad starts loading meanwhile.
     */
    private fun showAdThen(type: AdvType, action: () -> Unit) {
        pendingAdType = type
        afterAd = action
        AdsMobManager.mobManager().loadAds(AdvType.ResultAdv)
        LogUtil.advEventLog(type, "show_chance")
        AdsMobManager.mobManager().loadAds(type)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun advEvent(message: AdMessage) {
        // The home native ad is handled apart from the interstitial wait, and any event other than
        // a loaded ad leaves the banner as it is.
        if (message.adType == AdvType.HomeAdv) {
            val ad = message.adContent as? UnifiedNativeAd
            if (message.eventCode == "advert_loaded" && ad != null) showNativeAd(ad, message.adId)
        } else if (message.adType != null && message.adType == pendingAdType) {
            val ad = message.adContent as? InterstitialAd
            // A loaded interstitial is shown, and the action keeps waiting for the next event of
            // this type.
            if (message.eventCode == "advert_loaded" && ad != null) {
                ad.show()
            } else {
                // Cleared first so later events of this type are ignored; afterAd itself stays
                // set.
                pendingAdType = null
                afterAd?.invoke()
            }
        }
    }

    private fun showNativeAd(ad: UnifiedNativeAd, adId: String) {
        val unifiedNativeView = layoutInflater.inflate(
            R.layout.layout_ad_unified,
            null
        ) as UnifiedNativeAdView
        AdsMobManager.mobManager().showNativeAdView(AdvType.HomeAdv, ad, unifiedNativeView, adId)
        binding.flHomeBanner.removeAllViews()
        binding.flHomeBanner.addView(unifiedNativeView)
    }

    fun launchServerList() {
        startActivityForResult(Intent(this, LocationActivity::class.java), REQUEST_SERVER)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed choice rereads the saved route, and a back press keeps the current
        // server.
        if (requestCode == REQUEST_SERVER && resultCode == RESULT_OK) {
            selectedServer = RouteManager.getInstance(this).getServerRouteInfo()
            binding.setSelectedServer(selectedServer)
        }
    }

    fun getServerOrStop() {
        val vpn = VpnManager.manager()
        // Taps during a transition are ignored, so a second tap cannot start or stop the service
        // twice.
        if (vpn.isConnectingOrStopping()) return
        if (vpn.isServerConnected()) {
            vpn.setCurrentStatus(Status.Disconnecting)
            Core.stopService()
            return
        }
        val server = selectedServer ?: return
        // Uses the server's first account; a null list throws NullPointerException, an empty one
        // IndexOutOfBoundsException.
        val account = server.serverAccountList!![0]
        // Profile 1 is overwritten with this server's fields on every start.
        Core.switchProfile(1L).apply {
            name = server.serverRouteName
            host = server.ipAddress!!
            remotePort = account.serverPort!!
            password = account.serverPwd!!
            method = account.serverMethod!!
            icon = server.serverRouteImg
        }
        vpn.setCurrentStatus(Status.Connecting)
        // The progress animation runs for 3000 ms, and onCoreState resets it when the service
        // stops.
        binding.roundProgress.startProgressAnimation(3000L, true, null)
        Core.startService()
    }

    fun rateUs() {
        showRateDialog()
    }

    fun shareApp() {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, getString(R.string.app_store_url))
        startActivity(Intent.createChooser(intent, getString(R.string.share_title)))
    }

    fun showProtocol(type: Int) {
        TextActivity.showProtocol(this, type)
    }

    companion object {
        private const val REQUEST_SERVER = 1
    }
}
