/*
 * Passes one insurance entry output to a credit utilization insurance entry page.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.pfm.output.creditapplication.CreditUtilizationInsuranceEntryMobileOutput;

public class CreditUtilizationInsuranceEntryMobilePageOutput extends BaseOutputBean {

    public CreditUtilizationInsuranceEntryMobileOutput insuranceEntryOutput;
}
