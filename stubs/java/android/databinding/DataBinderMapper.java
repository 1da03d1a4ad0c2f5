// Stand-in for the data-binding runtime (com.android.databinding:library, not served by any
// registry): replaces its DataBinderMapper base class.
package android.databinding;

import android.view.View;

/**
 * Maps layout ids to binding classes. The app's DataBinderMapperImpl implements it.
 */
public abstract class DataBinderMapper {

    /** Creates the binding of layoutId for its root view, or null when the layout is unknown. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /** Creates the binding of a merge layout from its top-level views. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
            int layoutId);

    /** Gives the layout id for a root tag "layout/<name>_0", or 0. */
    public abstract int getLayoutId(String tag);

    /** Gives the name of a BR id. */
    public abstract String convertBrIdToString(int id);
}
