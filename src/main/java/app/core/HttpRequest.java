package app.core;

import java.util.Map;

/**
 * One HTTP exchange as JavaHttpUtils sends it: target URL, method, proxy flag and timeouts (0 means
 * the default), with the body, content type, charset and headers of MediaContent.
 */
public final class HttpRequest extends MediaContent {
    public String url;
    public String method;
    public boolean useProxy;
    public int readTimeout;
    public int connectTimeout;
}
