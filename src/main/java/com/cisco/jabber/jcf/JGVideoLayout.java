/*
 * Numeric codes for video layouts, Unknown 0 through VL_YUV 5, in declaration order. getValue
 * reverses the mapping and yields null for any other code, so dereferencing its result unchecked
 * throws NullPointerException on an unknown code.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

public enum JGVideoLayout
{
    Unknown,
    I420,
    RGB,
    BGR,
    H264_AVC,
    VL_YUV;

    final public long getCValue() { return cValue; }
    public static JGVideoLayout getValue(long cEnum) { return lookup.get(cEnum); }

    private long cValue;

    JGVideoLayout()
    {
        // Implicit constants take the counter's current value, which is 0 for the first one.
        this(Utility.nextValue);
    }

    JGVideoLayout(long cValue)
    {
    	this.cValue = cValue;
        Utility.nextValue  = cValue + 1;
    }

    private static class Utility
    {
        private static long nextValue = 0;
    }

    private static final Map<Long, JGVideoLayout> lookup = new HashMap<Long, JGVideoLayout>();

    static
    {
        for(JGVideoLayout e : JGVideoLayout.values())
        {
            lookup.put(e.getCValue(), e);
        }
    }
}
