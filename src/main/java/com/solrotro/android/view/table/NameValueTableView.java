/*
 * Draws an optional title and a vertical list of label and value rows, with a nine-patch border
 * below the title band and gray dividers between rows. onMeasure adds up a height for each row
 * from its flags and wrapping. onDraw then walks the same list in the same order, moving a running
 * top edge down by each row's drawn height. One textPaint is shared by every label and value, so
 * each branch sets color, font and size before drawing. Both passes read their wrapping limits
 * from integer resources, so they use the same limits.
 */
package com.solrotro.android.view.table;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.solrotro.cepsubesi.R;

import java.util.ArrayList;

import app.core.FontHelper;

public class NameValueTableView  extends View
{	
	private Paint dividerPaint;
	private Paint textPaint;
	private Paint titlePaint;
	
	/**
	 * These colors are used for ValueType styling, except grayColor, which is used only for the
	 * row dividers.
	 */
	private static final int darkTextColor = Color.parseColor("#212121");
	private static final int greenColor = Color.parseColor("#197801");
	private static final int lightGreenColor = Color.parseColor("#55ae00");
	private static final int orangeColor = Color.parseColor("#e7750d");
	private static final int redColor = Color.parseColor("#e92b15");
	private static final int grayColor = Color.parseColor("#999999");
	
	/**
	 * Pixel sizes computed once in init from dp values; onMeasure also sets titleHeight to 0 when
	 * there is no title.
	 */
	private int topPadding;
	private int rightPadding;
	private int leftPadding;
	private int bottomSpacing;
	private int titleHeight;
	private int rowHeight;
	
	/**
	 * Text sizes in pixels: smallTextSize for left-wrapped rows, normalTextSize for labels and
	 * plain values, and valueTextSize for the title and for colored or large values.
	 */
	float smallTextSize;
	float normalTextSize;
	float largeTextSize;
	float valueTextSize;
	
	private String title;
	
    /**
     * Rows in display order, drawn top to bottom with a divider between neighbours.
     */
    private ArrayList<TableRow2> rows;
    
    
    /**
     * Selects the color and size of a row's value. Every type except BLACK uses the larger value
     * size, while BLACK or a null type draws in normal size with dark text.
     */
    public static enum ValueType
    {
        BLACK, GREEN, ORANGE, RED, LIGHT_GREEN, LARGE_SIZE_BLACK
    }
    
    public NameValueTableView(Context context)
	{
		super(context);
		init();
	}
	
	public NameValueTableView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}
    
	public NameValueTableView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }
	
	private void init()
	{
	    rows = new ArrayList<NameValueTableView.TableRow2>();
	    dividerPaint = new Paint();
	    textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	    titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	    
	    
		// At density 2 this gives 32 px side padding, 4 px bottom spacing, 76 px rows and a 60 px
		// title band; top padding is always 0.
		this.leftPadding = (int)(16 * getResources().getDisplayMetrics().density);
		this.rightPadding = (int)(16 * getResources().getDisplayMetrics().density);
		this.topPadding = (int)(0 * getResources().getDisplayMetrics().density);
		this.bottomSpacing = (int)(2 * getResources().getDisplayMetrics().density);
		
		smallTextSize = 13 * getResources().getDisplayMetrics().density;
		normalTextSize = 14 * getResources().getDisplayMetrics().density;
		largeTextSize = 17 * getResources().getDisplayMetrics().density;
		valueTextSize = 18 * getResources().getDisplayMetrics().density;
		
		this.rowHeight = (int)(38 * getResources().getDisplayMetrics().density);
		this.titleHeight = (int)(30 * getResources().getDisplayMetrics().density);
	    
        titlePaint.setAntiAlias(true);
        titlePaint.setStyle(Paint.Style.FILL);
        titlePaint.setTextSize(valueTextSize);
        FontHelper.applySansSerif(titlePaint);
        titlePaint.setColor(darkTextColor);
        titlePaint.setShadowLayer(1, 0, 1, Color.WHITE);
		
		textPaint.setAntiAlias(true);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTextSize(normalTextSize);
		textPaint.setTypeface(Typeface.DEFAULT);
		textPaint.setColor(darkTextColor);
		
		
		dividerPaint.setColor(grayColor);
	}
	
	public void setTitle(String title)
	{
		// No layout or redraw is requested here, and onMeasure reads title to decide whether to
		// reserve the title band, so the band only changes on a later measure pass.
		this.title = title;
	}
	
	@Override
    protected void onDraw(Canvas canvas)
    {	
		super.onDraw(canvas);
		// Read on every draw, this is the character count beyond which a left-wrapped value splits
		// onto a second line; onMeasure reads the same resource, so both passes agree.
		final int wrapLimit = getResources().getInteger(R.integer.name_value_table_wrap_limit_key);
		NinePatchDrawable npd = (NinePatchDrawable)getContext().getResources().getDrawable(R.drawable.table_border_white);
		if (npd != null)
		{
		    // The border covers everything below the title band, inset 1 px on each side; with no
		    // title, onMeasure has set titleHeight to 0 and the border fills the view.
		    npd.setBounds(1, this.titleHeight, getWidth() - 1, getHeight());
		    npd.draw(canvas);
		}
		
		if (title != null)
		{
			Rect bounds1 = new Rect();
			titlePaint.getTextBounds(title, 0, title.length(), bounds1);

			// The title starts at half the left padding and is centred vertically in the band:
			// with a 60 px band and 26 px text bounds, the baseline is 60 - 17 = 43.
			canvas.drawText(title, leftPadding / 2, this.titleHeight - ((this.titleHeight  - (bounds1.bottom - bounds1.top)) / 2), titlePaint);

		}
        
        if (rows != null)
        {
            int left = this.leftPadding;
            String label;
            String value;
            
            final Rect boundsForWrapping = new Rect();
            
            // top tracks the upper edge of the current row; each branch moves it down by exactly
            // the height it drew, and the divider below is drawn at that edge.
            int top = this.topPadding + this.titleHeight;
            int right = getWidth() - rightPadding;
            
            for (int i = 0; i < rows.size(); i++)
            {
                final TableRow2 row = rows.get(i);
                // Both label and value are trimmed here, so every row needs a non-null label and
                // value.
                label = row.label.trim();
                value = row.value.trim();
                
                // Left-wrapped rows draw only the value, left-aligned in small text; the label is
                // not shown.
                if (row.leftWrapped)
                {
                	textPaint.setColor(darkTextColor);
            		FontHelper.applySansSerif(textPaint);
                    textPaint.setTextSize(smallTextSize);
        			
                    // The value is split at the last space inside its first wrapLimit characters,
                    // and the rest goes to a second line. A prefix with no space is split after
                    // its last character. With wrapLimit 8, "ab cd efgh ij" becomes "ab cd"
                    // and "efgh ij".
                    if (value.length() > wrapLimit)
                    {
                    	String tempValue = value.substring(0, wrapLimit);
                    	int tempIndex = tempValue.lastIndexOf(" ");
                    	if (tempIndex < 0)
                    		tempIndex = wrapLimit;
                    	String value1 = tempValue.substring(0, tempIndex);
                    	String value2 = value.substring(tempIndex).trim();
                    
                    	textPaint.getTextBounds(value1, 0, value1.length(), boundsForWrapping);
                    	// Baseline formula shared by every row: with a 76 px row and text bounds
                    	// top -20, bottom 4, the baseline is top + (76 - 4 + 20) / 2 + 2 = top +
                    	// 48.
                    	canvas.drawText(value1, left, top + (this.rowHeight - boundsForWrapping.bottom - boundsForWrapping.top) / 2 + 2, textPaint);
                    
                    	// The second line starts half a row lower, and the row ends a full row
                    	// after that, one and a half rows in total, matching onMeasure.
                    	top += this.rowHeight / 2;
                    	textPaint.getTextBounds(value2, 0, value2.length(), boundsForWrapping);
                    	canvas.drawText(value2, left, top + (this.rowHeight - boundsForWrapping.bottom - boundsForWrapping.top) / 2 + 2, textPaint);
                    	
                    	top += this.rowHeight;
                    }
                    else
                    {
                    	textPaint.getTextBounds(value, 0, value.length(), boundsForWrapping);
                    	canvas.drawText(value, left, top + (this.rowHeight - boundsForWrapping.bottom - boundsForWrapping.top) / 2 + 2, textPaint);
                    	
                    	top += this.rowHeight;
                    }
                }
                
                else if (row.rightAligned)
                {
                	// Right-aligned rows also leave out the label and place the value so that its
                	// right edge meets the right padding.
                	textPaint.setColor(darkTextColor);
            		FontHelper.applySansSerif(textPaint);
                    textPaint.setTextSize(normalTextSize);
                	
                    textPaint.getTextBounds(value, 0, value.length(), boundsForWrapping);
                    canvas.drawText(value, right - (boundsForWrapping.right - boundsForWrapping.left), top + (this.rowHeight - boundsForWrapping.bottom - boundsForWrapping.top) / 2 + 2, textPaint);
                	
                    top += this.rowHeight;
                }
                
                else
                {
                    if (row.multiLine)
                    {
                    	// Value lines are right-aligned and each takes half a row. The label is
                    	// drawn once, moved down a quarter row for each extra line, so with 3
                    	// lines at 76 px it drops 38 px and sits level with the middle of the
                    	// value lines.
                    	ArrayList<String> valueArr = wrapText(value);
                    	textPaint.setColor(darkTextColor);
                    	textPaint.setTypeface(Typeface.DEFAULT);
                        
                        textPaint.setTextSize(normalTextSize);
                        float startY = top + (valueArr.size() - 1) * (this.rowHeight / 4);
                        textPaint.getTextBounds(label, 0, label.length(), boundsForWrapping);
                        canvas.drawText(label, left, startY + (this.rowHeight - boundsForWrapping.bottom - boundsForWrapping.top) / 2 + 2, textPaint);
                        
                        // draw value
                        if (ValueType.GREEN == row.valueType)
                        {
                            // Every ValueType branch resets color, font and size, because the
                            // shared textPaint still holds the label's settings.
                            textPaint.setColor(greenColor);
                    		FontHelper.applySansSerif(textPaint);
                            textPaint.setTextSize(valueTextSize);
                        }
                        else if (ValueType.ORANGE == row.valueType)
                        {
                            textPaint.setColor(orangeColor);
                    		FontHelper.applySansSerif(textPaint);
                            textPaint.setTextSize(valueTextSize);
                        }
                        else if (ValueType.RED == row.valueType)
                        {
                            textPaint.setColor(redColor);
                    		FontHelper.applySansSerif(textPaint);
                            textPaint.setTextSize(valueTextSize);
                        }
                        else if (ValueType.LIGHT_GREEN == row.valueType)
                        {
                            textPaint.setColor(lightGreenColor);
                    		FontHelper.applySansSerif(textPaint);
                            textPaint.setTextSize(valueTextSize);
                        }
                        else if (ValueType.LARGE_SIZE_BLACK == row.valueType)
                        {
                            textPaint.setColor(darkTextColor);
                    		FontHelper.applySansSerif(textPaint);
                            textPaint.setTextSize(valueTextSize);
                        }
                        else       
                        {
                            textPaint.setColor(darkTextColor);
                    		FontHelper.applySansSerif(textPaint);
                            textPaint.setTextSize(normalTextSize);
                        }
                        
                        // Each line moves top down half a row, and the extra half row after the
                        // loop gives n lines a height of (n + 1) / 2 rows, as onMeasure counts
                        // them.
                        for (String value2: valueArr)
                        {
                    		textPaint.getTextBounds(value2, 0, value2.length(), boundsForWrapping);
                    		canvas.drawText(value2, right - (boundsForWrapping.right - boundsForWrapping.left), top + (this.rowHeight - boundsForWrapping.bottom - boundsForWrapping.top) / 2 + 2, textPaint);
                    		top += this.rowHeight / 2;
                        }
                        
                        top += this.rowHeight / 2;

                    }
                    else
                    {
                    	textPaint.setColor(darkTextColor);
                    	textPaint.setTypeface(Typeface.DEFAULT);
                        
                        textPaint.setTextSize(normalTextSize);
                        // Single-line rows draw the label on the left and the value right-aligned
                        // on the same row, each taken from the untrimmed field.
                        label = row.label;
                        textPaint.getTextBounds(label, 0, label.length(), boundsForWrapping);
                        canvas.drawText(label, left, top + (this.rowHeight - boundsForWrapping.bottom - boundsForWrapping.top) / 2 + 2, textPaint);
                        
                        // draw value
                        if (ValueType.GREEN == row.valueType)
                        {
                            textPaint.setColor(greenColor);
                    		FontHelper.applySansSerif(textPaint);
                            textPaint.setTextSize(valueTextSize);
                        }
                        else if (ValueType.ORANGE == row.valueType)
                        {
                            textPaint.setColor(orangeColor);
                    		FontHelper.applySansSerif(textPaint);
                            textPaint.setTextSize(valueTextSize);
                        }
                        else if (ValueType.RED == row.valueType)
                        {
                            textPaint.setColor(redColor);
                    		FontHelper.applySansSerif(textPaint);
                            textPaint.setTextSize(valueTextSize);
                        }
                        else if (ValueType.LIGHT_GREEN == row.valueType)
                        {
                            textPaint.setColor(lightGreenColor);
                    		FontHelper.applySansSerif(textPaint);
                            textPaint.setTextSize(valueTextSize);
                        }
                        else if (ValueType.LARGE_SIZE_BLACK == row.valueType)
                        {
                            textPaint.setColor(darkTextColor);
                    		FontHelper.applySansSerif(textPaint);
                            textPaint.setTextSize(valueTextSize);
                        }
                        else       
                        {
                            textPaint.setColor(darkTextColor);
                    		FontHelper.applySansSerif(textPaint);
                            textPaint.setTextSize(normalTextSize);
                        }
                        
                        value = row.value == null ? "" : row.value;
                        textPaint.getTextBounds(value, 0, value.length(), boundsForWrapping);
                		canvas.drawText(value, right - (boundsForWrapping.right - boundsForWrapping.left), top + (this.rowHeight - boundsForWrapping.bottom - boundsForWrapping.top) / 2 + 2, textPaint);
                
                		top += this.rowHeight;
                    }
                }

                // The divider is drawn at the bottom edge of the row just finished, and is skipped
                // after the last row.
                if (i < rows.size() - 1)
    				canvas.drawLine(1, top, getWidth() - 1, top, dividerPaint);
                
                // Resets the font so the next row starts from the default typeface; each branch
                // resets color and size itself.
                textPaint.setTypeface(Typeface.DEFAULT);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The width takes the parent's size under AT_MOST or EXACTLY and falls back to 100 px when
        // unspecified.
        int widthSize = 100;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int tempWidthSize = MeasureSpec.getSize(widthMeasureSpec);

        if (widthMode == MeasureSpec.AT_MOST) {
            widthSize = tempWidthSize;
        }
        else if (widthMode == MeasureSpec.EXACTLY) {
            widthSize = tempWidthSize;
        }

        int height = this.topPadding + this.bottomSpacing;
        
    	// Without a title the band height is set to 0, which also moves the rows and border to the
    	// top in onDraw; only init gives titleHeight its 30 dp value.
    	if (title != null)
    	{
    		height += this.titleHeight;
    	}
    	else
    		this.titleHeight = 0;
        
        // An empty or null row list still reserves one row height.
        if ((rows != null) && (rows.size() > 0))
        {
        	for (TableRow2 row : rows) 
        	{
        		String value = row.value.trim();
        		if (row.leftWrapped)
        		{
		        	// Same limit and test as onDraw: a value longer than the limit takes one and a
		        	// half rows, 114 px for a 76 px row.
		        	if (value.length() > getResources().getInteger(R.integer.name_value_table_wrap_limit_key))
		        		height += 1.5 * this.rowHeight;
		        	else
		        		height += this.rowHeight;
        		}
        		
        		else if (row.rightAligned) 
		    	{
		    	    height += this.rowHeight;
		        }
		    	else
		    	{
		    	    // Other rows take half a row plus half a row for each wrapped line; at 76 px,
		    	    // a value wrapping to 2 lines adds 38 + 76 = 114 px.
		    	    int valueHeight = 0;
		    	    ArrayList<String> valueArr = wrapText(value);
	            
		    	    height += rowHeight * 0.5;
		            valueHeight = valueArr.size() > 0 ? (int)(rowHeight * 0.5 * valueArr.size()): (int)(rowHeight * 0.5);
		            height += valueHeight;
		    	}
        		
			}
        }
        else
        	height += this.rowHeight;
       
        setMeasuredDimension(widthSize, height);
    }
    
    /**
     * Splits on newlines first. Each piece longer than the max length is then split once at its
     * last space, and the result is never split again; an over-long piece with no space stays whole.
     * With max 10, "aa bb cccc dd" becomes "aa bb cccc" and "dd".
     */
    private ArrayList<String> wrapText(String value) 
	{
		value = value.trim();
		ArrayList<String> valueArr = new ArrayList<String>();

		// Trailing empty pieces cannot occur because the value is trimmed first, but blank lines
		// between newlines are kept as empty strings.
		if (value.contains("\n")) {
			String[] tempArr = value.split("\n");
			for (String row : tempArr) {
				if (row.length() > getResources().getInteger(R.integer.name_value_table_walue_wrap_max_length_key) && row.contains(" ")) {
					// The space itself is dropped: it ends the first piece, and the second piece
					// starts after it.
					int wrapIndex = row.lastIndexOf(" ");
					valueArr.add(row.substring(0, wrapIndex));
					valueArr.add(row.substring(wrapIndex + 1));
				} else
					valueArr.add(row);
			}
		} else {
			if (value.length() > getResources().getInteger(R.integer.name_value_table_walue_wrap_max_length_key) && value.contains(" ")) {
				int index = value.lastIndexOf(" ");
				valueArr.add(value.substring(0, index));
				valueArr.add(value.substring(index + 1));
			}

			else
				valueArr.add(value);
		}

		return valueArr;
	}
    
    /**
     * Holds one row's data; the boolean flags default to false and valueType to null. onDraw
     * checks leftWrapped first, then rightAligned, then multiLine, so the first flag that is set
     * decides how the row is drawn.
     */
    private final class TableRow2
    {
        private String value;
        private String label;
        private ValueType valueType;
        private boolean rightAligned;
        private boolean multiLine;
        boolean leftWrapped;
    }
}
