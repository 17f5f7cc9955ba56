/*
 * Defines a protocol buffer message type that writes and reads its own wire bytes: twelve numbered
 * fields holding an int, three strings, a timestamp, two flags, a list of small int codes and four
 * lists of nested messages of the same type. computeSerializedSize predicts, field for field, the
 * byte count that writeTo emits, so that each nested message can be preceded by its length.
 * mergeFrom reverses writeTo by dispatching on each tag and appending repeated values to what the
 * instance already holds. Fields at their default value are skipped on output, except field 1, and
 * values outside the accepted ranges are dropped on input.
 */
package app.core;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

/**
 * Serves only as a container for the nested message class.
 */
public interface ProtoMessages {

	/**
	 * Instances are mutable: every field is public and mergeFrom appends into the arrays, so one
	 * instance can absorb several encoded messages in turn.
	 */
	public static final class ProtoEntry extends MessageBase<ProtoEntry> {
		/**
		 * Lazily created zero-length array shared by every instance as the default for the four
		 * message-array fields; having no slots, it cannot carry contents between instances.
		 */
		private static volatile ProtoEntry[] emptyCache;
		/**
		 * Defaults to 1, a value mergeFrom accepts; unlike every other field it is written even
		 * when it holds its default.
		 */
		public int kind = 1;
		public String name = "";
		public ProtoEntry[] items = emptyArray();
		public ProtoEntry[] subItems = emptyArray();
		public ProtoEntry[] extras = emptyArray();
		public String label = "";
		public String summary = "";
		public long timestamp = 0L;
		public boolean enabled = false;
		public ProtoEntry[] nested = emptyArray();
		public int[] codes = WireFormat.EMPTY_INT_ARRAY;
		public boolean hidden = false;

		/**
		 * A cachedSize of -1 marks the size as not yet computed.
		 */
		public ProtoEntry() {
			this.unknownFields = null;
			this.cachedSize = -1;
		}

		/**
		 * Double-checked locking on the volatile field ensures that only one array is ever
		 * published, even when several threads call this first.
		 */
		public static ProtoEntry[] emptyArray() {
			if (emptyCache == null) {
				synchronized (ProtoUtil.LOCK) {
					if (emptyCache == null) {
						emptyCache = new ProtoEntry[0];
					}
				}
			}
			return emptyCache;
		}

		@Override
		public final void writeTo(CodedOutputByteBufferNano out) {
			try {
				{
					// A negative kind is written as a sign-extended 64-bit varint, which is why
					// computeSerializedSize counts 10 bytes for it.
					int value = kind;
					int value2 = 1;
					out.writeRawVarint32(WireFormat.makeTag(value2, 0));
					if ((value) >= 0) {
						out.writeRawVarint32(value);
					} else {
						out.writeRawVarint64((long) (value));
					}
				}
				// The equals call means name must be non-null here; an empty string is treated as
				// unset and writes nothing.
				if ((!name.equals(""))) {
					String value = name;
					int value2 = 2;
					out.writeRawVarint32(WireFormat.makeTag(value2, 2));
					// The length prefix is the UTF-8 byte count, not the char count, so a one-char
					// string like "é" gets prefix 2.
					byte[] val3 = value.getBytes("UTF-8");
					out.writeRawVarint32(val3.length);
					out.writeRawBytes(val3, 0, val3.length);
				}
				// Null elements are skipped; each element that is present is written as a tag, its
				// length and then its own fields.
				if (((items != null) && (items.length > 0))) {
					for (int i = 0; (i < (items.length)); i += 1) {
						ProtoEntry value = items[i];
						if ((value != null)) {
							int value2 = 3;
							out.writeRawVarint32(WireFormat.makeTag(value2, 2));
							// This length prefix must equal the number of bytes the child's
							// writeTo emits next, or a reader would misplace every field that
							// follows.
							out.writeRawVarint32(value.getCachedSize());
							value.writeTo(out);
						}
					}
				}
				if (((subItems != null) && (subItems.length > 0))) {
					for (int i = 0; (i < (subItems.length)); i += 1) {
						ProtoEntry value = subItems[i];
						if ((value != null)) {
							int value2 = 4;
							out.writeRawVarint32(WireFormat.makeTag(value2, 2));
							out.writeRawVarint32(value.getCachedSize());
							value.writeTo(out);
						}
					}
				}
				if (((extras != null) && (extras.length > 0))) {
					for (int i = 0; (i < (extras.length)); i += 1) {
						ProtoEntry value = extras[i];
						if ((value != null)) {
							int value2 = 5;
							out.writeRawVarint32(WireFormat.makeTag(value2, 2));
							out.writeRawVarint32(value.getCachedSize());
							value.writeTo(out);
						}
					}
				}
				if ((!label.equals(""))) {
					String value = label;
					int value2 = 6;
					out.writeRawVarint32(WireFormat.makeTag(value2, 2));
					byte[] val3 = value.getBytes("UTF-8");
					out.writeRawVarint32(val3.length);
					out.writeRawBytes(val3, 0, val3.length);
				}
				if ((!summary.equals(""))) {
					String value = summary;
					int value2 = 7;
					out.writeRawVarint32(WireFormat.makeTag(value2, 2));
					byte[] val3 = value.getBytes("UTF-8");
					out.writeRawVarint32(val3.length);
					out.writeRawBytes(val3, 0, val3.length);
				}
				if ((timestamp != 0L)) {
					long value = timestamp;
					int value2 = 8;
					out.writeRawVarint32(WireFormat.makeTag(value2, 0));
					out.writeRawVarint64(value);
				}
				// Booleans are written only when true, so the raw byte here is always 1; field 9
				// precedes fields 10 to 12 on the wire, not in declaration order.
				if (hidden) {
					boolean value = hidden;
					int value2 = 9;
					out.writeRawVarint32(WireFormat.makeTag(value2, 0));
					out.writeRawByte(((byte) (value ? 1 : 0)));
				}
				// Codes are written unpacked, with one tag per element, although mergeFrom also
				// accepts the packed form under tag 82.
				if (((codes != null) && (codes.length > 0))) {
					for (int i = 0; (i < (codes.length)); i += 1) {
						int value = codes[i];
						int value2 = 10;
						out.writeRawVarint32(WireFormat.makeTag(value2, 0));
						if (value >= 0) {
							out.writeRawVarint32(value);
						} else {
							out.writeRawVarint64(((long) (value)));
						}
					}
				}
				if (((nested != null) && (nested.length > 0))) {
					for (int i = 0; (i < (nested.length)); i += 1) {
						ProtoEntry value = nested[i];
						if ((value != null)) {
							int value2 = 11;
							out.writeRawVarint32(WireFormat.makeTag(value2, 2));
							out.writeRawVarint32(value.getCachedSize());
							value.writeTo(out);
						}
					}
				}
				if (enabled) {
					boolean value = enabled;
					int value2 = 12;
					out.writeRawVarint32(WireFormat.makeTag(value2, 0));
					out.writeRawByte(((byte) (value ? 1 : 0)));
				}
				super.writeTo(out);
			} catch (java.lang.Throwable throwable) {
				throw rethrow(throwable);
			}
		}

		@Override
		protected final int computeSerializedSize() {
			int totalSize = super.computeSerializedSize();
			{
				int value = kind;
				int value2 = 1;
				// For kind = 3: the tag 1<<3 = 8 takes 1 byte and the value takes 1 byte, adding 2
				// to the total.
				int value3 = 0 + CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat
						.makeTag(value2, 0));
				// negative varints always take ten bytes
				int value4;
				if ((value) >= 0) {
					value4 = CodedOutputByteBufferNano.computeRawVarint32Size(value);
				} else {
					value4 = 10;
				}
				totalSize += (value3 + value4);
			}
			if ((!name.equals(""))) {
				String value = name;
				int value2 = 2;
				// The tag size is computed with wire type 0 while writeTo uses 2; for field
				// numbers up to 15 both tags fit in one byte, so the sizes agree.
				int value3 = CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat
						.makeTag(value2, 0));
				// computeStringSizeNoTag counts the varint length prefix plus the UTF-8 bytes,
				// matching the two writes in writeTo.
				int value4 = CodedOutputByteBufferNano
						.computeStringSizeNoTag(value);
				totalSize += (value3 + value4);
			}
			if (((items != null) && (items.length > 0))) {
				for (int i = 0; (i < (items.length)); i += 1) {
					ProtoEntry value = items[i];
					if ((value != null)) {
						int value2;
						int value3;
						int value4;
						value2 = CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat
								.makeTag(3, 0));
						// value4 is the child's size and value3 is the size of its length varint;
						// a 200-byte child adds 1 + 2 + 200 = 203 bytes.
						value4 = value.getSerializedSize();
						value3 = CodedOutputByteBufferNano
								.computeRawVarint32Size(value4);
						totalSize += (value2 + (value3 + value4));
					}
				}
			}
			if (((subItems != null) && (subItems.length > 0))) {
				for (int i = 0; (i < (subItems.length)); i += 1) {
					ProtoEntry value = subItems[i];
					if ((value != null)) {
						int value2;
						int value3;
						int value4;
						value2 = CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat
								.makeTag(4, 0));
						value4 = value.getSerializedSize();
						value3 = CodedOutputByteBufferNano
								.computeRawVarint32Size(value4);
						totalSize += (value2 + (value3 + value4));
					}
				}
			}
			if (((extras != null) && (extras.length > 0))) {
				for (int i = 0; (i < (extras.length)); i += 1) {
					ProtoEntry value = extras[i];
					if ((value != null)) {
						int value2;
						int value3;
						int value4;
						value2 = CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat
								.makeTag(5, 0));
						value4 = value.getSerializedSize();
						value3 = CodedOutputByteBufferNano
								.computeRawVarint32Size(value4);
						totalSize += (value2 + (value3 + value4));
					}
				}
			}
			if ((!label.equals(""))) {
				String value = label;
				int value2 = 6;
				int value3 = CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat
						.makeTag(value2, 0));
				int value4 = CodedOutputByteBufferNano
						.computeStringSizeNoTag(value);
				totalSize += (value3 + value4);
			}
			if ((!summary.equals(""))) {
				String value = summary;
				int value2 = 7;
				int value3 = CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat
						.makeTag(value2, 0));
				int value4 = CodedOutputByteBufferNano
						.computeStringSizeNoTag(value);
				totalSize += (value3 + value4);
			}
			if ((timestamp != 0L)) {
				long value = timestamp;
				int value2 = 8;
				int value3 = CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat
						.makeTag(value2, 0));
				// A negative timestamp takes 10 bytes as a 64-bit varint.
				totalSize += (value3 + CodedOutputByteBufferNano.computeRawVarint64Size(value));
			}
			if (hidden) {
				int value = 9;
				int value2 = CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat
						.makeTag(value, 0));
				int value3 = 1;
				totalSize += (value2 + value3);
			}
			if (((codes != null) && (codes.length > 0))) {
				// t sums the value sizes alone; for codes [3, 200] it is 1 + 2 = 3, and adding two
				// tag bytes gives 5.
				int t = 0;
				for (int i = 0; (i < (codes.length)); i += 1) {
					int value = codes[i];
					t = (t + ((value) >= 0 ? (CodedOutputByteBufferNano
							.computeRawVarint32Size(value)) : 10));
				}
				int value2 = codes.length;
				int value3 = t;
				// one tag byte per element
				totalSize += ((value2 * 1) + value3);
			}
			if (((nested != null) && (nested.length > 0))) {
				for (int i = 0; (i < (nested.length)); i += 1) {
					ProtoEntry value = nested[i];
					if ((value != null)) {
						int value2;
						int value3;
						int value4;
						value2 = CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat
								.makeTag(11, 0));
						value4 = value.getSerializedSize();
						value3 = CodedOutputByteBufferNano
								.computeRawVarint32Size(value4);
						totalSize += (value2 + (value3 + value4));
					}
				}
			}
			if (enabled) {
				int value = 12;
				int value2 = CodedOutputByteBufferNano.computeRawVarint32Size(WireFormat
						.makeTag(value, 0));
				int value3 = 1;
				totalSize += (value2 + value3);
			}
			return totalSize;
		}

		@Override
		public final MessageBase mergeFrom(CodedReader input) throws java.io.IOException {
			for (;;) {
				// Tag 0 means the input is exhausted; each other case number is the field number
				// shifted left three bits plus the wire type, e.g. 18 = field 2, length-delimited.
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				case 8: {
					// An out-of-range kind is dropped here and kind keeps its previous value.
					int value = input.readRawVarint32();
					// only known kinds are accepted
					switch (value) {
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
					case 7:
					case 8:
						kind = value;
						break;
					default:
						break;
					}
					break;
				}
				case 18:
					name = input.readString();
					break;
				case 26: {
					// New elements are appended after the existing ones: with 2 items held and a
					// run of 3 in the input, newArray has 5 slots and the first 2 are copied.
					int arrayLength = WireFormat.repeatedFieldArrayLength(input, 26);
					int i;
					if (items == null) {
						i = 0;
					} else {
						i = items.length;
					}
					ProtoEntry[] newArray = new ProtoEntry[i + arrayLength];
					if (i != 0) {
						System.arraycopy(items, 0, newArray, 0, i);
					}
					// Each element but the last is followed by a readTag that consumes the next
					// element's repeated tag; the tag after the last element is left for the outer
					// loop.
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new ProtoEntry();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new ProtoEntry();
					input.readMessage(newArray[i]);
					items = newArray;
					break;
				}
				case 34: {
					int arrayLength = WireFormat.repeatedFieldArrayLength(input, 34);
					int i;
					if (subItems == null) {
						i = 0;
					} else {
						i = subItems.length;
					}
					ProtoEntry[] newArray = new ProtoEntry[i + arrayLength];
					if (i != 0) {
						System.arraycopy(subItems, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new ProtoEntry();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new ProtoEntry();
					input.readMessage(newArray[i]);
					subItems = newArray;
					break;
				}
				case 42: {
					int arrayLength = WireFormat.repeatedFieldArrayLength(input, 42);
					int i;
					if (extras == null) {
						i = 0;
					} else {
						i = extras.length;
					}
					ProtoEntry[] newArray = new ProtoEntry[i + arrayLength];
					if (i != 0) {
						System.arraycopy(extras, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new ProtoEntry();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new ProtoEntry();
					input.readMessage(newArray[i]);
					extras = newArray;
					break;
				}
				case 50:
					label = input.readString();
					break;
				case 58:
					summary = input.readString();
					break;
				case 64:
					// A repeated scalar field simply overwrites the earlier value, so the last
					// occurrence wins.
					timestamp = input.readInt64();
					break;
				case 72:
					// Any nonzero varint counts as true.
					hidden = input.readRawVarint32() != 0;
					break;
				case 80: {
					// The unpacked form has one tag per value; the first tag was already read by
					// the outer loop, so readTag is called only from the second value on.
					int length = WireFormat.repeatedFieldArrayLength(input, 80);
					int[] validValues = new int[length];
					int validCount = 0;
					for (int i = 0; i < length; i++) {
						if (i != 0) {
							input.readTag();
						}
						int value = input.readRawVarint32();
						// Only codes 1 through 17 are kept; others are skipped without being
						// recorded anywhere.
						switch (value) {
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
						case 6:
						case 7:
						case 8:
						case 9:
						case 10:
						case 11:
						case 12:
						case 13:
						case 14:
						case 15:
						case 16:
						case 17:
							validValues[validCount++] = value;
							break;
						default:
							break;
						}
					}
					if (validCount != 0) {
						int i;
						if (codes == null) {
							i = 0;
						} else {
							i = codes.length;
						}
						// When nothing was held and every value was valid, the scratch array
						// already has the exact size and is used directly; otherwise an exact-size
						// array is built. With codes [4] and input 2, 99, 5, the result is [4, 2,
						// 5].
						if (i == 0 && validCount == validValues.length) {
							codes = validValues;
						} else {
							int[] newArray = new int[i + validCount];
							if (i != 0) {
								System.arraycopy(codes, 0, newArray, 0, i);
							}
							System.arraycopy(validValues, 0, newArray, i, validCount);
							codes = newArray;
						}
					}
					break;
				}
				case 82: {
					// packed form: count the valid values first, then rewind and read them
					int oldLimit = input.pushLimit(input.readRawVarint32());
					int validCount = 0;
					// The start offset is kept relative to bufferStart, the form rewindTo expects
					// for the second pass.
					int startPos = input.bufferPos - input.bufferStart;
					while (true) {
						int bytesUntilLimit;
						// pushLimit has just set a finite limit, so this loop ends when the packed
						// bytes are used up.
						if (input.currentLimit == Integer.MAX_VALUE) {
							bytesUntilLimit = -1;
						} else {
							int pos = input.bufferPos;
							bytesUntilLimit = input.currentLimit - pos;
						}
						if (bytesUntilLimit <= 0) {
							break;
						}
						switch (input.readRawVarint32()) {
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
						case 6:
						case 7:
						case 8:
						case 9:
						case 10:
						case 11:
						case 12:
						case 13:
						case 14:
						case 15:
						case 16:
						case 17:
							validCount++;
							break;
						default:
							break;
						}
					}
					// When no value was valid, the bytes are already consumed and codes stays
					// unchanged.
					if (validCount != 0) {
						input.rewindTo(startPos);
						int i;
						if (codes == null) {
							i = 0;
						} else {
							i = codes.length;
						}
						// The array is sized from the first-pass count, so the second pass fills
						// exactly validCount new slots.
						int[] newArray = new int[i + validCount];
						if (i != 0) {
							System.arraycopy(codes, 0, newArray, 0, i);
						}
						while (true) {
							int bytesUntilLimit;
							if (input.currentLimit == Integer.MAX_VALUE) {
								bytesUntilLimit = -1;
							} else {
								int pos = input.bufferPos;
								bytesUntilLimit = input.currentLimit - pos;
							}
							if (bytesUntilLimit > 0) {
								int value = input.readRawVarint32();
								switch (value) {
								case 1:
								case 2:
								case 3:
								case 4:
								case 5:
								case 6:
								case 7:
								case 8:
								case 9:
								case 10:
								case 11:
								case 12:
								case 13:
								case 14:
								case 15:
								case 16:
								case 17:
									newArray[i++] = value;
									break;
								default:
									break;
								}
								continue;
							}
							codes = newArray;
							break;
						}
					}
					// Restoring the outer limit lets the following fields be read past the packed
					// block.
					input.currentLimit = oldLimit;
					input.recomputeLimit();
					break;
				}
				case 90: {
					int arrayLength = WireFormat.repeatedFieldArrayLength(input, 90);
					int i;
					if (nested == null) {
						i = 0;
					} else {
						i = nested.length;
					}
					ProtoEntry[] newArray = new ProtoEntry[i + arrayLength];
					if (i != 0) {
						System.arraycopy(nested, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new ProtoEntry();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new ProtoEntry();
					input.readMessage(newArray[i]);
					nested = newArray;
					break;
				}
				case 96:
					enabled = input.readRawVarint32() != 0;
					break;
				default:
					// When parseUnknownField returns false, parsing stops and the message read so
					// far is returned.
					if (!parseUnknownField(input, tag)) {
						return this;
					}
					break;
				}
			}
		}

		@Override
		public final boolean equals(Object obj) {
			if ((obj == (this))) {
				return true;
			}
			if ((!(obj instanceof ProtoEntry))) {
				return false;
			}
			ProtoEntry other = (ProtoEntry) obj;
			if ((kind != other.kind)) {
				return false;
			}
			if ((name == null)) {
				if ((other.name != null)) {
					return false;
				}
			} else if ((!name.equals(other.name))) {
				return false;
			}
			if ((!ProtoUtil.arrayEquals(items, other.items))) {
				return false;
			}
			if ((!ProtoUtil.arrayEquals(subItems, other.subItems))) {
				return false;
			}
			if ((!ProtoUtil.arrayEquals(extras, other.extras))) {
				return false;
			}
			if ((label == null)) {
				if ((other.label != null)) {
					return false;
				}
			} else if ((!label.equals(other.label))) {
				return false;
			}
			if ((summary == null)) {
				if ((other.summary != null)) {
					return false;
				}
			} else if ((!summary.equals(other.summary))) {
				return false;
			}
			if ((timestamp != other.timestamp)) {
				return false;
			}
			if ((enabled != other.enabled)) {
				return false;
			}
			if ((!ProtoUtil.arrayEquals(nested, other.nested))) {
				return false;
			}
			if ((!ProtoUtil.arrayEquals(codes, other.codes))) {
				return false;
			}
			if ((hidden != other.hidden)) {
				return false;
			}
			return unknownFieldsEqual(other);
		}

		@Override
		public final int hashCode() {
			// 527 is 17 * 31; booleans hash to 1231 or 1237 and the timestamp folds its high and
			// low halves, matching Boolean.hashCode and Long.hashCode.
			int result = kind + 527;
			result = result * 31 + (name == null ? 0 : name.hashCode());
			result = result * 31 + ProtoUtil.arrayHashCode(items);
			result = result * 31 + ProtoUtil.arrayHashCode(subItems);
			result = result * 31 + ProtoUtil.arrayHashCode(extras);
			result = result * 31 + (label == null ? 0 : label.hashCode());
			result = result * 31 + (summary == null ? 0 : summary.hashCode());
			result = result * 31 + (int) (timestamp ^ timestamp >>> 32);
			result = result * 31 + (enabled ? 1231 : 1237);
			result = result * 31 + ProtoUtil.arrayHashCode(nested);
			result = result * 31 + ProtoUtil.arrayHashCode(codes);
			result = result * 31 + (hidden ? 1231 : 1237);
			return result * 31 + unknownFieldsHashCode();
		}

		/**
		 * T is inferred as RuntimeException at the call site, so any Throwable, checked or not,
		 * can be thrown without being declared; the caller's throw statement never runs, because
		 * this method always throws first.
		 */
		private static <T extends Throwable> RuntimeException rethrow(
				Throwable thrown) throws T {
			throw ((T) thrown);
		}
	}
}
