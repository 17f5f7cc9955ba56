package com.solrotro.pfm.input.moneytransfers.transfersvianame;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class MoneyTransferToNameEntryMobileInput extends BaseGsonInput {

	public String gonderenHesap;

	public String debitCreditCard;

	public String guvenlikKodu1;

	public String guvenlikKodu2;

	public String guvenlikKodu3;

	public String krediKartSktAy;

	public String krediKartSktYil;

	public String aliciTipi;

	public String ismeHavaleAliciAdSoyad;

	public String adresBilgisi;

	public String subeKodu;

	public boolean createRecord;

	public String recordName;

	public String islemTarihi;

	public BigDecimal tutar;

	public String textfieldAciklama;

	public String babaAdi;

	public String tcKimlikNo;

	public String birthDay;

	public String birthMonth;

	public String birthYear;

	public String displayBirthDate;

	public String vergiNumarasi;

}
