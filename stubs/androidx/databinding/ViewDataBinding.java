// Stand-in for the data binding runtime's ViewDataBinding (androidx.databinding:databinding-runtime is
// not served by Maven Central), written from its callers in this project (DataBindingUtil.inflate's
// results: binding.root, binding.executePendingBindings()).
package androidx.databinding;

import android.view.View;

/**
 * Base of the binding classes the build makes from binding layouts.
 */
public abstract class ViewDataBinding {
    private final View mRoot;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    /**
     * Writes the bound values to the views at once; the generated bindings do their work in
     * executeBindings.
     */
    public void executePendingBindings() {
        executeBindings();
    }

    protected abstract void executeBindings();
}
