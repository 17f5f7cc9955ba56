package com.solrotro.pfm.input.corporate.cashmanagement.the;

import com.solrotro.android.bean.BaseGsonInput;

public class MoneyTransfersEftFileSelectMobileInput extends BaseGsonInput {

	public String selectedFirmItemValue;

	public String nylisteTipi;

	public String baslangicTarihi;

	public String bitisTarihi;

	public String fromPage;

	public String thekayitIzlemedurum;

}
