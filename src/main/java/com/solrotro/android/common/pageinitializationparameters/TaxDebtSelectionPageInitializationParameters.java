package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.payments.tax.OnlineTaxInquiryOutputMobileItem;
import java.util.List;

public class TaxDebtSelectionPageInitializationParameters extends NavigationCommonBasePageOutput {

	public boolean isMultipleSelection;

	public List<OnlineTaxInquiryOutputMobileItem> listData;

	public boolean debtPaymentComponentModeMultiple;

}
