// Stand-in for React Native's ReadableArray (React Native is not served by Maven Central), written
// from its callers in this project (the AppConnect SDK passes command arguments through).
package com.facebook.react.bridge;

/**
 * The arguments of a command sent from JavaScript to a native view.
 */
public interface ReadableArray {
}
