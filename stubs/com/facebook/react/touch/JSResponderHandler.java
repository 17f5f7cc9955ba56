// Stand-in for React Native's JSResponderHandler (React Native is not served by Maven Central),
// written from its callers in this project (the AppConnect SDK passes it to ViewManager.createView).
package com.facebook.react.touch;

/**
 * Decides which native view answers a JavaScript touch responder.
 */
public class JSResponderHandler {
}
