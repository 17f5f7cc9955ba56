package com.solrotro.pfm.input.moneytransfers.quickmoneytransfer;

import com.solrotro.android.bean.BaseGsonInput;

public class QuickMoneyTransferToAccountUpdateMobileInput extends BaseGsonInput {

	public String transferType;

	public String kayitTipi;

	public String subeKodu;

	public String hesapNumarasi;

	public String iban;

	public String totalIban;

	public String textfieldAciklama;

	public String rentTypeStr;

	public String kayitAdi;

	public String prepaidCardNumber;

	public String isRentType;

}
