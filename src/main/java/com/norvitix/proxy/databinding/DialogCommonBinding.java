/*
 * Base dialog binding that holds the CommonDialog variable, from which the implementation draws
 * every view and click. The implementation supplies setDialog so that setting it can mark the
 * binding dirty.
 */
package com.norvitix.proxy.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norvitix.proxy.view.CommonDialog;

/**
 * No view fields: every view is drawn from the dialog variable.
 */
public abstract class DialogCommonBinding extends ViewDataBinding {
    protected CommonDialog mDialog;

    public abstract void setDialog(CommonDialog commonDialog);

    public CommonDialog getDialog() {
        return mDialog;
    }

    protected DialogCommonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
