package com.midator.remote;

/**
 * Helper class for Eye Verify remote services.
 *
 */
public class EVRemoteServiceHelper {
}
