/*
 * Holds the values for an edit form: text fields, rent-type and transfer-type option lists, the
 * chosen rent type and a prepaid card number.
 */
package com.solrotro.pfm.output.moneytransfers.quickmoneytransfer;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.moneytransfers.RentTypeMobileOutput;

import java.util.List;

public class QuickMoneyTransferToAccountUpdateMobileOutput extends BaseGsonOutput {

	public String iban;
	public String subeKodu;
	public String totalIban;
	/**
	 * country is preset to TR; every other field starts null until assigned.
	 */
	public String country = "TR";
	public String kayitAdi;
	public String processType;
	public String transferType;
	public String kayitTipi;
	public String hesapNumarasi;
	public String kiraTipi;
	public String textfieldAciklama;
	public List<RentTypeMobileOutput> rentTypeList;
	public List<ComboOutputData> transferTypesList;
	public RentTypeMobileOutput moneyTransfersRentTypeClassMItem;
	public String isRentType;
	public String prepaidCardNumber;
}
