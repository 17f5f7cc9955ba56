package com.solrotro.pfm.input.accountsandproducts.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class SelfNotePaymentConfirmMobileInput extends BaseGsonInput {

	public String senetReferansNo;

	public String senetVadeTarihi;

	public String aliciAdiSoyadi;

	public String borcluAdiSoyadi;

	public String tutar;

	public String subeAdi;

	public String teslimTipi;

	public String senedinBulunduguSube;

	public BigDecimal subeKodu;

	public boolean fromSelf;

	public String hesapKart;

	public String kartBilgi;

}
