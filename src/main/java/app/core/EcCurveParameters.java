/*
 * Holds elliptic-curve domain parameters (curve, base point, order, optional cofactor and seed)
 * and converts them to and from an ASN.1 sequence. One constructor parses a sequence of version,
 * field ID, curve, encoded base point, order and an optional sixth cofactor element. The other
 * takes the values directly and derives the field ID from the curve's type. toASN1Primitive writes
 * the elements back in the same order as a DER sequence.
 */
package app.core;

public final class EcCurveParameters extends ASN1Object implements ASN1Encodable {
    public static final BigIntValue VERSION = BigIntValue.valueOf(1L);
    public ECCurve curve;
    public EcPoint generator;
    public BigIntValue order;
    private X9FieldID fieldId;
    public byte[] seed;
    public BigIntValue cofactor;

    public EcCurveParameters(ASN1Sequence aSN1Sequence) {
        // Element 0 must be an INTEGER equal to 1; a non-integer or any other value throws
        // IllegalArgumentException before the other elements are read.
        if (!(aSN1Sequence.getObjectAt(0) instanceof ASN1Integer) || !new BigIntValue(((ASN1Integer) aSN1Sequence.getObjectAt(0)).value).equals(VERSION)) {
            throw new IllegalArgumentException("bad version in X9ECParameters");
        }
        this.fieldId = new X9FieldID((ASN1Sequence) aSN1Sequence.getObjectAt(1));
        // The curve element is parsed with the field ID from element 1, so fieldId has to be set
        // first; the seed comes from the same curve element.
        X9Curve x9Curve = new X9Curve(this.fieldId, (ASN1Sequence) aSN1Sequence.getObjectAt(2));
        this.curve = x9Curve.curve;
        this.generator = new X9ECPoint(this.curve, (ASN1OctetString) aSN1Sequence.getObjectAt(3)).point;
        this.order = new BigIntValue(((ASN1Integer) aSN1Sequence.getObjectAt(4)).value);
        this.seed = x9Curve.seed;
        // A five-element sequence leaves cofactor null, and toASN1Primitive then omits it.
        if (aSN1Sequence.size() == 6) {
            this.cofactor = new BigIntValue(((ASN1Integer) aSN1Sequence.getObjectAt(5)).value);
        }
    }

    public EcCurveParameters(ECCurve.Fp fp, EcPoint ecPoint, BigIntValue bigIntValue, BigIntValue bigIntValue2) {
        this(fp, ecPoint, bigIntValue, bigIntValue2, null);
    }

    public EcCurveParameters(ECCurve eCCurve, EcPoint ecPoint, BigIntValue bigIntValue, BigIntValue bigIntValue2, byte[] bArr) {
        this.curve = eCCurve;
        this.generator = ecPoint;
        this.order = bigIntValue;
        this.cofactor = bigIntValue2;
        this.seed = bArr;
        // The field ID is taken from the prime q for an Fp curve, or from m and k1 to k3 for an
        // F2m curve; any other curve type leaves it null.
        if (this.curve instanceof ECCurve.Fp) {
            ECCurve.Fp fp = (ECCurve.Fp) this.curve;
            this.fieldId = new X9FieldID(fp.q);
        } else if (this.curve instanceof ECCurve.F2m) {
            ECCurve.F2m f2m = (ECCurve.F2m) this.curve;
            this.fieldId = new X9FieldID(f2m.m, f2m.k1, f2m.k2, f2m.k3);
        }
    }

    @Override
    public final AsnElement toASN1Primitive() {
        TagSpec tagSpec = new TagSpec();
        tagSpec.elements.addElement(new ASN1Integer(1));
        tagSpec.elements.addElement(this.fieldId);
        tagSpec.elements.addElement(new X9Curve(this.curve, this.seed));
        tagSpec.elements.addElement(new X9ECPoint(this.generator));
        tagSpec.elements.addElement(new ASN1Integer(this.order));
        if (this.cofactor != null) {
            tagSpec.elements.addElement(new ASN1Integer(this.cofactor));
        }
        return new DERSequence(tagSpec);
    }
}
