/*
 * Carries two lists for a document confirmation step: entries awaiting approval, which reuse the
 * credit application document-operation output, and prefilled mobile data items.
 */
package com.solrotro.pfm.output.kmh.kmhutilization;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationDocumentOperationNwMobileOutput;

import java.util.List;

public class KmhUtilizationDocumentConfirmMobileOutput extends BaseGsonOutput {

  public List<CreditUtilizationDocumentOperationNwMobileOutput> waitingApprovalList;
  public List<OutputMobileData> fromMenuPrefilledList;

}
