package com.norvitix.proxy.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norvitix.proxy.model.ServerRouteInfo;

/**
 * A server row: no view fields, only the server variable that the implementation draws.
 */
public abstract class ItemSubServersBinding extends ViewDataBinding {
    protected ServerRouteInfo mServer;

    public abstract void setServer(ServerRouteInfo serverRouteInfo);

    protected ItemSubServersBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
