/*
 * Holds values with no behaviour: prefilled detail rows, firm info labels, card owner and number,
 * firm options with the selected firm, two further option lists, and a start and an end date.
 * Unlike its Parcelable neighbours, it has no parcel support.
 */
package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.util.List;

public class FirmTransactionsEntryMobileOutput extends BaseGsonOutput {

	public List<OutputMobileData> prefilledDetails;
	public List<String> firmInfoLabel;
	public String cardOwner;
	public String formattedCardNum;
	public List<ComboOutputData> firmList;
	public String selectedFirm;
	public List<ComboOutputData> listelemeTipi;
	public List<ComboOutputData> islemTipi;
	public String startDate;
	public String endDate;

	public FirmTransactionsEntryMobileOutput() {
	}
}
