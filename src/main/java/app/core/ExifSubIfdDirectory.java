/*
 * Gives the Exif SubIFD directory its name and a tag-name map shared by every instance;
 * populateTagNameMap fills the map once when the class loads, and each instance gets its own
 * DirectoryDescriptor.
 */
package app.core;

import java.util.HashMap;

/**
 * Describes tags specific to Exif SubIFD directories.
 */
public class ExifSubIfdDirectory extends Directory2 {
    protected static final HashMap<Integer, String> tagNameMap = new HashMap<Integer, String>();
    
    static {
        populateTagNameMap(tagNameMap);
    }

    public ExifSubIfdDirectory() {
        this.setDescriptor(new DirectoryDescriptor(this));
    }
    
    @Override
    public final String getName() {
        return "Exif SubIFD";
    }

    @Override
    protected final HashMap<Integer, String> getTagNameMap() {
        return tagNameMap;
    }
}
