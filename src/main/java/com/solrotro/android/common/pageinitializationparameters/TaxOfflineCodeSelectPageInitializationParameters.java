package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.payments.tax.TaxOfficesMobileOutput;
import java.util.List;

public class TaxOfflineCodeSelectPageInitializationParameters extends NavigationCommonBasePageOutput {

	public List<TaxOfficesMobileOutput> listData;

	public boolean selfPayment;

	public String transactionType;

}
