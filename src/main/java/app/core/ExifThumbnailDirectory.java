/*
 * Holds the thumbnail tags of Exif data under one static name table shared by every instance.
 */
package app.core;

import java.util.HashMap;

public class ExifThumbnailDirectory extends Directory2
{

  protected static final HashMap<Integer, String> tagNameMap;
    static
    {
        tagNameMap = new HashMap<Integer, String>();
        // The map is handed to Directory2.setTagNameMap before the two thumbnail entries are put
        // into it.
        Directory2.setTagNameMap(tagNameMap);
        tagNameMap.put(513, "Thumbnail Offset");
        tagNameMap.put(514, "Thumbnail Length");
    }

    /**
     * This field is not set in this class.
     */
    byte[] thumbnailData;

    @Override
    public final String getName()
    {
        return "Exif Thumbnail";
    }

    @Override
    protected final HashMap<Integer, String> getTagNameMap()
    {
        return tagNameMap;
    }

    public ExifThumbnailDirectory()
  {
    // Wires in the descriptor, so that descriptions of tags 513 and 514 get the " bytes" suffix.
    setDescriptor(new ExifThumbnailDescriptor(this));
  }
}
