/*
 * Loads the native library b11cda when the class loads and exposes static native calls for corner
 * detection, perspective correction of image data, and an expiry check.
 */
package com.belvaza.documentcapture.utils;

import com.belvaza.documentcapture.ext.beans.Corners;
import com.belvaza.documentcapture.ext.beans.ImageData;

public class JniUtils {

    static {
        System.loadLibrary("b11cda");
    }


    public static native Corners cornerDetectorFromJNI(ImageData imageData);

    public static native ImageData perspectiveTransformationFromJNI(ImageData imageData, Corners corners, float newColumnSize, float newRowSize);

    public static native boolean isExpiredFromJNI();
}
