/*
 * Draws a bar chart on top of GraphView in one of two modes and shows a data bubble for the bar
 * the user touches. onDraw lays out bar positions, then draws either side-by-side bars per column
 * (VERTICAL_BAR, through drawXLabels) or one stacked bar per series (HORIZANTAL_BAR, through
 * drawHorizontalBars). Both drawing paths write each DataPoint's bar width into colorIndex and its
 * bar height into seriesIndex. The stacked path also moves yPosition and stores a color in order.
 * onTouchEvent hit-tests against these stored values, so touches match what was last drawn; a hit
 * records the selection and invalidates, and the next draw adds the bubble.
 */
package com.solrotro.widget.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

import app.core.ChartPalettes;

public class BarGraphView extends GraphView {
	public enum GraphType {
		HORIZANTAL_BAR,
		VERTICAL_BAR
	}
	protected GraphType graphType = GraphType.VERTICAL_BAR;
	protected Paint highlightPaint;
	/**
	 * Extra pixels below a bar's bottom that still count as a touch on that bar; the constructor
	 * sets it to 20 dp.
	 */
	private int hitSlop = 0;
	/**
	 * Gap between neighbouring bars of one column in VERTICAL_BAR mode: 5 dp, for example 10 px at
	 * density 2.
	 */
	private int paddingBetweenGraphs = (int) (this.getResources().getDisplayMetrics().density * 5);
	private Paint shaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	public BarGraphView(Context context) {
		super(context);
		this.shaderPaint.setStyle(Paint.Style.FILL);
		
		highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		highlightPaint.setColor(0xFFFFFFFF);
		highlightPaint.setStyle(Paint.Style.FILL);
		highlightPaint.setAlpha(50);
		
		hitSlop = (int) (this.getResources().getDisplayMetrics().density * 20);
		// Column padding of 2 dp on each side, which drawXLabels and drawHorizontalBars subtract
		// from the column width.
		setColumnPadding((int) (this.getResources().getDisplayMetrics().density * 2));
	}	
	
	@Override protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// With no series, neither the bars nor the bubble are drawn.
		if (null != this.series) {
			this.computeBarPositions();
			
			if(GraphType.HORIZANTAL_BAR == this.graphType) {
				drawHorizontalBars(canvas);
			}
			else {
				drawXLabels(canvas);
			}
			
			// needsRedraw stays true while a touched bar is selected. The bubble is drawn after
			// the bars so that it lies on top.
			if (this.needsRedraw) {
				if (this.showAllDataOnBubble) {
					super.drawAllDataBubble(canvas);
				}
				else {
					super.drawTotalBubble(canvas);
				}
			}
		}
	}	
	
	@Override
	public final int addSeries(String key, Map<String, BigDecimal> values){
		return super.addSeries(key, values);
	}
	
	/**
	 * Runs the same mode dispatch as onDraw, but draws only the bars.
	 */
	protected final void drawGrid(Canvas canvas){
		if(GraphType.HORIZANTAL_BAR == this.graphType) {
			drawHorizontalBars(canvas);
		}
		else {
			drawXLabels(canvas);
		}
	}
	
	/**
	 * Picks a bar background from how many points the column has and which point this is. There
	 * are fixed choices for one, two or three points; for four or more, two drawables alternate by
	 * index parity, so indexes 0 and 2 share one and 1 and 3 share the other.
	 */
	private GradientDrawable selectBarDrawable(int seriesSize, int seriesIndex) {
		GradientDrawable gd = null;
		
		if (seriesSize == 1) {
			gd = (GradientDrawable) getResources().getDrawable(2130837602);
		}
		
		else if (seriesSize == 2) {
			
			if (seriesIndex == 0) {
				gd = (GradientDrawable) getResources().getDrawable(2130837603);
			} 
			
			else if (seriesIndex == 1) {
				gd = (GradientDrawable) getResources().getDrawable(2130837604);
			}			
			
		}
		
		else if (seriesSize == 3) {
			
			if (seriesIndex == 0) {
				gd = (GradientDrawable) getResources().getDrawable(2130837607);
			} 
			
			else if (seriesIndex == 1) {
				gd = (GradientDrawable) getResources().getDrawable(2130837606);
			} 
			
			else if (seriesIndex == 2) {
				gd = (GradientDrawable) getResources().getDrawable(2130837605);
			}
			
		}
		
		else {
			
			// Alternate between two drawables for longer series
			int colorIndex = (seriesIndex % 2);
			
			if (colorIndex == 0) {
				gd = (GradientDrawable) getResources().getDrawable(2130837604);
			} 
			
			else if (colorIndex == 1) {
				gd = (GradientDrawable) getResources().getDrawable(2130837603);
			}
			
		}
		
		return gd;
	}
	
	private void drawXLabels(Canvas canvas) {
		// Bars run from each point's yPosition down to this baseline: the view height less the
		// bottom margin and the bottom padding.
		int bottom = this.getHeight() - this.bottomMargin - this.bottomPadding;
		
		for(int i=0; i<this.series.size(); i++){
			ArrayList<GraphView.DataPoint> points = this.series.get(i).items;
			int size = points.size();
			
			if (size <= 0) {
				continue;
			}			
			
			// Width a column's bars share after the outer padding and the gaps between bars. With
			// columnWidth 100, columnPadding 4, a gap of 10 and three points, this is 100 - 8 - 20
			// = 72, so each bar is 24 px wide.
			int totalWidth = this.columnWidth - (this.columnPadding*2) - this.paddingBetweenGraphs * (size - 1);
			int wStep = totalWidth / size;
			
			for (int k=0; k<points.size(); k++) {
				DataPoint p = points.get(k);
				// Only positive values are drawn and get their width and height stored for
				// hit-testing; zero and negative points are skipped.
				if(p.value.compareTo(new BigDecimal(0)) > 0) {
					p.colorIndex = wStep;
					p.seriesIndex = bottom- p.yPosition;

					GradientDrawable gd = selectBarDrawable(points.size(), k);
					// Each bar is centred on the point's xPosition. Halving with integers drops
					// one pixel from an odd width; for example, 25 gives a 24 px bar.
					RectF rect = new RectF(p.xPosition - (p.colorIndex / 2), p.yPosition, p.xPosition + (p.colorIndex / 2), bottom);
					gd.setBounds((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
					gd.draw(canvas);
				}
			}
		}
	}	
	
	private void drawHorizontalBars(Canvas canvas) {
		int bottom = this.getHeight() - this.bottomMargin - this.bottomPadding;
		int prevX = this.axisLabelWidth + this.leftPadding;
		int wStep = this.columnWidth - (this.columnPadding*2);		
		int left = 0;
		
		// Distinct non-empty keys across all series, in the order first seen; their count sets the
		// palette size.
		ArrayList<String> colorsList = new ArrayList<String>();

		for(int i=0; i<this.series.size(); i++){
			for(int j=0; j<this.series.get(i).items.size(); j++){
				String colorKey = this.series.get(i).items.get(j).key; 
				if(colorKey != null && !colorKey.equals("") && !colorsList.contains(this.series.get(i).items.get(j).key)){
					colorsList.add(this.series.get(i).items.get(j).key);
				}
			}
		}
		
		this.colorPalette = ChartPalettes.getColorSet(colorsList.size());
		
		for(int i=0; i<this.series.size(); i++){
			int prevHeight = bottom;
			ArrayList<GraphView.DataPoint> points = this.series.get(i).items;		
			
			ArrayList<GraphView.DataPoint> tempPointList = new ArrayList<GraphView.DataPoint>();
			tempPointList.addAll(points);	
			
			// Whether the column has a point keyed "total" is passed to getColor for every point
			// in that column.
			boolean hasTotal = false;
			for (GraphView.DataPoint p : tempPointList) {
				if (p.key.equals("total")) {
					hasTotal = true;
				}
			}
			
			for (int h=0; h < tempPointList.size(); h++) {
				tempPointList.get(h).order = this.getColor(tempPointList.get(h).key, hasTotal);
			}	
			
			// With a total and exactly one other point, the two are swapped, so the original
			// second point is stacked at the bottom.
			if (hasTotal && tempPointList.size() == 2) {
				ArrayList<GraphView.DataPoint> tempsPointList1 = new ArrayList<GraphView.DataPoint>();
				tempsPointList1.addAll(tempPointList);
				tempPointList.clear();
				tempPointList.add(tempsPointList1.get(1));
				tempPointList.add(tempsPointList1.get(0));
			}
			
			
			// Stack each bar on top of the previous one
			for(int j=0; j<tempPointList.size(); j++){				
				DataPoint p = tempPointList.get(j);
				// Each point keeps its own height in seriesIndex, and its top is then raised by
				// the height already stacked. With a baseline of 500, a first point at y 400 stays
				// at 400 (height 100), and a second point at y 450 (height 50) moves to 350.
				p.colorIndex = wStep;
				p.seriesIndex = bottom - p.yPosition;				
				left = bottom - prevHeight;							
				// The temporary list holds the series' own DataPoint objects, so this change is
				// what onTouchEvent later sees.
				p.yPosition = p.yPosition - left;
				// All points of a series share one x: the centre of that series' column. The first
				// column starts after the axis labels and the left padding, and each series moves
				// one columnWidth further right.
				p.xPosition = this.columnPadding + prevX + wStep/2 + 1;
				prevHeight = p.yPosition;
				
			}
					
			// The top segment is drawn first. Every rect reaches down to the baseline, so each
			// lower segment, drawn later, paints over the lower part of the ones above, and each
			// segment stays visible only above the one below it.
			for(int j=tempPointList.size()-1; j >=0; j--){
				DataPoint p = tempPointList.get(j);
				int colorIndex = p.order;
				shaderPaint.setShader(new LinearGradient(0, p.yPosition, 0, bottom, colorIndex, colorIndex, Shader.TileMode.MIRROR));
				
				this.getResources().getDrawable(2130837601);
				
				GradientDrawable gd = null;
				
				// The top segment of the stack gets its own background, and all other segments
				// share a second one.
				if(j==tempPointList.size()-1){
					gd = (GradientDrawable) this.getResources().getDrawable(2130837601);
				}
				else {
					gd = (GradientDrawable) this.getResources().getDrawable(2130837608);				
				}
				
				// A point given the default color uses a fixed drawable instead of being tinted.
				if (p.order == this.defaultColor) {
					gd = (GradientDrawable) this.getResources().getDrawable(2130837603);
				}
				else {
					gd.setColor(colorIndex);
				}

				
				RectF rect = new RectF(p.xPosition - (p.colorIndex / 2), p.yPosition, p.xPosition + (p.colorIndex / 2), bottom);
				gd.setBounds((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
				gd.draw(canvas);

			}
			
			prevX += this.columnWidth;
		}
	}
	
	public void setPaddingBetweenGraphsOnEachColumn(int padding) {
		this.paddingBetweenGraphs = padding;
	}	
	
	/**
	 * The new type takes effect at the next draw, because no invalidate is called here.
	 */
	public void setGraphType(GraphType graphType) {
		this.graphType = graphType;
	}
	
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When bubbles are disabled, the touch is ignored and not consumed.
        if(!this.bubbleEnabled){
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            	float x = event.getX();
                float y = event.getY();              
                
                if(null != this.series && this.series.size() > 0){
                    boolean hit = false;
                    float tx = 0;
                    float ty = 0;
                    int sgi = 0;
                    int ii = 0;

                    for(int i=0; i<this.series.size(); i++){
                        ArrayList<GraphView.DataPoint> points = this.series.get(i).items;
                        for (int j = 0; j < points.size(); j++) {
                            DataPoint p = points.get(j);
                            
                            // A hit needs x within half the stored bar width of the centre, and y
                            // between the bar's top and its bottom plus hitSlop. The break below
                            // leaves only the inner loop, so a hit in a later series replaces one
                            // found in an earlier series.
                            if (x > p.xPosition - (int)((float)(p.colorIndex/2)+0.5f) && x < p.xPosition + (int)((float)(p.colorIndex/2)+0.5f) &&
                            	y > p.yPosition && y < p.yPosition + p.seriesIndex +this.hitSlop) {                            	
                                hit = true;
                                // The bubble anchor sits just left of the bar's centre and 5 px
                                // below its top.
                                tx = p.xPosition - 1;
                                ty = p.yPosition + 5;
                                sgi = i;
                                ii = j;
                                break;
                            }
                        }
                    }
                    
                    // Nothing changed since the last touch
                    if(this.needsRedraw == hit && tx == this.touchX && ty == this.touchY){
                    	break;
                    }

                    this.needsRedraw = hit;
                    this.touchX = tx;
                    this.touchY = ty;
                    this.selectedGroup = sgi;
                    this.selectedItem = ii;
                    this.invalidate();
                }
                break;
            default:
                break;
        }

        // Returning false means the view is not sent the rest of the gesture, so only ACTION_DOWN
        // is ever handled.
        return false;

    }    

    @Override
	public final int getItemColor(DataPoint p){
		// Stacked mode colors bubble entries by their key; side-by-side mode returns one fixed
		// color for every item.
		if(this.graphType == GraphType.HORIZANTAL_BAR){
			return this.getColor(p.key);
		}
		else{
			this.getResources();
			return -14606047;
		}		
	}
    
    @Override
    public final void computeScale(){
    	// Bars always start at zero. In stacked mode the top of the scale is maxTotal, so the
    	// tallest stack fits; in the other mode maxDataValue is not changed here.
    	this.minDataValue = 0d;
    	
    	if(GraphType.HORIZANTAL_BAR == this.graphType){
    		this.maxDataValue = this.maxTotal.doubleValue();
    	}
    	
    	super.computeScale();
    
    }

}
