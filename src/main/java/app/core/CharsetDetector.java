/*
 * Guesses a charset name for a byte array, either from a leading escape sequence or by trying
 * strict decoders in turn, and returns null when nothing fits.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;

public final class CharsetDetector {

    public static String detectEscapeCharset(byte[] bytes) {
        int j;
        int i = bytes.length;
        // If the array starts with 0x1b 0x25 0x47, the else branch returns UTF-8. Otherwise it
        // returns ISO-8859-1 only when there are more than four bytes, byte 0 is 27, bytes 1 to 3
        // read big-endian equal 14844066, and byte 4 is 65.
        if ((i <= 2) || (bytes[0] != 0x1b) || (bytes[1] != 0x25)  || (bytes[2] != 0x47)){
            j = bytes.length;
            if ((j > 4 && bytes[0] == 27 && (bytes[3] & 0xff | (bytes[2] & 0xff) << 8 | (bytes[1] & 0xff) << 16) == 14844066 && bytes[4] == 65)){
                return "ISO-8859-1";
            }
        }else if (bytes[0] == 27 && bytes[1] == 37 && bytes[2] == 71) {
            return "UTF-8";
        }
        return null;
    }

    static String detectCharsetByDecoding(byte[] bytes) {
        // The order matters: UTF-8 is tried first, then the platform default from file.encoding,
        // then ISO-8859-1. Each new decoder reports malformed input by throwing, so the first
        // charset that decodes every byte is returned.
        String[] names = {"UTF-8", System.getProperty("file.encoding"), "ISO-8859-1"};
        for (String str : names) {
            CharsetDecoder newDecoder = Charset.forName(str).newDecoder();
            try {
                newDecoder.decode(ByteBuffer.wrap(bytes));
                return str;
            } catch (CharacterCodingException ignored) {
            }
        }
        return null;
    }
}
