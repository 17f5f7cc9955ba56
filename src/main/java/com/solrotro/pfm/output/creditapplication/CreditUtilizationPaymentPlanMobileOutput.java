/*
 * Holds the payment plan as a list of grouped data rows.
 */
package com.solrotro.pfm.output.creditapplication;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.OutputMobileDataGroup;

import java.util.List;

public class CreditUtilizationPaymentPlanMobileOutput extends BaseGsonOutput {

    public List<OutputMobileDataGroup> paymentPlanGroupList;
}
