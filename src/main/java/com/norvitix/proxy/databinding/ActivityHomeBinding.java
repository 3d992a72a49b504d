package com.norvitix.proxy.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.norvitix.proxy.model.ServerRouteInfo;
import com.norvitix.proxy.view.HomeActivity;
import com.norvitix.proxy.view.RoundProgress;

/**
 * Holds the home screen views plus the activity and selected-server variables that the
 * implementation reads.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
    public final TextView btnConnect;
    public final LinearLayout btnServers;
    public final ImageView btnSetting;
    public final DrawerLayout drawer;
    public final FrameLayout flHomeBanner;
    public final ImageView ivConnect;
    public final TextView privacyPolicy;
    public final TextView rateUs;
    public final RoundProgress roundProgress;
    public final TextView share;
    public final TextView termsOfService;
    protected HomeActivity mActivity;
    protected ServerRouteInfo mSelectedServer;

    public abstract void setActivity(HomeActivity homeActivity);

    public abstract void setSelectedServer(ServerRouteInfo serverRouteInfo);

    /**
     * Views are passed purely by position, so this argument order must match the implementation's
     * cast list exactly.
     */
    protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnConnect2, LinearLayout btnServers2, ImageView btnSetting2, DrawerLayout drawer2, FrameLayout flHomeBanner2, TextView ivIc, ImageView ivConnect2, TextView privacyPolicy2, TextView rateUs2, RoundProgress roundProgress2, TextView share2, TextView termsOfService2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConnect = btnConnect2;
        this.btnServers = btnServers2;
        this.btnSetting = btnSetting2;
        this.drawer = drawer2;
        this.flHomeBanner = flHomeBanner2;
        this.ivConnect = ivConnect2;
        this.privacyPolicy = privacyPolicy2;
        this.rateUs = rateUs2;
        this.roundProgress = roundProgress2;
        this.share = share2;
        this.termsOfService = termsOfService2;
    }
}
