/*
 * Binds the home screen. Eight clickable views route through eight numbered listeners into a
 * single switch, which either opens the drawer or calls a HomeActivity action; the selected
 * server's name and logo fill two further views. Each setter marks a dirty bit and requests a
 * rebind. executeBindings clears the bits under the lock. On a full refresh it attaches the
 * listeners and a fixed version label. When the server bit or a full refresh is dirty, it redraws
 * the server views.
 */
package com.norvitix.proxy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.drawerlayout.widget.DrawerLayout;

import com.norvitix.proxy.R;
import com.norvitix.proxy.generated.callback.OnClickListener;
import com.norvitix.proxy.model.ServerRouteInfo;
import com.norvitix.proxy.tools.BindingUtil;
import com.norvitix.proxy.view.CircleImageView;
import com.norvitix.proxy.view.HomeActivity;
import com.norvitix.proxy.view.RoundProgress;

public class ActivityHomeBindingImpl extends ActivityHomeBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 2 is the selected server, bit 4 is the activity and bit 8 is a full refresh.
     */
    private long mDirtyFlags;
    /**
     * These bound views have no public field: slot 11 shows the version, slot 3 the server logo
     * and slot 4 the server name.
     */
    private final TextView mboundView11;
    private final CircleImageView mboundView3;
    private final TextView mboundView4;
    /**
     * Each callback wraps a source id equal to its field number minus 2. For example, mCallback3
     * carries id 1 and mCallback10 carries id 8.
     */
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback9;

    static {
        // ivIc, roundProgress and flHomeBanner take slots 12 to 14, after the bound views in slots
        // 0 to 11.
        sViewsWithIds.put(R.id.ivIc, 12);
        sViewsWithIds.put(R.id.roundProgress, 13);
        sViewsWithIds.put(R.id.flHomeBanner, 14);
    }

    public ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size of 15 covers slots 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[6], (LinearLayout) bindings[2], (ImageView) bindings[1], (DrawerLayout) bindings[0], (FrameLayout) bindings[14], (TextView) bindings[12], (ImageView) bindings[5], (TextView) bindings[10], (TextView) bindings[7], (RoundProgress) bindings[13], (TextView) bindings[8], (TextView) bindings[9]);
        this.mDirtyFlags = -1;
        this.btnConnect.setTag(null);
        this.btnServers.setTag(null);
        this.btnSetting.setTag(null);
        this.drawer.setTag(null);
        this.ivConnect.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView3 = (CircleImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.privacyPolicy.setTag(null);
        this.rateUs.setTag(null);
        this.share.setTag(null);
        this.termsOfService.setTag(null);
        setRootTag(root);
        // Each id here must match a case in _internalCallbackOnClick. For example, mCallback8
        // carries id 6, is attached to share, and so calls shareApp.
        this.mCallback8 = new OnClickListener(this, 6);
        this.mCallback6 = new OnClickListener(this, 4);
        this.mCallback4 = new OnClickListener(this, 2);
        this.mCallback10 = new OnClickListener(this, 8);
        this.mCallback9 = new OnClickListener(this, 7);
        this.mCallback7 = new OnClickListener(this, 5);
        this.mCallback5 = new OnClickListener(this, 3);
        this.mCallback3 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone is enough because 8 & 10 = 8, so a full refresh also redraws the server
            // name and logo.
            this.mDirtyFlags = 8;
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
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override // com.norvitix.proxy.databinding.ActivityHomeBinding
    public void setSelectedServer(ServerRouteInfo SelectedServer) {
        this.mSelectedServer = SelectedServer;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override // com.norvitix.proxy.databinding.ActivityHomeBinding
    public void setActivity(HomeActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            // Bit 4 is in neither mask 8 nor mask 10, so a new activity redraws nothing. The click
            // cases read mActivity when they run.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String text = null;
        ServerRouteInfo selectedServer = this.mSelectedServer;
        String serverLogo = null;
        // Mask 10 covers bits 2 and 8. With a null server, the name and logo stay null and are
        // still passed to the views in the block below.
        if ((10 & dirtyFlags) != 0 && selectedServer != null) {
            text = selectedServer.getServerRouteName();
            serverLogo = selectedServer.getServerRouteImg();
        }
        if ((8 & dirtyFlags) != 0) {
            this.btnConnect.setOnClickListener(this.mCallback6);
            this.btnServers.setOnClickListener(this.mCallback4);
            this.btnSetting.setOnClickListener(this.mCallback3);
            this.ivConnect.setOnClickListener(this.mCallback5);
            // The version label is a fixed string, written only on a full refresh.
            BindingUtil.setVersionText(this.mboundView11, "1.0.2");
            this.privacyPolicy.setOnClickListener(this.mCallback10);
            this.rateUs.setOnClickListener(this.mCallback7);
            this.share.setOnClickListener(this.mCallback8);
            this.termsOfService.setOnClickListener(this.mCallback9);
        }
        if ((10 & dirtyFlags) != 0) {
            BindingUtil.setServerLogo(this.mboundView3, serverLogo);
            TextViewBindingAdapter.setText(this.mboundView4, text);
        }
    }

    @Override // com.norvitix.proxy.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Each case reads the drawer or mActivity when the click arrives and does nothing if it is
        // null. Ids 3 and 4 come from ivConnect and btnConnect, and both call getServerOrStop. Id
        // 7 comes from termsOfService and calls showProtocol(1); id 8 comes from privacyPolicy and
        // calls showProtocol(2).
        switch (sourceId) {
            // Id 1 comes from the settings button and opens the drawer.
            case 1:
                DrawerLayout drawerLayout = this.drawer;
                if (drawerLayout != null) {
                    drawerLayout.open();
                    return;
                }
                return;
            // Id 2 comes from the servers button and opens the server list.
            case 2: {
                HomeActivity activity = this.mActivity;
                if (activity != null) {
                    activity.launchServerList();
                    return;
                }
                return;
            }
            case 3: {
                HomeActivity activity = this.mActivity;
                if (activity != null) {
                    activity.getServerOrStop();
                    return;
                }
                return;
            }
            case 4: {
                HomeActivity activity = this.mActivity;
                if (activity != null) {
                    activity.getServerOrStop();
                    return;
                }
                return;
            }
            // Ids 5 and 6 come from the rateUs and share views.
            case 5: {
                HomeActivity activity = this.mActivity;
                if (activity != null) {
                    activity.rateUs();
                    return;
                }
                return;
            }
            case 6: {
                HomeActivity activity = this.mActivity;
                if (activity != null) {
                    activity.shareApp();
                    return;
                }
                return;
            }
            case 7: {
                HomeActivity activity = this.mActivity;
                if (activity != null) {
                    activity.showProtocol(1);
                    return;
                }
                return;
            }
            case 8: {
                HomeActivity activity = this.mActivity;
                if (activity != null) {
                    activity.showProtocol(2);
                    return;
                }
                return;
            }
            default:
                return;
        }
    }
}
