/*
 * Builds BillExtractor instances for Dagger by constructing an empty extractor and then filling
 * eight fields. The fields come in two parallel groups, one prefixed rtti and one prefixed kta.
 * Each group holds a server URL, an IExtractionServer, an IBillDeserializer and an
 * IExceptionResponseDeserializer. The actual assignments are delegated to
 * BillExtractor_MembersInjector, so this class only pairs each provider with its matching setter.
 */
package com.cyvaren.mobile.sdk.capture.bill;

import com.cyvaren.mobile.sdk._internal.extraction.IExceptionResponseDeserializer;
import com.cyvaren.mobile.sdk._internal.extraction.IExtractionServer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillExtractor_Factory implements Factory<BillExtractor> {
	/**
	 * Both URL providers have the type Provider<String>, so only their position in the constructor
	 * and in create keeps the rtti and kta URLs apart; swapping those two arguments would still
	 * compile and would cross the URLs.
	 */
	private final Provider<String> rttiExtractionServerUrl;
	private final Provider<IExtractionServer> rttiExtractionServer;
	private final Provider<IBillDeserializer> rttiDeserializer;
	private final Provider<IExceptionResponseDeserializer> rttiExceptionResponseDeserializer;

	/**
	 * The kta group mirrors the rtti group field for field.
	 */
	private final Provider<String> ktaExtractionServerUrl;
	private final Provider<IExtractionServer> ktaExtractionServer;
	private final Provider<IBillDeserializer> ktaDeserializer;
	private final Provider<IExceptionResponseDeserializer> ktaExceptionResponseDeserializer;

	public BillExtractor_Factory(Provider<String> rttiExtractionServerUrl,
			Provider<IExtractionServer> rttiExtractionServer, Provider<IBillDeserializer> rttiDeserializer,
			Provider<IExceptionResponseDeserializer> rttiExceptionResponseDeserializer,
			Provider<String> ktaExtractionServerUrl, Provider<IExtractionServer> ktaExtractionServer,
			Provider<IBillDeserializer> ktaDeserializer,
			Provider<IExceptionResponseDeserializer> ktaExceptionResponseDeserializer) {
		this.rttiExtractionServerUrl = rttiExtractionServerUrl;
		this.rttiExtractionServer = rttiExtractionServer;
		this.rttiDeserializer = rttiDeserializer;
		this.rttiExceptionResponseDeserializer = rttiExceptionResponseDeserializer;
		this.ktaExtractionServerUrl = ktaExtractionServerUrl;
		this.ktaExtractionServer = ktaExtractionServer;
		this.ktaDeserializer = ktaDeserializer;
		this.ktaExceptionResponseDeserializer = ktaExceptionResponseDeserializer;
	}

	/**
	 * Every call constructs a new BillExtractor, so this factory never hands out a shared
	 * extractor; each provider is resolved once per call, the rtti group first and then the kta
	 * group. A provider that throws leaves a partly filled instance that is never returned.
	 */
	@Override
	public final BillExtractor get() {
		BillExtractor instance = newBillExtractor();
		BillExtractor_MembersInjector.injectRttiExtractionServerUrl(instance, rttiExtractionServerUrl.get());
		BillExtractor_MembersInjector.injectRttiExtractionServer(instance, rttiExtractionServer.get());
		BillExtractor_MembersInjector.injectRttiDeserializer(instance, rttiDeserializer.get());
		BillExtractor_MembersInjector.injectRttiExceptionResponseDeserializer(instance,
				rttiExceptionResponseDeserializer.get());
		BillExtractor_MembersInjector.injectKtaExtractionServerUrl(instance, ktaExtractionServerUrl.get());
		BillExtractor_MembersInjector.injectKtaExtractionServer(instance, ktaExtractionServer.get());
		BillExtractor_MembersInjector.injectKtaDeserializer(instance, ktaDeserializer.get());
		BillExtractor_MembersInjector.injectKtaExceptionResponseDeserializer(instance,
				ktaExceptionResponseDeserializer.get());
		return instance;
	}

	public static BillExtractor_Factory create(Provider<String> rttiExtractionServerUrl,
			Provider<IExtractionServer> rttiExtractionServer, Provider<IBillDeserializer> rttiDeserializer,
			Provider<IExceptionResponseDeserializer> rttiExceptionResponseDeserializer,
			Provider<String> ktaExtractionServerUrl, Provider<IExtractionServer> ktaExtractionServer,
			Provider<IBillDeserializer> ktaDeserializer,
			Provider<IExceptionResponseDeserializer> ktaExceptionResponseDeserializer) {
		return new BillExtractor_Factory(rttiExtractionServerUrl, rttiExtractionServer, rttiDeserializer,
				rttiExceptionResponseDeserializer, ktaExtractionServerUrl, ktaExtractionServer, ktaDeserializer,
				ktaExceptionResponseDeserializer);
	}

	/**
	 * Uses the no-argument constructor because every dependency arrives afterwards by field
	 * injection; an instance taken from here alone has none of its eight fields set.
	 */
	public static BillExtractor newBillExtractor() {
		return new BillExtractor();
	}

}
