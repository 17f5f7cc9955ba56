/*
 * Public entry point that passes compression, decompression and header version reading straight to
 * the package's compressor and decompressor.
 */
package com.telranix.codec;

public class PayloadCodec {

    public static String compress(String payload, int version) throws CodecException {
        return PayloadCompressor.compress(payload, version);
    }

    public static String decompress(String payload) throws CodecException {
        return PayloadDecompressor.decompress(payload);
    }

    public static int readVersion(String payload) throws CodecException {
        return PayloadDecompressor.readVersion(payload);
    }
}
