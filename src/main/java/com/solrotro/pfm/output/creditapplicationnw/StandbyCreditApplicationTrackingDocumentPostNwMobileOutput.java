/*
 * Adds one field to the base output: the message text sent back after a tracking document post.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;

public class StandbyCreditApplicationTrackingDocumentPostNwMobileOutput extends BaseGsonOutput {
	public String message;
}
