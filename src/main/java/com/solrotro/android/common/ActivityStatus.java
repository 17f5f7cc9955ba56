/*
 * Two constants, STARTED and STOPPED, with no fields or methods.
 */
package com.solrotro.android.common;

public enum ActivityStatus {
	STARTED,
	STOPPED
}
