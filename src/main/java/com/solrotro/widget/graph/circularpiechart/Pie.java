package com.solrotro.widget.graph.circularpiechart;

import o.PieSelectionListener;

/**
 * One slice of a CircularPieChart: its colour, its share of the circle, its key and name, and the
 * angles and animation state the chart keeps on it while drawing.
 */
public class Pie {

    public enum AnimationType {
        NONE, ADD, REMOVE, CHANGE
    }

    /** The slice's colour. */
    public int IconCompatParcelizer;
    /** The slice's share of the whole circle, 0 to 1. */
    public double describeContents;
    /** The key the chart finds the slice by. */
    public String writeToParcel;
    /** The name shown beside the share when the slice is selected. */
    public String MediaBrowserCompat$MediaItem;
    /** Whether the slice is selected (drawn expanded). */
    public boolean fromMediaItemList;
    /** The animation the slice is in. */
    public AnimationType MediaBrowserCompat$CustomActionResultReceiver = AnimationType.NONE;
    /** Start angle, sweep, separator sweep, end angle and target sweep of the last drawing. */
    public float getDescription;
    public float getMediaId;
    public float MediaBrowserCompat$ItemReceiver;
    public float RemoteActionCompatParcelizer;
    public float getFlags;
    /** The angle the running animation has reached. */
    public float read;
    /** Whether an animation of the slice runs. */
    public boolean write;
    /** The chart the slice is on. */
    public CircularPieChart fromMediaItem;
    /** Told when the slice is selected. */
    public PieSelectionListener onReceiveResult;

    private final boolean clickable;

    public Pie(int color, double ratio, String key, String name, boolean clickable) {
        this.IconCompatParcelizer = color;
        this.describeContents = ratio;
        this.writeToParcel = key;
        this.MediaBrowserCompat$MediaItem = name;
        this.clickable = clickable;
    }

    /**
     * Selects the slice (a touch on it): a clickable slice becomes the selected one and its
     * listener is told.
     */
    public void select() {
        if (!clickable) {
            return;
        }
        fromMediaItemList = true;
        if (onReceiveResult != null) {
            onReceiveResult.onPieSelected(this);
        }
    }
}
