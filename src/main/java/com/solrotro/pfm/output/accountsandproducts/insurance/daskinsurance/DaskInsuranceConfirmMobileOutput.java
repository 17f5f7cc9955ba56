package com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

/**
 * The DASK application's confirm step (the route cs//appl/insurance/daskinsurance/daskinsurance5,
 * DaskInsuranceEntry5Activity): all of its content comes from BaseTransactionConfirmOutput.
 */
public class DaskInsuranceConfirmMobileOutput extends BaseTransactionConfirmOutput
{
}
