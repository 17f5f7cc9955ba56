/*
 * Numeric codes for render targets, Self 0, Remote 1 and Share 2; getValue maps a code back to its
 * constant or to null.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

public enum JGRenderType
{
    Self,
    Remote,
    Share;

    final public long getCValue() { return cValue; }
    public static JGRenderType getValue(long cEnum) { return lookup.get(cEnum); }

    private long cValue;

    JGRenderType()
    {
        this(Utility.nextValue);
    }

    JGRenderType(long cValue)
    {
    	this.cValue = cValue;
        // Each constructor call leaves the counter one past its own code, so the next implicit
        // constant continues the sequence.
        Utility.nextValue  = cValue + 1;
    }

    private static class Utility
    {
        private static long nextValue = 0;
    }

    private static final Map<Long, JGRenderType> lookup = new HashMap<Long, JGRenderType>();

    static
    {
        for(JGRenderType e : JGRenderType.values())
        {
            lookup.put(e.getCValue(), e);
        }
    }
}
