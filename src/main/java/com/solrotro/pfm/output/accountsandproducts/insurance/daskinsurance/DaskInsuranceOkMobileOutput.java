package com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance;

import com.solrotro.pfm.output.BaseTransactionOKMobileOutput;

public class DaskInsuranceOkMobileOutput extends BaseTransactionOKMobileOutput {

}
