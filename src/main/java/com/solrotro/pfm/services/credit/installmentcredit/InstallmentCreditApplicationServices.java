/*
 * Declares the installment credit application endpoints, all under credit/installment/entry. Each
 * returns a ServiceCall typed by a nested InstallmentCreditApplicationOutput class or by a shared
 * transaction output. Most inputs are nested InstallmentCreditApplicationInput classes, while the
 * suitability check and the ok step send only a BaseGsonInput.
 */
package com.solrotro.pfm.services.credit.installmentcredit;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.credit.installmentcredit.InstallmentCreditApplicationInput;
import com.solrotro.pfm.output.BaseTransactionConfirmOutput;
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput;
import com.solrotro.pfm.output.credit.installmentcredit.InstallmentCreditApplicationOutput;

import o.ServiceBody;
import o.ServiceCall;
import o.ServiceEndpoint;

public interface InstallmentCreditApplicationServices {
   @ServiceEndpoint(path = "credit/installment/entry/getduecount.json")
   ServiceCall<InstallmentCreditApplicationOutput.Due> callDueCountService(@ServiceBody InstallmentCreditApplicationInput.Due input);

   @ServiceEndpoint(path = "credit/installment/entry/checksuitableapplication.json")
   ServiceCall<InstallmentCreditApplicationOutput.SuitableApplication> callSuitableService(@ServiceBody BaseGsonInput input);

   @ServiceEndpoint(path = "credit/installment/entry/balance.json")
   ServiceCall<InstallmentCreditApplicationOutput.Balance> callBalanceService(@ServiceBody InstallmentCreditApplicationInput.Balance input);

   @ServiceEndpoint(path = "credit/installment/entry/getcalculatedresults.json")
   ServiceCall<InstallmentCreditApplicationOutput.Calculate> callCalculateService(@ServiceBody InstallmentCreditApplicationInput.Calculate input);

   /**
    * Takes the same InstallmentCreditApplicationInput.Due body as callDueCountService but sends it
    * to calculatelimit and returns LimitResult, so changing Due changes both requests.
    */
   @ServiceEndpoint(path = "credit/installment/entry/calculatelimit.json")
   ServiceCall<InstallmentCreditApplicationOutput.LimitResult> callLimitCalculation(@ServiceBody InstallmentCreditApplicationInput.Due input);

   /**
    * Returns PdfData from the getkmhcontract path; the confirm step itself is callConfirmService.
    */
   @ServiceEndpoint(path = "credit/installment/entry/getkmhcontract.json")
   ServiceCall<InstallmentCreditApplicationOutput.PdfData> callKMHContractConfirmation(@ServiceBody InstallmentCreditApplicationInput.KMHContract input);

   /**
    * The confirm and ok steps return the shared BaseTransactionConfirmOutput and
    * BaseTransactionOKMobileOutput types, which the installment credit operations service also
    * uses.
    */
   @ServiceEndpoint(path = "credit/installment/entry/confirm.json")
   ServiceCall<BaseTransactionConfirmOutput> callConfirmService(@ServiceBody InstallmentCreditApplicationInput.Confirm input);

   @ServiceEndpoint(path = "credit/installment/entry/ok.json")
   ServiceCall<BaseTransactionOKMobileOutput> callOKService(@ServiceBody BaseGsonInput input);
}
