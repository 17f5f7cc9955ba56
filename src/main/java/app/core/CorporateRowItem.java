package app.core;

import android.graphics.drawable.Drawable;

/**
 * One label/value line of a CorporateRowView. A color or text size of -1 means the view's
 * default.
 */
public class CorporateRowItem {

    public String leftText;
    public String rightText;
    public int leftColor = -1;
    public int rightColor = -1;
    public int leftTextSize = -1;
    public int rightTextSize = -1;
    public boolean leftTextStrong;
    public boolean rightTextStrong;
    public Drawable drawable;
    public boolean drawableVisible;
    public boolean titleWithTwoLabel;
    public boolean leftSideSansSerif;
    public boolean leftSideGrayColor;
    public boolean showTitle;
    public boolean rightSideBold;

    public CorporateRowItem(String leftText, String rightText) {
        this.leftText = leftText;
        this.rightText = rightText;
    }

    public CorporateRowItem(String leftText, String rightText, int leftColor) {
        this(leftText, rightText);
        this.leftColor = leftColor;
    }

    public CorporateRowItem(String leftText, String rightText, int leftColor, int rightColor) {
        this(leftText, rightText, leftColor);
        this.rightColor = rightColor;
    }

    /**
     * Row flags the row factories set: a closed card's first row, an account title row that
     * carries a status mark, a highlighted date row.
     */
    public boolean closed;
    public boolean withStatusIndicator;
    public boolean highlighted;

    /** A first row that is not drawn as the title line; hideLabel leaves its value alone on the row. */
    public boolean noTitle;
    public boolean hideLabel;

    /**
     * A row with an icon beside it: the icon shows when drawableVisible is set, and leftTextStrong
     * makes the label bold.
     */
    public CorporateRowItem(Drawable drawable, String leftText, String rightText, boolean drawableVisible, boolean leftTextStrong) {
        this(leftText, rightText);
        this.drawable = drawable;
        this.drawableVisible = drawableVisible;
        this.leftTextStrong = leftTextStrong;
    }
}
