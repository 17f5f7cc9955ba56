package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

/** \enum EdgeConfigRetrieveResult
 \brief An edge config retrieve result.
 */
public enum EdgeConfigRetrieveResult {

    /** Edge config retrieve result is success */
	SUCCESS,
    /** Edge connectivity unavailable */
	EDGE_CONNECTIVITY_UNAVAILABLE,
    /** Service name unavailable */
	SERVICE_NAME_UNAVAILABLE,
    /** Edge server connection parameter unavailable*/
	EDGE_SERVER_CONNECTION_PARAMS_UNAVAILABLE,
    /** Edge authentication failed */
	EDGE_AUTHENTICATION_FAILED,
    /** Edge server certificate validation error */
	EDGE_SERVER_CERTIFICATE_VALIDATION_ERROR,
    /** Invalid edge configuration  */
	INVALID_EDGE_CONFIGURATION,
    /** Internal error from edge config retrieve operation */
	INTERNAL_ERROR,
    /** Request from edge config retrieve operation submitted */
	REQUEST_SUBMITTED,
    /** Invalid argument passed to edge config retrieve operation */
	INVALID_ARGUMENT,
    /** Credentials not set for edge config retrieve operation */
	CREDENTIALS_NOT_SET;

	/**
	 * SUCCESS is 0, REQUEST_SUBMITTED is 8 and CREDENTIALS_NOT_SET is 10, in declaration order.
	 * New constants belong at the end, or every later value shifts.
	 */
	private long cValue;

	EdgeConfigRetrieveResult()
	{
		cValue = Utility.nextValue++;
	}

	EdgeConfigRetrieveResult(long value)
	{
		cValue = value;
		Utility.nextValue = value + 1;
	}

	public final long getCValue()
	{
		return cValue;
	}

	private static class Utility
	{
		private static long nextValue = 0;
	}

	private static final Map<Long, EdgeConfigRetrieveResult> lookup = new HashMap<Long, EdgeConfigRetrieveResult>();

	static
	{
		for (EdgeConfigRetrieveResult e : EdgeConfigRetrieveResult.values())
			lookup.put(e.getCValue(), e);
	}

	/**
	 * Returns null for any value outside 0 to 10.
	 */
	public static EdgeConfigRetrieveResult getValue(long value)
	{
		return lookup.get(value);
	}
};
