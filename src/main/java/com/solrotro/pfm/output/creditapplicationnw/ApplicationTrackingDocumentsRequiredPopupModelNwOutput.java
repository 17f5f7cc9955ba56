/*
 * Holds a documentExists flag and a list of CreditAppRequiredDocumentsInfoNwMobileOutput entries,
 * each carrying one documentLine string.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class ApplicationTrackingDocumentsRequiredPopupModelNwOutput extends BaseGsonOutput {
    public boolean documentExists;
    public List<CreditAppRequiredDocumentsInfoNwMobileOutput> documentList;
}
