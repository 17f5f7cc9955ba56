// Stand-in for React Native's ViewManager (React Native is not served by Maven Central), written
// from its callers in this project (the AppConnect SDK's AppConnectInternal.decorateCreateView).
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.touch.JSResponderHandler;

/**
 * Creates the native views of one kind for JavaScript.
 */
public abstract class ViewManager<T extends View, C> {

    public T createView(ThemedReactContext reactContext, ReactStylesDiffMap props, StateWrapper stateWrapper, JSResponderHandler jsResponderHandler) {
        return createViewInstance(reactContext);
    }

    protected abstract T createViewInstance(ThemedReactContext reactContext);
}
