/*
 * Declares a single capability key, VIDEO_CALL_CAPABILITY, with no behaviour.
 */
package com.solrotro.pfm.utils;

public final class VersionCapabilitiesUtils {
	public enum Property {
		VIDEO_CALL_CAPABILITY
	}
}
