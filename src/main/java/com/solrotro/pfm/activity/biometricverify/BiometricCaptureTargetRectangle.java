/*
 * Draws a camera-capture overlay: a radial-gradient veil with a transparent window cut out, and
 * four L-shaped corner brackets around that window. Sizes are fixed in dp at construction and
 * converted with the screen density. The veil bitmap and the bracket path are built on the first
 * onDraw and reused afterwards. Only the bracket color and width change later, through
 * setTargetSuccess.
 */
package com.solrotro.pfm.activity.biometricverify;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.RelativeLayout;

import com.solrotro.cepsubesi.R;

public class BiometricCaptureTargetRectangle extends RelativeLayout {
    /**
     * Window padding in dp; the window's height is rectSize minus twice this.
     */
    final double basePaddingDp = 20.0;
    Paint paint;
    Path cornerPath;
    Bitmap overlayBitmap;

    int innerWidth, innerHeight;

    int rectSize;
    float density;
    int padding;
    int cornerLength;
    int overlayColor = Color.argb(100, 242, 242, 242);
    int defaultColor = Color.rgb(100, 100, 100);
    int successColor = Color.rgb(100, 200, 100);
    int strokeColor = defaultColor;
    float strokeWidth;
    float successStrokeWidth;
    int successStrokeColor = Color.GREEN;
    boolean targetSuccess;

    public BiometricCaptureTargetRectangle(Context context) {
        super(context);
        init(context);
    }

    public BiometricCaptureTargetRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BiometricCaptureTargetRectangle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // RelativeLayout is a ViewGroup, which skips onDraw by default; without this the overlay
        // would never be painted.
        setWillNotDraw(false);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
        Log.d("!@#$", "Density:" + density);

        paint = new Paint();

        defaultColor = ContextCompat.getColor(context, R.color.colorRoundCorneredOutBg);
        strokeColor = defaultColor;

        successColor = ContextCompat.getColor(context, R.color.BIOMETRIC_CAPTURE_INFO_SUCCESS);
        successStrokeColor = successColor;


        density = context.getResources().getDisplayMetrics().density;
        // Converts dp to pixels; for example, at density 2.0 rectSize is 400 px, padding 40 px,
        // cornerLength 50 px and strokeWidth 10 px.
        rectSize = (int) (200 * density);
        padding = (int) (basePaddingDp * density);
        cornerLength = (int) (25 * density);
        strokeWidth = 5 * density;
        successStrokeWidth = 5 * density;

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Only the next draw's stroke color and width change; the cached bitmap and path are reused.
     */
    public void setTargetSuccess(boolean success) {
        this.targetSuccess = success;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Window width follows the view's own padding, but its height is fixed; at density 2 it is
        // 400 - 2 * 40 = 320 px, whatever the view's height.
        innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        innerHeight = rectSize - padding * 2;

        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(overlayColor);

        // The veil is built once and then cached, so its size comes from the view's width and
        // height at the first draw.
        if (overlayBitmap == null) {
            Paint gradientPaint = new Paint();
            Shader.TileMode mode = Shader.TileMode.CLAMP;

            // The gradient radius is half the smaller side; a 1080 x 600 view gives 300.
            int radius = getWidth() / 2;
            if (getHeight() < getWidth())
                radius = getHeight() / 2;

            int centerX = getPaddingLeft() + innerWidth / 2;
            int centerY = getPaddingTop() + innerHeight / 2;
            // The gradient runs from overlayColor at the window center to white at the radius, and
            // CLAMP keeps it white beyond that.
            RadialGradient radialGradient = new RadialGradient(centerX, centerY, radius, overlayColor, Color.WHITE, mode);
            gradientPaint.setShader(radialGradient);
            overlayBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(overlayBitmap);
            Paint clearPaint = new Paint();
            clearPaint.setColor(Color.WHITE);
            // CLEAR mode sets pixels to fully transparent, so the rectangle drawn with this paint
            // punches the window through the veil.
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

            overlayBitmap.eraseColor(0x00000000);
            c.drawRect(0, 0, getWidth(), getHeight(), gradientPaint);
            int left = getPaddingLeft();
            int top = getPaddingTop();
            int right = getPaddingLeft() + innerWidth;
            int bottom = getPaddingTop() + innerHeight;
            c.drawRect(left, top, right, bottom, clearPaint);
        }
        canvas.drawBitmap(overlayBitmap, 0, 0, null);

        paint.setAlpha(255);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(targetSuccess ? successStrokeWidth : strokeWidth);
        paint.setColor(targetSuccess ? successColor : defaultColor);

        // Half the stroke width, rounded; a 10 px stroke gives 5, and the bracket corners are
        // moved out by this much.
        int sOffset = Math.round(strokeWidth / 2.0f);

        if (cornerPath == null) {
            // Path order is top-left, top-right, bottom-right, bottom-left; each moveTo starts a
            // new L of cornerLength on each arm.
            cornerPath = new Path();
            cornerPath.moveTo(getPaddingLeft() - sOffset, getPaddingTop() + cornerLength - sOffset);
            cornerPath.lineTo(getPaddingLeft() - sOffset, getPaddingTop() - sOffset);
            cornerPath.lineTo(getPaddingLeft() + cornerLength - sOffset, getPaddingTop() - sOffset);

            cornerPath.moveTo(getPaddingLeft() + innerWidth - cornerLength + sOffset, getPaddingTop() - sOffset);
            cornerPath.lineTo(getPaddingLeft() + innerWidth + sOffset, getPaddingTop() - sOffset);
            cornerPath.lineTo(getPaddingLeft() + innerWidth + sOffset, getPaddingTop() + cornerLength - sOffset);

            cornerPath.moveTo(getPaddingLeft() + innerWidth + sOffset, getPaddingTop() + innerHeight - cornerLength + sOffset);
            cornerPath.lineTo(getPaddingLeft() + innerWidth + sOffset, getPaddingTop() + innerHeight + sOffset);
            cornerPath.lineTo(getPaddingLeft() + innerWidth - cornerLength + sOffset, getPaddingTop() + innerHeight + sOffset);

            cornerPath.moveTo(getPaddingLeft() + cornerLength - sOffset, getPaddingTop() + innerHeight + sOffset);
            cornerPath.lineTo(getPaddingLeft() - sOffset, getPaddingTop() + innerHeight + sOffset);
            cornerPath.lineTo(getPaddingLeft() - sOffset, getPaddingTop() + innerHeight - cornerLength + sOffset);
        }
        canvas.drawPath(cornerPath, paint);
    }
}
