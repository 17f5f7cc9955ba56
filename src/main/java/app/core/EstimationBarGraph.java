/*
 * Extends the bar graph with a grow-in animation and a horizontal estimation line with a top-right
 * label. onDraw runs as a frame loop. The first frame with data zeroes every point. Each later
 * frame raises the first point of one series toward its value in seriesCopy, and invalidate
 * schedules the next frame while anything changed. animationStep tracks which series is growing
 * and advances once that series reaches its target.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.solrotro.widget.graph.BarGraphView;
import com.solrotro.widget.graph.GraphView;

import java.math.BigDecimal;
import java.util.ArrayList;

public final class EstimationBarGraph extends BarGraphView {

    boolean initializing = true;
    int animationStep = 0;
    boolean redraw = false;

    private BigDecimal estimationValue;
    private String estimationLabel;
    private Paint linePaint = new Paint();
    private Paint labelPaint = new Paint();
    private Rect textBounds = new Rect();

    public EstimationBarGraph(Context context) {
        super(context);
    }

    public final void setEstimationValueAndLabel(BigDecimal value, String label) {
        this.estimationValue = value;
        this.estimationLabel = label;
    }

    public final void setMaxValue(Double maxValue) {
        this.maxDataValue = maxValue;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(super.series != null) {
            redraw = false;

            super.computeBarPositions();

            if(initializing) {
                for(int i = 0; i < super.series.size(); i++){
                    ArrayList<GraphView.DataPoint> curSeries = super.series.get(i).items;

                    if(curSeries.size() > 0) {
                        for(int j = 0; j <curSeries.size(); j++) {
                            curSeries.get(j).value = BigDecimal.ZERO;
                        }
                    } else {
                        // If any series is empty, the frame ends here without the grid or
                        // estimation line, and initializing stays true for a later draw.
                        return;
                    }
                }
                this.initializing = false;
                redraw = true;
            } else {
                int curSeriesIdx = this.animationStep;

                // Once animationStep passes the last series, redraw stays false and the invalidate
                // loop stops.
                if(curSeriesIdx < this.series.size()) {
                    ArrayList<GraphView.DataPoint> curSeries = this.series.get(curSeriesIdx).items;
                    ArrayList<GraphView.DataPoint> fullSeries = this.seriesCopy.get(curSeriesIdx).items;

                    // Each frame adds at most 10, and a target below 10 is reached in one step. A
                    // target of 25 goes 0, 10, 20, 25, and the following frame advances
                    // animationStep.
                    BigDecimal incrementValue = new BigDecimal(10);

                    if(fullSeries.get(0).value.compareTo(incrementValue) < 0) {
                        incrementValue = fullSeries.get(0).value;
                    }
                    // Only the first data point of each series is raised; the other points keep
                    // the zero set during initialisation.
                    if (curSeries.get(0).value.compareTo(fullSeries.get(0).value) < 0) {
                        if(curSeries.get(0).value.add(incrementValue).compareTo(fullSeries.get(0).value) > 0) {
                            curSeries.get(0).value = fullSeries.get(0).value;
                        } else {
                            curSeries.get(0).value = curSeries.get(0).value.add(incrementValue);
                        }

                    } else {

                        ++this.animationStep;
                    }

                    redraw = true;
                }

            }

            this.drawGrid(canvas);

            if(this.needsRedraw) {
                this.drawBubble(canvas);
            }

            if (estimationValue != null) {
                int yPos = this.valueToY(estimationValue);
                canvas.drawLine(this.axisLabelWidth, yPos, (float)this.getWidth() - this.rightPadding, yPos, this.linePaint);

                if (estimationLabel != null) {

                    this.labelPaint.getTextBounds(estimationLabel, 0, estimationLabel.length(), textBounds);

                    float textWidth = (float) textBounds.width();
                    float imageWidth = textWidth / 2.0f;

                    // The label sits half a text width plus rightPadding in from the right edge.
                    // With width 500, textWidth 60 and rightPadding 20, x is 390.
                    float x = (float) this.getWidth() - (float) textBounds.width() - textWidth / 2.0f - this.rightPadding;
                    float y = (float) textBounds.height() + topPadding;
                    canvas.drawText(estimationLabel, x, y, this.labelPaint);


                    // A marker starts about one average character width past the label, is half
                    // the text width long and is drawn at half the label's baseline y. With a
                    // 6-character label in the example above, it spans 460 to 490.
                    float lineStartX = (x + textWidth + textWidth / (float) estimationLabel.length());
                    float lineStartY = y / 2;
                    float lineEndX = (lineStartX + imageWidth);
                    float lineEndY = lineStartY;
                    canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, this.linePaint);

                }
            }
            if(redraw) {
                this.invalidate();
            }
        }
    }

}
