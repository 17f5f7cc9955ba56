/*
 * Numeric codes for call states, assigned in declaration order from NotInitialized 0 to
 * Disconnecting 7 because no constant gives an explicit code; getValue turns a code back into its
 * constant, or null when no constant has it.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

public enum JGCallState
{
    NotInitialized,
    Initializing,
    Disconnected,
    Allocating,
    Allocated,
    Connecting,
    Connected,
    Disconnecting;

    final public long getCValue() { return cValue; }
    public static JGCallState getValue(long cEnum) { return lookup.get(cEnum); }

    private long cValue;

    JGCallState()
    {
        this(Utility.nextValue);
    }

    JGCallState(long cValue)
    {
    	this.cValue = cValue;
        Utility.nextValue  = cValue + 1;
    }

    private static class Utility
    {
        private static long nextValue = 0;
    }

    private static final Map<Long, JGCallState> lookup = new HashMap<Long, JGCallState>();

    static
    {
        for(JGCallState e : JGCallState.values())
        {
            lookup.put(e.getCValue(), e);
        }
    }
}
