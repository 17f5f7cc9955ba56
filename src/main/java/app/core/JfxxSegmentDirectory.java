/*
 * Describes only tag 0x05, the extension code, through one static map that every instance shares;
 * the map is filled once when the class loads.
 */
package app.core;

import java.util.HashMap;

/**
 * Directory of values for JFXX segments.
 */
public final class JfxxSegmentDirectory extends Directory {
	protected static final HashMap<Integer, String> descriptions = new HashMap<>();

	public JfxxSegmentDirectory() {
		// The descriptor is handed this directory so that it can look up this directory's tag
		// values.
		this.setDescriptor(new JpegDirectoryDescriptor(this));
	}

	@Override
	public String getName() {
		return "JFXX";
	}

	@Override
	protected HashMap<Integer, String> getDescriptionMap() {
		return descriptions;
	}
	static {
		descriptions.put(0x05, "Extension Code");
	}
}
