/*
 * Pairs each feature-set type with its numeric id, for example Config with 1300, and maps ids back
 * to constants through a map filled once when the class is loaded.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

/** \enum ConfigServiceFeatureSetTypes
 \brief Featureset IDs of the config service.
 */
public enum ConfigServiceFeatureSetTypes {
	Config(1300),		///< Config featureset.
	/**
	 * This semicolon closes the constant list after the trailing comma, so fields and methods can
	 * follow.
	 */
	;

	private long cValue;

	private ConfigServiceFeatureSetTypes()
	{
		cValue = Utility.nextValue++;
	}

	private ConfigServiceFeatureSetTypes(long value)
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

	private static final Map<Long, ConfigServiceFeatureSetTypes> lookup = new HashMap<Long, ConfigServiceFeatureSetTypes>();

	static
	{
		for (ConfigServiceFeatureSetTypes e : ConfigServiceFeatureSetTypes.values())
			lookup.put(e.getCValue(), e);
	}

	public static ConfigServiceFeatureSetTypes getValue(long value)
	{
		// Only 1300 resolves to a constant; every other id gives null.
		return lookup.get(value);
	}
};
