package app.core;

/**
 * What a scan read: the decoded text and the raw bytes behind it (null when the scanner gives
 * none).
 */
public final class CodeSource {
    public final String code;
    public final byte[] payload;

    public CodeSource(String code, byte[] payload) {
        this.code = code;
        this.payload = payload;
    }
}
