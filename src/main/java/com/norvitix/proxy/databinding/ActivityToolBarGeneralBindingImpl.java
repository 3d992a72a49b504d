/*
 * Wires the toolbar's back image to finish the bound activity. The constructor gathers the views,
 * creates one click callback and forces a full refresh. executeBindings attaches the callback only
 * on that refresh, and each tap reads mActivity afresh, so an activity set later takes effect
 * without any rewiring.
 */
package com.norvitix.proxy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.norvitix.proxy.R;
import com.norvitix.proxy.generated.callback.OnClickListener;
import com.norvitix.proxy.view.basic.GeneralToolbarActivity;

/**
 * Dirty bits: 1 activity, 2 full refresh. The back button reads mActivity only when tapped.
 */
public class ActivityToolBarGeneralBindingImpl extends ActivityToolBarGeneralBinding implements OnClickListener.Listener {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    private final View.OnClickListener mCallback1;
    private final ImageView mboundView1;

    static {
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.viewContent, 3);
    }

    public ActivityToolBarGeneralBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root, 1 is the tagged back image, and 2 and 3 come from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityToolBarGeneralBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (FrameLayout) bindings[3]);
        this.mboundView1 = (ImageView) bindings[1];
        // Clears the tag that the layout put on the back image for slot lookup.
        this.mboundView1.setTag(null);
        root.setTag(null);
        setRootTag(root);
        // Source id 1 is handed back to _internalCallbackOnClick on every tap.
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because a full refresh covers any pending activity bit.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override // com.norvitix.proxy.databinding.ActivityToolBarGeneralBinding
    public void setActivity(GeneralToolbarActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            // ORs in bit 1 so that a pending full refresh (bit 2) survives; for example, flags of
            // 2 become 3.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears under the lock, so a setActivity that arrives during the pass leaves
        // its bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Bit 1 on its own changes no view, because the activity is read only when the button is
        // tapped.
        if ((2 & dirtyFlags) != 0) {
            this.mboundView1.setOnClickListener(this.mCallback1);
        }
    }

    @Override // com.norvitix.proxy.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is not checked because only one callback exists; with no activity set, a tap
        // does nothing.
        GeneralToolbarActivity activity = this.mActivity;
        if (activity != null) {
            activity.finish();
        }
    }
}
