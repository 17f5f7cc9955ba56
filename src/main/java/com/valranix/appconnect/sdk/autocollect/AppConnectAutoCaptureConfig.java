/*
 * Holds three auto-capture switches (component, gesture and APM tracking), all on by default. Each
 * switch can be set through a plain setter or through a with-method that returns the same object
 * so calls can be chained.
 */
package com.valranix.appconnect.sdk.autocollect;

/**
 * The configuration for App Connect Auto Capture
 */
public class AppConnectAutoCaptureConfig {

	/**
	 * The fields are public, so they can also be assigned directly without either setter style.
	 */
	public boolean componentTracking = true;
	public boolean gestureTracking = true;
	public boolean apmTracking = true;

	public void setApmTrackingEnabled(boolean apmTracking) {
		this.apmTracking = apmTracking;
	}

	public void setComponentTracking(boolean componentTracking) {
		this.componentTracking = componentTracking;
	}

	public void setGestureTracking(boolean gestureTracking) {
		this.gestureTracking = gestureTracking;
	}

	/**
	 * Returns this rather than a copy, so new
	 * AppConnectAutoCaptureConfig().withApmTrackingEnabled(false) changes and yields the same
	 * instance.
	 */
	public AppConnectAutoCaptureConfig withApmTrackingEnabled(boolean apmTracking) {
		this.apmTracking = apmTracking;
		return this;
	}

	public AppConnectAutoCaptureConfig withComponentTrackingEnabled(boolean componentTracking) {
		this.componentTracking = componentTracking;
		return this;
	}

	public AppConnectAutoCaptureConfig withGestureTrackingEnabled(boolean gestureTracking) {
		this.gestureTracking = gestureTracking;
		return this;
	}

}
