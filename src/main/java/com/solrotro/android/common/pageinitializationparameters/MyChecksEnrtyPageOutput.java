/*
 * Passes the check type to a checks entry page.
 */
package com.solrotro.android.common.pageinitializationparameters;

public class MyChecksEnrtyPageOutput extends NavigationCommonBasePageOutput{

	public String checkType;
}
