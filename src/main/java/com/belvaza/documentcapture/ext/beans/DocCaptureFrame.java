/*
 * Records one frame of a capture: its position status, whether glare detection was on, a glare
 * detection value, the measured times and the detected corners. It only stores what it is given
 * and returns it unchanged.
 */
package com.belvaza.documentcapture.ext.beans;

public class DocCaptureFrame
{

	private Corners coordinates;
	/**
	 * Boxed, so it can be null; unboxing a null value throws NullPointerException.
	 */
	private Boolean glareDetectionOn;
	private GlareDetectionValue glareDetectionValue;
	private String positionStatus;
	private TimeDuration timeDuration;

	/**
	 * Parameters run status, glare flag, glare value, time durations, corners, which is not the
	 * field order.
	 */
	public DocCaptureFrame(String positionStatus, Boolean glareDetectionOn, GlareDetectionValue glareDetectionValue, TimeDuration timeDuration, Corners coordinates)
	{
		this.positionStatus = positionStatus;
		this.glareDetectionOn = glareDetectionOn;
		this.glareDetectionValue = glareDetectionValue;
		this.timeDuration = timeDuration;
		this.coordinates = coordinates;
	}

	public Corners getCoordinates()
	{
		return coordinates;
	}

	public Boolean getGlareDetectionOn()
	{
		return glareDetectionOn;
	}

	public GlareDetectionValue getGlareDetectionValue()
	{
		return glareDetectionValue;
	}

	public String getPositionStatus()
	{
		return positionStatus;
	}

	public TimeDuration getTimeDuration()
	{
		return timeDuration;
	}

	public void setCoordinates(Corners coordinates)
	{
		this.coordinates = coordinates;
	}

	public void setGlareDetectionOn(Boolean glareDetectionOn)
	{
		this.glareDetectionOn = glareDetectionOn;
	}

	public void setGlareDetectionValue(GlareDetectionValue glareDetectionValue)
	{
		this.glareDetectionValue = glareDetectionValue;
	}

	public void setPositionStatus(String positionStatus)
	{
		this.positionStatus = positionStatus;
	}

	public void setTimeDuration(TimeDuration timeDuration)
	{
		this.timeDuration = timeDuration;
	}
}
