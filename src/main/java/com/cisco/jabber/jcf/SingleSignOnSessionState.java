/*
 * Numeric single sign-on session codes NONE 0, ESTABLISHED 1 and EXPIRED 2, assigned by
 * declaration order, with getValue mapping codes back to constants.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

public enum SingleSignOnSessionState
{
    NONE,
    ESTABLISHED,
    EXPIRED;

    final public long getCValue() { return cValue; }
    /**
     * A code outside 0 to 2 has no map entry, so this returns null rather than throwing.
     */
    public static SingleSignOnSessionState getValue(long cEnum) { return lookup.get(cEnum); }

    private long cValue;

    SingleSignOnSessionState()
    {
        this(Utility.nextValue);
    }

    SingleSignOnSessionState(long cValue)
    {
    	this.cValue = cValue;
        Utility.nextValue  = cValue + 1;
    }

    private static class Utility
    {
        private static long nextValue = 0;
    }

    private static final Map<Long, SingleSignOnSessionState> lookup = new HashMap<Long, SingleSignOnSessionState>();

    static
    {
        for(SingleSignOnSessionState e : SingleSignOnSessionState.values())
        {
            lookup.put(e.getCValue(), e);
        }
    }
}
