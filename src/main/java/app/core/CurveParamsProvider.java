/*
 * Supplies one hard-coded set of binary-field elliptic-curve parameters by overriding the
 * CurveParamsHolder build hook, and creates new objects on each call.
 */
package app.core;

final class CurveParamsProvider extends CurveParamsHolder {
    // Binary-field curve: m = 431, k = 120, coefficients a and b, order, cofactor and encoded base point
    @Override
    protected final EcCurveParameters buildCurveParams() {
        // The same k and r instances go to both the curve and EcCurveParameters, so the two always
        // agree.
        BigIntValue k = new BigIntValue("0340340340340340340340340340340340340340340340340340340323C313FAB50589703B5EC68D3587FEC60D161CC149C1AD4A91", 16);
        BigIntValue r = BigIntValue.valueOf(10080L);
        ECCurve d = new ECCurve.BinaryCurve(431, 120, new BigIntValue("1A827EF00DD6FC0E234CAF046C6A5D8A85395B236CC4AD2CF32A0CADBDC9DDF620B0EB9906D0957F6C6FEACD61546" + "8DF104DE296CD8F", 16), new BigIntValue("10D9B4A3D9047D8B154359ABFB1B7F5485B04CEB868237DDC9DEDA982A679A5A919B626D4E50A8DD731B107A9962381FB5D807BF2618", 16), k, r);
        // The base point is decoded against curve d itself, so its encoding must fit that curve's
        // field size or decodePoint fails.
        return new EcCurveParameters(d, d.decodePoint(HexCodec.decode("02120FC05D3C67A99DE161D2F4092622FECA701BE4F50F4758714E8A87BBF2A658EF8C21E7C5EFE965361F6C2999C0C247B0DBD70CE6B7")), k, r, null);
    }
}
