/*
 * Wraps a single list of CreditUtilizationDocumentOperationNwMobileOutput entries; the list is
 * null until set and nothing here checks its contents.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class CreditUtilizationDocumentOperationNwMobileModelOutput extends BaseGsonOutput {
    public List<CreditUtilizationDocumentOperationNwMobileOutput> documentOperationList;
}
