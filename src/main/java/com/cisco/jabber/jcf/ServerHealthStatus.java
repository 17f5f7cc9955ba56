/*
 * Numeric server health codes None 0, Healthy 1, Unhealthy 2 and Informational 3, with getValue
 * mapping codes back to constants.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

public enum ServerHealthStatus
{
    None,
    Healthy,
    Unhealthy,
    Informational;

    final public long getCValue() { return cValue; }
    public static ServerHealthStatus getValue(long cEnum) { return lookup.get(cEnum); }

    private long cValue;

    ServerHealthStatus()
    {
        this(Utility.nextValue);
    }

    ServerHealthStatus(long cValue)
    {
    	this.cValue = cValue;
        Utility.nextValue  = cValue + 1;
    }

    private static class Utility
    {
        private static long nextValue = 0;
    }

    private static final Map<Long, ServerHealthStatus> lookup = new HashMap<Long, ServerHealthStatus>();

    /**
     * Builds the reverse table after all four constants exist; each code is distinct, so no entry
     * overwrites another.
     */
    static
    {
        for(ServerHealthStatus e : ServerHealthStatus.values())
        {
            lookup.put(e.getCValue(), e);
        }
    }
}
