/*
 * Holds the results of one capture as strings and a list: the total capture time, the full image
 * with its original width and height, a boundary image and a list of frames. Values go in through
 * the constructor or setters and come back unchanged from the getters, with no parsing or
 * checking.
 */
package com.belvaza.documentcapture.ext.beans;

import java.util.List;

public class CaptureDataFrame
{

	private String boundaryImage;
	private List frames;
	private String fullImage;
	private String fullImageOriginalHeight;
	private String fullImageOriginalWidth;
	private String totalCaptureTime;

	/**
	 * Arguments come in a different order from the fields: time first, then full image, width,
	 * height, boundary image and frames.
	 */
	public CaptureDataFrame(String totalCaptureTime, String fullImage, String fullImageOriginalWidth, String fullImageOriginalHeight, String boundaryImage, List frames)
	{
		this.totalCaptureTime = totalCaptureTime;
		this.fullImage = fullImage;
		this.fullImageOriginalWidth = fullImageOriginalWidth;
		this.fullImageOriginalHeight = fullImageOriginalHeight;
		this.boundaryImage = boundaryImage;
		// The list is kept by reference, so later changes the caller makes to it show through
		// getFrames.
		this.frames = frames;
	}

	public String getBoundaryImage()
	{
		return boundaryImage;
	}

	public List getFrames()
	{
		return frames;
	}

	public String getFullImage()
	{
		return fullImage;
	}

	public String getFullImageOriginalHeight()
	{
		return fullImageOriginalHeight;
	}

	public String getFullImageOriginalWidth()
	{
		return fullImageOriginalWidth;
	}

	public String getTotalCaptureTime()
	{
		return totalCaptureTime;
	}

	public void setBoundaryImage(String boundaryImage)
	{
		this.boundaryImage = boundaryImage;
	}

	public void setFrames(List frames)
	{
		this.frames = frames;
	}

	public void setFullImage(String fullImage)
	{
		this.fullImage = fullImage;
	}

	public void setFullImageOriginalHeight(String fullImageOriginalHeight)
	{
		this.fullImageOriginalHeight = fullImageOriginalHeight;
	}

	public void setFullImageOriginalWidth(String fullImageOriginalWidth)
	{
		this.fullImageOriginalWidth = fullImageOriginalWidth;
	}

	public void setTotalCaptureTime(String totalCaptureTime)
	{
		this.totalCaptureTime = totalCaptureTime;
	}
}
