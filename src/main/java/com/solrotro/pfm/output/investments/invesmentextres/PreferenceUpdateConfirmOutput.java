package com.solrotro.pfm.output.investments.invesmentextres;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class PreferenceUpdateConfirmOutput extends BaseTransactionConfirmOutput {

}
