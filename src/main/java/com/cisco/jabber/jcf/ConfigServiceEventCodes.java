/*
 * Pairs each event code with its number and finds it again by number through a map built once when
 * the class is loaded.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

/** \enum ConfigServiceEventCodes
 \brief Config service event codes.
 */
public enum ConfigServiceEventCodes {
	/**
	 * Because the explicit-value constructor is used, the code is 1 and the counter moves to 2.
	 */
	TFTPDownloadFailed(1);	///< TFTP download failed.

	private long cValue;

	private ConfigServiceEventCodes()
	{
		cValue = Utility.nextValue++;
	}

	private ConfigServiceEventCodes(long value)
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

	private static final Map<Long, ConfigServiceEventCodes> lookup = new HashMap<Long, ConfigServiceEventCodes>();

	static
	{
		for (ConfigServiceEventCodes e : ConfigServiceEventCodes.values())
			lookup.put(e.getCValue(), e);
	}

	public static ConfigServiceEventCodes getValue(long value)
	{
		// Returns null for any number that is not a defined code, for example 0.
		return lookup.get(value);
	}
};
