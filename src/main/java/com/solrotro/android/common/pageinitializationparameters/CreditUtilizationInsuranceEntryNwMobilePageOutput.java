/*
 * Carries the credit utilization insurance entry output to the page that opens with it, wrapped in
 * a page output bean.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationInsuranceEntryNwMobileOutput;

public class CreditUtilizationInsuranceEntryNwMobilePageOutput extends BaseOutputBean
{
    public CreditUtilizationInsuranceEntryNwMobileOutput insuranceEntryOutput;
}
