/*
 * Holds a document body and its title as strings. Unlike its sibling outputs, both fields are
 * private and reached only through plain getters and setters.
 */
package com.solrotro.pfm.output.login;

import com.solrotro.android.bean.BaseGsonOutput;

public class FatcaCrsPdfDataMobileOutput extends BaseGsonOutput {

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
