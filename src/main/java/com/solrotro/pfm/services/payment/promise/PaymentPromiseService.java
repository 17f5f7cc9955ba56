/*
 * Declares the payment promise endpoints. Most take a PaymentPromiseInput.PromiseInput body, while
 * the status check and the product list send only a BaseGsonInput. The confirm, ok and update
 * calls return shared transaction output types. The list, from-product and to-product-payment
 * calls return types nested in PaymentPromiseOutput.
 */
package com.solrotro.pfm.services.payment.promise;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.DummyOutput;
import com.solrotro.pfm.input.payments.promise.PaymentPromiseInput;
import com.solrotro.pfm.output.BaseTransactionConfirmOutput;
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput;
import com.solrotro.pfm.output.payments.promise.PaymentPromiseOutput;

import o.Body;
import o.ServiceCall;
import o.ServiceMethod;

public interface PaymentPromiseService
{
    /**
     * Returns BaseTransactionConfirmOutput, while the ok and update endpoints take the same input
     * but return BaseTransactionOKMobileOutput.
     */
    @ServiceMethod(path = "payments/paymentpromise/paymentpromiseconfirm.json")
    ServiceCall<BaseTransactionConfirmOutput> callPaymentPromiseConfirmService(
            @Body PaymentPromiseInput.PromiseInput input);

    @ServiceMethod(path = "payments/paymentpromise/paymentpromiseok.json")
    ServiceCall<BaseTransactionOKMobileOutput> callPaymentPromiseOKService(@Body PaymentPromiseInput.PromiseInput input);

    /**
     * Takes the same input and returns the same output type as callPaymentPromiseOKService; only
     * the updatepaymentpromise path differs.
     */
    @ServiceMethod(path = "payments/paymentpromise/updatepaymentpromise.json")
    ServiceCall<BaseTransactionOKMobileOutput> callUpdatePaymentPromiseOKService(
            @Body PaymentPromiseInput.PromiseInput input);

    /**
     * Typed with DummyOutput, so this endpoint declares no promise-specific response type.
     */
    @ServiceMethod(path = "payments/paymentpromise/checkeditpromise.json")
    ServiceCall<DummyOutput> checkCustomerPromiseStatus(@Body BaseGsonInput input);

    /**
     * Sends only a BaseGsonInput body and returns the nested PaymentPromiseListOutput type.
     */
    @ServiceMethod(path = "payments/paymentpromise/allproducts.json")
    ServiceCall<PaymentPromiseOutput.PaymentPromiseListOutput> getPaymentPromiseList(@Body BaseGsonInput input);

    @ServiceMethod(path = "payments/paymentpromise/promisefromproduct.json")
    ServiceCall<PaymentPromiseOutput.PaymentPromiseProductMobileOutput> handlePaymentPromiseFromProduct(
            @Body PaymentPromiseInput.PromiseInput input);

    /**
     * Returns the nested ProductData type directly, not one of the MobileOutput types used by the
     * other promise calls.
     */
    @ServiceMethod(path = "payments/paymentpromise/toproductpayment.json")
    ServiceCall<PaymentPromiseOutput.ProductData> openProductPaymentOperation(@Body PaymentPromiseInput.PromiseInput input);

}
