/*
 * Holds PDF content as a String together with a document title; each field is reached through a
 * plain getter and setter with no checks.
 */
package com.solrotro.pfm.output.investments.fund;

import com.solrotro.android.bean.BaseGsonOutput;

public class FundBuySellPdfDataMobileOutput extends BaseGsonOutput{
    private String pdfData;
    private String documentTitle;

    public String getPdfData() {
        return pdfData;
    }

    public void setPdfData(String pdfData) {
        this.pdfData = pdfData;
    }

    public String getDocumentTitle() {
        return documentTitle;
    }

    public void setDocumentTitle(String documentTitle) {
        this.documentTitle = documentTitle;
    }
}
