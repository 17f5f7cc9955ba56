package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * An HTTP request made with its Builder: URL, method, headers and body (null for GET).
 */
public final class ClientRequest {
    public final String url;
    public final String method;
    public final Headers headers;
    public final ClientRequestBody$1 body;

    public ClientRequest(Builder builder, byte unused) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = builder.headers;
        this.body = builder.body;
    }

    /**
     * Header lines in the order added; a name may repeat.
     */
    public static final class Headers {
        public final List<String> names = new ArrayList<>();
        public final List<String> values = new ArrayList<>();

        public Headers add(String name, String value) {
            if (name == null || name.isEmpty()) {
                throw new IllegalArgumentException("name is empty");
            }
            if (value == null) {
                throw new NullPointerException("value for name " + name + " == null");
            }
            names.add(name);
            values.add(value);
            return this;
        }

        /**
         * Drops every line of that name, ignoring case.
         */
        public Headers removeAll(String name) {
            for (int i = names.size() - 1; i >= 0; i--) {
                if (names.get(i).equalsIgnoreCase(name)) {
                    names.remove(i);
                    values.remove(i);
                }
            }
            return this;
        }
    }

    public static final class Builder {
        public String url;
        public String method = "GET";
        public Headers headers = new Headers();
        public ClientRequestBody$1 body;

        public Builder setUrl(String url) {
            if (url == null) {
                throw new NullPointerException("url == null");
            }
            this.url = url;
            return this;
        }

        /**
         * Replaces every earlier line of that name.
         */
        public Builder setHeader(String name, String value) {
            headers.removeAll(name);
            headers.add(name, value);
            return this;
        }

        public Builder setMethod(String method, ClientRequestBody$1 body) {
            if (method == null || method.isEmpty()) {
                throw new IllegalArgumentException("method is empty");
            }
            if ("POST".equals(method) && body == null) {
                throw new IllegalArgumentException("method POST must have a request body.");
            }
            this.method = method;
            this.body = body;
            return this;
        }
    }
}
