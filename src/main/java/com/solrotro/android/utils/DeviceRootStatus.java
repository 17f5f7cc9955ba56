/*
 * Three-way root check result; UNKNOWN gives no verdict either way.
 */
package com.solrotro.android.utils;

public enum DeviceRootStatus {
	ROOTED, NOT_ROOTED, UNKNOWN
}
