/*
 * Draws a CommonDialog onto five tagged views and routes its two click targets back to the dialog.
 * setDialog sets bit 1 and requests a rebind. executeBindings rewrites texts and visibilities when
 * either bit is set, and attaches the click callbacks only on the full refresh that the
 * constructor forces.
 */
package com.norvitix.proxy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norvitix.proxy.generated.callback.OnClickListener;
import com.norvitix.proxy.view.CommonDialog;

/**
 * Dirty bits: 1 dialog, 2 full refresh. Views: 1 top image, 2 title, 3 content, 4 button,
 * 5 cancel. A null dialog, or a null flag, hides the view it controls.
 */
public class DialogCommonBindingImpl extends DialogCommonBinding implements OnClickListener.Listener {
    private long mDirtyFlags;
    private final ImageView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public DialogCommonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots, all found from tags and none from ids: 0 is the root and 1 to 5 are the views
        // listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private DialogCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Clears the tag on every slot, the root included; setRootTag below then records this
        // binding on the root.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView5 = (TextView) bindings[5];
        setRootTag(root);
        // Source ids 1 and 2 tell the click handler whether the button or cancel was tapped.
        this.mCallback1 = new OnClickListener(this, 1);
        this.mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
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

    @Override // com.norvitix.proxy.databinding.DialogCommonBinding
    public void setDialog(CommonDialog Dialog) {
        this.mDialog = Dialog;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes a snapshot and clears the flags under the lock, so a setDialog that arrives
            // during the pass keeps its bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CommonDialog dialog = this.mDialog;
        // Mask 3 = dialog (1) or full refresh (2).
        if ((3 & dirtyFlags) != 0) {
            // The hasDialog test comes first in each && so no getter runs on a null dialog. For
            // example, a null dialog sets all three texts to null and hides views 1, 2, 3 and 5.
            boolean hasDialog = dialog != null;
            // safeUnbox turns a null Boolean into false, so an unset ivTopShow hides the image.
            this.mboundView1.setVisibility(hasDialog && safeUnbox(dialog.getIvTopShow()) ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(this.mboundView2, hasDialog ? dialog.getDialogTitle() : null);
            this.mboundView2.setVisibility(hasDialog && dialog.getTitleShow() ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(this.mboundView3, hasDialog ? dialog.getDialogContent() : null);
            this.mboundView3.setVisibility(hasDialog && dialog.getContentShow() ? View.VISIBLE : View.GONE);
            // Only the button's text is set here; its visibility is left as the layout has it.
            TextViewBindingAdapter.setText(this.mboundView4, hasDialog ? dialog.getBtnText() : null);
            this.mboundView5.setVisibility(hasDialog && safeUnbox(dialog.getCancelShow()) ? View.VISIBLE : View.GONE);
        }
        if ((2 & dirtyFlags) != 0) {
            // Listeners are attached only on a full refresh. Each tap reads mDialog at that
            // moment, so a later setDialog needs no rewiring.
            this.mboundView4.setOnClickListener(this.mCallback1);
            this.mboundView5.setOnClickListener(this.mCallback2);
        }
    }

    /**
     * 1 the button: runs btnAction with the dialog; 2 cancel: dismisses.
     */
    @Override // com.norvitix.proxy.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // A tap before any dialog is set does nothing.
        CommonDialog dialog = this.mDialog;
        if (dialog == null) {
            return;
        }
        if (sourceId == 2) {
            dialog.dismiss();
        } else if (dialog.getBtnAction() != null) {
            dialog.getBtnAction().invoke(dialog.requireDialog());
        }
    }
}
