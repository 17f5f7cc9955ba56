package com.solrotro.pfm.output.payments.hgs;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

/**
 * Ogs guncelleme onay sayfasinin output halini bulacagimiz sinif.
 * 
 */
public class OgsUpdateConfirmOutput extends BaseTransactionConfirmOutput {
	
}
