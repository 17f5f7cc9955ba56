/*
 * Numeric error-category codes in three ranges, each started by an explicit code and continued by
 * the counter: SIP_ERROR 1 to TURN_CRED_ACQUIRE_FAILED 12, LINK_NOT_FOUND_ERROR 50 to
 * LINK_DISABLED_ERROR 53, and HTTP_ERROR 1000 to UNSUPPORTED_API_VERSION_ERROR 1004.
 */
package com.cisco.jabber.jcf;

import java.util.HashMap;
import java.util.Map;

public enum JabberCRestErrorCategory
{
    SIP_ERROR(1L),
    ROAP_EXCEPTION,
    BLANK_SIP_URI,
    BLANK_SDP,
    INVALID_SIP_URI,
    MEDIAGATEWAY_UNDEFINED,
    MEDIAGATEWAY_ALLOCATION_FAILED,
    MEDIAGATEWAY_ICE_FAILED,
    SIP_CONFIGURATION_ERROR,
    SIP_ENDPOINT_BUSY,
    INVALID_CALL_STATE,
    TURN_CRED_ACQUIRE_FAILED,
    /**
     * The explicit 50 restarts the count, so inserting a constant in the first group shifts later
     * codes only up to this point. Codes 13 to 49 map to no constant, and getValue returns null
     * for them.
     */
    LINK_NOT_FOUND_ERROR(50L),
    LINK_NOT_VALID_YET_ERROR,
    LINK_EXPIRED_ERROR,
    LINK_DISABLED_ERROR,
    HTTP_ERROR(1000L),
    NET_ERROR,
    UNKNOWN_ERROR,
    INVALID_API_VERSION_ERROR,
    UNSUPPORTED_API_VERSION_ERROR;

    final public long getCValue() { return cValue; }
    public static JabberCRestErrorCategory getValue(long cEnum) { return lookup.get(cEnum); }

    private long cValue;

    JabberCRestErrorCategory()
    {
        this(Utility.nextValue);
    }

    JabberCRestErrorCategory(long cValue)
    {
    	this.cValue = cValue;
        Utility.nextValue  = cValue + 1;
    }

    private static class Utility
    {
        private static long nextValue = 0;
    }

    private static final Map<Long, JabberCRestErrorCategory> lookup = new HashMap<Long, JabberCRestErrorCategory>();

    static
    {
        for(JabberCRestErrorCategory e : JabberCRestErrorCategory.values())
        {
            lookup.put(e.getCValue(), e);
        }
    }
}
