/*
 * Response bean holding a PDF data string and a document title in private fields behind getters
 * and setters. Neither accessor copies, checks or converts the value, so the strings pass through
 * exactly as they were set.
 */
package com.solrotro.pfm.output;

import com.solrotro.android.bean.BaseGsonOutput;

public class FatcaCrsPdfDataMobileOutput extends BaseGsonOutput {

    private String pdfData; // type = java.lang.String
    private String documentTitle; // type = java.lang.String

    public String getPdfData () {
        return pdfData;
    }

    public void setPdfData (String pdfData) {
        this.pdfData = pdfData;
    }

    public String getDocumentTitle () {
        return documentTitle;
    }

    public void setDocumentTitle (String documentTitle) {
        this.documentTitle = documentTitle;
    }
}
