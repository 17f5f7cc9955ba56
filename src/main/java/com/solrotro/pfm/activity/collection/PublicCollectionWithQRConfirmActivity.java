/*
 * Confirmation screen for a public QR collection. It posts to "cs//public/qr/collection/ok" with
 * no body or subtitle and, unlike CollectionWithQRConfirmActivity, does not update
 * ActivityTracker.
 */
package com.solrotro.pfm.activity.collection;

import app.core.IntValued;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;


public class PublicCollectionWithQRConfirmActivity extends AbstractTransactionConfirmActivity {

	@Override
	public final String getRequestUrl() {
		return "cs//public/qr/collection/ok";
	}

	@Override
	public final IntValued getSubtitle() {
		return null;
	}

	@Override
	public final String getRequestBody() {
		return null;
	}

}
