/*
 * Serves as the abstract base for a camera backend; subclasses supply opening, closing, the
 * preview surface, flash, saving picture bytes and named options. The base keeps the event
 * callback and state flags, with zoom, max zoom, capturing and ready starting at 0, 1, false and
 * false. Among those flags, only focus lock has a setter here.
 */
package com.belvaza.documentcapture.views;

import android.content.Context;
import android.util.AttributeSet;

import com.belvaza.documentcapture.utils.CameraEventListener;

public abstract class CameraController {

	/**
	 * The field is public, so it can be set directly as well as through setCallback.
	 */
	public CameraListener callback; // Camera event callback.
	private float maxZoom = 1f;

	private float zoom = 0f;
	private boolean capturing = false;
	private boolean focusLocked = false;	// If true, auto-focus is disabled.
	private boolean ready = false;

	public CameraController() {
	}

	/**
	 * The context and attributes are not used by this class.
	 */
	public CameraController(Context context, AttributeSet attrs) {
	}

	public CameraController(Context context, AttributeSet attrs, int defStyle) {
	}

	public void setSettings(CameraEventListener callback) { }

	public abstract void open();

	public abstract void close();

	public abstract void setTextureView(AspectTextureView textureView);

	// Sets the camera event callback.
	public void setCallback(CameraListener callback) {
		this.callback = callback;
	}

	public abstract void setFlash(boolean flash);

	public abstract void savePicture(byte[] data);

	// Get initialization state of the controller (if it is ready for use).
	public boolean isReady() {	return ready; }

	public abstract boolean setOption(String id, boolean enabled);

	public float getMaxZoom() { return maxZoom; }

	/**
	 * While locked, auto-focus is meant to be off, as the field comment says.
	 */
	public void setFocusLocked(boolean locked) { this.focusLocked = locked; }

	public boolean isFocusLocked() { return focusLocked; }

	public boolean isCapturing() { return capturing; }

	public float getZoom() { return zoom; }

}
