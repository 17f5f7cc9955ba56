/*
 * Numeric server connection status codes, Unknown 0 through Unavailable 11, numbered by
 * declaration order; for example, Reconnecting is 9.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

public enum ServerConnectionStatus
{
    Unknown,
    Connected,
    Connecting,
    Disconnected,
    DisconnectedWaitingToRetry,
    Disconnecting,
    LastConnectFailed,
    LastConnectSucceeded,
    NotConfigured,
    Reconnecting,
    Available,
    Unavailable;

    final public long getCValue() { return cValue; }
    /**
     * Boxes the code into a Long key; a code such as 12 or -1 has no entry and yields null.
     */
    public static ServerConnectionStatus getValue(long cEnum) { return lookup.get(cEnum); }

    private long cValue;

    ServerConnectionStatus()
    {
        this(Utility.nextValue);
    }

    ServerConnectionStatus(long cValue)
    {
    	this.cValue = cValue;
        Utility.nextValue  = cValue + 1;
    }

    /**
     * Kept in a nested class because an enum constructor cannot read the enum's own non-constant
     * static fields.
     */
    private static class Utility
    {
        private static long nextValue = 0;
    }

    private static final Map<Long, ServerConnectionStatus> lookup = new HashMap<Long, ServerConnectionStatus>();

    static
    {
        for(ServerConnectionStatus e : ServerConnectionStatus.values())
        {
            lookup.put(e.getCValue(), e);
        }
    }
}
