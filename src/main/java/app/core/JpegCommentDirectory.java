/*
 * Metadata directory named "JpegComment" with one tag, id 0, named "JPEG Comment".
 * JpegCommentReader stores each comment string under that id. The tag name map is a single static
 * table shared by every instance.
 */
package app.core;

import java.util.HashMap;

public final class JpegCommentDirectory
		extends Directory {
	protected static final HashMap<Integer, String> tagNames;

	static {
		tagNames = new HashMap<Integer, String>();
		tagNames.put(0, "JPEG Comment");
	}

	public JpegCommentDirectory() {
		this.setDescriptor(new TypedItemHolder(this));
	}

	@Override
	public final String getName() {
		return "JpegComment";
	}

	@Override
	protected final HashMap<Integer, String> getTagNameMap() {
		return JpegCommentDirectory.tagNames;
	}
}
