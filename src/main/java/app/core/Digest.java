/*
 * Declares an incremental digest: feed bytes or ranges, finish into an output buffer, or reset.
 */
package app.core;

public interface Digest {
    int getDigestSize();

    int finish(byte[] output);

    String getAlgorithmName();

    void updateRange(byte[]input, int inOff, int len);

    void update(byte b);

    void reset();
}
