/*
 * Numeric codes for orientations, assigned in declaration order: Unknown 0, Up 1, Left 2, Down 3,
 * Right 4.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

public enum JGOrientation
{
    Unknown,
    Up,
    Left,
    Down,
    Right;

    final public long getCValue() { return cValue; }
    public static JGOrientation getValue(long cEnum) { return lookup.get(cEnum); }

    private long cValue;

    JGOrientation()
    {
        this(Utility.nextValue);
    }

    JGOrientation(long cValue)
    {
    	this.cValue = cValue;
        Utility.nextValue  = cValue + 1;
    }

    private static class Utility
    {
        private static long nextValue = 0;
    }

    private static final Map<Long, JGOrientation> lookup = new HashMap<Long, JGOrientation>();

    /**
     * Runs after every constant exists, so values() is complete. The keys are boxed codes, and
     * getValue returns null for any code not stored, such as 5.
     */
    static
    {
        for(JGOrientation e : JGOrientation.values())
        {
            lookup.put(e.getCValue(), e);
        }
    }
}
