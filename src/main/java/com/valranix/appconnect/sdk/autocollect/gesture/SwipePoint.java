package com.valranix.appconnect.sdk.autocollect.gesture;

/**
 * The model which will represent the start and end points of a swipe gesture.
 */
public final class SwipePoint {

  /**
   * Both points are set once in the constructor and are never null-checked.
   */
  public final TouchPoint startPoint;
  public final TouchPoint endPoint;

  public SwipePoint(final TouchPoint startPoint,
                    final TouchPoint endPoint) {
    this.startPoint = startPoint;
    this.endPoint = endPoint;
  }

  public final TouchPoint getEndPoint() {
    return endPoint;
  }

  public final TouchPoint getStartPoint() {
    return startPoint;
  }

}
