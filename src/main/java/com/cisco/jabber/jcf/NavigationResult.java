/*
 * Numeric navigation outcome codes, numbered by declaration order: Success 0, FailedWith4xx 1,
 * FailedWith5xx 2, UnknownError 3, FailedWithCertError 4.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

public enum NavigationResult
{
    Success,
    FailedWith4xx,
    FailedWith5xx,
    UnknownError,
    FailedWithCertError;

    final public long getCValue() { return cValue; }
    public static NavigationResult getValue(long cEnum) { return lookup.get(cEnum); }

    private long cValue;

    NavigationResult()
    {
        this(Utility.nextValue);
    }

    NavigationResult(long cValue)
    {
    	this.cValue = cValue;
        Utility.nextValue  = cValue + 1;
    }

    private static class Utility
    {
        private static long nextValue = 0;
    }

    private static final Map<Long, NavigationResult> lookup = new HashMap<Long, NavigationResult>();

    /**
     * Filled once, right after the constants, when the class initializes; getValue only reads the
     * map afterwards, so lookups see the full table.
     */
    static
    {
        for(NavigationResult e : NavigationResult.values())
        {
            lookup.put(e.getCValue(), e);
        }
    }
}
