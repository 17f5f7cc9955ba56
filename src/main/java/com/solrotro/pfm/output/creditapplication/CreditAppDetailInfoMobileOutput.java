/*
 * Describes one status step of a credit application. Every status, step and flag field is a
 * string, so a flag such as docsFlag or smsFlag must be compared as text, not read as a boolean.
 */
package com.solrotro.pfm.output.creditapplication;

import com.solrotro.android.bean.BaseGsonOutput;

public class CreditAppDetailInfoMobileOutput extends BaseGsonOutput {

    public String statusText;
    public String docsFlag;
    public String statusCode;
    public String stepCode;
    public String creditDescription;
    public String creditStatus;
    public String creditStepExplanation;
    public String completedFlag;
    public String smsFlag;
    public String smsMessage;
    public String storageDocFlg;
}
