package com.solrotro.pfm.input.accountsandproducts.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonInput;

public class MyNotesDetailedListInput extends BaseGsonInput {

	public String iliskiliFirmalar;

	public String altTutar;

	public String ustTutar;

	public String borcluAdSoyad;

	public String branchNum;

	public String currCode;

	public String hasNoAvailableRecord;

	public String hesap;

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
