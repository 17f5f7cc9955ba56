/*
 * Holds the values for an edit form as strings, with a birth date carried both whole and as
 * separate day, month and year parts.
 */
package com.solrotro.pfm.output.moneytransfers.quickmoneytransfer;

import com.solrotro.android.bean.BaseGsonOutput;

public class QuickMoneyTransferToNameUpdateMobileOutput extends BaseGsonOutput{

	public String textfieldAciklama;
	public String kayitAdi;
	public String babaAdi;
	public String adresBilgisi;
	public String aliciTipi;
	public String subeKodu;
	public String startYear;
	public String endYear;
	public String birthDate;
	public String ismeHavaleAliciAdSoyad;
	public String tcKimlikNo;
	public String birthDay;
	public String birthMonth;
	public String birthYear;
	public String vergiNumarasi;
	public String sixCharDate;
	/**
	 * isCorporate is the only non-string field and starts false when unset.
	 */
	public boolean isCorporate;
	
}
