package com.norvitix.proxy.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norvitix.proxy.view.CircleImageView;
import com.norvitix.proxy.view.ConnectedActivity;

/**
 * Holds the connected screen's views plus the activity and result variables. The setters in the
 * implementation mark them dirty and schedule a rebind.
 */
public abstract class ActivityConnectedBinding extends ViewDataBinding {
    public final ImageView bgTop;
    public final FrameLayout frameAd;
    public final ImageView ivBack;
    public final CircleImageView ivServer;
    public final ImageView ivStatus;
    protected ConnectedActivity mActivity;
    /**
     * Boxed, so it can be null; null unboxes to false and renders as the failed state.
     */
    protected Boolean mIsSucceed;
    public final TextView tvServer;
    public final TextView tvStatus;

    public abstract void setActivity(ConnectedActivity connectedActivity);

    public abstract void setIsSucceed(Boolean bool);

    protected ActivityConnectedBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView bgTop2, FrameLayout frameAd2, ImageView ivBack2, CircleImageView ivServer2, ImageView ivStatus2, TextView tvServer2, TextView tvStatus2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgTop = bgTop2;
        this.frameAd = frameAd2;
        this.ivBack = ivBack2;
        this.ivServer = ivServer2;
        this.ivStatus = ivStatus2;
        this.tvServer = tvServer2;
        this.tvStatus = tvStatus2;
    }
}
