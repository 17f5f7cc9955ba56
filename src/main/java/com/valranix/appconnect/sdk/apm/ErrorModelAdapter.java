package com.valranix.appconnect.sdk.apm;

import com.valranix.appconnect.sdk.apm.instrument.Request;

/**
 * Supplies the error model recorded for a failed request.
 */
public interface ErrorModelAdapter {

    /**
     * Returns the {@link ApmErrorModel} for the given request.
     *
     * @param request the network request
     * @return Error model for the request
     */
    public ApmErrorModel getErrorModel(final Request request);
}
