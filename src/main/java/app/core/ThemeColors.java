/*
 * Static Android color constants, each parsed once from a hex string when the class is
 * initialized; Color.parseColor gives six-digit strings full opacity. Being abstract, the class
 * cannot be instantiated directly.
 */
package app.core;

import android.graphics.Color;

public abstract class ThemeColors {
    public static final int colorWhite = Color.parseColor("#ffffff");
    /**
     * Each gradient array holds two colors. colorTextPrimary, colorTextDark, colorTextSecondary
     * and both entries of gradientDarkText share one value, and colorAccent equals the
     * gradientTeal entries.
     */
    public static final int[] gradientLightGrey = new int[] { Color.parseColor("#e6e6e6"), Color.parseColor("#dfdfdf") };
    public static final int[] gradientDarkText = new int[] { Color.parseColor("#212121"), Color.parseColor("#212121") };
    public static final int[] gradientTeal = new int[] { Color.parseColor("#2fa8ac"), Color.parseColor("#2fa8ac") };
    public static final int colorTextPrimary = Color.parseColor("#212121");
    public static final int colorTextDark = Color.parseColor("#212121");
    public static final int colorDivider = Color.parseColor("#cccccc");
    public static final int colorAccent = Color.parseColor("#2fa8ac");
    public static final int colorTextMuted = Color.parseColor("#7f7f7f");
    public static final int colorTextSecondary = Color.parseColor("#212121");
    public static final int colorTextHint = Color.parseColor("#4c4c4c");
}
