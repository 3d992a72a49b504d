/*
 * Binds a layout that has no views to look up and no variables. The constructor only moves the
 * binding tag onto the root, and every override reports nothing pending and accepts no variable.
 */
package com.norvitix.proxy.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * No variables and no bound views, so there is never anything to rebind.
 */
public class ActivityStarterBindingImpl extends ActivityStarterBinding {

    public ActivityStarterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Zero local fields, so no observable field is tracked.
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
    }
}
