package app.core;

import com.google.android.gms.internal.qp;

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
        public final void writeTo(qp output) {
            long timestamp = this.timestamp;
            output.ˊ(WireFormat.makeTag(1, 0));
            output.ˊ(timestamp);
            if (auxData != null) {
                NestedMessage nestedWriter = auxData;
                output.ˊ(WireFormat.makeTag(2, 2));
                output.ˊ(nestedWriter.getSerializedSize());
                nestedWriter.writeTo(output);
            }
            if (marker != null) {
                NestedMessage nestedWriter = marker;
                output.ˊ(WireFormat.makeTag(3, 2));
                output.ˊ(nestedWriter.getSerializedSize());
                nestedWriter.writeTo(output);
            }
            super.writeTo(output);
        }

        @Override
        protected final int computeSize() {
            int size = super.computeSize();
            long timestamp = this.timestamp;
            int totalSize = size + qp.ˋ(WireFormat.makeTag(1, 0)) + qp.ˋ(timestamp);
            if (auxData != null) {
                NestedMessage nestedWriter = auxData;
                int cachedNestedSize = nestedWriter.getCachedSize();
                totalSize += qp.ˋ(WireFormat.makeTag(2, 0)) + qp.ˋ(cachedNestedSize) + cachedNestedSize;
            }
            if (marker != null) {
                NestedMessage nestedWriter = marker;
                int cachedNestedSize = nestedWriter.getCachedSize();
                totalSize += qp.ˋ(WireFormat.makeTag(3, 0)) + qp.ˋ(cachedNestedSize) + cachedNestedSize;
            }
            return totalSize;
        }

        @Override
        public final MessageBase mergeFrom(CodedReader input) {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        timestamp = input.readLong();
                        continue;
                    case 18:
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
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                }
            }
        }

        @Override
        public final boolean equals(Object obj) {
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
                    return unknownFieldsEquals(record);
                }
            }
            return b;
        }

        @Override
        public final int hashCode() {
            int hashCode = ((((int) (timestamp ^ (timestamp >>> 32))) + 527) * 31) + (auxData == null ? 0 : auxData.hashCode());
            return (((hashCode * 31) + (marker == null ? 0 : marker.hashCode())) * 31) + unknownFieldsHashCode();
        }
    }
}
