/*
 * Two no-argument callbacks, one for when scrolling starts and one for when it finishes.
 */
package app.core;

public interface WheelListener {
   void onScrollingStarted();

   void onScrollingFinished();
}
