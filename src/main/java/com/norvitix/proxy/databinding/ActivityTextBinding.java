/*
 * Base binding that exposes the single content TextView; the implementation finds it and passes it
 * in, and the field is final once constructed.
 */
package com.norvitix.proxy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityTextBinding extends ViewDataBinding {
    public final TextView content;

    protected ActivityTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
    }
}
