// Stand-in for React Native's ReactViewManager (React Native is not served by Maven Central),
// written from its callers in this project (the AppConnect SDK's AppConnectInternal.decorateReceiveCommand).
package com.facebook.react.views.view;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

/**
 * Creates ReactViewGroups and runs the commands JavaScript sends them.
 */
public class ReactViewManager extends ViewManager<ReactViewGroup, Object> {

    @Override
    protected ReactViewGroup createViewInstance(ThemedReactContext reactContext) {
        return new ReactViewGroup(reactContext);
    }

    /**
     * Commands come only from a React Native runtime, which this app does not hold; none changes
     * the view here.
     */
    public void receiveCommand(ReactViewGroup root, String commandId, ReadableArray args) {
    }
}
