package com.solrotro.pfm.output.payments.transportationcard;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonOutput;

public class TransportationCardTopupConfirmMobileOutput extends BaseGsonOutput {

	public BigDecimal commissionAmount;

}
