/*
 * Maps the single constant JGCall to code 100001 and back; getValue reads a map built once all
 * constants exist and returns null for any other number.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

public enum JGCallIds
{
    JGCall(100001L);

    final public long getCValue() { return cValue; }
    public static JGCallIds getValue(long cEnum) { return lookup.get(cEnum); }

    private long cValue;

    JGCallIds()
    {
        this(Utility.nextValue);
    }

    JGCallIds(long cValue)
    {
    	this.cValue = cValue;
        // Leaves the counter one past this code, so any later constant without an explicit code
        // would take the next number, 100002 here.
        Utility.nextValue  = cValue + 1;
    }

    private static class Utility
    {
        private static long nextValue = 0;
    }

    private static final Map<Long, JGCallIds> lookup = new HashMap<Long, JGCallIds>();

    static
    {
        for(JGCallIds e : JGCallIds.values())
        {
            lookup.put(e.getCValue(), e);
        }
    }
}
