/*
 * Holds three timing values as strings: h1AlgorithmTime, c1AlgorithmTime and glareDetectionTime,
 * set through the constructor or setters and returned unchanged.
 */
package com.belvaza.documentcapture.ext.beans;

public class TimeDuration
{

	private String c1AlgorithmTime;
	private String glareDetectionTime;
	private String h1AlgorithmTime;

	/**
	 * Takes h1AlgorithmTime first, then c1AlgorithmTime, then glareDetectionTime, unlike the field
	 * order; since all three are Strings, the compiler cannot catch swapped arguments.
	 */
	public TimeDuration(String h1AlgorithmTime, String c1AlgorithmTime, String glareDetectionTime)
	{
		this.h1AlgorithmTime = h1AlgorithmTime;
		this.c1AlgorithmTime = c1AlgorithmTime;
		this.glareDetectionTime = glareDetectionTime;
	}

	public String getC1AlgorithmTime()
	{
		return c1AlgorithmTime;
	}

	public String getGlareDetectionTime()
	{
		return glareDetectionTime;
	}

	public String getH1AlgorithmTime()
	{
		return h1AlgorithmTime;
	}

	public void setC1AlgorithmTime(String c1AlgorithmTime)
	{
		this.c1AlgorithmTime = c1AlgorithmTime;
	}

	public void setGlareDetectionTime(String glareDetectionTime)
	{
		this.glareDetectionTime = glareDetectionTime;
	}

	public void setH1AlgorithmTime(String h1AlgorithmTime)
	{
		this.h1AlgorithmTime = h1AlgorithmTime;
	}
}
