/*
 * Takes APP0 JPEG segments and checks whether each one starts with the four characters "JFXX". For
 * each match, it adds a new JfxxSegmentDirectory to the metadata and stores the byte at offset 5
 * as tag 5. Segments with any other prefix are skipped, and a read failure is logged in that
 * directory's errors while the loop continues.
 */
package app.core;

import com.drew.imaging.jpeg.JpegSegmentType;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Reads JFXX jpeg segments.
 */
public final class JfxxSegmentHandler implements JpegSegmentHandler {
	@Override
	public List getSegmentTypes()
	{
		return Collections.singletonList(JpegSegmentType.APP0);
	}

	@Override
	public void processSegments(List segments, Metadata metadata, JpegSegmentType segmentType) {
		Iterator segmentIterator = segments.iterator();

		while (segmentIterator.hasNext()) {
			byte[] segmentBytes = (byte[]) segmentIterator.next();
			// The prefix is decoded with the platform default charset, and the length check only
			// ensures that these four bytes exist.
			if (segmentBytes.length >= 4 && "JFXX".equals(new String(segmentBytes, 0, 4))) {
				SegmentReader reader = new IndexedByteReader(segmentBytes);
				Directory directory = new JfxxSegmentDirectory();
				// The directory is added before the read, so it still appears, holding only the
				// error, when the read fails.
				metadata.directories.add(directory);
				try {
					directory.setInteger(5, reader.readByte(5));
				} catch (IOException e) {
					directory.errors.add(e.getMessage());
				}
			}
		}
	}
}
