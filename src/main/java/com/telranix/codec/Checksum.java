/*
 * Computes the 16-bit checksum that the compressor appends to its output and the decompressor
 * recomputes over the decoded text.
 */
package com.telranix.codec;

import java.io.UnsupportedEncodingException;

// Dependency free implementation of the CRC16 algorithm
class Checksum {

    private Checksum() {
    }

    static int crc16(String input) {
        return crc16(input, "UTF-8");
    }

    static int crc16(String input, String charsetName) {
        try {
            return crc16(input.getBytes(charsetName));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(charsetName + " unsupported", e);
        }
    }

    static int crc16(byte[] bytes) {
        int crc = 0xFFFF;
        for (int i = 0; i < bytes.length; i++) {
            // The register starts at 0xFFFF, so empty input returns 0xFFFF; each byte swaps the
            // register's two halves, XORs the byte in, then mixes it through three shift-and-XOR
            // steps kept to 16 bits.
            crc = (crc << 8 | crc >>> 8) & 0xffff;
            crc ^= (bytes[i] & 0xff);
            crc ^= ((crc & 0xff) >> 4);
            crc ^= (crc << 12) & 0xffff;
            crc ^= ((crc & 0xFF) << 5) & 0xffff;
        }
        crc &= 0xFFFF;
        return crc;
    }
}
