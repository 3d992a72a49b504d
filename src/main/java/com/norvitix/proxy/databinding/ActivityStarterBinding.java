/*
 * Base binding with no view fields or variables; it hands the component, root and field count to
 * ViewDataBinding.
 */
package com.norvitix.proxy.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityStarterBinding extends ViewDataBinding {
    protected ActivityStarterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
