/*
 * Fixed numeric ids for authenticators, each given explicitly: 1000 and 1001 in one block, 1800
 * and 1801 in another.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

public enum SystemServiceAuthenticatorIds
{
    Ucm90Authenticator(1000L),
    EdgeAuthenticator(1001L),

    SquaredAuthenticator(1800L),
    CIRefreshAuthenticator(1801L);

    final public long getCValue() { return cValue; }
    public static SystemServiceAuthenticatorIds getValue(long cEnum) { return lookup.get(cEnum); }

    private long cValue;

    /**
     * No constant uses this constructor; a new unnumbered constant placed after
     * CIRefreshAuthenticator would get 1802, and one placed after EdgeAuthenticator would get
     * 1002.
     */
    SystemServiceAuthenticatorIds()
    {
        this(Utility.nextValue);
    }

    SystemServiceAuthenticatorIds(long cValue)
    {
    	this.cValue = cValue;
        Utility.nextValue  = cValue + 1;
    }

    private static class Utility
    {
        private static long nextValue = 0;
    }

    private static final Map<Long, SystemServiceAuthenticatorIds> lookup = new HashMap<Long, SystemServiceAuthenticatorIds>();

    static
    {
        for(SystemServiceAuthenticatorIds e : SystemServiceAuthenticatorIds.values())
        {
            lookup.put(e.getCValue(), e);
        }
    }
}
