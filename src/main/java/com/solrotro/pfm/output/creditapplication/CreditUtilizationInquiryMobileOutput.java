/*
 * Holds a status, a status message and an endRetry flag, which stays false unless set.
 */
package com.solrotro.pfm.output.creditapplication;

import com.solrotro.android.bean.BaseGsonOutput;

public class CreditUtilizationInquiryMobileOutput extends BaseGsonOutput {

    public String status;
    public String statusMessage;
    public boolean endRetry = false;
}
