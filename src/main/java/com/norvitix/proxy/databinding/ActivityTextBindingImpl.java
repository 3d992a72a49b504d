/*
 * Finds the content TextView through the id map and hands it to ActivityTextBinding. With no
 * variables, a binding pass has nothing to do and the binding never reports pending work.
 */
package com.norvitix.proxy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.norvitix.proxy.R;

/**
 * No variables: the text is set by TextActivity, so there is never anything to rebind.
 */
public class ActivityTextBindingImpl extends ActivityTextBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Puts the content view in slot 1; slot 0 is the root, which is why mapBindings is asked
        // for two slots.
        sViewsWithIds.put(R.id.content, 1);
    }

    public ActivityTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ActivityTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast must match the slot number set in the id map above.
        super(bindingComponent, root, 0, (TextView) bindings[1]);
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
