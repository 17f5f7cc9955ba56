package com.solrotro.pfm.output.moneytransfers.spo.order;

import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;

public class SpoOrderEntry1PageOutput extends NavigationCommonBasePageOutput {

	public boolean isEftPage;

}
