/*
 * Holds a document's name and its content as one string.
 */
package com.solrotro.pfm.output.common;

import com.solrotro.android.bean.BaseGsonOutput;

public class PdfMobileOutput extends BaseGsonOutput {
    public String docName;
    public String pdfData;
}
