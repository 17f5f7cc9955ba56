/*
 * Adds seven string fields to BaseTransactionConfirmOutput; none has an initializer, so any field
 * left unset stays null.
 */
package com.solrotro.pfm.output.moneytransfers.quickmoneytransfer;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class QuickEFTToAccountCancelConfirmMobileOutput extends BaseTransactionConfirmOutput {
		
	public String kiraTipi;
	public String vergiNoTcKimlikNo;
	public String aliciAdiIban;
	public String aliciBankaSubeSehir;
	public String eftAliciAdiVeHesabi;
	public String aciklama;
	public String recordName;
	
}
