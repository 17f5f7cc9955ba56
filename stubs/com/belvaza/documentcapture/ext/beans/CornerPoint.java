/*
 * Stand-in for a class of the Belvaza document-capture SDK (outside code, not in the tree and not
 * served by a registry): one corner of the document found in a camera frame, as the SDK's
 * Corners bean holds it. Only what the tree's SDK files use.
 */
package com.belvaza.documentcapture.ext.beans;

import android.graphics.PointF;

public class CornerPoint {

	private final PointF point;

	/** The corner's position in the frame, or null when no corner was found. */
	public CornerPoint(PointF point) {
		this.point = point;
	}

	public PointF getPoint() {
		return point;
	}

	/** The corner as "(x,y)", or "()" when no corner was found. */
	@Override
	public String toString() {
		return point == null ? "()" : "(" + point.x + "," + point.y + ")";
	}
}
