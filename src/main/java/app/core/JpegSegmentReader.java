/*
 * Reads from a stream the JPEG segments that a fixed set of handlers needs, then lets each handler
 * turn its segments into metadata. It first collects the union of the handlers' segment types so
 * that the parser extracts only those in one pass. It then walks the handlers in list order and
 * gives each one the segments found for each type it declares. All handlers write into one shared
 * Metadata object, which is returned.
 */
package app.core;

import com.drew.imaging.jpeg.JpegProcessingException;
import com.drew.imaging.jpeg.JpegSegmentType;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class JpegSegmentReader {
    /**
     * Handlers take their turn on the shared Metadata in this list order.
     */
    public static final Iterable<JpegSegmentHandler> segmentHandlers = Arrays.asList((JpegSegmentHandler) new JpegSegmentHandlerA(),(JpegSegmentHandler)new JpegCommentReader(),(JpegSegmentHandler)new JpegSegmentHandlerC(),(JpegSegmentHandler)new JfxxSegmentHandler(),(JpegSegmentHandler)new JpegSegmentHandlerF(),(JpegSegmentHandler)new JpegSegmentHandlerG(),(JpegSegmentHandler)new JpegSegmentHandlerH(),(JpegSegmentHandler)new JpegSegmentHandlerI(),(JpegSegmentHandler)new JpegSegmentHandlerJ(),(JpegSegmentHandler)new JpegSegmentHandlerD(),(JpegSegmentHandler)new JpegSegmentHandlerK());

    public static Metadata readSegments(BufferedInputStream stream) throws JpegProcessingException, IOException
    {
        Metadata metadata = new Metadata();
        Iterable<JpegSegmentHandler> iterable = segmentHandlers;
        // A set is used, so a type claimed by several handlers is requested from the parser only
        // once.
        Set<JpegSegmentType> set = new HashSet<JpegSegmentType>();
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            JpegSegmentHandler handler = (JpegSegmentHandler) iterator.next();
            Iterator iterator2 = handler.getSegmentTypes().iterator();
            while (iterator2.hasNext()) {
                set.add((JpegSegmentType) iterator2.next());
            }
        }
        ByteKeyedListMap byteKeyedListMap = JpegSegmentParser.parse(new ByteStreamSource(stream), set);
        Iterable<JpegSegmentHandler> iterable2 = iterable;
        ByteKeyedListMap byteKeyedListMap2 = byteKeyedListMap;
        Iterator iterator3 = iterable2.iterator();
        while (iterator3.hasNext()) {
            JpegSegmentHandler handler = (JpegSegmentHandler) iterator3.next();
            Iterator iterator2 = handler.getSegmentTypes().iterator();
            while (iterator2.hasNext()) {
                JpegSegmentType type = (JpegSegmentType) iterator2.next();
                byte byteValue = type.byteValue;
                // Segments are grouped by the type's byte value; a type absent from the image has
                // no entry.
                List list = (List) byteKeyedListMap2.entries.get(Byte.valueOf(byteValue));
                // Each handler is still called for every type it declares, with an empty list when
                // none were found. A handler that declares two types when only one occurs gets two
                // calls, one of them with an empty list.
                if (list == null) {
                    list = new ArrayList();
                }
                handler.processSegments(list,metadata,type);
            }
        }
        return metadata;
    }
}
