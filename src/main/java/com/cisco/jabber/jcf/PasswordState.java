/*
 * Numeric password-state codes taken from declaration order: PS_UNKNOWN 0, PS_WILL_EXPIRE 1,
 * PS_EXPIRED 2. getValue maps a code back, or returns null.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

public enum PasswordState
{
    PS_UNKNOWN,
    PS_WILL_EXPIRE,
    PS_EXPIRED;

    final public long getCValue() { return cValue; }
    public static PasswordState getValue(long cEnum) { return lookup.get(cEnum); }

    private long cValue;

    PasswordState()
    {
        this(Utility.nextValue);
    }

    /**
     * Stores this constant's code and moves the shared counter one past it, so the next constant's
     * no-argument constructor continues from there.
     */
    PasswordState(long cValue)
    {
    	this.cValue = cValue;
        Utility.nextValue  = cValue + 1;
    }

    private static class Utility
    {
        private static long nextValue = 0;
    }

    private static final Map<Long, PasswordState> lookup = new HashMap<Long, PasswordState>();

    static
    {
        for(PasswordState e : PasswordState.values())
        {
            lookup.put(e.getCValue(), e);
        }
    }
}
