/*
 * Restricts an XMP option set to the bits in getValidBits and, in applyOptions, rejects two bit
 * combinations by throwing XMPException with code 103.
 */
package app.core;

import com.adobe.xmp.XMPException;

public final class XmpOptionsValidator extends OptionBits {
	public XmpOptionsValidator() {
	}

	public XmpOptionsValidator(final int options) throws XMPException {
		super(options);
	}

	@Override
	protected final int getValidBits() {
		return 0x80001FF2;
	}

	@Override
	public final void applyOptions(final int options) throws XMPException {
		// For example, options 0x300 set both 0x100 and 0x200, so this throws.
		if ((options & 0x00000100) > 0 && (options & 0x00000200) > 0) {
			throw new XMPException(
					"IsStruct and IsArray options are mutually exclusive", 103);
		}

		// For example, options 0x102 set 0x2 together with 0x100, so this throws; 0x2 alone or
		// 0x100 alone passes.
		if ((options & 0x00000002) > 0 && (options & 0x00000300) > 0) {
			throw new XMPException(
					"Structs and arrays can't have \"value\" options", 103);
		}
	}
}
