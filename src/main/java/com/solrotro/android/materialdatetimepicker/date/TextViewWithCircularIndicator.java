/*
 * Text view that, while highlighted is true, paints a filled accent-colored circle behind its text
 * and marks itself selected. The constructor prepares one Paint reused on every draw. onDraw
 * paints the circle before the normal text so the text sits on top, and getContentDescription
 * formats the text through descriptionFormat only while highlighted.
 */
package com.solrotro.android.materialdatetimepicker.date;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solrotro.cepsubesi.R;

public class TextViewWithCircularIndicator extends TextView {
    private final int accentColor;
    private final String descriptionFormat;
    /**
     * Assigning this does not redraw by itself; the new state shows on the next onDraw.
     */
    public boolean highlighted;
    Paint paint;
    private final int circleRadius;

    public TextViewWithCircularIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.paint = new Paint();
        Resources resources = context.getResources();
        this.accentColor = resources.getColor(R.color.mdtp_accent_color);
        this.circleRadius = resources.getDimensionPixelOffset(R.dimen.mdtp_month_select_circle_radius);
        this.descriptionFormat = "";
        this.paint.setFakeBoldText(true);
        this.paint.setAntiAlias(true);
        this.paint.setColor(this.accentColor);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAlpha(255);
    }

    public void onDraw(Canvas canvas) {
        if(this.highlighted) {
            int width = this.getWidth();
            int height = this.getHeight();
            arg3Draw(canvas, width, height);
        }

        // Selected state follows highlighted on every draw, including when it turns false.
        this.setSelected(this.highlighted);
        super.onDraw(canvas);
    }

    /**
     * Centers the circle with radius half the smaller side, taken from the view size rather than
     * circleRadius. Integer division happens before the float cast, so an 81x60 view gives center
     * (40, 30) and radius 30.
     */
    private void arg3Draw(Canvas canvas, int width, int height) {
        canvas.drawCircle(((float)(width / 2)), ((float)(height / 2)), ((float)(Math.min(width, height) / 2)), this.paint);
    }

    @Override
    public CharSequence getContentDescription() {
        CharSequence text = this.getText();
        if(this.highlighted) {
            return String.format(this.descriptionFormat, text);
        }

        return text;
    }
}
