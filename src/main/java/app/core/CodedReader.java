package app.core;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Reads protocol buffer wire data (varints, fixed32/64, length-delimited fields) from a byte
 * array, for the messages' mergeFrom. The messages read bufferPos, bufferStart and currentLimit
 * directly; currentLimit is Integer.MAX_VALUE while no limit is set.
 */
public final class CodedReader {
    final byte[] buffer;
    int bufferStart;
    int bufferSize;
    int bufferSizeAfterLimit;
    int bufferPos;
    int lastTag;
    int currentLimit = Integer.MAX_VALUE;

    public CodedReader(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.bufferStart = offset;
        this.bufferSize = offset + length;
        this.bufferPos = offset;
    }

    /** Returns the next tag, or 0 at the end of the input or of the current limit. */
    public int readTag() throws IOException {
        if (bufferPos == bufferSize) {
            lastTag = 0;
            return 0;
        }
        lastTag = readRawVarint32();
        if (lastTag == 0) {
            throw new IOException("Protocol message contained an invalid tag (zero).");
        }
        return lastTag;
    }

    /** Skips the field whose tag has just been read; false for an end-group tag. */
    boolean skipField(int tag) throws IOException {
        switch (WireFormat.getTagWireType(tag)) {
            case WireFormat.WIRETYPE_VARINT:
                readRawVarint64();
                return true;
            case WireFormat.WIRETYPE_FIXED64:
                skipRawBytes(8);
                return true;
            case WireFormat.WIRETYPE_LENGTH_DELIMITED:
                skipRawBytes(readRawVarint32());
                return true;
            case WireFormat.WIRETYPE_START_GROUP:
                while (true) {
                    int next = readTag();
                    if (next == 0 || !skipField(next)) {
                        break;
                    }
                }
                if (lastTag != WireFormat.makeTag(tag >>> WireFormat.TAG_TYPE_BITS, WireFormat.WIRETYPE_END_GROUP)) {
                    throw new IOException("Protocol message end-group tag did not match expected tag.");
                }
                return true;
            case WireFormat.WIRETYPE_END_GROUP:
                return false;
            case WireFormat.WIRETYPE_FIXED32:
                skipRawBytes(4);
                return true;
            default:
                throw new IOException("Protocol message tag had invalid wire type.");
        }
    }

    public int readInt32() throws IOException {
        return readRawVarint32();
    }

    public long readInt64() throws IOException {
        return readRawVarint64();
    }

    public int readFixed32() throws IOException {
        return (readRawByte() & 0xff)
                | (readRawByte() & 0xff) << 8
                | (readRawByte() & 0xff) << 16
                | (readRawByte() & 0xff) << 24;
    }

    public String readString() throws IOException {
        int size = readRawVarint32();
        if (size < 0 || size > bufferSize - bufferPos) {
            throw truncated();
        }
        String result = new String(buffer, bufferPos, size, StandardCharsets.UTF_8);
        bufferPos += size;
        return result;
    }

    /** Reads a length-delimited message into the given one. */
    public void readMessage(MessageBase<?> message) throws IOException {
        int length = readRawVarint32();
        int oldLimit = pushLimit(length);
        message.mergeFrom(this);
        if (lastTag != 0) {
            throw new IOException("Protocol message end-group tag did not match expected tag.");
        }
        currentLimit = oldLimit;
        recomputeLimit();
    }

    public int readRawVarint32() throws IOException {
        byte tmp = readRawByte();
        if (tmp >= 0) {
            return tmp;
        }
        int result = tmp & 0x7f;
        if ((tmp = readRawByte()) >= 0) {
            result |= tmp << 7;
        } else {
            result |= (tmp & 0x7f) << 7;
            if ((tmp = readRawByte()) >= 0) {
                result |= tmp << 14;
            } else {
                result |= (tmp & 0x7f) << 14;
                if ((tmp = readRawByte()) >= 0) {
                    result |= tmp << 21;
                } else {
                    result |= (tmp & 0x7f) << 21;
                    result |= (tmp = readRawByte()) << 28;
                    if (tmp < 0) {
                        // A negative int32 is sent as ten bytes: drop the upper five.
                        for (int i = 0; i < 5; i++) {
                            if (readRawByte() >= 0) {
                                return result;
                            }
                        }
                        throw new IOException("CodedReader encountered a malformed varint.");
                    }
                }
            }
        }
        return result;
    }

    long readRawVarint64() throws IOException {
        int shift = 0;
        long result = 0;
        while (shift < 64) {
            byte b = readRawByte();
            result |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
            shift += 7;
        }
        throw new IOException("CodedReader encountered a malformed varint.");
    }

    /** Confines reading to the next byteLimit bytes; returns the limit to restore afterwards. */
    public int pushLimit(int byteLimit) throws IOException {
        if (byteLimit < 0) {
            throw new IOException("CodedReader encountered an embedded string or message which claimed to have negative size.");
        }
        byteLimit += bufferPos;
        int oldLimit = currentLimit;
        if (byteLimit > oldLimit) {
            throw truncated();
        }
        currentLimit = byteLimit;
        recomputeLimit();
        return oldLimit;
    }

    /** Sets the end of readable data from currentLimit. */
    public void recomputeLimit() {
        bufferSize += bufferSizeAfterLimit;
        int bufferEnd = bufferSize;
        if (bufferEnd > currentLimit) {
            bufferSizeAfterLimit = bufferEnd - currentLimit;
            bufferSize -= bufferSizeAfterLimit;
        } else {
            bufferSizeAfterLimit = 0;
        }
    }

    /** Moves back to a position given relative to bufferStart. */
    public void rewindTo(int position) {
        if (position > bufferPos - bufferStart) {
            throw new IllegalArgumentException("Position " + position + " is beyond current " + (bufferPos - bufferStart));
        }
        if (position < 0) {
            throw new IllegalArgumentException("Bad position " + position);
        }
        bufferPos = bufferStart + position;
    }

    /** The bytes between two positions given relative to bufferStart. */
    byte[] getData(int offset, int length) {
        byte[] copy = new byte[length];
        System.arraycopy(buffer, bufferStart + offset, copy, 0, length);
        return copy;
    }

    private byte readRawByte() throws IOException {
        if (bufferPos == bufferSize) {
            throw truncated();
        }
        return buffer[bufferPos++];
    }

    private void skipRawBytes(int size) throws IOException {
        if (size < 0 || bufferPos + size > bufferSize) {
            throw truncated();
        }
        bufferPos += size;
    }

    private static IOException truncated() {
        return new IOException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }
}
