package com.solrotro.android.utils;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;

/**
 * Text colours the card detail service names for a line's value (valueTextColorId): a colour
 * written as "#RRGGBB"/"#AARRGGBB", or the name of one of the app's colour resources. A missing
 * or unknown id gives the default value text colour.
 */
public final class CardTextColor {

    public static final int DEFAULT_VALUE_TEXT_COLOR = 0xFF212121;

    private CardTextColor() {
    }

    public static int getValueTextColorRGB(String colorId, Resources resources) {
        if (TextUtils.isEmpty(colorId)) {
            return DEFAULT_VALUE_TEXT_COLOR;
        }
        if (colorId.startsWith("#")) {
            try {
                return Color.parseColor(colorId);
            } catch (IllegalArgumentException e) {
                return DEFAULT_VALUE_TEXT_COLOR;
            }
        }
        int resId = resources.getIdentifier(colorId, "color", "com.solrotro.cepsubesi");
        if (resId == 0) {
            return DEFAULT_VALUE_TEXT_COLOR;
        }
        return resources.getColor(resId);
    }
}
