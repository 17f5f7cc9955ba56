/*
 * Holds the state of a detailed notes list form. It has option lists for states, types,
 * currencies, searches, accounts and listing types, the chosen filters as strings and BigDecimal
 * bounds, and related companies as tags. It also carries an account card container and a corporate
 * company model. Many fields carry an existing ONLY INFO marker, and nothing in the class treats
 * them differently.
 */
package com.solrotro.pfm.output.accountsandproducts.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.TagMobileOutput;
import com.solrotro.pfm.output.corporate.common.CorporateCompanyListMobileModelOutput;

import java.math.BigDecimal;
import java.util.List;


public class MyNotesDetailedListOutput extends BaseGsonOutput {
	
	public List<ComboOutputData> notesStateList;
	public List<ComboOutputData> notesTypeList;
	public List<ComboOutputData> currencyList;
	public List<ComboOutputData> searchOptions;
	public List<ComboOutputData> accountOptions;
	public String iliskiliFirmalar;
	/**
	 * A string item value, while hesap holds an account number as BigDecimal. The two are separate
	 * fields and can disagree.
	 */
	public String selectedAccountItemValue;
	public String paraBirimi;
	public String senetDurumu;
	public String listingCode;   //ONLY INFO 
    public String listeTipi;     //ONLY INFO
	public List<TagMobileOutput> releatedCorporationsList;
	/**
	 * A primitive boolean: false when absent, so an unset value looks the same as "records
	 * available".
	 */
	public boolean hasNoAvailableRecord;
	public String sorgulama;
	public BigDecimal branchNum;      //ONLY INFO
    public String refNo;              //ONLY INFO
    public String borcluAdSoyad;      //ONLY INFO
    public BigDecimal altTutar;
    public BigDecimal ustTutar;
    public String vadeBasi;
    public String vadeSonu;
    public String currCode;                                 //ONLY INFO
    public BigDecimal hesap;
    public String hesapOpsiyon;                               //ONLY INFO
    public List<ComboOutputData> notesListingTypes;          //ONLY INFO
    public String notesTypeItem;
    /**
     * Imported from corporate.common, not from the accountbalances package that
     * CheckbooksEntryMobileOutput uses. The types share a simple name but are different classes.
     */
    public CorporateCompanyListMobileModelOutput corporateCompanyListMobileModelOutput; //ONLY INFO
    public AccountCardMobileContainerOutput accountCardContainer;    //ONLY INFO
}
