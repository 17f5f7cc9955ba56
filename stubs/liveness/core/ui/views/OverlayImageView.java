// Stand-in for the Belvaza face liveness engine (its capture, face model and liveness scoring are
// not in the app), written from its callers in this project (FaceLiveness, ExceptionHandler,
// FeedbackImageView, LivenessFragment):
// the image view the feedback is drawn over: its canvas, the region of
// interest (the oval the face goes in) and the text shift from the top.
package liveness.core.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class OverlayImageView extends ImageView {
    protected Canvas customCanvas;
    private float shiftTop;

    public OverlayImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShiftTop(float shiftTop) {
        this.shiftTop = shiftTop;
    }

    /** The middle two thirds of the view, below the text. */
    public RectF getRegionOfInterest() {
        float width = getWidth();
        float height = getHeight();
        return new RectF(width / 6, shiftTop + height / 6, width * 5 / 6, height * 5 / 6);
    }

    /** The view's width against the display's. */
    public float getDispayWidthScale() {
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        return displayWidth == 0 ? 1f : (float) getWidth() / displayWidth;
    }
}
