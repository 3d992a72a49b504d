/*
 * Lists the stored server groups, pings every server in them and lets the user pick one, either
 * from a row or through the fastest button. initContentData builds a flat server list and a new
 * adapter, then starts a ping. Pull-to-refresh runs those same steps again. servers is filled by
 * initContentData, so the fastest button relies on that call having run.
 */
package com.norvitix.proxy.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.norvitix.proxy.R
import com.norvitix.proxy.databinding.ActivityLocationBinding
import com.norvitix.proxy.manager.RouteManager
import com.norvitix.proxy.manager.ServerGroupManager
import com.norvitix.proxy.model.ServerRouteInfo
import com.norvitix.proxy.tools.vpn.PingTest
import com.norvitix.proxy.view.adapter.VpnGroupAdapter
import com.norvitix.proxy.view.basic.GeneralToolbarActivity
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout

/**
 * Server list: the chosen server is stored with RouteManager and the screen finishes with
 * RESULT_OK.
 */
class LocationActivity : GeneralToolbarActivity() {

    private lateinit var binding: ActivityLocationBinding
    /**
     * Every server of every group in one flat list, shared by the ping and the fastest choice.
     */
    private lateinit var servers: List<ServerRouteInfo>

    override fun getContentView(): Int = R.layout.activity_location

    override fun initContentView(savedInstanceState: Bundle?) {
        binding = getContentViewBinding()
        setTitleTxt(R.string.title_servers)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.refreshLayout.setOnPullListener(object : QMUIPullRefreshLayout.OnPullListener {
            override fun onMoveTarget(offset: Int) {}

            override fun onMoveRefreshView(offset: Int) {}

            override fun onRefresh() {
                initContentData(null)
            }
        })
        binding.layoutFastest.setOnClickListener {
            // Only finished pings count, and a missing time ranks last: finished times 80 and 45
            // plus one unfinished server pick 45; with none finished the tap does nothing.
            servers.filter { it.isPingFinish() }
                .minByOrNull { it.serverPingTime ?: Long.MAX_VALUE }
                ?.let { choose(it) }
        }
    }

    override fun initContentData(savedInstanceState: Bundle?) {
        val groups = ServerGroupManager.getInstance(this).getGroupList()
        // A group whose server list is null adds nothing.
        servers = groups.flatMap { it.getVpnServerRouteList() ?: listOf() }
        binding.list.adapter = VpnGroupAdapter(groups) { choose(it) }
        ping()
    }

    /**
     * Both callbacks run off the main thread, so the views are updated through runOnUiThread.
     */
    private fun ping() {
        binding.loading.visibility = View.VISIBLE
        // phaseAction redraws the rows as partial results arrive, and the final callback also ends
        // the pull refresh.
        PingTest.startPing(servers, phaseAction = {
            runOnUiThread { binding.list.adapter?.notifyDataSetChanged() }
        }) {
            runOnUiThread {
                binding.loading.visibility = View.GONE
                binding.refreshLayout.finishRefresh()
                binding.list.adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun choose(server: ServerRouteInfo) {
        RouteManager.getInstance(this).setServerRouteInfo(server)
        setResult(RESULT_OK)
        finish()
    }
}
