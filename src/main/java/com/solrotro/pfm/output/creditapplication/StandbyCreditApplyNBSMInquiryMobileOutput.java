/*
 * Holds an inquiry result: an endRetry flag that starts false, plus status and statusMessage
 * strings that stay null until set.
 */
package com.solrotro.pfm.output.creditapplication;

import com.solrotro.android.bean.BaseGsonOutput;

public class StandbyCreditApplyNBSMInquiryMobileOutput extends BaseGsonOutput {

    public boolean endRetry;
    
    public String status;
    public String statusMessage;
    
}
