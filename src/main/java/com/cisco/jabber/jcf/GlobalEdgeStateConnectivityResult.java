package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

/** \enum GlobalEdgeStateConnectivityResult
 \brief Edge client connectivity types
 */
public enum GlobalEdgeStateConnectivityResult {

    /** Global edge state is not initialised. */
	GLOBAL_EDGE_STATE_NOT_INITIALISED(1),
    /** Internal connectivity is available. */
	INTERNAL_CONNECTIVITY_AVAILABLE(2),
    /** Internal connectivity is not available. */
	INTERNAL_CONNECTIVITY_NOT_AVAILABLE(3),
    /** Connectivity is available. */
	CONNECTIVITY_AVAILABLE(4),
    /** Connectivity is not available. */
	CONNECTIVITY_NOT_AVAILABLE(5),
    /** Edge connectivity is required. */
	EDGE_REQUIRED(6),
    /** Edge connectivity is not required.*/
	EDGE_NOT_REQUIRED(7);

	/**
	 * The values are explicit, from 1 to 7. Nothing maps to 0, so getValue(0) returns null. A new
	 * constant without a value after EDGE_NOT_REQUIRED would get 8.
	 */
	private long cValue;

	GlobalEdgeStateConnectivityResult()
	{
		cValue = Utility.nextValue++;
	}

	GlobalEdgeStateConnectivityResult(long value)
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

	private static final Map<Long, GlobalEdgeStateConnectivityResult> lookup = new HashMap<Long, GlobalEdgeStateConnectivityResult>();

	static
	{
		for (GlobalEdgeStateConnectivityResult e : GlobalEdgeStateConnectivityResult.values())
			lookup.put(e.getCValue(), e);
	}

	/**
	 * Returns null for anything outside 1 to 7.
	 */
	public static GlobalEdgeStateConnectivityResult getValue(long value)
	{
		return lookup.get(value);
	}
};
