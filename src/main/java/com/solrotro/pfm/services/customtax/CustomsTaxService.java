package com.solrotro.pfm.services.customtax;

import com.solrotro.input.taxpayment.customs.CustomsTaxPaymentDetailInput;
import com.solrotro.output.taxpayment.customs.CustomsTaxPaymentDetailOutput;

import o.ServiceBody;
import o.ServiceCall;
import o.ServiceEndpoint;

public interface CustomsTaxService {
  /**
   * The input and output types come from com.solrotro.input and com.solrotro.output, not from the
   * pfm packages.
   */
  @ServiceEndpoint(path = "payments/customtaxnew/customtaxpaymentdetail.json")
  ServiceCall<CustomsTaxPaymentDetailOutput> callPaymentDetailService(@ServiceBody CustomsTaxPaymentDetailInput input);
}
