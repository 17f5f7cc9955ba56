/*
 * Numeric codes for network status, Unknown 0 through Offline 3, assigned by declaration order.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

public enum JGNetworkStatus
{
    Unknown,
    Online,
    Changed,
    Offline;

    final public long getCValue() { return cValue; }
    public static JGNetworkStatus getValue(long cEnum) { return lookup.get(cEnum); }

    private long cValue;

    JGNetworkStatus()
    {
        this(Utility.nextValue);
    }

    JGNetworkStatus(long cValue)
    {
    	this.cValue = cValue;
        Utility.nextValue  = cValue + 1;
    }

    /**
     * The counter lives in a nested class because an enum constructor may not read the enum's own
     * non-constant static fields; this class is initialized before the first constructor reads it.
     */
    private static class Utility
    {
        private static long nextValue = 0;
    }

    private static final Map<Long, JGNetworkStatus> lookup = new HashMap<Long, JGNetworkStatus>();

    static
    {
        for(JGNetworkStatus e : JGNetworkStatus.values())
        {
            lookup.put(e.getCValue(), e);
        }
    }
}
