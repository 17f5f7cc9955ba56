/*
 * Adds ten fields for a recipient record to BaseTransactionConfirmOutput, all of them stored as
 * plain strings that start null.
 */
package com.solrotro.pfm.output.moneytransfers.quickmoneytransfer;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class QuickMoneyTransferToNameUpdateConfirmMobileOutput extends BaseTransactionConfirmOutput {

	public String aliciTipi;
	public String dogumTarihi;
	public String tcKimlikNo;
	public String recordName;
	public String vergiNo;
	public String aliciAdiSoyadi;
    public String babaAdi;
	public String havaleAliciSubesi;
	public String adres;
	public String aciklama;
}
