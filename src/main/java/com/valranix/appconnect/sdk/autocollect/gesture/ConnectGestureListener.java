package com.valranix.appconnect.sdk.autocollect.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.valranix.appconnect.sdk.util.subscription.Subscriber;
import com.valranix.appconnect.sdk.util.subscription.SubscriptionManager;

/**
 * A basic gesture listener which will detect several touch events.
 * Detected event will be subscribable by users based on its gesture event type.
 */
public final class ConnectGestureListener
  implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

  /**
   * The subscriber lists are public; the subscribe helpers below only add to them. Each gesture
   * kind has its own list, so a subscriber gets only the kind it asked for.
   */
  public final SubscriptionManager<TouchPoint> touchSubscribers =
    new SubscriptionManager<>();
  public final SubscriptionManager<TouchPoint> longPressSubscribers =
    new SubscriptionManager<>();
  public final SubscriptionManager<SwipePoint> swipeSubscribers =
    new SubscriptionManager<>();
  public final SubscriptionManager<TouchPoint> doubleTapSubscribers =
    new SubscriptionManager<>();
  /**
   * Last event time of any registered touch. Keeping it here to prevent dispatching touch event multiple times.
   */
  public long lastDownTime;

  public final void subscribeTouch(final Subscriber<TouchPoint> subscriber) {
    touchSubscribers.subscribe(subscriber);
  }

  public final void subscribeLongPress(final Subscriber<TouchPoint> subscriber) {
    longPressSubscribers.subscribe(subscriber);
  }

  public final void subscribeSwipe(final Subscriber<SwipePoint> subscriber) {
    swipeSubscribers.subscribe(subscriber);
  }

  public final void subscribeDoubleTap(final Subscriber<TouchPoint> subscriber) {
    doubleTapSubscribers.subscribe(subscriber);
  }

  @Override
  public final boolean onDown(final MotionEvent e) {
    // The same down time means the same gesture reached this listener again, so the touch is
    // reported only once.
    if (lastDownTime == e.getDownTime()) {
      return false;
    }

    lastDownTime = e.getDownTime();
    // Coordinates are relative to the view that got the event and are truncated toward zero, so
    // 12.9 becomes 12.
    final TouchPoint touchPoint = new TouchPoint((int) e.getX(), (int) e.getY());

    touchSubscribers.notifySubscribers(touchPoint);

    // Returning false leaves the down event unconsumed, so the host's own touch handling keeps
    // running.
    return false;
  }

  @Override
  public final void onShowPress(final MotionEvent e) {
    // no impl.
  }

  @Override
  public final boolean onSingleTapUp(final MotionEvent e) {
    // no impl.
    return false;
  }

  @Override
  public final boolean onScroll(final MotionEvent e,
                                final MotionEvent e1,
                                final float distanceX,
                                final float distanceY) {
    // no impl.
    return false;
  }

  @Override
  public final void onLongPress(final MotionEvent e) {
    // A long press is reported as its own event, on top of the touch already sent from onDown.
    final TouchPoint touchPoint = new TouchPoint((int) e.getX(), (int) e.getY());

    longPressSubscribers.notifySubscribers(touchPoint);
  }

  @Override
  public final boolean onFling(final MotionEvent e,
                               final MotionEvent e1,
                               final float velocityX,
                               final float velocityY) {
    // The first event can be null when the detector has no record of the down event. In that case
    // no swipe is reported.
    if (e == null) {
      return false;
    }

    // The start comes from the first (down) event and the end from the second (the move that ended
    // the fling).
    final TouchPoint startPoint = new TouchPoint((int) e.getX(), (int) e.getY());
    final TouchPoint endPoint = new TouchPoint((int) e1.getX(), (int) e1.getY());
    final SwipePoint swipePoint = new SwipePoint(startPoint, endPoint);

    swipeSubscribers.notifySubscribers(swipePoint);

    return false;
  }

  @Override
  public final boolean onSingleTapConfirmed(final MotionEvent e) {
    // no distinct usage, using touch event if ever needed.
    return false;
  }

  @Override
  public final boolean onDoubleTap(final MotionEvent e) {
    // no distinct usage, using touch event if ever needed.
    return false;
  }

  @Override
  public final boolean onDoubleTapEvent(final MotionEvent e) {
    // Notify double tap subscribers once the second tap is released.
    if (e.getAction() == MotionEvent.ACTION_UP) {
      final TouchPoint point = new TouchPoint((int) e.getX(), (int) e.getY());

      doubleTapSubscribers.notifySubscribers(point);
    }

    // Returning false here as well, so tracking never consumes the host's double taps.
    return false;
  }
}
