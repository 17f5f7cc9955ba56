package com.belvaza.documentcapture.ext.beans;

/**
 * Wraps a single document image, which stays null until it is set.
 */
public class DocumentRequest {

	private DocumentImage documentImage;

	/**
	 * @return the documentImage
	 */
	public DocumentImage getDocumentImage() {
		return documentImage;
	}

	/**
	 * @param documentImage
	 *            the documentImage to set
	 */
	public void setDocumentImage(DocumentImage documentImage) {
		this.documentImage = documentImage;
	}

}
