package com.solrotro.pfm.input.moneytransfers.quickmoneytransfer;

import com.solrotro.android.bean.BaseGsonInput;

public class QuickEFTToNameUpdateConfirmMobileInput extends BaseGsonInput {

	public String eftAliciBanka;

	public String eftSehirSecimi;

	public String eftSubeSecimi;

	public String babaAdi;

	public String eftAliciTelefonu;

	public String gonderenTelNo;

	public String aliciAdSoyad;

	public String eftVergitcknNo;

	public String textfieldAciklama;

	public String adresBilgisi;

	public String kayitAdi;

}
