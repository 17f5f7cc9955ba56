/*
 * Converts byte arrays to strings and back through one pluggable interface.
 */
package app.core;

public interface Codec {
    String encode(byte[] bArr);

    byte[] decode(String str);
}
