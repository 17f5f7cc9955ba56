/*
 * Pairs a documentExists flag with a list of required document rows. Nothing here keeps the flag
 * in step with whether the list is empty.
 */
package com.solrotro.pfm.output.creditapplication;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class ApplicationTrackingDocumentsRequiredPopupModelOutput extends BaseGsonOutput{
    public boolean documentExists;
    public List<CreditAppRequiredDocumentsInfoMobileOutput> documentList;
}
