package app.core;

import com.drew.imaging.jpeg.JpegSegmentType;

import java.util.Collections;
import java.util.List;

public final class JpegCommentReader
		implements JpegSegmentHandler {
	/**
	 * Registers for COM segments only, so processSegments receives only comment payloads.
	 */
	@Override
	public final List getSegmentTypes() {
		return Collections.singletonList(JpegSegmentType.COM);
	}

	@Override
	public final void processSegments(final List segmentBytes, final Metadata metadata, final JpegSegmentType segmentType) {
		for (final byte[] bytes : (List<byte[]>) segmentBytes) {
			// Each COM segment becomes its own comment directory
			final Directory directory = new JpegCommentDirectory();
			metadata.ˊ.add(directory);
			// Decodes the raw comment bytes with the platform default charset.
			directory.setString(0, new String(bytes));
		}
	}
}
