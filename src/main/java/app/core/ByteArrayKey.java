/*
 * Wraps a byte array and an int tag for use as a hash key; keys match when the tags are equal and
 * ByteArrays.areEqual accepts both arrays.
 */
package app.core;

public final class ByteArrayKey {
    private byte[] bytes;
    private int tag;
    
    public ByteArrayKey(final byte[] bytes, final int tag) {
        super();
        // The array is kept by reference, not copied, so changing its contents later changes this
        // key's hash.
        this.bytes = bytes;
        this.tag = tag;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof ByteArrayKey)) {
            return false;
        }
        final ByteArrayKey byteArrayKey = (ByteArrayKey)o;
        return byteArrayKey.tag == this.tag && ByteArrays.areEqual(this.bytes, byteArrayKey.bytes);
    }
    
    @Override
    public final int hashCode() {
        return this.tag ^ ByteArrays.computeHash(this.bytes);
    }
}
