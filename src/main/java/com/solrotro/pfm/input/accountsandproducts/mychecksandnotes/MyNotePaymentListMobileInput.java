package com.solrotro.pfm.input.accountsandproducts.mychecksandnotes;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class MyNotePaymentListMobileInput extends BaseGsonInput {

	public String senetReferansNumarasi;

	public String vadeBasi;

	public String datevadeBitisTarihi;

	public BigDecimal altTutar;

	public BigDecimal ustTutar;

	public String paraBirimi;

	public String senetsorgulamatipi;

	public String vade;

	public String borcluKisiTcknvkn;

	public BigDecimal tutar;

	public String senetDurumu;

	public String notesTypeItemParamValue;

}
