// Stand-in for Android-Image-Cropper's CropImageView (not served by Maven Central), written from its
// callers in this project (ProfilePhotoActivity sets these crop options).
package com.theartofdev.edmodo.cropper;

/**
 * The crop view's option values.
 */
public class CropImageView {

    public enum Guidelines {
        OFF,
        ON_TOUCH,
        ON
    }

    public enum RequestSizeOptions {
        NONE,
        SAMPLING,
        RESIZE_INSIDE,
        RESIZE_FIT,
        RESIZE_EXACT
    }
}
