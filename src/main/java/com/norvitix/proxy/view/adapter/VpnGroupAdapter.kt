/*
 * Outer list of the server screen, nesting one SubServerAdapter in each group row. The same onPick
 * is passed down, so a server tap in any group reaches one callback. Each group object holds its
 * own open or closed state; the adapter keeps none.
 */
package com.norvitix.proxy.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvitix.proxy.R
import com.norvitix.proxy.databinding.LayoutItemVpnListBinding
import com.norvitix.proxy.model.ServerRouteInfo
import com.norvitix.proxy.model.VpnGroupInfo

/**
 * Group rows; a tap on a header opens or closes its servers, a tap on a server goes to onPick.
 */
class VpnGroupAdapter(
    private val groups: List<VpnGroupInfo>,
    private val onPick: (ServerRouteInfo) -> Unit
) : RecyclerView.Adapter<VpnGroupAdapter.BindingHolder<LayoutItemVpnListBinding>>() {

    /**
     * Generic so SubServerAdapter can keep its own row binding in the same holder type.
     */
    class BindingHolder<T : ViewDataBinding>(val binding: T) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<LayoutItemVpnListBinding> {
        val binding: LayoutItemVpnListBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.layout_item_vpn_list, parent, false
        )
        /**
         * Set once per created row; a rebind only swaps the inner adapter.
         */
        binding.rvServers.layoutManager = LinearLayoutManager(parent.context)
        return BindingHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingHolder<LayoutItemVpnListBinding>, position: Int) {
        val group = groups[position]
        holder.binding.setGroup(group)
        holder.binding.rvServers.adapter = SubServerAdapter(group.getVpnServerRouteList() ?: listOf(), onPick)
        holder.binding.layoutGroup.setOnClickListener {
            // A null flag counts as closed, so the first tap opens the group.
            group.setSubViewShow(group.isSubViewShow() != true)
            // Reads the holder's position at tap time, because the position captured at bind may
            // no longer be current.
            notifyItemChanged(holder.bindingAdapterPosition)
        }
        holder.binding.executePendingBindings()
    }

    override fun getItemCount() = groups.size
}
