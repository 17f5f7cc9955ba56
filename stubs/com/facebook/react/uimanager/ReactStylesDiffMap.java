// Stand-in for React Native's ReactStylesDiffMap (React Native is not served by Maven Central),
// written from its callers in this project (the AppConnect SDK passes it to ViewManager.createView).
package com.facebook.react.uimanager;

/**
 * The initial properties of a native view created for JavaScript.
 */
public class ReactStylesDiffMap {
}
