package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

/** \enum GlobalEdgeStateRegistrationResult
 \brief The client edge state registration result.
 */
public enum GlobalEdgeStateRegistrationResult {

    /** Global edge state registration result is success */
	SUCCESS(1),
    /** Global edge state is not initialised */
	GLOBAL_EDGE_STATE_NOT_INITIALISED(2),
    /** Invalid parameters for global edge state */
	INVALID_PARAM(3);

	/**
	 * SUCCESS is 1 here, while EdgeConfigRetrieveResult.SUCCESS is 0. Compare results through the
	 * enum, never by raw number.
	 */
	private long cValue;

	GlobalEdgeStateRegistrationResult()
	{
		cValue = Utility.nextValue++;
	}

	GlobalEdgeStateRegistrationResult(long value)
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

	private static final Map<Long, GlobalEdgeStateRegistrationResult> lookup = new HashMap<Long, GlobalEdgeStateRegistrationResult>();

	static
	{
		for (GlobalEdgeStateRegistrationResult e : GlobalEdgeStateRegistrationResult.values())
			lookup.put(e.getCValue(), e);
	}

	/**
	 * Returns null for 0 and for anything above 3.
	 */
	public static GlobalEdgeStateRegistrationResult getValue(long value)
	{
		return lookup.get(value);
	}
};
