/*
 * Holds a curve header, a session point, two big-integer keys and a byte payload, each set once by
 * the constructor; only header is readable from outside.
 */
package app.core;

public final class RequestPacket implements FieldType {

    public ECCurve header;
    private EcPoint session;
    private BigIntValue encryptionKey;
    private BigIntValue macKey;
    private byte[] payload;

    public RequestPacket(ECCurve header, EcPoint session, BigIntValue encryptionKey, BigIntValue macKey, byte[] payload) {
        this.header = header;
        this.session = session;
        this.encryptionKey = encryptionKey;
        this.macKey = macKey;
        this.payload = payload;
    }
}
