/*
 * Runs RSA block operations on a shared RsaCoreEngine, blinding private-key operations when the
 * key is a CRT private key carrying a public exponent. initialize must run before processBlock,
 * since it sets the key, direction and randomness that processBlock reads. processBlock checks the
 * input length and range, runs the core operation, then fixes the output byte length.
 */
package app.core;

import bc.java.security.SecureRandom;
import bc.org.bouncycastle.crypto.DataLengthException;

public final class BlindedRsaEngine implements AsymmetricBlockCipher
{
    /**
     * Assigned once in the static block and used as the lower bound and as the offset for the
     * upper bound of the blinding factor's range.
     */
    private static BigIntValue ONE;
    private RsaKeyParameters key;
    private SecureRandom random;
    private RsaCoreEngine engine;
    
    public BlindedRsaEngine() {
        this.engine = new RsaCoreEngine();
    }
    
    @Override
    public final void initialize(final boolean forEncryption, final BinaryData binaryData) {
        final RsaCoreEngine engine = this.engine;
        // The key may arrive bare or wrapped in ParametersWithRandom; both the core engine and
        // this class unwrap it the same way.
        if (!(binaryData instanceof ParametersWithRandom)) {
            engine.key = (RsaKeyParameters)binaryData;
        }
        else {
            engine.key = (RsaKeyParameters)((ParametersWithRandom)binaryData).parameters;
        }
        engine.forEncryption = forEncryption;
        if (!(binaryData instanceof ParametersWithRandom)) {
            this.key = (RsaKeyParameters)binaryData;
            // With no caller-supplied random, a new SecureRandom is made for blinding.
            this.random = new SecureRandom();
        }
        else {
            this.key = (RsaKeyParameters)((ParametersWithRandom)binaryData).parameters;
            this.random = ((ParametersWithRandom)binaryData).random;
        }
    }
    
    @Override
    public final int getInputBlockSize() {
        return this.engine.getInputBlockSize();
    }
    
    @Override
    public final int getOutputBlockSize() {
        return this.engine.getOutputBlockSize();
    }
    
    @Override
    public final byte[] processBlock(byte[] array, final int n, final int n2) {
        // The key stays null until initialize has run.
        if (this.key == null) {
            throw new IllegalStateException("RSA engine not initialised");
        }
        final RsaCoreEngine engine = this.engine;
        // Encryption accepts one byte more than the input block size, and decryption does not; for
        // example, with an input block size of 127, encryption takes up to 128 bytes and
        // decryption up to 127.
        if (n2 > engine.getInputBlockSize() + 1) {
            throw new DataLengthException("input too large for RSA cipher.");
        }
        if (n2 == engine.getInputBlockSize() + 1 && !engine.forEncryption) {
            throw new DataLengthException("input too large for RSA cipher.");
        }
        // Copies the requested sub-range into an exact-length array so that only the block is
        // converted.
        if (n != 0 || n2 != array.length) {
            final byte[] array2 = new byte[n2];
            System.arraycopy(array, n, array2, 0, n2);
            array = array2;
        }
        BigIntValue value = new BigIntValue(array, (byte)0);
        // The numeric value must be strictly below the modulus, whatever its byte length.
        if (value.compareTo(engine.key.modulus) >= 0) {
            throw new DataLengthException("input too large for RSA cipher.");
        }
        if (this.key instanceof RsaPrivateCrtKeyParameters) {
            final RsaPrivateCrtKeyParameters crtKey = (RsaPrivateCrtKeyParameters)this.key;
            final BigIntValue publicExponent = crtKey.publicExponent;
            if (publicExponent != null) {
                final BigIntValue modulus = crtKey.modulus;
                // r is drawn between 1 and modulus minus 1 with the stored random.
                final BigIntValue blindingFactor = BigIntUtil.randomInRange(ONE, modulus.subtract(ONE), this.random);
                // blind with r^e before the core operation, then unblind with r^-1
                value = this.engine.processBlock(blindingFactor.modPow(publicExponent, modulus).multiply(value).mod(modulus)).multiply(blindingFactor.modInverse(modulus)).mod(modulus);
            }
            else {
                // Without a public exponent r^e cannot be formed, so the block is processed
                // unblinded.
                value = this.engine.processBlock(value);
            }
        }
        else {
            value = this.engine.processBlock(value);
        }
        final RsaCoreEngine outputEngine = this.engine;
        final byte[] output = value.toByteArray();
        // strip a leading sign byte or left-pad to the output block size
        if (!outputEngine.forEncryption) {
            // When decrypting, at most one leading zero byte is dropped and no padding is added.
            if (output[0] != 0) {
                return output;
            }
            array = new byte[output.length - 1];
            System.arraycopy(output, 1, array, 0, array.length);
            return array;
        }
        else {
            // For example, with an output block size of 128, a 129-byte result that starts with
            // zero becomes 128 bytes.
            if (output[0] == 0 && output.length > outputEngine.getOutputBlockSize()) {
                array = new byte[output.length - 1];
                System.arraycopy(output, 1, array, 0, array.length);
                return array;
            }
            // A 126-byte result with an output block size of 128 gets two zero bytes in front.
            if (output.length < outputEngine.getOutputBlockSize()) {
                array = new byte[outputEngine.getOutputBlockSize()];
                System.arraycopy(output, 0, array, array.length - output.length, output.length);
                return array;
            }
            return output;
        }
    }
    
    static {
        BlindedRsaEngine.ONE = BigIntValue.valueOf(1L);
    }
}
