/*
 * Reverses PayloadCompressor. Input starting with the uncompressed prefix comes back unchanged.
 * Otherwise the first two characters give the version, and each following character is mapped
 * through DECODE_TABLE to six bits that walk the version's Huffman tree. Leaves 1 to 31 expand to
 * their replacement strings and other leaves append their character. The '\0' leaf ends decoding,
 * after which the CRC16 of the decoded text must equal the value held in the last three
 * characters.
 */
package com.telranix.codec;

class PayloadDecompressor {

    private static final String VERSION_PREFIX = "TF1";
    /**
     * This is 'z', the highest alphabet character; anything above it would index past
     * DECODE_TABLE.
     */
    private static final int MAX_CHAR = 122;
    private static final int INVALID = -1;
    private static final int[] DECODE_TABLE = new int[MAX_CHAR + 1];

    static {
        /* Initialize lookup table */
        for (int i = 0; i < DECODE_TABLE.length; i++) {
            // Every slot starts as INVALID, so characters outside the alphabet are rejected rather
            // than read as 0.
            DECODE_TABLE[i] = INVALID;
        }

        // Inverse of the compressor's ALPHABET: each character maps to its position there.
        DECODE_TABLE['.'] = 0;
        DECODE_TABLE['0'] = 1;
        DECODE_TABLE['1'] = 2;
        DECODE_TABLE['2'] = 3;
        DECODE_TABLE['3'] = 4;
        DECODE_TABLE['4'] = 5;
        DECODE_TABLE['5'] = 6;
        DECODE_TABLE['6'] = 7;
        DECODE_TABLE['7'] = 8;
        DECODE_TABLE['8'] = 9;
        DECODE_TABLE['9'] = 10;
        DECODE_TABLE['A'] = 11;
        DECODE_TABLE['B'] = 12;
        DECODE_TABLE['C'] = 13;
        DECODE_TABLE['D'] = 14;
        DECODE_TABLE['E'] = 15;
        DECODE_TABLE['F'] = 16;
        DECODE_TABLE['G'] = 17;
        DECODE_TABLE['H'] = 18;
        DECODE_TABLE['I'] = 19;
        DECODE_TABLE['J'] = 20;
        DECODE_TABLE['K'] = 21;
        DECODE_TABLE['L'] = 22;
        DECODE_TABLE['M'] = 23;
        DECODE_TABLE['N'] = 24;
        DECODE_TABLE['O'] = 25;
        DECODE_TABLE['P'] = 26;
        DECODE_TABLE['Q'] = 27;
        DECODE_TABLE['R'] = 28;
        DECODE_TABLE['S'] = 29;
        DECODE_TABLE['T'] = 30;
        DECODE_TABLE['U'] = 31;
        DECODE_TABLE['V'] = 32;
        DECODE_TABLE['W'] = 33;
        DECODE_TABLE['X'] = 34;
        DECODE_TABLE['Y'] = 35;
        DECODE_TABLE['Z'] = 36;
        DECODE_TABLE['_'] = 37;
        DECODE_TABLE['a'] = 38;
        DECODE_TABLE['b'] = 39;
        DECODE_TABLE['c'] = 40;
        DECODE_TABLE['d'] = 41;
        DECODE_TABLE['e'] = 42;
        DECODE_TABLE['f'] = 43;
        DECODE_TABLE['g'] = 44;
        DECODE_TABLE['h'] = 45;
        DECODE_TABLE['i'] = 46;
        DECODE_TABLE['j'] = 47;
        DECODE_TABLE['k'] = 48;
        DECODE_TABLE['l'] = 49;
        DECODE_TABLE['m'] = 50;
        DECODE_TABLE['n'] = 51;
        DECODE_TABLE['o'] = 52;
        DECODE_TABLE['p'] = 53;
        DECODE_TABLE['q'] = 54;
        DECODE_TABLE['r'] = 55;
        DECODE_TABLE['s'] = 56;
        DECODE_TABLE['t'] = 57;
        DECODE_TABLE['u'] = 58;
        DECODE_TABLE['v'] = 59;
        DECODE_TABLE['w'] = 60;
        DECODE_TABLE['x'] = 61;
        DECODE_TABLE['y'] = 62;
        DECODE_TABLE['z'] = 63;
    }

    static String decompress(String compressed) throws CodecException {
        // Fetched before the prefix check, so a table loading failure throws even for uncompressed
        // input.
        CompressionTables tables = CompressionTables.getInstance();
        // Return if it is an uncompressed payload
        if (compressed.startsWith(VERSION_PREFIX)) {
            return compressed;
        }
        if (compressed.length() < 4) {
            throw new CodecException("Compressed payload is too short: " + compressed);
        }
        int version = readVersion(compressed);
        String[] replacements = tables.getReplacements(version);
        final HuffmanNode rootNode = tables.getHuffmanTree(version);
        if (replacements == null || rootNode == null) {
            throw new CodecException("Unknown payload version: " + version);
        }
        StringBuilder result = new StringBuilder();
        HuffmanNode currentNode = rootNode;
        // Starts after the two header characters; a well-formed payload reaches the '\0' leaf
        // before the trailing checksum characters.
        for (int i = 2; i < compressed.length(); i++) {
            char c;
            int bits;
            if ((c = compressed.charAt(i)) > MAX_CHAR) {
                throw new CodecException("Invalid character (out of range) '" + c + "'in payload: " + compressed);
            } else if ((bits = DECODE_TABLE[c]) == INVALID) {
                throw new CodecException("Invalid character (no mapping) '" + c + "'in payload: " + compressed);
            }
            // Bit 5 comes first, matching the writer, which places the oldest bits in the high end
            // of each character.
            for (int lv = 5; lv >= 0; lv--) {
                // A leaf reached by the previous bit is emitted here, before the next bit moves
                // on, and the walk restarts at the root; value 3 appends replacements[2].
                if (currentNode.value > 0 && currentNode.value < 32) {
                    result.append(replacements[currentNode.value - 1]);
                    currentNode = rootNode;
                }
                // This appends ordinary characters. After a replacement the node is the root,
                // which holds the unset marker, so nothing is appended twice.
                if (currentNode.value != 65535) {
                    result.append(currentNode.value);
                    currentNode = rootNode;
                }
                if (((bits >> lv) & 1) == 0) {
                    currentNode = currentNode.zero;
                } else {
                    currentNode = currentNode.one;
                }
                // '\0' ends the data; the last three characters hold the checksum
                if (currentNode.value == '\0') {
                    for (int k = compressed.length() - 3; k < compressed.length(); k++) {
                        if (compressed.charAt(k) > MAX_CHAR) {
                            throw new CodecException("Invalid character (out of range) '" + compressed.charAt(k) + "'in payload: " + compressed);
                        }
                    }
                    // Reassembles 16 bits as 4 + 6 + 6. Checksum 43981 was written as 10, 47 and
                    // 13 ('9', 'j', 'C'), and 10 << 12 | 47 << 6 | 13 gives 43981 back.
                    int first6Bits = DECODE_TABLE[compressed.charAt(compressed.length() - 3)];
                    int next6Bits = DECODE_TABLE[compressed.charAt(compressed.length() - 2)];
                    int last6Bits = DECODE_TABLE[compressed.charAt(compressed.length() - 1)];
                    final int checksum = Checksum.crc16(result.toString());
                    final int decompressedChecksum = first6Bits << 12 | next6Bits << 6 | last6Bits;
                    if (decompressedChecksum != checksum) {
                        throw new CodecException("Malformed payload. Checksums do not match. [" + checksum + "] != [" + decompressedChecksum + "]");
                    }
                    return result.toString();
                }
            }
        }
        // The data ran out before a '\0' leaf.
        throw new CodecException("Truncated payload: " + compressed);
    }

    /**
     * Uses only the low three bits of each header value: for 'F' (16) and 'C' (13) this is 0 << 3
     * | 5 = 5; the length bits the compressor mixed in are ignored.
     */
    public static int readVersion(String payload) throws CodecException {
        if (payload.length() < 2) {
            throw new CodecException("Compressed payload is too short: " + payload);
        }
        char h1 = payload.charAt(0);
        char h2 = payload.charAt(1);
        if (h1 > MAX_CHAR || h2 > MAX_CHAR) {
            throw new CodecException("Payload header is invalid - beyond URI64: " + payload);
        }
        int v1 = DECODE_TABLE[h1];
        int v2 = DECODE_TABLE[h2];
        if (v1 == INVALID || v2 == INVALID) {
            throw new CodecException("Payload header is invalid - non URI64: " + payload);
        }
        return (v1 & 7) << 3 | v2 & 7;
    }
}
