package com.solrotro.pfm.input.accountsandproducts.mychecksandnotes;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class MyNotesDetailedListInput extends BaseGsonInput {

	public String iliskiliFirmalar;

	public BigDecimal altTutar;

	public BigDecimal ustTutar;

	public String borcluAdSoyad;

	public BigDecimal branchNum;

	public String currCode;

	public boolean hasNoAvailableRecord;

	public BigDecimal hesap;

	public String hesapOpsiyon;

	public String listeTipi;

	public String listingCode;

	public String notesTypeItem;

	public String paraBirimi;

	public String refNo;

	public String senetDurumu;

	public String sorgulama;

	public String vadeBasi;

	public String vadeSonu;

	public String selectedAccountItemValue;

}
