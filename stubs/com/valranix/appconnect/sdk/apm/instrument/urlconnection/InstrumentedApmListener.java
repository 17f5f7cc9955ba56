// Stand-in for the AppConnect SDK's InstrumentedApmListener, written from its callers in this
// project (AutoCaptureClient.instrumentUrlConnections returns one; AppConnectInternal.openConnection
// hands them to the instrumented connection).
package com.valranix.appconnect.sdk.apm.instrument.urlconnection;

/**
 * Told when an instrumented request (keyed by K, run on connection C) starts and ends.
 */
public interface InstrumentedApmListener<K, C> {

    void onRequestStarted(K request, C connection);

    /**
     * @param exception null when a response came
     */
    void onRequestFinished(K request, C connection, Exception exception);
}
