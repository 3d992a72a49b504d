/*
 * Draws one ServerRouteInfo into a row with a logo, a name and a ping time. setServer sets bit 1
 * and requests a rebind, and the constructor forces a full refresh with bit 2. executeBindings
 * reads the server whenever either bit is set. The flags are read and cleared under the object's
 * lock, the same lock every writer takes.
 */
package com.norvitix.proxy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norvitix.proxy.model.ServerRouteInfo;
import com.norvitix.proxy.tools.BindingUtil;
import com.norvitix.proxy.view.CircleImageView;

/**
 * Dirty bits: 1 server, 2 full refresh. The ping text stays empty until the server's ping is
 * finished.
 */
public class ItemSubServersBindingImpl extends ItemSubServersBinding {
    /**
     * Both are null: there are no included layouts and no id-only views, so every slot is found
     * from layout tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private final CircleImageView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;

    public ItemSubServersBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots, all tagged views: 0 the root row, 1 logo, 2 name, 3 ping time.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemSubServersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each view's lookup tag is cleared as soon as the view is taken from its slot.
        this.mboundView0.setTag(null);
        this.mboundView1 = (CircleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed, because a full refresh already covers a pending server change.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // com.norvitix.proxy.databinding.ItemSubServersBinding
    public void setServer(ServerRouteInfo Server) {
        this.mServer = Server;
        synchronized (this) {
            // ORed so that a pending full refresh is kept; flags of 2 become 3.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot and then clears, so a setServer that arrives mid-pass leaves bit 1 for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // These stay null when the server is null, so a row rebound without a server gets a null
        // logo and null texts instead of the old values.
        String name = null;
        String serverLogo = null;
        String pingText = null;
        ServerRouteInfo server = this.mServer;
        // Mask 3 = server (1) or full refresh (2).
        if ((3 & dirtyFlags) != 0 && server != null) {
            name = server.getServerRouteName();
            serverLogo = server.getServerRouteImg();
            // The ping text stays null until isPingFinish is true; a finished ping of 42 shows
            // "42ms".
            if (server.isPingFinish()) {
                pingText = server.getServerPingTime() + "ms";
            }
        }
        // Tested apart from the server check so the views are still written when the server is
        // null.
        if ((3 & dirtyFlags) != 0) {
            BindingUtil.setServerLogo(this.mboundView1, serverLogo);
            TextViewBindingAdapter.setText(this.mboundView2, name);
            TextViewBindingAdapter.setText(this.mboundView3, pingText);
        }
    }
}
