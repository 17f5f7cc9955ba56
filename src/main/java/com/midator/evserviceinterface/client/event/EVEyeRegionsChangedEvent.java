/*
 * Turns eye boxes given as normalized fractions into integer preview pixel coordinates. The
 * constructor reads the parameter map once: it flips each box's x through getOriginalPreview*X,
 * multiplies by preview_w or preview_h, then applies two scale-and-offset stages, through adjust
 * for positions and scale for sizes. The results go into the eight preview fields. Raw native and
 * normalized values stay readable through getters that reparse the map on every call, while the
 * preview fields are fixed at construction.
 */
package com.midator.evserviceinterface.client.event;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Holds an event when the eye regions change
 */
public class EVEyeRegionsChangedEvent extends EVBaseEvent {
    /**
     * Keys looked up in the params map; each getter below parses its key's value as a BigDecimal.
     * The native_* values are exposed by getters but take no part in the preview calculation.
     */
    public static final String native_left_x = "native_left_x";
    public static final String native_left_y = "native_left_y";
    public static final String native_left_w = "native_left_w";
    public static final String native_left_h = "native_left_h";
    public static final String native_right_x = "native_right_x";
    public static final String native_right_y = "native_right_y";
    public static final String native_right_w = "native_right_w";
    public static final String native_right_h = "native_right_h";
    public static final String normalized_left_x = "normalized_left_x";
    public static final String normalized_left_y = "normalized_left_y";
    public static final String normalized_left_w = "normalized_left_w";
    public static final String normalized_left_h = "normalized_left_h";
    public static final String normalized_right_x = "normalized_right_x";
    public static final String normalized_right_y = "normalized_right_y";
    public static final String normalized_right_w = "normalized_right_w";
    public static final String normalized_right_h = "normalized_right_h";
    public static final String preview_w = "preview_w";
    public static final String preview_h = "preview_h";
    public static final String preview_scale_x = "preview_scale_x";
    public static final String preview_scale_y = "preview_scale_y";
    public static final String preview_translate_x = "preview_translate_x";
    public static final String preview_translate_y = "preview_translate_y";
    public static final String post_preview_scale_x = "post_preview_scale_x";
    public static final String post_preview_scale_y = "post_preview_scale_y";
    public static final String post_preview_translate_x = "post_preview_translate_x";
    public static final String post_preview_translate_y = "post_preview_translate_y";

    /**
     * Preview pixel results, filled only by the constructor. All of them stay null when its
     * presence check fails, and nothing recomputes them if the params map changes later.
     */
    private Integer previewLeftX;
    private Integer previewLeftY;
    private Integer previewLeftW;
    private Integer previewLeftH;
    private Integer previewRightX;
    private Integer previewRightY;
    private Integer previewRightW;
    private Integer previewRightH;

    public EVEyeRegionsChangedEvent(Map<String, String> params) {
        super(params);

        // X values come back mirrored by getOriginalPreview*X, while Y, W and H are the normalized
        // values unchanged.
        BigDecimal normalizedLeftX = getOriginalPreviewLeftX();
        BigDecimal normalizedLeftY = getOriginalPreviewLeftY();
        BigDecimal normalizedLeftW = getOriginalPreviewLeftW();
        BigDecimal normalizedLeftH = getOriginalPreviewLeftH();
        BigDecimal normalizedRightX = getOriginalPreviewRightX();
        BigDecimal normalizedRightY = getOriginalPreviewRightY();
        BigDecimal normalizedRightW = getOriginalPreviewRightW();
        BigDecimal normalizedRightH = getOriginalPreviewRightH();

        // Only these six values are checked; when any is null, the whole conversion is skipped.
        // Inside the block, preview_w, preview_h and all eight scale and translate keys must be
        // present, since multiply and floatValue throw NullPointerException on null.
        if (normalizedLeftH != null &&
                normalizedLeftW != null &&
                normalizedLeftX != null &&
                normalizedLeftY != null &&
                normalizedRightX != null &&
                normalizedRightY != null)
        {
            BigDecimal previewWBigDecimal = getPreviewW();
            BigDecimal previewHBigDecimal = getPreviewH();

            // Fractions become preview pixels: x and w scale by preview_w, y and h by preview_h.
            // For example, an original x of 0.5 with preview_w 640 gives 320.0.
            float leftX = normalizedLeftX.multiply(previewWBigDecimal).floatValue();
            float leftY  = normalizedLeftY.multiply(previewHBigDecimal).floatValue();
            float leftW  = normalizedLeftW.multiply(previewWBigDecimal).floatValue();
            float leftH  = normalizedLeftH.multiply(previewHBigDecimal).floatValue();
            float rightX = normalizedRightX.multiply(previewWBigDecimal).floatValue();
            float rightY  = normalizedRightY.multiply(previewHBigDecimal).floatValue();
            float rightW  = normalizedRightW.multiply(previewWBigDecimal).floatValue();
            float rightH  = normalizedRightH.multiply(previewHBigDecimal).floatValue();

            // The transform parameters are narrowed to float, so adjust and scale work at float
            // precision.
            float previewScaleX = getPreviewScaleX().floatValue();
            float previewScaleY = getPreviewScaleY().floatValue();
            float previewTranslateX = getPreviewTranslateX().floatValue();
            float previewTranslateY = getPreviewTranslateY().floatValue();
            float postPreviewScaleX = getPostPreviewScaleX().floatValue();
            float postPreviewScaleY = getPostPreviewScaleY().floatValue();
            float postPreviewTranslateX = getPostPreviewTranslateX().floatValue();
            float postPreviewTranslateY = getPostPreviewTranslateY().floatValue();

            // Positions pass through both scale-and-offset stages with the X parameters. Example:
            // leftX 320 with preview scale 1.5 and translate 20 gives 500, then post scale 0.5 and
            // translate -10 gives 240.
            previewLeftX = adjust(leftX,
                    previewScaleX,
                    previewTranslateX,
                    postPreviewScaleX,
                    postPreviewTranslateX);

            previewLeftY = adjust(leftY,
                    previewScaleY,
                    previewTranslateY,
                    postPreviewScaleY,
                    postPreviewTranslateY);

            // Widths and heights use only the scale factors, because a size is a difference of two
            // positions and the translation cancels out. For example, leftW 96 with scales 1.5 and
            // 0.5 becomes 72.
            previewLeftW = scale(leftW,
                    previewScaleX,
                    postPreviewScaleX);

            previewLeftH = scale(leftH,
                    previewScaleY,
                    postPreviewScaleY);

            // The right box uses the same X and Y parameters as the left, so both eyes share one
            // transform.
            previewRightX = adjust(rightX,
                    previewScaleX,
                    previewTranslateX,
                    postPreviewScaleX,
                    postPreviewTranslateX);

            previewRightY = adjust(rightY,
                    previewScaleY,
                    previewTranslateY,
                    postPreviewScaleY,
                    postPreviewTranslateY);

            previewRightW = scale(rightW,
                    previewScaleX,
                    postPreviewScaleX);

            previewRightH = scale(rightH,
                    previewScaleY,
                    postPreviewScaleY);
        }
    }

    /**
     * Applies factor-then-offset twice: val = orig * f1 + t1, then val * f2 + t2. Each factor is
     * the scale itself when positive and its reciprocal otherwise, so -2 becomes -0.5. A scale of
     * exactly 0 gives an infinite factor; Math.round then saturates to Integer.MAX_VALUE or
     * MIN_VALUE, or returns 0 for NaN. Halves round up, so 12.5 gives 13 and -12.5 gives -12.
     */
    private static int adjust(float originalScale,
                              float previewScale,
                              float previewTranslate,
                              float postPreviewScale,
                              float postPreviewTranslate)
    {
        float val = originalScale * (previewScale > 0 ? previewScale : 1.0f / previewScale) + previewTranslate;
        val = val * (postPreviewScale > 0 ? postPreviewScale : 1.0f / postPreviewScale) + postPreviewTranslate;
        return Math.round(val);
    }

    /**
     * Uses the same factor rule as adjust without the offsets, so the result is orig * f1 * f2,
     * rounded.
     */
    private static int scale(float originalScale,
                              float previewScale,
                              float postPreviewScale)
    {
        float val = originalScale * (previewScale > 0 ? previewScale : 1.0f / previewScale);
        val = val * (postPreviewScale > 0 ? postPreviewScale : 1.0f / postPreviewScale);
        return Math.round(val);
    }

    /**
     * Each raw getter reparses the map on every call. It returns null when the key is absent and
     * throws NumberFormatException when the text is not a decimal number.
     */
    public BigDecimal getNativeLeftX() {
        return getParamAsBigDecimal(native_left_x);
    }

    public BigDecimal getNativeLeftY() {
        return getParamAsBigDecimal(native_left_y);
    }

    public BigDecimal getNativeLeftW() {
        return getParamAsBigDecimal(native_left_w);
    }

    public BigDecimal getNativeLeftH() {
        return getParamAsBigDecimal(native_left_h);
    }

    public BigDecimal getNativeRightX() {
        return getParamAsBigDecimal(native_right_x);
    }

    public BigDecimal getNativeRightY() {
        return getParamAsBigDecimal(native_right_y);
    }

    public BigDecimal getNativeRightW() {
        return getParamAsBigDecimal(native_right_w);
    }

    public BigDecimal getNativeRightH() {
        return getParamAsBigDecimal(native_right_h);
    }

    public BigDecimal getNormalizedLeftX() {
        return getParamAsBigDecimal(normalized_left_x);
    }

    public BigDecimal getNormalizedLeftY() {
        return getParamAsBigDecimal(normalized_left_y);
    }

    public BigDecimal getNormalizedLeftW() {
        return getParamAsBigDecimal(normalized_left_w);
    }

    public BigDecimal getNormalizedLeftH() {
        return getParamAsBigDecimal(normalized_left_h);
    }

    public BigDecimal getNormalizedRightX() {
        return getParamAsBigDecimal(normalized_right_x);
    }

    public BigDecimal getNormalizedRightY() {
        return getParamAsBigDecimal(normalized_right_y);
    }

    public BigDecimal getNormalizedRightW() {
        return getParamAsBigDecimal(normalized_right_w);
    }

    public BigDecimal getNormalizedRightH() {
        return getParamAsBigDecimal(normalized_right_h);
    }

    public BigDecimal getPreviewW() {
        return getParamAsBigDecimal(preview_w);
    }

    public BigDecimal getPreviewH() {
        return getParamAsBigDecimal(preview_h);
    }

    public BigDecimal getPreviewScaleX() {
        return getParamAsBigDecimal(preview_scale_x);
    }

    public BigDecimal getPreviewScaleY() {
        return getParamAsBigDecimal(preview_scale_y);
    }

    public BigDecimal getPreviewTranslateX() {
        return getParamAsBigDecimal(preview_translate_x);
    }

    public BigDecimal getPreviewTranslateY() {
        return getParamAsBigDecimal(preview_translate_y);
    }

    public BigDecimal getPostPreviewScaleX() {
        return getParamAsBigDecimal(post_preview_scale_x);
    }

    public BigDecimal getPostPreviewScaleY() {
        return getParamAsBigDecimal(post_preview_scale_y);
    }

    public BigDecimal getPostPreviewTranslateX() {
        return getParamAsBigDecimal(post_preview_translate_x);
    }

    public BigDecimal getPostPreviewTranslateY() {
        return getParamAsBigDecimal(post_preview_translate_y);
    }


    /**
     * Mirrors the box horizontally as 1 - x - w, which gives the left edge of the flipped box; for
     * example, x 0.2 and w 0.3 give 0.5. A negative result, such as 0.8 and 0.3 giving -0.1, is
     * returned as null, while exactly 0 is kept. The result is also null when either input is
     * missing.
     */
    public BigDecimal getOriginalPreviewLeftX() {
        BigDecimal normalizedX = getNormalizedLeftX();
        BigDecimal normalizedW = getNormalizedLeftW();
        if ((normalizedX != null) && (normalizedW != null)) {
            BigDecimal ret = BigDecimal.ONE.subtract(normalizedX).subtract(normalizedW);
            if (BigDecimal.ZERO.compareTo(ret) > 0) {
                ret = null;
            }
            return ret;
        } else {
            return null;
        }
    }

    /**
     * A horizontal flip leaves y, width and height unchanged, so they pass straight through.
     */
    public BigDecimal getOriginalPreviewLeftY() {
        return getNormalizedLeftY();
    }

    public BigDecimal getOriginalPreviewLeftW() {
        return getNormalizedLeftW();
    }

    public BigDecimal getOriginalPreviewLeftH() {
        return getNormalizedLeftH();
    }

    /**
     * Same flip and null rules as getOriginalPreviewLeftX, using the right-eye keys.
     */
    public BigDecimal getOriginalPreviewRightX() {
        BigDecimal normalizedX = getNormalizedRightX();
        BigDecimal normalizedW = getNormalizedRightW();
        if ((normalizedX != null) && (normalizedW != null)) {
            BigDecimal ret = BigDecimal.ONE.subtract(normalizedX).subtract(normalizedW);
            if (BigDecimal.ZERO.compareTo(ret) > 0) {
                ret = null;
            }
            return ret;
        } else {
            return null;
        }
    }

    public BigDecimal getOriginalPreviewRightY() {
        return getNormalizedRightY();
    }

    public BigDecimal getOriginalPreviewRightW() {
        return getNormalizedRightW();
    }

    public BigDecimal getOriginalPreviewRightH() {
        return getNormalizedRightH();
    }

    /**
     * Null when the constructor skipped conversion; otherwise the rounded preview pixel value.
     */
    public Integer getPreviewLeftX() {
        return previewLeftX;
    }

    public Integer getPreviewLeftY() {
        return previewLeftY;
    }

    public Integer getPreviewLeftW() {
        return previewLeftW;
    }

    public Integer getPreviewLeftH() {
        return previewLeftH;
    }

    public Integer getPreviewRightX() {
        return previewRightX;
    }

    public Integer getPreviewRightY() {
        return previewRightY;
    }

    public Integer getPreviewRightW() {
        return previewRightW;
    }

    public Integer getPreviewRightH() {
        return previewRightH;
    }
}
