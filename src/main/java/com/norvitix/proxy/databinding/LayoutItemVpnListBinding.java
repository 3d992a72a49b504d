package com.norvitix.proxy.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norvitix.proxy.model.VpnGroupInfo;

/**
 * A group row: the clickable header and the list of the group's servers, plus the group variable.
 */
public abstract class LayoutItemVpnListBinding extends ViewDataBinding {
    public final LinearLayout layoutGroup;
    public final RecyclerView rvServers;
    protected VpnGroupInfo mGroup;

    public abstract void setGroup(VpnGroupInfo vpnGroupInfo);

    protected LayoutItemVpnListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutGroup, RecyclerView rvServers) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutGroup = layoutGroup;
        this.rvServers = rvServers;
    }
}
