package com.solrotro.android.omniture.model;

/**
 * How much of a video was watched, as analytics reports it.
 */
public enum VideoWatchPercentage {
	WATCH_25P_OF,
	WATCH_50P_OF,
	WATCH_75P_OF,
	WATCH_100P_OF
}
