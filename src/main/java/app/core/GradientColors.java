/*
 * Parses two hex colours into a pair, stored in reverse order: colors[0] is the second argument.
 */
package app.core;

import android.graphics.Color;

public final class GradientColors {

    public int[] colors;
    public GradientColors(String color1, String color2) {
        this.colors = new int[2];
        this.colors[0] = Color.parseColor(color2);
        this.colors[1] = Color.parseColor(color1);
    }
}
