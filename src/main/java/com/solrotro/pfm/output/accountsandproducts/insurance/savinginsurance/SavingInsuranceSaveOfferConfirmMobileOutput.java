/*
 * Adds no members to BaseTransactionConfirmOutput and gives the offer-save confirmation its own
 * type.
 */
package com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class SavingInsuranceSaveOfferConfirmMobileOutput extends BaseTransactionConfirmOutput {

}
