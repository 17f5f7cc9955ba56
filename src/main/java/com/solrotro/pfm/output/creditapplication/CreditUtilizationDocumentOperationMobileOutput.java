/*
 * Describes one document operation. Every field is a string, including orderNum and docInstanceId.
 * The date form of the instance id is kept separately in docInstanceIdDateFormatted.
 */
package com.solrotro.pfm.output.creditapplication;

import com.solrotro.android.bean.BaseGsonOutput;

public class CreditUtilizationDocumentOperationMobileOutput extends BaseGsonOutput {

    public String processId;
    public String itemValue;
    public String keyValue;
    public String processCode;
    public String processSubCode;
    public String docOwner;
    public String documentType;
    public String bkDocumentType;
    public String docName;
    public String docInstanceId;
    public String docInstanceIdDateFormatted;
    public String orderNum;
    public String docPersonType;
}
