// Stand-in for the data binding runtime's DataBinderMapper (androidx.databinding:databinding-runtime is
// not served by Maven Central), written from its callers in this project (the app's and the UI
// library's DataBinderMapperImpl extend it; they name it o.AppCompatCheckedTextView).
package androidx.databinding;

import android.view.View;

/**
 * Makes the binding class of a binding layout for an inflated view.
 */
public abstract class DataBinderMapper {

    /**
     * @return the binding for the view inflated from layoutId, or null when this mapper does not
     * know the layout
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);
}
