// Stand-in for React Native's ReactViewGroup (React Native is not served by Maven Central), written
// from its callers in this project (the AppConnect SDK's AppConnectInternal.decorateReceiveCommand).
package com.facebook.react.views.view;

import android.content.Context;
import android.view.ViewGroup;

/**
 * The native view behind a JavaScript View; its children are placed by React Native's layout.
 */
public class ReactViewGroup extends ViewGroup {

    public ReactViewGroup(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children keep the frames their layout gave them.
    }
}
