/*
 * Adds nine string fields for a recipient record to BaseTransactionConfirmOutput; all of them
 * start null when not set.
 */
package com.solrotro.pfm.output.moneytransfers.quickmoneytransfer;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class QuickEFTToNameCancelConfirmMobileOutput extends BaseTransactionConfirmOutput {

    public String kayitIsmi;
	public String aliciAdiSoyadi;
	public String gonderenTelNo;
	public String aliciBabaAdi;
	public String aliciAdresi;
	public String aliciTelefonu;
	public String vergiNoTcKimlikNo;
	public String aliciBankaSubeSehir;
	public String aciklama;
	
}
