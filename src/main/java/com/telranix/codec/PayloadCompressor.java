/*
 * Compresses a string into text drawn from a 64-character alphabet. It takes the CRC16 of the
 * original string and swaps each of the version's replacement strings for a control character. It
 * then Huffman-encodes two header symbols and every resulting character, emitting one alphabet
 * character per six bits. The code for '\0', zero padding and three checksum characters close the
 * output.
 */
package com.telranix.codec;

import java.util.Map;

class PayloadCompressor {

    /**
     * Resumes each search after the inserted text, so a replacement is never rescanned; "aaa" with
     * match "aa" becomes one substitute followed by "a".
     */
    private static void replaceAllOccurrences(StringBuilder sb, String match, String replace) {
        int ix = sb.indexOf(match);
        int pos = -1;
        while (ix >= 0 && ix >= pos) {
            sb.replace(ix, ix + match.length(), replace);
            pos = ix + replace.length();
            ix = sb.indexOf(match, pos);
        }
    }

    /**
     * The index of each character equals its 6-bit value; the decompressor's table must list the
     * same characters in the same order.
     */
    private static final String ALPHABET = ".0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    private static class BitWriter {
        /**
         * Pending bits not yet emitted; fewer than 6 after every write.
         */
        private int bitCount = 0;
        private int bitBuffer = 0;
        private final Map<Character, HuffmanCode> codeTable;
        private final StringBuilder output = new StringBuilder();

        private BitWriter(Map<Character, HuffmanCode> codeTable) {
            this.codeTable = codeTable;
        }

        private void write(HuffmanCode code) {
            bitBuffer = (bitBuffer << code.length) | code.bits;
            bitCount += code.length;
            while (bitCount >= 6) {
                // Takes the oldest six pending bits: with 8 bits pending as 10110111 this is
                // 101101 = 45, giving 'h', and the XOR below clears them, leaving 11.
                int encodedChar = ((bitBuffer >> (bitCount - 6)) & 63);
                char ch = ALPHABET.charAt(encodedChar);
                output.append(ch);
                bitCount -= 6;
                bitBuffer ^= ((encodedChar) << bitCount);
            }
        }

        private String finish(int checksum) {
            final int first6Bits = (checksum >> 12);
            final int next6Bits = ((checksum >> 6) & 63);
            final int last6Bits = (checksum & 63);
            final HuffmanCode code = this.codeTable.get('\0');
            write(code);
            // Zero bits fill the last character so the checksum starts on a character boundary;
            // the first checksum character only ever holds 4 bits.
            if (bitCount > 0) {
                final int encodedChar = 0;
                final HuffmanCode paddingBits = new HuffmanCode(6 - bitCount, encodedChar);
                write(paddingBits);
            }
            output.append(ALPHABET.charAt(first6Bits)).append(ALPHABET.charAt(next6Bits)).append(ALPHABET.charAt(last6Bits));
            return output.toString();
        }
    }

    static String applyReplacements(String[] replacements, String payload) {
        StringBuilder payloadBuffer = new StringBuilder(payload);
        for (int i = 0; i < replacements.length; i++) {
            String key = replacements[i];
            // Entry i becomes character i + 1, in array order, so later entries are matched
            // against text that earlier substitutions already changed.
            char replace = (char) (i + 1);
            replaceAllOccurrences(payloadBuffer, key, String.valueOf(replace));
        }
        return payloadBuffer.toString();
    }

    static String compress(String payload, int version) throws CodecException {
        String[] replacements = CompressionTables.getInstance().getReplacements(version);
        Map<Character, HuffmanCode> huffman = CompressionTables.getInstance().getHuffmanTable(version);
        if (replacements == null) {
            throw new CodecException("Replacement table not available for compression version: " + version);
        }
        if (huffman == null) {
            throw new CodecException("Huffman table not available for compression version: " + version);
        }
        // Taken before substitution, matching the decompressor, which checks the fully expanded
        // text.
        int checksum = Checksum.crc16(payload);
        String payloadBuffer = applyReplacements(replacements, payload);
        BitWriter writer = new BitWriter(huffman);
        // Two 6-bit header symbols mixing the payload length and the version
        HuffmanCode header1 = new HuffmanCode(6, ((version & 56) >>> 3 | (payloadBuffer.length() & 7) << 3));
        HuffmanCode header2 = new HuffmanCode(6, (payloadBuffer.length() & 56 | version & 7));
        writer.write(header1);
        writer.write(header2);
        for (int i = 0; i < payloadBuffer.length(); i++) {
            char ch = payloadBuffer.charAt(i);
            HuffmanCode code = huffman.get(ch);
            if (code == null) {
                throw new CodecException(
                        "Uncompressed payload contains invalid character: '" + ch + "' (ASCII code " + (int) ch + ") at index " + i);
            }
            writer.write(code);
        }
        return writer.finish(checksum);
    }
}
