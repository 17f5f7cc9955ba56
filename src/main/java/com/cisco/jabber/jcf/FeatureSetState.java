package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

/** \enum FeatureSetState
 \brief This enum describes a FeatureSet state.
 */
public enum FeatureSetState {
	/** The FeatureSet is in the process of starting up.	 */
	Starting,
	/** The FeatureSet is started.	 */
	Started,
	/** The FeatureSet is in the process of shutting down.	 */
	Stopping,
	/** The FeatureSet is stopped.	 */
	Stopped,
	/** The FeatureSet state is inferred.	 */
	Inferred;

	/**
	 * Starting is 0, Started 1, Stopping 2, Stopped 3 and Inferred 4, in declaration order.
	 * Reordering states changes what getValue returns.
	 */
	private long cValue;

	FeatureSetState()
	{
		cValue = Utility.nextValue++;
	}

	FeatureSetState(long value)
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

	private static final Map<Long, FeatureSetState> lookup = new HashMap<Long, FeatureSetState>();

	static
	{
		for (FeatureSetState e : FeatureSetState.values())
			lookup.put(e.getCValue(), e);
	}

	/**
	 * Returns null for any value outside 0 to 4.
	 */
	public static FeatureSetState getValue(long value)
	{
		return lookup.get(value);
	}
};
