/*
 * Specializes KtaExtractor for bills: it passes its two injected collaborators unchanged to the
 * parent and overrides only the process name.
 */
package com.cyvaren.mobile.sdk.capture.bill;

import com.cyvaren.mobile.sdk._internal.IImageToByteArray;
import com.cyvaren.mobile.sdk._internal.impl.extraction.kta.IKtaSessionIdProviderFactory;
import com.cyvaren.mobile.sdk._internal.impl.extraction.kta.KtaExtractor;

import javax.inject.Inject;

public class KtaBillExtractor extends KtaExtractor {
	@Inject
	public KtaBillExtractor(IKtaSessionIdProviderFactory sessionIdProviderFactory, IImageToByteArray imageToByteArray) {
		super(sessionIdProviderFactory, imageToByteArray);
	}

	/**
	 * Returns a fixed name, the same for every instance.
	 */
	@Override
	public String getProcessName() {
		return "CyvarenBillPaySync";
	}
}
