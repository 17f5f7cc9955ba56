package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

/** \enum IPAddressFamily
 \brief Different IPv4, IPv6 address families.
 */
public enum IPAddressFamily {

    /** IPV4 address family */
	IPV4,
    /** IPV6 address family */
	IPV6,
    /** Unknown address family */
	Unknown;

	/**
	 * IPV4 is 0, IPV6 is 1 and Unknown is 2.
	 */
	private long cValue;

	IPAddressFamily()
	{
		cValue = Utility.nextValue++;
	}

	IPAddressFamily(long value)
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

	private static final Map<Long, IPAddressFamily> lookup = new HashMap<Long, IPAddressFamily>();

	static
	{
		for (IPAddressFamily e : IPAddressFamily.values())
			lookup.put(e.getCValue(), e);
	}

	/**
	 * Unmapped numbers return null, not Unknown.
	 */
	public static IPAddressFamily getValue(long value)
	{
		return lookup.get(value);
	}
};
