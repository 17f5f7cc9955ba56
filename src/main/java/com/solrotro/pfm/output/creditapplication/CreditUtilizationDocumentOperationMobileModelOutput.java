/*
 * Wraps a list of document operation rows. The document confirm output uses the same row type for
 * its waiting approval list.
 */
package com.solrotro.pfm.output.creditapplication;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class CreditUtilizationDocumentOperationMobileModelOutput extends BaseGsonOutput {

    public List<CreditUtilizationDocumentOperationMobileOutput> documentOperationList;
}
