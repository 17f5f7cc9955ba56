/*
 * Defines Record, a nano protobuf message with an int64 timestamp at field 1, a nested Request at
 * field 2 and a nested Envelope at field 3. writeTo and computeSerializedSize must agree on byte
 * counts, since nested messages are written with a length prefix taken from their size. mergeFrom
 * reads tags until end of input, and equals and hashCode cover every known field plus the unknown
 * ones.
 */
package app.core;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

public interface RecordTypes {
    final class Record extends MessageBase<Record> {
        public long timestamp = 0;
        public Messages.Request auxData = null;
        public Messages.Envelope marker = null;

        public Record() {
            unknownFields = null;
            cachedSize = -1;
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            long timestamp = this.timestamp;
            // The timestamp is always written, even when 0; tag (1 << 3) | 0 = 8 is the key
            // mergeFrom matches.
            output.writeRawVarint32(WireFormat.makeTag(1, 0));
            output.writeRawVarint64(timestamp);
            if (auxData != null) {
                MessageBase nestedWriter = auxData;
                // Wire type 2 means length-delimited: tag (2 << 3) | 2 = 18, then the nested size
                // as a varint, then the nested bytes.
                output.writeRawVarint32(WireFormat.makeTag(2, 2));
                output.writeRawVarint32(nestedWriter.getSerializedSize());
                nestedWriter.writeTo(output);
            }
            if (marker != null) {
                MessageBase nestedWriter = marker;
                output.writeRawVarint32(WireFormat.makeTag(3, 2));
                output.writeRawVarint32(nestedWriter.getSerializedSize());
                nestedWriter.writeTo(output);
            }
            super.writeTo(output);
        }

        @Override
        protected final int computeSerializedSize() {
            // Starts from the base size, then adds one tag and varint per field, mirroring
            // writeTo: the timestamp unconditionally, nested messages only when non-null, each as
            // tag, size varint and body.
            int size = super.computeSerializedSize();
            long timestamp = this.timestamp;
            int totalSize = size + CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(1, 0)) + CodedOutputByteBufferNano.computeRawVarint64Size(timestamp);
            if (auxData != null) {
                MessageBase nestedWriter = auxData;
                int cachedNestedSize = nestedWriter.getCachedSize();
                totalSize += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(2, 0)) + CodedOutputByteBufferNano.computeRawVarint32Size(cachedNestedSize) + cachedNestedSize;
            }
            if (marker != null) {
                MessageBase nestedWriter = marker;
                int cachedNestedSize = nestedWriter.getCachedSize();
                totalSize += CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat.makeTag(3, 0)) + CodedOutputByteBufferNano.computeRawVarint32Size(cachedNestedSize) + cachedNestedSize;
            }
            return totalSize;
        }

        @Override
        public final MessageBase mergeFrom(CodedReader input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        timestamp = input.readInt64();
                        continue;
                    case 18:
                        // A repeated field-2 entry reuses the existing Request object, so a second
                        // entry is read into the same instance rather than a fresh one.
                        if (auxData == null) {
                            auxData = new Messages.Request();
                        }
                        input.readMessage(auxData);
                        continue;
                    case 26:
                        if (marker == null) {
                            marker = new Messages.Envelope();
                        }
                        input.readMessage(marker);
                        continue;
                    default:
                        // An unrecognized tag is passed to parseUnknownField; a false result ends
                        // parsing early and returns what was read so far.
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                }
            }
        }

        @Override
        public final boolean equals(Object obj) {
            // b stays false for null, non-Record objects and differing timestamps; a null nested
            // field equals only another null.
            boolean b = false;
            if (obj == this) {
                b = true;
            } else if (obj instanceof Record) {
                Record record = (Record) obj;
                if (timestamp == record.timestamp) {
                    if (auxData == null) {
                        if (record.auxData != null) {
                            return false;
                        }
                    } else if (!auxData.equals(record.auxData)) {
                        return false;
                    }
                    if (marker == null) {
                        if (record.marker != null) {
                            return false;
                        }
                    } else if (!marker.equals(record.marker)) {
                        return false;
                    }
                    return unknownFieldsEqual(record);
                }
            }
            return b;
        }

        @Override
        public final int hashCode() {
            // 527 is 17 * 31; the long timestamp is folded to an int by XOR of its high and low
            // halves before mixing.
            int hashCode = ((((int) (timestamp ^ (timestamp >>> 32))) + 527) * 31) + (auxData == null ? 0 : auxData.hashCode());
            return (((hashCode * 31) + (marker == null ? 0 : marker.hashCode())) * 31) + unknownFieldsHashCode();
        }
    }
}
