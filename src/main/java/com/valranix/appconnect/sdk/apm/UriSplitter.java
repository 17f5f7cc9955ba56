package com.valranix.appconnect.sdk.apm;

import android.net.Uri;

import com.valranix.appconnect.sdk.util.TextUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class UriSplitter {
    public Uri uri;
    public String scheme;
    public String host;
    public int port;
    public String path;
    public String fragment;

    public UriSplitter(Uri uri) {
        setUri(uri);
    }

    public UriSplitter(String uri) {
        Uri parse = parseUri(uri);
        setUri(parse);
    }

    public static Uri parseUri(String uri) {
        if (TextUtils.isEmpty(uri))
            return null;
        if (!uri.contains("://"))
            return Uri.parse("http://" + uri);

        return Uri.parse(uri);
    }

    public final void setUri(Uri uri) {
        if (null != uri
                && null == uri.getScheme()) {
            uri = Uri.parse("http://" + uri);
        }
        this.uri = uri;
        if (null != this.uri) {
            scheme = this.uri.getScheme();
            host = this.uri.getHost();
            port = this.uri.getPort();
            path = this.uri.getPath();
            fragment = this.uri.getFragment();
        }
        // Zero is treated as no port, like the -1 that Uri.getPort returns when none is given, so
        // hasPort answers false for both.
        if (port == 0) {
            port = -1;
        }
        if (TextUtils.isEmpty(path)) {
            path = "/";
        }
    }

    public String getFragment() {
        return fragment;
    }

    public String getHost() {
        return host;
    }

    public Map<String, String> getParameters() {
        if (null == uri) {
            return new HashMap<>(0);
        }
        final Set<String> names = uri.getQueryParameterNames();
        final Map<String, String> result = new LinkedHashMap<>(names.size());

        for (final String name : names) {
            final String value = uri.getQueryParameter(name);

            // Parameters with empty values are dropped. For a repeated name getQueryParameter
            // gives the first value, and LinkedHashMap keeps the query order.
            if (!TextUtils.isEmpty(value)) {
                result.put(name, value);
            }
        }
        return result;
    }

    public String getPath() {
        return path;
    }

    public int getPort() {
        return port;
    }

    public String getScheme() {
        return scheme;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean hasHost() {
        // Any scheme containing "http" counts, which already covers https; a scheme of "ftp" gives
        // false.
        return scheme != null
                && (scheme.contains("http") || scheme.contains("https"));
    }

    public boolean hasPort() {
        return port != -1;
    }

    public boolean isValidUri() {
        return null != uri;
    }

}
