/*
 * Describes one document operation with sixteen public String fields: names, instance and process
 * identifiers, owner and type codes, and group and key values.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;

public class CreditUtilizationDocumentOperationNwMobileOutput extends BaseGsonOutput {
    public String docName;
    public String docNameFormatted;
    public String docInstanceIdDateFormatted;
    public String itemValue;
    public String docInstanceId;
    public String docOwner;
    public String docPersonType;
    public String documentType;
    public String keyValue;
    public String groupedKeyValue;
    public String groupCode;
    public String processCode;
    public String processId;
    public String processSubCode;
    /**
     * orderNum is a String, so sorting by it compares text: "10" comes before "9" unless the
     * values are parsed as numbers first.
     */
    public String orderNum;
    public String bkDocumentType;
}
