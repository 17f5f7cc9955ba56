/*
 * Answers the OrientationHelper queries along the vertical axis using top and bottom margins,
 * paddings and heights. Each container query yields 0 when the layout manager's ـ field is null.
 */
package app.core;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class OrientationHelperVertical extends OrientationHelper {
    OrientationHelperVertical(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager, (byte) 0);
    }

    @Override
    public final void offsetChildren(int amount) {
        this.layoutManager.ʼ(amount);
    }

    @Override
    public final int getStartAfterPadding() {
        if (this.layoutManager.ـ != null) {
            return this.layoutManager.ـ.getPaddingTop();
        }
        return 0;
    }

    @Override
    public final int getDecoratedMeasurement(View view) {
        // Requires the view to carry RecyclerView.LayoutParams; any other params type throws
        // ClassCastException here.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Adds both vertical margins to ˏ(view): margins 4 and 4 with ˏ giving 100 yield 108.
        return (params.topMargin + RecyclerView.LayoutManager.ˏ(view)) + params.bottomMargin;
    }

    @Override
    public final int getDecoratedMeasurementInOther(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return (params.leftMargin + RecyclerView.LayoutManager.ˎ(view)) + params.rightMargin;
    }

    @Override
    public final int getEndAfterPadding() {
        // Height minus bottom padding: height 1920 with padding 16 gives 1904, and with ـ null
        // both terms are 0.
        return (this.layoutManager.ـ != null ? this.layoutManager.ـ.getHeight() : 0) - (this.layoutManager.ـ != null ? this.layoutManager.ـ.getPaddingBottom() : 0);
    }

    @Override
    public final int getDecoratedEnd(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Bottom edge plus ʻ(view) plus bottom margin: bottom 200, ʻ 8 and margin 4 give 212.
        return (view.getBottom() + RecyclerView.LayoutManager.ʻ(view)) + params.bottomMargin;
    }

    @Override
    public final int getDecoratedStart(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Top edge minus ᐝ(view) minus top margin: top 50, ᐝ 8 and margin 4 give 38.
        return (view.getTop() - RecyclerView.LayoutManager.ᐝ(view)) - params.topMargin;
    }

    @Override
    public final int getContainerSize() {
        if (this.layoutManager.ـ != null) {
            return this.layoutManager.ـ.getHeight();
        }
        return 0;
    }

    @Override
    public final int getTotalSpace() {
        // Height less top and bottom paddings: 1920 − 16 − 16 = 1888.
        return ((this.layoutManager.ـ != null ? this.layoutManager.ـ.getHeight() : 0) - (this.layoutManager.ـ != null ? this.layoutManager.ـ.getPaddingTop() : 0)) - (this.layoutManager.ـ != null ? this.layoutManager.ـ.getPaddingBottom() : 0);
    }

    @Override
    public final int getEndPadding() {
        if (this.layoutManager.ـ != null) {
            return this.layoutManager.ـ.getPaddingBottom();
        }
        return 0;
    }
}
