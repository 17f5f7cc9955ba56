/*
 * Represents an elliptic-curve point over a prime or binary field by its affine x and y, with both
 * null standing for the point that has no coordinates. Each subclass checks in its constructor
 * that x and y are both set or both null. getEncoded then turns the point into bytes: a single
 * zero byte for the coordinate-less point, a prefix of 2 or 3 followed by x when compressed, or a
 * prefix of 4 followed by x and y otherwise. Equality and hashing look only at the coordinates.
 */
package app.core;

/**
 * EC point in GFp or GF2m
 */
public abstract class EcPoint {
    private static BigIntegerEncoder encoder = new BigIntegerEncoder();

    EcCurve curve;
    FieldElement affineX;
    FieldElement affineY;
    protected ECPointInfo pointInfo = null;

    private Marker2 precomputed = null;
    /**
     * Selects the compressed form in getEncoded; the prime point takes it from a constructor
     * argument, while the binary constructor always sets it to false.
     */
    protected boolean compressed;


    protected EcPoint(EcCurve curve, FieldElement affineX, FieldElement affineY) {
        this.curve = curve;
        this.affineX = affineX;
        this.affineY = affineY;
    }

    public abstract byte[] getEncoded();


    /**
     * Points on different curves with equal coordinates compare equal, because the curve is never
     * checked. Both-null coordinates match only another both-null point, and the constructors rule
     * out exactly one null.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EcPoint)) {
            return false;
        }

        EcPoint other = (EcPoint) obj;
        if ((affineX == null && affineY == null)) {
            return (other.affineX == null && other.affineY == null);
        }

        return affineX.equals(other.affineX) && affineY.equals(other.affineY);
    }

    /**
     * Kept in step with equals: the coordinate-less point hashes to 0 and any other point to the
     * XOR of its coordinates' hash codes, so equal points always get equal hashes.
     */
    @Override
    public int hashCode() {
        if ((affineX == null && affineY == null)) {
            return 0;
        }
        return affineX.hashCode() ^ affineY.hashCode();
    }
    
    public static final class PrimeEcPoint extends EcPoint {
        public PrimeEcPoint(EcCurve.PrimeCurve curve, FieldElement.PrimeFieldElement x, FieldElement.PrimeFieldElement y) {
            this(curve, x, y, false);
        }

        /**
         * Throws IllegalArgumentException when exactly one of x and y is null; withCompression
         * decides which encoding getEncoded produces.
         */
        public PrimeEcPoint(EcCurve.PrimeCurve curve, FieldElement.PrimeFieldElement x, FieldElement.PrimeFieldElement y, boolean withCompression) {
            super(curve, x, y);
            if (x != null && y == null || x == null && y != null) {
                throw new IllegalArgumentException("Exactly one of the field elements is null");
            }
            this.compressed = withCompression;
        }

        @Override
        public final byte[] getEncoded() {
            if (affineX == null && affineY == null) {
                return new byte[1];
            }
            // The bit length of x is rounded up to whole bytes: a bit length of 256 gives
            // (256+7)/8 = 32, and 255 also gives 32.
            int fieldLength = (this.affineX.getBitLength() + 7) / 8;
            byte[] xBytes;
            if (this.compressed) {
                // The prefix carries the parity of y so that x alone can stand for the point: an
                // odd y gives 3 and an even y gives 2, and a 32-byte x yields 33 bytes in all.
                int prefix = this.affineY.toBigInteger().testBit(0) ? 3 : 2;
                xBytes = BigIntegerEncoder.asUnsignedByteArray(this.affineX.toBigInteger(), fieldLength);
                byte[] encoded = new byte[1 + xBytes.length];
                encoded[0] = (byte) prefix;
                System.arraycopy(xBytes, 0, encoded, 1, xBytes.length);
                return encoded;
            } else {
                xBytes = BigIntegerEncoder.asUnsignedByteArray(this.affineX.toBigInteger(), fieldLength);
                byte[] yBytes = BigIntegerEncoder.asUnsignedByteArray(this.affineY.toBigInteger(), fieldLength);
                byte[] encoded = new byte[1 + xBytes.length + yBytes.length];
                // The uncompressed layout is 4, then x, then y, each padded to fieldLength, for
                // example 1 + 32 + 32 = 65 bytes.
                encoded[0] = 4;
                System.arraycopy(xBytes, 0, encoded, 1, xBytes.length);
                System.arraycopy(yBytes, 0, encoded, 1 + xBytes.length, yBytes.length);
                return encoded;
            }
        }
    }

    public static final class BinaryEcPoint extends EcPoint {
        public BinaryEcPoint(EcCurve.BinaryCurve curve, FieldElement.BinaryFieldElement x, FieldElement y) {
            this(curve, x, y, (byte)0);
        }

        /**
         * Applies the same both-or-neither null rule as the prime point; when x is set, it is
         * checked against y and, if a curve is given, against the curve's coefficientA.
         */
        public BinaryEcPoint(EcCurve.BinaryCurve curve, FieldElement.BinaryFieldElement x, FieldElement y, byte flag) {
            super(curve, x, y);
            if (x != null && y == null || x == null && y != null) {
                throw new IllegalArgumentException("Exactly one of the field elements is null");
            }
            if (x != null) {
                FieldElement.BinaryFieldElement.checkFieldElements(this.affineX, this.affineY);
                if (curve != null) {
                    FieldElement.BinaryFieldElement.checkFieldElements(this.affineX, this.curve.coefficientA);
                }
            }
            this.compressed = false;
        }

        @Override
        public final byte[] getEncoded() {
            if (affineX == null && affineY == null) {
                return new byte[1];
            }
            int fieldLength = (this.affineX.getBitLength() + 7) / 8;
            byte[] xBytes = BigIntegerEncoder.asUnsignedByteArray(this.affineX.toBigInteger(), fieldLength);
            byte[] encoded;
            if (this.compressed) {
                // The compressed output is one prefix byte plus fieldLength bytes of x; if
                // getBitLength returns 163, fieldLength is (163+7)/8 = 21, giving 22 bytes.
                encoded = new byte[fieldLength + 1];
                encoded[0] = 2;
                // prefix 3 when x is non-zero and the lowest bit of the derived value is set
                if (!this.affineX.toBigInteger().equals(EcConstants.ZERO)
                        && this.affineY.getPower(this.affineX.getDegree()).toBigInteger().testBit(0)) {
                    encoded[0] = 3;
                }
                // Copies exactly fieldLength bytes from xBytes, so asUnsignedByteArray must return
                // at least that many.
                System.arraycopy(xBytes, 0, encoded, 1, fieldLength);
            } else {
                byte[] yBytes = BigIntegerEncoder.asUnsignedByteArray(this.affineY.toBigInteger(), fieldLength);
                // Uncompressed output puts prefix 4 first, x at offset 1 and y at offset
                // fieldLength + 1, for a total of 2 * fieldLength + 1 bytes, which is 43 for a
                // 21-byte field.
                encoded = new byte[fieldLength + fieldLength + 1];
                encoded[0] = 4;
                System.arraycopy(xBytes, 0, encoded, 1, fieldLength);
                System.arraycopy(yBytes, 0, encoded, fieldLength + 1, fieldLength);
            }
            return encoded;
        }
    }
}
