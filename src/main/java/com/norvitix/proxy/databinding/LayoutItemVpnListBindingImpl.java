/*
 * Draws one VpnGroupInfo as a row with a logo, a name, an arrow and the nested server list.
 * setGroup sets bit 1 and the constructor forces bit 2. On either bit, executeBindings sets the
 * texts, the arrow's rotation and the list's visibility from isSubViewShow.
 */
package com.norvitix.proxy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.norvitix.proxy.R;
import com.norvitix.proxy.model.VpnGroupInfo;
import com.norvitix.proxy.tools.BindingUtil;
import com.norvitix.proxy.view.CircleImageView;

/**
 * Dirty bits: 1 group, 2 full refresh. An open group turns its arrow by 90 degrees and shows its
 * servers; a null flag counts as closed.
 */
public class LayoutItemVpnListBindingImpl extends LayoutItemVpnListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the header has an id-based slot (5); every other slot comes from layout tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private final CircleImageView mboundView1;
    private final TextView mboundView2;
    private final ImageView mboundView3;

    static {
        sViewsWithIds.put(R.id.layoutGroup, 5);
    }

    public LayoutItemVpnListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 to 4 are tagged views and 5, the header, comes from the id lookup.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutItemVpnListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5, the header, becomes layoutGroup, and slot 4, the tagged list, becomes rvServers.
        super(bindingComponent, root, 0, (LinearLayout) bindings[5], (RecyclerView) bindings[4]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CircleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        // rvServers is assigned by the super call, so its tag can only be cleared after that call.
        this.rvServers.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed, because a full refresh covers a pending group change.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // com.norvitix.proxy.databinding.LayoutItemVpnListBinding
    public void setGroup(VpnGroupInfo Group) {
        this.mGroup = Group;
        synchronized (this) {
            // ORed so that a pending full refresh survives; flags of 2 become 3.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        // Read and cleared under the lock, so a setGroup during the pass keeps its bit for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String name = null;
        String groupLogo = null;
        // These defaults stand for a null group: no logo, no name, and the group shown closed.
        boolean isOpen = false;
        VpnGroupInfo group = this.mGroup;
        // Mask 3 = group (1) or full refresh (2).
        if ((3 & dirtyFlags) != 0 && group != null) {
            name = group.getGroupName();
            groupLogo = group.getGroupImg();
            // safeUnbox maps a null flag to false, so the group shows as closed.
            isOpen = ViewDataBinding.safeUnbox(group.isSubViewShow());
        }
        if ((3 & dirtyFlags) != 0) {
            BindingUtil.setServerLogo(this.mboundView1, groupLogo);
            TextViewBindingAdapter.setText(this.mboundView2, name);
            // Both values are set outright on every pass. A recycled row that was open goes back
            // to 0 degrees and GONE when rebound closed, and an open group gives 90 degrees and
            // VISIBLE.
            this.mboundView3.setRotation(isOpen ? 90.0f : 0.0f);
            this.rvServers.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        }
    }
}
