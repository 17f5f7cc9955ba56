/*
 * Lets Dagger build KtaBillExtractor through its @Inject constructor, resolving the two
 * constructor dependencies at creation time.
 */
package com.cyvaren.mobile.sdk.capture.bill;

import com.cyvaren.mobile.sdk._internal.IImageToByteArray;
import com.cyvaren.mobile.sdk._internal.impl.extraction.kta.IKtaSessionIdProviderFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for KTA Bill Extractor
 */
public final class KtaBillExtractor_Factory implements Factory<KtaBillExtractor> {

	private final Provider<IKtaSessionIdProviderFactory> ktaSessionIdProviderFactory;

	private final Provider<IImageToByteArray> imageToByteArray;

	/**
	 * Only stores the providers; nothing is resolved until get() is called.
	 */
	public KtaBillExtractor_Factory(Provider<IKtaSessionIdProviderFactory> ktaSessionIdProviderFactory,
			Provider<IImageToByteArray> imageToByteArray) {
		this.ktaSessionIdProviderFactory = ktaSessionIdProviderFactory;
		this.imageToByteArray = imageToByteArray;
	}

	/**
	 * Each call constructs a new KtaBillExtractor and resolves both providers again, the
	 * session-id provider factory first and then the image-to-byte-array converter.
	 */
	@Override
	public final KtaBillExtractor get() {
		return new KtaBillExtractor(ktaSessionIdProviderFactory.get(), imageToByteArray.get());
	}

	public static KtaBillExtractor_Factory create(Provider<IKtaSessionIdProviderFactory> ktaSessionIdProviderFactory,
			Provider<IImageToByteArray> imageToByteArray) {
		return new KtaBillExtractor_Factory(ktaSessionIdProviderFactory, imageToByteArray);
	}

}
