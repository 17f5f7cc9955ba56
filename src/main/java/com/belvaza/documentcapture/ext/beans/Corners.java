/*
 * Groups four corner points in the order top-left, top-right, bottom-right, bottom-left, which
 * both the four-argument and the list constructors follow.
 */
package com.belvaza.documentcapture.ext.beans;

import android.graphics.PointF;

import java.util.List;

public class Corners
{

	CornerPoint bottomLeft;
	CornerPoint bottomRight;
	CornerPoint topLeft;
	CornerPoint topRight;

	public Corners()
	{
	}

	public Corners(CornerPoint topLeft, CornerPoint topRight, CornerPoint bottomRight, CornerPoint bottomLeft)
	{
		this.topLeft = topLeft;
		this.topRight = topRight;
		this.bottomRight = bottomRight;
		this.bottomLeft = bottomLeft;
	}

	/**
	 * Needs exactly four elements, each a PointF, taken by index 0 to 3 in corner order; a null
	 * list or any other size, say three points, gives four corners built from null instead.
	 */
	public Corners(List list)
	{
		if ((list == null) || (list.size() != 4))
		{
			topLeft = new CornerPoint(null);
			topRight = new CornerPoint(null);
			bottomRight = new CornerPoint(null);
			bottomLeft = new CornerPoint(null);
		} else {
			topLeft = new CornerPoint((PointF) list.get(0));
			topRight = new CornerPoint((PointF) list.get(1));
			bottomRight = new CornerPoint((PointF) list.get(2));
			bottomLeft = new CornerPoint((PointF) list.get(3));
		}
	}

	public CornerPoint getBottomLeft()
	{
		return bottomLeft;
	}

	public CornerPoint getBottomRight()
	{
		return bottomRight;
	}

	public CornerPoint getTopLeft()
	{
		return topLeft;
	}

	public CornerPoint getTopRight()
	{
		return topRight;
	}

	public void setBottomLeft(CornerPoint bottomLeft)
	{
		this.bottomLeft = bottomLeft;
	}

	public void setBottomRight(CornerPoint bottomRight)
	{
		this.bottomRight = bottomRight;
	}

	public void setTopLeft(CornerPoint topLeft)
	{
		this.topLeft = topLeft;
	}

	public void setTopRight(CornerPoint topRight)
	{
		this.topRight = topRight;
	}

	public String toString()
	{
		// Joins the four corners' strings in corner order with no separator; every field must be
		// set, since each one is dereferenced.
		return "" + topLeft.toString() + topRight.toString() + bottomRight.toString() + bottomLeft.toString() + "";
	}
}
