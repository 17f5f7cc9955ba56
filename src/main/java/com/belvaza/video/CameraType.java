package com.belvaza.video;

/**
 * The enum for camera types.
 *
 * @hide
 */
public enum CameraType {
    UNSUPPORTED,

    DIRECTX,

    EOS,

    IDS,

    VIDEOLOGY,

    EXTERNAL,

    ICAM_TD100;

    /**
     * Gets the camera type defined by an integer value
     * @param value The integer value of the type of camera.
     * @return The CameraType enum that represents the specified integer.
     */
    public static CameraType fromValue(int value) {
        // Maps 0 through 6 to the constants; any other value, negative included, returns null.
        switch (value) {
            case 0:
                return UNSUPPORTED;
            case 1:
                return DIRECTX;
            case 2:
                return EOS;
            case 3:
                return IDS;
            case 4:
                return VIDEOLOGY;
            case 5:
                return EXTERNAL;
            case 6:
                return ICAM_TD100;
            default:
                return null;
        }
    }

    /**
     * Utility method to obtain the integer representation of a camera type.
     * @return The integer value that represents the camera type.
     */
    public final int getValue() {
        // The switch is keyed on ordinal(), so the values equal declaration order. Adding a
        // constant in the middle shifts the numbers of every constant after it, which then no
        // longer match fromValue.
        switch (ordinal()) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            default:
                // Not reachable with seven constants.
                return 0;
        }
    }
}
