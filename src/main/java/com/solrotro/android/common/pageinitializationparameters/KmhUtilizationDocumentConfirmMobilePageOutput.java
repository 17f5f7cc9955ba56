/*
 * Flags whether the KMH utilization document confirmation page was reached from the menu.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseOutputBean;

public class KmhUtilizationDocumentConfirmMobilePageOutput extends BaseOutputBean
{
	public boolean fromMenu;
}
