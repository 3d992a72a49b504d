/*
 * Declares the connected-result screen's public view fields and its two bindable variables. The
 * concrete subclass fills the fields from the inflated layout and implements both setters, which
 * store mActivity or mIsSucceed and schedule a rebind.
 */
package com.norvitix.proxy.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norvitix.proxy.view.CircleImageView;
import com.norvitix.proxy.view.ConnectedActivity;

public abstract class ActivityConnectedBinding extends ViewDataBinding {
    public final ImageView bgTop;
    public final FrameLayout frameAd;
    public final ImageView ivBack;
    public final CircleImageView ivServer;
    public final ImageView ivStatus;
    protected ConnectedActivity mActivity;
    /**
     * Boxed, so it is null until setIsSucceed runs; the subclass treats null as false when it
     * unboxes it.
     */
    protected Boolean mIsSucceed;
    public final TextView tvServer;
    public final TextView tvStatus;

    public abstract void setActivity(ConnectedActivity connectedActivity);

    public abstract void setIsSucceed(Boolean isSucceed);

    /**
     * Views arrive already cast, taken from slots of the subclass's bindings array. Because the
     * fields are final, they refer to the same views for the binding's whole life.
     */
    protected ActivityConnectedBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView bgTop, FrameLayout frameAd, ImageView ivBack, CircleImageView ivServer, ImageView ivStatus, TextView tvServer, TextView tvStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgTop = bgTop;
        this.frameAd = frameAd;
        this.ivBack = ivBack;
        this.ivServer = ivServer;
        this.ivStatus = ivStatus;
        this.tvServer = tvServer;
        this.tvStatus = tvStatus;
    }
}
