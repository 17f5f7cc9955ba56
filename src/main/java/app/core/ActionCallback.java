/*
 * Callback with one no-argument, no-result method for callers to implement.
 */
package app.core;

public interface ActionCallback {
   void onAction();
}
