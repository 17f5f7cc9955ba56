/*
 * Numeric life-cycle codes from SIGNEDOUT 0 to RESETTING 6, assigned by declaration order, so
 * reordering or inserting constants changes the codes that getCValue and getValue exchange.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

public enum LifeCycleState
{
    SIGNEDOUT,
    SIGNINGOUT,
    SIGNEDIN,
    SIGNINGIN,
    DISCOVERING,
    BROWSER_DISPLAYED,
    RESETTING;

    final public long getCValue() { return cValue; }
    /**
     * Returns null for a code that has no constant, such as 7.
     */
    public static LifeCycleState getValue(long cEnum) { return lookup.get(cEnum); }

    private long cValue;

    LifeCycleState()
    {
        this(Utility.nextValue);
    }

    LifeCycleState(long cValue)
    {
    	this.cValue = cValue;
        Utility.nextValue  = cValue + 1;
    }

    private static class Utility
    {
        private static long nextValue = 0;
    }

    private static final Map<Long, LifeCycleState> lookup = new HashMap<Long, LifeCycleState>();

    static
    {
        for(LifeCycleState e : LifeCycleState.values())
        {
            lookup.put(e.getCValue(), e);
        }
    }
}
