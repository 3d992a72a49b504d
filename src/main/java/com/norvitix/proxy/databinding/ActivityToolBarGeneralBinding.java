/*
 * Base toolbar binding that holds the title view, the content frame and the activity variable that
 * the back button reads. The implementation supplies setActivity so that setting it can mark the
 * binding dirty and request a rebind.
 */
package com.norvitix.proxy.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norvitix.proxy.view.basic.GeneralToolbarActivity;

/**
 * The toolbar itself is found by its id (R.id.toolbar), so it has no field here.
 */
public abstract class ActivityToolBarGeneralBinding extends ViewDataBinding {
    public final TextView tvTitle;
    public final FrameLayout viewContent;
    protected GeneralToolbarActivity mActivity;

    public abstract void setActivity(GeneralToolbarActivity generalToolbarActivity);

    public GeneralToolbarActivity getActivity() {
        // Stays null until setActivity is called.
        return mActivity;
    }

    protected ActivityToolBarGeneralBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle, FrameLayout viewContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.viewContent = viewContent;
    }
}
