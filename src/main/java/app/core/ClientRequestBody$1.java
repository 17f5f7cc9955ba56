package app.core;

/**
 * A request body of fixed bytes: the first byteCount bytes of content, sent with the given media
 * type (none when null).
 */
public final class ClientRequestBody$1 {
    public final ContentType contentType;
    public final int byteCount;
    public final byte[] content;

    public ClientRequestBody$1(ContentType contentType, int byteCount, byte[] content) {
        this.contentType = contentType;
        this.byteCount = byteCount;
        this.content = content;
    }
}
