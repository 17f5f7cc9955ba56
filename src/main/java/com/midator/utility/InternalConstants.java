/*
 * Shared compliance thresholds and color-model codes. Each color-model code is a distinct single
 * bit, so several can be combined into one mask with bitwise OR and tested with AND.
 */
package com.midator.utility;

public class InternalConstants {
    // Compliance.
    public static final int COMPLIANCE_MIN_SDK          = 14;
    public static final int COMPLIANCE_MIN_SIZE         = 500;
    public static final int COMPLIANCE_MAX_SIZE         = 900;
    public static final int COMPLIANCE_MIN_CAMERA_HEIGHT= 720;

    /* Supported color models. */
    public static final int COLOR_MODEL_NV21            = 0x01;
    public static final int COLOR_MODEL_BGRA            = 0x02;
    public static final int COLOR_MODEL_JPEG            = 0x04;
    public static final int COLOR_MODEL_BAYER           = 0x08;
    public static final int COLOR_MODEL_YUYV            = 0x10;
    public static final int COLOR_MODEL_RGB             = 0x80;
    public static final int COLOR_MODEL_ARGB            = 0x20000;
}
