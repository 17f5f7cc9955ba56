/*
 * Severity codes from Emergency 0 through Debug 7, each given explicitly, so reordering the
 * constants does not change their codes.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

public enum ServiceEventSeverity
{
    Emergency(0L),
    Alert(1L),
    Critical(2L),
    Error(3L),
    Warning(4L),
    Notice(5L),
    Informational(6L),
    Debug(7L);

    final public long getCValue() { return cValue; }
    public static ServiceEventSeverity getValue(long cEnum) { return lookup.get(cEnum); }

    private long cValue;

    ServiceEventSeverity()
    {
        // No constant uses this constructor; a new constant placed after Debug would get 8 from
        // the counter.
        this(Utility.nextValue);
    }

    ServiceEventSeverity(long cValue)
    {
    	this.cValue = cValue;
        Utility.nextValue  = cValue + 1;
    }

    private static class Utility
    {
        private static long nextValue = 0;
    }

    private static final Map<Long, ServiceEventSeverity> lookup = new HashMap<Long, ServiceEventSeverity>();

    static
    {
        for(ServiceEventSeverity e : ServiceEventSeverity.values())
        {
            lookup.put(e.getCValue(), e);
        }
    }
}
