/*
 * Declares a block cipher that is set up once for encrypting or decrypting, then transforms one
 * block from a byte range per call and reports its block sizes.
 */
package app.core;

import bc.org.bouncycastle.crypto.InvalidCipherTextException;

public abstract interface AsymmetricBlockCipher
{
    public abstract int getInputBlockSize();

    public abstract int getOutputBlockSize();

    public abstract void initialize(boolean encrypting, BinaryData parameters);

    public abstract byte[] processBlock(byte[] input, int offset, int length)
            throws InvalidCipherTextException;
}
