package app.core;

import android.graphics.Bitmap;

/**
 * A file the user attached through FileAttachView: its name (the last segment of its path, or the
 * name the upload returned) and its thumbnail.
 */
public class AttachedFile {
    public String fileName;

    public Bitmap bitmap;
}
