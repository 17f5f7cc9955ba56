/*
 * Answers the OrientationHelper queries along the horizontal axis using left and right margins,
 * paddings and widths. Each container query yields 0 when the layout manager's ـ field is null.
 */
package app.core;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class OrientationHelperHorizontal extends OrientationHelper {
    OrientationHelperHorizontal(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager, (byte) 0);
    }

    @Override
    public final void offsetChildren(int amount) {
        this.layoutManager.ʻ(amount);
    }

    @Override
    public final int getStartAfterPadding() {
        if (this.layoutManager.ـ != null) {
            return this.layoutManager.ـ.getPaddingLeft();
        }
        return 0;
    }

    @Override
    public final int getDecoratedMeasurement(View view) {
        // Requires the view to carry RecyclerView.LayoutParams; any other params type throws
        // ClassCastException here.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Adds both horizontal margins to ˎ(view): margins 4 and 4 with ˎ giving 100 yield 108.
        return (params.leftMargin + RecyclerView.LayoutManager.ˎ(view)) + params.rightMargin;
    }

    @Override
    public final int getDecoratedMeasurementInOther(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return (params.topMargin + RecyclerView.LayoutManager.ˏ(view)) + params.bottomMargin;
    }

    @Override
    public final int getEndAfterPadding() {
        // Width minus right padding: width 1080 with padding 16 gives 1064, and with ـ null both
        // terms are 0.
        return (this.layoutManager.ـ != null ? this.layoutManager.ـ.getWidth() : 0) - (this.layoutManager.ـ != null ? this.layoutManager.ـ.getPaddingRight() : 0);
    }

    @Override
    public final int getDecoratedEnd(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Right edge plus ʽ(view) plus right margin: right 200, ʽ 8 and margin 4 give 212.
        return (view.getRight() + RecyclerView.LayoutManager.ʽ(view)) + params.rightMargin;
    }

    @Override
    public final int getDecoratedStart(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Left edge minus ʼ(view) minus left margin: left 50, ʼ 8 and margin 4 give 38.
        return (view.getLeft() - RecyclerView.LayoutManager.ʼ(view)) - params.leftMargin;
    }

    @Override
    public final int getContainerSize() {
        if (this.layoutManager.ـ != null) {
            return this.layoutManager.ـ.getWidth();
        }
        return 0;
    }

    @Override
    public final int getTotalSpace() {
        // Width less both side paddings: 1080 − 16 − 16 = 1048.
        return ((this.layoutManager.ـ != null ? this.layoutManager.ـ.getWidth() : 0) - (this.layoutManager.ـ != null ? this.layoutManager.ـ.getPaddingLeft() : 0)) - (this.layoutManager.ـ != null ? this.layoutManager.ـ.getPaddingRight() : 0);
    }

    @Override
    public final int getEndPadding() {
        if (this.layoutManager.ـ != null) {
            return this.layoutManager.ـ.getPaddingRight();
        }
        return 0;
    }
}
