/*
 * Implements the RC4 stream cipher: the constructor runs the key schedule over a 256-byte
 * permutation, and process XORs keystream into a buffer in place, storing i and j back so
 * consecutive calls continue one keystream.
 */
package app.core;

public final class Rc4Cipher {
    private final byte[] state;
    private int i;
    private int j;

    public Rc4Cipher(byte[] key) {
        this.state = new byte[256];
        for (int i = 0; i < this.state.length; i++) {
            this.state[i] = (byte) i;
        }
        int j = 0;
        for (int i = 0; i < this.state.length; i++) {
            // Signed bytes are folded by & 255: -1 + 3 and 255 + 3 both give 2. An empty key makes
            // i % key.length throw.
            j = ((this.state[i] + j) + key[i % key.length]) & 255;
            byte temp = this.state[i];
            this.state[i] = this.state[j];
            this.state[j] = temp;
        }
        this.i = 0;
        this.j = 0;
    }

    // processes exactly one 256-byte block in place
    public final void process(byte[] data) {
        int i = this.i;
        int j = this.j;
        for (int k = 0; k < 256; k++) {
            i = ((i + 1) & 255);
            j = ((this.state[i] + j) & 255);
            byte temp = this.state[i];
            this.state[i] = this.state[j];
            this.state[j] = temp;
            data[k] = (byte) (data[k] ^ this.state[((this.state[i] + this.state[j]) & 255)]);
        }
        this.i = i;
        this.j = j;
    }
}
