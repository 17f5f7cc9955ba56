package com.solrotro.pfm.output.payments.hgs;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

/**
 * Ogs basvuru onay sayfasinin output halini bulacagimiz sinif.
 * 
 */
public class OgsApplyConfirmOutput extends BaseTransactionConfirmOutput {
	
}
