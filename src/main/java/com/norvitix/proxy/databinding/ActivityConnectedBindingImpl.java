/*
 * Binds the connected-result layout. It shows success or failure through the top background, the
 * status icon and the status text, and it closes the screen from the back button. Each setter
 * stores its variable, sets a dirty bit under the object's lock, and asks for a rebind.
 * executeBindings takes and clears those bits, then updates only the views whose inputs changed.
 * The back button's click travels through a numbered OnClickListener back into
 * _internalCallbackOnClick, which finishes whatever activity is set.
 */
package com.norvitix.proxy.databinding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norvitix.proxy.R;
import com.norvitix.proxy.generated.callback.OnClickListener;
import com.norvitix.proxy.tools.BindingUtil;
import com.norvitix.proxy.view.CircleImageView;
import com.norvitix.proxy.view.ConnectedActivity;

public class ActivityConnectedBindingImpl extends ActivityConnectedBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 is the activity, bit 2 is isSucceed and bit 4 is a full refresh. Bits 8 and 16 are
     * only ever set on executeBindings' local copy.
     */
    private long mDirtyFlags;
    private final View.OnClickListener mCallback2;
    private final ConstraintLayout mboundView0;

    static {
        // Views that have an id but no bound value get fixed slots 5 to 7. The bound views, whose
        // tags are cleared below, fill slots 0 to 4.
        sViewsWithIds.put(R.id.ivServer, 5);
        sViewsWithIds.put(R.id.tvServer, 6);
        sViewsWithIds.put(R.id.frameAd, 7);
    }

    public ActivityConnectedBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects 8 views, indexes 0 to 7, into the array that the private constructor unpacks by
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityConnectedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (FrameLayout) bindings[7], (ImageView) bindings[2], (CircleImageView) bindings[5], (ImageView) bindings[3], (TextView) bindings[6], (TextView) bindings[4]);
        // Starts with every bit set; the invalidateAll call at the end narrows this to bit 4.
        this.mDirtyFlags = -1;
        this.bgTop.setTag(null);
        this.ivBack.setTag(null);
        this.ivStatus.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvStatus.setTag(null);
        setRootTag(root);
        // Source id 1 is the only id this binding's click callback ever receives.
        this.mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing. Bit 4 alone is enough because 4 & 6 = 4: a full refresh
            // redoes the status views and also attaches the back listener.
            this.mDirtyFlags = 4;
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
    public boolean setVariable(int variableId, Object variable) { return false; }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override // com.norvitix.proxy.databinding.ActivityConnectedBinding
    public void setActivity(ConnectedActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            // Bit 1 is in neither mask 6 nor mask 4, so setting only the activity redraws nothing.
            // The click handler reads mActivity when the click happens.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // com.norvitix.proxy.databinding.ActivityConnectedBinding
    public void setIsSucceed(Boolean IsSucceed) {
        this.mIsSucceed = IsSucceed;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a setter that runs during the
            // binding pass sets its bit for the next pass and the change is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean isSucceed = false;
        String statusText = null;
        Boolean boxedIsSucceed = this.mIsSucceed;
        // Mask 6 covers bits 2 and 4. For example, after only setIsSucceed the flags are 2, and 2
        // & 6 = 2, so the status views update while the click listener is left alone.
        if ((6 & dirtyFlags) != 0) {
            // A null mIsSucceed unboxes to false, so the failure text and images are shown.
            isSucceed = ViewDataBinding.safeUnbox(boxedIsSucceed);
            if ((6 & dirtyFlags) != 0) {
                if (isSucceed) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if (isSucceed) {
                statusText = this.tvStatus.getResources().getString(R.string.connect_success);
            } else {
                statusText = this.tvStatus.getResources().getString(R.string.connect_failed);
            }
        }
        if ((6 & dirtyFlags) != 0) {
            BindingUtil.setResultBackground(this.bgTop, isSucceed);
            BindingUtil.setResultImg(this.ivStatus, isSucceed);
            TextViewBindingAdapter.setText(this.tvStatus, statusText);
        }
        if ((4 & dirtyFlags) != 0) {
            // The listener never changes, so it is attached only on a full refresh.
            this.ivBack.setOnClickListener(this.mCallback2);
        }
    }

    @Override // com.norvitix.proxy.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Read at click time. If no activity has been set yet, the click does nothing; otherwise
        // Activity.finish closes the screen.
        Activity activity = this.mActivity;
        if (activity != null) {
            activity.finish();
        }
    }
}
