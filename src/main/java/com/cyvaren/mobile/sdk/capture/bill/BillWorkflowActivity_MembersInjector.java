/*
 * Gives a BillWorkflowActivity its IParameters through Dagger field injection, asking the provider
 * for a value each time injectMembers runs.
 */
package com.cyvaren.mobile.sdk.capture.bill;

import com.cyvaren.mobile.sdk.capture.parameter.IParameters;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillWorkflowActivity_MembersInjector implements MembersInjector<BillWorkflowActivity> {

	private final Provider<IParameters> parameters;

	public BillWorkflowActivity_MembersInjector(Provider<IParameters> parameters) {
		this.parameters = parameters;
	}

	public static MembersInjector<BillWorkflowActivity> create(Provider<IParameters> parameters) {
		return new BillWorkflowActivity_MembersInjector(parameters);
	}

	@Override
	public final void injectMembers(BillWorkflowActivity instance) {
		inject_parameters(instance, parameters.get());
	}

	/**
	 * Writes straight into the activity's parameters field, so that field must stay non-private
	 * for this class in the same package to compile.
	 */
	public static void inject_parameters(BillWorkflowActivity instance, IParameters parameters) {
		instance.parameters = parameters;
	}

}
