/*
 * Gives layout code one set of start, end, size and padding queries for either scroll axis.
 * createHelper returns a horizontal subclass that reads left, right and width values, or a
 * vertical one that reads top, bottom and height values.
 */
package app.core;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class OrientationHelper {
    protected final RecyclerView.LayoutManager layoutManager;
    public int cachedOffset;

    /**
     * Package-private, so only subclasses in app.core can call it; the byte argument is ignored.
     */
    OrientationHelper(RecyclerView.LayoutManager layoutManager, byte b) {
        this(layoutManager);
    }

    private OrientationHelper(RecyclerView.LayoutManager layoutManager) {
        this.cachedOffset = Integer.MIN_VALUE;
        this.layoutManager = layoutManager;
    }

    /**
     * Any value other than RecyclerView.HORIZONTAL or RecyclerView.VERTICAL throws
     * IllegalArgumentException.
     */
    public static OrientationHelper createHelper(RecyclerView.LayoutManager layoutManager, int orientation) {
        switch (orientation) {
            case RecyclerView.HORIZONTAL:
                return new OrientationHelperHorizontal(layoutManager);
            case RecyclerView.VERTICAL:
                return new OrientationHelperVertical(layoutManager);
            default:
                throw new IllegalArgumentException("invalid orientation");
        }
    }

    public abstract int getStartAfterPadding();

    public abstract int getDecoratedStart(View view);

    public abstract void offsetChildren(int i);

    public abstract int getEndAfterPadding();

    public abstract int getDecoratedEnd(View view);

    public abstract int getContainerSize();

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getTotalSpace();

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getEndPadding();
}
