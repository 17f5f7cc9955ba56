// Stand-in for React Native's ThemedReactContext (React Native is not served by Maven Central),
// written from its callers in this project (the AppConnect SDK passes it to ViewManager.createView).
package com.facebook.react.uimanager;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The context native views of a React Native screen are created in.
 */
public class ThemedReactContext extends ContextWrapper {

    public ThemedReactContext(Context base) {
        super(base);
    }
}
