/*
 * Numeric server type codes from NotSet 0 to Notes 15, assigned in declaration order, for example
 * Ldap 6 and Cup 11; SystemService.UpdateServerAddress takes this type.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

public enum ServerType
{
    NotSet,
    CtiManager,
    CucmSoftphone,
    CucmSoftphoneWithVXME,
    CucmDeskphone,
    DeskphoneVideo,
    Ldap,
    Vvm_MailStore,
    Vvm_System,
    Cast,
    Srst,
    Cup,
    Meetings,
    Outlook,
    Directory,
    Notes;

    final public long getCValue() { return cValue; }
    /**
     * Returns null for any code below 0 or above 15, since only 0 to 15 are stored.
     */
    public static ServerType getValue(long cEnum) { return lookup.get(cEnum); }

    private long cValue;

    ServerType()
    {
        this(Utility.nextValue);
    }

    ServerType(long cValue)
    {
    	this.cValue = cValue;
        Utility.nextValue  = cValue + 1;
    }

    private static class Utility
    {
        private static long nextValue = 0;
    }

    private static final Map<Long, ServerType> lookup = new HashMap<Long, ServerType>();

    static
    {
        for(ServerType e : ServerType.values())
        {
            lookup.put(e.getCValue(), e);
        }
    }
}
