package app.core;

/**
 * Pairs an image header with its data bytes; the constructor stores both references as given.
 */
public final class EncodedPayload {
    final ImageHeader header;
    final byte[] data;

    public EncodedPayload(ImageHeader header, byte[] data) {
        this.header = header;
        this.data = data;
    }
}
