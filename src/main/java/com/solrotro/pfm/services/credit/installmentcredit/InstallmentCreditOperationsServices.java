/*
 * Declares the installment credit operations endpoints under credit/installment/operations. They
 * cover an operations list, spending filter and list calls, and separate step sequences for
 * cancelling, closing and paying. Each method takes its argument as the request body and returns a
 * ServiceCall typed by its output. Every ok step sends just a BaseGsonInput, and so does the
 * payment confirm step.
 */
package com.solrotro.pfm.services.credit.installmentcredit;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.accountsandproducts.AccountActivityMobileInput;
import com.solrotro.pfm.input.credit.installmentcredit.InstallmentCreditOperationsInput;
import com.solrotro.pfm.output.BaseTransactionConfirmOutput;
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountActivityEntryMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountActivityMobileModelOutput;
import com.solrotro.pfm.output.credit.installmentcredit.InstallmentCreditOperationsOutput;

import o.ServiceBody;
import o.ServiceCall;
import o.ServiceEndpoint;

public interface InstallmentCreditOperationsServices
{
   @ServiceEndpoint(path = "credit/installment/operations/list.json")
   ServiceCall<InstallmentCreditOperationsOutput.OperationsList> callOperationsListService(@ServiceBody InstallmentCreditOperationsInput.OperationsList input);

   /**
    * The spending filter and spending list calls send the same AccountActivityMobileInput. They
    * return AccountActivityMobileModelOutput and AccountActivityEntryMobileOutput respectively.
    */
   @ServiceEndpoint(path = "credit/installment/operations/spendingsfilter.json")
   ServiceCall<AccountActivityMobileModelOutput> callSpendingsFilterService(@ServiceBody AccountActivityMobileInput input);

   @ServiceEndpoint(path = "credit/installment/operations/spendingslist.json")
   ServiceCall<AccountActivityEntryMobileOutput> callSpendingsListService(@ServiceBody AccountActivityMobileInput input);

   /**
    * The cancel sequence has no entry step: it starts at cancelconfirm, which uses the same
    * CancelAndClosureOperation body as closureentry.
    */
   @ServiceEndpoint(path = "credit/installment/operations/cancelconfirm.json")
   ServiceCall<BaseTransactionConfirmOutput> callOperationCancelService(@ServiceBody InstallmentCreditOperationsInput.CancelAndClosureOperation input);

   @ServiceEndpoint(path = "credit/installment/operations/cancelok.json")
   ServiceCall<BaseTransactionOKMobileOutput> callOperationOkService(@ServiceBody BaseGsonInput input);

   @ServiceEndpoint(path = "credit/installment/operations/closureentry.json")
   ServiceCall<InstallmentCreditOperationsOutput.ClosureEntry> callOperationClosureEntryService(@ServiceBody InstallmentCreditOperationsInput.CancelAndClosureOperation input);

   /**
    * Closure adds a confirm step with a dedicated ClosureConfirm body between its entry and ok
    * calls.
    */
   @ServiceEndpoint(path = "credit/installment/operations/closureconfirm.json")
   ServiceCall<BaseTransactionConfirmOutput> callOperationClosureConfirmService(@ServiceBody InstallmentCreditOperationsInput.ClosureConfirm input);

   @ServiceEndpoint(path = "credit/installment/operations/closureok.json")
   ServiceCall<BaseTransactionOKMobileOutput> callOperationClosureOkService(@ServiceBody BaseGsonInput input);

   @ServiceEndpoint(path = "credit/installment/operations/detail/payment.json")
   ServiceCall<InstallmentCreditOperationsOutput.PaymentEntry> callPaymentEntryService(@ServiceBody InstallmentCreditOperationsInput.PaymentEntry input);

   /**
    * The payment paths nest: confirm sits under detail/payment, and ok sits under that confirm
    * path.
    */
   @ServiceEndpoint(path = "credit/installment/operations/detail/payment/confirm.json")
   ServiceCall<BaseTransactionConfirmOutput> callPaymentConfirmService(@ServiceBody BaseGsonInput input);

   @ServiceEndpoint(path = "credit/installment/operations/detail/payment/confirm/ok.json")
   ServiceCall<BaseTransactionOKMobileOutput> callPaymentOkService(@ServiceBody BaseGsonInput input);
}
