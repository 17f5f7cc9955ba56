package com.solrotro.pfm.output.payments.transportationcard;

import java.math.BigDecimal;
import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class TransportationCardTopupConfirmMobileOutput extends BaseTransactionConfirmOutput {

	public BigDecimal commissionAmount;

}
