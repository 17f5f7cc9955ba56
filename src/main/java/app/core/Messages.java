/*
 * Defines nine message classes that convert their public fields to and from protocol buffer wire
 * bytes. Each class follows the same cycle: computeSerializedSize counts the bytes, writeTo emits
 * tagged fields in field-number order, mergeFrom reads tags in a loop to set or append to fields,
 * and equals and hashCode compare the fields plus the unknown fields. Most scalar fields are left
 * off the wire when they hold their default, and repeated fields are written one tagged entry per
 * element. The messages nest: Envelope holds Item and Request, Item holds Bundle2, Bundle2 holds
 * Record, and Request holds Span, Flags, IntLists and Version. When a parent writes a child, it
 * writes the child's getCachedSize as a length before the child's bytes, so that length must match
 * what the child's writeTo emits.
 */
package app.core;

import app.core.ProtoMessages.ProtoEntry;
import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

/**
 * Protocol buffer message types and their wire encoding.
 */
public interface Messages {
    /**
     * Message of seven int fields, all varint-encoded (wire type 0). Fields 1, 2, 3 and 5 are
     * repeated; fields 4, 6 and 7 are singular.
     */
    public static final class Counts extends MessageBase<Counts>
    {
        
        /**
         * Sets every field to the default that writeTo skips, so a fresh instance contributes no
         * field bytes of its own.
         */
        public Counts()
        {
            super();
            // The repeated fields start as the shared WireFormat.EMPTY_INT_ARRAY, but every reader
            // and writer below also accepts null.
            sizes = WireFormat.EMPTY_INT_ARRAY;
            colors = WireFormat.EMPTY_INT_ARRAY;
            depth = 0;
            counts = WireFormat.EMPTY_INT_ARRAY;
            rows = 0;
            columns = 0;
            ids = WireFormat.EMPTY_INT_ARRAY;
            
            unknownFields = null;
            // A cachedSize of -1 is a value no real byte count can take.
            cachedSize = -1;
        }
        
        /**
         * Repeated field 1. On write, each element is emitted as its own tag-8 entry. On read,
         * either tag 8 (one value) or tag 10 (a packed block) is accepted.
         */
        public int[] ids;
        public int[] sizes;
        public int[] colors;
        /**
         * Singular field 4. A value of 0 is the default and is not written.
         */
        public int depth;
        public int[] counts;
        /**
         * Singular field 6, written only when nonzero.
         */
        public int rows;
        /**
         * Singular field 7, written only when nonzero.
         */
        public int columns;
        

        /**
         * Emits fields 1 through 7 in order, then calls super.writeTo last. Every tag in this
         * class fits in one byte, and every value is a varint.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException
        {
            // Entries are not packed: each element gets its own tag. makeTag(1, 0) is 1 << 3 | 0 =
            // 8, so ids = [5, 7] is written as the bytes 08 05 08 07.
            if (ids != null && ids.length > 0) {
                for (int i = 0; i < ids.length; i++) {
            		int element = ids[i];
                    {
                        output.writeRawVarint32(WireFormat.makeTag(1, 0));
                        // A non-negative value is written as a 32-bit varint. A negative value is
                        // sign-extended to a long and written as a 64-bit varint, which always
                        // takes ten bytes for a negative int: -1 becomes nine 0xFF bytes followed
                        // by 0x01.
                        if (element >= 0)
                            output.writeRawVarint32(element);
                        else
                            output.writeRawVarint64((long) element);
                        
                    }
                }
            }
            // Field 2 uses the same per-element layout with tag 16 (2 << 3).
            if (sizes != null && sizes.length > 0) {
                for (int i = 0; i < sizes.length; i++) {
            		int element = sizes[i];
                    {
                        output.writeRawVarint32(WireFormat.makeTag(2, 0));
                        if (element >= 0)
                            output.writeRawVarint32(element);
                        else
                            output.writeRawVarint64((long) element);
                        
                    }
                }
            }
            // Field 3 uses the same layout with tag 24.
            if (colors != null && colors.length > 0) {
                for (int i = 0; i < colors.length; i++) {
            		int element = colors[i];
                    {
                        output.writeRawVarint32(WireFormat.makeTag(3, 0));
                        if (element >= 0)
                            output.writeRawVarint32(element);
                        else
                            output.writeRawVarint64((long) element);
                        
                    }
                }
            }
            // Singular field 4 is skipped when 0. A reader that never sees tag 32 therefore keeps
            // the constructor's 0, so the round trip still matches.
            if (depth != 0) {
                int value = depth;
                {
                    output.writeRawVarint32(WireFormat.makeTag(4, 0));
                    if (value >= 0)
                        output.writeRawVarint32(value);
                    else
                        output.writeRawVarint64((long) value);
                    
                }
            }
            // Field 5, with tag 40 on each element.
            if (counts != null && counts.length > 0) {
                for (int i = 0; i < counts.length; i++) {
            		int element = counts[i];
                    {
                        output.writeRawVarint32(WireFormat.makeTag(5, 0));
                        if (element >= 0)
                            output.writeRawVarint32(element);
                        else
                            output.writeRawVarint64((long) element);
                        
                    }
                }
            }
            // Field 6 (tag 48) is emitted only when nonzero, like depth.
            if (rows != 0) {
                int value = rows;
                {
                    output.writeRawVarint32(WireFormat.makeTag(6, 0));
                    if (value >= 0)
                        output.writeRawVarint32(value);
                    else
                        output.writeRawVarint64((long) value);
                    
                }
            }
            // Field 7 (tag 56) follows the same rule.
            if (columns != 0) {
                int value = columns;
                {
                    output.writeRawVarint32(WireFormat.makeTag(7, 0));
                    if (value >= 0)
                        output.writeRawVarint32(value);
                    else
                        output.writeRawVarint64((long) value);
                    
                }
            }            
            // The base class's bytes go after all known fields.
            super.writeTo(output);
        }
        
        /**
         * Must count exactly the bytes writeTo emits, branch for branch. A parent writes this
         * count as the length prefix before this message's bytes, so any mismatch corrupts the
         * framing of everything after it.
         */
        @Override
        protected int computeSerializedSize()
        {
            // Starts from the base class's count, which covers the bytes written by the final
            // super.writeTo call.
            int size = super.computeSerializedSize();
            
            if (ids != null && ids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < ids.length; i++) {
            		int element = ids[i];
                    // A negative element costs the ten bytes written by writeTo's 64-bit path. A
                    // non-negative element costs its 32-bit varint length: 127 takes one byte and
                    // 300 takes two.
                    dataSize += (element >= 0)
                        ? CodedOutputByteBufferNano.computeRawVarint32Size(element)
                        : 10;
                }
                size += dataSize;
                // Adds one tag byte per element, because tags for fields 1 to 15 with wire type 0
                // are below 128. For ids = [1, 300] the total is 1 + 2 data bytes plus 2 tag
                // bytes, which is 5.
                size += ids.length * 1;
            }
            if (sizes != null && sizes.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < sizes.length; i++) {
            		int element = sizes[i];
                    dataSize += (element >= 0)
                        ? CodedOutputByteBufferNano.computeRawVarint32Size(element)
                        : 10;
                }
                size += dataSize;
                // Same per-element tally for field 2.
                size += sizes.length * 1;
            }
            if (colors != null && colors.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < colors.length; i++) {
            		int element = colors[i];
                    dataSize += (element >= 0)
                        ? CodedOutputByteBufferNano.computeRawVarint32Size(element)
                        : 10;
                }
                size += dataSize;
                // Same tally for field 3.
                size += colors.length * 1;
            }
            if (depth != 0) {
            	int value = depth;
                // The tag is sized with computeRawVarint32Size instead of a constant. For field 4
                // the result is one byte.
                size += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(4, 0));
                size += (value >= 0)
                    ? CodedOutputByteBufferNano.computeRawVarint32Size(value)
                    : 10;
            }
            // Same tally for field 5.
            if (counts != null && counts.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < counts.length; i++) {
            		int element = counts[i];
                    dataSize += (element >= 0)
                        ? CodedOutputByteBufferNano.computeRawVarint32Size(element)
                        : 10;
                }
                size += dataSize;
                // One tag byte per element, since tag 40 is below 128.
                size += counts.length * 1;
            }
            if (rows != 0) {
            	int value = rows;
                // Field 6 is counted only under the same nonzero test writeTo uses.
                size += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(6, 0));
                size += (value >= 0)
                    ? CodedOutputByteBufferNano.computeRawVarint32Size(value)
                    : 10;
            }
            if (columns != 0) {
            	int value = columns;
                // Field 7 mirrors writeTo's nonzero test.
                size += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(7, 0));
                size += (value >= 0)
                    ? CodedOutputByteBufferNano.computeRawVarint32Size(value)
                    : 10;
            }            

            return size;
        }
        
        /**
         * Reads tags until it gets a 0 tag or until parseUnknownField returns false. Each tag is
         * field << 3 | wire type. Repeated fields append to the values already held and singular
         * fields are overwritten, so merging twice concatenates the lists but keeps only the last
         * depth, rows and columns.
         */
        @Override
        public MessageBase mergeFrom(CodedReader input) throws IOException
        {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Zero is not a valid field tag, so it ends the merge.
                    case 0:
                        return this;
                    // Any tag not listed goes to parseUnknownField, including a known field number
                    // with a different wire type. A false return stops parsing and keeps the
                    // fields read so far.
                    default: {
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        // Unpacked run: arrayLength is treated as the number of consecutive tag-8
                        // entries starting here. The array grows once by that amount instead of
                        // once per element.
                        int arrayLength = WireFormat.repeatedFieldArrayLength(input, tag);

                        int i = ids == null ? 0 : ids.length;
                        int[] newArray = new int[i + arrayLength];
                        // Old elements are copied to the front, so new values follow them.
                        if (i != 0)
                            java.lang.System.arraycopy(ids, 0, newArray, 0, i);
                        // Consumes the repeated tag between consecutive values but not after the
                        // last one, because the readTag at the top of the outer loop fetches the
                        // next tag. For the bytes 08 05 08 07, arrayLength is 2: read 5, consume
                        // tag 8, then read 7.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        ids = newArray;
                        break;
                    }
                    // Packed form of field 1 (tag 10 = 1 << 3 | 2): a varint byte count followed
                    // by untagged varints. It is read in two passes inside a pushed limit.
                    case 10: {
                        int length = input.readInt32();
                        // pushLimit bounds the reads to this block, and its return value is kept
                        // so the enclosing limit can be restored afterwards.
                        int limit = input.pushLimit(length);
                        // First pass to compute array length.
                        int arrayLength = 0;
                        // Position relative to bufferStart, which is the form rewindTo takes to
                        // come back here after counting.
                        int startPos = input.bufferPos - input.bufferStart;
                        // Computes the bytes remaining before the limit; an unbounded reader
                        // (currentLimit equal to Integer.MAX_VALUE) yields -1 and counts nothing.
                        // For the block 01 AC 02 (values 1 and 300), the loop reads twice and
                        // arrayLength becomes 2.
                        while ((input.currentLimit == java.lang.Integer.MAX_VALUE
                                ? -1 : input.currentLimit - input.bufferPos) > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        // Rewinds so the second pass rereads the same values into the correctly
                        // sized array.
                        input.rewindTo(startPos);
                        int i = ids == null ? 0 : ids.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(ids, 0, newArray, 0, i);
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        ids = newArray;
                        // Puts back the limit saved from pushLimit and calls recomputeLimit, so
                        // the next tag is read under the enclosing message's bounds instead of
                        // stopping at this block's end.
                        input.currentLimit = limit;
                        input.recomputeLimit();
                        break;
                    }
                    // Unpacked run of field 2, read the same way as tag 8.
                    case 16: {
                        int arrayLength = WireFormat.repeatedFieldArrayLength(input, tag);

                        int i = sizes == null ? 0 : sizes.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(sizes, 0, newArray, 0, i);
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        sizes = newArray;
                        break;
                    }
                    // Packed field 2 (tag 18), read with the same two-pass count, rewind and fill
                    // as tag 10.
                    case 18: {
                        int length = input.readInt32();
                        int limit = input.pushLimit(length);
                        // First pass to compute array length.
                        int arrayLength = 0;
                        int startPos = input.bufferPos - input.bufferStart;
                        while ((input.currentLimit == java.lang.Integer.MAX_VALUE
                                ? -1 : input.currentLimit - input.bufferPos) > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        input.rewindTo(startPos);
                        int i = sizes == null ? 0 : sizes.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(sizes, 0, newArray, 0, i);
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        sizes = newArray;
                        input.currentLimit = limit;
                        input.recomputeLimit();
                        break;
                    }
                    // Unpacked run of field 3 (tag 24).
                    case 24: {
                        int arrayLength = WireFormat.repeatedFieldArrayLength(input, tag);

                        int i = colors == null ? 0 : colors.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(colors, 0, newArray, 0, i);
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        colors = newArray;
                        break;
                    }
                    // Packed field 3 (tag 26). The same limit must be restored at the end, or the
                    // rest of the message would be cut off.
                    case 26: {
                        int length = input.readInt32();
                        int limit = input.pushLimit(length);
                        // First pass to compute array length.
                        int arrayLength = 0;
                        int startPos = input.bufferPos - input.bufferStart;
                        while ((input.currentLimit == java.lang.Integer.MAX_VALUE
                                ? -1 : input.currentLimit - input.bufferPos) > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        input.rewindTo(startPos);
                        int i = colors == null ? 0 : colors.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(colors, 0, newArray, 0, i);
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        colors = newArray;
                        input.currentLimit = limit;
                        input.recomputeLimit();
                        break;
                    }
                    // A later tag 32 replaces an earlier depth.
                    case 32: {
                        depth = input.readInt32();
                        break;
                    }
                    // Unpacked field 5 entries are appended after any existing counts.
                    case 40: {
                        int arrayLength = WireFormat.repeatedFieldArrayLength(input, tag);

                        int i = counts == null ? 0 : counts.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(counts, 0, newArray, 0, i);
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        counts = newArray;
                        break;
                    }
                    // Packed field 5 (tag 42), read with the same two-pass scheme.
                    case 42: {
                        int length = input.readInt32();
                        int limit = input.pushLimit(length);
                        // First pass to compute array length.
                        int arrayLength = 0;
                        int startPos = input.bufferPos - input.bufferStart;
                        while ((input.currentLimit == java.lang.Integer.MAX_VALUE
                                ? -1 : input.currentLimit - input.bufferPos) > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        input.rewindTo(startPos);
                        int i = counts == null ? 0 : counts.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(counts, 0, newArray, 0, i);
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        counts = newArray;
                        input.currentLimit = limit;
                        input.recomputeLimit();
                        break;
                    }
                    // Tag 48 sets rows; repeats overwrite.
                    case 48: {
                        rows = input.readInt32();
                        break;
                    }
                    // Tag 56 sets columns; repeats overwrite.
                    case 56: {
                        columns = input.readInt32();
                        break;
                    }                        
                }
            }
        }
        
        /**
         * Two instances are equal when all seven fields match and unknownFieldsEqual holds. Arrays
         * are compared through ProtoUtil.arrayEquals and ints with !=.
         */
        @Override
        public boolean equals(Object object)
        {
            if (object == this)
                return true;
            if (!(object instanceof Counts))
                return false;
            Counts o = (Counts) object;
            if (!ProtoUtil.arrayEquals(ids, o.ids))
                return false;
            if (!ProtoUtil.arrayEquals(sizes, o.sizes))
                return false;
            if (!ProtoUtil.arrayEquals(colors, o.colors))
                return false;
            if (depth != o.depth)
                return false;
            if (!ProtoUtil.arrayEquals(counts, o.counts))
                return false;
            if (rows != o.rows)
                return false;
            if (columns != o.columns)
                return false;
            return unknownFieldsEqual(o);
        }
        
        /**
         * Combines the same seven fields that equals checks, in declaration order, starting from
         * 17 and multiplying by 31 at each step. The unknown-field hash is folded in last.
         */
        @Override
        public int hashCode()
        {
            int result = 17;
            result = 31 * result + ProtoUtil.arrayHashCode(ids);
            result = 31 * result + ProtoUtil.arrayHashCode(sizes);
            result = 31 * result + ProtoUtil.arrayHashCode(colors);
            result = 31 * result + depth;
            result = 31 * result + ProtoUtil.arrayHashCode(counts);
            result = 31 * result + rows;
            result = 31 * result + columns;
            return 31 * result + unknownFieldsHashCode();
        }
        
        /**
         * One static parser bound to Counts.class, shared by all callers.
         */
        public static final MessageParser<ProtoMessages.ProtoEntry, Counts> PARSER = new MessageParser<ProtoMessages.ProtoEntry, Counts>(Counts.class);
        
        private static final Counts[] EMPTY_ARRAY = new Counts[] { };

    }
    
    /**
     * Two-int message: from on field 1 and to on field 2, both varints.
     */
    public static final class Span extends MessageBase<Span>
    {
        
        /**
         * Both fields start at 0.
         */
        public Span()
        {
            from = 0;
            to = 0;
            
            unknownFields = null;
            cachedSize = -1;
        }
        
        public int from;
        public int to;
        

        /**
         * Unlike most classes here, writes both fields even when they are 0. An empty Span
         * therefore still takes four bytes: 08 00 10 00.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException
        {
            {
                int value = from;
                {
                    // A negative from, such as -1, takes ten bytes after its tag.
                    output.writeRawVarint32(WireFormat.makeTag(1, 0));
                    if (value >= 0)
                        output.writeRawVarint32(value);
                    else
                        output.writeRawVarint64((long) value);
                    
                }
            }
            {
                int value = to;
                {
                    // Field 2 uses tag 16 (2 << 3) and the same sign rule.
                    output.writeRawVarint32(WireFormat.makeTag(2, 0));
                    if (value >= 0)
                        output.writeRawVarint32(value);
                    else
                        output.writeRawVarint64((long) value);
                    
                }
            }
            
            // The base class's bytes follow both fields.
            super.writeTo(output);
        }
        
        /**
         * Counts both fields unconditionally, matching writeTo. With from = 3 and to = 300 the
         * total is 1 + 1 + 1 + 2 = 5 bytes plus the base count.
         */
        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            {
            	int value = from;
                size += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(1, 0));
                // Ten bytes for a negative value, matching writeTo's 64-bit path.
                size += (value >= 0)
                    ? CodedOutputByteBufferNano.computeRawVarint32Size(value)
                    : 10;
            }
            {
            	int value = to;
                size += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(2, 0));
                size += (value >= 0)
                    ? CodedOutputByteBufferNano.computeRawVarint32Size(value)
                    : 10;
            }
            

            return size;
        }
        
        /**
         * Tag 8 sets from and tag 16 sets to. A repeated tag overwrites the earlier value, and any
         * other tag goes to parseUnknownField.
         */
        @Override
        public MessageBase mergeFrom(CodedReader input) throws IOException
        {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        from = input.readInt32();
                        break;
                    }
                    case 16: {
                        to = input.readInt32();
                        break;
                    }
                }
            }
        }
        
        /**
         * Equal when from, to and the unknown fields all match.
         */
        @Override
        public boolean equals(Object object)
        {
            if (object == this)
                return true;
            if (!(object instanceof Span))
                return false;
            Span o = (Span) object;
            if (from != o.from)
                return false;
            if (to != o.to)
                return false;
            return unknownFieldsEqual(o);
        }
        
        /**
         * For from = 1 and to = 2 the running value is 17 * 31 + 1 = 528, then 528 * 31 + 2 =
         * 16370, before the unknown-field hash is folded in.
         */
        @Override
        public int hashCode()
        {
            int result = 17;
            result = 31 * result + from;
            result = 31 * result + to;
            return 31 * result + unknownFieldsHashCode();
        }
        
        /**
         * Returns one shared zero-length Span array, created on first use. Request uses it as the
         * default for offsets.
         */
        public static Span[] emptyArray()
        {
            // The first check skips the lock once the array exists. The second check, done under
            // ProtoUtil.LOCK, ensures that two threads arriving together create only one array.
            if (_emptyArray == null) {
                synchronized (ProtoUtil.LOCK)
                {
                    if (_emptyArray == null) {
                        _emptyArray = new Span[] { };
                    }
                }
            }
            return _emptyArray;
        }
        
        /**
         * Declared volatile so a caller that skips the lock still sees a fully assigned array.
         */
        private static volatile Span[] _emptyArray;

    }
    
    /**
     * Three-int message. Its kind field defaults to 1, not 0, and on read accepts only 1, 2 or 3.
     */
    public static final class Version extends MessageBase<Version>
    {
        
        /**
         * kind starts at 1, which is the value writeTo omits.
         */
        public Version()
        {
            kind = 1;
            start = 0;
            end = 0;
            
            unknownFields = null;
            cachedSize = -1;
        }
        
        public int kind;
        public int start;
        public int end;
        

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException
        {
            // kind is left out only when it is 1. A kind of 0 is written, because 0 is not this
            // field's default.
            if (kind != 1) {
                int value = kind;
                {
                    output.writeRawVarint32(WireFormat.makeTag(1, 0));
                    if (value >= 0)
                        output.writeRawVarint32(value);
                    else
                        output.writeRawVarint64((long) value);
                    
                }
            }
            // start (field 2) is skipped when 0.
            if (start != 0) {
                int value = start;
                {
                    output.writeRawVarint32(WireFormat.makeTag(2, 0));
                    if (value >= 0)
                        output.writeRawVarint32(value);
                    else
                        output.writeRawVarint64((long) value);
                    
                }
            }
            // end (field 3) is skipped when 0.
            if (end != 0) {
                int value = end;
                {
                    output.writeRawVarint32(WireFormat.makeTag(3, 0));
                    if (value >= 0)
                        output.writeRawVarint32(value);
                    else
                        output.writeRawVarint64((long) value);
                    
                }
            }            
            super.writeTo(output);
        }
        
        /**
         * Uses the same three conditions as writeTo. With kind 2, start 0 and end 5, the count is
         * 2 + 0 + 2 = 4 bytes plus the base count.
         */
        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            
            // Must keep the same != 1 test as writeTo, or a default kind would be counted but not
            // written.
            if (kind != 1) {
            	int value = kind;
                size += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(1, 0));
                size += (value >= 0)
                    ? CodedOutputByteBufferNano.computeRawVarint32Size(value)
                    : 10;
            }
            if (start != 0) {
            	int value = start;
                size += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(2, 0));
                size += (value >= 0)
                    ? CodedOutputByteBufferNano.computeRawVarint32Size(value)
                    : 10;
            }
            if (end != 0) {
            	int value = end;
                size += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(3, 0));
                size += (value >= 0)
                    ? CodedOutputByteBufferNano.computeRawVarint32Size(value)
                    : 10;
            }            

            return size;
        }
        
        @Override
        public MessageBase mergeFrom(CodedReader input) throws IOException
        {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // A value outside 1 to 3 is read and dropped. It is not handed to the unknown
                    // fields, and kind keeps its previous value, so reading 7 into a fresh Version
                    // leaves kind at 1.
                    case 8: {
                        int value = input.readInt32();
                        switch (value) {
                            case 1:
                            case 2:
                            case 3:
                                kind = value;
                                break;
                        }
                        break;
                    }
                    // Tag 16 sets start; repeats overwrite.
                    case 16: {
                        start = input.readInt32();
                        break;
                    }
                    // Tag 24 sets end; repeats overwrite.
                    case 24: {
                        end = input.readInt32();
                        break;
                    }                        
                }
            }
        }
        
        /**
         * Equal when kind, start, end and the unknown fields all match.
         */
        @Override
        public boolean equals(Object object)
        {
            if (object == this)
                return true;
            if (!(object instanceof Version))
                return false;
            Version o = (Version) object;
            if (kind != o.kind)
                return false;
            if (start != o.start)
                return false;
            if (end != o.end)
                return false;
            return unknownFieldsEqual(o);
        }
        
        /**
         * Combines kind, start and end with the 17/31 scheme, then adds the unknown-field hash.
         */
        @Override
        public int hashCode()
        {
            int result = 17;
            result = 31 * result + kind;
            result = 31 * result + start;
            result = 31 * result + end;
            return 31 * result + unknownFieldsHashCode();
        }

    }

    /**
     * Message with one repeated int, two ints and two booleans. Field number 5 is unused, and
     * visible sits on field 6.
     */
    public static final class Flags extends MessageBase<Flags>
    {
        
        /**
         * All fields start at their defaults. Even so, writeTo still emits mode when it is 0.
         */
        public Flags()
        {
            pointIds = WireFormat.EMPTY_INT_ARRAY;
            mode = 0;
            priority = 0;
            visible = false;
            locked = false;
            
            unknownFields = null;
            cachedSize = -1;
        }
        
        /**
         * Field 3. Written unpacked; accepted on read as tag 24 (single entries) or tag 26 (a
         * packed block).
         */
        public int[] pointIds;
        /**
         * Field 2. It is written even when 0.
         */
        public int mode;
        /**
         * Field 4, written only when nonzero.
         */
        public int priority;
        /**
         * Field 6, written only when true.
         */
        public boolean visible;
        /**
         * Field 1, written only when true.
         */
        public boolean locked;
        

        /**
         * Writes in field-number order, locked (1), mode (2), pointIds (3), priority (4), visible
         * (6), then the base class's bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException
        {
            // A boolean is written as its tag plus one raw byte of 1, and only when true, so a
            // false value never reaches the wire.
            if (locked != false) {
            	boolean value = locked;
                {
                    output.writeRawVarint32(WireFormat.makeTag(1, 0));
                    output.writeRawByte((byte) (value ? 1 : 0));
                }
            }
            {
                // mode has no default check, so even a fresh Flags serializes to at least two
                // bytes: 10 00.
                int value = mode;
                {
                    output.writeRawVarint32(WireFormat.makeTag(2, 0));
                    if (value >= 0)
                        output.writeRawVarint32(value);
                    else
                        output.writeRawVarint64((long) value);
                    
                }
            }
            // Each pointIds element gets its own tag 24, as in Counts.
            if (pointIds != null && pointIds.length > 0) {
                for (int i = 0; i < pointIds.length; i++) {
            		int element = pointIds[i];
                    {
                        output.writeRawVarint32(WireFormat.makeTag(3, 0));
                        if (element >= 0)
                            output.writeRawVarint32(element);
                        else
                            output.writeRawVarint64((long) element);
                        
                    }
                }
            }
            // priority is written only when nonzero.
            if (priority != 0) {
                int value = priority;
                {
                    output.writeRawVarint32(WireFormat.makeTag(4, 0));
                    if (value >= 0)
                        output.writeRawVarint32(value);
                    else
                        output.writeRawVarint64((long) value);
                    
                }
            }            
            // visible uses field 6, whose tag is makeTag(6, 0) = 48.
            if (visible != false) {
                boolean value = visible;
                {
                    output.writeRawVarint32(WireFormat.makeTag(6, 0));
                    output.writeRawByte((byte) (value ? 1 : 0));
                }
            }

            super.writeTo(output);
        }
        
        /**
         * Follows writeTo's conditions exactly, including counting mode unconditionally. A true
         * boolean costs one tag byte plus one value byte.
         */
        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            
            if (locked != false) {
                // The tag for field 1 is one byte, and the value byte is added next.
                size += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(1, 0));
                size += 1;
            }
            {
                // Counted without a zero check, matching writeTo's unconditional write of mode.
                // For mode 0 this adds two bytes.
                size += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(2, 0));
                size += (mode >= 0)
                    ? CodedOutputByteBufferNano.computeRawVarint32Size(mode)
                    : 10;
            }
            if (pointIds != null && pointIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < pointIds.length; i++) {
            		int element = pointIds[i];
                    dataSize += (element >= 0)
                        ? CodedOutputByteBufferNano.computeRawVarint32Size(element)
                        : 10;
                }
                size += dataSize;
                // One tag byte per pointIds element, since tag 24 is below 128.
                size += pointIds.length * 1;
            }
            if (priority != 0) {
            	int value = priority;
                size += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(4, 0));
                size += (value >= 0)
                    ? CodedOutputByteBufferNano.computeRawVarint32Size(value)
                    : 10;
            }            
            if (visible != false) {
                // visible adds two bytes when true: tag 48 and the value byte.
                size += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(6, 0));
                size += 1;
            }

            return size;
        }
        
        /**
         * A boolean tag treats any nonzero varint as true, so reading 2 sets the field to true
         * even though writeTo only ever emits 1.
         */
        @Override
        public MessageBase mergeFrom(CodedReader input) throws IOException
        {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        // Tag 8 is locked.
                        locked = input.readInt32() != 0;
                        break;
                    }
                    case 16: {
                        // Tag 16 sets mode; repeats overwrite.
                        mode = input.readInt32();
                        break;
                    }
                    case 24: {
                        // Unpacked pointIds run, grown once by arrayLength and appended after the
                        // existing ids.
                        int arrayLength = WireFormat.repeatedFieldArrayLength(input, tag);

                        int i = pointIds == null ? 0 : pointIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(pointIds, 0, newArray, 0, i);
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        pointIds = newArray;
                        break;
                    }
                    case 26: {
                        // Packed pointIds (tag 26): the byte length, then untagged varints counted
                        // in one pass and stored in a second.
                        int length = input.readInt32();
                        int limit = input.pushLimit(length);
                        // First pass to compute array length.
                        int arrayLength = 0;
                        int startPos = input.bufferPos - input.bufferStart;
                        while ((input.currentLimit == java.lang.Integer.MAX_VALUE
                                ? -1 : input.currentLimit - input.bufferPos) > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        input.rewindTo(startPos);
                        int i = pointIds == null ? 0 : pointIds.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(pointIds, 0, newArray, 0, i);
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        pointIds = newArray;
                        // The saved limit must be restored before the next tag, or reading would
                        // stop at the end of this block.
                        input.currentLimit = limit;
                        input.recomputeLimit();
                        break;
                    }
                    case 32: {
                        // Tag 32 sets priority.
                        priority = input.readInt32();
                        break;
                    }                        
                    case 48: {
                        // Tag 48 is visible (field 6).
                        visible = input.readInt32() != 0;
                        break;
                    }
                }
            }
        }
        
        /**
         * Equal when pointIds, mode, priority, both booleans and the unknown fields all match.
         */
        @Override
        public boolean equals(Object object)
        {
            if (object == this)
                return true;
            if (!(object instanceof Flags))
                return false;
            Flags o = (Flags) object;
            if (!ProtoUtil.arrayEquals(pointIds, o.pointIds))
                return false;
            if (mode != o.mode)
                return false;
            if (priority != o.priority)
                return false;
            if (visible != o.visible)
                return false;
            if (locked != o.locked)
                return false;
            return unknownFieldsEqual(o);
        }
        
        /**
         * Booleans hash as 1231 for true and 1237 for false, the same values Boolean.hashCode
         * uses.
         */
        @Override
        public int hashCode()
        {
            int result = 17;
            result = 31 * result + ProtoUtil.arrayHashCode(pointIds);
            result = 31 * result + mode;
            result = 31 * result + priority;
            result = 31 * result + (visible ? 1231 : 1237);
            result = 31 * result + (locked ? 1231 : 1237);
            return 31 * result + unknownFieldsHashCode();
        }
        
        /**
         * Shared zero-length array that Request uses as the default for frames, shapes and bounds.
         * It is created once under ProtoUtil.LOCK.
         */
        public static Flags[] emptyArray()
        {
            if (_emptyArray == null) {
                synchronized (ProtoUtil.LOCK)
                {
                    if (_emptyArray == null) {
                        _emptyArray = new Flags[] { };
                    }
                }
            }
            return _emptyArray;
        }
        
        /**
         * Volatile, so a caller that skips the lock sees the finished array.
         */
        private static volatile Flags[] _emptyArray;

    }

    /**
     * Ten repeated int lists on field numbers 1 to 10, all varints. Each list is written unpacked
     * and accepted on read either unpacked or packed.
     */
    public static final class IntLists extends MessageBase<IntLists>
    {
        
        /**
         * Every list starts as the shared empty int array, so a fresh instance adds no field
         * bytes.
         */
        public IntLists()
        {
            widths = WireFormat.EMPTY_INT_ARRAY;
            heights = WireFormat.EMPTY_INT_ARRAY;
            depths = WireFormat.EMPTY_INT_ARRAY;
            originsX = WireFormat.EMPTY_INT_ARRAY;
            originsY = WireFormat.EMPTY_INT_ARRAY;
            strides = WireFormat.EMPTY_INT_ARRAY;
            padding = WireFormat.EMPTY_INT_ARRAY;
            offsets = WireFormat.EMPTY_INT_ARRAY;
            counts = WireFormat.EMPTY_INT_ARRAY;
            indexes = WireFormat.EMPTY_INT_ARRAY;
            
            unknownFields = null;
            cachedSize = -1;
        }
        
        public int[] widths;
        public int[] heights;
        public int[] depths;
        public int[] originsX;
        public int[] originsY;
        public int[] strides;
        public int[] padding;
        public int[] offsets;
        public int[] counts;
        public int[] indexes;
        

        /**
         * Writes the ten lists in field-number order; a null or empty list contributes nothing.
         * Each element is its own tagged entry.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException
        {
            // widths uses makeTag(1, 0) = 8 before every element.
            if (widths != null && widths.length > 0) {
                for (int i = 0; i < widths.length; i++) {
            		int element = widths[i];
                    {
                        output.writeRawVarint32(WireFormat.makeTag(1, 0));
                        if (element >= 0)
                            output.writeRawVarint32(element);
                        else
                            output.writeRawVarint64((long) element);
                        
                    }
                }
            }
            if (heights != null && heights.length > 0) {
                for (int i = 0; i < heights.length; i++) {
            		int element = heights[i];
                    {
                        output.writeRawVarint32(WireFormat.makeTag(2, 0));
                        // heights uses tag 16. Negative elements take the 64-bit path, like the
                        // other lists.
                        if (element >= 0)
                            output.writeRawVarint32(element);
                        else
                            output.writeRawVarint64((long) element);
                        
                    }
                }
            }
            if (depths != null && depths.length > 0) {
                for (int i = 0; i < depths.length; i++) {
            		int element = depths[i];
                    {
                        // depths uses tag 24.
                        output.writeRawVarint32(WireFormat.makeTag(3, 0));
                        if (element >= 0)
                            output.writeRawVarint32(element);
                        else
                            output.writeRawVarint64((long) element);
                        
                    }
                }
            }
            if (originsX != null && originsX.length > 0) {
                for (int i = 0; i < originsX.length; i++) {
            		int element = originsX[i];
                    {
                        // originsX uses tag 32.
                        output.writeRawVarint32(WireFormat.makeTag(4, 0));
                        if (element >= 0)
                            output.writeRawVarint32(element);
                        else
                            output.writeRawVarint64((long) element);
                        
                    }
                }
            }
            if (originsY != null && originsY.length > 0) {
                for (int i = 0; i < originsY.length; i++) {
            		int element = originsY[i];
                    {
                        // originsY uses tag 40.
                        output.writeRawVarint32(WireFormat.makeTag(5, 0));
                        if (element >= 0)
                            output.writeRawVarint32(element);
                        else
                            output.writeRawVarint64((long) element);
                        
                    }
                }
            }
            if (strides != null && strides.length > 0) {
                for (int i = 0; i < strides.length; i++) {
            		int element = strides[i];
                    {
                        // strides uses tag 48.
                        output.writeRawVarint32(WireFormat.makeTag(6, 0));
                        if (element >= 0)
                            output.writeRawVarint32(element);
                        else
                            output.writeRawVarint64((long) element);
                        
                    }
                }
            }
            if (padding != null && padding.length > 0) {
                for (int i = 0; i < padding.length; i++) {
            		int element = padding[i];
                    {
                        // padding uses tag 56.
                        output.writeRawVarint32(WireFormat.makeTag(7, 0));
                        if (element >= 0)
                            output.writeRawVarint32(element);
                        else
                            output.writeRawVarint64((long) element);
                        
                    }
                }
            }
            if (offsets != null && offsets.length > 0) {
                for (int i = 0; i < offsets.length; i++) {
            		int element = offsets[i];
                    {
                        // offsets uses tag 64.
                        output.writeRawVarint32(WireFormat.makeTag(8, 0));
                        if (element >= 0)
                            output.writeRawVarint32(element);
                        else
                            output.writeRawVarint64((long) element);
                        
                    }
                }
            }
            if (counts != null && counts.length > 0) {
                for (int i = 0; i < counts.length; i++) {
            		int element = counts[i];
                    {
                        // counts uses tag 72.
                        output.writeRawVarint32(WireFormat.makeTag(9, 0));
                        if (element >= 0)
                            output.writeRawVarint32(element);
                        else
                            output.writeRawVarint64((long) element);
                        
                    }
                }
            }
            if (indexes != null && indexes.length > 0) {
                for (int i = 0; i < indexes.length; i++) {
            		int element = indexes[i];
                    {
                        // Field 10's tag is 10 << 3 = 80, still below 128, so every tag in this
                        // class is a single byte.
                        output.writeRawVarint32(WireFormat.makeTag(10, 0));
                        if (element >= 0)
                            output.writeRawVarint32(element);
                        else
                            output.writeRawVarint64((long) element);
                        
                    }
                }
            }            
            // The base class's bytes follow all ten lists.
            super.writeTo(output);
        }
        
        /**
         * For each list, sums every element's varint size (ten bytes for a negative) plus one tag
         * byte per element. For widths = [2, -1] the total is 1 + 10 + 2 = 13 bytes.
         */
        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            
            if (widths != null && widths.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < widths.length; i++) {
            		int element = widths[i];
                    dataSize += (element >= 0)
                        ? CodedOutputByteBufferNano.computeRawVarint32Size(element)
                        : 10;
                }
                size += dataSize;
                // The multiplier 1 is the tag length, which is correct for all ten fields because
                // their tags run from 8 to 80.
                size += widths.length * 1;
            }
            if (heights != null && heights.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < heights.length; i++) {
            		int element = heights[i];
                    dataSize += (element >= 0)
                        ? CodedOutputByteBufferNano.computeRawVarint32Size(element)
                        : 10;
                }
                size += dataSize;
                size += heights.length * 1;
            }
            if (depths != null && depths.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < depths.length; i++) {
            		int element = depths[i];
                    dataSize += (element >= 0)
                        ? CodedOutputByteBufferNano.computeRawVarint32Size(element)
                        : 10;
                }
                size += dataSize;
                // Same tally for depths. A list of three zeros costs 3 data bytes plus 3 tag
                // bytes.
                size += depths.length * 1;
            }
            if (originsX != null && originsX.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < originsX.length; i++) {
            		int element = originsX[i];
                    dataSize += (element >= 0)
                        ? CodedOutputByteBufferNano.computeRawVarint32Size(element)
                        : 10;
                }
                size += dataSize;
                size += originsX.length * 1;
            }
            if (originsY != null && originsY.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < originsY.length; i++) {
            		int element = originsY[i];
                    dataSize += (element >= 0)
                        ? CodedOutputByteBufferNano.computeRawVarint32Size(element)
                        : 10;
                }
                size += dataSize;
                size += originsY.length * 1;
            }
            if (strides != null && strides.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < strides.length; i++) {
            		int element = strides[i];
                    dataSize += (element >= 0)
                        ? CodedOutputByteBufferNano.computeRawVarint32Size(element)
                        : 10;
                }
                size += dataSize;
                // Same tally for strides.
                size += strides.length * 1;
            }
            if (padding != null && padding.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < padding.length; i++) {
            		int element = padding[i];
                    dataSize += (element >= 0)
                        ? CodedOutputByteBufferNano.computeRawVarint32Size(element)
                        : 10;
                }
                size += dataSize;
                size += padding.length * 1;
            }
            if (offsets != null && offsets.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < offsets.length; i++) {
            		int element = offsets[i];
                    dataSize += (element >= 0)
                        ? CodedOutputByteBufferNano.computeRawVarint32Size(element)
                        : 10;
                }
                size += dataSize;
                size += offsets.length * 1;
            }
            if (counts != null && counts.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < counts.length; i++) {
            		int element = counts[i];
                    dataSize += (element >= 0)
                        ? CodedOutputByteBufferNano.computeRawVarint32Size(element)
                        : 10;
                }
                size += dataSize;
                size += counts.length * 1;
            }
            if (indexes != null && indexes.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < indexes.length; i++) {
            		int element = indexes[i];
                    dataSize += (element >= 0)
                        ? CodedOutputByteBufferNano.computeRawVarint32Size(element)
                        : 10;
                }
                size += dataSize;
                // Same tally for indexes. Its tag 80 still counts as one byte.
                size += indexes.length * 1;
            }            

            return size;
        }
        
        /**
         * Each field has two accepted tags: field << 3 for unpacked entries and field << 3 | 2 for
         * a packed block. So widths accepts 8 or 10, and indexes accepts 80 or 82.
         */
        @Override
        public MessageBase mergeFrom(CodedReader input) throws IOException
        {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        // Unpacked widths run, appended after the existing elements.
                        int arrayLength = WireFormat.repeatedFieldArrayLength(input, tag);

                        int i = widths == null ? 0 : widths.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(widths, 0, newArray, 0, i);
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        widths = newArray;
                        break;
                    }
                    case 10: {
                        // Packed widths: the varint byte count sets a limit, a counting pass finds
                        // arrayLength, and after rewinding the values are stored.
                        int length = input.readInt32();
                        int limit = input.pushLimit(length);
                        // First pass to compute array length.
                        int arrayLength = 0;
                        int startPos = input.bufferPos - input.bufferStart;
                        while ((input.currentLimit == java.lang.Integer.MAX_VALUE
                                ? -1 : input.currentLimit - input.bufferPos) > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        input.rewindTo(startPos);
                        int i = widths == null ? 0 : widths.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(widths, 0, newArray, 0, i);
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        widths = newArray;
                        // Restores the enclosing limit saved by pushLimit, so parsing continues
                        // past the block.
                        input.currentLimit = limit;
                        input.recomputeLimit();
                        break;
                    }
                    case 16: {
                        // Unpacked heights run (tag 16).
                        int arrayLength = WireFormat.repeatedFieldArrayLength(input, tag);

                        int i = heights == null ? 0 : heights.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(heights, 0, newArray, 0, i);
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        heights = newArray;
                        break;
                    }
                    case 18: {
                        // Packed heights (tag 18).
                        int length = input.readInt32();
                        int limit = input.pushLimit(length);
                        // First pass to compute array length.
                        int arrayLength = 0;
                        int startPos = input.bufferPos - input.bufferStart;
                        while ((input.currentLimit == java.lang.Integer.MAX_VALUE
                                ? -1 : input.currentLimit - input.bufferPos) > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        input.rewindTo(startPos);
                        int i = heights == null ? 0 : heights.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(heights, 0, newArray, 0, i);
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        heights = newArray;
                        input.currentLimit = limit;
                        input.recomputeLimit();
                        break;
                    }
                    case 24: {
                        // Unpacked depths (tag 24).
                        int arrayLength = WireFormat.repeatedFieldArrayLength(input, tag);

                        int i = depths == null ? 0 : depths.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(depths, 0, newArray, 0, i);
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        depths = newArray;
                        break;
                    }
                    case 26: {
                        // Packed depths (tag 26).
                        int length = input.readInt32();
                        int limit = input.pushLimit(length);
                        // First pass to compute array length.
                        int arrayLength = 0;
                        int startPos = input.bufferPos - input.bufferStart;
                        while ((input.currentLimit == java.lang.Integer.MAX_VALUE
                                ? -1 : input.currentLimit - input.bufferPos) > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        input.rewindTo(startPos);
                        int i = depths == null ? 0 : depths.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(depths, 0, newArray, 0, i);
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        depths = newArray;
                        input.currentLimit = limit;
                        input.recomputeLimit();
                        break;
                    }
                    case 32: {
                        // Unpacked originsX (tag 32).
                        int arrayLength = WireFormat.repeatedFieldArrayLength(input, tag);

                        int i = originsX == null ? 0 : originsX.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(originsX, 0, newArray, 0, i);
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        originsX = newArray;
                        break;
                    }
                    case 34: {
                        // Packed originsX (tag 34).
                        int length = input.readInt32();
                        int limit = input.pushLimit(length);
                        // First pass to compute array length.
                        int arrayLength = 0;
                        int startPos = input.bufferPos - input.bufferStart;
                        while ((input.currentLimit == java.lang.Integer.MAX_VALUE
                                ? -1 : input.currentLimit - input.bufferPos) > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        input.rewindTo(startPos);
                        int i = originsX == null ? 0 : originsX.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(originsX, 0, newArray, 0, i);
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        originsX = newArray;
                        input.currentLimit = limit;
                        input.recomputeLimit();
                        break;
                    }
                    case 40: {
                        // Unpacked originsY (tag 40).
                        int arrayLength = WireFormat.repeatedFieldArrayLength(input, tag);

                        int i = originsY == null ? 0 : originsY.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(originsY, 0, newArray, 0, i);
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        originsY = newArray;
                        break;
                    }
                    case 42: {
                        // Packed originsY (tag 42).
                        int length = input.readInt32();
                        int limit = input.pushLimit(length);
                        // First pass to compute array length.
                        int arrayLength = 0;
                        int startPos = input.bufferPos - input.bufferStart;
                        while ((input.currentLimit == java.lang.Integer.MAX_VALUE
                                ? -1 : input.currentLimit - input.bufferPos) > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        input.rewindTo(startPos);
                        int i = originsY == null ? 0 : originsY.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(originsY, 0, newArray, 0, i);
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        originsY = newArray;
                        input.currentLimit = limit;
                        input.recomputeLimit();
                        break;
                    }
                    case 48: {
                        // Unpacked strides (tag 48).
                        int arrayLength = WireFormat.repeatedFieldArrayLength(input, tag);

                        int i = strides == null ? 0 : strides.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(strides, 0, newArray, 0, i);
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        strides = newArray;
                        break;
                    }
                    case 50: {
                        // Packed strides (tag 50).
                        int length = input.readInt32();
                        int limit = input.pushLimit(length);
                        // First pass to compute array length.
                        int arrayLength = 0;
                        int startPos = input.bufferPos - input.bufferStart;
                        while ((input.currentLimit == java.lang.Integer.MAX_VALUE
                                ? -1 : input.currentLimit - input.bufferPos) > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        input.rewindTo(startPos);
                        int i = strides == null ? 0 : strides.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(strides, 0, newArray, 0, i);
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        strides = newArray;
                        input.currentLimit = limit;
                        input.recomputeLimit();
                        break;
                    }
                    case 56: {
                        // Unpacked padding (tag 56).
                        int arrayLength = WireFormat.repeatedFieldArrayLength(input, tag);

                        int i = padding == null ? 0 : padding.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(padding, 0, newArray, 0, i);
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        padding = newArray;
                        break;
                    }
                    case 58: {
                        // Packed padding (tag 58).
                        int length = input.readInt32();
                        int limit = input.pushLimit(length);
                        // First pass to compute array length.
                        int arrayLength = 0;
                        int startPos = input.bufferPos - input.bufferStart;
                        while ((input.currentLimit == java.lang.Integer.MAX_VALUE
                                ? -1 : input.currentLimit - input.bufferPos) > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        input.rewindTo(startPos);
                        int i = padding == null ? 0 : padding.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(padding, 0, newArray, 0, i);
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        padding = newArray;
                        input.currentLimit = limit;
                        input.recomputeLimit();
                        break;
                    }
                    case 64: {
                        // Unpacked offsets (tag 64).
                        int arrayLength = WireFormat.repeatedFieldArrayLength(input, tag);

                        int i = offsets == null ? 0 : offsets.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(offsets, 0, newArray, 0, i);
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        offsets = newArray;
                        break;
                    }
                    case 66: {
                        // Packed offsets (tag 66).
                        int length = input.readInt32();
                        int limit = input.pushLimit(length);
                        // First pass to compute array length.
                        int arrayLength = 0;
                        int startPos = input.bufferPos - input.bufferStart;
                        while ((input.currentLimit == java.lang.Integer.MAX_VALUE
                                ? -1 : input.currentLimit - input.bufferPos) > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        input.rewindTo(startPos);
                        int i = offsets == null ? 0 : offsets.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(offsets, 0, newArray, 0, i);
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        offsets = newArray;
                        input.currentLimit = limit;
                        input.recomputeLimit();
                        break;
                    }
                    case 72: {
                        // Unpacked counts (tag 72).
                        int arrayLength = WireFormat.repeatedFieldArrayLength(input, tag);

                        int i = counts == null ? 0 : counts.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(counts, 0, newArray, 0, i);
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        counts = newArray;
                        break;
                    }
                    case 74: {
                        // Packed counts (tag 74).
                        int length = input.readInt32();
                        int limit = input.pushLimit(length);
                        // First pass to compute array length.
                        int arrayLength = 0;
                        int startPos = input.bufferPos - input.bufferStart;
                        while ((input.currentLimit == java.lang.Integer.MAX_VALUE
                                ? -1 : input.currentLimit - input.bufferPos) > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        input.rewindTo(startPos);
                        int i = counts == null ? 0 : counts.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(counts, 0, newArray, 0, i);
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        counts = newArray;
                        input.currentLimit = limit;
                        input.recomputeLimit();
                        break;
                    }
                    case 80: {
                        // Unpacked indexes (tag 80).
                        int arrayLength = WireFormat.repeatedFieldArrayLength(input, tag);

                        int i = indexes == null ? 0 : indexes.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(indexes, 0, newArray, 0, i);
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readInt32();
                        indexes = newArray;
                        break;
                    }
                    case 82: {
                        // Packed indexes (tag 82). A block of three one-byte values has length 3
                        // and yields arrayLength 3.
                        int length = input.readInt32();
                        int limit = input.pushLimit(length);
                        // First pass to compute array length.
                        int arrayLength = 0;
                        int startPos = input.bufferPos - input.bufferStart;
                        while ((input.currentLimit == java.lang.Integer.MAX_VALUE
                                ? -1 : input.currentLimit - input.bufferPos) > 0) {
                            input.readInt32();
                            arrayLength++;
                        }
                        input.rewindTo(startPos);
                        int i = indexes == null ? 0 : indexes.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(indexes, 0, newArray, 0, i);
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt32();
                        }
                        indexes = newArray;
                        input.currentLimit = limit;
                        input.recomputeLimit();
                        break;
                    }                        
                }
            }
        }
        
        /**
         * Equal when all ten lists match element by element through ProtoUtil.arrayEquals and the
         * unknown fields match.
         */
        @Override
        public boolean equals(Object object)
        {
            if (object == this)
                return true;
            if (!(object instanceof IntLists))
                return false;
            IntLists o = (IntLists) object;
            if (!ProtoUtil.arrayEquals(widths, o.widths))
                return false;
            if (!ProtoUtil.arrayEquals(heights, o.heights))
                return false;
            if (!ProtoUtil.arrayEquals(depths, o.depths))
                return false;
            if (!ProtoUtil.arrayEquals(originsX, o.originsX))
                return false;
            if (!ProtoUtil.arrayEquals(originsY, o.originsY))
                return false;
            if (!ProtoUtil.arrayEquals(strides, o.strides))
                return false;
            if (!ProtoUtil.arrayEquals(padding, o.padding))
                return false;
            if (!ProtoUtil.arrayEquals(offsets, o.offsets))
                return false;
            if (!ProtoUtil.arrayEquals(counts, o.counts))
                return false;
            if (!ProtoUtil.arrayEquals(indexes, o.indexes))
                return false;
            return unknownFieldsEqual(o);
        }
        
        /**
         * Folds the ten list hashes in declaration order using the 17/31 scheme.
         */
        @Override
        public int hashCode()
        {
            int result = 17;
            result = 31 * result + ProtoUtil.arrayHashCode(widths);
            result = 31 * result + ProtoUtil.arrayHashCode(heights);
            result = 31 * result + ProtoUtil.arrayHashCode(depths);
            result = 31 * result + ProtoUtil.arrayHashCode(originsX);
            result = 31 * result + ProtoUtil.arrayHashCode(originsY);
            result = 31 * result + ProtoUtil.arrayHashCode(strides);
            result = 31 * result + ProtoUtil.arrayHashCode(padding);
            result = 31 * result + ProtoUtil.arrayHashCode(offsets);
            result = 31 * result + ProtoUtil.arrayHashCode(counts);
            result = 31 * result + ProtoUtil.arrayHashCode(indexes);
            return 31 * result + unknownFieldsHashCode();
        }
        
        /**
         * Shared empty IntLists array used as the default for Request.matrices.
         */
        public static IntLists[] emptyArray()
        {
            if (_emptyArray == null) {
                synchronized (ProtoUtil.LOCK)
                {
                    if (_emptyArray == null) {
                        _emptyArray = new IntLists[] { };
                    }
                }
            }
            return _emptyArray;
        }
        
        private static volatile IntLists[] _emptyArray;

    }

    /**
     * The widest message: string lists, repeated nested messages, four strings, a nested Version,
     * a float, a boolean and an int. They sit on fields 1 to 19, with 8 and 11 unused. aliases,
     * although declared first, is field 19 and is written last.
     */
    public static final class Request extends MessageBase<Request>
    {
        
        /**
         * Repeated message fields start as the shared arrays from each element class's emptyArray.
         * version starts as "0", which is the value writeTo skips.
         */
        public Request()
        {
            aliases = WireFormat.EMPTY_STRING_ARRAY;
            urls = WireFormat.EMPTY_STRING_ARRAY;
            ranges = ProtoEntry.emptyArray();
            offsets = Span.emptyArray();
            frames = Flags.emptyArray();
            shapes = Flags.emptyArray();
            bounds = Flags.emptyArray();
            matrices = IntLists.emptyArray();
            title = "";
            summary = "";
            version = "0";
            locale = "";
            // origin stays null until it is set or read, and it is written only when non-null.
            origin = null;
            scale = 0f;
            active = false;
            categories = WireFormat.EMPTY_STRING_ARRAY;
            count = 0;
            
            unknownFields = null;
            cachedSize = -1;
        }
        
        public String[] aliases;
        public String[] urls;
        public ProtoEntry[] ranges;
        public Span[] offsets;
        public Flags[] frames;
        public Flags[] shapes;
        public Flags[] bounds;
        public IntLists[] matrices;
        public String title;
        public String summary;
        /**
         * Field 12. Its default is "0" rather than the empty string.
         */
        public String version;
        public String locale;
        public Version origin;
        /**
         * Field 15, carried as a four-byte little-endian fixed32.
         */
        public float scale;
        public boolean active;
        /**
         * Field 16. Each entry's tag needs two bytes.
         */
        public String[] categories;
        /**
         * Field 17, written only when nonzero.
         */
        public int count;
        

        /**
         * Writes fields in field-number order. Null entries in string lists or message lists are
         * skipped and leave nothing on the wire.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException
        {
            if (urls != null && urls.length > 0) {
                for (int i = 0; i < urls.length; i++) {
                    String element = urls[i];
                    if (element != null) {
                        // Strings use wire type 2: the tag, the UTF-8 byte length, then the bytes.
                        // "héllo" has a length of 6, because é takes two bytes.
                        output.writeRawVarint32(WireFormat.makeTag(1, 2));
                        byte[] _temp_element = element.getBytes("UTF-8");
                        output.writeRawVarint32(_temp_element.length);
                        output.writeRawBytes(_temp_element, 0, _temp_element.length);
                    }
                }
            }
            if (ranges != null && ranges.length > 0) {
                for (int i = 0; i < ranges.length; i++) {
                    ProtoEntry element = ranges[i];
                    if (element != null) {
                        // Nested messages also use wire type 2. The length comes from the child's
                        // getCachedSize, so it must agree with the bytes the child's writeTo then
                        // emits.
                        output.writeRawVarint32(WireFormat.makeTag(2, 2));
                        output.writeRawVarint32(element.getCachedSize());
                        element.writeTo(output);
                    }
                }
            }
            if (offsets != null && offsets.length > 0) {
                for (int i = 0; i < offsets.length; i++) {
            		Span element = offsets[i];
                    if (element != null) {
                        // Span children on field 3 (tag 26).
                        output.writeRawVarint32(WireFormat.makeTag(3, 2));
                        output.writeRawVarint32(element.getCachedSize());
                        element.writeTo(output);
                    }
                }
            }
            if (frames != null && frames.length > 0) {
                for (int i = 0; i < frames.length; i++) {
                    Flags element = frames[i];
                    if (element != null) {
                        // Flags children on field 4 (tag 34). shapes and bounds below use fields 5
                        // and 6 with the same element type.
                        output.writeRawVarint32(WireFormat.makeTag(4, 2));
                        output.writeRawVarint32(element.getCachedSize());
                        element.writeTo(output);
                    }
                }
            }
            if (shapes != null && shapes.length > 0) {
                for (int i = 0; i < shapes.length; i++) {
                    Flags element = shapes[i];
                    if (element != null) {
                        output.writeRawVarint32(WireFormat.makeTag(5, 2));
                        output.writeRawVarint32(element.getCachedSize());
                        element.writeTo(output);
                    }
                }
            }
            if (bounds != null && bounds.length > 0) {
                for (int i = 0; i < bounds.length; i++) {
                    Flags element = bounds[i];
                    if (element != null) {
                        output.writeRawVarint32(WireFormat.makeTag(6, 2));
                        output.writeRawVarint32(element.getCachedSize());
                        element.writeTo(output);
                    }
                }
            }
            if (matrices != null && matrices.length > 0) {
                for (int i = 0; i < matrices.length; i++) {
                    IntLists element = matrices[i];
                    if (element != null) {
                        // IntLists children on field 7 (tag 58).
                        output.writeRawVarint32(WireFormat.makeTag(7, 2));
                        output.writeRawVarint32(element.getCachedSize());
                        element.writeTo(output);
                    }
                }
            }
            // title must be non-null here, because equals is called on it. An empty title is not
            // written.
            if (!title.equals("")) {
                String value = title;
                {
                    output.writeRawVarint32(WireFormat.makeTag(9, 2));
                    byte[] _temp_value = value.getBytes("UTF-8");
                    output.writeRawVarint32(_temp_value.length);
                    output.writeRawBytes(_temp_value, 0, _temp_value.length);
                }
            }
            if (!summary.equals("")) {
                String value = summary;
                {
                    // summary is field 10 (tag 82) and is skipped when empty.
                    output.writeRawVarint32(WireFormat.makeTag(10, 2));
                    byte[] _temp_value = value.getBytes("UTF-8");
                    output.writeRawVarint32(_temp_value.length);
                    output.writeRawBytes(_temp_value, 0, _temp_value.length);
                }
            }
            // version is left out only when it is exactly "0". An empty version is written as
            // field 12 with length 0.
            if (!version.equals("0")) {
                String value = version;
                {
                    output.writeRawVarint32(WireFormat.makeTag(12, 2));
                    byte[] _temp_value = value.getBytes("UTF-8");
                    output.writeRawVarint32(_temp_value.length);
                    output.writeRawBytes(_temp_value, 0, _temp_value.length);
                }
            }
            if (!locale.equals("")) {
                String value = locale;
                {
                    // locale is field 13 (tag 106) and is skipped when empty.
                    output.writeRawVarint32(WireFormat.makeTag(13, 2));
                    byte[] _temp_value = value.getBytes("UTF-8");
                    output.writeRawVarint32(_temp_value.length);
                    output.writeRawBytes(_temp_value, 0, _temp_value.length);
                }
            }
            if (origin != null) {
                Version value = origin;
                {
                    // origin is field 14 (tag 114), framed by its cached length.
                    output.writeRawVarint32(WireFormat.makeTag(14, 2));
                    output.writeRawVarint32(value.getCachedSize());
                    value.writeTo(output);
                }
            }            
            // Compares bit patterns, so only +0.0f is skipped. -0.0f (bits 0x80000000) and NaN are
            // both written.
            if (Float.floatToIntBits(scale) != Float.floatToIntBits(0)) {
                float value = scale;
                {
                    // Wire type 5 is fixed 32-bit, giving tag 15 << 3 | 5 = 125.
                    output.writeRawVarint32(WireFormat.makeTag(15, 5));
                    int bits = Float.floatToIntBits(value);
                    // Bytes go from low to high: 1.0f, whose bits are 0x3F800000, is written as 00
                    // 00 80 3F.
                    output.writeRawByte((byte) (bits & 0xff));
                    output.writeRawByte((byte) ((bits >> 8) & 0xff));
                    output.writeRawByte((byte) ((bits >> 16) & 0xff));
                    output.writeRawByte((byte) ((bits >> 24) & 0xff));
                }
            }            
            if (categories != null && categories.length > 0) {
                for (int i = 0; i < categories.length; i++) {
                    String element = categories[i];
                    if (element != null) {
                        // Field 16's tag is 16 << 3 | 2 = 130, which takes two varint bytes.
                        output.writeRawVarint32(WireFormat.makeTag(16, 2));
                        byte[] _temp_element = element.getBytes("UTF-8");
                        output.writeRawVarint32(_temp_element.length);
                        output.writeRawBytes(_temp_element, 0, _temp_element.length);
                    }
                }
            }
            if (count != 0) {
                int value = count;
                {
                    // Field 17's tag is 136. A negative count takes ten value bytes.
                    output.writeRawVarint32(WireFormat.makeTag(17, 0));
                    if (value >= 0)
                        output.writeRawVarint32(value);
                    else
                        output.writeRawVarint64((long) value);
                    
                }
            }
            if (active != false) {
            	boolean value = active;
                {
                    // Field 18's tag is 144, followed by the value byte 1.
                    output.writeRawVarint32(WireFormat.makeTag(18, 0));
                    output.writeRawByte((byte) (value ? 1 : 0));
                }
            }
            if (aliases != null && aliases.length > 0) {
                for (int i = 0; i < aliases.length; i++) {
                    String element = aliases[i];
                    if (element != null) {
                        // Field 19's tag is 154.
                        output.writeRawVarint32(WireFormat.makeTag(19, 2));
                        byte[] _temp_element = element.getBytes("UTF-8");
                        output.writeRawVarint32(_temp_element.length);
                        output.writeRawBytes(_temp_element, 0, _temp_element.length);
                    }
                }
            }
            // The base class's bytes come after field 19.
            super.writeTo(output);
        }
        
        /**
         * Must produce exactly the byte count writeTo emits. That includes skipping null entries
         * in every repeated field and using two-byte tags for fields 16 and above.
         */
        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            
            if (urls != null && urls.length > 0) {
                int dataSize = 0;
                // This local count shadows the field of the same name only inside this block. It
                // counts non-null urls, so a null entry costs no tag byte.
                int count = 0;
                for (int i = 0; i < urls.length; i++) {
                    String element = urls[i];
                    if (element != null) {
                        count++;
                        // computeStringSizeNoTag covers both the length prefix and the UTF-8
                        // bytes.
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // One tag byte per written url, because field 1's tag, 10, is below 128.
                size += 1 * count;
            }
            if (ranges != null && ranges.length > 0) {
                for (int i = 0; i < ranges.length; i++) {
                    ProtoEntry element = ranges[i];
                    if (element != null) {
                        // The wire type passed to makeTag here is 0, whereas writeTo uses 2. A
                        // tag's varint length depends only on the field number, so the count is
                        // still one byte.
                        size += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(2, 0));
                        int elementSize = element.getSerializedSize();
                        // A nested message costs its tag, the varint of its size, and the size
                        // itself. A 200-byte child takes 1 + 2 + 200 = 203 bytes.
                        size += CodedOutputByteBufferNano.computeRawVarint32Size(elementSize) + elementSize;
                    }
                }
            }
            if (offsets != null && offsets.length > 0) {
                for (int i = 0; i < offsets.length; i++) {
            		Span element = offsets[i];
                    if (element != null) {
                        // Same cost for each non-null Span.
                        size += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(3, 0));
                        int elementSize = element.getSerializedSize();
                        size += CodedOutputByteBufferNano.computeRawVarint32Size(elementSize) + elementSize;
                    }
                }
            }
            if (frames != null && frames.length > 0) {
                for (int i = 0; i < frames.length; i++) {
                    Flags element = frames[i];
                    if (element != null) {
                        // Same cost for each non-null frames element.
                        size += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(4, 0));
                        int elementSize = element.getSerializedSize();
                        size += CodedOutputByteBufferNano.computeRawVarint32Size(elementSize) + elementSize;
                    }
                }
            }
            if (shapes != null && shapes.length > 0) {
                for (int i = 0; i < shapes.length; i++) {
                    Flags element = shapes[i];
                    if (element != null) {
                        // Same cost for each shapes element.
                        size += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(5, 0));
                        int elementSize = element.getSerializedSize();
                        size += CodedOutputByteBufferNano.computeRawVarint32Size(elementSize) + elementSize;
                    }
                }
            }
            if (bounds != null && bounds.length > 0) {
                for (int i = 0; i < bounds.length; i++) {
                    Flags element = bounds[i];
                    if (element != null) {
                        // Same cost for each bounds element.
                        size += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(6, 0));
                        int elementSize = element.getSerializedSize();
                        size += CodedOutputByteBufferNano.computeRawVarint32Size(elementSize) + elementSize;
                    }
                }
            }
            if (matrices != null && matrices.length > 0) {
                for (int i = 0; i < matrices.length; i++) {
                    IntLists element = matrices[i];
                    if (element != null) {
                        // Same cost for each IntLists element.
                        size += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(7, 0));
                        int elementSize = element.getSerializedSize();
                        size += CodedOutputByteBufferNano.computeRawVarint32Size(elementSize) + elementSize;
                    }
                }
            }
            if (!title.equals("")) {
            	String value = title;
                // Counted only under writeTo's test that title is non-empty.
                size += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(9, 0));
                size += CodedOutputByteBufferNano.computeStringSizeNoTag(value);
            }
            if (!summary.equals("")) {
            	String value = summary;
                // summary uses the same non-empty test.
                size += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(10, 0));
                size += CodedOutputByteBufferNano.computeStringSizeNoTag(value);
            }
            if (!version.equals("0")) {
            	String value = version;
                // version is counted whenever it differs from "0", matching writeTo.
                size += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(12, 0));
                size += CodedOutputByteBufferNano.computeStringSizeNoTag(value);
            }
            if (!locale.equals("")) {
            	String value = locale;
                // locale uses the non-empty test.
                size += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(13, 0));
                size += CodedOutputByteBufferNano.computeStringSizeNoTag(value);
            }
            if (origin != null) {
            	Version value = origin;
                size += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(14, 0));
                int valueSize = value.getSerializedSize();
                // origin adds its tag, its size varint and its size.
                size += CodedOutputByteBufferNano.computeRawVarint32Size(valueSize) + valueSize;
            }            
            if (Float.floatToIntBits(scale) != Float.floatToIntBits(0)) {
                // Four bytes for the fixed32 payload, after a one-byte tag.
                size += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(15, 0));
                size += 4;
            }            
            if (categories != null && categories.length > 0) {
                int dataSize = 0;
                // A separate block-scoped counter of non-null categories.
                int count = 0;
                for (int i = 0; i < categories.length; i++) {
                    String element = categories[i];
                    if (element != null) {
                        count++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Two tag bytes per category, because tag 130 exceeds 127. The list ["a", "bc"]
                // costs (1 + 1) + (1 + 2) + 4 = 9 bytes.
                size += 2 * count;
            }
            // Outside the string-list blocks, the name count refers to the field again. Field 17's
            // tag is 136, which computeRawVarint32Size reports as two bytes.
            if (count != 0) {
            	int value = count;
                size += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(17, 0));
                size += (value >= 0)
                    ? CodedOutputByteBufferNano.computeRawVarint32Size(value)
                    : 10;
            }            
            if (active != false) {
                // active's tag, 144, also takes two bytes, plus one byte for the value.
                size += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(18, 0));
                size += 1;
            }
            if (aliases != null && aliases.length > 0) {
                int dataSize = 0;
                int count = 0;
                for (int i = 0; i < aliases.length; i++) {
                    String element = aliases[i];
                    if (element != null) {
                        count++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Two tag bytes per alias, because tag 154 is above 127.
                size += 2 * count;
            }

            return size;
        }
        
        /**
         * Each tag is field << 3 | wire type: 10 is urls, 125 is scale (15 << 3 | 5), 130 is
         * categories and 154 is aliases. String and message lists are accepted only as runs of
         * single entries, appended to the existing arrays.
         */
        @Override
        public MessageBase mergeFrom(CodedReader input) throws IOException
        {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // urls arrive as a run of tag-10 entries. readString decodes each one, and
                        // readTag consumes the tag between entries.
                        int arrayLength = WireFormat.repeatedFieldArrayLength(input, tag);
                        int i = urls == null ? 0 : urls.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(urls, 0, newArray, 0, i);
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        urls = newArray;
                        break;
                    }
                    case 18: {
                        int arrayLength = WireFormat.repeatedFieldArrayLength(input, tag);
                        int i = ranges == null ? 0 : ranges.length;
                        // The run of tag-18 entries is appended after the existing ranges.
                        ProtoEntry[] newArray = new ProtoEntry[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(ranges, 0, newArray, 0, i);
                        for (; i < newArray.length - 1; i++) {
                            // Each element gets a fresh ProtoEntry, which readMessage fills from
                            // its length-delimited bytes.
                            newArray[i] = new ProtoEntry();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ProtoEntry();
                        input.readMessage(newArray[i]);
                        ranges = newArray;
                        break;
                    }
                    case 26: {
                        int arrayLength = WireFormat.repeatedFieldArrayLength(input, tag);
                        int i = offsets == null ? 0 : offsets.length;
                        Span[] newArray = new Span[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(offsets, 0, newArray, 0, i);
                        for (; i < newArray.length - 1; i++) {
                            // A fresh Span for each tag-26 entry.
                            newArray[i] = new Span();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Span();
                        input.readMessage(newArray[i]);
                        offsets = newArray;
                        break;
                    }
                    case 34: {
                        int arrayLength = WireFormat.repeatedFieldArrayLength(input, tag);
                        int i = frames == null ? 0 : frames.length;
                        Flags[] newArray = new Flags[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(frames, 0, newArray, 0, i);
                        for (; i < newArray.length - 1; i++) {
                            // A fresh Flags for each frames entry (tag 34).
                            newArray[i] = new Flags();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Flags();
                        input.readMessage(newArray[i]);
                        frames = newArray;
                        break;
                    }
                    case 42: {
                        int arrayLength = WireFormat.repeatedFieldArrayLength(input, tag);
                        int i = shapes == null ? 0 : shapes.length;
                        Flags[] newArray = new Flags[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(shapes, 0, newArray, 0, i);
                        for (; i < newArray.length - 1; i++) {
                            // shapes entries (tag 42) are parsed the same way as frames.
                            newArray[i] = new Flags();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Flags();
                        input.readMessage(newArray[i]);
                        shapes = newArray;
                        break;
                    }
                    case 50: {
                        int arrayLength = WireFormat.repeatedFieldArrayLength(input, tag);
                        int i = bounds == null ? 0 : bounds.length;
                        Flags[] newArray = new Flags[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(bounds, 0, newArray, 0, i);
                        for (; i < newArray.length - 1; i++) {
                            // bounds entries (tag 50) are parsed the same way as frames.
                            newArray[i] = new Flags();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Flags();
                        input.readMessage(newArray[i]);
                        bounds = newArray;
                        break;
                    }
                    case 58: {
                        int arrayLength = WireFormat.repeatedFieldArrayLength(input, tag);
                        int i = matrices == null ? 0 : matrices.length;
                        IntLists[] newArray = new IntLists[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(matrices, 0, newArray, 0, i);
                        for (; i < newArray.length - 1; i++) {
                            // A fresh IntLists for each matrices entry (tag 58).
                            newArray[i] = new IntLists();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new IntLists();
                        input.readMessage(newArray[i]);
                        matrices = newArray;
                        break;
                    }
                    case 74: {
                        // Tag 74 is 9 << 3 | 2, title. A later title replaces an earlier one.
                        title = input.readString();
                        break;
                    }
                    case 82: {
                        // Tag 82 is summary.
                        summary = input.readString();
                        break;
                    }                        
                    case 98: {
                        // Tag 98 is 12 << 3 | 2, version.
                        version = input.readString();
                        break;
                    }
                    case 106: {
                        // Tag 106 is locale.
                        locale = input.readString();
                        break;
                    }
                    case 114: {
                        // A second origin entry is merged into the existing Version rather than
                        // replacing it, so fields it omits keep their earlier values.
                        if (origin == null)
                            origin = new Version();
                        input.readMessage(origin);
                        break;
                    }
                    case 125: {
                        // Turns the fixed32 bits back into a float, reversing writeTo's byte
                        // split.
                        scale = Float.intBitsToFloat(input.readFixed32());
                        break;
                    }                        
                    case 130: {
                        // categories (tag 130) are appended after the existing entries.
                        int arrayLength = WireFormat.repeatedFieldArrayLength(input, tag);
                        int i = categories == null ? 0 : categories.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(categories, 0, newArray, 0, i);
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        categories = newArray;
                        break;
                    }
                    case 136: {
                        // Tag 136 sets count.
                        count = input.readInt32();
                        break;
                    }                        
                    case 144: {
                        // Tag 144 sets active; any nonzero varint counts as true.
                        active = input.readInt32() != 0;
                        break;
                    }
                    case 154: {
                        // aliases (tag 154) are appended after the existing entries.
                        int arrayLength = WireFormat.repeatedFieldArrayLength(input, tag);
                        int i = aliases == null ? 0 : aliases.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(aliases, 0, newArray, 0, i);
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        aliases = newArray;
                        break;
                    }
                }
            }
        }
        
        /**
         * Compares strings and origin with a null check first, then compares scale by bit pattern,
         * so NaN equals NaN while 0.0f and -0.0f differ. The unknown fields are compared last.
         */
        @Override
        public boolean equals(Object object)
        {
            if (object == this)
                return true;
            if (!(object instanceof Request))
                return false;
            Request o = (Request) object;
            if (!ProtoUtil.arrayEquals(aliases, o.aliases))
                return false;
            if (!ProtoUtil.arrayEquals(urls, o.urls))
                return false;
            if (!ProtoUtil.arrayEquals(ranges, o.ranges))
                return false;
            if (!ProtoUtil.arrayEquals(offsets, o.offsets))
                return false;
            if (!ProtoUtil.arrayEquals(frames, o.frames))
                return false;
            if (!ProtoUtil.arrayEquals(shapes, o.shapes))
                return false;
            if (!ProtoUtil.arrayEquals(bounds, o.bounds))
                return false;
            if (!ProtoUtil.arrayEquals(matrices, o.matrices))
                return false;
            if (title == null) {
                if (o.title != null)
                    return false;
            } else if (!title.equals(o.title))
                return false;
            if (summary == null) {
                if (o.summary != null)
                    return false;
            } else if (!summary.equals(o.summary))
                return false;
            if (version == null) {
                if (o.version != null)
                    return false;
            } else if (!version.equals(o.version))
                return false;
            if (locale == null) {
                if (o.locale != null)
                    return false;
            } else if (!locale.equals(o.locale))
                return false;
            if (origin == null) {
                if (o.origin != null)
                    return false;
            } else if (!origin.equals(o.origin))
                return false;
            if (Float.floatToIntBits(scale) != Float.floatToIntBits(o.scale))
                return false;
            if (active != o.active)
                return false;
            if (!ProtoUtil.arrayEquals(categories, o.categories))
                return false;
            if (count != o.count)
                return false;
            return unknownFieldsEqual(o);
        }
        
        /**
         * scale hashes by its bit pattern, matching the bitwise comparison in equals. Null strings
         * and a null origin contribute 0.
         */
        @Override
        public int hashCode()
        {
            int result = 17;
            result = 31 * result + ProtoUtil.arrayHashCode(aliases);
            result = 31 * result + ProtoUtil.arrayHashCode(urls);
            result = 31 * result + ProtoUtil.arrayHashCode(ranges);
            result = 31 * result + ProtoUtil.arrayHashCode(offsets);
            result = 31 * result + ProtoUtil.arrayHashCode(frames);
            result = 31 * result + ProtoUtil.arrayHashCode(shapes);
            result = 31 * result + ProtoUtil.arrayHashCode(bounds);
            result = 31 * result + ProtoUtil.arrayHashCode(matrices);
            result = 31 * result + (title == null ? 0 : title.hashCode());
            result = 31 * result + (summary == null ? 0 : summary.hashCode());
            result = 31 * result + (version == null ? 0 : version.hashCode());
            result = 31 * result + (locale == null ? 0 : locale.hashCode());
            result = 31 * result + (origin == null ? 0 : origin.hashCode());
            result = 31 * result + Float.floatToIntBits(scale);
            result = 31 * result + (active ? 1231 : 1237);
            result = 31 * result + ProtoUtil.arrayHashCode(categories);
            result = 31 * result + count;
            return 31 * result + unknownFieldsHashCode();
        }

    }

    /**
     * Holds three repeated nested messages: ProtoEntry lists on fields 1 and 2, and Record entries
     * on field 3.
     */
    public static final class Bundle2 extends MessageBase<Bundle2>
    {
        
        /**
         * Each list starts as the shared empty array from its element class.
         */
        public Bundle2()
        {
            primary = ProtoEntry.emptyArray();
            secondary = ProtoEntry.emptyArray();
            records = Record.emptyArray();
            
            unknownFields = null;
            cachedSize = -1;
        }
        
        public ProtoEntry[] primary;
        public ProtoEntry[] secondary;
        public Record[] records;
        

        /**
         * Each non-null element is written as its tag, its cached length, then the child's bytes.
         * Null slots are skipped.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException
        {
            if (primary != null && primary.length > 0) {
                for (int i = 0; i < primary.length; i++) {
                    ProtoEntry element = primary[i];
                    if (element != null) {
                        output.writeRawVarint32(WireFormat.makeTag(1, 2));
                        output.writeRawVarint32(element.getCachedSize());
                        element.writeTo(output);
                    }
                }
            }
            if (secondary != null && secondary.length > 0) {
                for (int i = 0; i < secondary.length; i++) {
                    ProtoEntry element = secondary[i];
                    if (element != null) {
                        // secondary uses tag 18 (2 << 3 | 2).
                        output.writeRawVarint32(WireFormat.makeTag(2, 2));
                        output.writeRawVarint32(element.getCachedSize());
                        element.writeTo(output);
                    }
                }
            }
            if (records != null && records.length > 0) {
                for (int i = 0; i < records.length; i++) {
                    Record element = records[i];
                    if (element != null) {
                        // records uses tag 26, with each Record framed by its cached length.
                        output.writeRawVarint32(WireFormat.makeTag(3, 2));
                        output.writeRawVarint32(element.getCachedSize());
                        element.writeTo(output);
                    }
                }
            }
            super.writeTo(output);
        }
        
        /**
         * For every non-null element, adds one tag byte, the varint of the child's size and the
         * size itself. Each of fields 1 to 3 has a one-byte tag.
         */
        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            
            if (primary != null && primary.length > 0) {
                for (int i = 0; i < primary.length; i++) {
                    ProtoEntry element = primary[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(1, 0));
                        int elementSize = element.getSerializedSize();
                        size += CodedOutputByteBufferNano.computeRawVarint32Size(elementSize) + elementSize;
                    }
                }
            }
            if (secondary != null && secondary.length > 0) {
                for (int i = 0; i < secondary.length; i++) {
                    ProtoEntry element = secondary[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(2, 0));
                        int elementSize = element.getSerializedSize();
                        size += CodedOutputByteBufferNano.computeRawVarint32Size(elementSize) + elementSize;
                    }
                }
            }
            if (records != null && records.length > 0) {
                for (int i = 0; i < records.length; i++) {
                    Record element = records[i];
                    if (element != null) {
                        // A Record of 12 bytes adds 1 + 1 + 12 = 14.
                        size += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(3, 0));
                        int elementSize = element.getSerializedSize();
                        size += CodedOutputByteBufferNano.computeRawVarint32Size(elementSize) + elementSize;
                    }
                }
            }

            return size;
        }
        
        /**
         * Tags 10, 18 and 26 are fields 1, 2 and 3 with wire type 2. Each run of identical tags
         * grows its array once and fills it with freshly parsed children after the existing ones.
         */
        @Override
        public MessageBase mergeFrom(CodedReader input) throws IOException
        {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        int arrayLength = WireFormat.repeatedFieldArrayLength(input, tag);
                        int i = primary == null ? 0 : primary.length;
                        ProtoEntry[] newArray = new ProtoEntry[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(primary, 0, newArray, 0, i);
                        for (; i < newArray.length - 1; i++) {
                            // A new ProtoEntry is filled by readMessage, then readTag consumes the
                            // tag that repeats the run.
                            newArray[i] = new ProtoEntry();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ProtoEntry();
                        input.readMessage(newArray[i]);
                        primary = newArray;
                        break;
                    }
                    case 18: {
                        int arrayLength = WireFormat.repeatedFieldArrayLength(input, tag);
                        int i = secondary == null ? 0 : secondary.length;
                        ProtoEntry[] newArray = new ProtoEntry[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(secondary, 0, newArray, 0, i);
                        for (; i < newArray.length - 1; i++) {
                            // secondary entries are parsed the same way as primary.
                            newArray[i] = new ProtoEntry();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new ProtoEntry();
                        input.readMessage(newArray[i]);
                        secondary = newArray;
                        break;
                    }
                    case 26: {
                        int arrayLength = WireFormat.repeatedFieldArrayLength(input, tag);
                        int i = records == null ? 0 : records.length;
                        Record[] newArray = new Record[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(records, 0, newArray, 0, i);
                        for (; i < newArray.length - 1; i++) {
                            // Each Record is parsed into a new instance, so earlier records are
                            // left untouched.
                            newArray[i] = new Record();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Record();
                        input.readMessage(newArray[i]);
                        records = newArray;
                        break;
                    }
                }
            }
        }
        
        /**
         * Equal when all three lists match element by element and the unknown fields match.
         */
        @Override
        public boolean equals(Object object)
        {
            if (object == this)
                return true;
            if (!(object instanceof Bundle2))
                return false;
            Bundle2 o = (Bundle2) object;
            if (!ProtoUtil.arrayEquals(primary, o.primary))
                return false;
            if (!ProtoUtil.arrayEquals(secondary, o.secondary))
                return false;
            if (!ProtoUtil.arrayEquals(records, o.records))
                return false;
            return unknownFieldsEqual(o);
        }
        
        /**
         * Combines the three list hashes with the 17/31 scheme.
         */
        @Override
        public int hashCode()
        {
            int result = 17;
            result = 31 * result + ProtoUtil.arrayHashCode(primary);
            result = 31 * result + ProtoUtil.arrayHashCode(secondary);
            result = 31 * result + ProtoUtil.arrayHashCode(records);
            return 31 * result + unknownFieldsHashCode();
        }

    }

    /**
     * A label plus two optional nested messages, a ProtoEntry and a Bundle2, on fields 1 to 3.
     */
    public static final class Item extends MessageBase<Item>
    {
        
        /**
         * range and bundle start as null and are written only once set.
         */
        public Item()
        {
            label = "";
            range = null;
            bundle = null;
            
            unknownFields = null;
            cachedSize = -1;
        }
        
        public String label;
        public ProtoEntry range;
        public Bundle2 bundle;
        

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException
        {
            // The label is skipped when empty and must be non-null for serialization.
            if (!label.equals("")) {
                String value = label;
                {
                    output.writeRawVarint32(WireFormat.makeTag(1, 2));
                    byte[] _temp_value = value.getBytes("UTF-8");
                    output.writeRawVarint32(_temp_value.length);
                    output.writeRawBytes(_temp_value, 0, _temp_value.length);
                }
            }
            if (range != null) {
                ProtoEntry value = range;
                {
                    // range is framed by its cached length under tag 18.
                    output.writeRawVarint32(WireFormat.makeTag(2, 2));
                    output.writeRawVarint32(value.getCachedSize());
                    value.writeTo(output);
                }
            }            
            if (bundle != null) {
            	Bundle2 value = bundle;
                {
                    // bundle is framed the same way under tag 26.
                    output.writeRawVarint32(WireFormat.makeTag(3, 2));
                    output.writeRawVarint32(value.getCachedSize());
                    value.writeTo(output);
                }
            }
            super.writeTo(output);
        }
        
        /**
         * Mirrors writeTo: the label's tag and string size, then each non-null child's tag, size
         * varint and size.
         */
        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            
            if (!label.equals("")) {
            	String value = label;
                size += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(1, 0));
                size += CodedOutputByteBufferNano.computeStringSizeNoTag(value);
            }
            if (range != null) {
            	ProtoEntry value = range;
                size += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(2, 0));
                int valueSize = value.getSerializedSize();
                // A 130-byte range child costs 1 + 2 + 130 = 133 bytes.
                size += CodedOutputByteBufferNano.computeRawVarint32Size(valueSize) + valueSize;
            }            
            if (bundle != null) {
            	Bundle2 value = bundle;
                size += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(3, 0));
                int valueSize = value.getSerializedSize();
                size += CodedOutputByteBufferNano.computeRawVarint32Size(valueSize) + valueSize;
            }

            return size;
        }
        
        @Override
        public MessageBase mergeFrom(CodedReader input) throws IOException
        {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // Tag 10 sets label; a later one replaces the earlier value.
                        label = input.readString();
                        break;
                    }
                    case 18: {
                        // A second range entry is merged into the existing ProtoEntry instead of
                        // replacing it.
                        if (range == null)
                            range = new ProtoEntry();
                        input.readMessage(range);
                        break;
                    }
                    case 26: {
                        // Likewise, a second bundle entry is merged into the existing Bundle2, so
                        // its lists grow rather than reset.
                        if (bundle == null)
                            bundle = new Bundle2();
                        input.readMessage(bundle);
                        break;
                    }
                }
            }
        }
        
        /**
         * Label, range and bundle are each compared with a null check first, then the unknown
         * fields are compared.
         */
        @Override
        public boolean equals(Object object)
        {
            if (object == this)
                return true;
            if (!(object instanceof Item))
                return false;
            Item o = (Item) object;
            if (label == null) {
                if (o.label != null)
                    return false;
            } else if (!label.equals(o.label))
                return false;
            if (range == null) {
                if (o.range != null)
                    return false;
            } else if (!range.equals(o.range))
                return false;
            if (bundle == null) {
                if (o.bundle != null)
                    return false;
            } else if (!bundle.equals(o.bundle))
                return false;
            return unknownFieldsEqual(o);
        }
        
        /**
         * Null members contribute 0 to the hash.
         */
        @Override
        public int hashCode()
        {
            int result = 17;
            result = 31 * result + (label == null ? 0 : label.hashCode());
            result = 31 * result + (range == null ? 0 : range.hashCode());
            result = 31 * result + (bundle == null ? 0 : bundle.hashCode());
            return 31 * result + unknownFieldsHashCode();
        }
        
        /**
         * Shared zero-length Item array, used as the default for Envelope.items.
         */
        public static Item[] emptyArray()
        {
            if (_emptyArray == null) {
                synchronized (ProtoUtil.LOCK)
                {
                    if (_emptyArray == null) {
                        _emptyArray = new Item[] { };
                    }
                }
            }
            return _emptyArray;
        }
        
        private static volatile Item[] _emptyArray;

    }

    /**
     * A string, three longs and a boolean on fields 1 to 5. maxValue defaults to 2147483647, which
     * is Integer.MAX_VALUE, not 0.
     */
    public static final class Record extends MessageBase<Record>
    {
        
        public Record()
        {
            name = "";
            minValue = 0L;
            // This value must match the default test in writeTo and computeSerializedSize, or a
            // fresh Record would be counted but not written.
            maxValue = 2147483647L;
            enabled = false;
            timestamp = 0L;
            
            unknownFields = null;
            cachedSize = -1;
        }
        
        public String name;
        public long minValue;
        public long maxValue;
        public boolean enabled;
        public long timestamp;
        

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException
        {
            // name is skipped when empty and must be non-null here.
            if (!name.equals("")) {
                String value = name;
                {
                    output.writeRawVarint32(WireFormat.makeTag(1, 2));
                    byte[] _temp_value = value.getBytes("UTF-8");
                    output.writeRawVarint32(_temp_value.length);
                    output.writeRawBytes(_temp_value, 0, _temp_value.length);
                }
            }
            // Longs go straight to a 64-bit varint. A negative minValue takes ten bytes, because
            // its top bit is set.
            if (minValue != 0L) {
            	long value = minValue;
                {
                    output.writeRawVarint32(WireFormat.makeTag(2, 0));
                    output.writeRawVarint64(value);
                }
            }
            // maxValue is left out only when it equals 2147483647. A maxValue of 0 is written.
            if (maxValue != 2147483647L) {
            	long value = maxValue;
                {
                    output.writeRawVarint32(WireFormat.makeTag(3, 0));
                    output.writeRawVarint64(value);
                }
            }
            if (enabled != false) {
            	boolean value = enabled;
                {
                    // enabled is written as a single byte 1 after tag 32, and only when true.
                    output.writeRawVarint32(WireFormat.makeTag(4, 0));
                    output.writeRawByte((byte) (value ? 1 : 0));
                }
            }
            if (timestamp != 0L) {
            	long value = timestamp;
                {
                    // timestamp is written on field 5 (tag 40) when nonzero.
                    output.writeRawVarint32(WireFormat.makeTag(5, 0));
                    output.writeRawVarint64(value);
                }
            }
            
            super.writeTo(output);
        }
        
        /**
         * Uses the same default tests as writeTo, with longs sized by computeRawVarint64Size. A
         * maxValue of 4294967296 (2^32) would cost 1 + 5 = 6 bytes.
         */
        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            
            if (!name.equals("")) {
            	String value = name;
                size += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(1, 0));
                size += CodedOutputByteBufferNano.computeStringSizeNoTag(value);
            }
            if (minValue != 0L) {
            	long value = minValue;
                size += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(2, 0));
                size += CodedOutputByteBufferNano.computeRawVarint64Size(value);
            }
            if (maxValue != 2147483647L) {
            	long value = maxValue;
                size += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(3, 0));
                size += CodedOutputByteBufferNano.computeRawVarint64Size(value);
            }            
            if (enabled != false) {
                // enabled costs two bytes when true.
                size += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(4, 0));
                size += 1;
            }
            if (timestamp != 0L) {
            	long value = timestamp;
                size += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(5, 0));
                size += CodedOutputByteBufferNano.computeRawVarint64Size(value);
            }            

            return size;
        }
        
        /**
         * Tags 16, 24 and 40 read 64-bit varints into the longs. Tag 32 treats any nonzero value
         * as true. Repeats overwrite.
         */
        @Override
        public MessageBase mergeFrom(CodedReader input) throws IOException
        {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        name = input.readString();
                        break;
                    }
                    case 16: {
                        minValue = input.readInt64();
                        break;
                    }
                    case 24: {
                        maxValue = input.readInt64();
                        break;
                    }
                    case 32: {
                        enabled = input.readInt32() != 0;
                        break;
                    }
                    case 40: {
                        timestamp = input.readInt64();
                        break;
                    }                        
                }
            }
        }
        
        /**
         * Equal when the name, all three longs, enabled and the unknown fields match.
         */
        @Override
        public boolean equals(Object object)
        {
            if (object == this)
                return true;
            if (!(object instanceof Record))
                return false;
            Record o = (Record) object;
            if (name == null) {
                if (o.name != null)
                    return false;
            } else if (!name.equals(o.name))
                return false;
            if (minValue != o.minValue)
                return false;
            if (maxValue != o.maxValue)
                return false;
            if (enabled != o.enabled)
                return false;
            if (timestamp != o.timestamp)
                return false;
            return unknownFieldsEqual(o);
        }
        
        /**
         * Each long is hashed as its upper and lower 32 bits XORed, which is the same value
         * Long.hashCode gives. For 2147483647 the result is the value itself, because the upper
         * half is 0.
         */
        @Override
        public int hashCode()
        {
            int result = 17;
            result = 31 * result + (name == null ? 0 : name.hashCode());
            result = 31 * result + (int) (minValue ^ (minValue >>> 32));
            result = 31 * result + (int) (maxValue ^ (maxValue >>> 32));
            result = 31 * result + (enabled ? 1231 : 1237);
            result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
            return 31 * result + unknownFieldsHashCode();
        }
        
        /**
         * Shared empty Record array, used as the default for Bundle2.records.
         */
        public static Record[] emptyArray()
        {
            if (_emptyArray == null) {
                synchronized (ProtoUtil.LOCK)
                {
                    if (_emptyArray == null) {
                        _emptyArray = new Record[] { };
                    }
                }
            }
            return _emptyArray;
        }
        
        private static volatile Record[] _emptyArray;

    }

    /**
     * Top of the nesting: Item entries on field 1, one Request on field 2 and a token string on
     * field 3.
     */
    public static final class Envelope extends MessageBase<Envelope>
    {
        
        /**
         * items starts as the shared empty Item array, and details starts as null.
         */
        public Envelope()
        {
            items = Item.emptyArray();
            details = null;
            token = "";
            
            unknownFields = null;
            cachedSize = -1;
        }
        
        public Item[] items;
        public Request details;
        public String token;
        

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException
        {
            // Each non-null Item is written as tag 10, its cached length, then its bytes.
            if (items != null && items.length > 0) {
                for (int i = 0; i < items.length; i++) {
                    Item element = items[i];
                    if (element != null) {
                        output.writeRawVarint32(WireFormat.makeTag(1, 2));
                        output.writeRawVarint32(element.getCachedSize());
                        element.writeTo(output);
                    }
                }
            }
            // details is written only when non-null, framed by its cached length under tag 18.
            if (details != null) {
            	Request value = details;
                {
                    output.writeRawVarint32(WireFormat.makeTag(2, 2));
                    output.writeRawVarint32(value.getCachedSize());
                    value.writeTo(output);
                }
            }            
            // token is skipped when empty and must be non-null here.
            if (!token.equals("")) {
                String value = token;
                {
                    output.writeRawVarint32(WireFormat.makeTag(3, 2));
                    byte[] _temp_value = value.getBytes("UTF-8");
                    output.writeRawVarint32(_temp_value.length);
                    output.writeRawBytes(_temp_value, 0, _temp_value.length);
                }
            }
            
            super.writeTo(output);
        }
        
        /**
         * Adds each Item's tag, size varint and size, then the same for details and the token
         * string. A single 10-byte Item with no details and an empty token gives 1 + 1 + 10 = 12
         * bytes plus the base count.
         */
        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            
            if (items != null && items.length > 0) {
                for (int i = 0; i < items.length; i++) {
                    Item element = items[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(1, 0));
                        int elementSize = element.getSerializedSize();
                        size += CodedOutputByteBufferNano.computeRawVarint32Size(elementSize) + elementSize;
                    }
                }
            }
            if (details != null) {
            	Request value = details;
                size += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(2, 0));
                int valueSize = value.getSerializedSize();
                // A details message of 300 bytes costs 1 + 2 + 300 = 303.
                size += CodedOutputByteBufferNano.computeRawVarint32Size(valueSize) + valueSize;
            }            
            if (!token.equals("")) {
            	String value = token;
                size += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(3, 0));
                size += CodedOutputByteBufferNano.computeStringSizeNoTag(value);
            }

            return size;
        }
        
        /**
         * Items are appended after the existing ones. A repeated details entry merges into the
         * existing Request, and a later token replaces an earlier one.
         */
        @Override
        public MessageBase mergeFrom(CodedReader input) throws IOException
        {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        int arrayLength = WireFormat.repeatedFieldArrayLength(input, tag);
                        int i = items == null ? 0 : items.length;
                        Item[] newArray = new Item[i + arrayLength];
                        if (i != 0)
                            java.lang.System.arraycopy(items, 0, newArray, 0, i);
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Item();
                            // Each Item is parsed into a new instance. readTag then consumes the
                            // next tag-10 in the run.
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Item();
                        input.readMessage(newArray[i]);
                        items = newArray;
                        break;
                    }
                    case 18: {
                        // details is created only on its first occurrence and merged into
                        // afterwards.
                        if (details == null)
                            details = new Request();
                        input.readMessage(details);
                        break;
                    }
                    case 26: {
                        // Tag 26 sets token.
                        token = input.readString();
                        break;
                    }                        
                }
            }
        }
        
        /**
         * Compares the items list element by element, then details and token with null checks,
         * then the unknown fields.
         */
        @Override
        public boolean equals(Object object)
        {
            if (object == this)
                return true;
            if (!(object instanceof Envelope))
                return false;
            Envelope o = (Envelope) object;
            if (!ProtoUtil.arrayEquals(items, o.items))
                return false;
            if (details == null) {
                if (o.details != null)
                    return false;
            } else if (!details.equals(o.details))
                return false;
            if (token == null) {
                if (o.token != null)
                    return false;
            } else if (!token.equals(o.token))
                return false;
            return unknownFieldsEqual(o);
        }
        
        /**
         * Null details or token contribute 0 to the hash.
         */
        @Override
        public int hashCode()
        {
            int result = 17;
            result = 31 * result + ProtoUtil.arrayHashCode(items);
            result = 31 * result + (details == null ? 0 : details.hashCode());
            result = 31 * result + (token == null ? 0 : token.hashCode());
            return 31 * result + unknownFieldsHashCode();
        }

    }

}
