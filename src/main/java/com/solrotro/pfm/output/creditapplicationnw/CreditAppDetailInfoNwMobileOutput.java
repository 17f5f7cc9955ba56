/*
 * Describes one credit application as eleven public String fields. Flags such as completedFlag,
 * docsFlag, smsFlag and storageDocFlg are strings, not booleans, so callers compare text values.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;

public class CreditAppDetailInfoNwMobileOutput extends BaseGsonOutput {
    public String statusCode;
    public String stepCode;
    public String completedFlag;
    public String docsFlag;
    public String smsFlag;
    public String smsMessage;
    public String statusText;
    public String creditStatus;
    public String creditStepExplanation;
    public String creditDescription;
    public String storageDocFlg;
}
