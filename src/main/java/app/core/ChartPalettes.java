/*
 * Supplies the fixed chart colour tables, as flat ARGB ints or as two-colour gradients, chosen by
 * how many series a chart shows. Gradient requests for one, two or three series get small
 * dedicated sets, and any other count gets the 31-entry gradientPalette. Flat colour requests go
 * through buildColors, which picks a spread of colorPalette entries in buckets of five up to 25.
 * getGradients hands out the static arrays themselves, not copies.
 */
package app.core;

import android.graphics.Color;

public abstract class ChartPalettes {

    private static final GradientColors[] singleGradient = new GradientColors[] {
            new GradientColors("#3a7301", "#72c31a")
    };

    private static final GradientColors[] dualGradients = new GradientColors[] {
            new GradientColors("#74d116", "#53a601"),
            new GradientColors("#999999", "#999999")
    };

    private static final GradientColors[] tripleGradients = new GradientColors[] {
            new GradientColors("#F1E410", "#FFF995"),
            new GradientColors("#9CF008", "#C4F76C"),
            new GradientColors("#01C1AD", "#26E5D1")
    };

    private static final int[] singleColor = new int[] {
            Color.parseColor("#3a7301")
    };

    private static final int[] dualColors = new int[] {
            Color.parseColor("#7FBF35"),
            Color.parseColor("#DE6020")
    };

    private static final int[] tripleColors = new int[] {
            Color.parseColor("#F1E410"),
            Color.parseColor("#9CF008"),
            Color.parseColor("#01C1AD")
    };

    /**
     * The first string of each entry matches the colorPalette entry at the same index, so the two
     * 31-entry tables line up one to one.
     */
    public static final GradientColors[] gradientPalette = new GradientColors[] {
            new GradientColors("#F1E410", "#FFF995"),
            new GradientColors("#9CF008", "#C4F76C"),
            new GradientColors("#7FBF35", "#A8E85C"),
            new GradientColors("#53A601", "#74D216"),
            new GradientColors("#0F9100", "#87C87F"),
            new GradientColors("#005931", "#047D47"),
            new GradientColors("#054B4D", "#0D7A7D"),
            new GradientColors("#0166BC", "#3293E6"),
            new GradientColors("#0C8EFF", "#6CB9FC"),
            new GradientColors("#01BCFA", "#77DDFF"),
            new GradientColors("#84DEFC", "#B2E9FC"),
            new GradientColors("#AAFAE0", "#D1FAED"),
            new GradientColors("#62FBD9", "#A8FCE9"),
            new GradientColors("#01C1AD", "#26E5D1"),
            new GradientColors("#00917B", "#27C3AB"),
            new GradientColors("#41615D", "#64908A"),
            new GradientColors("#990066", "#CC7FB2"),
            new GradientColors("#5A4161", "#9B71A7"),
            new GradientColors("#8B4A95", "#B987C1"),
            new GradientColors("#BE58B6", "#D483CE"),
            new GradientColors("#E7A5D1", "#EEC5E0"),
            new GradientColors("#EFDFE9", "#F5EDF2"),
            new GradientColors("#53280F", "#A99387"),
            new GradientColors("#7F3E17", "#BF7040"),
            new GradientColors("#B6481E", "#E97346"),
            new GradientColors("#DE6020", "#EB7B42"),
            new GradientColors("#FF802B", "#FDA061"),
            new GradientColors("#FF9966", "#FFCCB2"),
            new GradientColors("#FFFF8A", "#FFFFC4"),
            new GradientColors("#F5B334", "#FBCE76"),
            new GradientColors("#BC7D0A", "#D6B16C")
    };

    public static final int[] colorPalette = new int[] {
            Color.parseColor("#F1E410"),
            Color.parseColor("#9CF008"),
            Color.parseColor("#7FBF35"),
            Color.parseColor("#53A601"),
            Color.parseColor("#0F9100"),
            Color.parseColor("#005931"),
            Color.parseColor("#054B4D"),
            Color.parseColor("#0166BC"),
            Color.parseColor("#0C8EFF"),
            Color.parseColor("#01BCFA"),
            Color.parseColor("#84DEFC"),
            Color.parseColor("#AAFAE0"),
            Color.parseColor("#62FBD9"),
            Color.parseColor("#01C1AD"),
            Color.parseColor("#00917B"),
            Color.parseColor("#41615D"),
            Color.parseColor("#990066"),
            Color.parseColor("#5A4161"),
            Color.parseColor("#8B4A95"),
            Color.parseColor("#BE58B6"),
            Color.parseColor("#E7A5D1"),
            Color.parseColor("#EFDFE9"),
            Color.parseColor("#53280F"),
            Color.parseColor("#7F3E17"),
            Color.parseColor("#B6481E"),
            Color.parseColor("#DE6020"),
            Color.parseColor("#FF802B"),
            Color.parseColor("#FF9966"),
            Color.parseColor("#FFFF8A"),
            Color.parseColor("#F5B334"),
            Color.parseColor("#BC7D0A")
    };

    /**
     * Valid indexes run from 0 to 30; any other index throws ArrayIndexOutOfBoundsException.
     */
    public static int getColor(int index) {
        return colorPalette[index];
    }


    /**
     * getColors and getColorSet both delegate to buildColors and give the same result for the same
     * count.
     */
    public static int[] getColors(int colorCount) {
        return buildColors(colorCount);
    }

    /**
     * Counts of 0, negative counts and counts above 3 all fall through to the full
     * gradientPalette.
     */
    public static GradientColors[] getGradients(int colorCount) {

        if(colorCount == 1) {

            return singleGradient;

        } else if(colorCount == 2) {

            return dualGradients;

        } else if(colorCount == 3) {
            return tripleGradients;
        } else {
            return gradientPalette;
        }
    }

    public static int[] getColorSet(int colorCount) {
        return buildColors(colorCount);
    }

    /**
     * Rounds the count up to a bucket of 5, 10, 15, 20 or 25, whose index table chooses palette
     * entries, then fills the first colorCount slots. For example, 7 falls in the 10 bucket: slots
     * 0 to 6 get palette entries 0, 1, 2, 3, 6, 7 and 8, and slots 7 to 9 stay 0.
     */
    private static int[] buildColors(int colorCount) {

        int[] selectedColors = null;
        int[] indexes = null;

        // A count of zero or below also lands here and yields five zero entries, since the copy
        // loop never runs.
        if(colorCount <= 5) {
            selectedColors = new int[5];
            indexes = new int[] {
                    0, 1, 2, 7, 8
            };
        } else if(colorCount <= 10) {
            selectedColors = new int[10];
            indexes = new int[] {
                    0, 1, 2, 3, 6, 7, 8, 10, 11, 12
            };
        } else if(colorCount <= 15) {
            selectedColors = new int[15];
            indexes = new int[] {
                    0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14
            };
        } else if(colorCount <= 20) {
            selectedColors = new int[20];
            // The 20 bucket skips palette entries 15 to 19 and takes entries 20 to 24 instead.
            indexes = new int[] {
                    0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 20, 21, 22, 23, 24
            };
        } else if(colorCount <= 25) {
            selectedColors = new int[25];
            indexes = new int[] {
                    0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24
            };
        }

        if (indexes != null && indexes.length > 0) {
            for(int idx = 0; idx < colorCount; ++idx) {
                selectedColors[idx] = colorPalette[indexes[idx]];
            }
        } else {
            // Counts above 25 leave indexes null and get the shared colorPalette array itself,
            // with all 31 entries and not a copy.
            return colorPalette;
        }
        return selectedColors;
    }
}
