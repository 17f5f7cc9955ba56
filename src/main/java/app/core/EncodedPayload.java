/*
 * Pairs a PNG chunk type with its raw data bytes, both held by reference in package-visible final
 * fields.
 */
package app.core;

import com.drew.imaging.png.PngChunkType;

public final class EncodedPayload {
    final PngChunkType header;
    final byte[] data;

    public EncodedPayload(PngChunkType header, byte[] data) {
        this.header = header;
        this.data = data;
    }
}
