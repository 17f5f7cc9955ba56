/*
 * Stand-in for a class of the Belvaza document-capture SDK (outside code, not in the tree and not
 * served by a registry): the glare measured in a camera frame, as the SDK's DocCaptureFrame bean
 * holds it (the capture screen passes null while glare detection is off).
 */
package com.belvaza.documentcapture.ext.beans;

public class GlareDetectionValue {

	private final String value;

	public GlareDetectionValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
