package com.solrotro.mobilebanking.accountsandproducts.insurance.data.model;

import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;

public class InsurancePolicyWithdrawalRequestConfirmPageParameters extends NavigationCommonBasePageOutput {

	/** False: the request cancels the policy (its ok page is the cancellation's). */
	public Boolean isWithdrawalRequest;

}
