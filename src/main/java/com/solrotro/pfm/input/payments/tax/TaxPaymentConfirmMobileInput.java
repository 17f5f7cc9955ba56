package com.solrotro.pfm.input.payments.tax;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;
import java.util.List;

public class TaxPaymentConfirmMobileInput extends BaseGsonInput {

	public List<String> chosenSubTaxItemValues;

	public List<String> yearList;

	public List<BigDecimal> amountList;

	public List<String> installmentvalues;

	public String nameSurnameTitleEditable;

	public String ad;

	public String soyad;

	public String telefon;

	public String adres;

	public String tcKimlikNo;

	public String vergiDairesi;

	public String vergiDonemi;

	public String vadeTarihi;

	public String card;

	public String account;

	public String babaAdi;

	public String il;

	public String ilKodu;

	public String ilce;

}
