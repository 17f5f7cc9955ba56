/*
 * Stand-in for a class of the Belvaza document-capture SDK (outside code, not in the tree and not
 * served by a registry): one captured document image, as the SDK's DocumentRequest bean holds it.
 */
package com.belvaza.documentcapture.ext.beans;

public class DocumentImage {

	private String image;

	/** The image as Base64 text. */
	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
