/*
 * Two states, collapsed or expanded; NotificationContainer starts as EXPANDED.
 */
package com.solrotro.android.widget.dashboard;

public enum State
{
    COLLAPSED, EXPANDED
}
