// Stand-in for Android-Image-Cropper's CropImageOptions (not served by Maven Central), written from
// its callers in this project (ProfilePhotoActivity fills and validates them).
package com.theartofdev.edmodo.cropper;

import java.io.Serializable;

/**
 * How the crop screen crops: guidelines, aspect ratio and output size.
 */
public class CropImageOptions implements Serializable {
    private static final long serialVersionUID = 1L;

    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    public boolean fixAspectRatio;
    public int outputRequestWidth;
    public int outputRequestHeight;
    public CropImageView.RequestSizeOptions outputRequestSizeOptions = CropImageView.RequestSizeOptions.NONE;

    /**
     * @throws IllegalArgumentException for a non-positive aspect ratio or a negative output size
     */
    public void validate() {
        if (aspectRatioX <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        if (aspectRatioY <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        if (outputRequestWidth < 0) {
            throw new IllegalArgumentException("Cannot set request width value to a number < 0 ");
        }
        if (outputRequestHeight < 0) {
            throw new IllegalArgumentException("Cannot set request height value to a number < 0 ");
        }
    }
}
