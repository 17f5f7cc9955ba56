package app.core;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

/**
 * Settings for the calls made with it: timeouts (0 leaves the platform's) and, when set, the
 * socket factory of HTTPS connections.
 */
public final class HttpClient {
    public SSLSocketFactory sslSocketFactory;
    public int connectTimeout;
    public int readTimeout;

    public void setConnectTimeout(long timeout, TimeUnit unit) {
        this.connectTimeout = (int) unit.toMillis(timeout);
    }

    public void setReadTimeout(long timeout, TimeUnit unit) {
        this.readTimeout = (int) unit.toMillis(timeout);
    }
}
