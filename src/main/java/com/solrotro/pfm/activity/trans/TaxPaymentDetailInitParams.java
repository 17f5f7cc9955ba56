package com.solrotro.pfm.activity.trans;

import java.util.List;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;

public class TaxPaymentDetailInitParams extends NavigationCommonBasePageOutput {

	public List<OutputMobileData> detailList;

}
