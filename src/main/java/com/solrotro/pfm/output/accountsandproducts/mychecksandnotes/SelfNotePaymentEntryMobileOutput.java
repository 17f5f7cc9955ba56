/*
 * Holds the values a self note payment entry starts from. It has strings such as borcluAdiSoyadi,
 * senetReferansNo and senetVadeTarihi, and subeKodu as a BigDecimal. Account data comes both as an
 * AccountCardMobileContainerOutput and as a single TransAccountMobileOutput, with sendType as a
 * ComboOutputData option list.
 */
package com.solrotro.pfm.output.accountsandproducts.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.math.BigDecimal;
import java.util.List;

public class SelfNotePaymentEntryMobileOutput extends BaseGsonOutput {
	public String borcluAdiSoyadi;
	public String senedinBulunduguSube;
	public String senetReferansNo;
	public String senetVadeTarihi;
	public BigDecimal subeKodu;
	public String subeAdi;
	public AccountCardMobileContainerOutput container;
	public TransAccountMobileOutput accountCardListOutput;
	public String hesapKart;
	/**
	 * tutar is a String, not a BigDecimal, so any arithmetic on it needs parsing first.
	 */
	public String tutar;
	public String teslimTipi;
	public String aliciAdiSoyadi;
	public List<ComboOutputData> sendType;


}
