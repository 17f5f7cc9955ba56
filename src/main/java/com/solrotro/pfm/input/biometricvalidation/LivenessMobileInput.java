package com.solrotro.pfm.input.biometricvalidation;

import com.solrotro.android.bean.BaseGsonInput;

/**
 * A liveness check request: the captured camera frame (encoded as text), or the liveness
 * component's results of a recorded check.
 */
public class LivenessMobileInput extends BaseGsonInput {

	public String capturedFrame;

	public String livenessResults;

	public LivenessMobileInput() {
	}

	public LivenessMobileInput(String capturedFrame) {
		this.capturedFrame = capturedFrame;
	}

}
