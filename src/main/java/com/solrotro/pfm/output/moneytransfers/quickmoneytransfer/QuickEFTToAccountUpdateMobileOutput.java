/*
 * Holds the values for an edit form: free-text fields, option lists for banks, centre offices,
 * cities, branches and rent types, and the selected item of bank, city and branch alongside its
 * int index.
 */
package com.solrotro.pfm.output.moneytransfers.quickmoneytransfer;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.moneytransfers.RentTypeMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftBankMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftBranchListMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftBranchMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftCityMobileOutput;

import java.util.List;

public class QuickEFTToAccountUpdateMobileOutput extends BaseGsonOutput {

	public String iban;
	public String totalIban;
	/**
	 * country is the only field with a preset value, TR; every other reference field starts null.
	 */
	public String country = "TR"; 
	public String kayitAdi;
	public String kayitTipi;
	public String hesapNumarasi;
	public String kiraTipi;
	public String textfieldAciklama;
	public String aliciAdSoyad;
	public String eftVergitcknNo;
	public String eftAliciBanka;
	public String eftSehirSecimi;
	public String eftSubeSecimi;
	public List<EftBankMobileOutput> bankList;
	public List<EftCityMobileOutput> centerOfficeList;
	public List<EftCityMobileOutput> cityList;
	public List<EftBranchMobileOutput> branchList;
	public List<RentTypeMobileOutput> rentTypeList;
	public EftBankMobileOutput selectedBank;
	public EftCityMobileOutput selectedCity;
	public EftBranchListMobileOutput selectedBranch;
	public RentTypeMobileOutput moneyTransfersRentTypeClassMItem;
	public String isRentType;
	/**
	 * The three index fields are ints, so they start at 0 when unset, which looks the same as
	 * selecting the first item of a list.
	 */
	public int selectedBankIndex;
	public int selectedCityIndex;
	public int selectedBranchIndex;
}
