package app.core;

/**
 * Outcome of a CryptoUtil operation: status 0 with the resulting bytes, or a non-zero status and no
 * data.
 */
public final class CryptoResult {
    public final int status;
    public final byte[] data;

    public CryptoResult(int status, byte[] data) {
        this.status = status;
        this.data = data;
    }
}
