package com.solrotro.pfm.output.videogaranti;

/**
 * Where the video call page is opened from.
 */
public enum VideoGarantiOpenType {
	DEFAULT,
	PUBLIC,
	DIGITAL_ACTIVATION,
	SIM_CHANGE
}
