package com.solrotro.widget.graph.circularpiechart;

/**
 * Thrown when slices added to a CircularPieChart would make up more than the whole circle.
 */
public class CircularPieChartIllegalStateException extends IllegalStateException {

    public CircularPieChartIllegalStateException(String message) {
        super(message);
    }
}
