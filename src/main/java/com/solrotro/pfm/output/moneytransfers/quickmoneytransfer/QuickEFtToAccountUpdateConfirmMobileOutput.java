/*
 * Repeats the seven strings of QuickEFTToAccountCancelConfirmMobileOutput and adds five more;
 * since it extends BaseTransactionConfirmOutput directly, those seven are declared again here.
 */
package com.solrotro.pfm.output.moneytransfers.quickmoneytransfer;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class QuickEFtToAccountUpdateConfirmMobileOutput extends BaseTransactionConfirmOutput {
		
	public String kiraTipi;
	public String vergiNoTcKimlikNo;
	public String aliciAdiIban;
	public String aliciBankaSubeSehir;
	public String eftAliciAdiVeHesabi;
	public String aciklama;
	public String recordName;
	
	/**
	 * These five fields have no initializer and stay null unless set.
	 */
	public String aliciAdiSoyadi;
	public String gonderenTelNo;
	public String babaAdi;
	public String aliciAdresi;
	public String aliciTelefonu;
	
}
