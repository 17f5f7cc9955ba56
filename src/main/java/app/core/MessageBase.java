package app.core;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base of the protocol buffer messages (Messages, ProtoMessages): the cached size and the fields
 * that parsing met but no case knew, kept as their tag and data bytes and written back after the
 * known fields.
 */
public abstract class MessageBase<T extends MessageBase<T>> {
    protected List<byte[]> unknownFields;
    protected volatile int cachedSize = -1;

    /** The size from the last getSerializedSize, computing it if it was never computed. */
    public int getCachedSize() {
        if (cachedSize < 0) {
            getSerializedSize();
        }
        return cachedSize;
    }

    public int getSerializedSize() {
        int size = computeSerializedSize();
        cachedSize = size;
        return size;
    }

    protected int computeSerializedSize() {
        int size = 0;
        if (unknownFields != null) {
            for (byte[] field : unknownFields) {
                size += field.length;
            }
        }
        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (unknownFields != null) {
            for (byte[] field : unknownFields) {
                output.writeRawBytes(field);
            }
        }
    }

    public abstract MessageBase mergeFrom(CodedReader input) throws IOException;

    /**
     * Keeps the field whose tag has just been read among the unknown fields. Returns false at an
     * end-group tag, where the message ends.
     */
    protected final boolean parseUnknownField(CodedReader input, int tag) throws IOException {
        int startPos = input.bufferPos - input.bufferStart;
        if (!input.skipField(tag)) {
            return false;
        }
        byte[] data = input.getData(startPos, input.bufferPos - input.bufferStart - startPos);
        int tagSize = CodedOutputByteBufferNano.computeRawVarint32Size(tag);
        byte[] field = new byte[tagSize + data.length];
        CodedOutputByteBufferNano.newInstance(field).writeRawVarint32(tag);
        System.arraycopy(data, 0, field, tagSize, data.length);
        if (unknownFields == null) {
            unknownFields = new ArrayList<>();
        }
        unknownFields.add(field);
        return true;
    }

    protected final boolean unknownFieldsEqual(T other) {
        List<byte[]> mine = unknownFields;
        List<byte[]> theirs = other.unknownFields;
        if (mine == null || mine.isEmpty()) {
            return theirs == null || theirs.isEmpty();
        }
        if (theirs == null || theirs.size() != mine.size()) {
            return false;
        }
        for (int i = 0; i < mine.size(); i++) {
            if (!Arrays.equals(mine.get(i), theirs.get(i))) {
                return false;
            }
        }
        return true;
    }

    protected final int unknownFieldsHashCode() {
        if (unknownFields == null || unknownFields.isEmpty()) {
            return 0;
        }
        int result = 0;
        for (byte[] field : unknownFields) {
            result = 31 * result + Arrays.hashCode(field);
        }
        return result;
    }
}
