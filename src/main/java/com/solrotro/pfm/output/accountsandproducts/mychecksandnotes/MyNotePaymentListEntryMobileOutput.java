/*
 * Holds the values a note payment list query starts from. It has the option lists notesTypeList,
 * queryTypeList and currencyList, the strings paraBirimi, senetDurumu and senetReferansNumarasi,
 * and the BigDecimal bounds altTutar and ustTutar.
 */
package com.solrotro.pfm.output.accountsandproducts.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.math.BigDecimal;
import java.util.List;


public class MyNotePaymentListEntryMobileOutput extends BaseGsonOutput
{
	public String paraBirimi;
	public String senetDurumu;
	public String senetReferansNumarasi;
	/**
	 * A primitive boolean, so it reads false whenever the source leaves it out.
	 */
	public boolean fromAccountsAndProducts;
	public List<ComboOutputData> notesTypeList;
	public List<ComboOutputData> queryTypeList;
	public String vadeBasi;
	public String vadeBitisTarihi;
	public BigDecimal altTutar;
	public BigDecimal ustTutar;
	public String senetSorgulamaTipi;
	/**
	 * These sit beside vadeBasi and vadeBitisTarihi as separate strings, and nothing here keeps
	 * the two pairs in step.
	 */
	public String datevadeBasi;
	public String datevadeBitisTarihi;
	
	public List<ComboOutputData> currencyList;
	public String notesTypeItemParamValue;       //ONLY INFO
	public String notesTypeItem;         //ONLY INFO
	
}
