/*
 * Numeric startup codes from STARTING 0 to STOPPED 6 in declaration order; LOGGED_IN, for example,
 * is 3.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

public enum StartupState
{
    STARTING,
    STARTED,
    LOGGING_IN,
    LOGGED_IN,
    LOGGING_OUT,
    STOPPING,
    STOPPED;

    final public long getCValue() { return cValue; }
    public static StartupState getValue(long cEnum) { return lookup.get(cEnum); }

    private long cValue;

    StartupState()
    {
        this(Utility.nextValue);
    }

    StartupState(long cValue)
    {
    	this.cValue = cValue;
        Utility.nextValue  = cValue + 1;
    }

    /**
     * Holds the running code counter outside the enum because an enum constructor may not touch
     * the enum's own non-constant static fields.
     */
    private static class Utility
    {
        private static long nextValue = 0;
    }

    private static final Map<Long, StartupState> lookup = new HashMap<Long, StartupState>();

    static
    {
        for(StartupState e : StartupState.values())
        {
            lookup.put(e.getCValue(), e);
        }
    }
}
