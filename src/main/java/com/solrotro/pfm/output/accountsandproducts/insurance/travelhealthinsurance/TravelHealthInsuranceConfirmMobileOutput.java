/*
 * Adds no members, so its content is entirely what BaseTransactionConfirmOutput carries.
 */
package com.solrotro.pfm.output.accountsandproducts.insurance.travelhealthinsurance;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class TravelHealthInsuranceConfirmMobileOutput extends BaseTransactionConfirmOutput
{
}
