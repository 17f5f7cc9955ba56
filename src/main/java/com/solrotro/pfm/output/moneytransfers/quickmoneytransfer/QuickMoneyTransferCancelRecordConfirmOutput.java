/*
 * Adds five strings and a TransAccountMobileOutput holding account information to
 * BaseTransactionConfirmOutput; every field starts null when not set.
 */
package com.solrotro.pfm.output.moneytransfers.quickmoneytransfer;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;

public class QuickMoneyTransferCancelRecordConfirmOutput extends BaseTransactionConfirmOutput {

    public String kiraTipi;
	public String aliciAdiSoyadi;
	public String kayitIsmi;
	public TransAccountMobileOutput accountInformation;
	public String aciklama;
	public String recordSearch;
	
}
