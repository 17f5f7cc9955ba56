/*
 * A fixed set of twelve TIFF field types. Each has a display name, a type code from 1 to 12, and a
 * size in bytes per component. The constructor is private and all instances are made once in the
 * static block, so each code has exactly one instance and can be compared by reference. fromCode
 * turns a code read from a file into its instance.
 */
package app.core;

public final class TiffDataFormat {
	public static final TiffDataFormat BYTE;
	public static final TiffDataFormat STRING;
	public static final TiffDataFormat USHORT;
	public static final TiffDataFormat ULONG;
	public static final TiffDataFormat URATIONAL;
	public static final TiffDataFormat SBYTE;
	public static final TiffDataFormat UNDEFINED;
	public static final TiffDataFormat SSHORT;
	public static final TiffDataFormat SLONG;
	public static final TiffDataFormat SRATIONAL;
	public static final TiffDataFormat SINGLE;
	public static final TiffDataFormat DOUBLE;

	static {
		BYTE = new TiffDataFormat("BYTE", 1, 1);
		STRING = new TiffDataFormat("STRING", 2, 1);
		USHORT = new TiffDataFormat("USHORT", 3, 2);
		ULONG = new TiffDataFormat("ULONG", 4, 4);
		URATIONAL = new TiffDataFormat("URATIONAL", 5, 8);
		SBYTE = new TiffDataFormat("SBYTE", 6, 1);
		UNDEFINED = new TiffDataFormat("UNDEFINED", 7, 1);
		SSHORT = new TiffDataFormat("SSHORT", 8, 2);
		SLONG = new TiffDataFormat("SLONG", 9, 4);
		SRATIONAL = new TiffDataFormat("SRATIONAL", 10, 8);
		SINGLE = new TiffDataFormat("SINGLE", 11, 4);
		DOUBLE = new TiffDataFormat("DOUBLE", 12, 8);
	}

	/**
	 * This is the size of one component. The rational types take 8 bytes because they hold two
	 * 4-byte integers, numerator and denominator. A field of 3 USHORT components therefore spans 6
	 * bytes.
	 */
	final int byteCount;
	private final String name;
	/**
	 * fromCode does not read this field. Its literal cases must stay in step with the codes passed
	 * to the constructors.
	 */
	private final int typeCode;

	public static TiffDataFormat fromCode(final int code) {
		final int n = code;
		switch (n) {
			case 1: {
				return TiffDataFormat.BYTE;
			}
			case 2: {
				return TiffDataFormat.STRING;
			}
			case 3: {
				return TiffDataFormat.USHORT;
			}
			case 4: {
				return TiffDataFormat.ULONG;
			}
			case 5: {
				return TiffDataFormat.URATIONAL;
			}
			case 6: {
				return TiffDataFormat.SBYTE;
			}
			case 7: {
				return TiffDataFormat.UNDEFINED;
			}
			case 8: {
				return TiffDataFormat.SSHORT;
			}
			case 9: {
				return TiffDataFormat.SLONG;
			}
			case 10: {
				return TiffDataFormat.SRATIONAL;
			}
			case 11: {
				return TiffDataFormat.SINGLE;
			}
			case 12: {
				return TiffDataFormat.DOUBLE;
			}
			// Any code outside 1 to 12, such as 0 or 13, gives null. Callers must check for null
			// before use.
			default: {
				return null;
			}
		}
	}

	private TiffDataFormat(final String s, final int n, final int byteCount) {
		this.name = s;
		this.typeCode = n;
		this.byteCount = byteCount;
	}

	@Override
	public final String toString() {
		return this.name;
	}
}
