/*
 * Looks up seven views of the location screen by id and passes them to ActivityLocationBinding. It
 * has no variables, so rebinding does nothing and it never reports pending work.
 */
package com.norvitix.proxy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.norvitix.proxy.R;
import com.norvitix.proxy.view.CircleImageView;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

/**
 * No variables: every view but the root is found by id, so there is never anything to rebind.
 */
public class ActivityLocationBindingImpl extends ActivityLocationBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 7 come from this id map, and slot 0 is left for the root, so mapBindings is
        // asked for eight slots.
        sViewsWithIds.put(R.id.layoutFastest, 1);
        sViewsWithIds.put(R.id.ivFastestFlag, 2);
        sViewsWithIds.put(R.id.ivVerticalLine, 3);
        sViewsWithIds.put(R.id.rvTitle, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.list, 6);
        sViewsWithIds.put(R.id.loading, 7);
    }

    public ActivityLocationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivityLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's argument order, not the slot order. For example,
        // ivFastestFlag in slot 2 is passed first as the CircleImageView, and layoutFastest in
        // slot 1 goes third as the ConstraintLayout.
        super(bindingComponent, root, 0, (CircleImageView) bindings[2], (ImageView) bindings[3], (ConstraintLayout) bindings[1], (RecyclerView) bindings[6], (RelativeLayout) bindings[7], (QMUIPullRefreshLayout) bindings[5], (TextView) bindings[4]);
        // Clears the root's plain tag, which the layout carries for binding lookup; setRootTag
        // then stores this binding on the root under its own key, so the binding can be found from
        // the view.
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
