/*
 * Maps a single native option to its numeric code and back. The code comes from a counter that
 * starts at 0, so ACCEPT_FOR_SESSION gets 0 and getValue(0) returns it.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

/** \enum AcceptInvalidCertOption
 \brief An accept invalid cert option.
 */
public enum AcceptInvalidCertOption {

    /** Accept for whole session */
	ACCEPT_FOR_SESSION;

	private long cValue;

	AcceptInvalidCertOption()
	{
		// The counter lives in a nested class because an enum constructor may not read the enum's
		// own non-constant static fields.
		cValue = Utility.nextValue++;
	}

	AcceptInvalidCertOption(long value)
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

	private static final Map<Long, AcceptInvalidCertOption> lookup = new HashMap<Long, AcceptInvalidCertOption>();

	static
	{
		for (AcceptInvalidCertOption e : AcceptInvalidCertOption.values())
			lookup.put(e.getCValue(), e);
	}

	public static AcceptInvalidCertOption getValue(long value)
	{
		// Any code other than 0 returns null.
		return lookup.get(value);
	}
};
