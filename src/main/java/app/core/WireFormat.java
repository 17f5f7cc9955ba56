package app.core;

import java.io.IOException;

/**
 * Wire-format constants and helpers of the protocol buffer messages (Messages, ProtoMessages).
 */
public final class WireFormat {
    public static final int WIRETYPE_VARINT = 0;
    public static final int WIRETYPE_FIXED64 = 1;
    public static final int WIRETYPE_LENGTH_DELIMITED = 2;
    public static final int WIRETYPE_START_GROUP = 3;
    public static final int WIRETYPE_END_GROUP = 4;
    public static final int WIRETYPE_FIXED32 = 5;

    static final int TAG_TYPE_BITS = 3;
    static final int TAG_TYPE_MASK = (1 << TAG_TYPE_BITS) - 1;

    public static final int[] EMPTY_INT_ARRAY = {};
    public static final String[] EMPTY_STRING_ARRAY = {};

    private WireFormat() {
    }

    public static int makeTag(int fieldNumber, int wireType) {
        return (fieldNumber << TAG_TYPE_BITS) | wireType;
    }

    static int getTagWireType(int tag) {
        return tag & TAG_TYPE_MASK;
    }

    /**
     * Counts how many times the given tag repeats in a row, starting with the value whose tag has
     * just been read, then puts the reader back at that value.
     */
    public static int repeatedFieldArrayLength(CodedReader input, int tag) throws IOException {
        int arrayLength = 1;
        int startPos = input.bufferPos - input.bufferStart;
        input.skipField(tag);
        while (input.readTag() == tag) {
            input.skipField(tag);
            arrayLength++;
        }
        input.rewindTo(startPos);
        return arrayLength;
    }
}
