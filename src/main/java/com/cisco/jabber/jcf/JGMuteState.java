/*
 * Numeric codes for mute states, taken from declaration order: Unmuted 0, Muting 1, Muted 2,
 * Unmuting 3. getValue maps a code back through a map filled after all constants are built and
 * gives null for codes outside 0 to 3.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

public enum JGMuteState
{
    Unmuted,
    Muting,
    Muted,
    Unmuting;

    final public long getCValue() { return cValue; }
    public static JGMuteState getValue(long cEnum) { return lookup.get(cEnum); }

    private long cValue;

    JGMuteState()
    {
        this(Utility.nextValue);
    }

    JGMuteState(long cValue)
    {
    	this.cValue = cValue;
        Utility.nextValue  = cValue + 1;
    }

    private static class Utility
    {
        private static long nextValue = 0;
    }

    private static final Map<Long, JGMuteState> lookup = new HashMap<Long, JGMuteState>();

    static
    {
        for(JGMuteState e : JGMuteState.values())
        {
            lookup.put(e.getCValue(), e);
        }
    }
}
