/*
 * Wraps the list of fund trade documents together with a digital approval id. documentsList has
 * both a getter and a setter, while digitalApprovalInstanceId has only a getter, so no method in
 * this class assigns it.
 */
package com.solrotro.pfm.output.investments.fund;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class FundBuySellDocumentsControlMobileOutput extends BaseGsonOutput {
    private List<FundBuySellDocumentMobileOutput> documentsList;
    /** The digital approval the customer still has to give before buying (blank: none). */
    private String digitalApprovalInstanceId;

    public String getDigitalApprovalInstanceId() {
        return digitalApprovalInstanceId;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it show up
     * in this object.
     */
    public List<FundBuySellDocumentMobileOutput> getDocumentsList() {
        return documentsList;
    }

    public void setDocumentsList(List<FundBuySellDocumentMobileOutput> documentsList) {
        this.documentsList = documentsList;
    }
}
