/*
 * Describes one document tied to a fund trade, with its name, an operation type, process main and
 * sub codes, and the fund item value. Every field is private and is reached through a plain getter
 * and setter pair that performs no checks or conversions. documentHasRead starts false, so a new
 * instance counts as unread until setDocumentHasRead(true) is called.
 */
package com.solrotro.pfm.output.investments.fund;

import com.solrotro.android.bean.BaseGsonOutput;

public class FundBuySellDocumentMobileOutput extends BaseGsonOutput {

    private String documentName;
    private boolean documentHasRead = false;
    private String opType;
    private String processMainCode;
    private String processSubCode;
    private String itemValue;

    public String getDocumentName() {
        return documentName;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public boolean isDocumentHasRead() {
        return documentHasRead;
    }

    /**
     * The only way to change the read mark; passing false turns an already read document back to
     * unread.
     */
    public void setDocumentHasRead(boolean documentHasRead) {
        this.documentHasRead = documentHasRead;
    }

    public String getOpType() {
        return opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public String getProcessMainCode() {
        return processMainCode;
    }

    public void setProcessMainCode(String processMainCode) {
        this.processMainCode = processMainCode;
    }

    public String getProcessSubCode() {
        return processSubCode;
    }

    public void setProcessSubCode(String processSubCode) {
        this.processSubCode = processSubCode;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

}
