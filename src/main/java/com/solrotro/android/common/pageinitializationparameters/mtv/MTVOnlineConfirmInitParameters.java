package com.solrotro.android.common.pageinitializationparameters.mtv;

import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;
import java.math.BigDecimal;

public class MTVOnlineConfirmInitParameters extends NavigationCommonBasePageOutput {

	public BigDecimal commAmount;

	public String paymentToolObject;

	public void setCommAmount(BigDecimal p0) {
		this.commAmount = p0;
	}

	public String getPaymentToolObject() {
		return paymentToolObject;
	}

	public BigDecimal getCommAmount() {
		return commAmount;
	}

}
