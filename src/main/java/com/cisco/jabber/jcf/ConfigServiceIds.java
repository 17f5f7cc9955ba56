/*
 * Pairs each config service with its numeric id and maps ids back to constants through a lookup
 * map.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

/** \enum ConfigServiceIds
 \brief Service IDs of the config service.
 */
public enum ConfigServiceIds {
	/**
	 * The id 1300 is also used by ConfigServiceFeatureSetTypes.Config; since each enum has its own
	 * map, the two cannot clash.
	 */
	ConfigService(1300),			///< Config service.

	;

	private long cValue;

	private ConfigServiceIds()
	{
		cValue = Utility.nextValue++;
	}

	private ConfigServiceIds(long value)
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

	private static final Map<Long, ConfigServiceIds> lookup = new HashMap<Long, ConfigServiceIds>();

	static
	{
		for (ConfigServiceIds e : ConfigServiceIds.values())
			lookup.put(e.getCValue(), e);
	}

	public static ConfigServiceIds getValue(long value)
	{
		// Returns null for any id other than 1300.
		return lookup.get(value);
	}
};
