/*
 * Holds the values for an edit form: twelve text fields, option lists for banks, cities and
 * branches, and the selected item of each list with its int index.
 */
package com.solrotro.pfm.output.moneytransfers.quickmoneytransfer;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftBankMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftBranchMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftCityMobileOutput;

import java.util.List;

public class QuickEFTToNameUpdateMobileOutput extends BaseGsonOutput {
	
	public String textfieldAciklama;
	public String eftVergitcknNo;
	public String kayitAdi;
	public String aliciAdSoyad;
	public String babaAdi;
	public String adresBilgisi;
	public String eftAliciTelefonu;
	public String gonderenTelNo;
	public String eftAliciBanka;
	public String eftSehirSecimi;
	public String eftSubeSecimi;
	public String content;
	
	public List<EftBankMobileOutput> bankList;
	public List<EftCityMobileOutput> cityList;
	public List<EftBranchMobileOutput> branchList;
	
	/**
	 * Each selected field has the same type as the items of the matching list above.
	 */
	public EftBankMobileOutput selectedBank;
	public EftCityMobileOutput selectedCity;
	public EftBranchMobileOutput selectedBranch;
	
	/**
	 * Indexes default to 0 when unset, the same value as a choice of the first list item.
	 */
	public int selectedBankIndex;
	public int selectedCityIndex;
	public int selectedBranchIndex;
}
