/*
 * Holds the public views of the server-location screen: the fastest-server row, the server list, a
 * loading view and the pull-to-refresh container. It has no bindable variables, so callers drive
 * these views directly.
 */
package com.norvitix.proxy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;
import com.norvitix.proxy.view.CircleImageView;

public abstract class ActivityLocationBinding extends ViewDataBinding {
    public final ConstraintLayout layoutFastest;
    public final RecyclerView list;
    public final RelativeLayout loading;
    public final QMUIPullRefreshLayout refreshLayout;

    /**
     * Of the seven views passed in, only layoutFastest, list, loading and refreshLayout are
     * stored. The flag, line and title views cannot be reached through this binding.
     */
    protected ActivityLocationBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView ivFastestFlag, ImageView ivVerticalLine, ConstraintLayout layoutFastest, RecyclerView list, RelativeLayout loading, QMUIPullRefreshLayout refreshLayout, TextView rvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutFastest = layoutFastest;
        this.list = list;
        this.loading = loading;
        this.refreshLayout = refreshLayout;
    }
}
