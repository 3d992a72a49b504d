/*
 * Declares the home screen's public view fields and two bindable variables, mActivity and
 * mSelectedServer. The concrete subclass fills the fields from its bindings array, implements both
 * setters, and reads the variables when it rebinds.
 */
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

public abstract class ActivityHomeBinding extends ViewDataBinding {
    public final TextView btnConnect;
    public final LinearLayout btnServers;
    public final ImageView btnSetting;
    /**
     * The layout's root view; in the subclass, the settings button's click opens it.
     */
    public final DrawerLayout drawer;
    public final FrameLayout flHomeBanner;
    public final ImageView ivConnect;
    public final TextView privacyPolicy;
    public final TextView rateUs;
    public final RoundProgress roundProgress;
    public final TextView share;
    public final TextView termsOfService;
    protected HomeActivity mActivity;
    /**
     * While this is null, the subclass passes a null name and a null logo to the server views.
     */
    protected ServerRouteInfo mSelectedServer;

    public abstract void setActivity(HomeActivity homeActivity);

    public abstract void setSelectedServer(ServerRouteInfo serverRouteInfo);

    /**
     * Parameters are matched by position to the subclass's super call, which passes bindings-array
     * slots in this order. Reordering one side without the other puts views in the wrong fields or
     * fails the casts.
     */
    protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnConnect, LinearLayout btnServers, ImageView btnSetting, DrawerLayout drawer, FrameLayout flHomeBanner, TextView ivIc, ImageView ivConnect, TextView privacyPolicy, TextView rateUs, RoundProgress roundProgress, TextView share, TextView termsOfService) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConnect = btnConnect;
        this.btnServers = btnServers;
        this.btnSetting = btnSetting;
        this.drawer = drawer;
        this.flHomeBanner = flHomeBanner;
        this.ivConnect = ivConnect;
        this.privacyPolicy = privacyPolicy;
        this.rateUs = rateUs;
        this.roundProgress = roundProgress;
        this.share = share;
        this.termsOfService = termsOfService;
    }
}
