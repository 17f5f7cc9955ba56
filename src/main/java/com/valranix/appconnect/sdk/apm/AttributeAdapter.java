package com.valranix.appconnect.sdk.apm;

import com.valranix.appconnect.sdk.apm.instrument.Request;
import com.valranix.appconnect.sdk.core.event.Attributes;

/**
 * Lets the app add its own attributes to a recorded network call.
 */
public interface AttributeAdapter {

    /**
     * Adds attributes for a network API call.
     *
     * @param request    the network request
     * @param attributes the attributes to add to
     */
    public void addAttributes(final Request request, final Attributes attributes);
}
