/*
 * Draws a horizontal bar: a gray background, a filled region from the left whose width follows a 0
 * to 100 progress value, and optional white text at the left padding on top of both. init builds
 * the three paints and caches textHeight, which then fixes the view's height and the vertical span
 * of every gradient shader. setText asks for a new layout because the measured width depends on
 * the text, while progress, type and color changes only redraw.
 */
package com.solrotro.android.view.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import app.core.FontHelper;

public class ProgressBarWithText extends View
{
    private static final int[] grayGradientColors = new int[] { Color.parseColor("#CACACC"), Color.parseColor("#CACACC") };
    private static final int[] greenGradientColors = new int[] { Color.parseColor("#7FBF35"), Color.parseColor("#7FBF35") };
    private static final int[] redGradientColors = new int[] { Color.parseColor("#CC0000"), Color.parseColor("#CC0000") };
    private static final int[] yellowGradientColors = new int[] { Color.parseColor("#F1E410"), Color.parseColor("#F1E410") };
    
    private static final float[] gradientPositions = new float[] { 0.0f, 1.0f };
    
    public enum ProgressType { GREEN, RED, YELLOW };
    
    private ProgressType progressType = ProgressType.GREEN;
    
    private Paint backgroundPaint;
    private Paint textPaint;
    private Paint progressPaint;
    
    /**
     * Stored as a percentage, already clamped to 0–100 by setProgress; it starts at 50, so a new
     * bar draws half filled once measured.
     */
    private double progress = 50;
    private int filledWidth;
    private int textHeight;
    private int textSize;
    
    private String text = null;

    private boolean rounded = false;

    public ProgressBarWithText(Context context)
    {
        super(context);
        init();
    }

    public ProgressBarWithText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        // Sizes are given in dp and converted to pixels, so at density 2 the text is 30 px, side
        // padding 28 px and vertical padding 8 px. Padding must be set before measureTextHeight
        // runs, because that method adds it.
        this.textSize = (int)(((float)15) * getResources().getDisplayMetrics().density); 
        int paddingHorizontal = (int)(((float)14) * getResources().getDisplayMetrics().density);
        int paddingVertical = (int)(((float)4) * getResources().getDisplayMetrics().density);
        
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        
        // create text paint
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextSize(textSize);
        FontHelper.applySansSerif(textPaint);
    
        // calculate text height
        this.textHeight = measureTextHeight();
        
        // create background paint
        this.backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.backgroundPaint.setDither(true);
        // The shader spans 0 to textHeight, the same value onMeasure uses as the view height, so
        // the gradient covers the bar exactly once.
        this.backgroundPaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, textHeight, grayGradientColors, gradientPositions, Shader.TileMode.MIRROR));
        
        // create progress paint
        this.progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.progressPaint.setDither(true);
        this.progressPaint.setStyle(Paint.Style.FILL);
        this.progressPaint.setColor(greenGradientColors[0]);
    }
    
    public void setText(String text)
    {
        this.text = text;
        // In wrap-content layouts the width depends on the text, so a new measure pass is needed,
        // not only a redraw.
        requestLayout();
        invalidate();
    }
    
    public void setProgressType(ProgressType type)
    {
        this.progressType = type;
        
        progressPaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, textHeight, greenGradientColors, gradientPositions, Shader.TileMode.MIRROR));
        // Each branch replaces the shader with one spanning the cached textHeight; a null type
        // keeps the green shader set on the line above.
        if (progressType == ProgressType.GREEN)
            progressPaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, textHeight, greenGradientColors, gradientPositions, Shader.TileMode.MIRROR));
        else if (progressType == ProgressType.RED)
            progressPaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, textHeight, redGradientColors, gradientPositions, Shader.TileMode.MIRROR));
        else if (progressType == ProgressType.YELLOW)
            progressPaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, textHeight, yellowGradientColors, gradientPositions, Shader.TileMode.MIRROR));
        invalidate();
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int width;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        
        if (widthMode == MeasureSpec.EXACTLY)
            width = widthSize;
        else
        {
            // Blank or whitespace-only text counts as empty, giving a width of just the two
            // paddings; otherwise, at density 2, text measuring 100 px gives 100 + 28 + 28 = 156
            // px, capped by the parent's size under AT_MOST.
            if (this.text == null || "".equals(this.text.trim()))
                width = getPaddingLeft() + getPaddingRight();
            else
                width = (int)this.textPaint.measureText(this.text) + getPaddingLeft() + getPaddingRight();
            
            if (widthMode == MeasureSpec.AT_MOST)
                width = Math.min(width, widthSize);
        }
        
        // The height ignores heightMeasureSpec and is always the cached text height plus vertical
        // padding.
        int height = textHeight;
        
        // filledWidth is recomputed here and in setProgress, from the measured width. For example, progress 37
        // on a 200 px bar gives 74 px.
        if (progress <= 0)
            filledWidth = 0;
        else if (progress >= 100)
            filledWidth = width;
        else
            filledWidth = (int)((progress * width) / 100.0f);
        
        setMeasuredDimension(width, height);
    }
    
    private int measureTextHeight()
    {
        Rect bounds = new Rect();
        // The sample has marks both above and below the letters, so the height does not change
        // with the text actually shown.
        String text = "İŞ";
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        
        return bounds.bottom - bounds.top + getPaddingBottom() + getPaddingTop();
    }
    
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        
        if (rounded)
        {
            int radius = (int)(4 * getResources().getDisplayMetrics().density);
            canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, backgroundPaint);

            if (progress > 0)
                canvas.drawRoundRect(new RectF(0, 0, filledWidth, getHeight()), radius, radius, progressPaint);
        }
        else
        {
            // draw background
            canvas.drawRect(new RectF(0, 0, getWidth(), getHeight()), backgroundPaint);
            
            // draw progress
            if (progress > 0)
                canvas.drawRect(new RectF(0, 0, filledWidth, getHeight()), progressPaint);
        }
        
        // draw text
        if (text != null && !"".equals(text.trim()))
        {
            final Rect bounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), bounds);
            // Text starts at the left padding, and its baseline sits half the text bounds height
            // below the vertical centre, raised by 1 px; at height 46 with a bounds height of 22,
            // the baseline is 23 + 11 - 1 = 33.
            canvas.drawText(text, getPaddingLeft(), getHeight() / 2 + (bounds.bottom - bounds.top) / 2 - 1, textPaint);
        }
    }
    
    public void setProgress(int progress)
    {
    	if (progress < 0)
        	this.progress = 0; 
        else if (progress > 100)
        	this.progress = 100;
        else
        	this.progress = progress; 
        
    	// This uses the last measured width, which is 0 before the first layout, so an early call
    	// gives 0 until onMeasure runs again.
    	filledWidth = (int)((this.progress * getMeasuredWidth()) / 100.0f);
    	invalidate();
    }
    
    public void setProgress(double progress)
    {
    	// Rounds half up for non-negative values before the int overload clamps: 37.5 becomes 38
    	// and 37.4 becomes 37.
    	setProgress((int) (progress + 0.5));
    }
    
    public void setProgressColor(int progressColor)
    {
    	// Only the paint's color changes here; once setProgressType has installed a shader, Paint
    	// draws with the shader in place of this color.
    	this.progressPaint.setColor(progressColor);
    	invalidate();
    }
    
    public void setIsRounded(boolean rounded)
    {
    	this.rounded = rounded;
    }
}
