/*
 * Stand-in for the AppConnect SDK's com.valranix.appconnect.sdk.autocollect.component.Coordinates
 * (vendor SDK class whose source is not in the tree): a tracked component's visible rectangle in
 * screen coordinates.
 */
package com.valranix.appconnect.sdk.autocollect.component;

public final class Coordinates {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Coordinates(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public String toString() {
        return "[" + left + "," + top + "," + right + "," + bottom + "]";
    }
}
