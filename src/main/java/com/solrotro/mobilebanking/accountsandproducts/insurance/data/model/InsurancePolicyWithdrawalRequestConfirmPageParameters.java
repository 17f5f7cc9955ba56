package com.solrotro.mobilebanking.accountsandproducts.insurance.data.model;

import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;

public class InsurancePolicyWithdrawalRequestConfirmPageParameters extends NavigationCommonBasePageOutput {

}
