/*
 * Replaces the text of window-state-change accessibility events with the stored date, formatted
 * with weekday, date and year, and passes every other event to the normal handling.
 */
package com.solrotro.android.materialdatetimepicker.date;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ViewAnimator;

/**
 * A ViewAnimator that announces the date set with {@link #setDateMillis(long)}
 * when its window state changes.
 *
 */
public class AccessibleDateAnimator extends ViewAnimator {

  /**
   * Milliseconds since the epoch; it stays 0 until setDateMillis is called.
   */
  private long dateMillis;

  public AccessibleDateAnimator(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setDateMillis(long dateMillis) {
    this.dateMillis = dateMillis;
  }

  @Override
  public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
    if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
      // Clears any text already present and returns true without calling super, so only the date
      // string is announced.
      event.getText().clear();
      String dateString = DateUtils.formatDateTime(getContext(), dateMillis,
        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY);
      event.getText().add(dateString);
      return true;
    } else {
      return super.dispatchPopulateAccessibilityEvent(event);
    }
  }
}
