/*
 * Wraps a string-to-string parameter map and offers typed lookups on it. Each typed getter returns
 * null when the key is absent and otherwise parses the stored text.
 */
package com.midator.evserviceinterface.client.event;

import java.math.BigDecimal;
import java.util.Map;

public abstract class EVBaseEvent {
    protected Map<String, String> params;

    public EVBaseEvent(Map<String, String> params) {
        // The map is kept by reference, so later changes by the caller show up in every lookup; a
        // null map makes each lookup throw NullPointerException.
        this.params = params;
    }

    public String getParamAsString(String paramName) {
        String ret = params.get(paramName);
        return ret;
    }

    public Integer getParamAsInteger(String paramName) {
        String param = getParamAsString(paramName);
        if (param != null) {
            // Parsing is unguarded: text such as "1.5" or "abc" throws NumberFormatException here,
            // and likewise in the BigDecimal and Float getters.
            return Integer.valueOf(param);
        } else {
            return null;
        }
    }

    public BigDecimal getParamAsBigDecimal(String paramName) {
        String param = getParamAsString(paramName);
        if (param != null) {
            return new BigDecimal(param);
        } else {
            return null;
        }
    }

    public Float getParamAsFloat(String paramName) {
        String param = getParamAsString(paramName);
        if (param != null) {
            return Float.valueOf(param);
        } else {
            return null;
        }
    }
}
