/*
 * Carries the mutable cursor of a RecyclerView layout pass, and toString prints all six fields.
 */
package app.core;

import android.support.v7.widget.RecyclerView;

public final class LayoutState {
    public int available;
    public int currentPosition;
    public int itemDirection;
    public int layoutDirection;
    public int startLine = 0;
    public int endLine = 0;

    // Compares against the state's item count, which is adjusted while in pre-layout
    public final boolean hasMore(RecyclerView.State state) {
        // A negative position, for example -1 after stepping back past item 0, also ends the pass.
        return this.currentPosition >= 0 && this.currentPosition < state.getItemCount();
    }

    public final String toString() {
        return "LayoutState{mAvailable=" + this.available + ", mCurrentPosition=" + this.currentPosition + ", mItemDirection=" + this.itemDirection + ", mLayoutDirection=" + this.layoutDirection + ", mStartLine=" + this.startLine + ", mEndLine=" + this.endLine + '}';
    }
}
