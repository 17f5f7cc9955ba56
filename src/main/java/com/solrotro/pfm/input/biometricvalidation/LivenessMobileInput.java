package com.solrotro.pfm.input.biometricvalidation;

import com.solrotro.android.bean.BaseGsonInput;

/**
 * A liveness check request: the captured camera frame (encoded as text).
 */
public class LivenessMobileInput extends BaseGsonInput {

	public String capturedFrame;

	public LivenessMobileInput() {
	}

	public LivenessMobileInput(String capturedFrame) {
		this.capturedFrame = capturedFrame;
	}

}
