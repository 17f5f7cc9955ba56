package app.core;

import java.util.List;
import java.util.Map;

/**
 * The answer to one ClientRequest: status code, headers and the whole body.
 */
public final class ClientResponse {
    public final int code;
    public final Map<String, List<String>> headers;
    public final Body body;

    public ClientResponse(int code, Map<String, List<String>> headers, Body body) {
        this.code = code;
        this.headers = headers;
        this.body = body;
    }

    /**
     * The last value of that header, ignoring the case of its name; null when absent.
     */
    public String header(String name) {
        if (headers != null) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(name)
                        && entry.getValue() != null && !entry.getValue().isEmpty()) {
                    return entry.getValue().get(entry.getValue().size() - 1);
                }
            }
        }
        return null;
    }

    public static final class Body {
        private final ContentType contentType;
        private final byte[] bytes;

        public Body(ContentType contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public ContentType contentType() {
            return contentType;
        }

        public byte[] bytes() {
            return bytes;
        }
    }
}
