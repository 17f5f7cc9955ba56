package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

/** \enum CredentialsAuthorizationMode
 \brief enum for credentials authorization mode
 */
public enum CredentialsAuthorizationMode {

    /** Password authentication mode */
	Password,
    /** WebEx SSO authentication mode */
	Webex_SSO,
    /** OAuth SSO authentication mode */
	OAuth_SSO;

	/**
	 * Password is 0, Webex_SSO is 1 and OAuth_SSO is 2, in declaration order. Reordering changes
	 * the number each mode maps to.
	 */
	private long cValue;

	CredentialsAuthorizationMode()
	{
		cValue = Utility.nextValue++;
	}

	CredentialsAuthorizationMode(long value)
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

	private static final Map<Long, CredentialsAuthorizationMode> lookup = new HashMap<Long, CredentialsAuthorizationMode>();

	static
	{
		for (CredentialsAuthorizationMode e : CredentialsAuthorizationMode.values())
			lookup.put(e.getCValue(), e);
	}

	/**
	 * Returns null for any value outside 0 to 2.
	 */
	public static CredentialsAuthorizationMode getValue(long value)
	{
		return lookup.get(value);
	}
};
