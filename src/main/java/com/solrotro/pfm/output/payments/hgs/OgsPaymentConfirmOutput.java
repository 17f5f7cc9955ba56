package com.solrotro.pfm.output.payments.hgs;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

/**
 * Ogs odeme onay sayfasinin output halini bulacagimiz sinif.
 * 
 */
public class OgsPaymentConfirmOutput extends BaseTransactionConfirmOutput {
	
}
