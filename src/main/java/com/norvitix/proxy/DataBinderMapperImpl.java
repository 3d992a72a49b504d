/*
 * Maps a layout resource id and its inflated root view to the binding object for that layout. A
 * static table turns each of nine layout ids into a local index from 1 to 9. getDataBinder looks
 * up that index, checks that the root view's tag names the matching layout, and then builds that
 * layout's binding class. Ids missing from the table return null, which leaves other mappers free
 * to handle them, such as the library mapper listed by collectDependencies. The multi-root
 * overload and the two id-to-name lookups never produce a binding or a name.
 */
package com.norvitix.proxy;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvitix.proxy.databinding.ActivityConnectedBindingImpl;
import com.norvitix.proxy.databinding.ActivityHomeBindingImpl;
import com.norvitix.proxy.databinding.ActivityLocationBindingImpl;
import com.norvitix.proxy.databinding.ActivityStarterBindingImpl;
import com.norvitix.proxy.databinding.ActivityTextBindingImpl;
import com.norvitix.proxy.databinding.ActivityToolBarGeneralBindingImpl;
import com.norvitix.proxy.databinding.DialogCommonBindingImpl;
import com.norvitix.proxy.databinding.ItemSubServersBindingImpl;
import com.norvitix.proxy.databinding.LayoutItemVpnListBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Sized for the nine entries below. SparseIntArray.get returns 0 for an id it does not hold,
     * so local indexes start at 1 and 0 can mean "not ours".
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

    static {
        // layout resource id -> local binding index used in getDataBinder
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connected, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_location, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_starter, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_text, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tool_bar_general, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sub_servers, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_vpn_list, 9);
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Lists the data binding library's base adapters mapper, so layouts it knows can still be
        // resolved alongside the ones in this table.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For a layout id not in the table this gives 0, and the method returns null without
        // touching the view.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // The tag is read only after the layout is known to be in the table, so a view from an
        // unknown layout with no tag returns null instead of throwing.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (localizedLayoutId) {
            case 1:
                // The tag must equal this exact string. For example, a view inflated from
                // activity_home but passed with the activity_connected id fails here, and the
                // received tag appears in the message; no binding is built over the wrong views.
                if (!"layout/activity_connected_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_connected is invalid. Received: " + tag);
                }
                return new ActivityConnectedBindingImpl(component, view);
            case 2:
                if (!"layout/activity_home_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
                }
                return new ActivityHomeBindingImpl(component, view);
            case 3:
                if (!"layout/activity_location_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_location is invalid. Received: " + tag);
                }
                return new ActivityLocationBindingImpl(component, view);
            case 4:
                if (!"layout/activity_starter_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_starter is invalid. Received: " + tag);
                }
                return new ActivityStarterBindingImpl(component, view);
            case 5:
                if (!"layout/activity_text_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_text is invalid. Received: " + tag);
                }
                return new ActivityTextBindingImpl(component, view);
            case 6:
                if (!"layout/activity_tool_bar_general_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_tool_bar_general is invalid. Received: " + tag);
                }
                return new ActivityToolBarGeneralBindingImpl(component, view);
            case 7:
                if (!"layout/dialog_common_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dialog_common is invalid. Received: " + tag);
                }
                return new DialogCommonBindingImpl(component, view);
            case 8:
                if (!"layout/item_sub_servers_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_sub_servers is invalid. Received: " + tag);
                }
                return new ItemSubServersBindingImpl(component, view);
            case 9:
                if (!"layout/layout_item_vpn_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for layout_item_vpn_list is invalid. Received: " + tag);
                }
                return new LayoutItemVpnListBindingImpl(component, view);
            // Not reached while the table and the cases agree, because the table holds only 1 to 9
            // and values of 0 or less return early. Add a table entry and a case together.
            default:
                return null;
        }
    }

    /**
     * No binding here has variables looked up by id or includes other layouts, so neither lookup
     * knows any name.
     */
    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        // Returning 0 tells the caller that no layout here is known by that tag.
        return 0;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returns null for a null or empty array, an unknown layout, or a tagged first view. Only
        // a known layout whose first view has no tag throws, so this overload never builds a
        // binding.
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}
