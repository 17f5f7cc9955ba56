// Part of the stand-ins for the AppConnect SDK's instrumented URL connections (written from
// AppConnectInternal.openConnection): the start/finish reporting both connection kinds share.
package com.valranix.appconnect.sdk.apm.instrument.urlconnection;

import java.net.URL;
import java.net.URLConnection;
import java.util.List;

final class InstrumentedConnection {
    private final String url;
    private final URLConnection connection;
    private final List<InstrumentedApmListener<String, URLConnection>> listeners;
    private boolean started;
    private boolean finished;

    InstrumentedConnection(URL url, URLConnection connection, List<InstrumentedApmListener<String, URLConnection>> listeners) {
        this.url = url.toString();
        this.connection = connection;
        this.listeners = listeners;
    }

    synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        for (InstrumentedApmListener<String, URLConnection> listener : listeners) {
            listener.onRequestStarted(url, connection);
        }
    }

    synchronized void finish(Exception exception) {
        start();
        if (finished) {
            return;
        }
        finished = true;
        for (InstrumentedApmListener<String, URLConnection> listener : listeners) {
            listener.onRequestFinished(url, connection, exception);
        }
    }
}
