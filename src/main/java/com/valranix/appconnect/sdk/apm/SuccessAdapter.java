package com.valranix.appconnect.sdk.apm;

import com.valranix.appconnect.sdk.apm.instrument.Request;

/**
 * Decides whether a request counts as successful, in place of any built-in rule.
 */
public interface SuccessAdapter {

    /**
     * Return success state of the request.
     * While matching with an endpoint, {@link UriSplitter} class can be used to compare between endpoints.
     *
     * @param request the network request
     * @return Request State
     */
    public boolean isSuccess(final Request request);
}
