/*
 * Carries three flags to the DTS monitoring page: red status label, isFirm and cancel operation.
 */
package com.solrotro.android.common.pageinitializationparameters;

public class DTSMonitoringMobilePageOutput extends NavigationCommonBasePageOutput
{
	public boolean statusLabelColorRed;
	public boolean isFirm;
	public boolean isCancelOperation;
}
