/*
 * Shows one group's servers as data-bound rows and reports a tapped server through onPick, reusing
 * VpnGroupAdapter's BindingHolder.
 */
package com.norvitix.proxy.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.norvitix.proxy.R
import com.norvitix.proxy.databinding.ItemSubServersBinding
import com.norvitix.proxy.model.ServerRouteInfo
import com.norvitix.proxy.view.adapter.VpnGroupAdapter.BindingHolder

class SubServerAdapter(
    private val servers: List<ServerRouteInfo>,
    private val onPick: (ServerRouteInfo) -> Unit
) : RecyclerView.Adapter<BindingHolder<ItemSubServersBinding>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<ItemSubServersBinding> =
        BindingHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_sub_servers, parent, false))

    override fun onBindViewHolder(holder: BindingHolder<ItemSubServersBinding>, position: Int) {
        val server = servers[position]
        holder.binding.setServer(server)
        // Set on every bind, so a recycled row reports the server now at its position.
        holder.binding.root.setOnClickListener { onPick(server) }
        // Applies the bound server now rather than at the next frame, so a recycled row does not
        // briefly show an older one.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount() = servers.size
}
