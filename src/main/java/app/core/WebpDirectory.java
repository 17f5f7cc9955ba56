/*
 * Names the WebP metadata directory and maps tag ids 1 to 4 to display names. Every instance
 * shares one static name map and gets a WebpTagDescriptor bound to itself.
 */
package app.core;

import java.util.HashMap;

public final class WebpDirectory extends Directory {

    protected static final HashMap<Integer, String> tagNames = new HashMap<>();
    @Override
    public final String getName() {
        return "WebP";
    }

    @Override
    protected final HashMap<Integer, String> getTagNameMap() {
        return tagNames;
    }

    public WebpDirectory() {
        super.setDescriptor(new WebpTagDescriptor(this));
    }

    static {
        tagNames.put(1, "Image Height");
        tagNames.put(2, "Image Width");
        tagNames.put(3, "Has Alpha");
        tagNames.put(4, "Is Animation");
    }
}
