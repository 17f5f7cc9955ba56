package com.solrotro.pfm.input.moneytransfers.quickmoneytransfer;

import com.solrotro.android.bean.BaseGsonInput;

public class QuickMoneyTransferToNameUpdateConfirmMobileInput extends BaseGsonInput {

	public String subeKodu;

	public String ismeHavaleAliciAdSoyad;

	public String aliciTipi;

	public String tcKimlikNo;

	public String babaAdi;

	public String birthDate;

	public String birthDay;

	public String birthMonth;

	public String birthYear;

	public String vergiNumarasi;

	public String adresBilgisi;

	public String textfieldAciklama;

	public String kayitAdi;

}
