package com.solrotro.pfm.output.salarycustomer;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

/**
 * The salary institution-code definition's confirm page (InstitutionCodeDefinitionEntry4Activity):
 * the confirm text (content) of the definition that the second step's e-mail addresses complete.
 */
public class InstitutionCodeDefinitionEntry4MobileOutput extends BaseTransactionConfirmOutput {
}
