// Stand-in for React Native's StateWrapper (React Native is not served by Maven Central), written
// from its callers in this project (the AppConnect SDK passes it to ViewManager.createView).
package com.facebook.react.uimanager;

/**
 * The state a native view shares with its JavaScript side.
 */
public interface StateWrapper {
}
