/*
 * Creates BillParameters objects for Dagger by combining three parameter groups: extraction,
 * look-and-feel and processing settings. Construction and injection are split: newBillParameters
 * makes an empty object, and get() then fills it through BillParameters_MembersInjector.
 */
package com.cyvaren.mobile.sdk.capture.bill;

import com.cyvaren.mobile.sdk.capture.parameter.ExtractionParameters;
import com.cyvaren.mobile.sdk.capture.parameter.LookAndFeelParameters;
import com.cyvaren.mobile.sdk.capture.parameter.ProcessingParameters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillParameters_Factory implements Factory<BillParameters> {
	private final Provider<ExtractionParameters> extractionParameters;
	private final Provider<LookAndFeelParameters> lookAndFeelParameters;
	private final Provider<ProcessingParameters> processingParameters;

	public BillParameters_Factory(Provider<ExtractionParameters> extractionParameters,
			Provider<LookAndFeelParameters> lookAndFeelParameters, Provider<ProcessingParameters> processingParameters) {
		this.extractionParameters = extractionParameters;
		this.lookAndFeelParameters = lookAndFeelParameters;
		this.processingParameters = processingParameters;
	}

	/**
	 * Returns a fresh BillParameters on every call, resolving each of the three providers once, in
	 * the order extraction, look-and-feel, processing.
	 */
	@Override
	public final BillParameters get() {
		BillParameters instance = newBillParameters();
		BillParameters_MembersInjector.injectExtractionParameters(instance, extractionParameters.get());
		BillParameters_MembersInjector.injectLookAndFeelParameters(instance, lookAndFeelParameters.get());
		BillParameters_MembersInjector.injectProcessingParameters(instance, processingParameters.get());
		return instance;
	}

	/**
	 * Static entry point used in place of the constructor; it only stores the providers.
	 */
	public static BillParameters_Factory create(Provider<ExtractionParameters> extractionParameters,
			Provider<LookAndFeelParameters> lookAndFeelParameters, Provider<ProcessingParameters> processingParameters) {
		return new BillParameters_Factory(extractionParameters, lookAndFeelParameters, processingParameters);
	}

	/**
	 * The object returned here has no parameter groups set until the three inject calls in get()
	 * run.
	 */
	public static BillParameters newBillParameters() {
		return new BillParameters();
	}

}
